/*
 * Robolectric tests that reach the achievements screen through the menu, store progress and
 * upgrade levels in the app's preference file first, then check rows of its list, toasts and
 * stored money. One shared editor, prefs, collects the puts, and each test commits it before
 * opening the menu so the screen reads those values when it starts. reiniciar runs both before and
 * after every test, so engine statics, the Play Games connect flag and the LVL_ fields carry
 * nothing into the next test. Rows are looked up by adapter position, which finds only rows that
 * are laid out; the tall h1000dp qualifier leaves room for rows down to position 5.
 */
package com.valtavel.cubegame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.suduck.upgradethegame.R;
import com.valtavel.Anfitrion;
import com.valtavel.motor.CEngine;
import com.valtavel.motor.DEngine;
import com.valtavel.superclases.CActividad;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/** The achievements screen, reached from the menu: progress, locks, the "fully upgraded" reward, sync. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class LogroActivityTest {

    private final Anfitrion h = new Anfitrion();
    /**
     * Puts pile up in this one editor until a test commits, so everything a test seeds lands in
     * the file at once.
     */
    private final SharedPreferences.Editor prefs =
            RuntimeEnvironment.getApplication().getSharedPreferences(DEngine.SP_NAME, 0).edit();

    /** Upgrade levels are read again from the test's preferences, as in a new process. */
    @Before
    @After
    public void reiniciar() throws Exception {
        Anfitrion.reiniciarMotor();
        CActividad.forcedConnectGooglePlay = false;
        // Every public CEngine field whose name starts with LVL_ is zeroed by reflection; the null
        // target works because these are static int fields.
        for (Field f : CEngine.class.getFields()) {
            if (f.getName().startsWith("LVL_")) f.setInt(null, 0);
        }
    }

    private View fila(int posicion) {
        // findViewHolderForAdapterPosition gives null for a row not laid out, which would end the
        // test here with a NullPointerException.
        return ((RecyclerView) h.buscar("recycler_view")).findViewHolderForAdapterPosition(posicion).itemView;
    }

    private String completo(int posicion) {
        return ((TextView) fila(posicion).findViewById(R.id.completo)).getText().toString();
    }

    /**
     * The button id is passed in because the achievements button differs by menu layout, shopubt
     * in the first and shopuG in the top one.
     */
    private void abrirLogros(String boton) {
        h.abrir(MenuActivity.class);
        h.tocar(boton);
    }

    @Test
    public void laListaMuestraElProgresoYBloqueaLoQueFaltaPorComprar() {
        // Achievement 0 is stored at 12 of its 50 and achievement 1's level at 4; row 1 must then
        // show the achieved text instead of a count.
        prefs.putInt(DEngine.KEY_SP_LOGROS_COMPLETADO + 0, 12).putInt(DEngine.KEY_SP_LOGROS_NIVEL + 1, 4).commit();
        abrirLogros("shopubt");
        assertEquals("12/50", completo(0));
        assertEquals(h.actual().getString(R.string.logroConseguido), completo(1));
        // One level of "more achievements" opens the first five; the sixth is locked and says why.
        assertEquals(View.INVISIBLE, fila(4).findViewById(R.id.alpha).getVisibility());
        assertEquals(View.VISIBLE, fila(5).findViewById(R.id.alpha).getVisibility());
        // Clicking the locked row raises the desbloquear_logro toast instead of doing anything
        // else.
        fila(5).performClick();
        assertEquals(h.actual().getString(R.string.desbloquear_logro), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tenerTodoMejoradoPagaSuLogroUnaSolaVez() throws Exception {
        // Five levels of "more achievements" (LVL_LOGROS 6) bring achievement 28 into the checks.
        prefs.putInt(CEngine.SP_NIVEL + 3, 6).putInt(CEngine.SP_DINERO, 100);
        // After the loop u holds the last entry of upgradesS, which is then kept one level short
        // of its max.
        JSONObject u = null;
        for (String json : RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.upgradesS)) {
            u = new JSONObject(json);
            prefs.putInt(CEngine.SP_NIVEL + u.getInt("id"), u.getInt("maxlvl"));
        }
        // With the last upgrade one level below maxlvl the game is not fully upgraded, so the
        // first visit pays nothing and DINERO stays 100.
        prefs.putInt(CEngine.SP_NIVEL + u.getInt("id"), u.getInt("maxlvl") - 1).commit();
        // At its top level the menu shows activity_menu2, whose achievements button is shopuG.
        abrirLogros("shopuG");
        assertEquals(100, CEngine.DINERO);

        // Storing the last upgrade at its max makes everything upgraded for the next visit.
        prefs.putInt(CEngine.SP_NIVEL + u.getInt("id"), u.getInt("maxlvl")).commit();
        h.actual().onBackPressed();
        // Back leads to the menu; the step lets that run before the button is tapped again.
        h.paso(100);
        h.tocar("shopuG");
        // The expected reward is 1000 × 2 = 2000, so stored money must go from 100 to 2100.
        int premio = 1000 * 2;
        assertEquals(100 + premio, CEngine.sp.getInt(CEngine.SP_DINERO, 0));
        assertTrue(CEngine.sp.getBoolean(DEngine.KEY_SP_LOGROS_DESBLOQUEADO + 28, false));

        // A second visit finds achievement 28 already unlocked and must leave money at 2100,
        // showing the reward is paid once.
        h.actual().onBackPressed();
        h.paso(100);
        h.tocar("shopuG");
        assertEquals(100 + premio, CEngine.DINERO);
    }

    @Test
    public void sincronizarSinSesionSoloPideConectar() {
        prefs.putInt(CEngine.SP_NIVEL + 2, 11).putBoolean(DEngine.KEY_SP_LOGROS_DESBLOQUEADO + 11, true).commit();
        abrirLogros("shopubt");
        // The log is cleared after the screen opens, so only output caused by the tap is checked.
        ShadowLog.clear();
        // The tap keeps the user on the achievements screen; its only effect is the connect flag,
        // with no toast and nothing logged under the Games tag.
        assertTrue(h.tocar("gPlayBtn") instanceof LogroActivity);
        assertTrue(CActividad.forcedConnectGooglePlay);
        assertNull(ShadowToast.getLatestToast());
        assertTrue(ShadowLog.getLogsForTag("Games").isEmpty());
    }
}
