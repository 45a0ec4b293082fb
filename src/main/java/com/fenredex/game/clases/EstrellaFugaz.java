/*
 * Plays a shooting star through a 5x5 sprite sheet at a random spot and angle, then hides it for a
 * pause before it respawns. While visible, each mover call moves the texture on by one 0.2 cell.
 * Passing 0.8 in X wraps to the next row, and passing 0.8 in Y hides the star. After 31 hidden
 * calls, reCalcular shows it again.
 */
package com.fenredex.game.clases;

import com.valtavel.motor.CEngine;
import com.valtavel.superclases.Objecto3D;

public class EstrellaFugaz extends Objecto3D {
	
	public float posTextureX = 0;
	public float posTextureY = 0;
	public float angulo = 0;
	public int tipo = 0;
	private int contadorTextura = 0;
	private int contadorMostar = 0;
	public boolean isVisible = false;
	public int divisorVelocidad;
	
	public EstrellaFugaz(){
		posY = 3.2f;
		reCalcular();
	}
	
	private void reCalcular(){
		// X falls in 1 to 9.91 and Z in 1 to 14.86; for example, nextInt 50 gives X = 50·9/100 + 1
		// = 5.5.
		posX = CEngine.random.nextInt(100)*9/100f+1;
		posZ = CEngine.random.nextInt(100)*14/100f+1;
		// Gives a whole angle from 0 to 358.
		angulo = CEngine.random.nextInt(359);
		isVisible = true;
		contadorTextura = 0;
		contadorMostar=0;
		
	}
	
	
	public void mover(){
		if(isVisible){
			contadorTextura++;
			// The counter was just raised above 0, so the frame moves on every call.
			if(contadorTextura>0){
				contadorTextura=0;
				posTextureX+=0.2f;
				if(posTextureX>0.8f){
					posTextureX = 0;
					posTextureY +=0.2f;
					if(posTextureY>0.8f){
						posTextureY = 0;
						isVisible = false;
					}
				}
			}
		}else if(!isVisible){
			contadorMostar++;
			if(contadorMostar>30){
				reCalcular();
			}
		}	
	}
}
