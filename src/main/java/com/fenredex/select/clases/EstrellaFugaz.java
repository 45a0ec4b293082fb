/*
 * Shooting star: mover steps the texture offset by 0.2 along X each call, moves to the next row
 * after 0.8, and hides the star once the row offset passes 0.8. While it is hidden, comprobar
 * counts calls and on the 31st respawns it at a random spot and angle near
 * DibujadorPlanetSelect.eyeY.
 */
package com.fenredex.select.clases;

import com.valtavel.motor.CEngine;
import com.valtavel.superclases.Objecto3D;
import com.fenredex.select.DibujadorPlanetSelect;

public class EstrellaFugaz extends Objecto3D
{
	public int divisorVelocidad;
	
	public float posTextureX = 0;
	public float posTextureY = 0;
	
	public float angulo = 0;
	
	public int tipo = 0;
	
	private int contadorTextura = 0;
	private int contadorMostar = 0;
	
	public boolean isVisible = false;
	
	public EstrellaFugaz()
	{
		reCalcular();
		posZ = -14.65f;
	}

	private void reCalcular()
	{
		// nextInt(100) gives 0 to 99, so posX falls between 1 and 7.93 and posY between 1 and
		// 14.86 above eyeY - 9.5.
		posX = ((CEngine.random.nextInt(100)*7)/100f) + 1 ;
		posY = ((CEngine.random.nextInt(100)*14)/100f) + 1;
		posY += DibujadorPlanetSelect.eyeY - 9.5f;
		
		angulo = CEngine.random.nextInt(359);
		
		isVisible = true;
		contadorTextura = 0;
		contadorMostar = 0;
		
	}
	
	public void mover()
	{
		if(isVisible)
		{
			contadorTextura++;
			if(contadorTextura > 0)
			{
				contadorTextura = 0;
				posTextureX += 0.2f;
				if(posTextureX > 0.8f)
				{
					posTextureX = 0.0f;
					posTextureY += 0.2f;
					if(posTextureY > 0.8f)
					{
						posTextureY = 0;
						isVisible = false;
					}
				}
			}
		}
	}
	
	public void comprobar()
	{
		if(!isVisible)
		{
			contadorMostar ++;
			if(contadorMostar > 30)
			{
				reCalcular();
			}
		}
	}
	
	
	
}
