/*
 * Builds a shop skill from a JSON object. The skill is marked unlocked when
 * CEngine.LEVEL_MAXIMO_ALCANZADO has reached its dependencia level, and its saved level is read
 * from CEngine.sp with a default of 1. calcularCoste then prices the current level:
 * ShopActivity.TIPO_TALENTS uses one formula, and other types use a scaled formula rounded down to
 * tens.
 */
package com.valtavel.clases;

import com.valtavel.cubegame.ShopActivity;
import com.valtavel.motor.CEngine;
import com.google.firebase.crash.FirebaseCrash;

import org.json.JSONObject;

public class Skill {
    public int id;
    public String nombre;
    public String descripcion;
    public int costeBase;
    public int nivel;
    public boolean desbloqueado;
    public int maxLvl;
    public float factorCoste;
    public int tipo;
    public int levelParaDesbloquearlo;
    public int posicion;

    public Skill(JSONObject jO, int _tipo) {

        try {
            id = jO.getInt("ID");
            costeBase = jO.getInt("Coste");
            maxLvl = jO.getInt("MaxLvl");
            nombre = jO.getString("Nombre");
            descripcion = jO.getString("Descripcion");
            factorCoste = Float.parseFloat(jO.getString("FactorCoste"));
            tipo = _tipo;
            String strDepedencia = jO.getString("dependencia");
            // The dependencia value is a string holding the unlock level.
            levelParaDesbloquearlo = Integer.parseInt(strDepedencia);

            // Set once, from the maximum level reached at construction time.
            if (CEngine.LEVEL_MAXIMO_ALCANZADO >= levelParaDesbloquearlo) {
                desbloqueado = true;
            } else {
                desbloqueado = false;
            }

            nivel = CEngine.sp.getInt("NIVELUPGRADESKILLERO" + tipo + id, 1);


        } catch (Exception e) {
            FirebaseCrash.report(new Exception("Skill JSON fail " + e.getMessage()));
        }

    }

    public int calcularCoste() {
        int coste = 0;
        if (tipo == ShopActivity.TIPO_TALENTS) {
            // For example, level 3 with a base of 100 and a factor of 1.5 costs 450.
            coste = Math.round(nivel * costeBase * factorCoste);
        } else {
            int factorEscala = Math.round(nivel * 0.5f * factorCoste);
            if (factorEscala < 1) factorEscala = 1;
            // For example, level 3 with a factor of 1.5 and a base of 17: round(2.25) gives 2, 2 ×
            // 51 = 102, and rounding down to tens gives 100.
            coste = ((factorEscala * (nivel * costeBase)) / 10) * 10;
        }
        return coste;
    }
}
