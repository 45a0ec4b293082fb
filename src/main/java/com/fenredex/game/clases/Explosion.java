/*
 * Shows an explosion at a point until it ends. How it ends depends on
 * CEngine.LVL_EXPLOSION_GRAPCHIS. At 3 or above, mover steps a 5x5 sprite sheet one 0.2 cell every
 * third call and hides the explosion on the last cell. Below 3, it stays visible for 61 calls.
 */
package com.fenredex.game.clases;

import com.valtavel.motor.CEngine;

public class Explosion {
	
	public static float WIDTH = 3f;
	public static float HEIGHT = 3f;
	
	public float posX;
	public float posZ;
	public float posY = -0.2f;
	
	public boolean displayed = false;
	private int contadorMostrar = 0;
	
	public float posTextureX = 0;
	public float posTextureY = 0;	
	private int contadorTextura = 0;
	
	
	public Explosion(){
		
	}
	
	/**
	 * Leaves the animation state alone; mover sets it back to zero when it hides the explosion.
	 */
	public void activarExplosion(float x,float y) {
		displayed = true;
		posX = x;
		posZ = y;
	}
	
	public void mover(){
		if(CEngine.LVL_EXPLOSION_GRAPCHIS>=3){

			contadorTextura++;
		
			if(contadorTextura > 2){
				contadorTextura = 0;
				posTextureX +=0.2f;
				// This is checked before the row wrap below, so the last cell ends the animation
				// instead of starting a new row.
				if(posTextureX >= 0.8f && posTextureY >= 0.8f){
					posTextureX = 0;
					posTextureY = 0;
					contadorTextura = 0;
					displayed = false;
				}
				if(posTextureX >= 0.8f){
					posTextureX = 0;
					posTextureY += 0.2f;
					if(posTextureY > 0.8f){
						posTextureY = 0;
					}
				}
			}
		
		}else{
			// Without the sprite animation, this only counts calls; it hides on the 61st call.
			contadorMostrar++;
			if(contadorMostrar>60){
				contadorMostrar = 0;
				displayed = false;
			}
		}
		
		
	}
	
}
