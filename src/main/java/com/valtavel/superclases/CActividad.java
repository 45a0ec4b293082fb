/*
 * Base activity that wires shared setup into every screen. onCreate initializes CEngine, fetches
 * the analytics tracker and builds a Games API client; onStart connects it when allowed, and
 * onStop disconnects it. Music pauses on onPause unless the back key set continueMusic, and
 * onResume restarts a track chosen by CEngine.LVL_MUSIC. A phone-style panel with id R.id.snackbar
 * is found lazily and reused by every text and animation method; it can slide in, stay, or slide
 * out after a delay. Sign-in failures start a resolution, and the activity result stores the
 * outcome under "LOGEARGPLAY".
 */
package com.valtavel.superclases;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valtavel.custom.MusicManager;
import com.valtavel.motor.AnalyticsApplication;
import com.valtavel.motor.CEngine;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.suduck.upgradethegame.R;

public class CActividad extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {


    //key para googleSingUp
    public static final int RESULT_BAD_WIFI_OR_CANCELED_ACCOUNT = 10002;
    public static final int RESULT_LICENSE_FAILED = 10003;
    public static final int RESULT_APP_MISCONFIGURED = 10004;

    /**
     * The first flag blocks the connect in onStart. The second makes onConnectionFailed start a
     * resolution even when CEngine.GPLAYER_CONECT is false, because && binds before || in that
     * condition.
     */
    public static boolean forcedNoConnectGooglePlay = false;
    public static boolean forcedConnectGooglePlay = false;

    public GoogleApiClient mGoogleApiClient;
    /**
     * Request code passed to startResolutionForResult and matched in onActivityResult.
     */
    private static int RC_SIGN_IN = 9001;

    /**
     * Advanced by one on each onCompleteScene call.
     */
    public int pasoActualHistoria = 0;/*paso1 = 0 para el id Historia correcto*/

    public LinearLayout phoneLayout;
    /**
     * Set by the back key so onPause leaves the music running into the next screen; onResume
     * clears it again.
     */
    public boolean continueMusic = false;
    /**
     * One-shot flag: onConnected shows the toast once and then clears it.
     */
    public boolean mostrarTextoConectado = false;
    private boolean mResolvingConnectionFailure = false;
    private boolean mAutoStartSignInFlow = true;
    private boolean mSignInClicked = false;
    /**
     * Cached after the first ponerTexto call, so the lookup inside the panel happens once.
     */
    TextView texto;

    public Tracker mTracker;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /*inicializamos todo AQUI... Por favor*/
        CEngine.Inicializar(this);

        // The cast requires the manifest's application class to be AnalyticsApplication; otherwise
        // it throws ClassCastException.
        AnalyticsApplication application = (AnalyticsApplication) getApplication();
        mTracker = application.getDefaultTracker();

        // One client per activity instance, with this activity receiving both the connection
        // callbacks and the failure callbacks.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                                              .addConnectionCallbacks(this)
                                              .addOnConnectionFailedListener(this)
                                              .addApi(Games.API).addScope(Games.SCOPE_GAMES)
                                              .build();
    }

    @Override
    protected void onStart() {
        super.onStart();

        if(CEngine.GPLAYER_CONECT && forcedNoConnectGooglePlay == false) {
            mGoogleApiClient.connect();

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(continueMusic == false) {
            MusicManager.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reset here so that a later pause not caused by the back key does pause the music.
        continueMusic = false;
        // Levels 2 and up play music_2; anything lower, including 0, plays music_1.
        if(CEngine.LVL_MUSIC >= 2) {
            MusicManager.start(this, R.raw.music_2);
        } else {
            MusicManager.start(this, R.raw.music_1);
        }
        // Runs before the re-initialization on the next line, so it uses CEngine.sp as set up by
        // an earlier Inicializar call.
        ponerPhone();
        CEngine.Inicializar(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Paired with the connect in onStart; disconnecting is unconditional even if connect was
        // skipped.
        mGoogleApiClient.disconnect();
    }

    /**
     * Does nothing if the layout has no R.id.snackbar view, or if "PhoneHaPerdidoLosGraficos" is
     * false or unset. Otherwise it picks the image by LVL_PHONE_GRAPCHIS: 6 or more gives
     * phone_final, then 5, 4, 3 and 2 down to phone_1. For example, 4 shows phone_4, and 0 or
     * below shows phone_1.
     */
    public void ponerPhone(){

        if(phoneLayout == null) {
            phoneLayout = (LinearLayout) findViewById(R.id.snackbar);
        }
        if(phoneLayout != null && CEngine.sp.getBoolean("PhoneHaPerdidoLosGraficos", false) ) {

            final ImageView imange = (ImageView) phoneLayout.findViewById(R.id.telefono);

            if(CEngine.LVL_PHONE_GRAPCHIS >= 6) {
                imange.setImageResource(R.drawable.phone_final);
            } else {
                if(CEngine.LVL_PHONE_GRAPCHIS >= 5) {
                    imange.setImageResource(R.drawable.phone_5);
                } else {
                    if(CEngine.LVL_PHONE_GRAPCHIS >= 4) {
                        imange.setImageResource(R.drawable.phone_4);
                    } else {
                        if(CEngine.LVL_PHONE_GRAPCHIS >= 3) {
                            imange.setImageResource(R.drawable.phone_3);
                        } else {
                            if(CEngine.LVL_PHONE_GRAPCHIS >= 2) {
                                imange.setImageResource(R.drawable.phone_2);
                            } else {
                                imange.setImageResource(R.drawable.phone_1);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keycode, KeyEvent e) {
        if(keycode == KeyEvent.KEYCODE_BACK) {
            continueMusic = true;
        }
        // The event still reaches super, so the default back handling still runs after the flag is
        // set.
        return super.onKeyDown(keycode, e);
    }

    /**
     * recurso is a string resource id. The view must contain R.id.snackbar, or the texto lookup
     * fails on a null layout. setText is posted to the UI thread, so callers may be on any thread.
     */
    public void ponerTexto(final int recurso) {
        if(phoneLayout == null) {
            phoneLayout = (LinearLayout) findViewById(R.id.snackbar);
        }
        if(texto == null) {
            texto = (TextView) phoneLayout.findViewById(R.id.textView);
        }
      runOnUiThread(new Runnable() {@Override public void run() {
                  texto.setText(recurso);
                                                                     }});
    }

    /**
     * Since acabar is false, the slide-in is followed automatically by a slide-out with phoneout.
     */
    public void mostrarTexto(final int recurso) {
        ponerTexto(recurso);
        realizarAnimacion(R.anim.phonein, false);
    }

    /**
     * Passes true, so no slide-out follows and the panel stays on screen until another animation
     * moves it.
     */
    public void mostrarTextoIfinito(final int recurso) {
        ponerTexto(recurso);
        realizarAnimacion(R.anim.phonein,true);

    }

    /**
     * Shortcut that uses phonein and phoneout as the entry and exit animations.
     */
    public void realizarAnimacion(final int recursoString, final int delayEntreEntradaYSalida) {
        realizarAnimacion(R.anim.phonein, R.anim.phoneout, recursoString, delayEntreEntradaYSalida);
    }

    /**
     * The exit animation is loaded first so the entry's end listener can capture it. When the
     * entry ends, the exit is posted after delayEntreEntradaYSalida milliseconds. It runs through
     * the private overload with acabar true, so nothing chains after it. setFillAfter keeps each
     * final pose instead of snapping back.
     */
    public void realizarAnimacion(final int recursoAnimacionEntrada, final int recursoAnimacionSalida, final int recursoString, final int delayEntreEntradaYSalida) {
        ponerTexto(recursoString);
        final Animation animacionSalida = AnimationUtils.loadAnimation(this,recursoAnimacionSalida);
        animacionSalida.setFillAfter(true);
        animacionSalida.setAnimationListener(new Animation.AnimationListener()
        {
            @Override public void onAnimationStart(Animation a)    {Log.e("Animacion", "Ocultar Empieza : telefono");}
            @Override public void onAnimationRepeat(Animation a) { }

            @Override
            public void onAnimationEnd(Animation a)
            {
                Log.e("Animacion", "Ocultar Acaba : telefono");
            }
        });

        final Animation animacion = AnimationUtils.loadAnimation(this, recursoAnimacionEntrada);
        animacion.setFillAfter(true);
        animacion.setAnimationListener(new Animation.AnimationListener()
        {
            @Override public void onAnimationStart(Animation a) {Log.e("Animacion", "Mostrar Empieza : telefono");}
            @Override public void onAnimationRepeat(Animation a) {}

            @Override
            public void onAnimationEnd(Animation a) {
                // A Handler created here binds to the looper of the thread running the callback,
                // which is where the delayed exit will run.
                Handler handler = new Handler();
                Runnable r = new Runnable() {
                    public void run() {
                        realizarAnimacion(animacionSalida, true);
                        }
                            };
                handler.postDelayed(r, delayEntreEntradaYSalida);
                Log.e("Animacion", "Mostrar Acaba : telefono");
            }
        });


        if(phoneLayout == null) {
            phoneLayout = (LinearLayout) findViewById(R.id.snackbar);
        }

        // The panel is made visible before the animation starts, so the entry is seen even if the
        // panel was hidden.
        runOnUiThread(new Runnable(){public void run() {phoneLayout.setVisibility(View.VISIBLE);phoneLayout.startAnimation(animacion);}});
    }

    public void OnAnimationEnd() {
    }

    /**
     * The public entry point: it loads the resource, keeps its final frame, and delegates to the
     * private overload.
     */
    public void realizarAnimacion(final int recurso, final boolean acabar) {
        Animation animacion = AnimationUtils.loadAnimation(this,recurso);
        animacion.setFillAfter(true);
        realizarAnimacion(animacion, acabar);
    }

    /**
     * With acabar false, the end of this animation starts phoneout with acabar true, so the chain
     * stops after one exit. Visibility and start are both posted to the UI thread, in that order.
     */
    private void realizarAnimacion(Animation animation, final boolean acabar) {
        if(phoneLayout == null) {
            phoneLayout = (LinearLayout) findViewById(R.id.snackbar);
        }runOnUiThread(new Runnable(){public void run() {phoneLayout.setVisibility(View.VISIBLE); }});

        animation.setAnimationListener(new Animation.AnimationListener()
        {
            @Override public void onAnimationStart(Animation a)    {Log.e("Animacion", "Empieza : telefono");}
            @Override public void onAnimationRepeat(Animation a) { }

            @Override
            public void onAnimationEnd(Animation a)
            {
                if (!acabar) {
                    realizarAnimacion(R.anim.phoneout, true);
                }
                Log.e("Animacion", "Acaba : telefono");
            }
        });

        // Copied into a final local so the anonymous Runnable can capture it.
        final Animation myAnimation = animation;
        runOnUiThread(new Runnable(){public void run() {phoneLayout.startAnimation(myAnimation);}});
    }

    /**
     * Unlike the other overloads, this one touches the view directly without runOnUiThread, so it
     * must be called on the UI thread. When the animation ends, acabar true advances the story
     * step; false slides the panel out instead.
     */
    private void realizarAnimacion(final int recurso, final boolean acabar, final boolean siguiente) {
        if(phoneLayout == null) {
            phoneLayout = (LinearLayout) findViewById(R.id.snackbar);
        }
        phoneLayout.setVisibility(View.VISIBLE);
        Animation animacion = AnimationUtils.loadAnimation(this,recurso);
        animacion.setFillAfter(true);
        animacion.setAnimationListener(new Animation.AnimationListener()
        {
            @Override public void onAnimationStart(Animation a)    {Log.e("Animacion", "Empieza : telefono");}
            @Override public void onAnimationRepeat(Animation a) { }

            @Override
            public void onAnimationEnd(Animation a)
            {
                if (acabar) {
                    onCompleteScene();
                } else {
                    realizarAnimacion(R.anim.phoneout, true);
                }
                Log.e("Animacion", "Acaba : telefono");

            }
        });

        phoneLayout.startAnimation(animacion);
    }


    /**
     * Public and non-final, so subclasses can override what finishing a scene does; by default it
     * only counts steps.
     */
    public void onCompleteScene() {
        pasoActualHistoria = pasoActualHistoria +1;
    }

    /**
     * Animates any given view. Only when acabar is true does it log with quien and advance
     * pasoActualHistoria at the end; otherwise nothing follows the animation.
     */
    public void realizarAnimacion(final  View vista, final int recurso, final boolean acabar, final String quien) {
        Animation animacion = AnimationUtils.loadAnimation(this,recurso);
        animacion.setFillAfter(true);
        animacion.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {
                if(acabar) Log.e("Animacion", "Empieza : "+quien);
            }
            @Override public void onAnimationRepeat(Animation a) { }
            @Override
            public void onAnimationEnd(Animation a) {
                if(acabar) {
                    Log.e("Animacion", "Acaba : "+quien);
                    onCompleteScene();
                }
            }
        });

        // Starts on the calling thread, so the caller must already be on the UI thread.
        vista.startAnimation(animacion);
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        if(mostrarTextoConectado) {
            mostrarTextoConectado = false;
            Toast.makeText(this, R.string.gplay_connected, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
        // Reconnects right away whatever the suspension cause i was.
        mGoogleApiClient.connect();
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        // Already resolving
        if (mResolvingConnectionFailure) {
            return;
        }
        // Launch the sign-in flow if the button was clicked or if auto sign-in
        // is enabled.
        if ((mSignInClicked || mAutoStartSignInFlow) && CEngine.GPLAYER_CONECT || forcedConnectGooglePlay) {
            // This will usually cause your Activity to onStop()
            if (connectionResult.hasResolution()) {
                try {
                    connectionResult.startResolutionForResult(this, RC_SIGN_IN);
                    // Set only after the intent was sent; if SendIntentException is thrown the
                    // flag stays false, so a later failure may try again.
                    mResolvingConnectionFailure = true;
                } catch (IntentSender.SendIntentException e) {
                    // The intent was canceled before it was sent.
                    e.printStackTrace();
                }
            }
            // These flags are set even when no resolution exists, so a failure that cannot be
            // resolved also ends automatic attempts. mResolvingConnectionFailure is set only once a
            // resolution was sent, and stays true until onActivityResult runs.
            mAutoStartSignInFlow = false;
            mSignInClicked = false;
        }//END IF

    }//END

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent intent) {

        // Results for other request codes are ignored here.
        if (requestCode == RC_SIGN_IN) {
            // Clearing both flags lets a later failure start a fresh resolution.
            mSignInClicked = false;
            mResolvingConnectionFailure = false;

            switch (resultCode) {
                case RESULT_LICENSE_FAILED:              // LOGRO PLAYGAMES
                case RESULT_BAD_WIFI_OR_CANCELED_ACCOUNT: // LOGRO PLAYGAMES
                case 0: //RESULT_CANCELED
                case RESULT_APP_MISCONFIGURED:
                    // Each failure turns off automatic connection for this session and persists
                    // false under "LOGEARGPLAY", so it is not retried.
                    CEngine.GPLAYER_CONECT = false;
                    CEngine.editor.putBoolean("LOGEARGPLAY", false);
                    CEngine.editor.commit();
                    break;

                case -1: // RESULT_OK :
                    CEngine.editor.putBoolean("LOGEARGPLAY", true);
                    CEngine.editor.commit();
                    // After a successful sign-in, it persists the choice and reconnects
                    // immediately instead of waiting for the next onStart.
                    mGoogleApiClient.connect();
                    break;
            }
        }
    }

}
