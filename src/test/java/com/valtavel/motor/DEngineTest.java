/*
 * Checks under Robolectric that DEngine reads its music, sound and vibration switches back from
 * shared preferences after its static fields are wiped. Each phase changes switches, nulls the
 * statics and calls superInicializar again, so the asserted flags can only come from stored
 * values.
 */
package com.valtavel.motor;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DEngineTest {

    private Context app;

    @Before
    public void reiniciarEstaticos() {
        app = RuntimeEnvironment.getApplication();
        // Nulling these fields mimics a fresh start, so superInicializar must rebuild them from
        // the context.
        DEngine.ctx = null;
        DEngine.display = null;
        DEngine.sp = null;
        DEngine.editor = null;
    }

    @Test
    public void losInterruptoresSobrevivenAUnReinicio() {
        DEngine.superInicializar(app);
        assertTrue(DEngine.MUSIC_ACTIVATED && DEngine.SOUND_ACTIVATED && DEngine.VIBRATE_ACTIVATED);

        DEngine.desactivarMusica();
        DEngine.desactivarSonido();
        DEngine.editor.putBoolean(DEngine.KEY_SP_VIBRATE, false).commit();

        reiniciarEstaticos();
        // Setting every flag to true first means the false assertions below can only pass if
        // superInicializar loads the saved values.
        DEngine.MUSIC_ACTIVATED = DEngine.SOUND_ACTIVATED = DEngine.VIBRATE_ACTIVATED = true;
        DEngine.superInicializar(app);
        assertFalse(DEngine.MUSIC_ACTIVATED);
        assertFalse(DEngine.SOUND_ACTIVATED);
        assertFalse(DEngine.VIBRATE_ACTIVATED);
        assertFalse(app.getSharedPreferences(DEngine.SP_NAME, Context.MODE_PRIVATE)
                .getBoolean(DEngine.KEY_SP_MUSIC, true));

        DEngine.activarMusica();
        reiniciarEstaticos();
        DEngine.superInicializar(app);
        assertTrue(DEngine.MUSIC_ACTIVATED);
        assertFalse(DEngine.SOUND_ACTIVATED);
    }
}
