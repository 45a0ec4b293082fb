/*
 * Plays a one-time timed intro and then opens MenuActivity. onCreate goes straight to the menu
 * when the WelcomeTutorialBienvenida flag is stored or CEngine.DEBUG is set. Otherwise it binds
 * the views and posts siguientePasoTutorial 1500 ms later. Each step posts the next one on a
 * main-thread Handler, except step 1, which waits for mejorar, and step 8, which calls empezar to
 * store the flag and leave.
 */
package com.valtavel.cubegame;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valtavel.motor.CEngine;
import com.valtavel.superclases.CActividad;
import com.google.android.gms.analytics.HitBuilders;
import com.suduck.upgradethegame.R;

public class WelcomeActivity extends CActividad {
    int pasoTutorialWelcome=-1;
    ImageView logo;
    RelativeLayout cutre;
    RelativeLayout wapo;
    ImageView imagen;
    ImageView imagen2;
    TextView wel;
    TextView wel2;
    Button empezarBT;
    /**
     * Set at the end of empezar's first run, so later calls do nothing, whether they come from the
     * start button or from a step 8 still pending on the Handler.
     */
    public boolean empezado=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both window settings come before super.onCreate and setContentView, because a window
        // feature must be requested before any content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
        // The intro shows only when both conditions hold: a debug build always skips it, and so
        // does a stored flag, which only empezar writes.
        if(!CEngine.sp.getBoolean("WelcomeTutorialBienvenida",false) && !CEngine.DEBUG) {
            forcedNoConnectGooglePlay=true;
            setContentView(R.layout.activity_welcome);

            cutre = (RelativeLayout) findViewById(R.id.cutre);
            wapo = (RelativeLayout) findViewById(R.id.wapo);
            logo = (ImageView) findViewById(R.id.tituloIV);
            imagen = (ImageView) findViewById(R.id.imagen);
            imagen2 = (ImageView) findViewById(R.id.imagen2);
            empezarBT = (Button) findViewById(R.id.empezarBT);
            wel2 = (TextView) findViewById(R.id.wel2);
            wel = (TextView) findViewById(R.id.wel);
            pasoTutorialWelcome = -1;

            // A Handler made here binds to the main thread's looper. So every step runs on the UI
            // thread, and so does each Handler a step creates.
            Handler handler = new Handler();
            Runnable r = new Runnable() {
                public void run() {
                    siguientePasoTutorial();
                }
            };
            handler.postDelayed(r, 1500);
        }else{
            Intent ir=new Intent(this,MenuActivity.class);
            startActivity(ir);
            finish();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        //Analytics
        mTracker.setScreenName("Welcome");
        // The screen name is set before the hit is built, so each resume records one screen view
        // named Welcome.
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    public void mejorar(View v){
        // The tutorial advances only while pasoActualHistoria is 1. The tapped view is hidden in
        // either case, and an invisible view takes no further taps.
        if(pasoActualHistoria==1){
            siguientePasoTutorial();
        }
        v.setVisibility(View.INVISIBLE);

    }
    /**
     * Step machine. Each call increments pasoTutorialWelcome and runs that step, then reschedules
     * itself after duracionHastaSiguientePaso (8000 ms unless the step sets it); step 8, the last,
     * does not. Starting at -1 makes the first call step 0.
     */
    public void siguientePasoTutorial(){
        boolean realizarSiguientePasoDespues=true;
        int duracionHastaSiguientePaso=8000;
        pasoTutorialWelcome++;
        switch (pasoTutorialWelcome){
            case 0:
                realizarAnimacion(wel,R.anim.welcome2, false,"primer");
                realizarAnimacion(wel2,R.anim.welcome,true,"primero");
                duracionHastaSiguientePaso=4500;
                break;
            case 1:
                realizarAnimacion(R.string.paso0,4000);
                Handler handler=new Handler();
                Runnable r = new Runnable() {
                    public void run() {
                       // The post already runs on the main thread, so runOnUiThread runs the body
                       // at once. The button appears 1200 ms into step 1.
                       runOnUiThread(new Runnable(){
                           public void run(){
                               findViewById(R.id.uppradeBt).setVisibility(View.VISIBLE);
                           }

                       });
                    }
                };
                handler.postDelayed(r, 1200);
                // No timer is set here, so the tutorial stops at step 1 until mejorar calls the
                // next step.
                realizarSiguientePasoDespues=false;
                break;
            case 2:
                realizarAnimacion(cutre,R.anim.phoneout, false,"cutre");
                realizarAnimacion(wapo,R.anim.phonein,true,"wapo");
                duracionHastaSiguientePaso=600;
                break;
            case 3:
                realizarAnimacion(imagen, R.anim.welcome_rotate_final, false, "logo");
                realizarAnimacion(imagen2, R.anim.welcome_rotate_final_inverse, false, "logo");
                duracionHastaSiguientePaso=6300;
                break;
            case 4:
                final ImageView welcometo=(ImageView) findViewById(R.id.welWapo);
                realizarAnimacion(welcometo,R.anim.escalarrotardesvanecer,false,"wel");
                duracionHastaSiguientePaso=6000;
                break;
            case 5:
                realizarAnimacion(logo, R.anim.titulo_welcome, false, "wel");
                duracionHastaSiguientePaso=2200;
                break;
            case 6:
                realizarAnimacion(empezarBT, R.anim.phonein, true, "wapobt");
                realizarAnimacion(R.string.paso1,3000);
                break;
            case 7:
                mostrarTexto(R.string.paso2);
                break;
            case 8:
                // Step 8 leaves through the same path as the start button, so both mark the intro
                // as seen. It is the last step: nothing is scheduled after it.
                empezar(null);
                realizarSiguientePasoDespues=false;
                break;
            default:

                break;
        }
        // After step 2 the steps run 600, 6300, 6000, 2200, 8000 and 8000 ms apart. That puts step
        // 8 about 31.1 s after mejorar.
        if(realizarSiguientePasoDespues){
            Handler handler=new Handler();
            Runnable r = new Runnable() {
                public void run() {
                    siguientePasoTutorial();
                }
            };
            handler.postDelayed(r, duracionHastaSiguientePaso);
        }
    }
    public void empezar(View v){
        if(!empezado){
            // The flag is committed before the menu starts, so the next launch of this activity
            // skips the intro.
            CEngine.editor.putBoolean("WelcomeTutorialBienvenida",true);
            CEngine.editor.commit();
            Intent ir=new Intent(this,MenuActivity.class);
            startActivity(ir);
            finish();
            empezado=true;
        }
    }
}
