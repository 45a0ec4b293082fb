package com.fenredex.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.MotionEvent;

import com.fenredex.REngine;
import com.valtavel.Anfitrion;
import com.valtavel.cubegame.ResumenFinalGameActivity;
import com.valtavel.motor.CEngine;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** Plays level 1 (three Enemigo1) as the GL thread would, up to the summary. */
@RunWith(RobolectricTestRunner.class)
public class GameRendererTest {

    private GameRenderer r;
    private int resumenes;

    @Before
    public void cargarNivel() {
        Anfitrion.reiniciarMotor();
        Context app = RuntimeEnvironment.getApplication();
        CEngine.Inicializar(app);
        REngine.Inicializar();
        REngine.planetaInfo = null;
        REngine.NIVEL_ESCENARIO = 1;
        resumenes = 0;
        r = new GameRenderer(app);
        r.setOnStartActivityListener(() -> resumenes++);
        r.onSurfaceCreated(null, null);
        r.onSurfaceChanged(null, 1080, 1920);
    }

    /** Frames without the 16 ms sleep until the summary is asked for, then a few more. */
    private void jugarHastaElResumen() throws Exception {
        Field loopRunTime = GameRenderer.class.getDeclaredField("loopRunTime");
        loopRunTime.setAccessible(true);
        for (int i = 0; i < 3000 && resumenes == 0; i++) {
            loopRunTime.setLong(r, 16);
            r.onDrawFrame(null);
        }
        for (int i = 0; i < 10; i++) r.onDrawFrame(null);
    }

    @Test
    public void ganarConVidasDeSobraAbreElResumen() throws Exception {
        ResumenFinalGameActivity.hasGanado = false;
        REngine.VIDAS = 10;
        // One bomb, thrown before any enemy is out; its flight runs on the wall clock.
        r.onTouch(CEngine.width / 2f, CEngine.height / 2f, MotionEvent.ACTION_DOWN, false);
        long fin = System.currentTimeMillis() + 800;
        while (System.currentTimeMillis() < fin) r.onDrawFrame(null);

        jugarHastaElResumen();

        assertTrue(r.comprobarPartidaAcabada());
        assertEquals(1, resumenes);
        assertTrue(ResumenFinalGameActivity.hasGanado);
        assertEquals(7, ResumenFinalGameActivity.lifeLefts);
        assertEquals(1, ResumenFinalGameActivity.bombsLaunched);
        assertEquals(0, ResumenFinalGameActivity.enemiesKilled);
        assertEquals(0, ResumenFinalGameActivity.goldCcllected);
    }

    @Test
    public void perderLaUltimaVidaAbreElResumen() throws Exception {
        ResumenFinalGameActivity.hasGanado = true;
        REngine.VIDAS = 1;

        jugarHastaElResumen();

        assertTrue(r.comprobarPartidaAcabada());
        assertEquals(1, resumenes);
        assertFalse(ResumenFinalGameActivity.hasGanado);
        assertEquals(0, ResumenFinalGameActivity.lifeLefts);
        assertEquals(0, ResumenFinalGameActivity.bombsLaunched);
    }
}
