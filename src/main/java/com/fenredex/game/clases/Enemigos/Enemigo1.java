package com.fenredex.game.clases.Enemigos;

import com.valtavel.motor.CEngine;
import com.fenredex.game.clases.superclases.Enemigo;

/**
 * Clase Enemigo1
 * Movimiento del enemigo 1
 */
public class Enemigo1 extends Enemigo{
	public static float WIDTH = 0.5f;
	public static float HEIGHT = 0.25f;
	
	
	public Enemigo1() {
		tipo = 1;
		WIDTHCOLISION = 2;
		HEIGHTCOLISION = 1.4f;
	}
	
	/**
	 * Se actualizara la vida, velocidad y posicion del enemigo
	 */
	@Override
	public void reiniciar(){
		// hp and velocidad go before the superclass reset, and maxHp is read after it.
		hp = 30;
		velocidad = 0.026f;
		super.reiniciar();
		maxHp = hp;
		// Position is set after super.reiniciar() so the superclass reset cannot overwrite it.
		posZ = 19;
		
		// nextInt(1000) gives 0..999, so x falls in [-0.5, 9.49] in steps of 0.01.
		posX = ((CEngine.random.nextInt(1000))/100.0f)-0.5f;
		
		
	}
	
	/**
	 * <p>Movimiento del enemigo
	 * <p>El enemigo bajara por el eje z segun su velocidad
	 * @param doubleTime <p>tiempo de renderizado
	 * @return boolean <p>resultado del movimiento de la superclase
	 */
	@Override
	public boolean hacerMovimiento(double doubleTime){
		posZ -= velocidad;
		return super.hacerMovimiento(doubleTime);
	}
	
}
