/*
 * Keeps one looping MediaPlayer in static state shared by all callers, for one music resource at a
 * time. start either creates the player through crearMp, which sets the volume and starts it, or
 * resumes the existing one. Asking for a different resource releases the old player first. pause,
 * updateVolume and release act on whatever player exists and do nothing when there is none.
 */
package com.valtavel.custom;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;

import com.valtavel.motor.DEngine;

public class MusicManager {
    private static MediaPlayer mp;
    private static int recurso;
    private static final String TAG = "MusicManager";
    public static int vecesFalladas=0;
    public static boolean mediaPlyerEnError=false;

    /** Starts or resumes the music, creating the player if needed */
    public static void start(final Context context, int music) {
        // recurso starts at 0, so the first start with any other id runs release, which does
        // nothing while mp is null.
        if (music != recurso) release();
        recurso=music;
        if (mp == null || mediaPlyerEnError) {
            mp = crearMp(context);
            // crearMp has already started the player, so this check keeps it from being started
            // twice.
            if(mp != null && !mp.isPlaying())mp.start();
        }else {
            if (!mp.isPlaying()) mp.start();
        }
    }

    private static MediaPlayer crearMp(final Context context) {
        MediaPlayer mp = MediaPlayer.create(context, recurso);
        mediaPlyerEnError=false;
        if(mp != null) {
            mp.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    mediaPlyerEnError = true;
                    MusicManager.mp.release();
                    MusicManager.mp = null;
                    vecesFalladas++;
                    if (vecesFalladas > 10) {
                        MusicManager.mp = crearMp(context);
                        return true;
                    } else {
                        Log.e(TAG, "PERO DEJA DE FALLAR OSTIAAA");
                        return false;
                    }
                }
            });
            // Volume is 1 - ln(50 - v)/ln(50). v = 0 gives 0, v = 25 gives about 0.18, v = 40
            // about 0.41 and v = 49 gives 1, so the volume climbs steeply near the top of the
            // range.
            float volume = 1 - (float) (Math.log(50 - DEngine.musicVolume) / Math.log(50));
            mp.setVolume(volume, volume);
        }
        if(mp != null) {
            try{
                mp.setLooping(true);
                mp.start();
            }catch (Exception e){
                Log.e(TAG,e.getMessage(),e);
            }
        }
        return mp;
    }
    /** Pause the music */
    public static void pause() {
        if(mp != null)
            if (mp.isPlaying()) mp.pause();
    }

    public static void updateVolume() {
        try {
            float log1 = (float) (Math.log(50 - DEngine.musicVolume) / Math.log(50));
            float volume = 1 - log1;
            if (mp != null) {
                mp.setVolume(volume, volume);
            }
        }catch (Exception e){
            Log.e(TAG,e.getMessage(),e);
        }
    }

    public static void release() {
        try {
            if (mp != null) {
                if (mp.isPlaying()) mp.stop();
                mp.release();
                mp = null;
            }
        }catch (Exception e){
            Log.e(TAG,e.getMessage(),e);
        }
    }

}
