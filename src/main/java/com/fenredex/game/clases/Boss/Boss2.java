/*
 * Drives the second boss. It advances along z until posZ drops below 9, then sweeps in x between
 * about 0.5 and 6.5 at velocidad per call. During the sweep a frame counter raises lanzarEnemigo,
 * and devolverAccion reports LANZAR_ENEMIGO once for each raise before falling back to the
 * superclass action.
 */
package com.fenredex.game.clases.Boss;

import com.valtavel.motor.CEngine;
import com.fenredex.game.clases.superclases.Boss;

/**
 * Clase Boss2
 * Movimiento del jefe 2
 */
public class Boss2 extends Boss{
	public int PASO = 0;
	public boolean lanzarEnemigo = false;
	private int contadorLanzarEnemigo = 0;
	
	public Boss2() {
		velocidad = 0.016f;
		tipo = 1;
		WIDTH = 1f;
		HEIGHT = 0.7f;
		LARGURA = 1f;
		WIDTHCOLISION = 2.1f;
		HEIGHTCOLISION = 4.1f;
		offsetY = 0;
		offsetX = 1.3f;
		PASO = 0;
		if(CEngine.LVL_GAME_BOSS_GRAPHICS>=3)offsetXBarraHp = 0.2f;else offsetXBarraHp = -1;
		tamanoBarraHp = 0.7f;
	}
	
	@Override
	public void reiniciar(){
		hp = 500;
		posZ = 19;
		posX = 5;
		PASO = 0;
		super.reiniciar();
		maxHp = hp;
	}
	private void comprobarLanzamientoEnemigo(){
		contadorLanzarEnemigo++;
		// The flag is raised on the 211th counted call, and then counting restarts from zero.
		if(contadorLanzarEnemigo>210){
			contadorLanzarEnemigo = 0;
			lanzarEnemigo = true;
		}
	}
	@Override
	public boolean hacerMovimiento(double doubleTime){
		switch(PASO){
		case 0:
			posZ -= velocidad;
			if(posZ<9)PASO++;
		break;
		case 1:
			posX += velocidad;
			if(posX>6.5f)PASO++;
			comprobarLanzamientoEnemigo();
		break;
		case 2:
			posX -= velocidad;
			if(posX<0.5f)PASO--;
			comprobarLanzamientoEnemigo();
		break;
		}
		
		return super.hacerMovimiento(doubleTime);
	}
	
	@Override
	public int devolverAccion(){
		int respuesta = LANZAR_ENEMIGO;
		if(lanzarEnemigo){
			lanzarEnemigo = false;
		}else{
			respuesta = super.devolverAccion();
		}
		return respuesta;
	}
}
