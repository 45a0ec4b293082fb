/*
 * Scrolls a cloud texture on a diagonal and keeps fading it out and back in. Each mover call
 * shifts both texture offsets by 0.005. After about 180 calls at full alpha, it fades out by 0.006
 * per call and waits 320 calls at zero. It then fades back in by 0.004 per call and starts the
 * cycle again.
 */
package com.fenredex.game.clases;

public class Nube {
	public float posTextureX;
	public float posTextureY;
	
	private int contadorTextura;
	public float alpha;
	private boolean alphaActivado;
	private boolean subiendoAlpha;
	private int contadorAlpha;
	
	public Nube(){
		posTextureX = 0f;
		posTextureY = 0f;
		contadorTextura = 0;
		alpha = 1f;
		alphaActivado = false;
		subiendoAlpha = true;
		contadorAlpha = 0;
		alpha = 1f;
	}
	
	public void mover(){
		posTextureX += 0.005f;
		posTextureY += 0.005f;
		// contadorTextura keeps counting during the fade; it is zeroed when the cycle ends.
		if(contadorTextura>180 && !alphaActivado){
			contadorTextura = 0;
			alphaActivado = true;
		}else{
			contadorTextura++;
		}
		
		if(alphaActivado){
			// While subiendoAlpha is true, alpha goes down; a full fade-out takes about 167 calls.
			if(subiendoAlpha){
				alpha-=0.006f;
				if(alpha<=0f){
					alpha = 0f;
					subiendoAlpha = false;
				}
			}else{
				contadorAlpha++;
				if(contadorAlpha>=320){
					// contadorAlpha keeps rising past 320, so the fade-in goes on every call until
					// alpha reaches 1.
					alpha+=0.004f;
					if(alpha>=1f){
						alpha = 1f;
						contadorTextura = 0;
						contadorAlpha = 0;
						alphaActivado = false;
						subiendoAlpha = true;
					}
				}
			}
			
		}
	}
}
