/*
 * Single marker on a level-select path, holding its number across paths, its index in the owning
 * Camino's array, an image type, and displayed and sonidoLanzado flags that start false.
 */
package com.fenredex.select.clases;

import com.fenredex.select.superclases.Objecto3DLevelSelect;

public class MarcadorCamino extends Objecto3DLevelSelect
{
	public boolean displayed = false;
	
	public boolean sonidoLanzado = false;
	
	public int numero = 0;
	
	public int tipo;
	
	public int posicionEnArray = 0;
	
	public MarcadorCamino(int _numero, int _posicionEnArray)
	{
		posicionEnArray = _posicionEnArray;
		numero = _numero;
		sonidoLanzado = false;
	}
	
	public void darPosicion(float posX,float posY, float posZ)
	{
		this.posX = posX;
		this.posY = posY;
		this.posZ = posZ;
	}
	
}
