/*
 * Tests of the menu's play button on a fresh engine: a difficulty popup first, then tutorial 0,
 * then the level select once the tutorial is marked done. Keys are written and read by their
 * literal names. guardado checks only whether a key exists, which tells a difficulty never stored
 * from one stored as 1.
 */
package com.valtavel.cubegame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.RadioButton;

import com.valtavel.Anfitrion;
import com.valtavel.motor.CEngine;
import com.valtavel.motor.DEngine;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The menu's play button the first time: difficulty, then the tutorial, then the level select. */
@RunWith(RobolectricTestRunner.class)
public class PrimeraPartidaTest {

    private final Anfitrion h = new Anfitrion();

    @Before
    public void antes() {
        Anfitrion.reiniciarMotor();
        h.abrir(MenuActivity.class);
    }

    private static boolean guardado(String clave) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(DEngine.SP_NAME, 0).contains(clave);
    }

    @Test
    public void laDificultadElegidaSeGuardaYLuegoVienenTutorialYNiveles() {
        h.tocar("playbt");
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        assertTrue(((RadioButton) h.buscar("normalBT")).isChecked());
        // Picking hard stores 2 at once, before the popup is accepted.
        h.tocar("difficultBT");
        assertEquals(2, CEngine.sp.getInt("DIFICULTADESCOGIDA", -1));

        // Accepting closes the popup, marks it as shown and opens tutorial 0.
        Activity a = h.tocar("elegirDificultadBT");
        assertFalse(popup.isShowing());
        assertTrue(CEngine.sp.getBoolean("DificultadEscogidaPopUp", false));
        assertTrue(a instanceof TutorialActivity);
        assertEquals(0, TutorialActivity.TUTORIAL_SELLECIONADO);

        a.onBackPressed();
        assertTrue(h.paso(100) instanceof MenuActivity);
        // Once the tutorial is seen, play leads straight to the level select, with no popup.
        CEngine.editor.putBoolean("TutorialJuego1Completado0", true).commit();
        assertTrue(h.tocar("playbt") instanceof LevelSelectActivity);
        // The latest dialog is still the first popup, so tapping play made no new dialog.
        assertEquals(popup, ShadowDialog.getLatestDialog());
    }

    @Test
    public void aceptarSinCambiarDejaNormalSinGuardarla() {
        h.tocar("playbt");
        // Accepting with no change leaves DIFICULTAD at 1 and stores no difficulty key, yet still
        // marks the popup as shown.
        h.tocar("elegirDificultadBT");
        assertFalse(guardado("DIFICULTADESCOGIDA"));
        assertEquals(1, CEngine.DIFICULTAD);
        assertTrue(CEngine.sp.getBoolean("DificultadEscogidaPopUp", false));
    }
}
