/*
 * A 1x1 mine: activar places it at an X/Z point and shows it, and explotar hides it.
 */
package com.fenredex.game.clases;

public class Mina {
	public static final float WIDTH = 1f;
	public static final float HEIGHT = 1f;
	public float posY = -1.1f;
	
	public float posX = 5f;
	public float posZ = 5f;
	
	public boolean displayed = false;
	
	public int contadorTextura = 0;
	
	public Mina(){
		
	}
	
	public void activar(float x,float y){
		posX = x;
		// The y argument becomes Z, since the mine lies on the X/Z plane.
		posZ = y;
		displayed = true;
	}
	
	public void explotar(){
		displayed = false;
	}
	
}
