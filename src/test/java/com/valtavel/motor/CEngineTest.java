/*
 * Calls the static engine CEngine directly to test loading saved progress, paying for upgrades and
 * skills with money or talent points, the talent money bonus, sound pool re-creation and the
 * time-travel reset. reiniciar resets the engine, zeroes every public static int whose name starts
 * with LVL_, and calls Inicializar. Tests that write preferences call reiniciar again so the
 * engine loads them, as a new process would. The static import lets assertions use CEngine fields
 * unqualified.
 */
package com.valtavel.motor;

import static com.valtavel.motor.CEngine.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import com.suduck.upgradethegame.R;
import com.valtavel.Anfitrion;
import com.valtavel.clases.Skill;
import com.valtavel.clases.Upgrade;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class CEngineTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void reiniciar() throws Exception {
        Anfitrion.reiniciarMotor();
        // getFields returns only public fields, and setInt(null, 0) works because they are static,
        // so interface levels from earlier tests do not leak.
        for (Field f : CEngine.class.getFields()) {
            if (f.getName().startsWith("LVL_") && f.getType() == int.class) f.setInt(null, 0);
        }
        Inicializar(app);
    }

    private Skill skill(int array, int pos, int tipo) throws Exception {
        // Builds a Skill from the JSON string at index pos of an array resource, with type tipo.
        return new Skill(new JSONObject(app.getResources().getStringArray(array)[pos]), tipo);
    }

    private String toast(int texto) {
        return app.getString(texto);
    }

    @Test
    public void inicializarEnInstalacionNuevaYTrasGuardarProgreso() throws Exception {
        // These are the values on a fresh install, with nothing stored.
        assertEquals(0, DINERO);
        assertEquals(0, PUNTOS_TALENTO);
        assertEquals(1, LEVEL_MAXIMO_ALCANZADO);
        assertEquals(1, EMPEZAR_LEVEL_MAXIMO);
        assertEquals(1, DIFICULTAD);
        assertEquals(0, TALENTO_MAS_DINERO);
        assertEquals(1, LVL_LEADERBOARD_INTERFACE);
        assertFalse(TALENTOS_DESBLOQUEADOS);
        assertTrue(GPLAYER_CONECT);
        assertEquals(30, lm.logros.length);

        editor.putInt(SP_DINERO, 500).putInt("MUCHODINEROTALENTO", 7).putInt(SP_NIVEL_JUEGO_MAXIMO, 20)
                .putInt(SP_NIVEL_EMPEZAR_JUEGO_MAXIMO, 3).putInt("DIFICULTADESCOGIDA", 2)
                .putInt(SP_NIVEL_SKILL + "-20", 2).putInt(SP_NIVEL + 45, 5)
                .putBoolean("TALENTOSDESBLOQUEADOSONO", true).putBoolean("LOGEARGPLAY", false).commit();
        // Same process: loaded values stay, the two flags are read again.
        Inicializar(app);
        // Money is not reloaded within the same process even though 500 is stored.
        assertEquals(0, DINERO);
        assertTrue(TALENTOS_DESBLOQUEADOS);
        assertFalse(GPLAYER_CONECT);

        // Resetting the engine first makes the next load read every stored value.
        reiniciar();
        assertEquals(500, DINERO);
        assertEquals(7, PUNTOS_TALENTO);
        assertEquals(20, LEVEL_MAXIMO_ALCANZADO);
        assertEquals(3, EMPEZAR_LEVEL_MAXIMO);
        assertEquals(2, DIFICULTAD);
        // Talent -20 at level 2 loads as TALENTO_MAS_DINERO 2.
        assertEquals(2, TALENTO_MAS_DINERO);
        // Level 5 of upgrade 45 drives the leaderboard interface level.
        assertEquals(5, LVL_LEADERBOARD_INTERFACE);
    }

    @Test
    public void realizarUpgradeConYSinDinero() {
        Upgrade menu = new Upgrade(app.getResources().getStringArray(R.array.upgradesS)[1]);
        DINERO = 14;
        // 14 money is one short of the 15 for level 2.
        assertFalse(realizarUpgrade(menu, null));
        assertEquals(1, menu.nivel);
        assertEquals(1, LVL_MENU_INTERFACE);
        assertEquals(14, DINERO);
        // The -1 default shows that no level key was written.
        assertEquals(-1, sp.getInt(SP_NIVEL + 1, -1));
        assertEquals(0, lm.logros[27].completado);

        DINERO = 1000;
        assertTrue(realizarUpgrade(menu, null));
        assertEquals(2, menu.nivel);
        assertEquals(2, LVL_MENU_INTERFACE);
        assertEquals(2, sp.getInt(SP_NIVEL + 1, 0));
        // 1000 - 15 = 985, written to preferences as well.
        assertEquals(985, DINERO);
        assertEquals(985, sp.getInt(SP_DINERO, 0));
        // The money-spent achievement counter grows by the 15 paid.
        assertEquals(15, sp.getInt("LOGROCOMPELTADOJAR27", 0));

        // Crossing 1000 spent pays the first tier of "money spent" (50 * 2) on top of the change.
        lm.logros[27].completado = 990;
        assertTrue(realizarUpgrade(menu, null));
        // 985 - 36 for level 3 + 100 = 1049.
        assertEquals(985 - 36 + 100, DINERO);
        assertEquals(DINERO, sp.getInt(SP_DINERO, 0));
        assertEquals(2, sp.getInt("LOGRODESBLOQUEefdfererADOTE27", 0));
        assertEquals(3, LVL_MENU_INTERFACE);
    }

    @Test
    public void skillsConDineroYConPuntosHastaElNivelMaximo() throws Exception {
        editor.putInt(SP_NIVEL_SKILL + "23", 2).putInt(SP_NIVEL_SKILL + "-20", 4).commit();
        Skill hielo = skill(R.array.Skills_magia, 3, 2); // MaxLvl 3, costs 800 at level 2
        // One short of the 800 cost.
        DINERO = 799;
        assertFalse(realizarSkillUpgrade(hielo, null));
        assertEquals(toast(R.string.noMoneyUpgradeShop), ShadowToast.getTextOfLatestToast());
        DINERO = 1000;
        assertTrue(realizarSkillUpgrade(hielo, null));
        assertEquals(3, sp.getInt(SP_NIVEL_SKILL + "23", 0));
        // 1000 - 800 = 200, and the 800 spent also counts toward achievement 27.
        assertEquals(200, sp.getInt(SP_DINERO, 0));
        assertEquals(800, lm.logros[27].completado);
        // Level 3 is the maximum, so a further call is refused and charges nothing.
        assertFalse(realizarSkillUpgrade(hielo, null));
        assertEquals(toast(R.string.skill_maximo_nivel), ShadowToast.getTextOfLatestToast());
        assertEquals(200, DINERO);

        Skill rico = skill(R.array.Skills_reinicio, 0, -2); // MaxLvl 5, costs 80 points at level 4
        // One point short of the 80 cost.
        PUNTOS_TALENTO = 79;
        assertFalse(realizarSkillUpgradePoints(rico));
        assertEquals(toast(R.string.noMoneyUpgradeShop), ShadowToast.getTextOfLatestToast());
        PUNTOS_TALENTO = 100;
        assertTrue(realizarSkillUpgradePoints(rico));
        assertEquals(5, sp.getInt(SP_NIVEL_SKILL + "-20", 0));
        // 100 - 80 = 20 points left.
        assertEquals(20, sp.getInt("MUCHODINEROTALENTO", 0));
        assertEquals(200, DINERO);
        // Point purchases move neither money nor the money-spent achievement.
        assertEquals(800, lm.logros[27].completado);
        assertFalse(realizarSkillUpgradePoints(rico));
        assertEquals(toast(R.string.skill_maximo_nivel), ShadowToast.getTextOfLatestToast());
        assertEquals(20, PUNTOS_TALENTO);
    }

    @Test
    public void anadirDineroSumaUnDiezPorCientoPorNivelDelTalento() throws Exception {
        anadirDinero(55);
        assertEquals(55, DINERO);
        editor.putInt(SP_NIVEL_SKILL + "-20", 2).commit();
        reiniciar();
        anadirDinero(55);
        // With the talent at level 2 the same 55 gives 55 * 1.2 = 66.
        assertEquals(55 + 66, DINERO);
        assertEquals(121, sp.getInt(SP_DINERO, 0));
        // The gold leaderboard total also holds everything added so far.
        assertEquals(121, sp.getInt(SP_LEADEBOARD_GOLD, 0));
    }

    @Test
    public void laMagiaSuenaEnElPoolNuevoTrasLiberarElAnterior() {
        sonidoMagiaFuego();
        // The pool is released and Inicializar builds a new one, so the second play has to land in
        // the new spool.
        soundPoolRelease();
        Inicializar(app);
        sonidoMagiaFuego();
        assertTrue(shadowOf(spool).wasResourcePlayed(R.raw.sonido_magia_fuego_1));
    }

    @Test
    public void resetearJuegoBorraElProgresoYGuardaLosTalentos() throws Exception {
        editor.putInt(SP_NIVEL_EMPEZAR_JUEGO_MAXIMO, 3).putInt(SP_NIVEL_JUEGO_MAXIMO, 20).putInt(SP_DINERO, 500)
                .putInt("MUCHODINEROTALENTO", 7).putBoolean("TALENTOSDESBLOQUEADOSONO", true)
                .putInt(SP_NIVELES_POST_REINICIO, 30).putInt(SP_NIVEL + 7, 4)
                .putInt(SP_ESTRELLAS_NIVEL + 2, 3).putInt(SP_ESTRELLAS_NIVEL + 3, 3).putInt(SP_ESTRELLAS_NIVEL + 20, 3)
                .putInt(SP_NIVEL_SKILL + "-17", 3).putInt(SP_NIVEL_SKILL + "05", 3).putInt(SP_NIVEL_SKILL + "26", 3)
                .putInt(SP_NIVEL_SKILL + "32", 3).putInt(SP_NIVEL_SKILL + "-25", 2).putInt("LOGROCOMPELTADOJAR0", 40)
                .commit();
        // Loads the stored progress before resetting it.
        reiniciar();
        resetearJuego();

        assertEquals(0, DINERO);
        // The max level falls back to the start level, 3.
        assertEquals(3, LEVEL_MAXIMO_ALCANZADO);
        assertEquals(0, NIVELES_POST_REINICIO);
        assertEquals(1, LVL_GAME_BACKGROUND_GRAPHICS);
        assertEquals(0, sp.getInt(SP_DINERO, -1));
        assertEquals(3, sp.getInt(SP_NIVEL_JUEGO_MAXIMO, -1));
        assertEquals(0, sp.getInt(SP_NIVELES_POST_REINICIO, -1));
        // Upgrade 7 returns to level 1.
        assertEquals(1, sp.getInt(SP_NIVEL + 7, -1));
        // These four skills return to level 1.
        for (String clave : new String[]{"-17", "05", "26", "32"}) assertEquals(1, sp.getInt(SP_NIVEL_SKILL + clave, -1));
        assertEquals(0, sp.getInt(SP_ESTRELLAS_NIVEL + 3, -1));
        // Stars for levels 3 and 20 are cleared.
        assertEquals(0, sp.getInt(SP_ESTRELLAS_NIVEL + 20, -1));
        assertEquals(9.5f, sp.getFloat("LvlSelectSpPosicionCamara", 0), 0);
        assertEquals(1, sp.getInt(SP_LEADEBOARD_TRAVEL_BACK_IN_TIME, 0));

        // From here on, what the reset keeps: start level, talent points and unlock, skill -25,
        // the stars of level 2, and achievement counter 0.
        assertEquals(3, EMPEZAR_LEVEL_MAXIMO);
        assertEquals(7, PUNTOS_TALENTO);
        assertTrue(TALENTOS_DESBLOQUEADOS);
        assertEquals(7, sp.getInt("MUCHODINEROTALENTO", -1));
        assertEquals(2, sp.getInt(SP_NIVEL_SKILL + "-25", -1));
        assertEquals(3, sp.getInt(SP_ESTRELLAS_NIVEL + 2, -1));
        assertEquals(40, sp.getInt("LOGROCOMPELTADOJAR0", -1));
    }
}
