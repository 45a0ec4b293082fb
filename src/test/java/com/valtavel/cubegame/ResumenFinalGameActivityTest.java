/*
 * Tests of the end-of-round summary, built directly with Robolectric rather than through a game.
 * resumen stores the top level, zeroes LEVEL_MAXIMO_ALCANZADO and sets the static round results
 * the activity reads when created (level, win, lives, gold, with 4 kills and 6 bombs fixed), then
 * builds and sets it up. Setup resets the engine, clears achievement state through a GameRenderer
 * and sets the life maximum to 3. The activity's work is read back as its result code and the
 * values it saved.
 */
package com.valtavel.cubegame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.fenredex.REngine;
import com.fenredex.game.GameRenderer;
import com.suduck.upgradethegame.R;
import com.valtavel.Anfitrion;
import com.valtavel.motor.CEngine;
import com.valtavel.motor.DEngine;
import com.valtavel.motor.Enums;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Each call of resumen builds a new activity that reads the statics set just before it, so one
 * test may build several.
 */
@RunWith(RobolectricTestRunner.class)
public class ResumenFinalGameActivityTest {

    private SharedPreferences prefs;

    @Before
    public void reiniciarEstaticos() {
        Anfitrion.reiniciarMotor();
        Context app = RuntimeEnvironment.getApplication();
        // Achievement state is reset through a GameRenderer, so kill counts from one test do not
        // reach another.
        new GameRenderer(app).reiniciarLogros();
        REngine.MAXIMAS_VIDAS = 3;
        prefs = app.getSharedPreferences(DEngine.SP_NAME, Context.MODE_PRIVATE);
    }

    private ResumenFinalGameActivity resumen(int nivel, int maximo, boolean gano, int vidas, int oro) {
        prefs.edit().putInt(CEngine.SP_NIVEL_JUEGO_MAXIMO, maximo).commit();
        // Zeroed so the test can see whether this round raises it.
        CEngine.LEVEL_MAXIMO_ALCANZADO = 0;
        REngine.NIVEL_ESCENARIO = nivel;
        ResumenFinalGameActivity.hasGanado = gano;
        ResumenFinalGameActivity.lifeLefts = vidas;
        ResumenFinalGameActivity.goldCcllected = oro;
        ResumenFinalGameActivity.enemiesKilled = 4;
        ResumenFinalGameActivity.bombsLaunched = 6;
        return Robolectric.buildActivity(ResumenFinalGameActivity.class).setup().get();
    }

    private int estrellas(int nivel) {
        return prefs.getInt(CEngine.SP_ESTRELLAS_NIVEL + nivel, 0);
    }

    @Test
    public void ganarElNivelMaximoLoSubeYPagaLaRonda() {
        // The achievement kill counter starts at 50, the value achievement 0 is checked against
        // below.
        GameRenderer.LOGROS_ENEMIGOS_MUERTOS = 50;
        ResumenFinalGameActivity a = resumen(5, 5, true, 3, 40);

        // Winning level 5 while the top is 5 raises the top to 6, both in the static and in the
        // file.
        assertEquals(6, CEngine.LEVEL_MAXIMO_ALCANZADO);
        assertEquals(6, prefs.getInt(CEngine.SP_NIVEL_JUEGO_MAXIMO, 0));
        // All 3 of 3 lives left give 3 stars.
        assertEquals(3, estrellas(5));
        assertEquals(4, prefs.getInt(CEngine.SP_LEADEBOARD_ENEMIES_KILLED, 0));
        // Achievement 0 (50 kills) reaches its first tier and pays on top of the round's gold.
        assertEquals(50, prefs.getInt(DEngine.KEY_SP_LOGROS_COMPLETADO + 0, 0));
        // Stored money is the round's 40 plus twice achievement 0's base reward.
        assertEquals(40 + CEngine.lm.logros[0].recompensaBase * 2, prefs.getInt(CEngine.SP_DINERO, 0));
        // Level 6 opens magic: its notice shows once, and "next" leads to the magic tutorial.
        assertTrue(prefs.getBoolean("UNLOCKMOSTRADO0", false));
        assertFalse(prefs.getBoolean("UNLOCKMOSTRADO1", false));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // With the unlock notice showing, next returns ABRIR_TUTORIAL.
        a.findViewById(R.id.siguienteBT).performClick();
        assertEquals(Enums.ABRIR_TUTORIAL, shadowOf(a).getResultCode());
    }

    @Test
    public void perderNoTocaNivelNiEstrellasYSeGuardanLasMejores() {
        prefs.edit().putInt(CEngine.SP_ESTRELLAS_NIVEL + 5, 2).commit();
        // A loss at level 5 keeps top level 5 and the stored 2 stars, only adds the round's 10
        // gold, and hides next.
        ResumenFinalGameActivity a = resumen(5, 5, false, 0, 10);
        assertEquals(5, prefs.getInt(CEngine.SP_NIVEL_JUEGO_MAXIMO, 0));
        assertEquals(2, estrellas(5));
        assertEquals(10, prefs.getInt(CEngine.SP_DINERO, 0));
        assertEquals(View.GONE, a.findViewById(R.id.siguienteBT).getVisibility());

        // Replaying a won level with one life left keeps its 2 stars and the maximum.
        resumen(5, 9, true, 1, 0);
        // Replaying level 5 does not lower the stored top of 9.
        assertEquals(9, prefs.getInt(CEngine.SP_NIVEL_JUEGO_MAXIMO, 0));
        assertEquals(2, estrellas(5));
    }

    @Test
    public void cadaBotonDevuelveSuCodigo() {
        // Tutorial 1 is marked done, and the case for next after level 3 expects SIGUIENTE_NIVEL.
        prefs.edit().putBoolean("TutorialJuego1Completado1", true).commit();
        // Each case is button id, level played and expected result code; next after level 15 leads
        // to the level select instead.
        int[][] casos = {{R.id.siguienteBT, 3, Enums.SIGUIENTE_NIVEL},
                {R.id.siguienteBT, 15, Enums.ABRIR_SELECTOR_NIVELES}, {R.id.repetirBT, 3, Enums.REPETIR_NIVEL},
                {R.id.nivelesBT, 3, Enums.ABRIR_SELECTOR_NIVELES}, {R.id.tiendaBT, 3, Enums.IR_TIENDA},
                {R.id.menuBT, 3, Enums.IR_MENU}};
        for (int[] c : casos) {
            ResumenFinalGameActivity a = resumen(c[1], 15, true, 3, 0);
            a.findViewById(c[0]).performClick();
            assertEquals(c[2], shadowOf(a).getResultCode());
            // Every button finishes the activity as well as setting its code.
            assertTrue(a.isFinishing());
        }
        // Winning level 15 opened planet 2: the level select has its animation (0) pending.
        assertEquals(0, prefs.getInt(CEngine.SP_LVL_SELECT_NUMERO_ANIMACION_PENDIENTE, -1));

        ResumenFinalGameActivity a = resumen(3, 15, true, 3, 0);
        // Back sets no code of its own, so the result stays RESULT_CANCELED, and it finishes.
        a.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
    }
}
