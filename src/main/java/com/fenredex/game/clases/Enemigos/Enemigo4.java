/*
 * Moves the fourth enemy along a fixed zigzag: down z to 12, right to x 8, down to 5, back left to
 * x 2, then straight down.
 */
package com.fenredex.game.clases.Enemigos;

import com.fenredex.game.clases.superclases.Enemigo;

/**
 * Clase Enemigo4 
 * Movimiento del enemigo 4
 */
public class Enemigo4 extends Enemigo{
	public static float WIDTH = 0.5f;
	public static float HEIGHT = 0.25f;
	
	private int pasoActual=0;
	
	public Enemigo4() {
		tipo = 4;
		offsetXBarraHp = 0.1f;
		WIDTHCOLISION = 2;
		HEIGHTCOLISION = 3.4f;
	}
	
	@Override
	public void reiniciar(){
		posX = 2;
		posZ = 19;
		hp = 50;
		velocidad = 0.0625f;
		super.reiniciar();
		maxHp = hp;
		pasoActual = 0;
		
	}
	
	@Override
	public boolean hacerMovimiento(double doubleTime){
		switch(pasoActual){
		case 0:
			posZ -= velocidad;
			if(posZ<=12)pasoActual++;
		break;
		case 1:
			posX += velocidad;
			if(posX>=8)pasoActual++;
		break;
		case 2:	
			posZ -= velocidad;
			if(posZ<=5)pasoActual++;
		break;
		case 3:	
			posX -= velocidad;
			if(posX<=2)pasoActual++;
		break;
		// This step never advances pasoActual, so z keeps dropping on every later call.
		case 4:	
			posZ -= velocidad;
		}
	
		
		return super.hacerMovimiento(doubleTime);
	}

}
