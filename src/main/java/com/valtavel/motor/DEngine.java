/*
 * Holds app-wide static state: audio settings and sound pool, the default display, a shared
 * Random, and a preferences store with its editor. All of it is filled by superInicializar, which
 * must run before the toggle and first-time methods, because they write through editor. Most
 * fields are set only while still null or -1, so later calls keep the first context and values.
 * The three on/off flags are the exception and are reread from preferences on every call. Each
 * toggle updates its static flag and then persists it with a synchronous commit.
 */
package com.valtavel.motor;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;

import com.valtavel.custom.ObscuredSharedPreferences;

import java.util.Random;

public class DEngine {

    /*AUDIO*/
    public static SoundPool spool = new SoundPool(35, AudioManager.STREAM_MUSIC, 0);
    /**
     * -1 means not yet loaded; superInicializar then reads the stored volume and falls back to 10
     * when none was saved.
     */
    public static int musicVolume = -1;
    public static int soundVolume = -1;
    /**
     * These are the defaults before superInicializar runs; after it, vibration reads true if it
     * was never stored, unlike the false shown here.
     */
    public static boolean VIBRATE_ACTIVATED = false;
    public static boolean MUSIC_ACTIVATED  = true;
    public static boolean SOUND_ACTIVATED  = true;
    public static Context ctx;
    public static Display display;/*Lo usamos solamente si lo necesitamos!*/
    /*--------------------------------------------------ESTO ES NUESTRO CONTEXTO--------------------------------------------------*/
    public static ObscuredSharedPreferences sp;
    public static ObscuredSharedPreferences.Editor editor;
    public static Random random;
    /*--------------------------------------------------------------------------------------------------------*/

    public static final String SP_NAME = "Licencias";
    public static final String KEY_SP_MUSIC = "VOLUMENDELAMUSICAAAA";
    public static final String KEY_SP_SOUND = "VOLUMENDELAMUSICASONIDOO";
    public static final String KEY_SP_VIBRATE = "VIBRATEONOPELU";
    public static final String KEY_SP_MUSIC_VOLUME = "VOLUMENDELSONIDDILLO";
    public static final String KEY_SP_SOUND_VOLUME = "VOLUMENDELAMUSICA";
    public static final String KEY_SP_LOGROS_DESBLOQUEADO = "LOGRODESBLOQUEADOTE";
    public static final String KEY_SP_LOGROS_COMPLETADO = "LOGROCOMPELTADOJAR";
    public static final String KEY_SP_LOGROS_NIVEL = "LOGRODESBLOQUEefdfererADOTE";
    /*--------------------------------------------------------------------------------------------------------*/

    public DEngine() {

    }


    /**
     * Safe to call repeatedly, for example from several activities, because each lazy field is
     * created only once.
     */
    public static void superInicializar(Context _ctx) {

        // Only the first context passed is kept, and every later step uses it, including the
        // display lookup and the preferences file.
        if(ctx == null) {
            ctx = _ctx;
        }
        if( display == null) {
            display =((WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        }
        if( sp == null) {
            // Wraps the app's private preferences file named SP_NAME; editor below comes from this
            // same instance, so reads and writes share one store.
            sp = new ObscuredSharedPreferences(ctx, ctx.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE));
        }
        if(editor == null) {
            editor = sp.edit();
        }
        /*Usar Editor y funcion putInt(name, VALOR_BASE); para settear los valores de BASE!*/
        if(random == null) {
            random = new Random();
        }
        // Volumes are loaded once per process: after the first call they are not reread, even if
        // preferences change.
        if(musicVolume == -1) {
            musicVolume = sp.getInt(KEY_SP_MUSIC_VOLUME, 10);
        }

        if(soundVolume == -1) {
            soundVolume = sp.getInt(KEY_SP_SOUND_VOLUME, 10);
        }

        // The pool is rebuilt only when spool is null: from API 21 (Lollipop) it uses the builder
        // with 100 streams, and below that the constructor with 50.
        if(spool == null){
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                createSoundPoolWithBuilder();
            }else{
                createSoundPoolWithConstructor();
            }
        }

        // These flags are reread on every call, so a stored value always overwrites whatever the
        // static field held before.
        MUSIC_ACTIVATED  = sp.getBoolean(KEY_SP_MUSIC, true);
        SOUND_ACTIVATED  = sp.getBoolean(KEY_SP_SOUND, true);
        VIBRATE_ACTIVATED= sp.getBoolean(KEY_SP_VIBRATE, true);
    }

    public static void activarMusica() {
        MUSIC_ACTIVATED = true;
        // commit writes synchronously and returns only after the value is stored; editor is null
        // until superInicializar has run.
        editor.putBoolean(KEY_SP_MUSIC, true);
        editor.commit();
    }

    public static  void desactivarMusica() {
        MUSIC_ACTIVATED = false;
        editor.putBoolean(KEY_SP_MUSIC, false);
        editor.commit();
    }

    public static void activarSonido() {
        SOUND_ACTIVATED = true;
        editor.putBoolean(KEY_SP_SOUND, true);
        editor.commit();
    }

    public static  void desactivarSonido() {
        SOUND_ACTIVATED = false;
        editor.putBoolean(KEY_SP_SOUND, false);
        editor.commit();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    protected static void createSoundPoolWithBuilder() {

        AudioAttributes attributes = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build();

        spool = new SoundPool.Builder()
                        .setAudioAttributes(attributes)
                        .setMaxStreams(100)
                        .build();
    }

    @SuppressWarnings("deprecation")
    protected static void createSoundPoolWithConstructor() {
        spool = new SoundPool(50, AudioManager.STREAM_MUSIC, 0);
    }

    /**
     * Returns true for any key never written, because true is the default. Once
     * noMasPrimeraVez(key) stores false, this returns false for that key from then on.
     */
    public static boolean esPrimeraVez(final String key) {
        return sp.getBoolean(key, true);
    }

    public static void noMasPrimeraVez(final String key) {
        editor.putBoolean(key, false);
        editor.commit();
    }

}
