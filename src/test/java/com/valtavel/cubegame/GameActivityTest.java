package com.valtavel.cubegame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.fenredex.REngine;
import com.fenredex.game.GameRenderer;
import com.fenredex.game.clases.superclases.Enemigo;
import com.fenredex.game.gestores.GestorMagia;
import com.suduck.upgradethegame.R;
import com.valtavel.Anfitrion;
import com.valtavel.customs.GameView;
import com.valtavel.motor.CEngine;
import com.valtavel.motor.DEngine;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/** Levels played in GameActivity, whose GameView frames are played here as the GL thread would. */
@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

    private Anfitrion h;
    private GameRenderer render;
    private Field loopRunTime;

    @Before
    public void antes() throws Exception {
        loopRunTime = GameRenderer.class.getDeclaredField("loopRunTime");
        loopRunTime.setAccessible(true);
    }

    private static SharedPreferences.Editor prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(DEngine.SP_NAME, 0).edit();
    }

    /** The menu, then the game at level nivel with the player's best level at maximo. */
    private GameActivity abrirNivel(int nivel, int maximo) {
        Anfitrion.reiniciarMotor();
        prefs().putInt(CEngine.SP_NIVEL_JUEGO_MAXIMO, maximo).commit();
        h = new Anfitrion();
        h.framesPorPaso = 0;
        h.abrir(MenuActivity.class);
        REngine.NIVEL_ESCENARIO = nivel;
        GameActivity a = (GameActivity) h.abrir(GameActivity.class);
        render = ((GameView) a.findViewById(R.id.juego)).render;
        return a;
    }

    /** n frames without the 16 ms wait (frame counters drive the level), then the screens follow. */
    private Activity frames(int n) throws Exception {
        for (int i = 0; i < n; i++) {
            loopRunTime.setLong(render, 16);
            render.onDrawFrame(null);
        }
        return h.paso(0);
    }

    private Object campo(String nombre) throws Exception {
        Field f = GameRenderer.class.getDeclaredField(nombre);
        f.setAccessible(true);
        return f.get(render);
    }

    private static void dedo(Activity a, int accion) {
        long t = SystemClock.uptimeMillis();
        float x = CEngine.display.getWidth() / 2f, y = CEngine.display.getHeight() / 2f;
        a.dispatchTouchEvent(MotionEvent.obtain(t, t, accion, x, y, 0));
    }

    private static int fondo(View v) {
        return shadowOf(v.getBackground()).getCreatedFromResId();
    }

    private static boolean ofertaVisible() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing();
    }

    /** Plays until the three-lives offer shows (the GameView is its listener, so losing pauses). */
    private Dialog ofertaDeVidas() throws Exception {
        for (int i = 0; i < 200 && !ofertaVisible(); i++) frames(10);
        assertTrue(ofertaVisible());
        return ShadowDialog.getLatestDialog();
    }

    private Activity hastaElResumen() throws Exception {
        Activity a = h.actual();
        for (int i = 0; i < 400 && !(a instanceof ResumenFinalGameActivity); i++) a = frames(10);
        return a;
    }

    @Test
    public void unaBombaTocadaMataYGanarLlevaAlNivelSiguiente() throws Exception {
        // Bomb damage 55 kills an Enemigo1 (30 hp) at one hit.
        prefs().putInt("NIVELUPGRADESKILLERO00", 10).commit();
        GameActivity a = abrirNivel(1, 1);
        Enemigo e = null;
        for (int i = 0; i < 3000 && e == null; i++) {
            frames(1);
            for (Enemigo x : (Enemigo[]) campo("enemigo")) if (x.lanzado && x.posZ < 12) e = x;
        }
        // Aimed where it will be when the bomb lands; the screen's y grows downwards, the game's upwards.
        h.tocarEn(CEngine.width * (e.posX + 1) / 12, CEngine.height * (1 - (e.posZ + 3.9f) / 21));
        assertEquals(REngine.CUBO_MAX_AMMO - 1, REngine.AMMO);
        // The bomb flies on the wall clock: frames at their own pace until it has landed.
        long fin = System.currentTimeMillis() + 800;
        while (System.currentTimeMillis() < fin) render.onDrawFrame(null);
        assertTrue(e.destruido);

        REngine.VIDAS = 10;
        assertTrue(hastaElResumen() instanceof ResumenFinalGameActivity);
        assertTrue(h.textosVisibles().contains("Level 1 complete!"));
        assertEquals(1, ResumenFinalGameActivity.enemiesKilled);
        assertEquals(1, ResumenFinalGameActivity.bombsLaunched);

        assertSame(a, h.tocar("siguienteBT"));
        assertEquals(2, REngine.NIVEL_ESCENARIO);
        assertFalse(render.comprobarPartidaAcabada() || GameRenderer.PAUSADO);
        for (Enemigo x : (Enemigo[]) campo("enemigo")) assertFalse(x.lanzado);
    }

    @Test
    public void sinVidasSeOfrecenTresMasYConNoSePierde() throws Exception {
        GameActivity a = abrirNivel(1, 1);
        REngine.VIDAS = 1;
        Dialog oferta = ofertaDeVidas();
        assertTrue(GameRenderer.PAUSADO);

        // No ad is ever ready: the player is told so and still gets the reward.
        h.tocar("siButton");
        assertEquals(a.getString(R.string.no_anuncios_3_vidas), ShadowToast.getTextOfLatestToast());
        h.tocar("recompensaBT");
        assertFalse(oferta.isShowing());
        assertEquals(3, REngine.VIDAS);
        assertEquals("3", ((TextView) h.buscar("vidastV")).getText().toString());
        assertEquals(a.getString(R.string.anuncio_mas_vidas), ShadowToast.getTextOfLatestToast());
        // The game waits, paused, for the resume button.
        assertTrue(GameRenderer.PAUSADO);
        assertEquals(View.VISIBLE, h.buscar("botonPausa").getVisibility());
        h.tocar("botonPausa");
        assertFalse(render.comprobarPartidaAcabada() || GameRenderer.PAUSADO);

        // Out of lives again: this time "no" ends the level as lost, and "repeat" plays it again.
        REngine.VIDAS = 1;
        assertTrue(ofertaDeVidas() != oferta);
        h.tocar("noButton");
        assertTrue(render.comprobarPartidaAcabada());
        assertFalse(GameRenderer.PAUSADO);
        assertTrue(hastaElResumen() instanceof ResumenFinalGameActivity);
        assertTrue(h.textosVisibles().contains("Level 1 failed"));
        assertSame(a, h.tocar("repetirBT"));
        assertEquals(1, REngine.NIVEL_ESCENARIO);
        assertEquals(3, REngine.VIDAS);
        assertFalse(render.comprobarPartidaAcabada());
    }

    @Test
    public void atrasPausaYElBotonReanuda() throws Exception {
        GameActivity a = abrirNivel(1, 1);
        Enemigo e = ((Enemigo[]) campo("enemigo"))[0];
        for (int i = 0; i < 300 && !e.lanzado; i++) frames(10);
        assertSame(a, h.atras());
        assertEquals(View.VISIBLE, h.buscar("botonPausa").getVisibility());
        float z = e.posZ;
        frames(50);
        assertEquals(z, e.posZ, 0f);

        h.tocar("botonPausa");
        assertEquals(View.GONE, h.buscar("botonPausa").getVisibility());
        frames(50);
        assertTrue(e.posZ < z);

        // Leaving the screen pauses it too; coming back shows the resume button.
        h.abrir(OptionsActivity.class).finish();
        assertSame(a, h.paso(100));
        assertTrue(GameRenderer.PAUSADO);
        assertEquals(View.VISIBLE, h.buscar("botonPausa").getVisibility());
    }

    @Test
    public void unaRanuraDeMagiaAbiertaSeUsaMientrasSeToca() throws Exception {
        GameActivity a = abrirNivel(6, 6);
        GestorMagia gm = (GestorMagia) campo("gm");
        // Level 6 opens the first slot only; the second waits for level 11.
        h.tocar("magia2");
        assertFalse(render.comprobarMagiaActiva());
        h.tocar("magia1");
        assertTrue(render.comprobarMagiaActiva());
        assertEquals(R.drawable.stroke_magia_activado, fondo(h.buscar("magia1")));

        float mana = gm.MANA;
        int municion = REngine.AMMO;
        dedo(a, MotionEvent.ACTION_DOWN);
        frames(20);
        assertTrue(gm.MANA < mana);
        assertEquals(municion, REngine.AMMO);
        dedo(a, MotionEvent.ACTION_UP);
        assertFalse(render.comprobarMagiaActiva());
        assertEquals(R.drawable.stroke_game_interface, fondo(h.buscar("magia1")));
        mana = gm.MANA;
        frames(20);
        assertEquals(mana, gm.MANA, 0f);
    }

    @Test
    public void cadaBotonDelResumenLlevaDondeDiceOnActivityResult() throws Exception {
        // {button (null: back), level played, screen shown after}
        Object[][] casos = {{"nivelesBT", 3, LevelSelectActivity.class}, {"tiendaBT", 3, ShopActivity.class},
                {"menuBT", 3, MenuActivity.class}, {null, 3, MenuActivity.class},
                // Winning level 5 opens magic: "next" leads to its tutorial.
                {"siguienteBT", 5, TutorialActivity.class}};
        for (Object[] c : casos) {
            GameActivity a = abrirNivel((Integer) c[1], (Integer) c[1]);
            ResumenFinalGameActivity.hasGanado = true;
            ResumenFinalGameActivity.lifeLefts = 3;
            a.onStartActivity(); // as the renderer calls it 300 frames after a level ends
            assertTrue(h.paso(100) instanceof ResumenFinalGameActivity);
            if (c[0] != null) h.tocar((String) c[0]);
            else h.actual().onBackPressed();
            assertSame(c[2], h.paso(100).getClass());
            assertTrue(a.isDestroyed());
        }
        assertEquals(1, TutorialActivity.TUTORIAL_SELLECIONADO);
    }
}
