/*
 * Checks how GameLevelManager turns a stage number into enemy groups and enemies. Each test sets
 * REngine.NIVEL_ESCENARIO and calls organizarEnemigosEnFuncionDelNivel to fill grupos. Only after
 * that does it call inicializarEnemigos, which expands those groups into Enemigo objects that
 * carry launch counters.
 */
package com.fenredex.game.gestores;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.fenredex.REngine;
import com.fenredex.clases.Grupo;
import com.fenredex.game.clases.Enemigos.Enemigo2;
import com.fenredex.game.clases.superclases.Enemigo;
import com.valtavel.Anfitrion;
import com.valtavel.motor.CEngine;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class GameLevelManagerTest {

    private GameLevelManager gm;

    @Before
    public void preparar() {
        // Engine statics outlive a test, so they are cleared and CEngine is initialised again
        // before a new manager reads the current preferences.
        Anfitrion.reiniciarMotor();
        Context app = RuntimeEnvironment.getApplication();
        CEngine.Inicializar(app);
        CEngine.DEBUG = false;
        GestorMagia.MANA_INFINITO = GestorMagia.SIN_MANA = false;
        gm = new GameLevelManager(app);
    }

    @Test
    public void unNivelDesdeSuJSON() {
        REngine.NIVEL_ESCENARIO = 8; // "3|3|3|3" then "1|2|2|1|1", 208 apart, 652 between groups
        gm.organizarEnemigosEnFuncionDelNivel();
        Enemigo[] e = gm.inicializarEnemigos();
        // Each 2 in the second group is expected as two consecutive enemies, so that group's five
        // ids become seven entries.
        int[] tipos = {3, 3, 3, 3, 1, 2, 2, 2, 2, 1, 1};
        assertEquals(tipos.length, e.length);
        // One coin is counted per enemy, so the coin total equals the enemy count, 11.
        assertEquals(tipos.length, REngine.TOTAL_MONEDAS);
        for (int i = 0; i < tipos.length; i++) {
            assertEquals(tipos[i], e[i].tipo);
            // Enemies in a group leave 208 apart, and the second group starts 652 after the slot a
            // fifth enemy of the first would take. So e[3] leaves at 624, e[4] at 4*208+652 = 1484
            // and e[10] at 1484+6*208 = 2732.
            int salida = i < 4 ? 208 * i : 4 * 208 + 652 + 208 * (i - 4);
            assertEquals(salida, e[i].contadorParaLanzarlo);
        }
        // The two enemies made from one 2 are one left-side and one right-side Enemigo2.
        assertTrue(((Enemigo2) e[5]).isLeft);
        assertFalse(((Enemigo2) e[6]).isLeft);
    }

    /** Scheme of a random group (GameLevelManager.EsquemaGeneradorGrupos), or -1. */
    private static int esquema(Grupo g) {
        // A group is classified by its size n, its exit delay s and its next-group delay d. The s
        // ranges keep the schemes apart, and so do the n ranges where s values coincide, so the
        // order of the checks does not change the result. Every id must be a digit from 1 to 6,
        // else the result is -1.
        int n = g.enemigosNumeroString.length, s = g.delaySalida, d = g.delaySiguienteGrupo;
        Set<String> ids = new HashSet<>(Arrays.asList(g.enemigosNumeroString));
        for (String id : ids) if (!id.matches("[1-6]")) return -1;
        if (n >= 12 && n <= 17 && s >= 50 && s <= 89 && d >= 400 && d <= 499) return 0;
        if (n >= 10 && n <= 13 && s >= 90 && s <= 149 && d >= 450 && d <= 599) return 1;
        if (n >= 9 && n <= 12 && s >= 190 && s <= 239 && d >= 600 && d <= 699) return 2;
        // Scheme 3 repeats a single enemy type, and scheme 4 is exactly thirty enemies of type 1.
        if (n >= 6 && n <= 8 && s == 140 && d == 480 && ids.size() == 1) return 3;
        if (n == 30 && s == 20 && d == 400 && ids.equals(new HashSet<>(Arrays.asList("1")))) return 4;
        if (n >= 4 && n <= 7 && s == 20 && d == 650) return 5;
        return -1;
    }

    @Test
    public void porEncimaDe45SeGeneraAlAzarDentroDeSusEsquemas() {
        REngine.NIVEL_ESCENARIO = 60;
        Set<Integer> vistos = new HashSet<>();
        for (int semilla = 0; semilla < 40; semilla++) {
            // Even seeds cap the reached level at 60 and odd seeds at 200; the next assertion ties
            // these caps to 3 and 6 groups.
            CEngine.LEVEL_MAXIMO_ALCANZADO = semilla % 2 == 0 ? 60 : 200;
            gm.random = new Random(semilla);
            gm.organizarEnemigosEnFuncionDelNivel();
            assertEquals(semilla % 2 == 0 ? 3 : 6, gm.grupos.size());
            for (Grupo g : gm.grupos) {
                int e = esquema(g);
                assertTrue(Arrays.toString(g.enemigosNumeroString) + " " + g.delaySalida, e >= 0);
                vistos.add(e);
            }
        }
        // Across the 40 seeded runs, each of the six schemes must turn up at least once.
        assertEquals(6, vistos.size());
    }

    @Test
    public void cadaNivelJsonSeLeeYTraeLosEnemigosPorOrden() {
        List<Integer> orden = new ArrayList<>();
        for (int n = 1; n <= 45; n++) {
            REngine.NIVEL_ESCENARIO = n;
            gm.organizarEnemigosEnFuncionDelNivel();
            assertEquals(n, gm.idLevel);
            assertFalse(gm.grupos.isEmpty());
            for (Grupo g : gm.grupos) {
                assertTrue(g.delaySalida > 0 && g.delaySiguienteGrupo > 0);
                for (String id : g.enemigosNumeroString) {
                    int tipo = Integer.parseInt(id);
                    assertTrue("nivel " + n, tipo >= 1 && tipo <= 7);
                    // Types are recorded on first appearance, so the final check requires new
                    // enemy types to first show up in order 1 to 7 as the levels rise.
                    if (!orden.contains(tipo)) orden.add(tipo);
                }
            }
            assertTrue(gm.inicializarEnemigos().length > 0);
        }
        assertEquals(Arrays.asList(1, 2, 3, 4, 5, 6, 7), orden);
        // Nothing may be logged under the FirebaseCrash tag while any of the 45 levels is read.
        assertTrue(ShadowLog.getLogsForTag("FirebaseCrash").isEmpty());
    }
}
