/*
 * Global static state for one collector skill: its type, active and selected flags, position, mana
 * bar and a 4x4 sprite animation. activar sets the type and marks the skill active.
 * aumentarPosiciones steps the sprite cell once contadorTextura passes 5, wrapping columns into
 * rows. It does not raise contadorTextura itself, so callers have to.
 */
package com.fenredex.game.clases;

public class SkillRecogedor {
	public static final int TIPO_RAYO = 0;
	public static final int TIPO_HIELO = 2;
	public static final int TIPO_FUEGO = 1;
	
	public static boolean isActive = true;
	public static boolean isSelected = true;
	
	public static float posX = 5f;
	public static float posY = -5;
	public static float posZ = 5f;
	
	public static int tipo = 0;
	/**
	 * Whole cell indices 0 to 3, not fractional offsets; the animation starts at cell 1,1.
	 */
	public static int posTextureX = 1;
	public static int posTextureY = 1;
	public static int contadorTextura = 0;
	
	public static float posBarraX = 1f;
	public static float HEIGHT = 1f;
	public static float MANA = 100;
	public static float MANA_MAXIMO = 100;
		
	public static void activar(int tipo){
		SkillRecogedor.tipo = tipo;
		isActive = true;
	}
	
	public static void aumentarPosiciones(){
		if(contadorTextura>5){
			contadorTextura = 0;
			posTextureX++;
			if(posTextureX>3){
				posTextureX = 0;
				posTextureY++;
				if(posTextureY>3){
					posTextureY = 0;
				}
			}
		}
	}
	
	public static void realizarAccion(){
		
	}
	
}
