/*
 * A mana pickup. ponerMana puts it at an enemy's position, with offsets of half that enemy's
 * collision size. lockear marks it as claimed, and cogerMana hides it.
 */
package com.fenredex.game.clases;

import com.fenredex.game.clases.superclases.EnemigoGeneral;

public class Mana {
	public static float WIDTH = 0.5f;
	public static float HEIGHT = 0.25f;
	
	public float posY = -1.5f;
	public float posX,posZ;
	public float offsetX,offsetY;
	
	public boolean displayed = false;
	public boolean isLocked = false;
	
	public Mana(){

	}

	public void ponerMana(EnemigoGeneral enemigo) {
		posX = enemigo.posX;
		posZ = enemigo.posZ;
		displayed = true;
		// Placing it again clears the lock, so a reused pickup can be claimed again.
		isLocked = false;
		// For example, a collision width of 2 gives offsetX = 1.
		offsetX = enemigo.WIDTHCOLISION/2f;
		offsetY = enemigo.HEIGHTCOLISION/2f;
	}
	
	public void lockear(){
		isLocked = true;
	}

	public void cogerMana() {
		displayed = false;
		
	}
	
}
