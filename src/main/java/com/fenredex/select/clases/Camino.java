/*
 * Builds one path of markers on the level-select map from a path number. The constructor picks a
 * fixed sequence of X offsets and height steps, creates the markers, then places each one in turn
 * through darPosicion, which advances a running height, depth and image counter shared by all
 * markers of the path. Whether the path has already been shown is read from and written to the
 * engine's shared preferences under a key ending in the path number. Path numbers 0 to 13 have
 * hand-placed layouts, and any other number gets a single marker.
 */
package com.fenredex.select.clases;

import com.valtavel.motor.CEngine;

public class Camino 
{
	public final static int D1 = 0;
	public final static int D2 = 1;
	public final static int D3 = 2;
	public final static int D4 = 3;
	public final static int D5 = 4;
	
	/**
	 * Markers in placement order; after incializarArray its length equals totalMarcadores.
	 */
	public MarcadorCamino[] marcadores;
	
	/**
	 * Image index for the next placed marker; it cycles from 0 to 6, so consecutive markers rotate
	 * through seven images.
	 */
	public int imagen = 0;
	
	public int tipo = 0;
	
	public int totalMarcadores = 0;
	
	/**
	 * Running height: starts at the path's base height and grows by each placed marker's height
	 * step, so after construction it sits above the last marker.
	 */
	public float posYInicial = 0;
	
	/**
	 * Running depth, lowered by 0.00001 per marker so that each later marker sits slightly further
	 * back.
	 */
	public float posZ = 0;
	
	/**
	 * Cached copy of the preference flag; caminoMostrado sets both the field and the stored value.
	 */
	public boolean hasBennDisplayed = false;
	
	public Camino(int tipoCamino) 
	{
		tipo = tipoCamino;
		posZ = -14;
		// Each path starts 10 units above the previous one; for example path 2 starts at 5.5 + 20
		// = 25.5.
		posYInicial = 5.5f + (10*tipoCamino);
		// Read with default false, so a path number never stored before starts as not displayed.
		hasBennDisplayed = CEngine.sp.getBoolean("hasBennDisplayedCamino"+tipo, false);
		// In every case totalMarcadores is set before incializarArray, because it sizes the array
		// and the numbering loop, and the case then places exactly that many markers in index
		// order.
		switch (tipoCamino) {
		case 0:
			totalMarcadores = 9;
			incializarArray(tipoCamino);
			int i = 0;
			darPosicion(marcadores[i], 4.5f);
			i++;
			darPosicion(marcadores[i], 5.5f);
			i++;
			darPosicion(marcadores[i], 6.5f);
			i++;
			darPosicion(marcadores[i], 7.5f);
			i++;
			darPosicion(marcadores[i], 6.5f);
			i++;
			darPosicion(marcadores[i], 5.5f);
			i++;
			
			darPosicion(marcadores[i], 6.5f);
			i++;
			darPosicion(marcadores[i], 7.5f);
			i++;
			darPosicion(marcadores[i], 8.5f);
			
			break;
		case 1:
			totalMarcadores = 8;
			incializarArray(tipoCamino);
			int j = 0;
			darPosicion(marcadores[j], 6.5f);
			j++;
			darPosicion(marcadores[j], 5.5f);
			j++;
			darPosicion(marcadores[j], 4.5f);
			j++;
			darPosicion(marcadores[j], 3.5f);
			j++;
			// A step of 1.15 instead of the default 0.75 puts the next marker higher than usual.
			darPosicion(marcadores[j], 2.5f,1.15f);
			j++;
			darPosicion(marcadores[j], 2.5f,1.00f);
			j++;
			darPosicion(marcadores[j], 3.5f,1.00f);
			j++;
			darPosicion(marcadores[j], 2.5f);
			break;
		case 2:
			totalMarcadores = 10;
			incializarArray(tipoCamino);
			int k = 0;
			darPosicion(marcadores[k], 4.5f);
			k++;
			darPosicion(marcadores[k], 5.5f);
			k++;
			darPosicion(marcadores[k], 4.5f);
			k++;
			darPosicion(marcadores[k], 5.5f);
			k++;
			darPosicion(marcadores[k], 6.5f);
			k++;
			darPosicion(marcadores[k], 5.5f);
			k++;
			darPosicion(marcadores[k], 6.5f);
			k++;
			darPosicion(marcadores[k], 7.5f);
			k++;
			darPosicion(marcadores[k], 6.5f);
			k++;
			darPosicion(marcadores[k], 7.5f);
			break;
		case 3:
			totalMarcadores = 11;
			incializarArray(tipoCamino);
			int d2 = 0;
			darPosicion(marcadores[d2], 6.5f,1.15f);
			d2++;
			darPosicion(marcadores[d2], 6.5f,1.15f);
			d2++;
			darPosicion(marcadores[d2], 6.5f,1.15f);
			d2++;
			darPosicion(marcadores[d2], 6.5f,1.15f);
			d2++;
			darPosicion(marcadores[d2], 6.5f,1.15f);
			d2++;
			// Negative steps make the path go down: if this marker is at height h, the next is at
			// h - 0.75, the one after at h - 1.5, and the step of 0 after that keeps the following
			// marker at h - 1.5 as well.
			darPosicion(marcadores[d2], 6.5f,-0.75f);
			d2++;
			darPosicion(marcadores[d2], 5.25f,-0.75f);
			d2++;
			darPosicion(marcadores[d2], 4.25f,0f);
			d2++;
			darPosicion(marcadores[d2], 3f,1.15f);
			d2++;
			darPosicion(marcadores[d2], 3f,1.15f);
			d2++;
			darPosicion(marcadores[d2], 3f,1.15f);
			break;
		case 4:
			totalMarcadores = 10;
			incializarArray(tipoCamino);
			int d = 0;
			// Steps of 0 keep the height fixed, so the first five markers share one height while X
			// grows by 1.25 each.
			darPosicion(marcadores[d], 4.25f,0);
			d++;
			darPosicion(marcadores[d], 5.5f,0f);
			d++;
			darPosicion(marcadores[d], 6.75f,0f);
			d++;
			darPosicion(marcadores[d], 8f,0f);
			d++;
			darPosicion(marcadores[d], 9.25f,1.25f);
			d++;
			darPosicion(marcadores[d], 9.25f,1.25f);
			d++;
			darPosicion(marcadores[d], 9.25f,1.25f);
			d++;
			darPosicion(marcadores[d], 9.25f,1.25f);
			d++;
			darPosicion(marcadores[d], 9.25f,1.25f);
			d++;
			darPosicion(marcadores[d], 9.25f,1.25f);
			break;
		case 5:
			totalMarcadores = 9;
			incializarArray(tipoCamino);
			int h = 0;
			darPosicion(marcadores[h], 6.5f,1.25f);
			h++;
			darPosicion(marcadores[h], 6.5f,0f);
			h++;
			darPosicion(marcadores[h], 5.25f,0f);
			h++;
			darPosicion(marcadores[h], 4f,0f);
			h++;
			darPosicion(marcadores[h], 2.75f,1.25f);
			h++;
			darPosicion(marcadores[h], 2.75f,1.25f);
			h++;
			darPosicion(marcadores[h], 2.75f,1.25f);
			h++;
			darPosicion(marcadores[h], 2.75f,1.25f);
			h++;
			darPosicion(marcadores[h], 2.75f,1.25f);
			break;
		case 6:
			totalMarcadores = 13;
			incializarArray(tipoCamino);
			int f = 0;
			darPosicion(marcadores[f], 4.7f,1.25f);
			f++;
			darPosicion(marcadores[f], 5.7f,1.25f);
			f++;
			darPosicion(marcadores[f], 6.7f,1.25f);
			f++;
			darPosicion(marcadores[f], 5.7f,1.25f);
			f++;
			darPosicion(marcadores[f], 4.7f,0f);
			f++;
			darPosicion(marcadores[f], 3.45f,0f);
			f++;
			darPosicion(marcadores[f], 2.2f,0f);
			f++;
			darPosicion(marcadores[f], 2.2f,1.25f);
			f++;
			darPosicion(marcadores[f], 2.2f,1.25f);
			f++;
			darPosicion(marcadores[f], 2.2f,0f);
			f++;
			darPosicion(marcadores[f], 3.45f,0f);
			f++;
			darPosicion(marcadores[f], 4.7f,0f);
			f++;
			darPosicion(marcadores[f], 5.95f,0f);
			break;
		case 7:
			totalMarcadores = 8;
			incializarArray(tipoCamino);
			int g = 0;
			darPosicion(marcadores[g], 6.5f,1.25f);
			g++;
			darPosicion(marcadores[g], 6.5f,1.25f);
			g++;
			darPosicion(marcadores[g], 5.8f,1.25f);
			g++;
			darPosicion(marcadores[g], 5.2f,1.25f);
			g++;
			darPosicion(marcadores[g], 6f,1.25f);
			g++;
			darPosicion(marcadores[g], 6.8f,1.00f);
			g++;
			darPosicion(marcadores[g], 5.8f,0f);
			g++;
			darPosicion(marcadores[g], 4.6f,0f);
			break;
		case 8:
			totalMarcadores = 14;
			incializarArray(tipoCamino);
			int p = 0;
			darPosicion(marcadores[p], 4.6f,0f);
			p++;
			darPosicion(marcadores[p], 5.8f,0f);
			p++;
			darPosicion(marcadores[p], 7f,0f);
			p++;
			darPosicion(marcadores[p], 8.25f,0f);
			p++;
			darPosicion(marcadores[p], 9.5f,1.25f);
			p++;
			darPosicion(marcadores[p], 8f,1.25f);
			p++;
			darPosicion(marcadores[p], 6.75f,1.25f);
			p++;
			darPosicion(marcadores[p], 5.5f,1.25f);
			p++;
			darPosicion(marcadores[p], 4.25f,1.25f);
			p++;
			darPosicion(marcadores[p], 3.2f,1.25f);
			p++;
			darPosicion(marcadores[p], 2.2f,0f);
			p++;
			darPosicion(marcadores[p], 3.45f,0f);
			p++;
			darPosicion(marcadores[p], 4.75f,0f);
			p++;
			darPosicion(marcadores[p], 6f,0f);
			break;
		case 9:
			totalMarcadores = 10;
			incializarArray(tipoCamino);
			int e = 0;
			darPosicion(marcadores[e], 6.75f);
			e++;
			darPosicion(marcadores[e], 5.75f,1f);
			e++;
			darPosicion(marcadores[e], 6.75f);
			e++;
			darPosicion(marcadores[e], 5.75f);
			e++;
			darPosicion(marcadores[e], 4.75f);
			e++;
			darPosicion(marcadores[e], 5.75f);
			e++;
			darPosicion(marcadores[e], 4.75f);
			e++;
			darPosicion(marcadores[e], 3.75f);
			e++;
			darPosicion(marcadores[e], 4.75f);
			e++;
			darPosicion(marcadores[e], 3.75f);
			break;
		case 10:
			totalMarcadores = 11;
			incializarArray(tipoCamino);
			int q = 0;
			darPosicion(marcadores[q], 4.6f,1.15f);
			q++;
			darPosicion(marcadores[q], 5f,1.15f);
			q++;
			darPosicion(marcadores[q], 5f,1.15f);
			q++;
			darPosicion(marcadores[q], 5f,1.15f);
			q++;
			darPosicion(marcadores[q], 5f,1.15f);
			q++;
			darPosicion(marcadores[q], 5f,-0.75f);
			q++;
			darPosicion(marcadores[q], 6.25f,-0.75f);
			q++;
			darPosicion(marcadores[q], 7.25f,0f);
			q++;
			darPosicion(marcadores[q], 8.5f,1.15f);
			q++;
			darPosicion(marcadores[q], 8.5f,1.15f);
			q++;
			darPosicion(marcadores[q], 8.5f,1.15f);
			break;
		case 11:
			totalMarcadores = 13;
			incializarArray(tipoCamino);
			int w = 0;
			darPosicion(marcadores[w], 6.5f,0f);
			w++;
			darPosicion(marcadores[w], 5.3f,0f);
			w++;
			darPosicion(marcadores[w], 4.1f,0f);
			w++;
			darPosicion(marcadores[w], 2.8f,1.25f);
			w++;
			darPosicion(marcadores[w], 2.8f,1.25f);
			w++;
			darPosicion(marcadores[w], 2.8f,0f);
			w++;
			darPosicion(marcadores[w], 4.1f,0f);
			w++;
			darPosicion(marcadores[w], 5.3f,1.25f);
			w++;
			darPosicion(marcadores[w], 5.3f,1.15f);
			w++;
			darPosicion(marcadores[w], 5.3f,0f);
			w++;
			darPosicion(marcadores[w], 4.1f,0f);
			w++;
			darPosicion(marcadores[w], 2.8f,1.15f);
			w++;
			darPosicion(marcadores[w], 2.8f,0f);
			
			break;
		case 12:
			totalMarcadores = 12;
			incializarArray(tipoCamino);
			int z = 0;
			darPosicion(marcadores[z], 4.75f,1.25f);
			z++;
			darPosicion(marcadores[z], 4.75f,1.25f);
			z++;
			darPosicion(marcadores[z], 4.75f,0f);
			z++;
			darPosicion(marcadores[z], 3.5f,0f);
			z++;
			darPosicion(marcadores[z], 2.5f,1.25f);
			z++;
			darPosicion(marcadores[z], 2.5f,1.25f);
			z++;
			darPosicion(marcadores[z], 2.5f,1.25f);
			z++;
			darPosicion(marcadores[z], 2.5f,1.25f);
			z++;
			darPosicion(marcadores[z], 2.5f,0f);
			z++;
			darPosicion(marcadores[z], 3.75f,0f);
			z++;
			darPosicion(marcadores[z], 5f,0f);
			z++;
			darPosicion(marcadores[z], 6.25f,1.15f);
			break;
		case 13:
			totalMarcadores = 9;
			incializarArray(tipoCamino);
			int x = 0;
			darPosicion(marcadores[x], 6.5f);
			x++;
			darPosicion(marcadores[x], 5.5f);
			x++;
			darPosicion(marcadores[x], 4.5f);
			x++;
			darPosicion(marcadores[x], 3.5f);
			x++;
			darPosicion(marcadores[x], 4.5f);
			x++;
			darPosicion(marcadores[x], 5.5f);
			x++;
			darPosicion(marcadores[x], 4.5f);
			x++;
			darPosicion(marcadores[x], 3.5f);
			x++;
			darPosicion(marcadores[x], 2.5f);
			break;
		default:
			totalMarcadores = 1;
			incializarArray(tipoCamino);
			// Any other path number gets one marker at X -43.65 + 0.5 = -43.15, numbered from
			// numero*11 like the others.
			darPosicion(marcadores[0], -43.65f, 0);
			break;
		}
		
	}
	
	/**
	 * Stores the flag under the same key the constructor reads, so later paths built with this
	 * number load as already shown.
	 */
	public void caminoMostrado()
	{
		hasBennDisplayed = true;
		CEngine.editor.putBoolean("hasBennDisplayedCamino"+tipo, hasBennDisplayed);
		CEngine.editor.commit();
	}
	
	/**
	 * Creates the markers of this path; each path numbers its markers from numero*11.
	 */
	private void incializarArray(int numero)
	{
		// For example path 2 with 10 markers gets marker numbers 22 to 31 at array positions 0 to
		// 9.
		int numeroAEmpezar = numero*11;
		marcadores = new MarcadorCamino[totalMarcadores];
		int cont = 0;
		for(int i = numeroAEmpezar ; i < (numeroAEmpezar + totalMarcadores); i++)
		{
			marcadores[cont] = new MarcadorCamino(i,cont);
			cont++;
		}
	}
	
	/**
	 * Places a marker with the default height step of 0.75.
	 */
	private void darPosicion(MarcadorCamino marca,float posX)
	{
		darPosicion(marca,posX,0.75f);
	}
	
	/**
	 * Places a marker at the current height and then raises the height by alturadarle.
	 */
	private void darPosicion(MarcadorCamino marca,float posXdarle, float alturadarle)
	{
		// The 0.5 shifts every X offset right, so 4.5 becomes 5.0. The marker takes the running
		// height before it is advanced, so the step passed here decides where the next marker
		// goes, not this one.
		marca.darPosicion(posXdarle + 0.5f, posYInicial, posZ);
		marca.tipo = imagen;
		imagen++;
		// Wraps after 6, so the eighth marker placed gets image 0 again.
		if(imagen >= 7)
		{
			imagen = 0;
		}
		posYInicial += alturadarle;
		posZ -= 0.00001f;
		// When CEngine.DEBUG is set, markers start as displayed.
		if(CEngine.DEBUG)
		{
			marca.displayed = true;
		}
		
	}

}
