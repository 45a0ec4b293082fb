/*
 * Keeps a stack of Pantalla entries, one per started activity, with the top entry as the current
 * screen. abrir pauses the screen below and pushes a set-up controller, and cerrar pops a screen
 * and resumes the one below with any result. paso ties these to passing time by idling the main
 * looper, drawing GL frames and following starts and finishes until nothing changes. Each renderer
 * gets its surface callbacks once, tracked in creados, and then framesPorPaso frames per turn.
 * Lookups, taps, Back and screenshots go to the current screen's latest showing dialog before the
 * screen itself.
 */
package com.valtavel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.fenredex.game.GameRenderer;
import com.suduck.upgradethegame.R;
import com.valtavel.custom.MusicManager;
import com.valtavel.motor.CEngine;
import com.valtavel.motor.DEngine;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

/**
 * Plays the host's part under Robolectric: starts the launcher activity, lets time pass on the main
 * looper, starts the activities the app asks for and returns their results, plays the GL thread's
 * part for the GLSurfaceViews on screen, taps views by id name or points of the screen and presses
 * Back. Intents for other apps are printed and kept in paraOtrasApps, not opened.
 */
public class Anfitrion {

    /**
     * One stacked screen: its controller, the intent that started it, and its request code, which
     * is -1 when no result was asked for.
     */
    private static class Pantalla {
        ActivityController<? extends Activity> control;
        Intent intent;
        int peticion;
    }

    private final Deque<Pantalla> pila = new ArrayDeque<>();
    /** Weak, as a device's GL threads end with their views: the host keeps no closed screen alive. */
    private final Set<GLSurfaceView.Renderer> creados = Collections.newSetFromMap(new WeakHashMap<>());
    /**
     * Number of onDrawFrame calls per renderer in each turn of paso.
     */
    public int framesPorPaso = 20;
    /**
     * Intents that have no component or name another package; they are recorded here instead of
     * being started.
     */
    public final List<Intent> paraOtrasApps = new ArrayList<>();

    /** A device that meets the manifest: OpenGL ES 2.0, and the app's music decoded by its media player. */
    public Anfitrion() {
        Context app = RuntimeEnvironment.getApplication();
        ConfigurationInfo es2 = new ConfigurationInfo();
        es2.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(es2);
        for (int musica : new int[] {R.raw.music_1, R.raw.music_2}) {
            try (AudioInputStream wav = AudioSystem.getAudioInputStream(
                    new BufferedInputStream(app.getResources().openRawResource(musica)))) {
                // The track length in ms comes from the WAV header as frames * 1000 / frame rate;
                // for example, 441000 frames at 44100 Hz give 10000 ms.
                int ms = (int) (wav.getFrameLength() * 1000 / wav.getFormat().getFrameRate());
                ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(ms, 0);
                // The default events are dropped, so the only event scheduled is the end at ms.
                info.events.clear();
                info.scheduleEventAtOffset(ms, Anfitrion::finDePista);
                // The info is keyed by the android.resource URI of the raw track, so a player
                // given that URI gets this length and this end.
                ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName()
                        + "/" + musica), info);
            } catch (Exception e) {
                // A track that cannot be read as audio fails the test at once.
                throw new AssertionError(e);
            }
        }
    }

    /**
     * A track's end as a device plays it: the player stops, which drops its pending events; a looping
     * one starts again from 0 with one next end pending, the one its handler schedules after this event.
     */
    private static void finDePista(MediaPlayer mp, ShadowMediaPlayer s) {
        s.doStop();
        if (!mp.isLooping()) {
            // A track that does not loop reports completion to the app's listener.
            s.invokeCompletionListener();
            return;
        }
        s.setCurrentPosition(0);
        s.doStart();
        // This clears the events doStart has just queued, so only the end the handler schedules
        // after this event stays pending.
        s.getHandler().removeMessages(ShadowMediaPlayer.MEDIA_EVENT);
    }

    /**
     * Forgets what the engine's statics and the music player held, as a new process would: the next
     * Inicializar reads the current test's preferences again.
     */
    public static void reiniciarMotor() {
        DEngine.ctx = null;
        DEngine.display = null;
        DEngine.sp = null;
        DEngine.editor = null;
        CEngine.DINERO = -1;
        CEngine.PUNTOS_TALENTO = -1;
        CEngine.DIFICULTAD = -1;
        CEngine.LEVEL_MAXIMO_ALCANZADO = 0;
        CEngine.EMPEZAR_LEVEL_MAXIMO = 0;
        CEngine.NIVELES_POST_REINICIO = 0;
        CEngine.TALENTO_MAS_DINERO = 0;
        // The pause flags are static and would otherwise carry into the next test.
        GameRenderer.PAUSADO = false;
        GameRenderer.tiempoPausado = 0;
        MusicManager.release();
    }

    public Activity arrancar() {
        Context app = RuntimeEnvironment.getApplication();
        // Request code -1 means the first screen returns no result.
        abrir(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), -1);
        return paso(100);
    }

    public Activity abrir(Class<? extends Activity> clase) {
        abrir(new Intent(RuntimeEnvironment.getApplication(), clase), -1);
        return paso(100);
    }

    public Activity actual() {
        // Returns null once every screen has closed.
        return pila.isEmpty() ? null : pila.peek().control.get();
    }

    /** Lets ms pass on the main looper, plays GL frames and follows the activities started or finished. */
    public Activity paso(long ms) {
        // Runs up to 30 turns. The first turn lets ms pass, and later turns let 10 ms pass each,
        // so screens started or finished in the meantime can settle. The loop stops once the
        // current screen neither finishes nor starts another.
        for (int vuelta = 0; vuelta < 30 && !pila.isEmpty(); vuelta++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(vuelta == 0 ? ms : 10));
            jugarGL();
            Activity a = actual();
            ShadowActivity.IntentForResult nueva = shadowOf(a).getNextStartedActivityForResult();
            if (nueva != null && (nueva.intent.getComponent() == null
                    || !nueva.intent.getComponent().getPackageName().equals(a.getPackageName()))) {
                System.out.println("[para otra app] " + describir(nueva.intent));
                paraOtrasApps.add(nueva.intent);
                nueva = null;
            }
            // When the finishing screen also starts another one, the screen below is not resumed,
            // so it is not resumed only to be paused again by abrir.
            if (a.isFinishing()) cerrar(nueva == null);
            if (nueva != null) abrir(nueva.intent, nueva.requestCode);
            else if (!a.isFinishing()) break;
        }
        return actual();
    }

    public Activity tocar(String idNombre) {
        View v = buscar(idNombre);
        // A missing id fails the test and names the current screen.
        if (v == null) throw new AssertionError("no view " + idNombre + " on " + actual());
        v.performClick();
        return paso(100);
    }

    /** A finger put down at (x, y) of the screen and lifted there, dispatched to the activity as the system does. */
    public Activity tocarEn(float x, float y) {
        Activity a = actual();
        long t = android.os.SystemClock.uptimeMillis();
        a.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event comes 50 ms after the down event at the same point, so it is a tap rather
        // than a drag.
        a.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        return paso(100);
    }

    /**
     * Back as the system delivers it: the key down to the showing dialog, else the screen; the key up
     * to whichever window has the focus then.
     */
    public Activity atras() {
        // foco is asked twice because the key down may dismiss the dialog, and then the key up
        // goes to the screen.
        foco().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        foco().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        return paso(100);
    }

    private Window.Callback foco() {
        Dialog d = dialogo();
        return d != null ? d : actual();
    }

    public View buscar(String idNombre) {
        Activity a = actual();
        // Resolves the name to an id in the app's package, then looks in the showing dialog first.
        int id = a.getResources().getIdentifier(idNombre, "id", a.getPackageName());
        Dialog d = dialogo();
        View v = d != null ? d.findViewById(id) : null;
        return v != null ? v : a.findViewById(id);
    }

    public List<String> textosVisibles() {
        List<String> textos = new ArrayList<>();
        Dialog d = dialogo();
        // The dialog's texts come before the screen's texts.
        if (d != null) recoger(d.getWindow().getDecorView(), textos);
        recoger(actual().getWindow().getDecorView(), textos);
        return textos;
    }

    public void guardarPantalla(File png) throws Exception {
        View raiz = actual().getWindow().getDecorView();
        // The bitmap is at least 1x1, because a window that is not yet laid out measures 0.
        Bitmap b = Bitmap.createBitmap(Math.max(1, raiz.getWidth()), Math.max(1, raiz.getHeight()), Bitmap.Config.ARGB_8888);
        dibujar(raiz, new Canvas(b));
        Dialog d = dialogo();
        if (d != null) {
            View v = d.getWindow().getDecorView();
            Canvas c = new Canvas(b);
            // Centres the dialog over the screen; for example, a 600x400 dialog on a 720x1280
            // screen is drawn from (60, 440).
            c.translate((b.getWidth() - v.getWidth()) / 2f, (b.getHeight() - v.getHeight()) / 2f);
            dibujar(v, c);
        }
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The latest dialog, while it shows over the current screen. */
    public Dialog dialogo() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d == null || !d.isShowing()) return null;
        // A dialog's context may wrap the activity, so wrappers are peeled off until an Activity
        // is reached. A dialog that belongs to a screen below the current one gives null.
        Context c = d.getContext();
        while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
        return c == actual() ? d : null;
    }

    /** Draws a window at the current time, so that view animations show where they are now. */
    private static void dibujar(View raiz, Canvas c) throws Exception {
        Field f = View.class.getDeclaredField("mAttachInfo");
        f.setAccessible(true);
        Object info = f.get(raiz);
        // mAttachInfo is null for a view that is not attached, and such a view is drawn as it is.
        if (info != null) {
            Field t = info.getClass().getDeclaredField("mDrawingTime");
            t.setAccessible(true);
            t.setLong(info, android.os.SystemClock.uptimeMillis());
        }
        raiz.draw(c);
    }

    private void abrir(Intent intent, int peticion) {
        try {
            // The component's class must be on the test classpath; a missing class fails the test.
            Class<? extends Activity> clase = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // The current screen is paused and stopped before the next one is built, as when a
            // device opens a screen over it.
            if (!pila.isEmpty()) pila.peek().control.pause().stop();
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                // With CLEAR_TASK, every screen below is finished and destroyed before the new one
                // is pushed.
                while (!pila.isEmpty()) {
                    Pantalla vieja = pila.pop();
                    vieja.control.get().finish();
                    vieja.control.destroy();
                }
            }
            Pantalla p = new Pantalla();
            p.intent = intent;
            p.peticion = peticion;
            // setup brings the new activity through creation to resumed and visible.
            p.control = Robolectric.buildActivity(clase, intent).setup();
            pila.push(p);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private void cerrar(boolean reanudarAnterior) {
        Pantalla p = pila.pop();
        // The shadow is kept so the closing screen's result can still be read after the screen is
        // destroyed.
        ShadowActivity s = shadowOf(p.control.get());
        p.control.pause().stop().destroy();
        if (pila.isEmpty() || !reanudarAnterior) return;
        Pantalla anterior = pila.peek();
        // The screen below restarts, receives the result, then resumes, which is the order in
        // which Android calls onActivityResult before onResume.
        anterior.control.restart();
        // Only screens started for a result, with a request code of 0 or more, return one.
        if (p.peticion >= 0) {
            shadowOf(anterior.control.get()).receiveResult(p.intent, s.getResultCode(), s.getResultIntent());
        }
        anterior.control.resume();
    }

    private static String describir(Intent i) {
        // A wrapped EXTRA_INTENT, such as the one a chooser carries, is described inside braces.
        Intent dentro = i.getParcelableExtra(Intent.EXTRA_INTENT);
        return i.getAction() + " data=" + i.getData() + " type=" + i.getType() + " text="
                + i.getCharSequenceExtra(Intent.EXTRA_TEXT) + (dentro != null ? " {" + describir(dentro) + "}" : "");
    }

    private void jugarGL() {
        List<GLSurfaceView> vistas = new ArrayList<>();
        buscarGL(actual().getWindow().getDecorView(), vistas);
        for (GLSurfaceView vista : vistas) {
            GLSurfaceView.Renderer r = renderer(vista);
            if (r == null) continue;
            // add returns true only the first time a renderer is seen, so surface creation and
            // sizing run once per renderer.
            if (creados.add(r)) {
                r.onSurfaceCreated(null, null);
                // Each dimension is at least 1 px, because a view that is not yet laid out has a
                // size of 0.
                r.onSurfaceChanged(null, Math.max(1, vista.getWidth()), Math.max(1, vista.getHeight()));
            }
            for (int i = 0; i < framesPorPaso; i++) r.onDrawFrame(null);
        }
    }

    static GLSurfaceView.Renderer renderer(GLSurfaceView vista) {
        // Walks from the view's class up to GLSurfaceView, without entering it, and returns the
        // first field typed as a Renderer, whether static or not. A plain GLSurfaceView yields
        // null and is skipped.
        for (Class<?> c = vista.getClass(); c != GLSurfaceView.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (!GLSurfaceView.Renderer.class.isAssignableFrom(f.getType())) continue;
                try {
                    f.setAccessible(true);
                    return (GLSurfaceView.Renderer) f.get(Modifier.isStatic(f.getModifiers()) ? null : vista);
                } catch (IllegalAccessException e) {
                    throw new AssertionError(e);
                }
            }
        }
        return null;
    }

    private static void buscarGL(View v, List<GLSurfaceView> vistas) {
        // isShown needs the view and all its ancestors to be visible, so hidden GL views draw no
        // frames.
        if (v instanceof GLSurfaceView && v.isShown()) vistas.add((GLSurfaceView) v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) buscarGL(((ViewGroup) v).getChildAt(i), vistas);
        }
    }

    private static void recoger(View v, List<String> textos) {
        // Collects only shown, non-empty TextViews, which include buttons, depth first.
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().length() > 0) {
            textos.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) recoger(((ViewGroup) v).getChildAt(i), textos);
        }
    }
}
