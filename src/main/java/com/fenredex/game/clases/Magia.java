/*
 * Global, changeable position of one magic element and its fixed 4x4 collision size.
 */
package com.fenredex.game.clases;

public class Magia {
	public static final float HEIGHT_COLISION = 4f;
	public static final float WIDTH_COLISION = 4f;
	
	public static float posX = 4.5f;
	public static float posY = -5;
	public static float posZ = 5.5f;
	
	public static float colisionMagiaposX = 0;
	public static float colisionMagiaposY = 0;
	
}
