/*
 * Moves a background asteroid at fixed height 2.3 along a diagonal. reCalcular picks one of four
 * start points at random, and each point has its own direction in mover. When X passes -6.5 going
 * down or 18 going up, the asteroid restarts from a new random point.
 */
package com.fenredex.game.clases;

import com.valtavel.motor.CEngine;
import com.valtavel.superclases.Objecto3D;

public class Asteroide extends Objecto3D{
	public boolean isDisplayed = true;
	int direction = 0;
	/**
	 * Added to or taken from both X and Z on each mover call, so each step is diagonal.
	 */
	float velocidad = 0.0095f;
	
	public Asteroide(){
		posY = 2.3f;
		reCalcular();
	}
	
	private void reCalcular(){
		// The case number picks the start point here and the step direction in mover, so the two
		// switches must stay matched.
		direction = CEngine.random.nextInt(4);
		switch(direction){
		case 0:
			posX = 17;
			posZ = 0;		
			break;
		case 1:
			posX = -2.5f;
			posZ = 1;
			break;
		case 2:
			posX = 17;
			posZ = 23;
			break;
		case 3:
			posX = -2.5f;
			posZ = 23;
			break;
		}
	}
	
	
	public void mover(){
		switch(direction){
		case 0:
			posX-=velocidad;
			posZ+=velocidad;
			if(posX<-6.5f){
				reCalcular();
			}
			break;
		case 1:
			posX+=velocidad;
			posZ+=velocidad;
			if(posX > 18){
				reCalcular();
			}
			break;
		case 2:
			posX -=velocidad;
			posZ -=velocidad;
			if(posX<-6.5f){
				reCalcular();
			}
			break;
		case 3:
			posX+=velocidad;
			posZ-=velocidad;
			if(posX > 18){
				reCalcular();
			}
			break;
		}
	}
	
}
