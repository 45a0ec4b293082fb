/*
 * Ship that crosses the screen diagonally. reCalcular picks one of four random starting corners
 * with a matching rotation, offset by the current eyeY. Each call to mover shifts the ship by
 * velocidad on both axes until X goes below -0.5 or above 13, and then reCalcular starts a new
 * crossing.
 */
package com.fenredex.select.clases;

import com.valtavel.motor.CEngine;
import com.valtavel.superclases.Objecto3D;
import com.fenredex.select.DibujadorPlanetSelect;

public class NaveUpgrade extends Objecto3D
{
	public int direction = 0;
	
	public static final int LEFTTOP = 0; 
	public static final int RIGHTTOP = 1;
	public static final int LEFTBOTTOM = 2;
	public static final int RIGHTBOTTOM = 3;
	
	public int rotacion = 0;
	
	public float velocidad = 0.05f;
	
	public NaveUpgrade()
	{
		reCalcular();
	}
	
	
	public void reCalcular()
	{
		direction = CEngine.random.nextInt(4);
		
		switch (direction) {
		case LEFTTOP:
			posX = (14);
			posY = 0;
			rotacion = 45;
			break;
		case RIGHTTOP:
			posX = 0;
			posY = (0 + 1);
			rotacion = -45;
			break;
		case LEFTBOTTOM:
			posX = (14);
			posY = (9+9);
			rotacion = 135;
			break;
		case RIGHTBOTTOM:
			posX = 0;
			posY = (9+9);
			rotacion = -135;
			break;
		}
		
		posZ = -14.1f;
		// Start heights are relative to the eye height; for example with eyeY 20 a LEFTBOTTOM
		// start is at 18 + 10.5 = 28.5.
		posY += DibujadorPlanetSelect.eyeY - 9.5f;
	}
	
	public void mover()
	{
		switch (direction) {
		
		case LEFTTOP:
			posX -= velocidad;
			posY += velocidad;
			// At 0.05 per call, moving from X 14 to below -0.5 takes about 290 calls.
			if(posX < -0.5f)
			{
				reCalcular();
			}
			break;
		case RIGHTTOP:
			posX += velocidad;
			posY += velocidad;
			if(posX > 13)
			{
				reCalcular();
			}
			break;
		case LEFTBOTTOM:
			posX -= velocidad;
			posY -= velocidad;
			if(posX < -0.5f)
			{
				reCalcular();
			}
			break;
		case RIGHTBOTTOM:
			posX += velocidad;
			posY -= velocidad;
			if(posX > 13)
			{
				reCalcular();
			}
			break;
		}
		
		
	}
}
