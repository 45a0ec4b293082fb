/*
 * Drops the third boss along z, and each time posZ passes limiteZ it sends the boss sideways to
 * the far edge before the descent resumes.
 */
package com.fenredex.game.clases.Boss;

import com.valtavel.motor.CEngine;
import com.fenredex.game.clases.superclases.Boss;

public class Boss3 extends Boss{
	public int PASO = 0;
	public float limiteZ = 11;
	
	public Boss3() {
		velocidad = 0.066f;
		tipo = 2;
		WIDTH = 1;
		HEIGHT = 1;
		LARGURA = 1;
		WIDTHCOLISION = 3;
		HEIGHTCOLISION = 3.2f;
		if(CEngine.LVL_GAME_BOSS_GRAPHICS<3)offsetXBarraHp = -1;
	}
	
	@Override
	public void reiniciar(){
		hp = 370;
		posZ = 19;
		posX = 1;
		PASO = 0;
		limiteZ = 11;
		super.reiniciar();
		maxHp = hp;
	}
	
	@Override
	public boolean hacerMovimiento(double doubleTime){
		switch(PASO){
		case 0:
			posZ -= velocidad;
			if(posZ<limiteZ && posZ>=1.5f){
				// The boss goes right from x≤3 and left otherwise, so with limiteZ at 11, 8, 5, 2
				// it turns four times.
				if(posX>3)PASO = 2;else PASO = 1;
				limiteZ -= 3;
			}
		break;
		case 1:
			posX += velocidad;
			if(posX>7)PASO = 0;
		break;
		case 2:
			posX -= velocidad;
			
			if(posX<-0.5f)PASO = 0;
		break;
		}
		
		return super.hacerMovimiento(doubleTime);
	}
}
