/*
 * Loads every achievement from the JSON strings in R.array.logros and updates them by array
 * position. Progress is saved with DEngine.editor, and an achievement unlocks once its progress
 * reaches the limit. Each unlock shows a centred popup in padre that fades in and out over 5
 * seconds; unlocks that arrive while a popup is showing are delayed through tiempoDeEspera, so the
 * popups follow one another. Without padre, no popup appears. mostrandoLogro and tiempoDeEspera
 * are shared by unlock calls and the UI-thread hide callback, so both are changed under the
 * manager's lock.
 */
package com.valtavel.clases;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valtavel.valtavel.R;
import com.valtavel.motor.CEngine;
import com.valtavel.motor.DEngine;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

import java.util.ArrayList;
import java.util.List;

public class LogrosManager {

    public List<Integer> desbloqueadosSinMostrar;

    public Logro[] logros;
    public Context ctx;
    public RelativeLayout padre;
    public boolean mostrandoLogro = false;
    /**
     * Total delay of the popups already queued. Each one adds 5000 on unlock and subtracts 5000
     * once it has been hidden; an unlock with no parent adds nothing.
     */
    public int tiempoDeEspera;//milisegundos
    /**
     * When true, desbloquearLogro skips the popup and its delay slot but still unlocks.
     */
    public boolean animationHandled = false;

    //constructor con animation handle
    //constructor relativeLayout

    public LogrosManager(Context _ctx, RelativeLayout _padre) {
        ctx = _ctx;
        padre = _padre;
        animationHandled = false;
        iniciar();
    }

    public LogrosManager(Context _ctx, boolean animationHandled) {
        ctx = _ctx;
        iniciar();
        //no poner pàdre en extra instance
    }

    private void iniciar() {
        // The order of this array sets the pos used by the update methods; recuperarLogro instead
        // matches by id.
        String[] logrosJSON = ctx.getResources().getStringArray(R.array.logros);
        logros = new Logro[logrosJSON.length];
        desbloqueadosSinMostrar = new ArrayList<Integer>();
        for (int a = 0; a < logrosJSON.length; a++) {
            logros[a] = new Logro(logrosJSON[a]);
        }
    }

    public List<Logro> getLogros() {
        // A new list on each call, so changing it leaves the array alone; the Logro objects
        // themselves are shared.
        List<Logro> l = new ArrayList<Logro>();
        for (int a = 0; a < logros.length; a++) {
            l.add(logros[a]);
        }
        return l;
    }

    public Logro recuperarLogro(int _id) {
        for (int a = 0; a < logros.length; a++) {
            if (logros[a].id == _id)
                return logros[a];
        }
        return null;
    }

    public int guardarLogro(int pos) {
        DEngine.editor.putInt("LOGROCOMPELTADOJAR" + Integer.toString(logros[pos].id), logros[pos].completado);//guarda logro
        DEngine.editor.commit();
        // Returns the reward last computed by that Logro, not a value derived from the saved
        // count.
        return logros[pos].recompensa;
    }

    public int sustituirValorLogro(int pos, int cantidad, GoogleApiClient mGoogleApiClient) {
        // Progress is replaced only while it is below the limit. With a limit of 100 and 40 done,
        // a value of 120 is stored and unlocks; once at the limit, further calls are ignored and
        // return 0.
        if (logros[pos].completado < logros[pos].limite) {
            logros[pos].completado = cantidad;
            guardarLogro(pos);
            if (logros[pos].completado >= logros[pos].limite && !logros[pos].desbloqueado) {
                return desbloquearLogro(pos, mGoogleApiClient);
            }
        }
        return 0;
    }

    public int aumentarLogro(int pos, int cantidad, GoogleApiClient mGoogleApiClient) {

        // Level-based achievements at level 3 or below keep counting past the limit. At level 1
        // with a limit of 50, 45 plus 10 gives 55, which unlocks and moves the achievement to
        // level 2 and its next limit.
        if (logros[pos].completado < logros[pos].limite || (logros[pos].esDeNiveles && logros[pos].nivel <= 3)) {
            logros[pos].completado += cantidad;
            guardarLogro(pos);
            if (logros[pos].completado >= logros[pos].limite && !logros[pos].desbloqueado) {
                return desbloquearLogro(pos, mGoogleApiClient);
            }
        }

        return 0;
    }


    /**
     * synchronized so that concurrent unlocks read and add tiempoDeEspera one at a time.
     */
    public synchronized int desbloquearLogro(final int posicion, GoogleApiClient mGoogleApiClient) {

        if (!animationHandled) {

            if (mostrandoLogro) {
                // The delay is read before this unlock adds its slot. The first popup shows at
                // once and leaves 5000; a second then waits 5000 and leaves 10000, and a third
                // waits 10000.
                final int tiempoDeEsperaActual = tiempoDeEspera;

                ((Activity) CEngine.ctx).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A Handler built with no arguments binds to the current thread's Looper,
                        // so it is created inside runOnUiThread in order to post to the UI thread.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mostrarLogroDesbloqueado(posicion, padre);
                            }
                        }, tiempoDeEsperaActual);
                    }
                });
            } else {
                mostrarLogroDesbloqueado(posicion, padre);
            }

            // The 5000 ms slot matches the popup's 2.5 s fade-in plus its 2.5 s fade-out. With no
            // parent no popup shows, so none takes a slot.
            if (padre != null) tiempoDeEspera += 5000;

        }
        // Checked before desbloquear raises the level, so a level-based achievement is reported to
        // Google when level 3 is completed.
        if (!logros[posicion].esDeNiveles || (logros[posicion].esDeNiveles && logros[posicion].nivel >= 3)) {
            if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
                Games.Achievements.unlock(mGoogleApiClient, logros[posicion].idGoogle);
            }

        }
        return logros[posicion].desbloquear();
    }

    public void asignarPadre(RelativeLayout _padre) {
        padre = _padre;
    }

    private synchronized void mostrarLogroDesbloqueado(int pos, final RelativeLayout padre) {

        if (padre != null) {
            mostrandoLogro = true;

            LayoutInflater inf = ((Activity) ctx).getLayoutInflater();
            // Inflating with attach set to false only builds the view; it is added to padre later,
            // on the UI thread.
            final View ll = inf.inflate(com.suduck.upgradethegame.R.layout.layout_logros_desbloquear_2, padre, false);

            TextView titulo = (TextView) ll.findViewById(com.suduck.upgradethegame.R.id.titulo);
            TextView desc = (TextView) ll.findViewById(com.suduck.upgradethegame.R.id.desc);
            TextView recompensa = (TextView) ll.findViewById(com.suduck.upgradethegame.R.id.recompensa);

            titulo.setText(logros[pos].nombre);
            desc.setText(logros[pos].texto);
            recompensa.setText(logros[pos].recompensa + " " + "$");

            final RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);


            ((Activity) ctx).runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    Animation fadeIn = new AlphaAnimation(0, 1);
                    fadeIn.setInterpolator(new DecelerateInterpolator());
                    fadeIn.setDuration(2500);

                    Animation fadeOut = new AlphaAnimation(1, 0);
                    fadeOut.setInterpolator(new AccelerateInterpolator());
                    fadeOut.setStartOffset(2500);
                    fadeOut.setDuration(2500);

                    // Passing false lets each child keep its own interpolator. fadeOut's 2500 ms
                    // offset starts it as fadeIn ends, for 5000 ms in all.
                    AnimationSet animation = new AnimationSet(false);
                    animation.addAnimation(fadeIn);
                    animation.addAnimation(fadeOut);

                    ll.startAnimation(animation);

                    padre.addView(ll, lp);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ll.setVisibility(View.GONE);
                            // This callback runs on the UI thread outside any synchronized method,
                            // so it takes the manager's lock before freeing the slot.
                            synchronized (LogrosManager.this) {
                                mostrandoLogro = false;
                                tiempoDeEspera -= 5000;
                            }
                        }
                    }, 5000);
                }
            });
        }

    }

}
