/*
 * Plays the basic and magic tutorials through simulated taps and time steps. It checks the
 * explanation and phone-banner texts step by step, the Skip control, stored completion flags, and
 * that a closed tutorial screen can be garbage-collected. Each test resets the engine first.
 * Preferences are written straight into the DEngine.SP_NAME file. Taps land at screen coordinates
 * through tocarEn, so the helpers work out the centre of the display or of a found view.
 */
package com.valtavel.cubegame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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

import java.lang.ref.WeakReference;

@RunWith(RobolectricTestRunner.class)
public class TutorialActivityTest {

    private final Anfitrion h = new Anfitrion();

    @Before
    public void antes() {
        Anfitrion.reiniciarMotor();
    }

    private static SharedPreferences.Editor prefs() {
        // Mode 0 is Context.MODE_PRIVATE.
        return RuntimeEnvironment.getApplication().getSharedPreferences(DEngine.SP_NAME, 0).edit();
    }

    private String texto(int id) {
        return ((TextView) h.actual().findViewById(id)).getText().toString();
    }

    private String cadena(int id) {
        return h.actual().getString(id);
    }

    /** The phone banner shows this text: each tap must move the magic tutorial one step only. */
    private void enElTelefono(int id) {
        assertEquals(cadena(id), texto(R.id.textView));
    }

    private Activity tocarCentro() {
        return h.tocarEn(CEngine.display.getWidth() / 2f, CEngine.display.getHeight() / 2f);
    }

    /**
     * Depth-first search of the view tree for the first TextView whose text equals t; it returns
     * null when none matches.
     */
    private static View conTexto(View v, String t) {
        if (v instanceof TextView && t.contentEquals(((TextView) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View r = conTexto(((ViewGroup) v).getChildAt(i), t);
            if (r != null) return r;
        }
        return null;
    }

    /**
     * Skip is found by its text and tapped at its centre in window coordinates, so the tap goes
     * through the normal touch path.
     */
    private Activity saltar() {
        View skip = conTexto(h.actual().getWindow().getDecorView(), "Skip");
        int[] pos = new int[2];
        skip.getLocationInWindow(pos);
        return h.tocarEn(pos[0] + skip.getWidth() / 2f, pos[1] + skip.getHeight() / 2f);
    }

    @Test
    public void elBasicoAvanzaConToquesYBombasYSkipLoDaPorVisto() {
        prefs().putInt("NIVELUPGRADE7", 3).commit();
        h.abrir(TutorialActivity.class);
        assertEquals(0, TutorialActivity.TUTORIAL_SELLECIONADO);
        // While the tutorial runs, the background graphics level is forced to 11 regardless of the
        // stored 3.
        assertEquals(11, CEngine.LVL_GAME_BACKGROUND_GRAPHICS);
        tocarCentro();
        assertEquals(cadena(R.string.simpletutorial1), texto(R.id.explicacionTutorial));
        int municion = REngine.AMMO;
        // The tap that hides the explanation already throws the first bomb; the third one moves on.
        tocarCentro();
        assertEquals(View.INVISIBLE, h.buscar("tutorialBlack").getVisibility());
        // Exactly one bomb is spent by that tap.
        assertEquals(municion - 1, REngine.AMMO);
        tocarCentro();
        tocarCentro();
        assertEquals(View.VISIBLE, h.buscar("explicacionTutorial").getVisibility());
        assertEquals(cadena(R.string.simpletutorial2), texto(R.id.explicacionTutorial));

        assertTrue(saltar() instanceof LevelSelectActivity);
        // The flag's suffix matches TUTORIAL_SELLECIONADO, 0 for the basic tutorial.
        assertTrue(CEngine.sp.getBoolean("TutorialJuego1Completado0", false));
        // Leaving the tutorial gives back the graphics the player has bought.
        assertEquals(3, CEngine.LVL_GAME_BACKGROUND_GRAPHICS);
    }

    @Test
    public void laPantallaCerradaNoQuedaRetenida() throws Exception {
        h.abrir(MenuActivity.class); // the engine keeps the first screen as its context

        // A weak reference lets the test see whether anything else still holds the tutorial after
        // it closes.
        WeakReference<Activity> tutorial = new WeakReference<>(h.abrir(TutorialActivity.class));
        assertTrue(saltar() instanceof LevelSelectActivity);
        // One System.gc() is not guaranteed to collect, so up to ten tries with short pauses are
        // made.
        for (int i = 0; i < 10 && tutorial.get() != null; i++) {
            System.gc();
            Thread.sleep(50);
        }
        assertNull(tutorial.get());
    }

    @Test
    public void elDeMagiaDelNivel6VaPasoAPasoHastaLosNiveles() {
        // With the difficulty popup and the basic tutorial marked done and max level 6, play opens
        // the magic tutorial instead of the game.
        prefs().putBoolean("DificultadEscogidaPopUp", true).putBoolean("TutorialJuego1Completado0", true)
                .putInt(CEngine.SP_NIVEL_JUEGO_MAXIMO, 6).commit();
        h.abrir(MenuActivity.class);
        Activity a = h.tocar("playbt");
        assertTrue(a instanceof TutorialActivity);
        assertEquals(1, TutorialActivity.TUTORIAL_SELLECIONADO);
        enElTelefono(R.string.tutorialGameMagiaPaso0);
        tocarCentro();
        enElTelefono(R.string.tutorialGameMagiaPaso1);
        tocarCentro();
        enElTelefono(R.string.tutorialGameMagiaPaso2);
        // Step 2 waits for the magic slot: a tap on the field does not move on.
        tocarCentro();
        enElTelefono(R.string.tutorialGameMagiaPaso2);
        h.tocar("magia1");
        enElTelefono(R.string.tutorialGameMagiaPaso3);

        // Using the magic until mana runs low moves on to step 4.
        long t = SystemClock.uptimeMillis();
        float x = CEngine.display.getWidth() / 2f, y = CEngine.display.getHeight() / 2f;
        // A down, move, time steps, then up gesture keeps the magic held while the game loop runs.
        a.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        a.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, y + 10, 0));
        for (int i = 0; i < 4; i++) h.paso(20);
        a.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x, y + 10, 0));
        h.paso(20);
        enElTelefono(R.string.tutorialGameMagiaPaso4);
        tocarCentro();
        enElTelefono(R.string.tutorialGameMagiaPaso5);
        tocarCentro();
        enElTelefono(R.string.tutorialGameMagiaPaso6);
        a = tocarCentro();
        assertTrue(a instanceof LevelSelectActivity);
        // Suffix 1 matches TUTORIAL_SELLECIONADO for the magic tutorial.
        assertTrue(CEngine.sp.getBoolean("TutorialJuego1Completado1", false));
    }

    @Test
    public void losPasosDelBannerAvanzanSoloConElTiempo() {
        h.abrir(TutorialActivity.class);
        // Five taps move through the opening steps up to the enemy of step 3.
        for (int i = 0; i < 5; i++) tocarCentro();
        // The enemy of step 3 waits at x 4.8, z 11.25 of the field: bombs until it dies.
        for (int i = 0; i < 40 && !cadena(R.string.simpletutorial3).equals(texto(R.id.explicacionTutorial)); i++) {
            h.tocarEn(CEngine.width * 5.8f / 12, CEngine.height * (1 - 15.15f / 21));
            h.paso(500);
        }
        // Then a collector picks up its coin.
        tocarCentro();
        // No tap is needed here: time alone brings step 4.
        for (int i = 0; i < 40 && !cadena(R.string.simpletutorial4).equals(texto(R.id.explicacionTutorial)); i++) {
            h.paso(500);
        }
        tocarCentro();
        enElTelefono(R.string.tutorialGamePaso11);
        tocarCentro();
        // A second tap leaves the banner on step 11, since only time moves it.
        enElTelefono(R.string.tutorialGamePaso11);
        assertTrue(h.paso(30000) instanceof LevelSelectActivity);
    }
}
