/*
 * Drifts the fifth enemy slowly from z 19 to 15, then dives at five times that speed while sliding
 * x toward a random lockOnPosX.
 */
package com.fenredex.game.clases.Enemigos;

import com.valtavel.motor.CEngine;
import com.fenredex.game.clases.superclases.Enemigo;

public class Enemigo5 extends Enemigo{
	public static float WIDTH = 0.5f;
	public static float HEIGHT = 0.25f;
	
	public float incrementXToTarget = 0;
	public float lockOnPosX = 0;
	
	
	public Enemigo5() {
		tipo = 5;
		offsetXBarraHp = 0.45f;
		WIDTHCOLISION = 3;
		HEIGHTCOLISION = 3;
		OFFSET_HEIGHTCOLISION = 0.5f;
		
	}
	
	@Override
	public void reiniciar(){
		posZ = 19;
		posX = ((CEngine.random.nextInt(900)) / 100.0f) - 0.5f;
		hp = 50;
		velocidad = 0.0125f;
		super.reiniciar();
		maxHp = hp;
		lockOnPosX = 1+((CEngine.random.nextInt(800)) / 100);
		// The x gap is split over posZ/(velocidad*5) calls, for example 19/0.0625 = 304 steps.
		incrementXToTarget = (lockOnPosX-posX)/((posZ)/(velocidad*5));
	}
	
	@Override
	public boolean hacerMovimiento(double doubleTime){
		if(posZ >= 15){
			posZ -= velocidad;
		}else{
			posZ -= (velocidad*5f);
			posX+=incrementXToTarget;
		}	
		return super.hacerMovimiento(doubleTime);
	}
}
