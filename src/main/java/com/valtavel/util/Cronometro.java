/*
 * Times wall-clock intervals: each first/second call pair records one millisecond interval, and
 * each second call logs the mean of every interval recorded so far.
 */
package com.valtavel.util;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class Cronometro {
	
	public double tiempo1;
	public double tiempo2;
	
	List<Double> lista = new ArrayList<Double>(); 
	
	public void tomarPrimerTiempo(){
		tiempo1 = System.currentTimeMillis();
	}
	
	public void tomarSegundoTiempo(){
		tiempo2 = System.currentTimeMillis();
		double elapsedTime = tiempo2 - tiempo1;
		lista.add(elapsedTime);
		
		double promedio = 0;
		for(int i = 0; i <= lista.size()-1; i++){
			promedio += lista.get(i);
		}
		// The list is never empty here, since an interval was just added; intervals 10 and 30 log
		// 20.0.
		promedio = promedio / lista.size();
		Log.d("Tiempo", Double.toString(promedio));
	}
	
}
