/*
 * Robolectric tests of the main menu, each started by antes with engine statics reset, the menu
 * and exit-dialog looks at 0, music level 1 and the menu opened through Anfitrion. Views are found
 * by id name, and backgrounds are compared by the drawable resource they were made from. musica
 * reads MusicManager's private static player by reflection so its state, source and volume can be
 * checked through Robolectric's MediaPlayer shadow. A restart is simulated by reiniciarMotor plus
 * a fresh host, after which only what was stored in preferences carries over.
 */
package com.valtavel.cubegame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.view.View;

import com.suduck.upgradethegame.R;
import com.valtavel.Anfitrion;
import com.valtavel.custom.MusicManager;
import com.valtavel.motor.CEngine;
import com.valtavel.motor.DEngine;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;

/** The main menu's buttons, its music and sound switches, the exit dialog and its look by level. */
@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {

    /**
     * Not final, because one test swaps in a new host after its simulated restart.
     */
    private Anfitrion h = new Anfitrion();

    @Before
    public void antes() {
        Anfitrion.reiniciarMotor();
        CEngine.LVL_MENU_INTERFACE = 0;
        CEngine.LVL_EXIT_POP_UP_GRAPCHIS = 0;
        // Music level 1 gives the menu a track to play, which the music test expects to be playing
        // at start.
        CEngine.LVL_MUSIC = 1;
        h.abrir(MenuActivity.class);
    }

    private int fondo(String boton) {
        // getCreatedFromResId matches only drawables Robolectric built from a resource id, so each
        // compare needs the background set from a resource.
        return shadowOf(h.buscar(boton).getBackground()).getCreatedFromResId();
    }

    private static MediaPlayer musica() throws Exception {
        // mp is private and static, so it is opened with setAccessible and read with a null
        // target; renaming it makes this throw NoSuchFieldException.
        Field f = MusicManager.class.getDeclaredField("mp");
        f.setAccessible(true);
        return (MediaPlayer) f.get(null);
    }

    private Activity atras() {
        h.actual().onBackPressed();
        // The step lets back complete and returns the activity then in front, which callers check.
        return h.paso(100);
    }

    @Test
    public void cadaBotonAbreSuPantalla() {
        // Parallel arrays: botones[i] must open pantallas[i], and back must land on the menu
        // before the next tap is made there.
        String[] botones = {"shopbt", "shopubt", "more", "options"};
        Class<?>[] pantallas = {ShopActivity.class, LogroActivity.class, MoreActivity.class, OptionsActivity.class};
        for (int i = 0; i < botones.length; i++) {
            assertEquals(pantallas[i], h.tocar(botones[i]).getClass());
            assertTrue(atras() instanceof MenuActivity);
        }
    }

    @Test
    public void musicaYSonidoSeApaganYSiguenApagadosAlVolverAEmpezar() throws Exception {
        assertTrue(musica().isPlaying());
        h.tocar("musicBT");
        h.tocar("soundBT");
        // Turning both off mutes the player and writes 0 to both stored volumes.
        assertEquals(0f, shadowOf(musica()).getLeftVolume(), 0f);
        assertEquals(0, CEngine.sp.getInt(DEngine.KEY_SP_MUSIC_VOLUME, -1));
        assertEquals(0, CEngine.sp.getInt(DEngine.KEY_SP_SOUND_VOLUME, -1));

        // Simulated restart: engine reset and a new host, so the flags and icons below come only
        // from what was stored.
        Anfitrion.reiniciarMotor();
        h = new Anfitrion();
        h.abrir(MenuActivity.class);
        assertFalse(CEngine.MUSIC_ACTIVATED);
        assertFalse(CEngine.SOUND_ACTIVATED);
        assertEquals(R.drawable.musinocnegro, fondo("musicBT"));
        assertEquals(R.drawable.novolumenegro, fondo("soundBT"));
        // Turning both back on stores the flags, restores music volume 10 and puts the player's
        // volume above 0.
        h.tocar("musicBT");
        h.tocar("soundBT");
        assertTrue(CEngine.sp.getBoolean(DEngine.KEY_SP_MUSIC, false));
        assertTrue(CEngine.sp.getBoolean(DEngine.KEY_SP_SOUND, false));
        assertEquals(10, CEngine.sp.getInt(DEngine.KEY_SP_MUSIC_VOLUME, -1));
        assertTrue(shadowOf(musica()).getLeftVolume() > 0);
        assertEquals(R.drawable.musicnegro, fondo("musicBT"));
        assertEquals(R.drawable.volumenegro, fondo("soundBT"));
    }

    @Test
    public void laPantallaSiguienteTocaLaPistaDeSuNivelDeMusica() throws Exception {
        // Raised after the menu opened, so only the next screen's start can pick the track for
        // level 2.
        CEngine.LVL_MUSIC = 2;
        h.tocar("options");
        // The expected source is the android.resource URI of R.raw.music_2 inside the app's own
        // package.
        assertEquals(DataSource.toDataSource("android.resource://" + h.actual().getPackageName() + "/" + R.raw.music_2),
                shadowOf(musica()).getDataSource());
        assertTrue(musica().isPlaying());
    }

    @Test
    public void porEncimaDelNivel16LosBotonesApagadosSeVenApagados() {
        h.tocar("musicBT");
        h.tocar("soundBT");
        // Switched off at the low look, then reopened at level 18, whose layout has playG; the off
        // icons must carry over.
        CEngine.LVL_MENU_INTERFACE = 18;
        h.abrir(MenuActivity.class);
        assertNotNull(h.buscar("playG"));
        assertEquals(R.drawable.musinocnegro, fondo("musicBT"));
        assertEquals(R.drawable.novolumenegro, fondo("soundBT"));
    }

    @Test
    public void atrasMuestraLaSalidaYNoLaCierraEnCadaAspecto() {
        Activity menu = h.actual();
        // Levels 1 to 4 of the exit dialog's look, each on the same menu instance and opened by a
        // back key event.
        for (int nivel = 1; nivel <= 4; nivel++) {
            CEngine.LVL_EXIT_POP_UP_GRAPCHIS = nivel;
            menu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            Dialog salida = ShadowDialog.getLatestDialog();
            assertTrue(salida.isShowing());
            // noButton must close the dialog without finishing the menu or bringing another
            // activity forward.
            h.tocar("noButton");
            assertFalse(salida.isShowing());
            assertFalse(menu.isFinishing());
            assertSame(menu, h.actual());
        }
    }

    @Test
    public void elAspectoSigueAlNivelDelMenuCadaVezQueVuelve() {
        assertEquals(View.VISIBLE, h.buscar("titulo").getVisibility());
        assertEquals(View.INVISIBLE, h.buscar("tituloIV").getVisibility());

        // At 16 the first layout stays (no playG) but the image title and this level's backgrounds
        // appear.
        CEngine.LVL_MENU_INTERFACE = 16;
        h.abrir(MenuActivity.class);
        assertNull(h.buscar("playG"));
        assertEquals(View.INVISIBLE, h.buscar("titulo").getVisibility());
        assertEquals(View.VISIBLE, h.buscar("tituloIV").getVisibility());
        assertEquals(R.drawable.stroke_shop_adapter, fondo("playbt"));
        assertEquals(R.drawable.fondo_menu_botones, fondo("llBotones"));

        // Above 16 the menu swaps its layout on its next resume, and its images lead on.
        h.tocar("options");
        // Raised while options is in front, so the layout swap has to happen on the menu's resume.
        CEngine.LVL_MENU_INTERFACE = 17;
        atras();
        assertNull(h.buscar("playbt"));
        assertNotNull(h.buscar("playG"));
        // The new layout's buttons work: moreG opens More.
        assertTrue(h.tocar("moreG") instanceof MoreActivity);
    }
}
