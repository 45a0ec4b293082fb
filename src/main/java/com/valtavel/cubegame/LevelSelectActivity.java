/*
 * Runs the planet map where the player picks a level, with a tutorial shown on the phone overlay
 * from CActividad. Touches on the LevelSelectView either scroll the camera or pick a planet. A
 * picked planet opens the level pop-up, or the portal panel for planet id 16. The flags cargado,
 * cerrarNivelPopUp and portalMundoAbierto decide which path a touch or back press takes. Choosing
 * a level stores it in REngine.NIVEL_ESCENARIO and, after a shrink animation, replaces this
 * activity with GameActivity.
 */
package com.valtavel.cubegame;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valtavel.adapters.LevelSelectAdapter;
import com.valtavel.clases.LoadingScreen;
import com.valtavel.customs.GridSmothLayoutManager;
import com.valtavel.customs.LevelSelectView;
import com.valtavel.motor.CEngine;
import com.valtavel.superclases.CActividad;
import com.google.android.gms.analytics.HitBuilders;
import com.fenredex.REngine;
import com.fenredex.clases.Level;
import com.fenredex.select.DibujadorPlanetSelect;
import com.fenredex.select.clases.Planeta;
import com.suduck.upgradethegame.R;

import java.util.ArrayList;
import java.util.List;

public class LevelSelectActivity extends CActividad implements LevelSelectView.OnLoadeListener,
                                                               LevelSelectAdapter.OnItemClickListener {

    /**
     * Static, together with stub, so that the static cerrarLoadingScreen can reach them without an
     * instance; each onCreate overwrites them.
     */
    public static Context mContext=null;
    public RecyclerView mRecyclerView;
    public LevelSelectAdapter adaptador;
    public GridSmothLayoutManager gl;
    public ImageView scrollButton;
    public LinearLayout ll1;
    public static ViewStub stub;
    public static ViewStub portalVS;
    private View portalView;
    public TextView nombre;
    public TextView descripcion;
    public List<Level> listaLevels;
    public TextView nivelPortalTV;
    /**
     * Read from preferences in onCreate, with -1 when the key is absent. It is used only as part
     * of a preference key in comprobarcionesMostrarPhone.
     */
    public static int NUMERO_ANIMACION_PENDIENTE=-1;
    LevelSelectView vista;
    /**
     * Previous drag position, measured from the bottom of the screen, used by scrolear to compute
     * each step.
     */
    float lastY=0;
    /**
     * Y position at ACTION_DOWN, used on ACTION_UP to tell a tap from a drag.
     */
    float firstY=0;
    boolean huboMovimiento= false;
    /**
     * Set on ACTION_UP so that the first move of the next drag resets lastY instead of jumping by
     * the distance covered since the last drag.
     */
    boolean dejoElScroll=true;
    /**
     * True while the level pop-up is open; it blocks a second mostrarNiveles and routes the back
     * button to cerrarNiveles.
     */
    public boolean cerrarNivelPopUp=false;
    public boolean portalMundoAbierto=false;
    public boolean nivelSeleccionado=false;
    public Animation animacionMostrar;
    public Animation animacionOcultar;
    /**
     * Tutorial step whose timed auto-advance is cancelled; the phone tap sets it to the current
     * step.
     */
    public int pasoAutomaticoACancelar=0;
    /**
     * Stays at -1 until the tutorial starts; siguientePasoTutorial increments it before acting, so
     * the first step run is 0.
     */
    int pasoActualTutorial=-1;
    /**
     * Level shown in the portal panel. The arrows keep it no lower than 226 and no higher than the
     * highest level reached.
     */
    private int nivelPortalSeleccionado=0;
    public boolean escenarioSeleccioando=false;
    public boolean cargado= false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                             WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_levelselect);
        mContext=this;
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        nombre= (TextView) findViewById(R.id.nombrePlaneta);
        descripcion= (TextView) findViewById(R.id.descripcionSkill);
        vista= (LevelSelectView) findViewById(R.id.levelselect);
        scrollButton = (ImageView) findViewById(android.support.design.R.id.scroll);
        ll1= (LinearLayout) findViewById(R.id.ll1);
        vista.setOnLoadedkListener(this);
        gl=new GridSmothLayoutManager(this,2);

        mRecyclerView.setLayoutManager(gl);
        stub = (ViewStub) findViewById(R.id.layout_stub);
        portalVS= (ViewStub) findViewById(R.id.portalVS);
        //cargar el loading screen

        stub.setLayoutResource(R.layout.loading_screen);
        // A ViewStub can be inflated only once; this loading screen stays until
        // cerrarLoadingScreen hides the stub.
        final View inflated=stub.inflate();
        LoadingScreen ld=new LoadingScreen();
        ld.cargarLoadingScreenEnFuncionDeLVL(inflated);

        animacionMostrar=AnimationUtils.loadAnimation(this, R.anim.scale_from_0);
        animacionMostrar.setFillAfter(true);
        // The scroll button appears only when the pop-up is still open when the grow animation
        // ends, so closing it mid-animation keeps the button hidden.
        animacionMostrar.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (cerrarNivelPopUp) {
                    scrollButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        animacionOcultar=AnimationUtils.loadAnimation(this, R.anim.scale_to_0);
        if (CEngine.LVL_SELECT_LVL_POP_UP >= 3) {
            nombre.setTextSize(25);
            nombre.setTypeface(Typeface.DEFAULT_BOLD);
            descripcion.setTextSize(14);
        }
        // Levels 5 and up and level 4 use different pop-up backgrounds, which is why these are an
        // else-if chain rather than cumulative blocks.
        if (CEngine.LVL_SELECT_LVL_POP_UP >=5) {
            ll1.setBackgroundDrawable(getResources().getDrawable(R.drawable.fondo_selector_niveles_popup));
            scrollButton.setImageResource(R.drawable.scroll_mejorado);
        } else if (CEngine.LVL_SELECT_LVL_POP_UP >=4) {
            ll1.setBackgroundDrawable(getResources().getDrawable(R.drawable.stroke_shop_adapter));
            scrollButton.setImageResource(R.drawable.scroll_mejorado);
        }
        NUMERO_ANIMACION_PENDIENTE= CEngine.sp.getInt("MUCHODINEanimacionpendienteRrooRecolectadoO",-1);
        if (CEngine.DEBUG) {
        }
        empezar();
        comprobarcionesMostrarPhone();
        // The portal starts on the highest level reached, so its right arrow is blocked until a
        // new level is reached.
        nivelPortalSeleccionado=CEngine.LEVEL_MAXIMO_ALCANZADO;
    }

    /**
     * The first check matches only levels 16, 31, ... up to 211, where (L-1)%15 is 0. For example,
     * L=31 gives animation number 30/15-1=1. The message is shown only if neither flag is set, and
     * then the flag keyed by NUMERO_ANIMACION_PENDIENTE is stored. The portal message shows once,
     * on level 226.
     */
    private void comprobarcionesMostrarPhone() {
        if ((CEngine.LEVEL_MAXIMO_ALCANZADO-1)%15==0 && CEngine.LEVEL_MAXIMO_ALCANZADO>15 && CEngine.LEVEL_MAXIMO_ALCANZADO<225) {
            int numeroAnimacion= ((CEngine.LEVEL_MAXIMO_ALCANZADO-1)/15)-1;
            if (!CEngine.sp.getBoolean("ANIMACIONPLANETAREALIZADA"+numeroAnimacion, false) && !CEngine.sp.getBoolean("NuevoPlanetaAnimacion"+NUMERO_ANIMACION_PENDIENTE,false)) {
                realizarAnimacion(R.string.explicacionUpgrade5, 4000);
                CEngine.editor.putBoolean("NuevoPlanetaAnimacion"+NUMERO_ANIMACION_PENDIENTE,true);
                CEngine.editor.commit();
            }
        }
        if (CEngine.LEVEL_MAXIMO_ALCANZADO == 226 && !CEngine.sp.getBoolean("explicacionportalphjone",false)) {
            realizarAnimacion(R.string.portal_desbloqueado, 4000);
            CEngine.editor.putBoolean("explicacionportalphjone",true);
            CEngine.editor.commit();

        }
    }

    /**
     * Polls every 500 ms until onLoaded sets cargado, then starts tutorial step 0. Each retry
     * calls ponerPhone and sets the tap listener again.
     */
    public void empezar() {
        if (!CEngine.sp.getBoolean("TutorialLevelSelect1Completado",false)) {
            ponerPhone();
            phoneLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Marks the current step's timer as cancelled before advancing by hand. Step 3
                    // is skipped here because only a planet tap in onTouchEvent moves past it.
                    pasoAutomaticoACancelar = pasoActualTutorial;
                    if (pasoActualTutorial != 3) {
                        siguientePasoTutorial();
                    }
                }
            });
            final Handler handler = new Handler();
            final Runnable r = new Runnable() {
                public void run() {
                    if (cargado) {
                        siguientePasoTutorial();
                    } else {
                        empezar();
                    }
                }
            };
            handler.postDelayed(r, 500);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mTracker.setScreenName("LevelSelect");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        // Resetting these flags lets a level be chosen again after returning to this screen.
        escenarioSeleccioando=false;
        nivelSeleccionado=false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saves the map camera height so the view can resume from the same position.
        REngine.grabarPosicionCamaraLevelSelect(DibujadorPlanetSelect.eyeY);
    }
    @Override
    public void onBackPressed() {
        // Closes the innermost open panel first; the camera is saved and the activity left only
        // when no panel is open.
        if (portalMundoAbierto) {
            cerrarPortalView();
        } else if (cerrarNivelPopUp) {
            cerrarNiveles();
        } else {
            REngine.grabarPosicionCamaraLevelSelect(DibujadorPlanetSelect.eyeY);
            super.onBackPressed();
        }
    }
    public void mas(View v) {
        CEngine.LVL_SELECT_LVL_INTERFACE++;
    }
    /**
     * Steps 0 to 7 show tutorial text. Steps 3 and 7 keep their text on screen; they and any step
     * past 7 schedule nothing. Every other step auto-advances after 9000 ms.
     */
    public void siguientePasoTutorial() {
        boolean realizarSiguientePasoDespues=true;
        pasoActualTutorial++;
        switch (pasoActualTutorial) {
            case 0:
                realizarAnimacion(R.string.tutorialSelectorNivelesPaso0,4000);
                break;
            case 1:
                realizarAnimacion(R.string.tutorialSelectorNivelesPaso1, 4000);
                break;
            case 2:
                realizarAnimacion(R.string.tutorialSelectorNivelesPaso2,4000);
                break;
            case 3:
                mostrarTextoIfinito(R.string.tutorialSelectorNivelesPaso3);
                realizarSiguientePasoDespues=false;
                break;
            case 4:
                realizarAnimacion(R.string.tutorialSelectorNivelesPaso4,4000);
                break;
            case 5:
                realizarAnimacion(R.string.tutorialSelectorNivelesPaso5,4000);
                break;
            case 6:
                realizarAnimacion(R.string.tutorialSelectorNivelesPaso6,4000);
                break;
            case 7:
                mostrarTextoIfinito(R.string.tutorialSelectorNivelesPaso7);
                realizarSiguientePasoDespues=false;
                break;
            default:
                realizarSiguientePasoDespues=false;
                break;
        }
        if (realizarSiguientePasoDespues) {
            final Handler mHandler = new Handler();
            // The captured step lets the timer detect a manual advance. At step 1, a tap sets
            // pasoAutomaticoACancelar to 1 and runs step 2. When the old timer fires, 1 < 1 is
            // false, so step 2 is not skipped.
            final int pasoControlParaRealizarSiguientePaso = pasoActualTutorial;
            Runnable mMyRunnable = new Runnable() {
                @Override
                public void run() {
                    if (pasoAutomaticoACancelar < pasoControlParaRealizarSiguientePaso) {
                        siguientePasoTutorial();
                    }
                }
            };
            mHandler.postDelayed(mMyRunnable, 9000);
        }
    }

    public void menos(View v) {
        CEngine.LVL_SELECT_LVL_INTERFACE--;
    }
    public void cargar(View v) {
        CEngine.LVL_SELECT_LVL_INTERFACE--;
    }
    public void scroll(View v) {
        // Scrolls until the last partly visible item is fully shown. The guard compares against
        // the list size, which is set by the most recent mostrarNiveles.
        int irA=gl.findLastVisibleItemPosition();
        if (irA<=listaLevels.size()) {
            gl.smoothScrollToPosition(mRecyclerView, null, irA);
        }
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean resultado=true;
        // Only handled once the map has loaded and while the portal panel is closed; otherwise the
        // event goes to the superclass.
        if (event != null && cargado && !portalMundoAbierto) {
            event.getX();
            float y = event.getY();
            Log.e("PlanetaInfo", "Y :: " + Float.toString(y));
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    huboMovimiento=false;
                    firstY=y;
                    break;
                case MotionEvent.ACTION_MOVE:
                    huboMovimiento=true;
                    scrolear(event);
                    break;
                case MotionEvent.ACTION_UP:
                    dejoElScroll=true;
                    // A release counts as a tap if the finger never moved or ended within 30 px of
                    // where it went down; any larger drag is treated as scrolling and picks
                    // nothing.
                    if (huboMovimiento && !(Math.abs(y - firstY) <= 30)) {
                        break;
                        //ESTAMOS SCROLEANDO NO HACEMO NADA
                    }
                    float porcentajeInverso;
                    float porcentaje;
                    float alturaInvertida = CEngine.display.getHeight() - event.getY();
                    // Converts the touch to a height percentage measured from the bottom. On a
                    // 1920 px screen, y=480 gives 25, so 75 is passed to seleccion.
                    porcentaje = (event.getY()*100)/CEngine.display.getHeight();
                    porcentajeInverso= 100-porcentaje;
                    //CUBESCENARIO
                    Planeta planeta=vista.seleccion(porcentajeInverso);
                    Log.e("Solucioanndo2","Height "+Float.toString(CEngine.display.getHeight())+"    getYgetY: "+Float.toString(event.getY())+"     porcentajeInverso: "+Float.toString(porcentajeInverso));
                    if (planeta!=null) {
                        // Planet id 16 always opens the portal. Other planets open only when
                        // numeroPlaneta is below the unlocked count, or in debug. A planet pick
                        // also moves the tutorial on from its waiting step 3.
                        if (planeta.id==16) {
                            abrirMenuPortalMundo();
                            break;
                        } else if (planeta.numeroPlaneta<REngine.PLANETAS_DESBLOQUEADOS || CEngine.DEBUG) {
                            mostrarNiveles(planeta);
                            if (pasoActualTutorial==3) {
                                siguientePasoTutorial();
                            }
                            break;
                        }
                    }
                    break;
                default:
                    break;
            }

        } else {
            resultado = super.onTouchEvent(event);
        }
        return resultado;
    }

    public void cerrarPortalView() {
        if (CEngine.LVL_SELECT_LVL_POP_UP>=2) {
            portalView.startAnimation(animacionOcultar);
        }
        // Clearing the flag lets touches reach the planets again and lets the back button leave.
        portalView.setVisibility(View.GONE);
        portalMundoAbierto=false;

    }
    public void cerrarNiveles() {
        if (CEngine.LVL_SELECT_LVL_POP_UP>=2) {
            ll1.startAnimation(animacionOcultar);
        }
        ll1.setVisibility(View.GONE);
        // Clearing cerrarNivelPopUp here also stops a pending grow animation from showing the
        // scroll button.
        scrollButton.setVisibility(View.GONE);
        cerrarNivelPopUp=false;
    }
    public void mostrarNiveles(Planeta planeta) {
        if (!cerrarNivelPopUp) {
            // Builds levels nivelInicial to nivelFinal inclusive, so 16 to 30 gives 15 entries
            // even though the initial capacity is 14. A level is unlocked when its number is at
            // most the highest level reached.
            int cantidadNiveles = planeta.nivelFinal - planeta.nivelInicial;
            listaLevels= new ArrayList<Level>(cantidadNiveles);
            for (int i = planeta.nivelInicial; i < planeta.nivelFinal+1; i++) {
                    Level nivel = new Level(i);
                    if (nivel.numero <= CEngine.LEVEL_MAXIMO_ALCANZADO) {
                        nivel.estaDesbloqueado = true;
                    }
                    listaLevels.add(nivel);
            }
            adaptador = new LevelSelectAdapter(this, listaLevels);
            adaptador.setOnItemClickListener(this);
            mRecyclerView.setAdapter(adaptador);

            // With the animation, the scroll button is shown by the animacionMostrar listener when
            // the animation ends; without it, the button is shown at once.
            if (CEngine.LVL_SELECT_LVL_POP_UP>=2) {
                ll1.startAnimation(animacionMostrar);
            } else {
                scrollButton.setVisibility(View.VISIBLE);
            }
            ll1.setVisibility(View.VISIBLE);
            cerrarNivelPopUp=true;
            descripcion.setText(planeta.descripcion);
            nombre.setText(planeta.nombre);
        }

    }
    /**
     * Posts the hide to the UI thread, so it can be called from another thread; it requires that
     * onCreate has already set mContext and stub.
     */
    public static void cerrarLoadingScreen() {
        ((Activity)mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                stub.setVisibility(View.GONE);
            }
        });

    }


    private void abrirMenuPortalMundo() {
        // The stub is inflated on the first open only, and that first open appears without the
        // grow animation; later opens reuse portalView.
        if (portalView==null) {
            portalVS.setLayoutResource(R.layout.layout_portal_mundo);
            portalView=portalVS.inflate();
            nivelPortalTV= (TextView) portalView.findViewById(R.id.nivelTV);
        } else {
            if (CEngine.LVL_SELECT_LVL_POP_UP>=2) {
                portalView.startAnimation(animacionMostrar);
            }
            portalView.setVisibility(View.VISIBLE);
        }
        ponerTextoNivelPortal();
        portalMundoAbierto=true;
    }

    public void flechaIzquierda(View v) {
        if (nivelPortalSeleccionado>226) {
            nivelPortalSeleccionado--;
            ponerTextoNivelPortal();
        }
        //ELSE NO HACER NADA
    }

    public void flechaDerecha(View v) {
        if (nivelPortalSeleccionado < CEngine.LEVEL_MAXIMO_ALCANZADO) {
            nivelPortalSeleccionado++;
            ponerTextoNivelPortal();

        } else {
            Toast.makeText(this, R.string.must_complete_level_portal, Toast.LENGTH_SHORT).show();
        }
    }
    public void startLevel(View v) {
        // The flag blocks a second start while the exit animation runs; onResume clears it.
        if (!escenarioSeleccioando) {
            REngine.NIVEL_ESCENARIO = nivelPortalSeleccionado;
            empezarAnimacionEmpezarJuego(portalView);
            escenarioSeleccioando = true;
        }
    }
    private void ponerTextoNivelPortal() {
        nivelPortalTV.setText(Integer.toString(nivelPortalSeleccionado));

    }
    private void scrolear(MotionEvent event) {
        event.getX();
        event.getY();
        if (vista!=null) {
            // Measures from the bottom, so dragging up raises y1. A 50 px upward move gives 0.5,
            // and vista.scrollear receives -0.5.
            float y1=CEngine.display.getHeight()-event.getY();
            if (dejoElScroll) {
                lastY=y1;
                dejoElScroll=false;
            }
            float scroll=(y1-lastY);
            scroll=scroll/100;
            vista.scrollear(-scroll);
            lastY=y1;
        }
    }

    @Override
    public void onLoaded(int position) {
        // Unlocks touch handling and lets the polling in empezar start the tutorial.
        cargado=true;
    }

    @Override
    public void onItemClick(Level nivel, int position) {
        // Ignores further taps after the first choice until onResume clears nivelSeleccionado.
        if (!nivelSeleccionado) {
            REngine.NIVEL_ESCENARIO = nivel.numero;
            empezarAnimacionEmpezarJuego(ll1);
            nivelSeleccionado=true;
        }

    }

    /**
     * After the 1000 ms shrink delay it starts GameActivity and finishes this activity, so the map
     * is rebuilt when the player comes back.
     */
    private void empezarAnimacionEmpezarJuego(View v) {
        Animation animacion=AnimationUtils.loadAnimation(this, R.anim.scale_to_0_veryslow);
        animacion.setFillAfter(true);
        v.startAnimation(animacion);
        final Handler hand = new Handler();
        Runnable r = new Runnable() {
            public void run() {
                Intent ir = new Intent(LevelSelectActivity.this, GameActivity.class);
                startActivity(ir);
                finish();
            }
        };
        hand.postDelayed(r, 1000);
    }
}
