/*
 * Plain data for one group: two delays, a finished flag and a string array.
 */
package com.fenredex.clases;

public class Grupo {
	public int delaySalida;
	public int delaySiguienteGrupo;
	public boolean grupoAcabado=false;
	public String [] enemigosNumeroString;
}
