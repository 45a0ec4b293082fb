/*
 * Runs an in-game tutorial screen whose variant comes from an intent extra. Index 0 walks a
 * numbered sequence of overlay texts and scripted game events, and index 1 teaches the magic slots
 * through a sliding message panel. TutorialView calls back through four listener methods to report
 * loaded steps, lives changes, loading-screen closing and game exit, and the UI work those
 * callbacks trigger is posted with runOnUiThread. Each press first reaches dispatchTouchEvent,
 * which advances the tutorial while avanzarTutorial is set, and only afterwards goes to the game
 * as coordinates with a bottom-left origin. The panel's entrance, timed exit and end-of-exit
 * callback form a chain that advances steps without taps, and completion is stored as a boolean in
 * CEngine's preferences before LevelSelectActivity opens.
 */
package com.valtavel.cubegame;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valtavel.clases.LoadingScreen;
import com.valtavel.customs.TutorialView;
import com.valtavel.motor.CEngine;
import com.valtavel.motor.Config;
import com.valtavel.superclases.CActividad;
import com.google.android.gms.analytics.HitBuilders;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.fenredex.REngine;
import com.fenredex.game.gestores.GestorMagia;
import com.fenredex.tutorial.TutorialRenderer;
import com.suduck.upgradethegame.R;

/**
 * The activity registers itself as all four TutorialView listeners in onCreate, so the view's
 * callbacks land directly on the interface methods at the end of the class.
 */
public class TutorialActivity extends CActividad implements TutorialView.OnLoadeListener, TutorialView.OnCloseLoadingScreenListener, TutorialView.OnUpdateLifesTVListener, TutorialView.OnStartActivityListener
{
    //****************************//
    //       VARIABLES
    //****************************//
    public static int TUTORIAL_SELLECIONADO = 0;
    /**
     * Holds this activity; the posting helpers cast it back to Activity to reach runOnUiThread and
     * finish.
     */
    public Context ctx;

    TutorialView gameView;
    public TextView vidas, explicacionTutorialTV;
    Button botonPausa;
    LoadingScreen ld;

    /**
     * Loading screen inflated into flContainer; abrirLoadingScreen and cerrarLoadingScreen only
     * toggle its visibility.
     */
    public View inflated;
    public View tutorialBlackV, tutorialVidasBlackV;
    /**
     * Pair of flags recording which lives colour was last applied, so ponerVidas repaints only
     * when the shield state changes.
     */
    public boolean ponerVerde = false;
    public boolean ponerAmarillo = true;
    RelativeLayout rl;

    /**
     * Flipped by magia on each press.
     */
    boolean masoMenos = false;

    ImageView magia0 = null, magia1 = null, magia2 = null, corazon = null;

    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Starts at -1 and is raised by each onLoaded call that is not the -9999 signal, so the first
     * real step notification makes it 0.
     */
    int pasoDelRender = -1;
    /**
     * Index of the next case simpleTutorial1 will run; it is incremented after every run, even
     * past the last case.
     */
    int pasoActualSimple = 0;
    /**
     * While true, the next ACTION_DOWN anywhere advances the tutorial and is not passed to the
     * game; onLoaded sets it, and steps that need a game action or a timed panel clear it.
     */
    public boolean avanzarTutorial = false;
    /**
     * Limits the step-2 advance in magia0 to a single time, even if the slot is tapped again.
     */
    boolean activado = false;

    //****************************//
    //      INICIALIZACION
    //****************************//
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Window features must be requested before setContentView, because Android throws once
        // content has been added, so the window is configured first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_tutorial);

        // Both engines are initialised before any of their static values below are read.
        CEngine.Inicializar(this);
        REngine.Inicializar();

        ctx = this;


        //***COGE LOS AJUSTES QUE LE PASA LA ACTIVIDAD ANTERIOR
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        //Obtenemos el tutorial seleccionado
        Intent extras = getIntent();

        // An intent without the extra is treated as tutorial 0, and this is the only place in the
        // class that logs a tutorial-begin event.
        if(extras.hasExtra("TUTORIAL_SELECCIONADO"))
        {
            TUTORIAL_SELLECIONADO = extras.getIntExtra("TUTORIAL_SELECCIONADO", 0);
        }
        else
        {
            TUTORIAL_SELLECIONADO = 0;

            firebaseAnalytycsEmpezarTutorial();
        }

        //**ENCUENTRA LAS VARIABLES DE EL XML

        rl = (RelativeLayout)findViewById(R.id.rl1);
        gameView = (TutorialView)findViewById(R.id.juego);
        vidas = (TextView)findViewById(R.id.vidastV);
        magia0 = (ImageView)findViewById(R.id.magia1);
        magia1 = (ImageView)findViewById(R.id.magia2);
        magia2 = (ImageView)findViewById(R.id.magia3);
        corazon = (ImageView)findViewById(R.id.corazon);
        explicacionTutorialTV = (TextView)findViewById(R.id.explicacionTutorial);
        tutorialBlackV = findViewById(R.id.tutorialBlack);
        tutorialVidasBlackV = findViewById(R.id.tutorialVidasBlack);
        botonPausa = (Button)findViewById(R.id.botonPausa);

        // Asks the GL view to keep its EGL context across onPause, so the tutorial's GL state can
        // survive a pause where the device allows it.
        gameView.setPreserveEGLContextOnPause(true);
        gameView.setOnLoadedkListener(this);
        gameView.setOnUpdateLifesTVListener(this);
        gameView.setOnStartActivityListener(this);
        gameView.setOnCloseLoadingScreenListener(this);

        //***Carga los graficos de las magias desbloqueadas.
        //El nivel de graficos de habilidades se limita a 3 mientras se cargan las texturas
        //y despues se restaura su valor original.
        boolean cambiado = false;
        // Only meaningful when cambiado is true: a stored level 5 is saved here, lowered to 3 for
        // the two texture lookups below and written back as 5 afterwards.
        int lvl = 0;

        GestorMagia gm = new GestorMagia();

        if(CEngine.LVL_SKILLS_GRAPHICS >= 4)
        {
            lvl = CEngine.LVL_SKILLS_GRAPHICS;
            CEngine.LVL_SKILLS_GRAPHICS = 3;
            cambiado = true;
        }



        // Each slot shows its icon only when the highest level reached meets that slot's unlock
        // level, and the lock image otherwise; slot 0 uses a fixed icon while slots 1 and 2 ask
        // GestorMagia.
        if(CEngine.LEVEL_MAXIMO_ALCANZADO >= Config.LVL_DESBLOQUEO_SLOT1)
        {
            magia0.setImageResource(R.drawable.rayo_3);
        }
        else
        {
            magia0.setImageResource(R.drawable.bloqueo_shop);
        }
        if(CEngine.LEVEL_MAXIMO_ALCANZADO >= Config.LVL_DESBLOQUEO_SLOT2)
        {
            magia1.setImageResource(gm.devolverTexturaMagiaSlot(1));
        }
        else
        {
            magia1.setImageResource(R.drawable.bloqueo_shop);
        }
        if(CEngine.LEVEL_MAXIMO_ALCANZADO >= Config.LVL_DESBLOQUEO_SLOT3)
        {
            magia2.setImageResource(gm.devolverTexturaMagiaSlot(2));
        }
        else
        {
            magia2.setImageResource(R.drawable.bloqueo_shop);
        }
        if(cambiado)
        {
            CEngine.LVL_SKILLS_GRAPHICS = lvl;
        }

        // Interface tiers are cumulative: at level 3 both the stroke background and the second
        // heart image apply.
        if(CEngine.LVL_GAME_INTERFACE >= 2)
        {
            rl.setBackgroundDrawable(getResources().getDrawable(R.drawable.stroke_game_interface));
        }
        if(CEngine.LVL_GAME_INTERFACE >= 3)
        {
            corazon.setImageResource(R.drawable.corazon_2);
        }

        // Only the highest matching tier is applied; below 2 the button keeps the background set
        // in the layout.
        if(CEngine.LVL_PAUSE_GRAPCHIS >= 4)
        {
            botonPausa.setBackgroundResource(R.drawable.boton_pop_up_final_juego);
        }
        else if(CEngine.LVL_PAUSE_GRAPCHIS >= 3)
        {
            botonPausa.setBackgroundResource(R.drawable.stroke_game_interface);
        }
        else if(CEngine.LVL_PAUSE_GRAPCHIS >= 2)
        {
            botonPausa.setBackgroundResource(R.drawable.btn_menu_basico);
        }

        //*****************************//
        //    LOADING SCREEN
        //****************************//
        //***PONE LA LOADING SCREEN EN FUNCION DEL NIVEL
        inflated = LayoutInflater.from(this).inflate(R.layout.loading_screen, null, false);
        ((FrameLayout)findViewById(R.id.flContainer)).addView(inflated);

        ld = new LoadingScreen();
        ld.cargarLoadingScreenEnFuncionDeLVL(inflated);

        // Clears any pause left in the static renderer flag by an earlier session, so touch
        // handling and the pause button start from an unpaused state.
        TutorialRenderer.PAUSADO = false;

        // The panel's click listener is attached right after ponerPhone, and tapping the panel
        // advances the tutorial the same way a screen tap does through skip.
        ponerPhone();
        phoneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                skip(null);
            }
        });

        // The magic tutorial uses the sliding panel instead of the dark overlay and explanation
        // text.
        if(TUTORIAL_SELLECIONADO == 1)
        {
            tutorialBlackV.setVisibility(View.GONE);
            explicacionTutorialTV.setVisibility(View.GONE);
        }
    }



    //******************************************************//
    //              ONDES
    //******************************************************//
    @Override
    public void onDestroy()
    {
        // Runs on every destruction, whether the tutorial was finished, skipped or left with back,
        // and before the superclass teardown.
        CEngine.cargarNivelesDespuesDeTutorial();
        super.onDestroy();
    }


    //******************************************************//
    //              ANALYTYCS
    //******************************************************//
    public void firebaseAnalytycsEmpezarTutorial()
    {
        // Debug builds send nothing; otherwise the same begin event goes both to Firebase and to
        // mTracker.
        if(CEngine.DEBUG == false)
        {
            Bundle bundle = new Bundle();
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.TUTORIAL_BEGIN, bundle);

            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Tutorial")
                    .setAction("Tutorial empezado")
                    .build());
        }
    }

    /**
     * Mirror of the begin logger, called when tutorial 1 ends through skipAll or its final step.
     */
    public void firebaseAnalytycsFinalizarTutorial()
    {
        if(CEngine.DEBUG == false)
        {
            Bundle bundle = new Bundle();
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.TUTORIAL_COMPLETE, bundle);

            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Tutorial")
                    .setAction("Tutorial acabado")
                    .build());
        }
    }


    //******************************************************//
    //              PASOS DEL TUTORIAL
    //******************************************************//
    public void skip(View v)
    {
        // At step 2 the renderer is held in place until the player uses the first magic slot, so
        // only other steps forward the skip to gameView.
        if(pasoActualHistoria != 2)
        {
            gameView.siguientePaso();
        }
        // Tutorial 0 has no case here because its text steps advance through simpleTutorial1, so
        // skip only moves the renderer. For tutorial 1 at step 4, skip advances the renderer,
        // raises pasoActualHistoria to 5 and shows the step-5 text.
        switch(TUTORIAL_SELLECIONADO)
        {
            case 1:
                pasoActualHistoria++;
                siguientePasoTutorial2(pasoActualHistoria);
                break;
        }
    }

    /**
     * The key is "TutorialJuego1Completado" plus the index, so tutorial 0 writes
     * "TutorialJuego1Completado0" and tutorial 1 writes "TutorialJuego1Completado1", the same keys
     * the final steps write. Any other index saves nothing but still leaves for level select.
     */
    public void skipAll(View v)
    {
        Intent ir = new Intent(this, LevelSelectActivity.class);
        switch(TUTORIAL_SELLECIONADO)
        {
            case 0:
                CEngine.editor.putBoolean("TutorialJuego1Completado"+TUTORIAL_SELLECIONADO, true);
                CEngine.editor.commit();
                break;
            case 1:
                CEngine.editor.putBoolean("TutorialJuego1Completado"+TUTORIAL_SELLECIONADO, true);
                CEngine.editor.commit();
                firebaseAnalytycsFinalizarTutorial();
                break;
        }
        startActivity(ir);
        finish();
    }

    @Override
    public void onLoaded(int position)
    {
        // -9999 is a signal that only re-enables tap advancing, without running a step or counting
        // it in pasoDelRender.
        if(position == -9999)
        {
            avanzarTutorial = true;
        }
        else
        {
            // For tutorial 0 the position is ignored and the next simple step runs; for tutorial 1
            // the position picks the step directly.
            switch(TUTORIAL_SELLECIONADO)
            {
                case 0:
                    avanzarTutorial = true;
                    simpleTutorial1();
                    break;
                case 1:
                    avanzarTutorial = true;
                    siguientePasoTutorial2(position);
                    break;
            }
            pasoDelRender++;
        }
    }


    public void siguientePasoTutorial2(int position)
    {
        // Recording the step before showing it is what lets the delayed exit in
        // realizarAnimacionEntradaShop tell whether the player moved on meanwhile.
        pasoActualHistoria = position;

        switch(position)
        {
            // Steps 0 and 1 slide the panel in, hold it 4000 ms, slide it out and then, through
            // realizarAnimacionSalidaShop, open the following step, so step 0 leads to 1 and 1
            // leads to 2 without a tap.
            case 0:
                realizarAnimacionEntradaShop(R.string.tutorialGameMagiaPaso0, 4000);
                break;
            case 1:
                realizarAnimacionEntradaShop(R.string.tutorialGameMagiaPaso1, 4000);
                break;
            // Steps 2 and 3 keep their text up with no timed exit, stop taps from skipping, and
            // make a tap on the panel use the first magic slot, which magia0 turns into the move
            // to step 3.
            case 2:
                mostrarTextoIfinitoShop(R.string.tutorialGameMagiaPaso2, R.anim.phonedoublein);

                phoneLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        magia0(magia0);
                    }
                });
                avanzarTutorial = false;
                break;
            case 3:
                mostrarTextoIfinitoShop(R.string.tutorialGameMagiaPaso3, R.anim.phonedoublein);
                phoneLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        magia0(magia0);
                    }
                });
                avanzarTutorial = false;
                break;
            // Step 4 gives the panel its skip action back after steps 2 and 3 replaced it.
            case 4:
                realizarAnimacion(R.string.tutorialGameMagiaPaso4, 4000);

                phoneLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        skip(null);
                    }
                });
                break;
            case 5:
                realizarAnimacion(R.string.tutorialGameMagiaPaso5, 4000);
                break;
            case 6:
                realizarAnimacion(R.string.tutorialGameMagiaPaso6, 4000);
                break;
            // The flag read here is the one skipAll also writes for tutorial 1, so when it is
            // already set this final step does nothing and the screen stays open.
            case 7://FINAL
                if(CEngine.sp.getBoolean("TutorialJuego1Completado1", false) == false)
                {
                    CEngine.editor.putBoolean("TutorialJuego1Completado1", true);
                    CEngine.editor.commit();
                    firebaseAnalytycsFinalizarTutorial();

                    Intent ir = new Intent(this, LevelSelectActivity.class);
                    startActivity(ir);
                    finish();
                }
                break;
        }
    }

    /**
     * Single-argument form that forwards to realizarAnimacion with the single-slide entrance
     * animation.
     */
    public void mostrarTextoIfinitoShop(int recurso)
    {
        realizarAnimacion(recurso, R.anim.phonein);
    }

    /**
     * Sets the text, then calls realizarAnimacion with the given animation and true; unlike
     * realizarAnimacionEntradaShop, no exit is scheduled here.
     */
    public void mostrarTextoIfinitoShop(int recurso, int animacion)
    {
        ponerTexto(recurso);
        realizarAnimacion(animacion, true);
    }

    /**
     * Default form with the single-slide entrance and, through the false flag, the single-slide
     * exit.
     */
    public void realizarAnimacionEntradaShop(int recursoString, int delayEntreEntradaYSalida)
    {
        realizarAnimacionEntradaShop(recursoString, delayEntreEntradaYSalida, R.anim.phonein, false);
    }

    /**
     * Sets the panel text and plays the entrance; when it ends, a handler waits
     * delayEntreEntradaYSalida ms before playing the exit, and the exit's end opens the next step.
     */
    public void realizarAnimacionEntradaShop(int recursoString, final int delayEntreEntradaYSalida, int animacionID, final boolean animacionDoubleOut)
    {
        ponerTexto(recursoString);

        // Captured so the delayed check compares against the step that was current when the panel
        // appeared.
        final int pasoEmpezadoTuorial = pasoActualHistoria;

        final Animation animacion = AnimationUtils.loadAnimation(this, animacionID);
        // Keeps the panel at its final entered position after the animation instead of snapping
        // back.
        animacion.setFillAfter(true);

        animacion.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                Log.e("Animacion", "Mostrar Empieza : telefono");
            }

            @Override
            public void onAnimationEnd(Animation animation)
            {
                // Created inside the animation callback, which runs on the UI thread, so the
                // delayed exit runs there too.
                Handler handler = new Handler();
                Runnable r = new Runnable()
                {
                    public void run() {
                        // Solo oculta si el tutorial no ha avanzado mientras se mostraba
                        if(pasoEmpezadoTuorial >= pasoActualHistoria)
                        {
                            // Example: the panel is shown at step 0 with a 4000 ms hold, and a tap
                            // moves to step 1 within that time; 0 >= 1 is false, so this exit is
                            // skipped and step 1's own exit continues the chain.
                            realizarAnimacionSalidaShop(animacionDoubleOut);

                        }
                    }
                };
                handler.postDelayed(r, delayEntreEntradaYSalida);

                Log.e("Animacion", "Mostrar Acaba : telefono");
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // The panel may not have been looked up yet, so it is fetched by id on first use.
        if(phoneLayout == null)
        {
            phoneLayout = (LinearLayout) findViewById(R.id.snackbar);
        }

        // Posted with runOnUiThread, so callers that are not on the UI thread can also use this
        // method.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                phoneLayout.setVisibility(View.VISIBLE);
                phoneLayout.startAnimation(animacion);
            }
        });
    }


    /**
     * Plays the double or single exit animation, then advances whichever tutorial is running.
     */
    public void realizarAnimacionSalidaShop(boolean animacionDoubleOut)
    {
        int animacionID = 0;

        if(animacionDoubleOut)
        {
            animacionID = R.anim.phonedoubleout;
        }
        else
        {
            animacionID = R.anim.phoneout;
        }

        final Animation animacionSalida = AnimationUtils.loadAnimation(this, animacionID);
        animacionSalida.setFillAfter(true);

        animacionSalida.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                Log.e("Animacion", "Ocultar Empieza : telefono");
            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // The end of the exit drives automatic progress: tutorial 0 runs its next simple
                // step and tutorial 1 opens pasoActualHistoria + 1.
                switch(TUTORIAL_SELLECIONADO)
                {
                    case 0:
                        simpleTutorial1();
                        break;
                    case 1:
                        siguientePasoTutorial2(pasoActualHistoria+1);
                        break;
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        if(phoneLayout == null)
        {
            phoneLayout = (LinearLayout) findViewById(R.id.snackbar);
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                phoneLayout.setVisibility(View.VISIBLE);
                phoneLayout.startAnimation(animacionSalida);
            }
        });
    }

    /**
     * Runs the case at pasoActualSimple on the UI thread and then increments the counter, so each
     * call performs one step; past 11 no case matches and calls only raise the counter.
     */
    public void simpleTutorial1()
    {
        runOnUiThread(new Runnable()
        {
            public void run()
            {
                // Steps 0, 2, 4 and 6 show an explanation over the dark overlay and wait for a
                // tap, while steps 1, 3 and 5 hide it and hand control to the game.
                switch (pasoActualSimple)
                {
                    case 0:
                        explicacionTutorialTV.setText(R.string.simpletutorial1);
                        break;
                    case 1:
                        explicacionTutorialTV.setVisibility(View.INVISIBLE);
                        tutorialBlackV.setVisibility(View.INVISIBLE);
                        // Steps 1, 3, 5 and 7 stop taps from advancing. Only a later onLoaded call
                        // sets avanzarTutorial again.
                        avanzarTutorial = false;
                        break;
                    case 2:
                        explicacionTutorialTV.setVisibility(View.VISIBLE);
                        tutorialBlackV.setVisibility(View.VISIBLE);
                        explicacionTutorialTV.setText(R.string.simpletutorial2);
                        break;
                    case 3:
                        explicacionTutorialTV.setVisibility(View.INVISIBLE);
                        tutorialBlackV.setVisibility(View.INVISIBLE);
                        gameView.lanzarEnemigo();
                        avanzarTutorial = false;
                        break;
                    case 4:
                        explicacionTutorialTV.setText(R.string.simpletutorial3);
                        explicacionTutorialTV.setVisibility(View.VISIBLE);
                        tutorialBlackV.setVisibility(View.VISIBLE);
                        break;
                    case 5:
                        explicacionTutorialTV.setVisibility(View.INVISIBLE);
                        tutorialBlackV.setVisibility(View.INVISIBLE);
                        gameView.mandarRecolector();
                        avanzarTutorial = false;
                        break;
                    case 6:
                        explicacionTutorialTV.setText(R.string.simpletutorial4);
                        explicacionTutorialTV.setVisibility(View.VISIBLE);
                        tutorialBlackV.setVisibility(View.VISIBLE);

                        // Bringing rl, the heart and the lives text to the front lifts them above
                        // tutorialVidasBlackV, so the lives counter stays uncovered while the rest
                        // is darkened.
                        rl.bringToFront();
                        tutorialVidasBlackV.setVisibility(View.VISIBLE);
                        corazon.bringToFront();
                        vidas.bringToFront();

                        break;
                    case 7:
                        tutorialVidasBlackV.setVisibility(View.GONE);
                        // Step 7 starts the panel chain: each timed exit calls this method again,
                        // so steps 8, 9 and 10 each show their message and step 11 follows without
                        // taps.
                        phoneLayout.bringToFront();

                        realizarAnimacionEntradaShop(R.string.tutorialGamePaso11, 4000);

                        explicacionTutorialTV.setVisibility(View.INVISIBLE);
                        tutorialBlackV.setVisibility(View.INVISIBLE);
                        gameView.simpleTutorialQuitandoGraficos();
                        avanzarTutorial = false;
                        break;
                    case 8:
                        realizarAnimacionEntradaShop(R.string.tutorialGamePaso12, 4000);
                        gameView.simpleTutorialQuitandoGraficos();
                        break;
                    case 9:
                        realizarAnimacionEntradaShop(R.string.tutorialGamePaso13, 4000);
                        gameView.simpleTutorialQuitandoGraficos();
                        break;
                    case 10:
                        realizarAnimacionEntradaShop(R.string.tutorialGamePaso14, 4000);
                        gameView.simpleTutorialQuitandoGraficos();
                        break;
                    case 11:
                        // Writes the tutorial 0 completion key, the same one skipAll writes for
                        // index 0.
                        CEngine.editor.putBoolean("TutorialJuego1Completado0", true);
                        CEngine.editor.commit();

                        Intent ir = new Intent(TutorialActivity.this, LevelSelectActivity.class);
                        startActivity(ir);
                        finish();
                        break;
                }
                pasoActualSimple++;
            }
        });
    }

    private void matarEnemigosSiNoHanMuerto()
    {
        gameView.matarEnemigosSiNoHanMuerto();
    }

    /**
     * Updates the lives label on the UI thread with lives plus shield; for example, 3 lives and 2
     * shield points show "5" in the shielded colour, and 3 lives with no shield show "3".
     */
    public void ponerVidas()
    {
        ((Activity)ctx).runOnUiThread(new Runnable()
        {
            public void run() {
                // The flags make the colour change only on a transition between having and not
                // having a shield.
                if(REngine.ESCUDO <= 0)
                {
                    if(ponerVerde == true)
                    {
                        ponerVerde = false;
                        ponerAmarillo = true;

                        vidas.setTextColor(Color.parseColor("#13e5ed"));
                    }

                }
                else
                {
                    if(ponerAmarillo == true)
                    {
                        ponerAmarillo = false;
                        ponerVerde = true;
                        vidas.setTextColor(Color.parseColor("#f0f81a"));
                    }
                }
                vidas.setText(Integer.toString(REngine.VIDAS + REngine.ESCUDO));
            }
        });
    }

    /**
     * Opens ResumenFinalGameActivity through ctx on the UI thread; this activity is not finished
     * here.
     */
    public void startActivityResumen(final boolean ganado)
    {
        ((Activity) ctx).runOnUiThread(new Runnable() {
            public void run() {
                Intent ir = new Intent(ctx, ResumenFinalGameActivity.class);
                ctx.startActivity(ir);

            }
        });
    }


    @Override
    protected void onResume()
    {
        super.onResume();
        mTracker.setScreenName("Tutorial");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        // The pause button is shown only when the renderer is already paused, and despausar hides
        // it again.
        if (TutorialRenderer.PAUSADO)
        {
            botonPausa.setVisibility(View.VISIBLE);
        }

        gameView.onResume();
    }


    @Override
    protected void onPause()
    {
        super.onPause();
        // The view, the loading screen and the renderer are paused together.
        gameView.onPause();

        ld.onPause();
        TutorialRenderer.pausar();
    }

    @Override
    public boolean onKeyDown(int keycode, KeyEvent e)
    {
        // Back while paused only unpauses here, and the key event still goes to the superclass
        // afterwards.
        if(keycode == KeyEvent.KEYCODE_BACK && TutorialRenderer.PAUSADO)
        {
            despausar(null);
        }
        return super.onKeyDown(keycode, e);
    }

    //****************************//
    //         PAUSA
    //****************************//
    public void despausar(View v)
    {
        TutorialRenderer.desPausar();

        botonPausa.setVisibility(View.GONE);
    }

    //****************************//
    //       LAYOUT PRUEBAS
    //****************************//
    public void magia(View v)
    {
        // Testing handler that logs the renderer's pruebaLargura and flips masoMenos.
        Log.e("POSICION", "Posx: "+Float.toString(TutorialRenderer.pruebaLargura));

        if(masoMenos)
        {
            masoMenos = false;
        }
        else
        {
            masoMenos = true;
        }
    }


    //****************************//
    //         MAGIA
    //****************************//
    public void magia0(View v)
    {
        // Only an unlocked slot 0 responds; in step 2 of the magic tutorial, the first use also
        // moves the panel to step 3 and tells the renderer through actualizarAPaso3.
        if(CEngine.LEVEL_MAXIMO_ALCANZADO >= Config.LVL_DESBLOQUEO_SLOT1)
        {
            activarMagia(v, 0);

            if(activado == false)
            {
                if(pasoActualHistoria == 2)
                {
                    siguientePasoTutorial2(3);
                    gameView.actualizarAPaso3();
                    activado = true;
                }
            }
        }

    }
    public void magia1(View v)
    {
        if(CEngine.LEVEL_MAXIMO_ALCANZADO >= Config.LVL_DESBLOQUEO_SLOT2)
        {
            activarMagia(v, 1);
        }
    }
    public void magia2(View v)
    {
        if(CEngine.LEVEL_MAXIMO_ALCANZADO >= Config.LVL_DESBLOQUEO_SLOT3)
        {
            activarMagia(v, 2);
        }
    }

    public void activarMagia(View v, int slot)
    {
        // Every slot background is reset first and the tapped view is highlighted last, so one
        // slot looks active even when switching slots.
        gameView.activarMagia(slot);

        cambiarFondoMagia(magia0, R.drawable.stroke_game_interface);
        cambiarFondoMagia(magia1, R.drawable.stroke_game_interface);
        cambiarFondoMagia(magia2, R.drawable.stroke_game_interface);

        cambiarFondoMagia(v, R.drawable.stroke_magia_activado);
    }

    /**
     * Called on each ACTION_UP from onTouchEvent, so the slot highlight clears whenever the finger
     * lifts.
     */
    public void desactivarMagia()
    {
        gameView.desactivarMagia();

        cambiarFondoMagia(magia0, R.drawable.stroke_game_interface);
        cambiarFondoMagia(magia1, R.drawable.stroke_game_interface);
        cambiarFondoMagia(magia2, R.drawable.stroke_game_interface);
    }

    /**
     * Shared by activarMagia and desactivarMagia to set a slot background from a resource id.
     */
    public void cambiarFondoMagia(View v, int drawable)
    {
        v.setBackgroundDrawable(getResources().getDrawable(drawable));
    }


    //****************************//
    //       LOADING SCREEN
    //****************************//
    public void abrirLoadingScreen()
    {
        ((Activity)ctx).runOnUiThread(new Runnable()
        {
            public void run() {
                inflated.setVisibility(View.VISIBLE);
            }
        });
    }

    public void cerrarLoadingScreen()
    {
        ((Activity)ctx).runOnUiThread(new Runnable()
        {
            public void run() {
                inflated.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Reached through onStartActivity; finishing leads to onDestroy and its CEngine call.
     */
    public void cerrarGame()
    {
        ((Activity)ctx).finish();
    }


    //****************************//
    //       GESTOS
    //****************************//
    @Override
    public boolean dispatchTouchEvent( MotionEvent event )
    {
        // Runs before any view handles the touch: each press while unpaused with avanzarTutorial
        // set advances the current tutorial, and the event is still dispatched so buttons keep
        // working.
        if(event.getAction() == MotionEvent.ACTION_DOWN)
        {
            if(TutorialRenderer.PAUSADO == false && avanzarTutorial && TUTORIAL_SELLECIONADO == 0)
            {
                simpleTutorial1();
            }
            else if(TutorialRenderer.PAUSADO == false && avanzarTutorial && TUTORIAL_SELLECIONADO == 1)
            {
                skip(null);
            }
        }
        return super.dispatchTouchEvent( event );
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // Y is flipped so the game gets a bottom-left origin; for example, a display height of
        // 1920 and a touch at y 120 send y = 1800.
        float x = event.getX();
        float y = CEngine.display.getHeight() -  event.getY();

        switch(event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                // Presses are forwarded only while the tutorial is not waiting for a tap, each
                // move event reaching this method goes to the game, and lifting the finger clears
                // the magic selection.
                if(avanzarTutorial == false)
                {
                    gameView.onTouch(x, y, MotionEvent.ACTION_DOWN, false);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                gameView.onTouch(x, y, MotionEvent.ACTION_MOVE, true);
                break;
            case MotionEvent.ACTION_UP:
                desactivarMagia();
                break;
        }

        return false;
    }


    //*********************************************************************//
    //                    INTERFACES (RENDERER - ACTIVITY)
    //*********************************************************************//

    @Override
    public void OnCloseLoadingScreen() {
        // The listener callbacks only forward to the UI helpers above.
        cerrarLoadingScreen();
    }

    @Override
    public void OnUpdateLifesTVListener() {
        ponerVidas();
    }

    @Override
    public void onStartActivity() {
        cerrarGame();
    }
}
