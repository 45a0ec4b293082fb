/*
 * Builds the level-select label that shows one planet's name, placed beside that planet and
 * textured with one of four artwork variants. The constructor works out the position from the
 * planet number. It then asks recursos for that planet's four drawable ids and loads only the one
 * that CEngine.LVL_SELECT_LVL_INTERFACE selects, storing the handle in the inherited
 * mTextureDataHandle. Position and texture are set once and nothing in this class changes them
 * afterwards.
 */
package com.fenredex.select.clases;

import com.valtavel.motor.CEngine;
import com.fenredex.select.comunes.TextureHelper;
import com.fenredex.select.superclases.Objecto3DLevelSelect;
import com.suduck.upgradethegame.R;

public class NombrePlaneta extends Objecto3DLevelSelect {

	/**
	 * Starts false; nothing in this class changes it.
	 */
	public boolean isDisplayed = false;
	/**
	 * Planet index taken from the constructor; the same value picks the position and the texture
	 * set.
	 */
	public int numero = 0;
	
	public NombrePlaneta(int numeroPlaneta) {

		//* Asignamos numero
		numero = numeroPlaneta;
		
		//* Situamos el objeto
		posZ = -14;
		// Names are stacked ten units apart, one per planet: planet 0 at 6, planet 3 at 36.
		// Planeta uses 4 + n*10 at interface level 4 or more, so each name sits two units above
		// its planet.
		posY = (6) + numeroPlaneta * 10;
		// Even and odd planets alternate between two columns, for example planet 2 at x 1.1 and
		// planet 5 at x 7.1.
		if(numeroPlaneta % 2 == 0) posX = 1.1f;
		else posX = 7.1f;
		
		//* Recuperamos recurso
		int recurso[] = this.recursos(numeroPlaneta); 
		
		//* Recuperamos textHandle
		if(CEngine.LVL_SELECT_LVL_INTERFACE >= 9) mTextureDataHandle = TextureHelper.loadTexture(CEngine.ctx, recurso[3]);
		else if(CEngine.LVL_SELECT_LVL_INTERFACE >= 8) mTextureDataHandle = TextureHelper.loadTexture(CEngine.ctx, recurso[2]);
		else if(CEngine.LVL_SELECT_LVL_INTERFACE >= 7) mTextureDataHandle = TextureHelper.loadTexture(CEngine.ctx, recurso[1]);
		else mTextureDataHandle = TextureHelper.loadTexture(CEngine.ctx, recurso[0]);
		
	}//* Fin constructor
	
	/**
	 * Returns a new four-slot array of drawable ids. The constructor uses slot 3 at interface
	 * level 9 or more, slot 2 at 8, slot 1 at 7 and slot 0 below 7, so level 8 loads the _text_3
	 * image.
	 */
	public int[] recursos(int numeroPlaneta){
	
		// Every branch fills all four slots, so the constructor can index 0 to 3 without reading
		// an unset zero id.
		int recursos[] = new int[4];
		
		// Cases 0 to 14 each give one planet index its own set of four name images.
		switch(numeroPlaneta){
		
			case 0:
				recursos[0] = R.drawable.nombre_pluto_text_1;
				recursos[1] = R.drawable.nombre_pluto_text_2;
				recursos[2] = R.drawable.nombre_pluto_text_3;
				recursos[3] = R.drawable.nombre_pluto_text_4;
			break;
			
			case 1:
				recursos[0] = R.drawable.nombre_myanu_text_1;
				recursos[1] = R.drawable.nombre_myanu_text_2;
				recursos[2] = R.drawable.nombre_myanu_text_3;
				recursos[3] = R.drawable.nombre_myanu_text_4;
			break;
			
			case 2:
				recursos[0] = R.drawable.nombre_tuloc_text_1;
				recursos[1] = R.drawable.nombre_tuloc_text_2;
				recursos[2] = R.drawable.nombre_tuloc_text_3;
				recursos[3] = R.drawable.nombre_tuloc_text_4;
			break;
			
			case 3:
				recursos[0] = R.drawable.nombre_pelam_text_1;
				recursos[1] = R.drawable.nombre_pelam_text_2;
				recursos[2] = R.drawable.nombre_pelam_text_3;
				recursos[3] = R.drawable.nombre_pelam_text_4;
			break;
			
			case 4:
				recursos[0] = R.drawable.nombre_brelo_text_1;
				recursos[1] = R.drawable.nombre_brelo_text_2;
				recursos[2] = R.drawable.nombre_brelo_text_3;
				recursos[3] = R.drawable.nombre_brelo_text_4;
			break;
			
			case 5:
				recursos[0] = R.drawable.nombre_mappe_text_1;
				recursos[1] = R.drawable.nombre_mappe_text_2;
				recursos[2] = R.drawable.nombre_mappe_text_3;
				recursos[3] = R.drawable.nombre_mappe_text_4;
			break;
			
			case 6:
				recursos[0] = R.drawable.nombre_shaka_text_1;
				recursos[1] = R.drawable.nombre_shaka_text_2;
				recursos[2] = R.drawable.nombre_shaka_text_3;
				recursos[3] = R.drawable.nombre_shaka_text_4;
			break;
			
			case 7:
				recursos[0] = R.drawable.nombre_vein_text_1;
				recursos[1] = R.drawable.nombre_vein_text_2;
				recursos[2] = R.drawable.nombre_vein_text_3;
				recursos[3] = R.drawable.nombre_vein_text_4;
			break;
			
			case 8:
				recursos[0] = R.drawable.nombre_limin_text_1;
				recursos[1] = R.drawable.nombre_limin_text_2;
				recursos[2] = R.drawable.nombre_limin_text_3;
				recursos[3] = R.drawable.nombre_limin_text_4;
			break;
			
			case 9:
				recursos[0] = R.drawable.nombre_sesko_text_1;
				recursos[1] = R.drawable.nombre_sesko_text_2;
				recursos[2] = R.drawable.nombre_sesko_text_3;
				recursos[3] = R.drawable.nombre_sesko_text_4;
			break;
			
			case 10:
				recursos[0] = R.drawable.nombre_terra_text_1;
				recursos[1] = R.drawable.nombre_terra_text_2;
				recursos[2] = R.drawable.nombre_terra_text_3;
				recursos[3] = R.drawable.nombre_terra_text_4;
			break;
			
			case 11:
				recursos[0] = R.drawable.nombre_litiu_text_1;
				recursos[1] = R.drawable.nombre_litiu_text_2;
				recursos[2] = R.drawable.nombre_litiu_text_3;
				recursos[3] = R.drawable.nombre_litiu_text_4;
			break;
			
			case 12:
				recursos[0] = R.drawable.nombre_penca_text_1;
				recursos[1] = R.drawable.nombre_penca_text_2;
				recursos[2] = R.drawable.nombre_penca_text_3;
				recursos[3] = R.drawable.nombre_penca_text_4;
			break;
			
			case 13:
				recursos[0] = R.drawable.nombre_cedir_text_1;
				recursos[1] = R.drawable.nombre_cedir_text_2;
				recursos[2] = R.drawable.nombre_cedir_text_3;
				recursos[3] = R.drawable.nombre_cedir_text_4;
			break;
			
			case 14:
				recursos[0] = R.drawable.nombre_goum_text_1;
				recursos[1] = R.drawable.nombre_goum_text_2;
				recursos[2] = R.drawable.nombre_goum_text_3;
				recursos[3] = R.drawable.nombre_goum_text_4;
			break;
			
			// Indices outside 0 to 14, negatives included, fall back to the same set as case 4
			// instead of failing.
			default:
				recursos[0] = R.drawable.nombre_brelo_text_1;
				recursos[1] = R.drawable.nombre_brelo_text_2;
				recursos[2] = R.drawable.nombre_brelo_text_3;
				recursos[3] = R.drawable.nombre_brelo_text_4;
			break;

		}
		
		return recursos;
	}
	
}//* Fin clase
