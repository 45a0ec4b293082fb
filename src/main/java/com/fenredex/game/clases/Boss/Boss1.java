package com.fenredex.game.clases.Boss;

import com.fenredex.game.clases.superclases.Boss;

/**
 * Clase Boss1
 * Movimiento del jefe 1
 */
public class Boss1 extends Boss{
	
	/**
	 * Constructor, pondra la posicion y tamaño de la barra de hp,
	 * ademas, tambien pondra el tamaño del boss, su tipo y su velocidad
	 */
	public Boss1() {
		velocidad = 0.016f;
		tipo = 0;
		WIDTH = 2;
		HEIGHT = 2;
		LARGURA = 1;
		WIDTHCOLISION = 3;
		HEIGHTCOLISION = 3.2f;
		tamanoBarraHp = 0.45f;
		offsetXBarraHp = 0.15f;
	}
	
	/**
	 * Actualizara el HP-> un valor especial para que sea igual a la vida actual y tambien la posicion
	 */
	@Override
	public void reiniciar(){
		// hp and position are set before super.reiniciar() so the superclass reset starts from
		// these values.
		hp = 180;
		posZ = 19;
		posX = 6;
		super.reiniciar();
		// maxHp is read after the superclass reset, so it equals whatever hp that reset leaves,
		// not necessarily 180.
		maxHp = hp;
	}
	/**
	 * <p>Movimiento del boss
	 * <p>El boss avanzara por el eje z segun su velocidad
	 * @param doubleTime <p>tiempo de renderizado
	 * @return <p>resultado del movimiento de la superclase
	 */
	@Override
	public boolean hacerMovimiento(double doubleTime){
		// Moves toward lower z by velocidad each call.
		posZ -= velocidad;
		return super.hacerMovimiento(doubleTime);
	}
}
