/*
 * Drives PlanetSelectRenderer without a GL thread by calling its surface and frame callbacks by
 * hand. It checks which planets, names and path markers show for a reached level, the one-time
 * reveal animation recorded in preferences, and the camera's scroll limits. preparar resets the
 * engine statics, the static camera height and the LevelSelectActivity statics before abrir builds
 * each renderer.
 */
package com.fenredex.select;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewStub;

import com.fenredex.REngine;
import com.fenredex.select.clases.Camino;
import com.fenredex.select.clases.MarcadorCamino;
import com.fenredex.select.clases.Planeta;
import com.suduck.upgradethegame.R;
import com.valtavel.Anfitrion;
import com.valtavel.cubegame.LevelSelectActivity;
import com.valtavel.motor.CEngine;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlanetSelectRendererTest {

    private Activity act;

    @Before
    public void preparar() {
        act = Robolectric.buildActivity(Activity.class).setup().get();
        Anfitrion.reiniciarMotor();
        CEngine.soundPoolRelease();
        CEngine.LVL_SELECT_LVL_INTERFACE = 4;
        CEngine.DEBUG = false;
        CEngine.Inicializar(act);
        LevelSelectActivity.mContext = act;
        LevelSelectActivity.stub = new ViewStub(act);
        // eyeY is static, so a height left by an earlier test or by a restored camera would
        // otherwise carry into this one.
        DibujadorPlanetSelect.eyeY = 0;
    }

    /**
     * Sets the reached level, attaches an empty loaded listener, creates a 1080x1920 surface and
     * draws one frame, so the first layout and any saved state are applied before the test asserts
     * anything.
     */
    private PlanetSelectRenderer abrir(int nivelMaximo) {
        CEngine.LEVEL_MAXIMO_ALCANZADO = nivelMaximo;
        PlanetSelectRenderer r = new PlanetSelectRenderer(act);
        r.setOnLoadedkListener(nivel -> { });
        r.onSurfaceCreated(null, null);
        r.onSurfaceChanged(null, 1080, 1920);
        r.onDrawFrame(null);
        return r;
    }

    private static int mostradas(Camino c) {
        int n = 0;
        for (MarcadorCamino m : c.marcadores) if (m.displayed) n++;
        return n;
    }

    @Test
    public void muestraLosPlanetasNombresYCaminosQueAbrenLosNivelesAlcanzados() {
        // With level 31 reached, planets 0 to 2 and their names show, and paths 0 and 1 show every
        // marker, while later paths show none.
        PlanetSelectRenderer r = abrir(31);
        for (int i = 0; i < r.planetas.length; i++) {
            assertEquals("planeta " + i, i < 3, r.planetas[i].isUnlocked);
            assertEquals("nombre " + i, i < 3, r.nombresPlanetas[i].isDisplayed);
            assertEquals("camino " + i, i < 2 ? r.caminos[i].marcadores.length : 0, mostradas(r.caminos[i]));
        }
        assertTrue(r.planetas[2].isDisplayed);
    }

    @Test
    public void laAnimacionPendienteRevelaCaminoPlanetaYNombreUnaSolaVez() {
        // The pending animation number is ((31-1)/15)-1 = 1, which the test then follows through
        // path 1 and planet 2.
        CEngine.editor.putInt(CEngine.SP_LVL_SELECT_NUMERO_ANIMACION_PENDIENTE, ((31 - 1) / 15) - 1).commit();
        PlanetSelectRenderer r = abrir(31);
        Camino camino = r.caminos[1];
        Planeta planeta = r.planetas[2];
        // The camera starts at 22 for the animation instead of the reset 0, and the path, planet
        // and name are still hidden.
        assertEquals(22f, DibujadorPlanetSelect.eyeY, 0f);
        assertEquals(0, mostradas(camino));
        assertFalse(planeta.isDisplayed || r.nombresPlanetas[2].isDisplayed);

        int antes = 0;
        for (int f = 0; f < 400 && !r.nombresPlanetas[2].isDisplayed; f++) {
            // This is read before the frame is drawn, so the name must appear on a frame after the
            // one that showed the planet, never on the same frame.
            boolean planetaVisto = planeta.isDisplayed;
            r.onDrawFrame(null);
            int ahora = mostradas(camino);
            // Markers are revealed at most one per frame, and the planet shows only once every
            // marker is out.
            assertTrue(ahora - antes <= 1);
            if (planeta.isDisplayed) assertEquals(camino.marcadores.length, ahora);
            if (r.nombresPlanetas[2].isDisplayed) assertTrue(planetaVisto);
            antes = ahora;
        }
        assertTrue(r.nombresPlanetas[2].isDisplayed);
        // One unlock sound is played for each marker.
        assertEquals(camino.marcadores.length,
                shadowOf(CEngine.spool).getResourcePlaybacks(R.raw.sonido_desbloqueo_marca_lvl_select).size());
        assertTrue(CEngine.sp.getBoolean("ANIMACIONPLANETAREALIZADA1", false));
        // Finishing stores the done flag and sets the pending number to -1.
        assertEquals(-1, CEngine.sp.getInt(CEngine.SP_LVL_SELECT_NUMERO_ANIMACION_PENDIENTE, 0));

        // Once the done flag is set, a pending 1 no longer animates: the path and the planet show
        // in full on the first frame.
        CEngine.editor.putInt(CEngine.SP_LVL_SELECT_NUMERO_ANIMACION_PENDIENTE, 1).commit();
        r = abrir(31);
        assertEquals(r.caminos[1].marcadores.length, mostradas(r.caminos[1]));
        assertTrue(r.planetas[2].isDisplayed);
    }

    @Test
    public void laCamaraVuelveDondeSeGuardoYElScrollSeParaEnLosExtremos() {
        REngine.grabarPosicionCamaraLevelSelect(40f);
        PlanetSelectRenderer r = abrir(31);
        assertEquals(40f, DibujadorPlanetSelect.eyeY, 0f);

        // 400 steps of 0.5 cover far more than the scroll range, so the lower limit is what stops
        // the camera, somewhere between 9.5 and 10.
        for (int i = 0; i < 400; i++) r.scrollear(-0.5f);
        float y = DibujadorPlanetSelect.eyeY;
        assertTrue(y >= 9.5f && y < 10f);
        // The background follows the camera at 10 below it, and element 13 of the view matrix
        // holds -eyeY.
        assertEquals(y - 10f, r.backgrounds[0].posY, 1e-3f);
        assertEquals(-y, DibujadorPlanetSelect.mViewMatrix[13], 1e-3f);

        for (int i = 0; i < 400; i++) r.scrollear(0.5f);
        y = DibujadorPlanetSelect.eyeY;
        assertTrue(y <= 148f && y > 147.5f);
        assertEquals(y - 10f, r.backgrounds[0].posY, 1e-3f);
    }
}
