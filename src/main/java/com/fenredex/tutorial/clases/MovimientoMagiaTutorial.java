/*
 * Bobs a tutorial marker diagonally between X 3.5 and 5.5, moving 0.02 on X and Z per call, only
 * while the tutorial is at step 3 and the spell manager has no active spell.
 */
package com.fenredex.tutorial.clases;

public class MovimientoMagiaTutorial {

	public float posX 		= 0;
	public float posZ 		= 0;
	public boolean isActive = false;
	
	public boolean estaSubiendo = true;
	
	//******************************************************************************************************************
	public MovimientoMagiaTutorial(){
		posX = 3.5f;
		posZ = 5.0f;
	}
	
	//******************************************************************************************************************
	public void realizarMovimiento(int pasoActualHistoria, GestorMagiaTutorial gestorMagias) {
		
		//SOLO SE MUEVE EN EL PASO 3 DE LA HISTORIA SI NO HAY MAGIA ACTIVA
		if(!gestorMagias.isActive && pasoActualHistoria == 3){
			isActive = true;
		}else{
			isActive = false;
		}
		
		if(isActive){
			if(estaSubiendo){
				
				posX += 0.02f;
				posZ += 0.02f;
				
				// Direction flips only after crossing a bound, so X overshoots each bound by up to
				// one step.
				if(posX > 5.5f){
					
					estaSubiendo = false;
				}
			}else{
				
				posX -= 0.02f;
				posZ -= 0.02f;
				
				if(posX < 3.5f){
					
					estaSubiendo = true;
				}
			}
		}
	}
	
}
