package com.fenredex.game.clases.Enemigos;

import com.fenredex.game.clases.superclases.Enemigo;

public class Enemigo2 extends Enemigo{
	public static float WIDTH = 0.5f;
	public static float HEIGHT = 0.25f;
	public static final int IR_POSX = 0;
	public static final int IR_POSZ = 1;
	public int pasoActual = 0;
	public boolean isLeft = false;
	
	public Enemigo2(boolean p_isLeft) {
		isLeft = p_isLeft;
		tipo = 2;
		WIDTHCOLISION = 2.7f;
		HEIGHTCOLISION = 2.7f;
		offsetXBarraHp = 0.7f;
	}
	
	/**
	 * Se actualizara la vida, velocidad y posicion del enemigo
	 */
	@Override
	public void reiniciar(){
		hp = 40;
		velocidad = 0.046f;
		super.reiniciar();
		maxHp = hp;
		// The start lies outside the play range on the chosen side: -5.75 on the left or 14.7 on
		// the right.
		if(isLeft){
			posX = -5.75f;
		}else{
			posX = 14.7f;
		}
		posZ = 16;
		// Resetting the step makes a reused enemy repeat the side entry.
		pasoActual = 0;
	}
	
	/**
	 * <p>Movimiento del enemigo
	 * <p>El enemigo tiene 2 pasos para su movimiento
	 * <p>Paso1: El enemigo entra por un lado moviendose en el eje x hasta llegar a una coordenada
	 * <p>Paso2: El enemigo baja por el eje z
	 * @param doubleTime <p>tiempo de renderizado
	 * @return boolean <p>resultado del movimiento de la superclase
	 */
	@Override
	public boolean hacerMovimiento(double doubleTime){
		switch(pasoActual){
		case 0:
			// Step 0 slides in x from its side until x is past 3 (from the left) or below 6 (from
			// the right). Step 1 then descends in z with no further step.
			if(isLeft){
				posX += velocidad;
				if(posX>3.0f)pasoActual++;
			}else{
				posX -= velocidad;
				if(posX<6.0f)pasoActual++;
			}	
		break;
		case 1:
			posZ -= velocidad;
			
		break;
		}
		return super.hacerMovimiento(doubleTime);
	}
}
