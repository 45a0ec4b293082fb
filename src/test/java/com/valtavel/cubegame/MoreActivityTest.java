/*
 * Tests of the More screen, reached from the menu after storing a top game level of 10 and 50
 * gold, with the More look at level 7. entrada clicks the button inside a list row by adapter
 * position and steps the host; anuncio opens the ad entry at position 1 and returns the newest
 * dialog. Intents for other apps are read from the host's paraOtrasApps list, in the order the
 * taps made them.
 */
package com.valtavel.cubegame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.suduck.upgradethegame.R;
import com.valtavel.Anfitrion;
import com.valtavel.motor.CEngine;
import com.valtavel.motor.DEngine;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** More's entries: free money (with no ad ready the reward is still paid once taken), share and rate. */
@RunWith(RobolectricTestRunner.class)
public class MoreActivityTest {

    private final Anfitrion h = new Anfitrion();

    @Before
    public void antes() {
        Anfitrion.reiniciarMotor();
        CEngine.LVL_MORE_INTERFACE = 7;
        // The stored top level 10 feeds the ad reward checked below.
        RuntimeEnvironment.getApplication().getSharedPreferences(DEngine.SP_NAME, 0).edit()
                .putInt(CEngine.SP_NIVEL_JUEGO_MAXIMO, 10).putInt(CEngine.SP_DINERO, 50).commit();
        h.abrir(MenuActivity.class);
        h.tocar("more");
    }

    private void entrada(int posicion) {
        ((RecyclerView) h.buscar("recycler_view")).findViewHolderForAdapterPosition(posicion)
                .itemView.findViewById(R.id.button).performClick();
        // The step lets the click's effects run before the test reads them.
        h.paso(100);
    }

    private Dialog anuncio() {
        entrada(1);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void compartirYPuntuarSeDanAOtrasApps() {
        // Position 2 shares and position 3 rates; after both the user is still on More.
        entrada(2);
        entrada(3);
        assertTrue(h.actual() instanceof MoreActivity);
        // The send intent sits inside the recorded one as EXTRA_INTENT, the way a chooser carries
        // it.
        Intent compartir = h.paraOtrasApps.get(0).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, compartir.getAction());
        assertEquals(h.actual().getString(R.string.urlCompartir), compartir.getStringExtra(Intent.EXTRA_TEXT));
        // Rating is a market: URI for the app's package.
        assertEquals("market://details?id=com.suduck.upgradethegame", h.paraOtrasApps.get(1).getDataString());
    }

    private String texto(String id) {
        return ((TextView) h.buscar(id)).getText().toString();
    }

    @Test
    public void sinAnuncioListoElOroSeDaAlRecogerLaRecompensa() {
        Dialog dialogo = anuncio();
        // Declining closes the dialog and pays nothing, so DINERO stays 50.
        h.tocar("noButton");
        assertFalse(dialogo.isShowing());
        assertEquals(50, CEngine.DINERO);

        dialogo = anuncio();
        int premio = CEngine.calcularDineroAnuncio();
        // With top level 10 the reward is 100 + 10 × 30 = 400, shown on the yes button as 400$.
        assertEquals(100 + 10 * 30, premio);
        assertEquals(premio + "$", texto("siButton"));
        // With no ad ready, yes gives the dinero_igualmente toast and turns the dialog into its
        // reward view, while DINERO stays 50 until collected.
        h.tocar("siButton");
        assertEquals(h.actual().getString(R.string.dinero_igualmente), ShadowToast.getTextOfLatestToast());
        assertEquals(h.actual().getString(R.string.titulo_recompensa_dialog_anuncio), texto("tituloTV"));
        assertEquals(50, CEngine.DINERO);

        // Collecting closes the dialog, stores 50 + 400 = 450 and toasts a text that starts with
        // 400.
        h.tocar("recompensaBT");
        assertFalse(dialogo.isShowing());
        assertEquals(50 + premio, CEngine.sp.getInt(CEngine.SP_DINERO, 0));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(Integer.toString(premio)));
    }
}
