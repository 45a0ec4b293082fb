/*
 * Opens the talents screen by walking the shop three categories left from level 50. It checks
 * talents paid with points, the time-travel reset with its 30-level gate, and raising the starting
 * level with money. preparar seeds max level 50, start level 3, 100 money and 30 talent points
 * stored under MUCHODINEROTALENTO. It also clears ShopActivity.hanReseteadoReiniciarSkills, a
 * static that a reset sets and that would otherwise carry into the next test.
 */
package com.valtavel.cubegame;

import static com.valtavel.cubegame.ShopActivityTest.abrirTienda;
import static com.valtavel.cubegame.ShopActivityTest.fila;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.suduck.upgradethegame.R;
import com.valtavel.Anfitrion;
import com.valtavel.motor.CEngine;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TalentsActivityTest {

    private final Anfitrion anfitrion = new Anfitrion();
    private SharedPreferences prefs;

    @Before
    public void preparar() {
        ShopActivity.hanReseteadoReiniciarSkills = false;
        prefs = ShopActivityTest.prefs();
        prefs.edit().clear().putInt(CEngine.SP_NIVEL_JUEGO_MAXIMO, 50).putInt(CEngine.SP_NIVEL_EMPEZAR_JUEGO_MAXIMO, 3)
                .putInt(CEngine.SP_DINERO, 100).putInt("MUCHODINEROTALENTO", 30).commit();
    }

    /** From level 50 the shop's leftmost category, Talents, opens this screen. */
    private void abrir() {
        abrirTienda(anfitrion);
        // Three taps of izquierda reach the leftmost category from the one the shop opens on.
        for (int i = 0; i < 3; i++) anfitrion.tocar("izquierda");
        assertTrue(anfitrion.tocar("mostrarSkillsBtn") instanceof TalentsActivity);
    }

    private String texto(String id) {
        return ((TextView) anfitrion.buscar(id)).getText().toString();
    }

    @Test
    public void comprarUnTalentoConPuntos() {
        abrir();
        // Opening the screen stores that talents are unlocked.
        assertTrue(prefs.getBoolean("TALENTOSDESBLOQUEADOSONO", false));
        RecyclerView rv = (RecyclerView) anfitrion.buscar("recycler_view");
        View rico = fila(anfitrion, rv, 0);
        assertEquals("Level 2", ((TextView) rico.findViewById(R.id.nivel)).getText().toString());
        assertEquals(2, prefs.getInt(CEngine.SP_NIVEL_SKILL + "-20", 0));
        // Level 2 of talent -20 costs 20 points, 30 to 10, while money stays at 100.
        assertEquals(10, prefs.getInt("MUCHODINEROTALENTO", 0));
        assertEquals(1, CEngine.TALENTO_MAS_DINERO);
        assertEquals("10 points -  $100", texto("puntosTalentoTV"));
        assertEquals(100, prefs.getInt(CEngine.SP_DINERO, 0));

        // The next level costs 40 points: nothing changes.
        rico = fila(anfitrion, rv, 0);
        assertEquals("Level 2", ((TextView) rico.findViewById(R.id.nivel)).getText().toString());
        assertEquals(1, CEngine.TALENTO_MAS_DINERO);
        assertEquals("10 points -  $100", texto("puntosTalentoTV"));
    }

    @Test
    public void volverAtrasEnElTiempoTras30NivelesJugados() {
        // 29 levels played since the last reset, stars 3 + 2 = 5, and upgrade 1 at level 5 so the
        // reset has something to undo.
        prefs.edit().putInt(CEngine.SP_NIVELES_POST_REINICIO, 29).putInt(CEngine.SP_ESTRELLAS_NIVEL + 2, 3)
                .putInt(CEngine.SP_ESTRELLAS_NIVEL + 10, 2).putInt(CEngine.SP_NIVEL + 1, 5).commit();
        abrir();
        // 2 points per level reached and per star: 2 * 50 + 2 * 5.
        assertEquals("Travel back in time now and get 110 talent points.", texto("descripcionTalentoTV"));
        anfitrion.tocar("resetGameBT");
        // 30 required minus 29 played leaves 1.
        assertEquals("You must play 30 levels between time travels. 1 levels left.", ShadowToast.getTextOfLatestToast());
        Dialog d = ShadowDialog.getLatestDialog();
        // The refusal either opens no dialog or leaves the last one closed.
        assertTrue(d == null || !d.isShowing());

        CEngine.anadirNivelReinicio(1); // one more level played
        anfitrion.tocar("resetGameBT");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Confirming the dialog shows the reward button for restarting at start level 3.
        anfitrion.tocar("siButton");
        assertEquals(View.VISIBLE, anfitrion.buscar("recompensaBT").getVisibility());
        assertTrue(texto("descripcionTV").contains("level 3"));
        assertTrue(anfitrion.tocar("recompensaBT") instanceof MenuActivity);

        assertEquals(30 + 110, prefs.getInt("MUCHODINEROTALENTO", 0));
        // That is 310 per start level, the same rate the start-level label shows for level 4
        // (1240) in subirElNivelDeInicio.
        assertEquals(3 * 310, prefs.getInt(CEngine.SP_DINERO, 0));
        assertEquals(3, prefs.getInt(CEngine.SP_NIVEL_JUEGO_MAXIMO, 0));
        // The menu interface falls back to 1 even though upgrade 1 was at 5.
        assertEquals(1, CEngine.LVL_MENU_INTERFACE);
        assertTrue(ShopActivity.hanReseteadoReiniciarSkills);
    }

    @Test
    public void subirElNivelDeInicio() {
        abrir();
        anfitrion.tocar("startLevelBT");
        assertEquals(4, prefs.getInt(CEngine.SP_NIVEL_EMPEZAR_JUEGO_MAXIMO, 0));
        // Going from level 3 to 4 costs 30: 100 to 70, and the next raise costs 40.
        assertEquals(70, prefs.getInt(CEngine.SP_DINERO, 0));
        assertEquals("Start at level 4 with 1240$", texto("empezarEnNivelTV"));
        assertEquals("Upgrade: 40$", texto("startLevelBT"));
        assertEquals("30 points -  $70", texto("puntosTalentoTV"));

        anfitrion.tocar("startLevelBT");
        anfitrion.tocar("startLevelBT");
        // After 70 - 40 = 30, the third tap is refused for lack of money.
        assertEquals("Not enough money.", ShadowToast.getTextOfLatestToast());
        assertEquals(5, prefs.getInt(CEngine.SP_NIVEL_EMPEZAR_JUEGO_MAXIMO, 0));
        assertEquals(30, prefs.getInt(CEngine.SP_DINERO, 0));

        // The start level cannot pass the highest level reached.
        CEngine.DINERO = 1000;
        CEngine.EMPEZAR_LEVEL_MAXIMO = 50;
        anfitrion.tocar("startLevelBT");
        assertEquals("Reach a higher level first.", ShadowToast.getTextOfLatestToast());
        assertEquals(1000, CEngine.DINERO);
        assertEquals(50, CEngine.EMPEZAR_LEVEL_MAXIMO);
    }
}
