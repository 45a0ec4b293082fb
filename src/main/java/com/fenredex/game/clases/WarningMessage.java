/*
 * Runs the boss warning. mostar arms it; then hacerMovmiento waits 60 calls, plays the alert sound
 * and shows the message. After 301 more calls it hides the message and returns true once. While
 * shown, CEngine.LVL_GAME_WARNING_MESSAGE_BOSS_GRAPCHIS at 5 or more pulses alpha between about
 * -0.2 and 1.3, and at 6 or more scrolls the texture.
 */
package com.fenredex.game.clases;

import com.valtavel.motor.CEngine;

public class WarningMessage {
	
	public boolean displayed = false;
	public boolean activado = false;
	public float posTextureX= 0.25f;
	public float posTextureY = 1f;
	public int contador = 0;
	public int contadorDisplay = 0;
	public float alpha = 1f;
	public boolean subirAlpha = false;
	public float posZ = 5.360000f;
	public float posX = 2.590000f;
	public float posY = -2.380000f;
	
	public WarningMessage(){
		
	}
	
	public void mostar(){
		activado = true;
	}
	
	/**
	 * subirAlpha is not reset, so the pulse resumes in the last direction it had.
	 */
	public void reiniciar(){
		displayed = false;
		activado = false;
		posTextureX= 0.25f;
		posTextureY = 1f;
		contador = 0;
		contadorDisplay = 0;
		alpha = 1f;
	}
	
	public boolean hacerMovmiento(){
		boolean lanzarBoss = false;
		// Returns true only on the call that hides the message; after that, displayed and activado
		// are both false, so later calls return false.
		if(displayed){
			contador++;
			if(CEngine.LVL_GAME_WARNING_MESSAGE_BOSS_GRAPCHIS>=5){
				if(subirAlpha){
					alpha+=0.03f;
					if(alpha>1.3f){
						subirAlpha = false;
					}
				}else{
					// Alpha starts at 1 and goes down first, since subirAlpha starts false.
					alpha-=0.03f;
					if(alpha<-0.2f){
						subirAlpha = true;
					}
				}
			}
			if(CEngine.LVL_GAME_WARNING_MESSAGE_BOSS_GRAPCHIS>=6){
				posTextureX+=0.005f;
			}
			if(contador > 300){
				displayed = false;
				lanzarBoss = true;
			}
		}else if(activado){
			contadorDisplay++;
			if(contadorDisplay>=60){
				CEngine.sonidoAlertaBoss();
				displayed = true;
				activado = false;
			}
		}
		return lanzarBoss;
	}
	
}
