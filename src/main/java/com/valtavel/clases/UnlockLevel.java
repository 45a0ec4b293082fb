/*
 * Parses a JSON level-unlock definition into an id, the level that triggers it, and the popup text
 * and title inherited from MostrarPopUp. It then restores from CEngine.sp whether the popup was
 * already shown, and mostradoPorPrimeraVez sets that flag in memory and writes it back through
 * CEngine.editor.
 */
package com.valtavel.clases;

import com.valtavel.motor.CEngine;
import com.valtavel.superclases.MostrarPopUp;
import com.google.firebase.crash.FirebaseCrash;
import com.suduck.upgradethegame.R;

import org.json.JSONException;
import org.json.JSONObject;

public class UnlockLevel extends MostrarPopUp {
	public int id;
	public int lvlDesbloqueo;
	public boolean mostrado=false;
	
	public UnlockLevel(String upgradeJSON) { 
		
		this.nombreDesbloqueo= CEngine.ctx.getString(R.string.mejora_desbloqueada);
		
		JSONObject unlockLevelDefinicion;
		try {
			unlockLevelDefinicion = new JSONObject(upgradeJSON);
			this.id=unlockLevelDefinicion.getInt("id");
			this.lvlDesbloqueo=unlockLevelDefinicion.getInt("Level");
			this.texto=unlockLevelDefinicion.getString("texto");
			this.title=unlockLevelDefinicion.getString("title");
			
			// The key is the prefix plus the id, so id 3 reads "UNLOCKMOSTRADO3"; the flag is
			// false when nothing is stored.
			this.mostrado=CEngine.sp.getBoolean("UNLOCKMOSTRADO"+Integer.toString(this.id), false);
			
		} catch (JSONException e) {
			FirebaseCrash.report(new Exception("UnlockLevel JSON fail "+e.getMessage()));  
		}
		
		
	}
	
	public void mostradoPorPrimeraVez(){
		this.mostrado=true;
		CEngine.editor.putBoolean("UNLOCKMOSTRADO"+Integer.toString(this.id), true);
		CEngine.editor.commit();
	}
}
