/*
 * Opens ShopActivity under Robolectric after setting its graphics, interface and reached-level
 * statics, then reaches its private mRenderer by reflection so the GL callbacks can be called by
 * hand. The tests check that the loading view hides once the surface exists. They also check that
 * the arrow buttons keep the activity's and the renderer's selection equal and clamp at both ends,
 * and that a drag sets a rotation delta that one frame consumes.
 */
package com.fenredex.shop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.suduck.upgradethegame.R;
import com.valtavel.Anfitrion;
import com.valtavel.cubegame.ShopActivity;
import com.valtavel.motor.CEngine;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class ShopRendererTest {

    @Before
    public void preparar() {
        Anfitrion.reiniciarMotor();
        // The host's constructor registers an OpenGL ES 2.0 device and the music tracks with the
        // media player shadow before any activity is built.
        new Anfitrion();
    }

    /** Graphics levels 0 are re-read from the preferences (1); others are kept by CEngine.Inicializar. */
    private static ShopActivity abrir(int graficos, int interfaz, int nivelMaximo) throws Exception {
        CEngine.LVL_SHOP_TALENT_GRAPHICS = CEngine.LVL_SHOP_RECOLECTOR_GRAPHICS = CEngine.LVL_SHOP_BOMB_GRAPHICS = graficos;
        CEngine.LVL_SHOP_UPGRADE_GRAPHICS = CEngine.LVL_SHOP_LASER_GRAPHICS = CEngine.LVL_SHOP_VIDA_GRAPHICS = graficos;
        CEngine.LVL_SHOP_INTERFACE = interfaz;
        CEngine.LEVEL_MAXIMO_ALCANZADO = nivelMaximo;
        return Robolectric.buildActivity(ShopActivity.class).setup().get();
    }

    private static ShopRenderer renderer(ShopActivity shop) throws Exception {
        Field f = ShopActivity.class.getDeclaredField("mRenderer");
        f.setAccessible(true);
        return (ShopRenderer) f.get(shop);
    }

    @Test
    public void laTiendaCierraSuPantallaDeCargaCuandoLaSuperficieEstaLista() throws Exception {
        ShopActivity shop = abrir(0, 0, 0);
        // The loading screen is the parent view of the pb1 progress bar.
        View carga = (View) shop.findViewById(R.id.pb1).getParent();
        assertEquals(View.VISIBLE, carga.getVisibility());
        renderer(shop).onSurfaceCreated(null, null);
        // This lets anything posted to the main looper run before the visibility is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, carga.getVisibility());
    }

    @Test
    public void lasFlechasSeParanEnLosExtremosYElArrastreGiraElModelo() throws Exception {
        ShopActivity shop = abrir(3, 6, 50);
        ShopRenderer r = renderer(shop);
        r.onSurfaceCreated(null, null);
        r.onSurfaceChanged(null, 480, 800);
        for (int i = 0; i < 5; i++) {
            // Five presses reach MINIMO_IZQUIERDA, and after each press the renderer already holds
            // the activity's selection.
            shop.izquierda(null);
            assertEquals(shop.seleccionActual, r.seleccion);
        }
        assertEquals(ShopActivity.MINIMO_IZQUIERDA, r.seleccion);
        r.onDrawFrame(null);
        for (int i = 0; i < 8; i++) {
            shop.derecha(null);
            assertEquals(shop.seleccionActual, r.seleccion);
        }
        assertEquals(ShopActivity.MAXIMO_DERECHA, r.seleccion);

        View gl = shop.findViewById(R.id.gl_surface_view);
        gl.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        gl.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 100, 0, 0));
        // A 100-pixel drag gives 50/density in mDeltaX.
        assertEquals(50f / shop.getResources().getDisplayMetrics().density, r.mDeltaX, 0.01f);
        r.onDrawFrame(null);
        // Drawing a frame consumes the delta and leaves 0.
        assertEquals(0f, r.mDeltaX, 0f);
    }
}
