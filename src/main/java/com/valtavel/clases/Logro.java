/*
 * Represents one achievement parsed from a JSON string, with its level, progress and unlocked flag
 * kept in CEngine.sp under keys that end in its id. A level-based achievement carries up to three
 * limits separated by "|". ponerLimite picks the limit for the current level and actualizarTexto
 * writes it into the description. desbloquear either marks the achievement done and saves that, or
 * raises the level and moves to the next limit; either way it returns the reward computed before
 * the change. title, texto, nombreDesbloqueo and recompensa are assigned here but are inherited
 * from MostrarPopUp.
 */
package com.valtavel.clases;

import com.valtavel.motor.CEngine;
import com.valtavel.motor.DEngine;
import com.valtavel.superclases.MostrarPopUp;
import com.google.firebase.crash.FirebaseCrash;
import com.suduck.upgradethegame.R;

import org.json.JSONException;
import org.json.JSONObject;

public class Logro extends MostrarPopUp {

    public String nombre;
    public String idGoogle;
    public boolean desbloqueado = false;
    public boolean esDeNiveles = true;
    public int nivel = 1;
    public int recompensaBase, completado;
    public int id;
    String[] limiteString;
    String textoRaw;
    public int limite;

    /**
     * A JSONException is reported to FirebaseCrash. Fields read before the bad key keep their
     * values, and the rest keep their defaults.
     */
    public Logro(String json) {
        nombreDesbloqueo = CEngine.ctx.getString(R.string.logro_desbloqueado);

        try {
            JSONObject o = new JSONObject(json);
            id = o.getInt("id");
            nombre = o.getString("nombre");
            title = nombre;
            esDeNiveles = o.getBoolean("esDeNiveles");
            nivel = CEngine.sp.getInt("LOGRODESBLOQUEefdfererADOTE" + Integer.toString(id), 1);
            recompensaBase = o.getInt("recompensa");
            // Computed after the stored level has been read, so the reward matches that level.
            calcularRecompensa();
            desbloqueado = CEngine.sp.getBoolean("LOGRODESBLOQUEADOTE" + Integer.toString(id), false);
            completado = CEngine.sp.getInt("LOGROCOMPELTADOJAR" + Integer.toString(id), 0);
            textoRaw = o.getString("descripcion");
            if (esDeNiveles) {
                // A value such as "10|50|100" gives the limits for levels 1, 2 and 3.
                limiteString = o.getString("limite").split("\\|");
                ponerLimite();
                actualizarTexto();
                completado = CEngine.sp.getInt("LOGROCOMPELTADOJAR" + Integer.toString(id), 0);
                desbloqueado = CEngine.sp.getBoolean("LOGRODESBLOQUEADOTE" + Integer.toString(id), false);
            } else {
                texto = textoRaw;
                // Here the whole value is one number.
                limite = Integer.parseInt(o.getString("limite"));
            }
            if (o.has("idgoogle"))
                idGoogle = o.getString("idgoogle");
        } catch (JSONException e) {
            FirebaseCrash.report(new Exception("Logro JSON fail " + e.getMessage()));
        }
    }


    private void actualizarTexto() {
        // With limite 50, "Kill {0}" becomes "Kill 50".
        texto = textoRaw.replace("{0}", Integer.toString(limite));
    }

    private void ponerLimite() {
        // Level 4 has no limit of its own and reuses the third one; level 2, for example, reads
        // index 1.
        if (nivel == 4) {
            limite = Integer.parseInt(limiteString[2]);
        } else {
            limite = Integer.parseInt(limiteString[nivel - 1]);
        }

        actualizarTexto();
    }


    public int desbloquear() {

        // Taken before the level changes: with a base of 10, level 2 returns 40, while the next
        // level would pay 60.
        int recompensa = calcularRecompensa();


        if (!esDeNiveles || (esDeNiveles && nivel >= 4)) {
            desbloqueado = true;
            DEngine.editor.putBoolean("LOGRODESBLOQUEADOTE" + Integer.toString(id), true);
            DEngine.editor.commit();
        } else {
            aumentarNivel();
            ponerLimite();
        }

        return recompensa;
    }

    public void aumentarNivel() {
        nivel++;
        // Refreshes recompensa for the new level, ready for the next popup.
        calcularRecompensa();
        CEngine.editor.putInt("LOGRODESBLOQUEefdfererADOTE" + Integer.toString(id), nivel);
        CEngine.editor.commit();
    }

    private int calcularRecompensa() {
        recompensa = recompensaBase * (nivel * 2);
        return recompensa;
    }
}
