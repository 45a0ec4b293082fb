/*
 * Holds a health bar's maximum HP and its visibility.
 */
package com.fenredex.game.clases;

public class BarraHp{
	public int maxHp = 0;
	public boolean displayed = false;
	
	public BarraHp(){
		
	}
}
