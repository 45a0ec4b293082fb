/*
 * Nebula backdrop that scrolls at 1/1.1 of the camera movement, a little slower than the camera.
 */
package com.fenredex.select.clases;

public class Nebulosa
{
	public double posX = 2;
	public double posY = 8;
	public double posZ = -14.7f;
	
	public int altura = 0;
	
	
	public void asignarPosY(float _posY)
	{
		posY = (_posY/1.1f) - 4.9f;
	}
	
	public void mover(float anadir)
	{
		posY += (anadir/1.1f);
	}
}
