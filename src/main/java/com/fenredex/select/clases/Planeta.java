/*
 * Represents one planet on the level-select screen. The numbered constructor picks its texture,
 * places it in alternating columns by planet number and marks it unlocked from the highest level
 * reached. CEngine.LVL_SELECT_LVL_INTERFACE switches between a cube placeholder and per-planet
 * art, and between two vertical spacings. The no-argument constructor sets none of this.
 */
package com.fenredex.select.clases;

import com.valtavel.motor.CEngine;
import com.fenredex.select.comunes.TextureHelper;
import com.fenredex.select.superclases.Objecto3DLevelSelect;
import com.suduck.upgradethegame.R;

public class Planeta extends Objecto3DLevelSelect {

	/* Propiedades de identificación */
	public int id;
	public String nombre;
	public String descripcion;
	public int nivelInicial;
	public int nivelFinal;
	public int textHandle;
	public int recurso;
	
	public int idSkill;
	
	/* Numero de planeta */
	public int numeroPlaneta = 0;
	
	/* Estado de visibilidad y desbloqueo */
	public boolean isDisplayed = false;
	public boolean isUnlocked = false;
	public boolean isInUnlockAnimation = false;
	
	/* Key SP */
	public static final String SP_NIVEL_DESBLOQUEADO = "deverdadquetenotemiresesto";
	
	/* Constructor */
	public Planeta() {
		
		
		
	}

	/* Constructor */
	public Planeta(int numeroPlaneta) {

		// Stored first because recuperarRecurso switches on this field.
		this.numeroPlaneta = numeroPlaneta;
		
		//* Recuperamos la textura
		if(CEngine.LVL_SELECT_LVL_INTERFACE >= 3) this.recuperarRecurso();
		else this.mTextureDataHandle = TextureHelper.loadTexture(CEngine.ctx, R.drawable.cubo);
		
		isInUnlockAnimation = false;
		
		posZ = -14;
		
		if(CEngine.LVL_SELECT_LVL_INTERFACE >= 4){
		
			// At interface level 4 or more, planets sit exactly ten units apart: planet 0 at 4,
			// planet 2 at 24.
			posY = 4 + numeroPlaneta * 10;			
			
		}else{
		
			if(numeroPlaneta == 0){
				posY = 4;
			}else{
				// The older layout starts at 2.05 with a step of 10.125, so planet 1 is at 12.175;
				// planet 0 is pinned to 4 instead.
				posY = (2.05f) + numeroPlaneta * 10.125f;
			}
			
			if(numeroPlaneta == 3){
				// Planet 3 is nudged up: 2.05 + 30.375 + 0.155 = 32.58.
				posY += 0.155f;
			}
			
			if(numeroPlaneta > 11) {
				// Planets 12 and above are nudged down, for example planet 12 at 123.55 - 0.225 =
				// 123.325.
				posY -= 0.225f;
			}
		}
		
		if(numeroPlaneta % 2 == 0) {
			posX = 3;
		} else{
			posX = 9;
		}
		
		if(CEngine.LVL_SELECT_LVL_INTERFACE <= 3){
			// Older interfaces shift both columns left by 1.5, to x 1.5 and x 7.5.
			posX = posX - 1.5f;
		}
		
		/* Consultamos el desbloqueo */
		if(CEngine.LEVEL_MAXIMO_ALCANZADO > numeroPlaneta * 15){
			// Each planet covers a block of 15 levels. Planet n unlocks once the maximum level
			// reached exceeds n*15, so planet 0 needs more than 0 and planet 2 needs more than 30.
			isUnlocked = true;
		}
		
	}//* Fin constructor

	
	/* Recuperar recurso planeta */
	private void recuperarRecurso(){
		
		// Planet index n loads drawable planeta(n+1); indices outside 0 to 14 reuse planeta1.
		switch(numeroPlaneta){
			
			case 0:
				this.mTextureDataHandle = TextureHelper.loadTexture(CEngine.ctx, R.drawable.planeta1);
			break;
			
			case 1:
				this.mTextureDataHandle = TextureHelper.loadTexture(CEngine.ctx, R.drawable.planeta2);
			break;
			
			case 2:
				this.mTextureDataHandle = TextureHelper.loadTexture(CEngine.ctx, R.drawable.planeta3);
			break;
			
			case 3:
				this.mTextureDataHandle = TextureHelper.loadTexture(CEngine.ctx, R.drawable.planeta4);
			break;
			
			case 4:
				this.mTextureDataHandle = TextureHelper.loadTexture(CEngine.ctx, R.drawable.planeta5);
			break;
			
			case 5:
				this.mTextureDataHandle = TextureHelper.loadTexture(CEngine.ctx, R.drawable.planeta6);
			break;
			
			case 6:
				this.mTextureDataHandle = TextureHelper.loadTexture(CEngine.ctx, R.drawable.planeta7);
			break;
			
			case 7:
				this.mTextureDataHandle = TextureHelper.loadTexture(CEngine.ctx, R.drawable.planeta8);
			break;
			
			case 8:
				this.mTextureDataHandle = TextureHelper.loadTexture(CEngine.ctx, R.drawable.planeta9);
			break;
			
			case 9:
				this.mTextureDataHandle = TextureHelper.loadTexture(CEngine.ctx, R.drawable.planeta10);
			break;
			
			case 10:
				this.mTextureDataHandle = TextureHelper.loadTexture(CEngine.ctx, R.drawable.planeta11);
			break;
			
			case 11:
				this.mTextureDataHandle = TextureHelper.loadTexture(CEngine.ctx, R.drawable.planeta12);
			break;
			
			case 12:
				this.mTextureDataHandle = TextureHelper.loadTexture(CEngine.ctx, R.drawable.planeta13);
			break;
			
			case 13:
				this.mTextureDataHandle = TextureHelper.loadTexture(CEngine.ctx, R.drawable.planeta14);
			break;
			
			case 14:
				this.mTextureDataHandle = TextureHelper.loadTexture(CEngine.ctx, R.drawable.planeta15);
			break;
			
			default:
				this.mTextureDataHandle = TextureHelper.loadTexture(CEngine.ctx, R.drawable.planeta1);
			break;
			
		}
		
	}//* Fin recuperarRecurso
	
}
