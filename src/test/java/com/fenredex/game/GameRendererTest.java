/*
 * Creates the renderer on the Robolectric application, sets a 1080 by 1920 surface with null GL
 * arguments, and counts each summary request through the start-activity listener. Levels are
 * played by calling onDrawFrame in a loop and then checking the statics that GameRenderer writes
 * into ResumenFinalGameActivity. Other tests step single enemy and boss objects with
 * hacerMovimiento to check their movement after a reset and their speed after magic.
 */
package com.fenredex.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.MotionEvent;

import com.fenredex.REngine;
import com.fenredex.game.clases.Boss.Boss2;
import com.fenredex.game.clases.Boss.Boss3;
import com.fenredex.game.clases.Enemigos.Enemigo3;
import com.fenredex.game.clases.superclases.Boss;
import com.fenredex.game.clases.superclases.EnemigoGeneral;
import com.valtavel.Anfitrion;
import com.valtavel.cubegame.ResumenFinalGameActivity;
import com.valtavel.motor.CEngine;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/** Plays levels (1: three Enemigo1; 15: a wave and Boss1) as the GL thread would, up to the summary. */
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
        // resumenes counts summary requests; the tests expect exactly one per finished level.
        r.setOnStartActivityListener(() -> resumenes++);
        r.onSurfaceCreated(null, null);
        r.onSurfaceChanged(null, 1080, 1920);
    }

    /** Frames without the 16 ms sleep until the summary is asked for, then a few more. */
    private void jugarHastaElResumen() throws Exception {
        jugarMientras(20000, () -> resumenes == 0);
        // Ten extra frames so a second summary request, if one were made, would be counted.
        for (int i = 0; i < 10; i++) r.onDrawFrame(null);
    }

    private void jugarMientras(int maximo, BooleanSupplier seguir) throws Exception {
        Field loopRunTime = GameRenderer.class.getDeclaredField("loopRunTime");
        loopRunTime.setAccessible(true);
        // The cap of maximo frames turns a level that never ends into a failed assertion instead
        // of an endless loop.
        for (int i = 0; i < maximo && seguir.getAsBoolean(); i++) {
            // loopRunTime is set to 16 before every frame, which the helper's comment ties to
            // running frames without the sleep.
            loopRunTime.setLong(r, 16);
            r.onDrawFrame(null);
        }
    }

    /** Level 15 with lives to spare: the whole wave walks past the line and Boss1 comes out. */
    private Boss jugarHastaElBoss() throws Exception {
        REngine.NIVEL_ESCENARIO = 15;
        r.cargarNivel();
        // 100 lives keep the wave from ending the level before the boss is out.
        REngine.VIDAS = 100;
        Field campo = GameRenderer.class.getDeclaredField("bosses");
        campo.setAccessible(true);
        // bosses is private and read by reflection; index 0 is the boss this level launches.
        Boss boss = ((Boss[]) campo.get(r))[0];
        jugarMientras(20000, () -> !boss.lanzado);
        assertTrue(boss.lanzado);
        return boss;
    }

    @Test
    public void elBossQuePasaLaLineaPierdeElNivelYElQueMuereQuemadoLoGana() throws Exception {
        Boss boss = jugarHastaElBoss();
        jugarHastaElResumen();
        assertTrue(boss.posZ < 0.25f);
        assertEquals(1, resumenes);
        assertFalse(ResumenFinalGameActivity.hasGanado);

        // Reset because the counter only grows; the second run reloads level 15 in the same
        // renderer.
        resumenes = 0;
        boss = jugarHastaElBoss();
        // Burn damage equal to the boss's full hp, so the burn alone kills it.
        boss.activarDOT(boss.hp, 1);
        jugarHastaElResumen();
        assertTrue(boss.destruido);
        assertEquals(1, resumenes);
        assertTrue(ResumenFinalGameActivity.hasGanado);
    }

    @Test
    public void losEnemigosReiniciadosEmpiezanSuRecorridoDeNuevo() {
        Boss2 boss2 = new Boss2();
        boss2.reiniciar();
        for (int i = 0; i < 700; i++) boss2.hacerMovimiento(0);
        boss2.reiniciar();
        boss2.hacerMovimiento(0);
        // One frame after a reset puts the boss at 19 minus one step of velocidad, which is only
        // true if the reset restarted its path from z 19.
        assertEquals(19 - boss2.velocidad, boss2.posZ, 1e-4);

        Boss3 boss3 = new Boss3();
        boss3.reiniciar();
        for (int i = 0; i < 230; i++) boss3.hacerMovimiento(0);
        boss3.reiniciar();
        for (int i = 0; i < 130; i++) boss3.hacerMovimiento(0);
        // 130 frames after a reset bring Boss3 to where it sweeps sideways, so posX > 1 shows the
        // path restarted.
        assertTrue("barre al cruzar z 11", boss3.posX > 1);

        Enemigo3 enemigo3 = new Enemigo3();
        enemigo3.reiniciar();
        enemigo3.hacerMovimiento(0);
        float x = enemigo3.posX, z = enemigo3.posZ;
        for (int i = 0; i < 100; i++) enemigo3.hacerMovimiento(0);
        enemigo3.reiniciar();
        enemigo3.hacerMovimiento(0);
        // The first frame after a reset must land on the same point as the first frame of a fresh
        // run.
        assertEquals(x, enemigo3.posX, 1e-4);
        assertEquals(z, enemigo3.posZ, 1e-4);
    }

    @Test
    public void elHieloDuranteElVientoDevuelveLaVelocidadDeAntes() {
        // After 10 frames both effects have run out (wind 2, ice 5), so the speed must return to
        // the 0.03 it had before either one.
        REngine.MAGIA_VIENTO_DURACION = 2;
        REngine.MAGIA_HIELO_DURACION = 5;
        EnemigoGeneral enemigo = new EnemigoGeneral();
        enemigo.velocidad = 0.03f;
        enemigo.activarViento(0.05f);
        enemigo.activarHielo(0.02f);
        for (int i = 0; i < 10; i++) enemigo.hacerMovimiento(0);
        assertEquals(0.03f, enemigo.velocidad, 1e-6);
    }

    @Test
    public void ganarConVidasDeSobraAbreElResumen() throws Exception {
        // Preset to the opposite of the expected result, so the assertion proves the renderer
        // wrote it.
        ResumenFinalGameActivity.hasGanado = false;
        REngine.VIDAS = 10;
        // One bomb, thrown before any enemy is out; its flight runs on the wall clock.
        r.onTouch(CEngine.width / 2f, CEngine.height / 2f, MotionEvent.ACTION_DOWN, false);
        // About 800 ms of real-time frames, because the bomb's flight is timed by the system
        // clock.
        long fin = System.currentTimeMillis() + 800;
        while (System.currentTimeMillis() < fin) r.onDrawFrame(null);

        jugarHastaElResumen();

        assertTrue(r.comprobarPartidaAcabada());
        assertEquals(1, resumenes);
        assertTrue(ResumenFinalGameActivity.hasGanado);
        // 10 - 7 = 3 lives lost, one for each of level 1's three Enemigo1 that walks past the
        // line.
        assertEquals(7, ResumenFinalGameActivity.lifeLefts);
        assertEquals(1, ResumenFinalGameActivity.bombsLaunched);
        assertEquals(0, ResumenFinalGameActivity.enemiesKilled);
        assertEquals(0, ResumenFinalGameActivity.goldCcllected);
    }

    @Test
    public void perderLaUltimaVidaAbreElResumen() throws Exception {
        // Preset to true so the false assertion comes from the renderer.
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
