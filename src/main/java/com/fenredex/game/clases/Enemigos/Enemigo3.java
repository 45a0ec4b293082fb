package com.fenredex.game.clases.Enemigos;

import com.valtavel.opengl.Fisicas;
import com.fenredex.game.clases.superclases.Enemigo;

/**
 * Clase Enemigo3
 * Movimiento del enemigo 3
 */
public class Enemigo3 extends Enemigo{
	public static float WIDTH = 0.5f;
	public static float HEIGHT = 0.25f;

	public static final float BEZIER_X_1 = 0;
	public static final float BEZIER_X_2 = 1;
	public static final float BEZIER_X_3 = 2.5f;
	public static final float BEZIER_X_4 = 3;

	public static final float BEZIER_Y_1 = 0;
	public static final float BEZIER_Y_2 = 5.236363f;
	public static final float BEZIER_Y_3 = 3.272727f;
	public static final float BEZIER_Y_4 = 5.672727f;

	public float posT = 0;
	public float posZInicial = 0;
	public int direction;

	public Enemigo3() {
		tipo = 3;
		direction = Fisicas.BELZIER_CURVE_DIRECTION_LEFT;
		WIDTHCOLISION = 3.2f;
		HEIGHTCOLISION = 3.0f;
		OFFSET_HEIGHTCOLISION = 0.5f;
		offsetXBarraHp = 0.7f;
	}

	/**
	 * Se actualizara la vida, velocidad y posicion del enemigo
	 */
	@Override
	public void reiniciar() {
		hp = 50;
		velocidad = 0.004012f;
		super.reiniciar();
		maxHp = hp;
		posZInicial = 5;
		posT = 0;
		posX = 10;
		// These values last only until the first hacerMovimiento, which replaces x and z from the
		// curve.
		posZ = 19;
	}

	/**
	 * getNextX
	 * <p>Calculara la coordenada x con una curva de Belzier segun posT
	 */
	private void getNextX() {
		// The curve's x control points 0, 8, 9.3 and 10 are shifted by -4.
		posX = (Fisicas.getBelzierCurveX(posT, direction, 0.0f, 8.0f, 9.3f, 10.0f) - 4);
	}
	/**
	 * getNextZ
	 * <p>Calculara la coordenada z con una curva de Belzier segun posT
	 */
	public void getNextZ() {
		// The curve's y is added onto posZInicial, which is 5 after reiniciar.
		posZ = posZInicial +
				Fisicas.getBelzierCurveY(posT, 0.0f, 6.236363f, 5.272727f, 11.672727f);
	}

	/**
	 * <p>Movimiento del enemigo
	 * <p>El enemigo caera siguiendo una curva de belzier
	 * <p>La dirección de la curva se decide en el constructor "Enemigo3"
	 * @param deltaTime Tiempo de renderizado
	 * @return boolean <p>resultado del movimiento de la superclase
	 */
	@Override
	public boolean hacerMovimiento(double deltaTime){
		// Both coordinates use posT before it is advanced, so the first call evaluates the curve
		// at posT's current value.
		getNextX();
		getNextZ();
		// posT grows by 0.004012 per call, so it passes 1 after about 250 calls (1 / 0.004012 ≈
		// 249.3).
		posT += velocidad;
		return super.hacerMovimiento(deltaTime);
	}

}
