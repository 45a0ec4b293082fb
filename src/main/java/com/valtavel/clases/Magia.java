/*
 * Builds a spell entry from a JSON object. It reads ID, Nombre and Descripcion, fixes nivel at 5,
 * takes imagen as an int from GestorMagia, and takes the unlock level from the Config constant
 * that matches the spell's type. Any exception, whether from the JSON or elsewhere, is reported to
 * FirebaseCrash, and the fields not yet set keep their defaults.
 */
package com.valtavel.clases;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.google.firebase.crash.FirebaseCrash;
import com.fenredex.game.gestores.GestorMagia;
import com.valtavel.motor.Config;

import org.json.JSONObject;

//miniclase que carga los datos de las magias desde el json y les asigna una imagen mediante un gestor de texturas
public class Magia {
    public int tipo;
    public String nombre;
    public String descripcion;
    public int imagen;
    public Drawable drawableImagen;
    public Bitmap bitmapImagen;
    /**
     * Stays 0 for any type outside the four cases.
     */
    public int nivelADesbloquear = 0;
    public int nivel;

    public Magia(JSONObject jobject, Context ctx) {

        try {
            tipo = jobject.getInt("ID");
            nombre = jobject.getString("Nombre");
            descripcion = jobject.getString("Descripcion");
            // Always 5, whatever the JSON holds.
            nivel = 5;

            GestorMagia gm = new GestorMagia();
            imagen = gm.devolverTexturaMagiaFueraDelJuego(tipo);

            switch (tipo) {
                case GestorMagia.TIPO_RAYO:
                    nivelADesbloquear = Config.LVL_DESBLOQUEO_SLOT1;
                    break;

                case GestorMagia.TIPO_FUEGO:
                    nivelADesbloquear = Config.LVL_DESBLOQUEO_SLOT2;
                    break;

                case GestorMagia.TIPO_HIELO:
                    nivelADesbloquear = Config.LVL_DESBLOQUEO_SLOT3;
                    break;

                case GestorMagia.TIPO_VIENTO:
                    nivelADesbloquear = Config.LVL_DESBLOQUEO_WIND_MAGIA;
                    break;
            }

        } catch (Exception e) {
            FirebaseCrash.report(new Exception("Magia JSON fail " + e.getMessage()));
        }
    }
}
