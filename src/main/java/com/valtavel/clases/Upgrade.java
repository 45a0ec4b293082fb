/*
 * Builds one purchasable upgrade from a JSON definition, restores its current level from
 * CEngine.sp, marks it unlocked by comparing its dependency with CEngine.LEVEL_MAXIMO_ALCANZADO,
 * and prices it. The base cost is multiplied by the cost factor at most once per instance, the
 * first time the level is 2 or more, and calcularCoste builds on that scaled base.
 */
package com.valtavel.clases;

import android.graphics.Color;

import com.valtavel.motor.CEngine;
import com.google.firebase.crash.FirebaseCrash;

import org.json.JSONException;
import org.json.JSONObject;

public class Upgrade {
	public int id;
	public String nombre;
	public int costeBase; 	//coste actual de la mejora
	public int maxlvl; 		//nivel maximo de la mejora
	public int nivel; 		//nivel actual de la mejora
	public int color;
	public String descripcion;
	public int levelParaDesbloquearlo; //nivel necesario que debe estar desbloqueado para que aparezca la mejora
	public boolean desbloqueado;
	boolean costeBaseIncrementado=false;
	public float factorCoste;
	public int imagen;
	public int categoria;

	
	
	public Upgrade(String upgradeDefinicion) {

		JSONObject upgradeDefinicionParseada;
		try {
			upgradeDefinicionParseada = new JSONObject(upgradeDefinicion);
			this.id=upgradeDefinicionParseada.getInt("id");
			this.nombre=upgradeDefinicionParseada.getString("nombre");
			this.costeBase=upgradeDefinicionParseada.getInt("coste");
			this.maxlvl=upgradeDefinicionParseada.getInt("maxlvl");
			// The stored color has no leading "#", so one is added before parsing.
			this.color=Color.parseColor("#"+upgradeDefinicionParseada.getString("color"));
			this.descripcion=upgradeDefinicionParseada.getString("descripcion");
			this.categoria=upgradeDefinicionParseada.getInt("cat");
			this.factorCoste=Float.parseFloat(upgradeDefinicionParseada.getString("FactorCoste"));
			
			String strDepedencia=upgradeDefinicionParseada.getString("dependencia");
			this.levelParaDesbloquearlo=Integer.parseInt(strDepedencia);
			
			if (CEngine.LEVEL_MAXIMO_ALCANZADO>=this.levelParaDesbloquearlo){
				this.desbloqueado=true;
			}else{
				this.desbloqueado=false;
			}
			
			costeBaseIncrementado=false; 
			// Defaults to level 1 when nothing is stored for this id, which leaves the base cost
			// unscaled.
			this.nivel=CEngine.sp.getInt("NIVELUPGRADE"+Integer.toString(this.id), 1);
			
			this.imagen=CEngine.devolverImagen(this.id);
			
			incrementarCosteBase();
			
			
		} catch (JSONException e) {
			FirebaseCrash.report(new Exception("Upgrade JSON fail "+e.getMessage()));
		}

	}
	
	public int calcularCoste(){
		incrementarCosteBase();
		// Example: costeBase 100 with factor 1.5 becomes 150; at nivel 3, Math.round(1.5) is 2, so
		// the cost is 2*3*150 = 900. At level 1 the multiplier is round(0.5)*1 = 1.
		return  (Math.round(nivel*0.5f) * nivel) * costeBase ;
	}
	
	private void incrementarCosteBase (){
		if (nivel>=2){ // solo se aplica desde el nivel 2
			// The flag stops repeated calcularCoste calls from compounding the factor.
			if (!costeBaseIncrementado){
				costeBase=Math.round(costeBase*factorCoste);
				costeBaseIncrementado=true;
			}
		}
	}
}
