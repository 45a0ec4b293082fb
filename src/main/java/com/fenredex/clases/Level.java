/*
 * Reads a level's saved stars and unlock state from the CEngine.sp preferences when it is built.
 */
package com.fenredex.clases;

import com.valtavel.motor.CEngine;

public class Level {
	public int numero;
	public int estrellas;
	public boolean estaDesbloqueado = false;
	
	public Level(int numero){
		this.numero = numero;
		estrellas = CEngine.sp.getInt("MUCHASESTRELLASPEPEISISIMAS"+numero, 0);
		// With no saved value this defaults to 1, so outside debug only level numbers up to 1 are
		// unlocked.
		int nivel_maximo_alcanzado = CEngine.sp.getInt("NIVELeJUEGAZO",1);
		// CEngine.DEBUG unlocks every level.
		if(numero>nivel_maximo_alcanzado &&!CEngine.DEBUG){
			estaDesbloqueado = false;
		}else{
			estaDesbloqueado = true;
		}
	}
	
	public boolean estaDesbloqueado(){
		return estaDesbloqueado;
	}
	
}
