/*
 * Drives the level map screen through taps at heights of the map and through the grid of level
 * cells it opens. Setup resets the static engine and the scenario level. Progress, stars and
 * camera position are seeded into preferences before the screen opens. The tests check which
 * planet opens and which levels are locked or starred, that only an open level starts the game,
 * that the portal's level view comes back without the scroll button after being reopened, and that
 * the tutorial step counter stops after its last step.
 */
package com.valtavel.cubegame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenredex.REngine;
import com.suduck.upgradethegame.R;
import com.valtavel.Anfitrion;
import com.valtavel.motor.CEngine;
import com.valtavel.motor.DEngine;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LevelSelectActivityTest {

    private final Anfitrion h = new Anfitrion();

    @Before
    public void antes() {
        Anfitrion.reiniciarMotor();
        // NIVEL_ESCENARIO is static, so it is cleared to show that the game's level comes only
        // from the cell tapped.
        REngine.NIVEL_ESCENARIO = 0;
    }

    /** A tap at the given height of the map, in percent from the bottom (camera at its start). */
    private Activity tocarMapa(float porcentaje) {
        // Converts a percentage from the bottom into a screen y: 22% gives y = 0.78 × height,
        // since screen y grows downwards.
        return h.tocarEn(CEngine.display.getWidth() / 2f, CEngine.display.getHeight() * (1 - porcentaje / 100));
    }

    private View casilla(int posicion) {
        return ((RecyclerView) h.buscar("recycler_view")).getChildAt(posicion);
    }

    private static int imagen(View casilla, int id) {
        return shadowOf(((ImageView) casilla.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void losPlanetasAlcanzadosMuestranSusNivelesYSoloLosAbiertosEmpiezan() {
        // The best level is 16, level 1 has 3 stars and level 2 has 1, so planet 0 is fully open
        // and planet 1 opens at level 16.
        RuntimeEnvironment.getApplication().getSharedPreferences(DEngine.SP_NAME, 0).edit()
                .putInt(CEngine.SP_NIVEL_JUEGO_MAXIMO, 16).putInt(CEngine.SP_ESTRELLAS_NIVEL + 1, 3)
                .putInt(CEngine.SP_ESTRELLAS_NIVEL + 2, 1).commit();
        h.abrir(LevelSelectActivity.class);
        // Planet 0 (levels 1-15) sits at 4 of the 18 units on screen, planet 1 (16-30) at about 14.2.
        tocarMapa(22);
        assertEquals(View.VISIBLE, h.buscar("ll1").getVisibility());
        assertEquals("Pluto", ((TextView) h.buscar("nombrePlaneta")).getText().toString());
        assertEquals(15, ((RecyclerView) h.buscar("recycler_view")).getAdapter().getItemCount());
        int[] estrellas = {R.id.estrella1, R.id.estrella2, R.id.estrella3};
        for (int i = 0; i < 3; i++) {
            assertEquals(R.drawable.estrella_puntuacion_1, imagen(casilla(0), estrellas[i]));
            // Level 2 has 1 star, so only its first star is full and the other two are empty.
            assertEquals(i < 1 ? R.drawable.estrella_puntuacion_1 : R.drawable.estrella_puntuacion_vacia,
                    imagen(casilla(1), estrellas[i]));
        }
        // Level 3 has no stars but lies below the best level, so it shows no lock.
        assertEquals(View.INVISIBLE, casilla(2).findViewById(R.id.candado).getVisibility());

        // Back closes the grid; then planet 1, reached at level 16, opens with only its first level open.
        h.actual().onBackPressed();
        assertEquals(View.GONE, h.buscar("ll1").getVisibility());
        tocarMapa(79);
        assertEquals("Myanu", ((TextView) h.buscar("nombrePlaneta")).getText().toString());
        assertEquals("16", ((TextView) casilla(0).findViewById(R.id.numeroLevel)).getText().toString());
        assertEquals(View.INVISIBLE, casilla(0).findViewById(R.id.candado).getVisibility());
        // Level 17 is above the best level of 16, so its cell is locked.
        assertEquals(View.VISIBLE, casilla(1).findViewById(R.id.candado).getVisibility());

        casilla(1).performClick();
        // A tap on a locked level stays on the map and leaves the tutorial flag unset.
        assertTrue(h.paso(1100) instanceof LevelSelectActivity);
        assertFalse(CEngine.sp.getBoolean("TutorialLevelSelect1Completado", false));

        casilla(0).performClick();
        // Starting a level takes a delay, hence the 1100 ms step before the game screen appears.
        Activity a = h.paso(1100);
        assertTrue(a instanceof GameActivity);
        assertEquals(16, REngine.NIVEL_ESCENARIO);
        assertTrue(CEngine.sp.getBoolean("TutorialLevelSelect1Completado", false));
    }

    @Test
    public void elPortalReabiertoNoMuestraElBotonDeScroll() {
        RuntimeEnvironment.getApplication().getSharedPreferences(DEngine.SP_NAME, 0).edit()
                .putInt(CEngine.SP_NIVEL_JUEGO_MAXIMO, 230).putFloat("LvlSelectSpPosicionCamara", 148f).commit();
        h.abrir(LevelSelectActivity.class);
        CEngine.LVL_SELECT_LVL_POP_UP = 2;
        // With the camera at the top of the map, the upper part of the screen is the portal.
        tocarMapa(90);
        // Back closes the portal, and the second tap reopens it; that reopened state is what the
        // asserts check.
        h.atras();
        tocarMapa(90);
        h.paso(500);
        CEngine.LVL_SELECT_LVL_POP_UP = 1;
        assertTrue(h.buscar("nivelTV").isShown());
        assertFalse(h.buscar("scroll").isShown());
    }

    @Test
    public void tocarElTelefonoTrasElUltimoPasoDelTutorialNoSigueProgramandoPasos() {
        RuntimeEnvironment.getApplication().getSharedPreferences(DEngine.SP_NAME, 0).edit()
                .putInt(CEngine.SP_NIVEL_JUEGO_MAXIMO, 1).commit();
        LevelSelectActivity a = (LevelSelectActivity) h.abrir(LevelSelectActivity.class);
        h.paso(600);
        // Each snackbar tap advances the tutorial one step: three taps reach step 3, and after the
        // planet tap four more reach step 8.
        for (int i = 0; i < 3; i++) h.tocar("snackbar");
        assertEquals(3, a.pasoActualTutorial);
        tocarMapa(22);
        for (int i = 0; i < 4; i++) h.tocar("snackbar");
        assertEquals(8, a.pasoActualTutorial);
        // A long 30 s step runs any pending delayed work; the counter staying at 8 shows no
        // further step was scheduled.
        h.paso(30000);
        assertEquals(8, a.pasoActualTutorial);
    }
}
