/*
 * Runs the talents screen, where the player spends talent points on skills, pays money to raise
 * the level a new run starts at, and resets the game in exchange for talent points and money.
 * onCreate looks up the views, builds the skill list from a JSON string array, styles the screen
 * by graphics level, fills the texts and prepares the reset dialog, then may start a phone-message
 * tutorial. The tutorial is a loop: siguientePasoTutorial shows a message with an entry animation,
 * a delayed exit animation follows, and the exit's end calls siguientePasoTutorial again until no
 * step is left. estadoActualPantalla records which layer the back button should close, and most
 * game values are static fields on CEngine shared with other screens.
 */
package com.valtavel.cubegame;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valtavel.adapters.TalentsAdapter;
import com.valtavel.clases.Skill;
import com.valtavel.motor.CEngine;
import com.valtavel.motor.Config;
import com.valtavel.superclases.CActividad;
import com.google.android.gms.analytics.HitBuilders;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crash.FirebaseCrash;
import com.fenredex.REngine;
import com.suduck.upgradethegame.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * The adapter calls OnSkillSelected through TalentsAdapter.SkillListener when a skill row is
 * picked.
 */
public class TalentsActivity extends CActividad implements TalentsAdapter.SkillListener {
    private RecyclerView mRecyclerView;
    private TextView mostrarDivisaTV;
    private TextView empezarEnNivelTV;
    private TextView descripcionTV;
    private Button upgradeStartBT;
    private Button restartBT;
    RelativeLayout rl1;
    public List<Skill> listaTalentos;
    public TalentsAdapter adapter;
    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Starts at -1 so the first siguientePasoTutorial call advances to step 0, the first message.
     */
    int pasoActualTutorial = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_talents);
        recuperarReferencias();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        crearAdaptador();
        ponerNiveles();
        ponerTextos();
        crearDialogSeguroReinicio();
        // crearDialogSeguroReinicio sets the state to 1 while building the dialog even though it
        // is not shown yet, so it is put back to 0 here so that back leaves the screen.
        estadoActualPantalla = 0;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        empezarTutorial();
    }

    public int pasoAutomaticoACancelar = 0;
    /**
     * 0 means no dialog is open, 1 the reset confirmation stage and 2 the second, reward stage of
     * the same dialog.
     */
    public int estadoActualPantalla = 0;

    @Override
    public void onBackPressed() {
        // In stage 2 the dialog's yes/no buttons are hidden, so a new dialog is built to show the
        // first stage again instead of dismissing.
        switch (estadoActualPantalla) {
            case 0:
                super.onBackPressed();
                break;
            case 1:
                dialog.dismiss();
                estadoActualPantalla--;
                break;
            case 2:
                crearDialogSeguroReinicio();
                dialog.show();
                estadoActualPantalla--;
                break;
        }
    }

    /**
     * Thresholds add up: at level 3 the layout gets the plain background colour and white texts;
     * at level 5 the drawable background replaces that colour and the buttons also get white text
     * and the stroke background; only level 6 or more changes the list background.
     */
    private void ponerNiveles() {
        if(CEngine.LVL_TALENTS_GRAPCHIS >= 6){
            mRecyclerView.setBackgroundDrawable(getResources().getDrawable(R.drawable.fondo_recycled2));
        }
        if(CEngine.LVL_TALENTS_GRAPCHIS >= 5){
            rl1.setBackgroundDrawable(getResources().getDrawable(R.drawable.fondo_shop2));
        }else if(CEngine.LVL_TALENTS_GRAPCHIS >= 2){
            rl1.setBackgroundColor(getResources().getColor(R.color.shop_upgrade_background));
        }
        if(CEngine.LVL_TALENTS_GRAPCHIS >= 4){
            upgradeStartBT.setTextColor(Color.WHITE);
            restartBT.setTextColor(Color.WHITE);
            upgradeStartBT.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.stroke_game_interface));
            restartBT.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.stroke_game_interface));
        }
        if(CEngine.LVL_TALENTS_GRAPCHIS >= 3){
            mostrarDivisaTV.setTextColor(Color.WHITE);
            empezarEnNivelTV.setTextColor(Color.WHITE);
            descripcionTV.setTextColor(Color.WHITE);
        }
    }

    private void recuperarReferencias() {
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mostrarDivisaTV = (TextView) findViewById(R.id.puntosTalentoTV);
        empezarEnNivelTV = (TextView) findViewById(R.id.empezarEnNivelTV);
        descripcionTV = (TextView) findViewById(R.id.descripcionTalentoTV);
        upgradeStartBT = (Button) findViewById(R.id.startLevelBT);
        restartBT = (Button) findViewById(R.id.resetGameBT);
        rl1 = (RelativeLayout) findViewById(R.id.rl1);
    }


    /**
     * Placeholders are replaced by hand; for example, with EMPEZAR_LEVEL_MAXIMO 4 the start text
     * gets 4 for {0} and 1240 money for {1}.
     */
    public void ponerTextos() {
        String divisa = CEngine.PUNTOS_TALENTO + " " + getString(R.string.points) + " -  $" + CEngine.DINERO;
        mostrarDivisaTV.setText(divisa);
        String descripcion = getString(R.string.if_we_go_back_in_time_now_we_get_0_points).replace("{0}", Integer.toString(calcularPuntosReseteo()));
        descripcionTV.setText(descripcion);
        String empezarANivel = getString(R.string.start_at_level_0).replace("{0}", Integer.toString(CEngine.EMPEZAR_LEVEL_MAXIMO));
        empezarANivel = empezarANivel.replace("{1}", Integer.toString(calcularDineroReseteo()));
        empezarEnNivelTV.setText(empezarANivel);
        String costeEmpezarNivel = getString(R.string.upgrade_start_n_0).replace("{0}", Integer.toString(CEngine.calcularCosteAnadirNuevoNivelAEmpezar()));
        upgradeStartBT.setText(costeEmpezarNivel);
    }

    public void empezarTutorial() {
        // Runs only once per install unless in debug, and waits 500 ms before showing the phone;
        // tapping the phone skips ahead one step.
        if( !CEngine.sp.getBoolean("TutorialTalentosNormalCompletado", false) && !CEngine.DEBUG ) {
            Handler handler = new Handler();
            Runnable r = new Runnable() {
                public void run() {
                    ponerPhone();
                    phoneLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            siguientePasoTutorial();
                        }
                    });
                    siguientePasoTutorial();
                }
            };
            handler.postDelayed(r, 500);
        }
    }

    public void realizarAnimacionEntradaShop(final int recursoString, final int delayEntreEntradaYSalida) {
        realizarAnimacionEntradaShop(recursoString, delayEntreEntradaYSalida, R.anim.phonein, false);
    }

    public void realizarAnimacionEntradaShop(final int recursoString, final int delayEntreEntradaYSalida, int animacionID, final boolean animacionDoubleOut) {
        ponerTexto(recursoString);
        // The step at start is captured so the delayed exit runs only if the tutorial has not
        // moved on: if step 0 started and a tap moved it to 1, the check 0 >= 1 fails and the
        // stale exit is dropped, so only one exit chain runs.
        final int pasoEmpezadoTuorial = pasoActualTutorial;
        Animation animacion = AnimationUtils.loadAnimation(this, animacionID);
        // Keeps the view at the animation's final position instead of snapping back.
        animacion.setFillAfter(true);
        animacion.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                Log.e("Animacion", "Mostrar Empieza : telefono");
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Handler handler = new Handler();
                Runnable r = new Runnable() {
                    public void run() {
                        if (pasoEmpezadoTuorial >= pasoActualTutorial) {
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
        // The phone layout is looked up lazily from the snackbar id the first time it is needed.
        if (phoneLayout == null) {
            phoneLayout = (LinearLayout) findViewById(R.id.snackbar);
        }
        final Animation finalAnimacion = animacion;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                phoneLayout.setVisibility(View.VISIBLE);
                phoneLayout.startAnimation(finalAnimacion);
            }
        });
    }

    public void realizarAnimacionSalidaShop(boolean animacionDoubleOut) {
        int animacionID;
        if(animacionDoubleOut){
            animacionID = R.anim.phonedoubleout;
        }else{
            animacionID = R.anim.phoneout;
        }
        Animation animacionSalida = AnimationUtils.loadAnimation(this, animacionID);
        animacionSalida.setFillAfter(true);
        animacionSalida.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                Log.e("Animacion", "Ocultar Empieza : telefono");
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Ending the exit animation advances the tutorial, which starts the next message
                // or, past step 3, stops the loop.
                siguientePasoTutorial();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        if (phoneLayout == null) {
            phoneLayout = (LinearLayout) findViewById(R.id.snackbar);
        }
        final Animation finalAnimacionSalida = animacionSalida;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                phoneLayout.setVisibility(View.VISIBLE);
                phoneLayout.startAnimation(finalAnimacionSalida);
            }
        });
    }

    public void siguientePasoTutorial() {
        pasoActualTutorial++;
        // Holds the step just left.
        pasoAutomaticoACancelar = pasoActualTutorial -1;
        switch (pasoActualTutorial) {
            case 0:
                realizarAnimacionEntradaShop(R.string.phone_tiempo_1, 4000);
                break;
            case 1:
                realizarAnimacionEntradaShop(R.string.phone_tiempo_2, 4000);
                // The tutorial counts as completed once the second message shows, so leaving early
                // still stops it from showing again.
                CEngine.editor.putBoolean("TutorialTalentosNormalCompletado", true);
                CEngine.editor.commit();
                break;
            case 2:
                realizarAnimacionEntradaShop(R.string.phone_tiempo_3, 4000);
                break;
            case 3:
                realizarAnimacionEntradaShop(R.string.phone_tiempo_4, 4000);
                break;
            default:
                break;
        }
    }

    private void tutorialCompletadoNoMostrarMas() {
        // Writes and commits only when the flag is still false, avoiding a needless commit.
        if (!CEngine.sp.getBoolean("TutorialTalentosNormalCompletado", false)) {
            CEngine.editor.putBoolean("TutorialTalentosNormalCompletado", true);
            CEngine.editor.commit();
        }
    }

    public void crearAdaptador() {
        listaTalentos = new ArrayList<>();
        String[] talentos = getResources().getStringArray(R.array.Skills_reinicio);
        // The empty list created above is replaced; this is null if any entry fails to parse.
        listaTalentos = recuperarLista(talentos);
        adapter = new TalentsAdapter(this, listaTalentos);
        adapter.setListener(this);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setVisibility(View.VISIBLE);
    }

    public void aumentarEmpezarNivelMaximo(View v) {
        // The start level can only be raised while it is below the highest level reached.
        if (CEngine.LEVEL_MAXIMO_ALCANZADO > CEngine.EMPEZAR_LEVEL_MAXIMO) {
            if (CEngine.calcularCosteAnadirNuevoNivelAEmpezar() <= CEngine.DINERO) {
                CEngine.sonidoUpgrade();
                // The cost is taken before anadirNuevoNivelAEmpezar runs, so the charge is the
                // price of the current step, not the next one.
                CEngine.restarDinero(CEngine.calcularCosteAnadirNuevoNivelAEmpezar());
                CEngine.anadirNuevoNivelAEmpezar();
                ponerTextos();
            } else {
                Toast.makeText(this, getString(R.string.noMoneyUpgradeShop), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, R.string.need_unlock_more_levels, Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Each level's stars are read from preferences, missing keys counting 0; with max level 3 and
     * stars 3, 2, 1, 0 for levels 0 to 3, the result is 3*2 + 6*2 = 18.
     */
    private int calcularPuntosReseteo() {
        int totalEstrellas = 0;
        for (int i = 0; i <= CEngine.LEVEL_MAXIMO_ALCANZADO; i++) {
            totalEstrellas += CEngine.sp.getInt("MUCHASESTRELLASPEPEISISIMAS" + i, 0);
        }
        return (CEngine.LEVEL_MAXIMO_ALCANZADO * 2) + (totalEstrellas * 2);
    }

    /**
     * Turns the open dialog into its second stage: yes/no hidden, reward button shown and state 2.
     */
    private void ponerSegundoDialog() {
        String descripcion = getString(R.string.talentos_2_dialog).replace("{0}", Integer.toString(CEngine.EMPEZAR_LEVEL_MAXIMO));
        descripcionDialogTV.setText(descripcion);
        siVerAnuncioDialogBT.setVisibility(View.INVISIBLE);
        noVerAnucioDialogBT.setVisibility(View.INVISIBLE);
        recibirRecompensaDialogBT.setVisibility(View.VISIBLE);
        estadoActualPantalla = 2;
    }

    TextView descripcionDialogTV;
    Button siVerAnuncioDialogBT;
    Button noVerAnucioDialogBT;
    Dialog dialog;
    Button recibirRecompensaDialogBT;

    /**
     * A new dialog is built on each call so it always starts in the first stage; the state is set
     * to 1 here even when the caller does not show it.
     */
    public void crearDialogSeguroReinicio() {
        dialog = new Dialog(this);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.popup_reiniciar_juego);
        estadoActualPantalla = 1;
        recibirRecompensaDialogBT = (Button) dialog.findViewById(R.id.recompensaBT);
        descripcionDialogTV = (TextView) dialog.findViewById(R.id.descripcionTV);
        siVerAnuncioDialogBT = (Button) dialog.findViewById(R.id.siButton);
        noVerAnucioDialogBT = (Button) dialog.findViewById(R.id.noButton);
        recibirRecompensaDialogBT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state is cleared first because the reset finishes this activity.
                estadoActualPantalla = 0;
                resetearJuegoDefinitivamente();
                dialog.dismiss();
                ponerTextos();
                crearDialogSeguroReinicio();
            }
        });
        siVerAnuncioDialogBT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ponerSegundoDialog();
            }
        });
        noVerAnucioDialogBT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }


    public void mostrarPopUpAnuncioVidas() {
        dialog.show();
    }


    /**
     * Blocks the reset until enough levels were played since the last one; for example, with 10
     * required and 7 played the toast shows 10 and 3.
     */
    public void resetearJuego(View v) {
        if (CEngine.NIVELES_POST_REINICIO < Config.NIVELES_PARA_REINCIAR && !CEngine.DEBUG) {
            String texto = getString(R.string.resetearjuegotoast).replace("{0}", Integer.toString(Config.NIVELES_PARA_REINCIAR));
            texto = texto.replace("{1}", Integer.toString(Config.NIVELES_PARA_REINCIAR - CEngine.NIVELES_POST_REINICIO));
            Toast.makeText(this, texto, Toast.LENGTH_SHORT).show();
        } else {
            mostrarPopUpAnuncioVidas();
        }
    }

    private int calcularDineroReseteo() {
        // Each starting level is worth 310 money after a reset.
        return (CEngine.EMPEZAR_LEVEL_MAXIMO * 310);
    }

    private void resetearJuegoDefinitivamente() {
        // Money and talent points are computed before CEngine.resetearJuego, so both use the
        // values from before the reset; the money is added back after it.
        int cantidadDinero = calcularDineroReseteo();
        CEngine.anadirPuntosTalento(calcularPuntosReseteo());
        CEngine.resetearJuego();
        CEngine.anadirDinero(cantidadDinero);
        // Tells ShopActivity to rebuild its skills when it is next used.
        ShopActivity.hanReseteadoReiniciarSkills = true;
        Intent intents = new Intent(this, MenuActivity.class);
        // Clears the task so the menu becomes the only activity and back cannot return to this
        // screen.
        intents.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intents);
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // mTracker is not set in this class; each visit sends a "Talents" screen view.
        mTracker.setScreenName("Talents");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    private List<Skill> recuperarLista(String[] array) {
        List<Skill> list;
        try {
            list = new ArrayList<>();
            // Each skill gets its array index as position, which the adapter later uses for
            // notifyItemChanged.
            for (int i = 0; i < array.length; i++) {
                JSONObject object = new JSONObject(array[i]);
                Skill skill = new Skill(object, ShopActivity.TIPO_TALENTS);
                skill.posicion = i;
                list.add(skill);
            }
        } catch (Exception e){
            FirebaseCrash.report(new Exception("Recuprerar Lista JSON fail "+e.getMessage()));
            list = null;
        }
        return list;
    }

    @Override
    public void OnSkillSelected(Skill skill) {
        // Refreshing, analytics and the bonus counter run only if CEngine accepts the upgrade.
        if (CEngine.realizarSkillUpgradePoints(skill)) {
            REngine.Inicializar();
            firebaseAnalytycsSkillMejorado(skill.nombre);
            synchronized (adapter) {
                adapter.notifyItemChanged(skill.posicion);
            }
            ponerTextos();
            // Skill id 0 also raises the extra-money talent counter.
            if ( skill.id == 0 ) CEngine.TALENTO_MAS_DINERO++;
        }
    }

    public void firebaseAnalytycsSkillMejorado(String nombreSkill) {
        // Nothing is logged in debug builds; otherwise the upgrade goes to both Firebase Analytics
        // and the tracker.
        if (!CEngine.DEBUG) {
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Skills");
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, nombreSkill);
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

            mTracker.send(new HitBuilders.EventBuilder().setCategory("Skills Mejorado").setAction(nombreSkill).build());
        }
    }
}
