/*
 * Moves the seventh enemy down z while it walks back and forth in x at twice its speed, and keeps
 * a tiempoARestar value that callers can add to.
 */
package com.fenredex.game.clases.Enemigos;

import com.fenredex.game.clases.superclases.Enemigo;

public class Enemigo7 extends Enemigo{
	public static float WIDTH = 0.5f;
	public static float HEIGHT = 0.25f;
	
	public float posT = 0;
	public float posZInicial = 0;
	
	public double tiempoARestar = 0;
	private double ultimoDoubleTime = 0;
	
	
	public boolean caminaADerecha = false;
	
	
	public Enemigo7() {
		tipo = 7;
		offsetXBarraHp = 0.6f;
		WIDTHCOLISION = 3;
		HEIGHTCOLISION = 3;
	}
	
	@Override
	public void reiniciar(){
		hp = 50;
		velocidad = 0.03f;
		super.reiniciar();
		posX = 11;
		posZ = 17;
		maxHp = hp;
		tiempoARestar += ultimoDoubleTime;
	}
	
	public void aumentarTiempoARestar(double tiempo){
		tiempoARestar+=tiempo;
	}

	@Override
	public boolean hacerMovimiento(double doubleTime){
		posZ -= velocidad;
		
		if(caminaADerecha){
			// Starting left from x 11, it turns right below 0 and back left above 8.3.
			posX += velocidad*2f;
			if(posX>8.3f)caminaADerecha=false;
		}else{
			posX -= velocidad*2f;
			if(posX<0)caminaADerecha=true;
			
		}
		
		return super.hacerMovimiento(doubleTime);
	}
		
	@Override
	public void lanzar(double deltaTime){
		super.lanzar(deltaTime);
		// This runs after the superclass launch and replaces any time that was accumulated with
		// this call's deltaTime.
		tiempoARestar = deltaTime;
	}	
}
