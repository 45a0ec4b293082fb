/*
 * Tests that the options screen stores difficulty, vibration and both volumes as they change,
 * reached from the menu with the options look at 0. arrastrar feeds a bar a down, move and up
 * touch, which is what fires its change and stop-tracking callbacks; marcado and progreso read a
 * toggle's state and a bar's progress. A second start is simulated by reiniciarMotor and a new
 * host, so the later checks see only stored values.
 */
package com.valtavel.cubegame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import com.valtavel.Anfitrion;
import com.valtavel.motor.CEngine;
import com.valtavel.motor.DEngine;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The options screen stores each setting as it changes. */
@RunWith(RobolectricTestRunner.class)
public class OptionsActivityTest {

    /**
     * Not final, because the first test replaces it after its simulated restart.
     */
    private Anfitrion h = new Anfitrion();

    @Before
    public void antes() {
        Anfitrion.reiniciarMotor();
        CEngine.LVL_OPTIONS_GRAPCHIS = 0;
        h.abrir(MenuActivity.class);
    }

    /** A finger dragged along the bar from its middle to the given fraction of its width. */
    private void arrastrar(String barra, float fraccion) {
        View v = h.buscar(barra);
        long t = SystemClock.uptimeMillis();
        // Every event stays at the bar's vertical middle and shares one down time, so the finger
        // moves only sideways.
        float y = v.getHeight() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, v.getWidth() / 2f, y, 0));
        // Fraction 0 drags to the left edge and 1 to the right; the test expects progress 0 and 10
        // for those.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, v.getWidth() * fraccion, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, v.getWidth() * fraccion, y, 0));
    }

    private boolean marcado(String id) {
        return ((CompoundButton) h.buscar(id)).isChecked();
    }

    private int progreso(String id) {
        return ((SeekBar) h.buscar(id)).getProgress();
    }

    @Test
    public void guardaLaDificultadLosVolumenesYLaVibracion() {
        h.tocar("options");
        assertTrue(marcado("normalBT"));
        assertTrue(marcado("vibrateTb"));
        // Hard stores difficulty 2, vibration goes off, music is dragged to 0 and sound to the
        // full bar.
        h.tocar("difficultBT");
        h.tocar("vibrateTb");
        arrastrar("musicSb", 0);
        arrastrar("soundSb", 1);
        assertEquals(2, CEngine.DIFICULTAD);
        assertFalse(CEngine.VIBRATE_ACTIVATED);
        // Music at volume 0 also turns music off, while full sound leaves sound on.
        assertFalse(CEngine.MUSIC_ACTIVATED);
        assertTrue(CEngine.SOUND_ACTIVATED);

        // A new start shows what was stored, on the screen's top look as well.
        Anfitrion.reiniciarMotor();
        // Level 7 is the screen's top look, under which cabecera is hidden.
        CEngine.LVL_OPTIONS_GRAPCHIS = 7;
        h = new Anfitrion();
        h.abrir(OptionsActivity.class);
        // The difficulty key is read by its literal name, DIFICULTADESCOGIDA.
        assertEquals(2, CEngine.sp.getInt("DIFICULTADESCOGIDA", -1));
        assertTrue(marcado("difficultBT"));
        assertFalse(marcado("vibrateTb"));
        assertFalse(CEngine.sp.getBoolean(DEngine.KEY_SP_MUSIC, true));
        assertEquals(0, progreso("musicSb"));
        assertEquals(10, progreso("soundSb"));
        assertEquals(10, CEngine.sp.getInt(DEngine.KEY_SP_SOUND_VOLUME, -1));
        assertEquals(View.INVISIBLE, h.buscar("cabecera").getVisibility());
    }

    @Test
    public void soltarElSonidoSinMoverloGuardaElQueHabia() {
        // 4 is stored before options opens, so the bar starts from it.
        CEngine.editor.putInt(DEngine.KEY_SP_SOUND_VOLUME, 4).commit();
        SeekBar sonido = (SeekBar) h.tocar("options").findViewById(com.suduck.upgradethegame.R.id.soundSb);
        // onStopTrackingTouch is called directly with no drag; the stored 4 must stay in the
        // preference and be copied into soundVolume.
        shadowOf(sonido).getOnSeekBarChangeListener().onStopTrackingTouch(sonido);
        assertEquals(4, CEngine.sp.getInt(DEngine.KEY_SP_SOUND_VOLUME, -1));
        assertEquals(4, CEngine.soundVolume);
    }
}
