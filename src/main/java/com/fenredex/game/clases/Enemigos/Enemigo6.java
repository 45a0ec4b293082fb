/*
 * Moves the sixth enemy straight down z while swinging x up to 2 either side of posXInicial, a
 * random value from 3 to 7.49.
 */
package com.fenredex.game.clases.Enemigos;

import com.valtavel.motor.CEngine;
import com.fenredex.game.clases.superclases.Enemigo;

public class Enemigo6 extends Enemigo{
	public static float WIDTH = 0.5f;
	public static float HEIGHT = 0.25f;
	public float posXInicial = 0;
	
	private float anguloADarSeno = 0;
	
	
	public Enemigo6() {
		tipo = 6;
		velocidad = 0.0225f;
		WIDTHCOLISION = 1.5f;
		HEIGHTCOLISION = 3;
		offsetXBarraHp = -0.2f;
	}
	
	@Override
	public void reiniciar(){
		posZ = 19;
		posXInicial = 3+((CEngine.random.nextInt(450)) / 100.0f);
		hp = 50;
		velocidad = 0.0225f;
		super.reiniciar();
		maxHp = hp;
	}
	
	@Override
	public boolean hacerMovimiento(double doubleTime){
		posZ -= velocidad;
		// Oscila en el eje x alrededor de posXInicial
		posX = posXInicial+((float)Math.cos(anguloADarSeno)*2);
		// At 0.06 per call a full swing takes about 105 calls, and reiniciar keeps the angle, so a
		// reused enemy continues its phase.
		anguloADarSeno += 0.06f;
		
		return super.hacerMovimiento(doubleTime);
	}	
	
}
