/*
 * Runs the first-start intro through the host's arrancar, which returns the launch screen. It
 * checks the timed phone texts, the upgrade button that is hidden at the start and again after it
 * is tapped, and the stored WelcomeTutorialBienvenida flag that sends later starts straight to the
 * menu. Each test resets the engine so the flag starts unset.
 */
package com.valtavel.cubegame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.suduck.upgradethegame.R;
import com.valtavel.Anfitrion;
import com.valtavel.motor.CEngine;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The first run: the intro, then the menu; later starts skip the intro. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    private final Anfitrion h = new Anfitrion();

    @Before
    public void antes() {
        Anfitrion.reiniciarMotor();
    }

    private String telefono() {
        return ((TextView) h.buscar("textView")).getText().toString();
    }

    private static boolean visto() {
        return CEngine.sp.getBoolean("WelcomeTutorialBienvenida", false);
    }

    @Test
    public void elIntroAvanzaYEmpezarGuardaQueSeVioYAbreElMenu() {
        assertTrue(h.arrancar() instanceof WelcomeActivity);
        assertEquals(View.INVISIBLE, h.buscar("uppradeBt").getVisibility());
        // After 7.5 seconds the banner shows the first step.
        h.paso(7500);
        assertEquals(h.actual().getString(R.string.paso0), telefono());
        h.tocar("uppradeBt");
        assertEquals(View.INVISIBLE, h.buscar("uppradeBt").getVisibility());
        h.paso(16000);
        assertEquals(h.actual().getString(R.string.paso1), telefono());
        // The flag is written only when the intro ends, not while it is running.
        assertFalse(visto());

        assertTrue(h.tocar("empezarBT") instanceof MenuActivity);
        assertTrue(visto());
        // A later start, in a new process, goes straight to the menu.
        Anfitrion.reiniciarMotor();
        assertTrue(new Anfitrion().arrancar() instanceof MenuActivity);
    }

    @Test
    public void elIntroEsperaAMejorarYLuegoAcabaSoloEnElMenu() {
        WelcomeActivity w = (WelcomeActivity) h.arrancar();
        // Twenty seconds without a tap still shows step 0: the intro waits for the upgrade tap.
        h.paso(20000);
        assertEquals(h.actual().getString(R.string.paso0), telefono());
        h.tocar("uppradeBt");
        // Once the upgrade is tapped, time alone carries the intro to the menu within 32 seconds.
        assertTrue(h.paso(32000) instanceof MenuActivity);
        assertTrue(visto());
        // Step 8 was the last: the intro schedules nothing more once it has left.
        h.paso(20000);
        assertEquals(8, w.pasoTutorialWelcome);
    }
}
