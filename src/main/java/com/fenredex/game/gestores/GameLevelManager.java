/*
 * Builds the enemy groups of a level, then turns them into enemy objects with staggered launch
 * times. organizarEnemigosEnFuncionDelNivel must run first. It replaces grupos with one fixed
 * tutorial group, with groups parsed from a per-level JSON string resource, or with random groups
 * drawn from weighted schemes. inicializarEnemigos then walks grupos in order and gives each enemy
 * a launch counter that grows by its group's delays. One Random instance feeds both the scheme
 * choice and the random enemy ids.
 */
package com.fenredex.game.gestores;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.valtavel.motor.AnalyticsApplication;
import com.valtavel.motor.CEngine;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.crash.FirebaseCrash;
import com.fenredex.REngine;
import com.fenredex.clases.Grupo;
import com.fenredex.game.clases.Enemigos.Enemigo1;
import com.fenredex.game.clases.Enemigos.Enemigo2;
import com.fenredex.game.clases.Enemigos.Enemigo3;
import com.fenredex.game.clases.Enemigos.Enemigo4;
import com.fenredex.game.clases.Enemigos.Enemigo5;
import com.fenredex.game.clases.Enemigos.Enemigo6;
import com.fenredex.game.clases.Enemigos.Enemigo7;
import com.fenredex.game.clases.superclases.Enemigo;
import com.fenredex.game.clases.superclases.EnemigoGeneral;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

public class GameLevelManager {
    /**
     * Upper bound on the number of random groups per level.
     */
    private final int totalEsquemas = 6;
    //lo usamos para poder tener un contador del total de enemigos
    public int totalEnemigos = 0, idLevel;
    /**
     * Shared with EsquemaGeneradorGrupos, which draws its scheme, sizes and delays from it.
     */
    public Random random;
    private Context ctx;
    public List<Grupo> grupos;
    int siguienteGrupo = 0;
    private int contador = 0;
    private Grupo grupoActual;
    public boolean tutorial = false;


    public GameLevelManager(Context _ctx) {
        ctx = _ctx;
        grupos = new ArrayList<>();
        random = new Random();
    }

    public GameLevelManager(Context _ctx, boolean _tutorial) {
        ctx = _ctx;
        grupos = new ArrayList<>();
        random = new Random();
        tutorial = _tutorial;
    }

    /**
     * Tutorial mode wins over the level number. Otherwise levels above 45 get random groups,
     * unless CEngine.DEBUG is set, which forces the JSON path.
     */
    public void organizarEnemigosEnFuncionDelNivel() {
        if (!tutorial) {

            //si el nivel es mayor de 45, se generan los enemigos de forma aleatoria
            if (REngine.NIVEL_ESCENARIO > 45 && !CEngine.DEBUG) {
                organizarEnemigosAutomaticamente();
            } else {//por el contrario si es 45 hacia abajo, usamos el ESTATICO desde los JSONs
                organizarEnemigosDesdeJSON();
            }
        } else {
            organizarEnemigosTutorial();
        }
    }

    /**
     * Three type-1 enemies 1000 apart, followed by a 1000 gap.
     */
    private void organizarEnemigosTutorial() {
        grupos = new ArrayList<>();
        Grupo grupo = new Grupo();
        grupo.enemigosNumeroString = new String[3];
        grupo.enemigosNumeroString[0] = Integer.toString(1);
        grupo.enemigosNumeroString[1] = Integer.toString(1);
        grupo.enemigosNumeroString[2] = Integer.toString(1);
        grupo.delaySalida = 1000;
        grupo.delaySiguienteGrupo = 1000;
        grupos.add(grupo);
    }

    private void organizarEnemigosAutomaticamente() {

        //los grupos se componen de enemigos en orden random;
        //LEVEL_MAXIMO_ALCANZADO/25 + 1, asi cada 25 levels, aparecera 1 grupo mas.
        int cantidadGrupos = (CEngine.LEVEL_MAXIMO_ALCANZADO / 25) + 1;

        //no se hacen mas grupos que esquemas
        if (cantidadGrupos > totalEsquemas) {
            cantidadGrupos = totalEsquemas;
        }
        grupos = new ArrayList<>();
        String[] enemigosString;
        EsquemaGeneradorGrupos esquema;
        for (int a = 0; a < cantidadGrupos; a++) {
            Grupo grupo = new Grupo();
            esquema = new EsquemaGeneradorGrupos();
            enemigosString = new String[esquema.enemigos];
            String enemigo = "";
            for (int b = 0; b < esquema.enemigos; b++) {
                // Only schemes 3 and 4 turn random ids off; every other scheme draws each enemy
                // independently from 1 to 6.
                if (esquema.enemigosAlaatorios) {
                    //obtiene el numero del enemigo desde el 1 al 6 ambos inclusive
                    enemigo = Integer.toString(random.nextInt(6) + 1);
                } else {
                    switch (esquema.tipo) {
                        //el tipo 3 es COMANDODOR, el tipo 4 es INVASION
                        case 3:
                            //todo el grupo repite el enemigo elegido al principio
                            if (b == 0) {
                                enemigo = Integer.toString(random.nextInt(6) + 1);

                            }
                            break;
                        case 4://invasion
                            enemigo = "1";
                            break;
                    }
                }
                enemigosString[b] = enemigo;
            }
            grupo.enemigosNumeroString = enemigosString;
            grupo.delaySalida = esquema.delayEntreEnemigos;
            grupo.delaySiguienteGrupo = esquema.delayGrupos;
            // a equals the current size, so this appends in order.
            grupos.add(a, grupo);

        }
    }

    private void comprobacionPetada() {

        if (REngine.NIVEL_ESCENARIO > 45 && REngine.NIVEL_ESCENARIO < 1) {
            enviarValoresPetada();
        }
    }

    /**
     * ctx must be an Activity whose Application is an AnalyticsApplication, or the casts throw.
     * Sends an "Error" event whose action is the level number.
     */
    private void enviarValoresPetada() {
        AnalyticsApplication application = (AnalyticsApplication) ((Activity) ctx).getApplication();
        Tracker mTracker = application.getDefaultTracker();
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory("Error")
                .setAction(Integer.toString(REngine.NIVEL_ESCENARIO))
                .build());
    }

    /**
     * Reads the string resource named json_nivel_ plus the level number. A failed lookup is logged
     * and reported, and parsing then runs on whatever json holds. Any parse failure is reported
     * and leaves grupos with the groups added before it.
     */
    private void organizarEnemigosDesdeJSON() {
        grupos = new ArrayList<>();
        String json = "";
        try {
            json = ctx.getString(ctx.getResources()
                    .getIdentifier("json_nivel_" + REngine.NIVEL_ESCENARIO, "string", ctx.getPackageName()));
        } catch (Exception e) {
            enviarValoresPetada();
            FirebaseCrash.report(new Exception("organizarEnemigosDesdeJSON Not Found fail " + Integer.toString(REngine.NIVEL_ESCENARIO) + "  " + e.getMessage()));
            Log.e("PETADA", "HA PETADO EL organizarEnemigosDesdeJSON con valor de esccanrio: " + REngine.NIVEL_ESCENARIO);
        }
        try {

            JSONObject jsonObject = new JSONObject(json);


            idLevel = jsonObject.getInt("IDLevel");
            JSONArray gruposJson = jsonObject.getJSONArray("grupos");

            for (int a = 0; a < gruposJson.length(); a++) {
                JSONObject grupoJson = gruposJson.getJSONObject(a);
                Grupo grupo = new Grupo();
                String enemigos = grupoJson.getString("enemigos");
                // The enemigos field is a pipe-separated list of ids, so "1|2|3" yields three
                // entries.
                grupo.enemigosNumeroString = enemigos.split("\\|");
                grupo.delaySalida = grupoJson.getInt("DelaySalida");
                grupo.delaySiguienteGrupo = grupoJson.getInt("DelaySiguienteGrupo");
                grupos.add(a, grupo);
            }

        } catch (Exception e) {
            FirebaseCrash.report(new Exception("organizarEnemigosDesdeJSON JSON fail " + Integer.toString(REngine.NIVEL_ESCENARIO) + "  " + e.getMessage()));
        }
    }


    /**
     * Returns an empty array if nothing has filled grupos. Each enemy takes contadorParaLanzarlo
     * from a running total. With delaySalida 100, delaySiguienteGrupo 500 and ids "1|3", the two
     * launch at 0 and 100, and the next group starts at 700. The array length is stored in
     * REngine.TOTAL_MONEDAS.
     */
    public Enemigo[] inicializarEnemigos() {
        List<EnemigoGeneral> listaEnemigos = new ArrayList<>();

        int contadorParaLanzar = 0;


        int cantidadEnemigosTotales = 0;
        EnemigoGeneral enemigo = null;
        EnemigoGeneral eneTemp = null;
        Grupo grupi;
        for (int a = 0; a < grupos.size(); a++) {
            grupi = grupos.get(a);

            for (String enemigoId : grupi.enemigosNumeroString) {
                // Ids arrive as strings, and a non-numeric one makes parseInt throw.
                switch (Integer.parseInt(enemigoId)) {
                    case 1:
                        enemigo = new Enemigo1();
                        break;
                    // Id 2 adds two enemies: Enemigo2(true) at the current counter, then
                    // Enemigo2(false) one delaySalida later, and both count toward the total.
                    case 2:
                        eneTemp = new Enemigo2(true);
                        eneTemp.contadorParaLanzarlo = contadorParaLanzar;
                        contadorParaLanzar += grupi.delaySalida;
                        listaEnemigos.add(cantidadEnemigosTotales, eneTemp);
                        cantidadEnemigosTotales++;
                        enemigo = new Enemigo2(false);
                        break;
                    case 3:
                        enemigo = new Enemigo3();
                        break;
                    case 4:
                        enemigo = new Enemigo4();
                        break;
                    case 5:
                        enemigo = new Enemigo5();
                        break;
                    case 6:
                        enemigo = new Enemigo6();
                        break;
                    case 7:
                        enemigo = new Enemigo7();
                        break;
                }

                enemigo.contadorParaLanzarlo = contadorParaLanzar;
                contadorParaLanzar += grupi.delaySalida;
                listaEnemigos.add(cantidadEnemigosTotales, enemigo);
                cantidadEnemigosTotales++;
            }
            // The gap to the next group is added after the last enemy's own delaySalida, so groups
            // are separated by both.
            contadorParaLanzar += grupi.delaySiguienteGrupo;
        }
        //convertimos las listas en arrays.
        Enemigo[] enemigos = listaEnemigos.toArray(new Enemigo[listaEnemigos.size()]);
        REngine.TOTAL_MONEDAS = enemigos.length;
        return enemigos;
    }

    //esta clase se usara para generar los grupos de forma aleatoria
    private class EsquemaGeneradorGrupos {

        /**
         * enemigos is the group size and tipo the scheme number; the two delays become delaySalida
         * and delaySiguienteGrupo.
         */
        public int enemigos, tipo, delayEntreEnemigos, delayGrupos;
        public boolean enemigosAlaatorios = true;

        /**
         * Weighted choice on 0..99: 90-99 gives scheme 4, 80-89 scheme 3, 58-79 scheme 0, 36-57
         * scheme 1, 14-35 scheme 2 and 0-13 scheme 5. So schemes 4 and 3 get 10% each, schemes 0,
         * 1 and 2 get 22% each, and scheme 5 gets 14%.
         */
        EsquemaGeneradorGrupos() {
            int porcentajeAleatorio = random.nextInt(100);
            int numero;
            if (porcentajeAleatorio >= 90) {
                numero = 4;
            } else if (porcentajeAleatorio >= 80) {
                numero = 3;
            } else if (porcentajeAleatorio >= 58) {
                numero = 0;
            } else if (porcentajeAleatorio >= 36) {
                numero = 1;
            } else if (porcentajeAleatorio >= 14) {
                numero = 2;
            } else {
                numero = 5;
            }
            tipo = numero;

            Log.e("BALANCEO", Integer.toString(numero) + "   Eskema usado");
            switch (numero) {
                case 0:
                    // nextInt(n) + k yields k to k+n-1: 12 to 17 enemies, 50 to 89 between enemies
                    // and 400 to 499 before the next group.
                    enemigos = random.nextInt(6) + 12;
                    delayEntreEnemigos = random.nextInt(40) + 50;
                    delayGrupos = random.nextInt(100) + 400;
                    break;
                case 1:
                    enemigos = random.nextInt(4) + 10;
                    delayEntreEnemigos = random.nextInt(60) + 90;
                    delayGrupos = random.nextInt(150) + 450;
                    break;
                case 2:
                    enemigos = random.nextInt(4) + 9;
                    delayEntreEnemigos = random.nextInt(50) + 190;
                    delayGrupos = random.nextInt(100) + 600;
                    break;
                case 3://comandodor
                    enemigos = random.nextInt(3) + 6;
                    delayEntreEnemigos = 140;
                    delayGrupos = 480;
                    enemigosAlaatorios = false;
                    break;
                case 4:

                    // A dense wave of 30 type-1 enemies only 20 apart.
                    enemigos = 30;
                    delayEntreEnemigos = 20;
                    delayGrupos = 400;
                    enemigosAlaatorios = false;
                    break;
                case 5:
                    enemigos = random.nextInt(4) + 4;
                    delayEntreEnemigos = 20;
                    delayGrupos = 650;
                    break;
            }
            //si tiene mana infinito, habrá más enemigos
            if (GestorMagia.MANA_INFINITO) {
                enemigos += 4;
            }
            //si es 0 magia, habrá menos enemigos
            if (GestorMagia.SIN_MANA) {
                enemigos -= 3;
            }
        }
    }
}
