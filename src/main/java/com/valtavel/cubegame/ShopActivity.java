/*
 * Runs the shop screen. Left and right arrows step seleccionActual through six categories, from
 * TIPO_TALENTS (-2) to TIPO_VIDA (3), and call the matching renderer method. Each step swaps that
 * category's top layout into contenedor, and a RecyclerView lists the skills or spells of the
 * current category. onCreate inflates the views and starts LazyLoader, which sets up the OpenGL
 * renderer, parses the skill and spell JSON string arrays in the background, then fills the top
 * layouts. Taps on list rows come back through the adapter listeners, which spend money through
 * CEngine, commit choices to CEngine's preferences and refresh the titles and stats. Interface
 * levels from CEngine.LVL_SHOP_INTERFACE restyle the screen once per activity instance, and a
 * touch-driven tutorial and one-time hints run until their preference flags are stored.
 */
package com.valtavel.cubegame;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valtavel.adapters.MagicAdapter;
import com.valtavel.adapters.SkillsAdapter;
import com.valtavel.clases.LoadingScreen;
import com.valtavel.clases.Magia;
import com.valtavel.clases.Skill;
import com.valtavel.customs.ShopGLSurfaceView;
import com.valtavel.motor.CEngine;
import com.valtavel.motor.Config;
import com.valtavel.superclases.CActividad;
import com.google.android.gms.analytics.HitBuilders;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crash.FirebaseCrash;
import com.fenredex.REngine;
import com.fenredex.game.gestores.GestorMagia;
import com.fenredex.shop.ShopRenderer;
import com.suduck.upgradethegame.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ShopActivity extends CActividad implements MagicAdapter.MagiaListener, SkillsAdapter.SkillListener, ShopGLSurfaceView.OnLoadeListener, ShopGLSurfaceView.OnCloseLoadingScreenListener
{
    /**
     * Read and cleared only in onResume, which reloads the skill lists when it is true; being
     * public static, it can be set without a reference to this activity.
     */
    public static boolean hanReseteadoReiniciarSkills = false;


    /**
     * Carousel positions held in seleccionActual; together with TIPO_RECOLECTOR (-1) they run from
     * -2 to 3, one step per arrow tap, and each value picks a top layout in actualizarDatos and an
     * action in mostrarSkills.
     */
    public static final int
        TIPO_BOMBA=0,TIPO_UPGRADE=1,
        TIPO_MAGIA=2,TIPO_VIDA=3, TIPO_TALENTS = -2;

    /**
     * Bounds for seleccionActual in derecha and izquierda; they equal TIPO_TALENTS and TIPO_VIDA,
     * so the arrows stop at those two categories.
     */
    public static final int MINIMO_IZQUIERDA=-2,MAXIMO_DERECHA=3;
    public static final int TIPO_RECOLECTOR =-1;


    /**
     * Set to true by the GL view's onLoaded callback.
     */
    boolean cargado=false;
    private FirebaseAnalytics mFirebaseAnalytics;
    private TextView explicacionTutorialTV;
    private View tutorialBlack;
    boolean tutorialCompletado;
    private ImageView izquierda, derecha;
    /**
     * Index of the next tutorial step; dispatchTouchEvent advances it on each touch-down while the
     * tutorial is unfinished.
     */
    int pasoSimpleTutorial=0;

    private View layoutCubo,layoutVida,layoutRecolector,layoutMagia, layoutUpgrade, layoutTalent;
    private LinearLayout contenedor;
    private RelativeLayout botRL;
    public SkillsAdapter adapter;

    private View ultimaViewMagia;
    public MagicAdapter adapterMagia;

    public Context ctx;
    private Button mostrarSkillBtn;
    private TextView nombreSeleccionTV;
    public ViewStub stub; // Stub for the loading screen
    /**
     * Filled by recuperarSkills, first from LazyLoader's background thread and again in onResume
     * after a reset; a list is null if its JSON array failed to parse.
     */
    public List<Skill> listaSkillRecolectores,listaSkillCubo,listaSkillMagia,listaSkillVida;
    public List<Magia> listaMagias;
    /**
     * Starts on TIPO_UPGRADE (1), inside the range, so both arrows can be used at first.
     */
    public int seleccionActual=TIPO_UPGRADE;
    private ShopGLSurfaceView mGLSurfaceView;
    private ShopRenderer mRenderer;

    /**
     * Becomes 1 to 3 once a magic slot view is tapped; onMagiaSelected uses it to build the
     * preference key.
     */
    public int slotMagiaPulsado=-1;
    /**
     * True while no list is open; the back key then leaves the activity, otherwise it only closes
     * the list.
     */
    public boolean cerrarShop=true;
    private RecyclerView mRecyclerView;

    /**
     * Set when the open list is the spell list, so dejarDeMostrarHabilidades picks the matching
     * exit animation.
     */
    public boolean eleccionMagiaActviada=false;
    /**
     * Guards that make each interface-level restyle run once per activity instance, whether
     * LazyLoader's onPostExecute or onResume reaches it first.
     */
    public boolean seHaPuestoFondoUpgrade4=false;
    public boolean seHaPuestoFondoUpgrade9=false;
    public boolean seHaPuestoFondoUpgrade11=false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The window feature must be requested before setContentView, so both window calls come
        // before the layout is attached.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);


        // Engines are initialised before any view setup, since the code below and LazyLoader read
        // CEngine and REngine values.
        CEngine.Inicializar(this);
        REngine.Inicializar();
        setContentView(R.layout.activity_shop);

        // Kept as a Context for the delayed animation runnable in
        // alVolverDeShopComprobarSiHayQueActualizar.
        ctx=this;


        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);


        // recuperar views
        mGLSurfaceView = (ShopGLSurfaceView) findViewById(R.id.gl_surface_view);
        // This activity receives both GL view callbacks, onLoaded and OnCloseLoadingScreen.
        mGLSurfaceView.setOnLoadedkListener(this);
        mGLSurfaceView.setOnCloseLoadingScreenListener(this);
        nombreSeleccionTV = (TextView)findViewById(R.id.nombreSeleccion);
        explicacionTutorialTV = (TextView)findViewById(R.id.explicacionTutorial);
        contenedor = (LinearLayout)findViewById(R.id.contenedor);
        botRL=(RelativeLayout)findViewById(R.id.rl2);
        mRecyclerView=(RecyclerView) findViewById(R.id.recycler_view);
        mostrarSkillBtn=(Button)findViewById(R.id.mostrarSkillsBtn);
        izquierda =(ImageView)findViewById(R.id.izquierda);
        derecha =(ImageView)findViewById(R.id.derecha);
        tutorialBlack=findViewById(R.id.tutorialBlack);
        // inflar layouts
        layoutTalent =LayoutInflater.from(this).inflate(R.layout.shop_talento_seleccion_top,contenedor,false);
        // Inflated without attaching (false) so actualizarDatos can add one of them at a time to
        // contenedor.
        layoutRecolector =LayoutInflater.from(this).inflate(R.layout.shop_recolector_seleccion_top,contenedor,false);
        layoutCubo =LayoutInflater.from(this).inflate(R.layout.shop_cubo_seleccion_top,contenedor,false);
        layoutMagia =LayoutInflater.from(this).inflate(R.layout.shop_magia_seleccion_top,contenedor,false);
        layoutVida =LayoutInflater.from(this).inflate(R.layout.shop_vidas_seleccion_top,contenedor,false);
        layoutUpgrade =LayoutInflater.from(this).inflate(R.layout.shop_upgrade_seleccion_top,contenedor,false);

        // Find ViewStub and inflate into it the  loadign screenView
        stub = (ViewStub) findViewById(R.id.layout_stub);
        stub.setLayoutResource(R.layout.loading_screen);
        // The inflated loading screen stays visible until the GL view calls OnCloseLoadingScreen.
        View inflated = stub.inflate();

        LoadingScreen ld=new LoadingScreen();
        ld.cargarLoadingScreenEnFuncionDeLVL(inflated);


        //Lazy load of the skills and magic lists
        LazyLoader ll=new LazyLoader(this);
        // Runs asynchronously: onCreate continues at once, and the lists, adapters and mRenderer
        // are set later by the task.
        ll.execute();

        // Unlocks talents once the best level reaches the threshold; commit writes the
        // TALENTOSDESBLOQUEADOSONO flag at once.
        if(!CEngine.TALENTOS_DESBLOQUEADOS&&CEngine.LEVEL_MAXIMO_ALCANZADO>=Config.LEVEL_DESBLOQUEO_SHOP_TALENTS)
        {
            CEngine.TALENTOS_DESBLOQUEADOS=true;
            CEngine.editor.putBoolean("TALENTOSDESBLOQUEADOSONO", true);
            CEngine.editor.commit();
        }

        // The tutorial starts only until step 3 of realizarSiguientePasosimpleTutorial stores this
        // flag.
        tutorialCompletado= CEngine.sp.getBoolean("TutorialSimpleShopNormalCompletado",false);
        if(!tutorialCompletado)simpleTutorialEmpezar();
    }

    /**
     * Logs one upgrade both to Firebase as SELECT_CONTENT with content type Skills and to the
     * inherited tracker as an event; nothing is sent while CEngine.DEBUG is set.
     */
    public void firebaseAnalytycsSkillMejorado(String nombreSkill)
    {
        if(!CEngine.DEBUG)
        {
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Skills");
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, nombreSkill);
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Skills Mejorado")
                    .setAction(nombreSkill)
                    .build());
        }
    }

    /**
     * Reports the skill's cost as a string VALUE; calcularCoste is evaluated at call time, which
     * in OnSkillSelected is after the upgrade went through.
     */
    public void firebaseAnalytycsCurrencySpent(Skill skill)
    {
        if(!CEngine.DEBUG)
        {
            Bundle bundle = new Bundle();

            bundle.putString(FirebaseAnalytics.Param.VIRTUAL_CURRENCY_NAME, "$");
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, skill.nombre);
            bundle.putString(FirebaseAnalytics.Param.VALUE, Integer.toString(skill.calcularCoste()));
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SPEND_VIRTUAL_CURRENCY, bundle);
        }
    }


    /**
     * Sees every touch before child views do, so a tap anywhere advances the tutorial; the event
     * is still passed on, so the tapped control also acts.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        if( event.getAction() == MotionEvent.ACTION_DOWN )
        {
            if(!tutorialCompletado) realizarSiguientePasosimpleTutorial();

        }

        return super.dispatchTouchEvent(event);
    }

    /**
     * Only shows the dark overlay and the text view; the first touch-down then runs step 0, which
     * sets the step-0 text.
     */
    public void simpleTutorialEmpezar()
    {
        tutorialBlack.setVisibility(View.VISIBLE);
        explicacionTutorialTV.setVisibility(View.VISIBLE);

    }
    /**
     * Each step lifts the overlay and text above everything, then lifts the control being
     * explained above the overlay: step 0 the title, step 1 botRL, step 2 both arrows. Step 3
     * hides the overlay and commits the completed flag, after which tutorialCompletado stops
     * further calls.
     */
    public void realizarSiguientePasosimpleTutorial()
    {
        tutorialBlack.bringToFront();
        explicacionTutorialTV.bringToFront();
        switch (pasoSimpleTutorial)
        {
            case 0:
                explicacionTutorialTV.setText(R.string.simpletutorialpaso0);
                nombreSeleccionTV.bringToFront();
                break;
            case 1:
                explicacionTutorialTV.setText(R.string.simpletutorialpaso1);
                botRL.bringToFront();
                break;
            case 2:
                explicacionTutorialTV.setText(R.string.simpletutorialpaso2);
                izquierda.bringToFront();
                derecha.bringToFront();
                break;
            case 3:
                tutorialBlack.setVisibility(View.GONE);
                explicacionTutorialTV.setVisibility(View.GONE);

                tutorialCompletado=true;
                CEngine.editor.putBoolean("TutorialSimpleShopNormalCompletado",true);
                CEngine.editor.commit();

                break;
        }

        // Advances after each step; values past 3 match no case.
        pasoSimpleTutorial++;

    }


    /**
     * Shows each hint once: a hint fires when its level condition holds and its preference flag is
     * unset, then the flag is committed so later resumes skip it. Several hints can fire in the
     * same call when several conditions hold.
     */
    private void comprobarcionesMostrarPhone()
    {
        if(CEngine.LVL_SHOP_INTERFACE>=2&& !CEngine.sp.getBoolean("EXPLICACIOnMOVER",false))
        {
            realizarAnimacion(R.string.tutorialShopPaso4,4000);
            CEngine.editor.putBoolean("EXPLICACIOnMOVER",true);
            CEngine.editor.commit();
        }

        if(CEngine.LVL_SHOP_INTERFACE>=5&& !CEngine.sp.getBoolean("CIELODIURNO",false))
        {
            realizarAnimacion(R.string.explicacionUpgrade_cielodiurno,4000);
            CEngine.editor.putBoolean("CIELODIURNO",true);
            CEngine.editor.commit();
        }

        if(CEngine.LVL_SHOP_INTERFACE>=6&& !CEngine.sp.getBoolean("CIELONOCTURNO",false))
        {
            realizarAnimacion(R.string.explicacionupgrade_cielonocturno,4000);
            CEngine.editor.putBoolean("CIELONOCTURNO",true);
            CEngine.editor.commit();
        }
        if(CEngine.LVL_SHOP_INTERFACE>=10&& !CEngine.sp.getBoolean("SHOPINTERFACE10",false))
        {
            realizarAnimacion(R.string.explicacionUpgrade4,4000);
            CEngine.editor.putBoolean("SHOPINTERFACE10",true);
            CEngine.editor.commit();
        }
        if(CEngine.LEVEL_MAXIMO_ALCANZADO>=Config.LVL_DESBLOQUEO_WIND_MAGIA&& !CEngine.sp.getBoolean("WINDSHOPLASER",false))
        {
            realizarAnimacion(R.string.windlaserexplicacion,4000);
            CEngine.editor.putBoolean("WINDSHOPLASER",true);
            CEngine.editor.commit();
        }

    }

    private void actualizarDatosRecolectorTopLayout()
    {
        // Collector counts default to 1 when their level keys were never stored.
        String cantidadRecolectoresOro= Integer.toString(CEngine.sp.getInt("NIVELUPGRADESKILLERO-16",1));
        String cantidadRecolectoresMana= Integer.toString(CEngine.sp.getInt("NIVELUPGRADESKILLERO-17",1));
        String descCantidadRecolectores=getString(R.string.cantidadRecolectoresOroShop)+cantidadRecolectoresOro+"\n"+
                getString(R.string.cantidadRecolectoresManaShop)+ cantidadRecolectoresMana;

        String velocodadMasOro= Float.toString(REngine.recuperarVelocidadRecogedor());
        // Adds 10% of the base per talent point using integer math: base 50 with
        // TALENTO_MAS_DINERO 3 gives 50 + 50*3*10/100 = 65, while base 7 with 1 point gives 7 +
        // 70/100 = 7 because the division truncates.
        String cantidadOro= Integer.toString(REngine.recuperarGananciaOroPorMoneda()+REngine.recuperarGananciaOroPorMoneda()*CEngine.TALENTO_MAS_DINERO*10/100);
        String cantidadMana= Float.toString(REngine.recuperarGananciaManaPorCapsula());
        String descVelCReator=getString(R.string.speedRecolectorShop)+velocodadMasOro+"\n"+
                getString(R.string.goldPerKillShop)+cantidadOro+"\n"+ getString(R.string.manaPerKillShop)+cantidadMana;


        ((TextView)layoutRecolector.findViewById(R.id.descripcionRecolector)).setText(descCantidadRecolectores);
        ((TextView)layoutRecolector.findViewById(R.id.descripcionRecolector2)).setText(descVelCReator);
    }

    /**
     * Calls actualizarDatos first, which rebuilds contenedor and the titles for the current
     * category, then writes the attack and the summed chance of the three special bomb effects
     * into the bomb layout.
     */
    private void actualizarDatosCuboTopLayout()
    {
        actualizarDatos();

        String ataqueCubo=Integer.toString(REngine.recuperarAtaqueCubo());
        String xAtaqueCuboSpecial=getString(R.string.damageBombShop);
        // The three percentages are added as floats, so 5, 3 and 2 give the text "10.0".
        String chanceQueTengaEfecto= Float.toString(REngine.calcularYRecuperarProcentajeBombaMorada()+ REngine.calcularYRecuperarPorcentajeBombaAzul()+ REngine.calcularYRecuperarPorcentajeBombaROJA());
        String chanceterminopos=getString(R.string.chanceSepecialBombShop);


        String xAttack=ataqueCubo+xAtaqueCuboSpecial+chanceQueTengaEfecto+chanceterminopos;


        ((TextView)layoutCubo.findViewById(R.id.xAttack)).setText(xAttack);
    }


    private void actualizarDatosVidasTopLayout()
    {
        // The resource is a format string with one argument, REngine.MAXIMAS_VIDAS.
        String vidas = String.format(getString(R.string.total_vidas_shop), REngine.MAXIMAS_VIDAS);
        ((TextView)layoutVida.findViewById(R.id.xAttack)).setText(vidas);
    }

    private void actualizarDatosUpgradeTopLayout()
    {
        String descupgrade0 = String.format(getString(R.string.layout_top_upgrade_texto));
        ((TextView)layoutUpgrade.findViewById(R.id.xAttack)).setText(descupgrade0);
    }


    /**
     * Parses each entry of the Magias string array as JSON into a Magia. Any exception ends the
     * loop silently, keeping the spells parsed before it. The adapter is built even when the list
     * is empty, with this activity as its listener.
     */
    public void recuperarMagias()
    {
        listaMagias = new ArrayList<Magia>();
        String[] skillsMagia=getResources().getStringArray(R.array.Magias);
        try
        {
            for(int i=0;i<skillsMagia.length;i++)
            {
                JSONObject obj = new JSONObject(skillsMagia[i]);
                Magia skill = new Magia(obj,this);
                listaMagias.add(skill);
            }
        }
        catch (Exception e)
        {

        }

        adapterMagia=new MagicAdapter(this, listaMagias);
        adapterMagia.setListener(this);
    }

    /**
     * Runs from LazyLoader's background thread and from onResume after a reset; each list is
     * replaced by recuperarLista's result for its type constant, so the empty lists created first
     * are discarded.
     */
    public void recuperarSkills()
    {
        listaSkillCubo = new ArrayList<Skill>();
        listaSkillRecolectores = new ArrayList<Skill>();
        listaSkillMagia = new ArrayList<Skill>();
        listaSkillVida = new ArrayList<Skill>();


        String[] skillsRecolectores=getResources().getStringArray(R.array.Skills_recolector);
        String[] skillsCubo=getResources().getStringArray(R.array.Skills_cubo);
        String[] skillsMagia=getResources().getStringArray(R.array.Skills_magia);
        String[] skillsVida=getResources().getStringArray(R.array.Skills_vidas);




        listaSkillRecolectores = recuperarLista(skillsRecolectores, TIPO_RECOLECTOR);
        listaSkillCubo = recuperarLista(skillsCubo, TIPO_BOMBA);
        listaSkillMagia = recuperarLista(skillsMagia, TIPO_MAGIA);
        listaSkillVida = recuperarLista(skillsVida, TIPO_VIDA);


    }

    /**
     * All or nothing: each element becomes a Skill of the given type, with posicion set to its
     * index, which OnSkillSelected later passes to notifyItemChanged. On the first failure the
     * error is reported through FirebaseCrash and null is returned instead of a partial list.
     */
    private List<Skill> recuperarLista(String[] array,int _tipo)
    {
        List<Skill> listaSkill=null ;
        try
        {
            listaSkill = new ArrayList<Skill>();
            for(int i=0;i<array.length;i++)
            {
                JSONObject obj = new JSONObject(array[i]);
                Skill skill = new Skill(obj,_tipo);
                skill.posicion=i;
                listaSkill.add(skill);
            }
        }
        catch (Exception e)
        {
            FirebaseCrash.report(new Exception("Recuprerar Lista JSON fail "+e.getMessage()));
            listaSkill=null;
        }

        return listaSkill;
    }


    /**
     * Posts to the UI thread through CEngine.ctx so the call works from whatever thread the GL
     * view's callback uses; hiding the stub hides the inflated loading screen.
     */
    public void cerrarLoadingScreen()
    {
        ((Activity)CEngine.ctx).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                stub.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Opens ShopUpgradeActivity directly, the same screen mostrarSkills opens for TIPO_UPGRADE.
     */
    public void ir(View v)
    {
        Intent ir = new Intent(this,ShopUpgradeActivity.class);
        startActivity(ir);
    }


    /**
     * TIPO_RECOLECTOR and TIPO_BOMBA always open their skill list. TIPO_MAGIA and TIPO_VIDA open
     * theirs only once LEVEL_MAXIMO_ALCANZADO reaches their Config unlock level. TIPO_UPGRADE and
     * unlocked TIPO_TALENTS start their own activities, and anything else shows a locked toast.
     * Example: TIPO_VIDA below LEVEL_DESBLOQUEO_SHOP_VIDAS falls through to the toast with that
     * level.
     */
    public void mostrarSkills(View v)
    {

        if(seleccionActual ==TIPO_RECOLECTOR||seleccionActual ==TIPO_BOMBA||(CEngine.LEVEL_MAXIMO_ALCANZADO>=Config.LEVEL_DESBLOQUEO_MAGIA_SHOP&&seleccionActual ==TIPO_MAGIA)||(CEngine.LEVEL_MAXIMO_ALCANZADO>=Config.LEVEL_DESBLOQUEO_SHOP_VIDAS&&seleccionActual ==TIPO_VIDA))
        {
            String nombreSeleccion="";
            switch (seleccionActual)
            {
                case TIPO_RECOLECTOR:
                    nombreSeleccion=getString(R.string.recolectorName);
                    // A new adapter is built on every open, over the shared list, so rows show the
                    // list's current state.
                    adapter=new SkillsAdapter(this, listaSkillRecolectores);
                    break;
                case TIPO_BOMBA:
                    nombreSeleccion=getString(R.string.cuboName);
                    adapter=new SkillsAdapter(this, listaSkillCubo);
                    break;
                case TIPO_MAGIA:
                    nombreSeleccion=getString(R.string.magiaName);
                    adapter=new SkillsAdapter(this, listaSkillMagia);
                    break;
                case TIPO_VIDA:
                    nombreSeleccion=getString(R.string.shopVidas);
                    adapter=new SkillsAdapter(this, listaSkillVida);
                    break;
            }
            adapter.setListener(this);
            // The title shows the category on one line and the money below, for example "name
            // \n1500$".
            nombreSeleccion+=" \n"+ CEngine.DINERO+"$";
            mRecyclerView.setAdapter(adapter);
            mRecyclerView.setVisibility(View.VISIBLE);

            // At interface level 9 and above the list slides in from the bottom;
            // dejarDeMostrarHabilidades plays top_to_bottom when closing it.
            if(CEngine.LVL_SHOP_INTERFACE>=9)
            {
                Animation animacion= AnimationUtils.loadAnimation(this,R.anim.bottom_to_top);
                mRecyclerView.startAnimation(animacion);
            }
            nombreSeleccionTV.setText(nombreSeleccion);
            // Marks a list as open so the back key closes it instead of the activity.
            cerrarShop=false;
        }
        else if(seleccionActual ==TIPO_UPGRADE)
        {
            Intent ir = new Intent(this,ShopUpgradeActivity.class);
            startActivity(ir);

        }
        else if(CEngine.TALENTOS_DESBLOQUEADOS&&seleccionActual ==TIPO_TALENTS)
        {
            Intent ir = new Intent(this,TalentsActivity.class);
            startActivity(ir);
        }
        else
        {
            // Stays 0 only if the category is none of the three listed; the value fills the single
            // format argument of shop_skills_locked.
            int nivelADesbloquear=0;
            switch (seleccionActual){
                case TIPO_MAGIA:
                    nivelADesbloquear=Config.LEVEL_DESBLOQUEO_MAGIA_SHOP;
                    break;
                case TIPO_VIDA:
                    nivelADesbloquear=Config.LEVEL_DESBLOQUEO_SHOP_VIDAS;
                    break;
                case TIPO_TALENTS:
                    nivelADesbloquear=Config.LEVEL_DESBLOQUEO_SHOP_TALENTS;
                    break;
            }
            Toast.makeText(this,String.format(getString(R.string.shop_skills_locked), nivelADesbloquear),Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Handles taps on the magic slot views, whose tags must parse as integers; tags 1 to 3 pick a
     * slot unlock level, and any other tag leaves the threshold at 0. When the slot is unlocked,
     * or CEngine.DEBUG is set, it records the slot and its view, highlights the view and shows the
     * spell list. onMagiaSelected or dejarDeMostrarHabilidades later restore the normal
     * background.
     */
    public void mostrarMagiaSelection(View v)
    {

        int nivelADesbloquearMagia=0;
        switch (Integer.parseInt(v.getTag().toString()))
        {
            case 1:
                nivelADesbloquearMagia=Config.LVL_DESBLOQUEO_SLOT1;
                break;
            case 2:
                nivelADesbloquearMagia=Config.LVL_DESBLOQUEO_SLOT2;
                break;
            case 3:
                nivelADesbloquearMagia=Config.LVL_DESBLOQUEO_SLOT3;
                break;
        }

        if(CEngine.LEVEL_MAXIMO_ALCANZADO>=nivelADesbloquearMagia||CEngine.DEBUG)
        {
            eleccionMagiaActviada=true;
            slotMagiaPulsado=Integer.parseInt(v.getTag().toString());
            ultimaViewMagia=v;
            v.setBackgroundDrawable(getResources().getDrawable(R.drawable.stroke_magia_activado));

            mRecyclerView.setAdapter(adapterMagia);
            mRecyclerView.setVisibility(View.VISIBLE);

            if (CEngine.LVL_SHOP_INTERFACE >= 9) {
                Animation animacion = AnimationUtils.loadAnimation(this, R.anim.outsidetop_to_top);
                mRecyclerView.startAnimation(animacion);
            }

            cerrarShop = false;
        }
        else
        {
            Toast.makeText(this,String.format(getString(R.string.shop_skills_locked), nivelADesbloquearMagia),Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // CActividad.onResume has just replaced CEngine.lm, so the popups' parent is set here.
        CEngine.ponerLogrosManagerPadre((RelativeLayout) findViewById(R.id.rl1));
        mTracker.setScreenName("Shop");
        // Envía los hits personalizados en esta pantalla.
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        // Resumes the GL view together with the activity, matching the pause in onPause.
        mGLSurfaceView.onResume();

        // When CEngine.DEBUG is set, money is added on every resume.
        if(CEngine.DEBUG)CEngine.anadirDinero(583459);

        // Refreshes the top layout and the money shown each time the screen returns to the front.
        actualizarDatos();
        // Applies interface upgrades reached since the last check; the flags keep each one to a
        // single run.
        alVolverDeShopComprobarSiHayQueActualizar();
        comprobarcionesMostrarPhone();




       // This reload runs on the UI thread, unlike the first load in LazyLoader.
       if(hanReseteadoReiniciarSkills)
        {
            recuperarSkills();
            hanReseteadoReiniciarSkills=false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mGLSurfaceView.onPause();
    }

    /**
     * Back with no list open gets the default handling, and back with a list open only closes it.
     * Every other key is consumed by returning true without default handling.
     */
    @Override
    public boolean onKeyDown(int keycode, KeyEvent e)
    {
        if(keycode == KeyEvent.KEYCODE_BACK)
        {
            if(cerrarShop)
            {
                return super.onKeyDown(keycode, e);
            }
            else
            {
                dejarDeMostrarHabilidades();
            }


        }

        return true;
    }

    /**
     * Closes whichever list is open and restores the title. At interface level 9 and above the
     * exit animation mirrors the entry: the spell list leaves upward, the skill list downward.
     * eleccionMagiaActviada is reset only inside that branch.
     */
    public void dejarDeMostrarHabilidades()
    {
        cerrarShop=true;
        mRecyclerView.setVisibility(View.INVISIBLE);



        if(CEngine.LVL_SHOP_INTERFACE>=9)
        {
            Animation animacion;
            if (eleccionMagiaActviada) {
                animacion = AnimationUtils.loadAnimation(this, R.anim.center_to_top_outside);
                eleccionMagiaActviada = false;
            } else {
                animacion = AnimationUtils.loadAnimation(this, R.anim.top_to_bottom);
            }

            mRecyclerView.startAnimation(animacion);

        }

        // Puts the tapped magic slot back to the normal stroke; does nothing when no slot has been
        // tapped.
        ponerFondoMagiaSeleccionadaNormal();
        ponerTitulo();
    }

    /**
     * Applies the same restyles as LazyLoader's onPostExecute; whichever runs first sets the
     * flags, so the other skips them. At level 11 the entrance animations play one second later.
     */
    private void alVolverDeShopComprobarSiHayQueActualizar()
    {
        if(CEngine.LVL_SHOP_INTERFACE>=4&& !seHaPuestoFondoUpgrade4)
        {
            seHaPuestoFondoUpgrade4=true;
            ponerFondoView(layoutVida.findViewById(R.id.rl2),R.drawable.stroke_game_interface);
            ponerFondoView(layoutCubo.findViewById(R.id.rl2),R.drawable.stroke_game_interface);
            ponerFondoView(layoutTalent,R.drawable.stroke_game_interface);
            ponerFondoView(layoutRecolector,R.drawable.stroke_game_interface);
            ponerFondoView(layoutMagia,R.drawable.stroke_game_interface);
            ponerFondoView(layoutUpgrade.findViewById(R.id.rl2),R.drawable.stroke_game_interface);
            ponerFondoView(botRL,R.drawable.stroke_game_interface);
        }

        if(CEngine.LVL_SHOP_INTERFACE>=9&& !seHaPuestoFondoUpgrade9)
        {
            realizarUpgrade9();
        }



        if(CEngine.LVL_SHOP_INTERFACE>=11&& !seHaPuestoFondoUpgrade11)
        {
            seHaPuestoFondoUpgrade11=true;
            // Created on the UI thread, so the runnable runs there after 1000 ms.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    Animation animacion = AnimationUtils.loadAnimation(ctx, R.anim.outsidetop_to_top);
                    layoutCubo.startAnimation(animacion);
                    nombreSeleccionTV.startAnimation(animacion);

                    animacion = AnimationUtils.loadAnimation(ctx, R.anim.bottom_to_top);
                    botRL.startAnimation(animacion);
                }
            }, 1000);
        }

    }

    /**
     * Level-9 restyle of the show-skills button: stroke background and white text.
     */
    public void realizarUpgrade9()
    {
        seHaPuestoFondoUpgrade9=true;
        ponerFondoView(mostrarSkillBtn,R.drawable.stroke_game_interface);
        mostrarSkillBtn.setTextColor(Color.WHITE);
    }

    /**
     * Rebuilds the top area for seleccionActual. The button gets the action name, and the title
     * gets the same text plus the money. Example: TIPO_BOMBA puts the upgrade text, a space and
     * the cube name on the button, and the same text followed by " \n1500$" in the title.
     */
    public void actualizarDatos()
    {
        String nombreSeleccion="";
        // Emptied first because each layout instance is reused and can have only one parent.
        contenedor.removeAllViews();
        View layoutAPoner=null;
        switch (seleccionActual)
        {
            case TIPO_TALENTS:
                nombreSeleccion=getString(R.string.talentos_name);
                layoutAPoner=layoutTalent;
                break;
            case TIPO_RECOLECTOR:
                nombreSeleccion=getString(R.string.upgrade)+" "+getString(R.string.recolectorName);
                layoutAPoner=layoutRecolector;
                break;
            case TIPO_BOMBA:
                nombreSeleccion=getString(R.string.upgrade)+" "+getString(R.string.cuboName);
                layoutAPoner=layoutCubo;
                break;
            case TIPO_UPGRADE:
                nombreSeleccion=getString(R.string.comprar)+" "+getString(R.string.shop_mejoras_nombre);
                layoutAPoner=layoutUpgrade;
                break;
            case TIPO_MAGIA:
                nombreSeleccion=getString(R.string.upgrade)+" "+getString(R.string.magiaName);
                layoutAPoner=layoutMagia;
                break;
            case TIPO_VIDA:
                nombreSeleccion=getString(R.string.upgrade)+" "+getString(R.string.shopVidas);
                layoutAPoner=layoutVida;
                break;
        }
        mostrarSkillBtn.setText(nombreSeleccion);
        nombreSeleccion+=" \n"+ CEngine.DINERO+"$";
        contenedor.addView(layoutAPoner);
        nombreSeleccionTV.setText(nombreSeleccion);
    }


    /**
     * Moves one category right and always calls the renderer, even at the right end where
     * seleccionActual stays at 3. Reaching TIPO_RECOLECTOR (-1) means the left end was just left,
     * so the left arrow returns; reaching 3 hides the right arrow. Example: from 2, a tap gives 3
     * and hides derecha.
     */
    public void derecha(View v)//at the right
    {
        mRenderer.derecha();
        if(seleccionActual < MAXIMO_DERECHA) seleccionActual ++;

        if(seleccionActual ==TIPO_RECOLECTOR) izquierda.setVisibility(View.VISIBLE);
        if(seleccionActual ==MAXIMO_DERECHA) derecha.setVisibility(View.INVISIBLE);
        actualizarDatos();
    }

    /**
     * Mirror of derecha: reaching TIPO_MAGIA (2) brings back the right arrow, and reaching -2
     * hides the left one.
     */
    public void izquierda(View v)
    {
        mRenderer.izquierda();
        if(seleccionActual > MINIMO_IZQUIERDA) seleccionActual--;

        if(seleccionActual ==TIPO_MAGIA) derecha.setVisibility(View.VISIBLE);
        if(seleccionActual ==MINIMO_IZQUIERDA) izquierda.setVisibility(View.INVISIBLE);
        actualizarDatos();
    }

    /**
     * Title without the action prefix, used after closing a list and after an upgrade to refresh
     * the money. TIPO_TALENTS has no case here, so its title is only the money line.
     */
    private void ponerTitulo()
    {
        String nombreSeleccion="";
        switch (seleccionActual)
        {
            case TIPO_RECOLECTOR:
                nombreSeleccion=getString(R.string.recolectorName);
                break;
            case TIPO_BOMBA:
                nombreSeleccion=getString(R.string.cuboName);
                break;
            case TIPO_UPGRADE:
                nombreSeleccion=getString(R.string.shop_mejoras_nombre);
                break;
            case TIPO_MAGIA:
                nombreSeleccion=getString(R.string.magiaName);
                break;
            case TIPO_VIDA:
                nombreSeleccion=getString(R.string.shopVidas);
                break;
        }

        nombreSeleccion+=" \n"+ CEngine.DINERO+"$";
        nombreSeleccionTV.setText(nombreSeleccion);
    }

    /**
     * Called by MagicAdapter when a spell is picked for the slot tapped in mostrarMagiaSelection,
     * which must already have set ultimaViewMagia and slotMagiaPulsado. The spell's image goes on
     * the slot view, and the list closes without an exit animation. The spell's tipo is committed
     * under "SLOT3MAGIA" plus the slot number, for example "SLOT3MAGIA2" for the second slot.
     */
    @Override
    public void onMagiaSelected(Magia magia)
    {
        ((ImageView)ultimaViewMagia).setImageResource(magia.imagen);
        ponerFondoMagiaSeleccionadaNormal();
        cerrarShop=true;
        mRecyclerView.setVisibility(View.INVISIBLE);
        CEngine.editor.putInt("SLOT3MAGIA" + slotMagiaPulsado, magia.tipo);
        CEngine.editor.commit();

    }

    /**
     * Loads the drawable resource and sets it as the view's background.
     */
    private void ponerFondoView(View vista, int drawableId)
    {
        vista.setBackgroundDrawable(getResources().getDrawable(drawableId));
    }

    private void ponerFondoMagiaSeleccionadaNormal()
    {
        if(ultimaViewMagia!=null) ultimaViewMagia.setBackgroundDrawable(getResources().getDrawable(R.drawable.stroke_game_interface));
    }


    /**
     * Called by SkillsAdapter when a skill row is tapped. CEngine.realizarSkillUpgrade decides
     * whether the upgrade goes through. Only then are REngine values rebuilt, the leaderboard and
     * analytics updated, the row redrawn and the title and top layouts refreshed; a refused
     * upgrade changes nothing here.
     */
    @Override
    public void OnSkillSelected(Skill skill)
    {
        if(CEngine.realizarSkillUpgrade(skill,mGoogleApiClient))
        {
            // Rebuilt before the actualizar calls below, which read REngine's values.
            REngine.Inicializar();
            CEngine.anadirLeadeboardUpgrades();
            firebaseAnalytycsSkillMejorado(skill.nombre);
            firebaseAnalytycsCurrencySpent(skill);

            // Redraws only the row at skill.posicion, the index recuperarLista assigned.
            synchronized(adapter){
                adapter.notifyItemChanged(skill.posicion);
            }

            ponerTitulo();// actualzar el dinero
            actualizarDatosRecolectorTopLayout();
            actualizarDatosCuboTopLayout();
            actualizarDatosVidasTopLayout();

        }




    }

    @Override
    public void onLoaded(int position) {
        cargado=true;
    }

    @Override
    public void OnCloseLoadingScreen() {
        cerrarLoadingScreen();

    }


    /**
     * onPreExecute and onPostExecute run on the UI thread and touch views, while doInBackground
     * only parses resources into the activity's lists and adapters. The returned string is not
     * read.
     */
    private class LazyLoader extends AsyncTask<String, Void, String> {

        private Context ctx;
        private int estrellasConseguidas=0;


        public LazyLoader(Context _ctx) {
            super();
            ctx=_ctx;

        }

        @Override
        protected void onPreExecute() {
            // Checks the device's OpenGL ES version: the high 16 bits of reqGlEsVersion hold the
            // major version, so 0x20000 or more means ES 2.0 or later. Below that no renderer is
            // created.
            ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            ConfigurationInfo configurationInfo = activityManager.getDeviceConfigurationInfo();

            final boolean supportsEs2 = configurationInfo.reqGlEsVersion >= 0x20000;
            if (supportsEs2)
            {
                // Request an OpenGL ES 2.0 compatible context.
                mGLSurfaceView.setEGLContextClientVersion(2);

                // Set renderer
                final DisplayMetrics displayMetrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

                mRenderer = new ShopRenderer(ctx);
                mGLSurfaceView.setRenderer(mRenderer, displayMetrics.density);



            }

            //ADAPTADoRecyclerView
            mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        }


        @Override
        protected String doInBackground(String... params) {
            // Both parsers run here, off the UI thread, and only build the lists and adapters.
            recuperarSkills();
            recuperarMagias();
            return "Executed";
        }


        @Override
        protected void onPostExecute(String result) {
            // Runs on the UI thread once the lists and adapters exist.
            aplicarImagenesElementosLaser();
            mRecyclerView.setLayoutManager(new LinearLayoutManager(ctx));


            // Same guarded restyles as alVolverDeShopComprobarSiHayQueActualizar; the flags ensure
            // each runs once whichever path comes first.
            if(CEngine.LVL_SHOP_INTERFACE>=4&& !seHaPuestoFondoUpgrade4)
            {
                seHaPuestoFondoUpgrade4=true;
                ponerFondoView(layoutVida.findViewById(R.id.rl2),R.drawable.stroke_game_interface);
                ponerFondoView(layoutCubo.findViewById(R.id.rl2),R.drawable.stroke_game_interface);

                ponerFondoView(layoutTalent,R.drawable.stroke_game_interface);

                ponerFondoView(layoutRecolector,R.drawable.stroke_game_interface);
                ponerFondoView(layoutMagia,R.drawable.stroke_game_interface);
                ponerFondoView(layoutUpgrade.findViewById(R.id.rl2),R.drawable.stroke_game_interface);
                ponerFondoView(botRL,R.drawable.stroke_game_interface);

            }
            if(CEngine.LVL_SHOP_INTERFACE>=9&& !seHaPuestoFondoUpgrade9)
            {
                realizarUpgrade9();
            }




            // The stats texts are filled only now; actualizarDatosCuboTopLayout also rebuilds
            // contenedor for the current category.
            actualizarDatosRecolectorTopLayout();
            actualizarDatosCuboTopLayout();
            actualizarDatosVidasTopLayout();
            actualizarDatosUpgradeTopLayout();

            if(CEngine.LVL_SHOP_INTERFACE>=11&& !seHaPuestoFondoUpgrade11)
            {
                seHaPuestoFondoUpgrade11=true;
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        Animation animacion = AnimationUtils.loadAnimation(ctx, R.anim.outsidetop_to_top);
                        layoutCubo.startAnimation(animacion);
                        nombreSeleccionTV.startAnimation(animacion);

                        animacion = AnimationUtils.loadAnimation(ctx, R.anim.bottom_to_top);
                        botRL.startAnimation(animacion);
                    }
                }, 1000);
            }



        }

        /**
         * Sets the three slot images in the magic layout: an unlocked slot shows the texture
         * GestorMagia returns for it, and a locked slot shows the lock image.
         */
        private void aplicarImagenesElementosLaser()
        {
            GestorMagia gm=new GestorMagia();
            boolean cambiado=false;
            int lvl=0;
            // Temporarily cap the skills graphics level while loading the slot textures
            if(CEngine.LVL_SKILLS_GRAPHICS>=4)
            {
                lvl=CEngine.LVL_SKILLS_GRAPHICS;
                CEngine.LVL_SKILLS_GRAPHICS=3;
                cambiado=true;
            }

            // The thresholds are Config's slot unlock levels, as in mostrarMagiaSelection. Slot
            // indices here are 0-based, while the view tags there are 1 to 3.
            if(CEngine.LEVEL_MAXIMO_ALCANZADO>=Config.LVL_DESBLOQUEO_SLOT1)
            {
                ((ImageView)layoutMagia.findViewById(R.id.magia1)).setImageResource(gm.devolverTexturaMagiaSlot(0));
            }
            else
            {
                ((ImageView)layoutMagia.findViewById(R.id.magia1)).setImageResource(R.drawable.bloqueo_shop);
            }

            if(CEngine.LEVEL_MAXIMO_ALCANZADO>=Config.LVL_DESBLOQUEO_SLOT2)
            {
                ((ImageView)layoutMagia.findViewById(R.id.magia2)).setImageResource(gm.devolverTexturaMagiaSlot(1));
            }
            else
            {
                ((ImageView)layoutMagia.findViewById(R.id.magia2)).setImageResource(R.drawable.bloqueo_shop);
            }
            if(CEngine.LEVEL_MAXIMO_ALCANZADO>=Config.LVL_DESBLOQUEO_SLOT3)
            {
                ((ImageView)layoutMagia.findViewById(R.id.magia3)).setImageResource(gm.devolverTexturaMagiaSlot(2));
            }
            else
            {
                ((ImageView)layoutMagia.findViewById(R.id.magia3)).setImageResource(R.drawable.bloqueo_shop);
            }

            // Restores the saved level: a level of 6 is set to 3 during the lookups and back to 6
            // here, while levels below 4 are never changed.
            if(cambiado) CEngine.LVL_SKILLS_GRAPHICS=lvl;

        }


    }




}
