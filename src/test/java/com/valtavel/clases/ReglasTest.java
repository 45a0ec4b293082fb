/*
 * Reads the game's JSON string arrays through the real model classes and checks the numbers
 * derived from them. Each test first resets the static engine and initialises CEngine with a fresh
 * Activity. Upgrade, Skill and Logro read their levels from CEngine's shared preferences while
 * they are built or paid, so the tests write those keys through CEngine.editor and then build new
 * objects to see the effect. The last test also checks how the arrays fit together, such as magic
 * unlock levels against unlock entries and planet level ranges.
 */
package com.valtavel.clases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.res.Resources;
import android.view.ViewStub;

import com.fenredex.select.PlanetSelectRenderer;
import com.fenredex.select.clases.Planeta;
import com.suduck.upgradethegame.R;
import com.valtavel.Anfitrion;
import com.valtavel.cubegame.LevelSelectActivity;
import com.valtavel.motor.CEngine;
import com.valtavel.motor.Config;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/** Cost, reward and unlock rules that rest on the JSON arrays, and every array entry read by its own reader. */
@RunWith(RobolectricTestRunner.class)
public class ReglasTest {

    private Activity act;
    private Resources res;

    @Before
    public void preparar() {
        // The engine's state is static, so it is reset before building the Activity and
        // initialising CEngine; otherwise levels and achievements from an earlier test would leak
        // in.
        Anfitrion.reiniciarMotor();
        act = Robolectric.buildActivity(Activity.class).setup().get();
        res = act.getResources();
        CEngine.Inicializar(act);
    }

    /**
     * Builds one Skill from entry pos of a string array, passing tipo, which picks the cost
     * formula and the preference key the level is read from.
     */
    private Skill skill(int array, int pos, int tipo) throws Exception {
        return new Skill(new JSONObject(res.getStringArray(array)[pos]), tipo);
    }

    @Test
    public void costesDeUpgradesYSkills() throws Exception {
        String json = res.getStringArray(R.array.upgradesS)[3]; // coste 60, FactorCoste 1.5, dependencia 2
        Upgrade u = new Upgrade(json);
        assertEquals(60, u.calcularCoste());
        assertFalse(u.desbloqueado);
        // Unlocking is computed in the constructor, so the upgrade is rebuilt after raising the
        // best level to its dependencia (2) and storing level 3.
        CEngine.LEVEL_MAXIMO_ALCANZADO = 2;
        CEngine.editor.putInt(CEngine.SP_NIVEL + 3, 3).commit();
        u = new Upgrade(json);
        assertTrue(u.desbloqueado);
        assertEquals(2 * 3 * 90, u.calcularCoste());
        // A second call gives the same 540, so computing the cost does not change the upgrade.
        assertEquals(540, u.calcularCoste());

        // Shop skills: round(nivel*0.5*factor) * nivel * Coste, down to a multiple of 10.
        assertEquals(300, skill(R.array.Skills_vidas, 0, 3).calcularCoste());
        // Talents (tipo -2): round(nivel * Coste * factor).
        assertEquals(60, skill(R.array.Skills_reinicio, 5, -2).calcularCoste());
        // Each skill level key is tipo followed by id: tipo 3 with id 0 gives "30", and tipo -2
        // with id 5 gives "-25"; both are set to level 3.
        CEngine.editor.putInt(CEngine.SP_NIVEL_SKILL + "30", 3).putInt(CEngine.SP_NIVEL_SKILL + "-25", 3).commit();
        assertEquals(2 * 3 * 300, skill(R.array.Skills_vidas, 0, 3).calcularCoste());
        // The talent cost grows linearly with level: 60 at level 1 becomes 3 × 60 = 180 at level
        // 3.
        assertEquals(180, skill(R.array.Skills_reinicio, 5, -2).calcularCoste());
        Skill barata = new Skill(new JSONObject("{\"ID\":9,\"Coste\":15,\"MaxLvl\":3,\"Nombre\":\"x\","
                + "\"Descripcion\":\"x\",\"FactorCoste\":\"0.5\",\"dependencia\":\"1\"}"), 0);
        // A cheap skill with Coste 15 and factor 0.5 must still cost 10.
        assertEquals(10, barata.calcularCoste());
    }

    @Test
    public void logrosPorNivelesYPagoUnaSolaVez() {
        LogrosManager lm = CEngine.lm;
        // The asserts show the pattern: each tier crossed pays recompensa (50) times its order,
        // which gives 50, 100 and 150, and then 200 on the final unlock.
        Logro ext = lm.logros[0]; // 50|500|5000, recompensa 25
        assertEquals(50, ext.limite);
        assertEquals(50, ext.recompensa);
        assertEquals("Kill 50 enemies.", ext.texto);
        // 49 of 50 crosses nothing, so it pays 0; the next single kill reaches the limit.
        assertEquals(0, lm.aumentarLogro(0, 49, null));
        assertEquals(25 * 2, lm.aumentarLogro(0, 1, null));
        assertEquals(2, ext.nivel);
        assertEquals(500, ext.limite);
        // Both the reached tier and the progress count are stored in preferences, so a rebuilt
        // manager resumes from them.
        assertEquals(2, CEngine.sp.getInt("LOGRODESBLOQUEefdfererADOTE0", 0));
        assertEquals(50, CEngine.sp.getInt("LOGROCOMPELTADOJAR0", 0));
        assertEquals(0, lm.aumentarLogro(0, 400, null));
        assertEquals(25 * 4, lm.aumentarLogro(0, 50, null));
        // One jump of 4500 brings progress to 5000 and crosses the third limit in a single call.
        assertEquals(25 * 6, lm.aumentarLogro(0, 4500, null));
        assertEquals(4, ext.nivel);
        assertEquals(5000, ext.limite);
        // At the last tier, extra progress pays nothing until desbloquear is called.
        assertEquals(0, lm.aumentarLogro(0, 1000, null));
        assertEquals(25 * 8, ext.desbloquear());
        assertTrue(ext.desbloqueado);
        assertTrue(CEngine.sp.getBoolean("LOGRODESBLOQUEADOTE0", false));

        // Achievement 11 unlocks on its first increment and pays 200 at once.
        assertEquals(100 * 2, lm.aumentarLogro(11, 1, null));
        assertTrue(lm.logros[11].desbloqueado);
        assertEquals(0, lm.aumentarLogro(11, 1, null));
        // A freshly built manager reads the unlock back from preferences, so the reward is never
        // paid twice.
        assertEquals(0, new LogrosManager(act, true).aumentarLogro(11, 1, null));
    }

    @Test
    public void cadaEntradaDeLosArraysSeLee() throws Exception {
        String[] ups = res.getStringArray(R.array.upgradesS);
        assertEquals(46, ups.length);
        for (int i = 0; i < ups.length; i++) {
            Upgrade u = new Upgrade(ups[i]);
            assertEquals(i, u.id);
            assertTrue(u.categoria >= 0 && u.categoria <= 3 && u.maxlvl >= 2 && u.factorCoste >= 1);
            assertNotNull(u.descripcion);
        }

        int[] arrays = {R.array.Skills_recolector, R.array.Skills_cubo, R.array.Skills_magia, R.array.Skills_vidas,
                R.array.Skills_reinicio};
        // tipos and cuantas line up with arrays by index: for example, Skills_vidas is read with
        // tipo 3 and must hold 3 entries.
        int[] tipos = {-1, 0, 2, 3, -2};
        int[] cuantas = {8, 6, 7, 3, 7};
        for (int a = 0; a < arrays.length; a++) {
            assertEquals(cuantas[a], res.getStringArray(arrays[a]).length);
            for (int i = 0; i < cuantas[a]; i++) {
                Skill s = skill(arrays[a], i, tipos[a]);
                assertEquals(i, s.id);
                assertEquals(1, s.nivel);
                assertTrue(s.maxLvl >= 2 && s.calcularCoste() > 0 && s.nombre != null && s.descripcion != null);
            }
        }

        String[] magias = res.getStringArray(R.array.Magias);
        // The magic unlock levels, in magic tipo order 0 to 3, and entry i of Magias must use the
        // level at index i.
        int[] desbloqueo = {Config.LVL_DESBLOQUEO_SLOT1, Config.LVL_DESBLOQUEO_SLOT2, Config.LVL_DESBLOQUEO_SLOT3,
                Config.LVL_DESBLOQUEO_WIND_MAGIA};
        assertEquals(4, magias.length);
        for (int i = 0; i < 4; i++) {
            Magia m = new Magia(new JSONObject(magias[i]), act);
            assertEquals(i, m.tipo);
            assertEquals(desbloqueo[i], m.nivelADesbloquear);
            assertNotNull(m.descripcion);
        }

        String[] unlocks = res.getStringArray(R.array.unlocks_lvl);
        Set<Integer> niveles = new HashSet<>();
        for (int i = 0; i < unlocks.length; i++) {
            UnlockLevel u = new UnlockLevel(unlocks[i]);
            assertEquals(i, u.id);
            assertTrue(u.title != null && u.texto != null);
            niveles.add(u.lvlDesbloqueo);
        }
        // Every magic unlock level must appear among the unlock entries; after removing them, only
        // the two shop levels and 226 may remain.
        for (int d : desbloqueo) assertTrue(niveles.remove(d));
        assertEquals(new HashSet<>(Arrays.asList(Config.LEVEL_DESBLOQUEO_SHOP_VIDAS, Config.LEVEL_DESBLOQUEO_SHOP_TALENTS, 226)),
                niveles);

        // Achievements: id = position; tiered ones show three rising limits, the fourth tier keeps the third.
        Logro[] logros = CEngine.lm.logros;
        assertTrue(logros.length >= 29);
        // Achievement 28 must exist and be single-tier.
        assertFalse(logros[28].esDeNiveles);
        for (int i = 0; i < logros.length; i++) {
            assertEquals(i, logros[i].id);
            assertTrue(logros[i].idGoogle != null && logros[i].limite > 0 && !logros[i].texto.contains("{0}"));
        }
        int[][] limites = new int[5][];
        for (int nivel = 1; nivel <= 4; nivel++) {
            // Every tier key is forced to the same tier before each rebuild, so the limits for
            // tiers 1 to 4 can be compared; row 0 of limites stays unused.
            for (int i = 0; i < logros.length; i++) CEngine.editor.putInt("LOGRODESBLOQUEefdfererADOTE" + i, nivel);
            CEngine.editor.commit();
            Logro[] l = new LogrosManager(act, true).logros;
            limites[nivel] = new int[l.length];
            for (int i = 0; i < l.length; i++) limites[nivel][i] = l[i].limite;
        }
        for (int i = 0; i < logros.length; i++) {
            if (!logros[i].esDeNiveles) continue;
            assertTrue("logro " + i, limites[1][i] < limites[2][i] && limites[2][i] < limites[3][i]);
            // Tier 4 is the unlocked state, so it shows the same limit as tier 3.
            assertEquals(limites[3][i], limites[4][i]);
        }

        // Planets, through the level map's reader.
        LevelSelectActivity.mContext = act;
        LevelSelectActivity.stub = new ViewStub(act);
        // The renderer loads its planets in onSurfaceCreated; the static context and stub are set
        // first for it, and the private field is then read by reflection.
        PlanetSelectRenderer r = new PlanetSelectRenderer(act);
        r.setOnLoadedkListener(nivel -> { });
        r.onSurfaceCreated(null, null);
        Field f = PlanetSelectRenderer.class.getDeclaredField("planetas");
        f.setAccessible(true);
        Planeta[] planetas = (Planeta[]) f.get(r);
        assertEquals(15, planetas.length);
        for (int i = 0; i < 15; i++) {
            Planeta p = planetas[i];
            assertEquals(i, p.id);
            // Planet i covers 15 levels: planet 2, for example, spans levels 31 to 45.
            assertEquals(15 * i + 1, p.nivelInicial);
            assertEquals(15 * i + 15, p.nivelFinal);
            assertTrue(p.idSkill >= 0 && p.idSkill <= 5 && p.nombre != null && p.descripcion != null);
        }
        // None of the readers above logged anything under the FirebaseCrash tag.
        assertTrue(ShadowLog.getLogsForTag("FirebaseCrash").isEmpty());
    }
}
