package com.fenredex.select.clases;

import com.fenredex.select.DibujadorPlanetSelect;

public class NaveAlien
{
	public double posX;
	public double posY;
	public double posZ;
	
	public float altura = 0;
	
	public NaveAlien() 
	{
		reCalcular();
		posZ = -14.25;
	}
	
	public void reCalcular()
	{
		altura = DibujadorPlanetSelect.eyeY - 11.5f;
		
	}
	
	private void reColocar()
	{
		altura -= (float) posY - (DibujadorPlanetSelect.eyeY - 20.5f);
	}
	
	/**
	 * deltaTime serves as elapsed time. The ship circles x 5.5 with radius 2 and 1.2, and climbs
	 * by deltaTime.
	 */
	public void mover(double deltaTime)
	{
		posX = 5.5 + Math.cos(0 + (deltaTime * 3.0)) * 2.0f;
        posY = altura + deltaTime + Math.sin(0 + (deltaTime * 3.0)) * 1.2f;
        
        
		// Once the ship is 17 above the eye, altura drops so that the ship is 20.5 below the eye.
		if(posY>DibujadorPlanetSelect.eyeY + 17)
		{
			reColocar();
		}
		
	}
}
