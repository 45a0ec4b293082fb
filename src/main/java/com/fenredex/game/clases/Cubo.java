/*
 * A thrown cube. lanzarCubo resets it and rolls its type. calcularPosY and calcularPosZ then work
 * out its position from the wall-clock time since that throw. Both do nothing while displayed is
 * false.
 */
package com.fenredex.game.clases;

import android.util.Log;

import com.valtavel.motor.CEngine;
import com.fenredex.REngine;

public class Cubo {
	public float posX = 0.0f;
	public float posY = 6.0f;
	public float posZ = 0.0f;
	public float posZInicial;
	public float posYInicial;
	public float[] vectorColor = new float[]{1.0f,1.0f,1.0f,1.0f};
	public boolean destruido = false;
	public boolean displayed = false;
	public float Vo = -10.0f;
	public double tiempo;
	public float angle;
	public int danoCubo = 0;
	
	public static final int TIPO_NORMAL = 0;
	public static final int TIPO_BLUE = 1;
	public static final int TIPO_RED = 2;
	public static final int TIPO_AZUl_MANA = 3;
	public int tipo;
	
	public Cubo(){}

	/**
	 * Resets the cube for a new throw: X is offset by -0.25 and the start Z by -4.25, so y = 5
	 * gives posZInicial 0.75. The flight clock starts at this call.
	 */
	public void lanzarCubo(float x, float y){
			angle = 0.0f;
			posY = 6.0f;
			posZ = 0.0f;
			posX = x - 0.25f;
			posYInicial = -5.0f;
			posZInicial = y - 4.25f;
			this.destruido = false;
			displayed = true;
			tiempo = System.currentTimeMillis();
			danoCubo = REngine.ATAQUE_CUBO;
			definirTipoDeCubo();
	}
	
	private void definirTipoDeCubo(){
		// Gives 0.00 to 99.99 in steps of 0.01; for example, nextInt 4237 gives 42.37.
		float random = CEngine.random.nextInt(10000)/100.0f;
		Log.e("TIPOBOMBA",Float.toString(random)  + "     Morada: " + Float.toString(REngine.CUBO_PORCENTAJE_MORADO_DOBLE_DANO) + "   Roja: " + Float.toString(REngine.CUBO_PORCENTAJE_ROJO_DOT));
		// The thresholds are cumulative: up to the purple limit, then up to red, then up to mana
		// blue, else normal. A value exactly on a boundary takes the first branch that matches.
		if(random <= REngine.CUBO_PORCENTAJE_MORADO_DOBLE_DANO){
			// Without the double-damage level, a purple roll falls back to a white normal cube.
			if(REngine.LVL_CUBO_BLUE_DOUBLE_DMG>=1){
				vectorColor[0] = 1.0f;
				vectorColor[1] = 0.0f;
				vectorColor[2] = 1.0f;
				tipo = TIPO_BLUE;
				// Only this type changes damage; every other type keeps the ATAQUE_CUBO set in
				// lanzarCubo.
				danoCubo = REngine.ATAQUE_CUBO*2;
			}else{
				vectorColor[0] = 1.0f;
				vectorColor[1] = 1.0f;
				vectorColor[2] = 1.0f;
				tipo = TIPO_NORMAL;
			}
		}else if(random >= REngine.CUBO_PORCENTAJE_MORADO_DOBLE_DANO && random <= REngine.CUBO_PORCENTAJE_ROJO_DOT){
				vectorColor[0] = 1.0f;
				vectorColor[1] = 0.0f;
				vectorColor[2] = 0.0f;
				tipo = TIPO_RED;
		}else if(random >= REngine.CUBO_PORCENTAJE_ROJO_DOT && random <= REngine.CUBO_PORCENTAJE_AZUL_MANA){
				vectorColor[0] = 0.49803922f;
				vectorColor[1] = 0.84313726f;
				vectorColor[2] = 0.972549f;
				tipo = TIPO_AZUl_MANA;
		}else{
			vectorColor[0] = 1.0f;
			vectorColor[1] = 1.0f;
			vectorColor[2] = 1.0f;
            tipo = TIPO_NORMAL;			
		}
	}
	
	public void aumentarAngulo() {
		angle = angle - 2.9f;
	}

	public void calcularPosY() {
		if(displayed){
			// Elapsed seconds; for example, 1500 ms since the throw gives 1.5.
			double tiempoGracia =  (System.currentTimeMillis()- tiempo)/1000.0d;
			// Y grows in a straight line with elapsed time. Math.cos takes its argument in
			// radians.
			float Y = (float) (Vo*Math.cos(60)*tiempoGracia); 
			posY = posYInicial + Y;
		}
	}
	
	public void calcularPosZ(){
		if(displayed){
			double tiempoGracia =  (System.currentTimeMillis()- tiempo)/1000.0d;
			// The quadratic term makes Z fall faster the longer the cube flies; at t = 1 it is
			// Vo·sin(60) − 4.91.
			float Z = (float) ((Vo*Math.sin(60)*tiempoGracia) - 4.91f*(tiempoGracia*tiempoGracia)); 
			posZ = posZInicial + Z;
		}
	}
}
