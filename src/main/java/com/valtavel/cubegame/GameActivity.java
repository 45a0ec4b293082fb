/*
 * Runs the in-game screen. It wraps a GameView in a layout and styles the lives counter, the three
 * skill slots, the pause button and a loading overlay from the upgrade levels held in CEngine. It
 * registers itself as the view's listener, so the view can ask it to refresh the lives, show or
 * hide the overlay, offer a rewarded ad or open the end-of-level summary. Pausing goes through
 * pausar and despausar, which pair GameView's onPause and onResume with its game-level pause
 * calls. One shared dialog moves from an offer state to a reward state through the Unity Ads
 * callbacks. The summary screen's result code decides whether to load the next level, replay the
 * same one, or finish and open another screen.
 */
package com.valtavel.cubegame;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valtavel.clases.LoadingScreen;
import com.valtavel.customs.GameView;
import com.valtavel.customs.GameView.OnCloseLoadingScreenListener;
import com.valtavel.customs.GameView.OnMostrarDialog3VidasListener;
import com.valtavel.customs.GameView.OnOpenLoadingScreenListener;
import com.valtavel.customs.GameView.OnStartActivityListener;
import com.valtavel.customs.GameView.OnUpdateLifesTVListener;
import com.valtavel.motor.CEngine;
import com.valtavel.motor.Config;
import com.valtavel.motor.Enums;
import com.valtavel.superclases.CActividad;
import com.google.android.gms.analytics.HitBuilders;
import com.fenredex.REngine;
import com.fenredex.game.GameRenderer;
import com.fenredex.game.gestores.GestorMagia;
import com.sthh.utils.STApi;
import com.suduck.upgradethegame.R;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

 /**
  * Each of the five GameView callbacks implemented here just forwards to a method of this class.
  */
 public class GameActivity extends CActividad implements OnMostrarDialog3VidasListener, OnStartActivityListener, OnOpenLoadingScreenListener, OnCloseLoadingScreenListener, OnUpdateLifesTVListener{

	//DIALOGS##############################################
	Dialog 		dialog;
	/**
	 * These fields point into the current dialog's layout. crearDialog3Vidas looks all four up
	 * again whenever it builds a new dialog.
	 */
	Button 		recibirRecompensaDialogBT;
	TextView 	tituloDialogTV;
	Button 		siVerAnuncioDialogBT;
	Button 		noVerAnucioDialogBT;
	//DIALOGS##############################################
	
	//para el color de la vida
	public boolean ponerVerde = false;
	/**
	 * The colour state of this activity's lives text. ponerVidas keeps exactly one of the two
	 * flags true.
	 */
	public boolean ponerAmarillo = true;
	
	/**
	 * Toggled by each magia call.
	 */
	boolean 		masoMenos = false;
	
	//GameActivity
	public Context 	ctx;
	/**
	 * Shows REngine.VIDAS plus REngine.ESCUDO and is written only from ponerVidas, on the UI
	 * thread.
	 */
	public TextView vidas;
	GameView gameView;
	
	//MAGIAS
	ImageView magia0 = null;
	ImageView magia1 = null;
	ImageView magia2 = null;
	
	//BOTÓN PAUSA
	Button botonPausa;
	
	//LOADING SCREEN
	View inflated; 
	/**
	 * Sets the look of the inflated overlay and is paused together with the game in pausar.
	 */
	LoadingScreen ld;
	
	//UNITY ADS
	private boolean anuncioCargado = false;
	private boolean darReward = false;
	/**
	 * Set after an ad finishes. The next back press only clears it, so the press that closes the
	 * ad does not also pause or resume the game.
	 */
	private boolean anuncioMostradoNoDespausar = false;
	
	//rl anuncio vidas
	RelativeLayout rlAnuncioVidas;
	
	
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	
    	// requestWindowFeature has to run before setContentView, which is why it comes even before
    	// super.onCreate.
    	requestWindowFeature(Window.FEATURE_NO_TITLE);
    	
    	// STHH ANALYTICS
    	STApi.onCreate(this);
    	
    	//CREO EL GAME
    	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    	getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_juego);
        
        //Inicializo los settings
        CEngine.Inicializar(this);
    	REngine.Inicializar();
    	
    	ctx = this;

        gameView = (GameView)findViewById(R.id.juego);
        vidas = (TextView)findViewById(R.id.vidastV);
        magia0 = (ImageView)findViewById(R.id.magia1);
        magia1 = (ImageView)findViewById(R.id.magia2);
        magia2 = (ImageView)findViewById(R.id.magia3);
        botonPausa= (Button)findViewById(R.id.botonPausa);
        rlAnuncioVidas = (RelativeLayout)findViewById(R.id.rlAnuncioVidas);
        
        // Asks the view to keep its EGL context through its onPause calls, which pausar and
        // darReward3Vidas make while the activity is still visible.
        gameView.setPreserveEGLContextOnPause(true);
        
        //##SETEO LOS INTERFACES
        gameView.setOnMostrarDialog3VidasListener(this);
        gameView.setOnStartActivityListener(this);
        gameView.setOnOpenLoadingScreenListener(this);
        gameView.setOnCloseLoadingScreenListener(this);
        gameView.setOnUpdateLifesTVListener(this);
        //##
        
        ActivityManager activityManager =
        	    (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        	// reqGlEsVersion holds the major version in its upper 16 bits and the minor in its
        	// lower 16, so 0x20000 means OpenGL ES 2.0 and a device reporting 0x30000 (3.0)
        	// passes.
        	ConfigurationInfo configurationInfo = activityManager.getDeviceConfigurationInfo();
        	final boolean supportsEs2 =
        	        configurationInfo.reqGlEsVersion >= 0x20000;



        GestorMagia gm =  new GestorMagia();
        
        //SETEAMOS LAS MAGIAS
                
        boolean cambiado = false;
        // Slot textures are chosen with LVL_SKILLS_GRAPHICS capped at 3. A level of 5 is saved in
        // lvl, set to 3 for the devolverTexturaMagiaSlot calls, then put back.
        int lvl = 0;
        if(CEngine.LVL_SKILLS_GRAPHICS >= 4){
        	lvl =  CEngine.LVL_SKILLS_GRAPHICS;
        	CEngine.LVL_SKILLS_GRAPHICS = 3;
        	cambiado = true;
        }
        // The same Config unlock levels gate magia0, magia1 and magia2.
        if(CEngine.LEVEL_MAXIMO_ALCANZADO >= Config.LVL_DESBLOQUEO_SLOT1 || CEngine.DEBUG) magia0.setImageResource( gm.devolverTexturaMagiaSlot(0));
        else magia0.setImageResource( R.drawable.bloqueo_shop);
        if(CEngine.LEVEL_MAXIMO_ALCANZADO >= Config.LVL_DESBLOQUEO_SLOT2 || CEngine.DEBUG)magia1.setImageResource( gm.devolverTexturaMagiaSlot(1));
        else magia1.setImageResource( R.drawable.bloqueo_shop);
        if(CEngine.LEVEL_MAXIMO_ALCANZADO >= Config.LVL_DESBLOQUEO_SLOT3 || CEngine.DEBUG)magia2.setImageResource( gm.devolverTexturaMagiaSlot(2));
        else magia2.setImageResource( R.drawable.bloqueo_shop);
        // Puts the real level back, so any later reader of CEngine sees the upgrade unchanged.
        if(cambiado){
        	 CEngine.LVL_SKILLS_GRAPHICS = lvl;
        }
        
        
        // Interface upgrades stack: level 2 adds the framed background, and level 3 also swaps the
        // heart icon.
        if(CEngine.LVL_GAME_INTERFACE >= 2){
        	RelativeLayout rl = (RelativeLayout)findViewById(R.id.rl1);
        	rl.setBackgroundDrawable(getResources().getDrawable(R.drawable.stroke_game_interface)); 
        }
        if(CEngine.LVL_GAME_INTERFACE >= 3){
        	ImageView corazon = (ImageView)findViewById(R.id.corazon);
        	corazon.setImageResource(R.drawable.corazon_2);
        }
        // Only the highest pause-graphics tier reached is applied. Below 2, the button keeps its
        // layout background.
        if(CEngine.LVL_PAUSE_GRAPCHIS >= 4){
        	botonPausa.setBackgroundResource(R.drawable.boton_pop_up_final_juego);
        }
        else if(CEngine.LVL_PAUSE_GRAPCHIS >= 3){
        	botonPausa.setBackgroundResource(R.drawable.stroke_game_interface);
        }
        else if(CEngine.LVL_PAUSE_GRAPCHIS >= 2){
        	botonPausa.setBackgroundResource(R.drawable.btn_menu_basico);
        }
        
        //LOADING SCREEN;
        inflated = LayoutInflater.from(this).inflate(R.layout.loading_screen, null, false);
        FrameLayout fl = (FrameLayout)findViewById(R.id.flContainer);
        fl.addView(inflated);
        ld = new LoadingScreen();
        ld.cargarLoadingScreenEnFuncionDeLVL(inflated);
        
        //UNITY ADS 
        // Initialize the Ads SDK with the game ID.  The third
        // argument is 'testMode': a boolean value that determines whether to run this session
        // in test mode.
        UnityAds.initialize(this, "UNITY_GAME_ID", new IUnityAdsListener() {
          
          @Override
          public void onUnityAdsStart(String s) {}
          
          @Override 
          public void onUnityAdsReady(String s) {
              anuncioCargado = true; 
          }

          @Override
          public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
	              // An ERROR finish leaves the dialog as it was. Any other state switches it to
	              // the reward view and sets the flag that makes the next back press only clear
	              // itself.
	              if (finishState != UnityAds.FinishState.ERROR) {
	            	  STApi.onResume(GameActivity.this);
	            	  mostrarRecompensaDialog();
	            	  anuncioMostradoNoDespausar = true;
	              }
          }

          @Override
          public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
              anuncioCargado = false;
          }
        }, true);
        // The dialog is built here but shown only when GameView requests it through
        // OnMostrarDialog3VidasListener.
        crearDialog3Vidas();
        
        // PAUSADO is cleared only when ES 2.0 is available; otherwise the static flag keeps the
        // value it already had.
        if(supportsEs2){
        	GameRenderer.PAUSADO = false;
        }
    }
    private void ponerAnunciosDebug(){
        UnityAds.setDebugMode(true);
    }
    /**
     * Turns the current dialog into its reward state without showing it again. The dialog stays on
     * screen from the offer, because the yes button does not dismiss it.
     */
    private void mostrarRecompensaDialog(){
    	tituloDialogTV.setText(R.string.titulo_recompensa_dialog_anuncio);
    	recibirRecompensaDialogBT.setVisibility(View.VISIBLE);
    	recibirRecompensaDialogBT.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog is dismissed and rebuilt because this one has been changed into the
				// reward state, so the next offer needs a fresh one in its offer state.
				dialog.dismiss();
				crearDialog3Vidas();
				darReward3Vidas();
			}
		});
    	siVerAnuncioDialogBT.setVisibility(View.GONE);
    	noVerAnucioDialogBT.setVisibility(View.GONE);
    }
    public void darReward3Vidas(){
    	gameView.anadir3Vidas();
    	ponerVidas();
    	Toast.makeText(this, R.string.anuncio_mas_vidas, Toast.LENGTH_LONG).show();
    	// Granting the lives leaves the GL view paused; the resume button (despausar) goes on.
    	gameView.onPause();
    	botonPausa.setVisibility(View.VISIBLE);

    }
    public void crearDialog3Vidas(){
    	// A new Dialog replaces the field on every call. setCancelable(false) means the back key
    	// cannot close it, so the player has to press one of its buttons.
    	dialog = new Dialog(ctx);
    	dialog.setCancelable(false);
   
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setContentView(R.layout.popup_ver_anuncio);
		
		recibirRecompensaDialogBT = (Button)dialog.findViewById(R.id.recompensaBT);
		tituloDialogTV = (TextView)dialog.findViewById(R.id.tituloTV);
		siVerAnuncioDialogBT = (Button)dialog.findViewById(R.id.siButton);
		noVerAnucioDialogBT = (Button)dialog.findViewById(R.id.noButton);
		
		
		// Yes: if an ad is ready it is shown, and the reward state arrives through the ads
		// listener's finish callback. If not, a toast says no ad is available and the reward state
		// is offered at once, so the lives are still granted.
		siVerAnuncioDialogBT.setOnClickListener(new OnClickListener() {
            public void onClick(View v){
            	 // Send an event
                mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("3VidasDialog")
                    .setAction("Si")
                    .build());

            	if(UnityAds.isReady()){
            		UnityAds.show(GameActivity.this);
            		
            	}
            	else{
	            	Toast.makeText(ctx, R.string.no_anuncios_3_vidas, Toast.LENGTH_SHORT).show();
	            	STApi.onResume(GameActivity.this);
	            	mostrarRecompensaDialog();
            	}
            }
        });
		// No: closes the dialog, tells the view the game is lost, then resumes play through
		// despausar, which also hides the pause button.
		noVerAnucioDialogBT.setOnClickListener(new OnClickListener() {
            public void onClick(View v){
            	 // Send an event
                mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("3VidasDialog")
                    .setAction("No")
                    .build());

            	dialog.dismiss();
            	gameView.perder();
            	despausar(null);

            }
        });

    }
    /**
     * Showing is posted with runOnUiThread, so any thread can call this. It shows whichever dialog
     * crearDialog3Vidas built last.
     */
    public void mostrarPopUpAnuncioVidas(){
    	((Activity)ctx).runOnUiThread(new Runnable() {
			@Override
			public void run() {
		    	dialog.show();	
		    	Log.e("REWARD", "Pop up 3 vidas mostrado");
			}
		});
    	
    }
    /**
     * The checks below are skipped on a new-planet level, where comprobarSiEsUnPlanetaNuevo shows
     * its own message. Each check shows one explanation once: it needs a level or upgrade
     * condition plus an unset SharedPreferences flag, and commits that flag so later resumes skip
     * it. Several can fire in the same call.
     */
    private void comprobarcionesMostrarPhone(){

    	if(!comprobarSiEsUnPlanetaNuevo()){
    		// This flag is not committed here but inside the delayed runnable, 8000 ms later,
    		// along with ponerPhone and the follow-up message.
    		if(CEngine.LEVEL_MAXIMO_ALCANZADO >= 34 && !CEngine.sp.getBoolean("PhoneHaPerdidoLosGraficos", false)){
    			realizarAnimacion(R.string.phonePerdiendoGraficos, 1000);    	
    			// new Handler() binds to the calling thread's looper. Called from onResume, that
    			// is the UI thread, so the runnable runs there.
    			Handler handler = new Handler();
    			Runnable r = new Runnable() {
    			    public void run() {
    			    	CEngine.editor.putBoolean("PhoneHaPerdidoLosGraficos", true);
    			    	CEngine.editor.commit();
    			    	ponerPhone();
    			    	realizarAnimacion(R.string.phonePerdiendoGraficos_1, 4000);    	

    			    }
    			};
    			handler.postDelayed(r, 8000);
			}
    		if(CEngine.LEVEL_MAXIMO_ALCANZADO >= 3 && !CEngine.sp.getBoolean("PISTAEXPLOSIONES", false)){
    			realizarAnimacion(R.string.graciaUpgreade, 4000);    	
    			CEngine.editor.putBoolean("PISTAEXPLOSIONES", true);
    			CEngine.editor.commit();
			}
    		if(CEngine.LEVEL_MAXIMO_ALCANZADO >= 11 && !CEngine.sp.getBoolean("DESBLOQUEOMUNICIONFUEGO", false)){
    			realizarAnimacion(R.string.unlockMagiaUpgrade0, 4000);    	
    			CEngine.editor.putBoolean("DESBLOQUEOMUNICIONFUEGO", true);
    			CEngine.editor.commit();
			}
    		if(CEngine.LEVEL_MAXIMO_ALCANZADO >= 35 && !CEngine.sp.getBoolean("DESBLQUEOHIELO", false)){
    			realizarAnimacion(R.string.unlockMagiaUpgrade1, 4000);    	
    			CEngine.editor.putBoolean("DESBLQUEOHIELO", true);
    			CEngine.editor.commit();
			}
    		if(CEngine.LEVEL_MAXIMO_ALCANZADO >= Config.LVL_DESBLOQUEO_WIND_MAGIA && !CEngine.sp.getBoolean("DESBLQUEOVIENTO", false)){
    			realizarAnimacion(R.string.unlockMagiaUpgrade2, 4000);    	
    			CEngine.editor.putBoolean("DESBLQUEOVIENTO", true);
    			CEngine.editor.commit();
			}
    		// Here == 3 fires only at exactly that tier. The >= checks below also fire for players
    		// who passed their tier earlier without seeing the message.
    		if(CEngine.LVL_GAME_BACKGROUND_GRAPHICS == 3 && !CEngine.sp.getBoolean("GAMEBACKGROUNDGRAPICS3", false)){
    			realizarAnimacion(R.string.explicacionUpgrade_background, 4000);    	
    			CEngine.editor.putBoolean("GAMEBACKGROUNDGRAPICS3", true);
    			CEngine.editor.commit();
			}
    		if(CEngine.LVL_GAME_BOMB_GRAPHICS == 6 && !CEngine.sp.getBoolean("GAMEBOMBGRAPCHIS6", false)){
    			realizarAnimacion(R.string.explicacion_upgrade_zapatillas, 4000);    	
    			CEngine.editor.putBoolean("GAMEBOMBGRAPCHIS6", true);
    			CEngine.editor.commit();
			}
    		
    		if(CEngine.LVL_GAME_BACKGROUND_GRAPHICS >= 6 && !CEngine.sp.getBoolean("GAMEBACKGROUNDGRAPICS6", false)){
    			realizarAnimacion(R.string.explicacionUpgrade1, 4000);    	
    			CEngine.editor.putBoolean("GAMEBACKGROUNDGRAPICS6", true);
    			CEngine.editor.commit();
			}
    		if(CEngine.LVL_RECOLECTOR_GRAPHICS >= 4 && !CEngine.sp.getBoolean("RECOLECTORESXPLICACION4", false)){
    			realizarAnimacion(R.string.explicacionUpgrade2, 4000);    	
    			CEngine.editor.putBoolean("RECOLECTORESXPLICACION4", true);
    			CEngine.editor.commit();
			}
    		if(CEngine.LVL_RECOLECTOR_GRAPHICS >= 7 && !CEngine.sp.getBoolean("RECOLECTORESXPLICACION7", false)){
    			realizarAnimacion(R.string.explicacionUpgrade3, 4000);    	
    			CEngine.editor.putBoolean("RECOLECTORESXPLICACION7", true);
    			CEngine.editor.commit();
			}
    		if(CEngine.LVL_GAME_BACKGROUND_GRAPHICS == 4 && CEngine.LVL_ENEMY_GRAPHICS ==3 &&  !CEngine.sp.getBoolean("ENEMYBACKGROUNDRECOLECTORESXPLICACION7", false)){
    			realizarAnimacion(R.string.explicacionUpgrade6, 4000);    	
    			CEngine.editor.putBoolean("ENEMYBACKGROUNDRECOLECTORESXPLICACION7", true);
    			CEngine.editor.commit();
			}
    	}
	}
    /**
     * PONE LAS VIDAS EN EL TEXTVIEW Y A SU VEZ SETEA LOS COLORES
     */
    public void ponerVidas(){
    	((Activity)ctx).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				//PARA EL COLOR DE LA VIDA
				if(REngine.ESCUDO <= 0){
					if(ponerVerde){
						ponerVerde = false;
						ponerAmarillo = true;
						vidas.setTextColor(Color.parseColor("#13e5ed"));
					}
				}
				else{
					if(ponerAmarillo){
						ponerAmarillo = false;
						ponerVerde = true;
						vidas.setTextColor(Color.parseColor("#f0f81a"));
					}
				}
				
				// Shield points count as extra lives: VIDAS 3 with ESCUDO 2 displays 5.
				vidas.setText(Integer.toString(REngine.VIDAS+REngine.ESCUDO));			
			}
    	});
    }
	@Override
	protected void onResume() {
		super.onResume();
		// A screen view is sent on every resume, including returns from the summary screen and
		// from an ad.
		mTracker.setScreenName("Game");
		mTracker.send(new HitBuilders.ScreenViewBuilder().build());
		// Replaces the onCreate listener on every resume. Unlike that one, its finish callback
		// switches to the reward state for any finish state, ERROR included.
		final IUnityAdsListener mTaskListener = new IUnityAdsListener() {
	          @Override
	          public void onUnityAdsReady(String s) {
	              anuncioCargado = true; 
	          }

			@Override
			public void onUnityAdsStart(String s) {}
	          

	          @Override
	          public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
			          			  STApi.onResume(GameActivity.this);
			          			  mostrarRecompensaDialog();
			              anuncioMostradoNoDespausar = true;
	          }
	          @Override
	          public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
	              anuncioCargado = false;
	          }
        };
		UnityAds.setListener(mTaskListener);
		// A game that was left paused shows the resume button again when the activity comes back.
		if(GameRenderer.PAUSADO){
			botonPausa.setVisibility(View.VISIBLE);
		}
		
        Log.e("PASAPORAQUI", "GameActivityOnResume");
		// The view's GL onResume runs even while paused, because the game-level pause is lifted
		// only by despausar. The explanation checks run only when the renderer is not paused.
		gameView.onResume();
		if(!GameRenderer.PAUSADO){
			comprobarcionesMostrarPhone();

		}
	}
	@Override
	protected void onPause() {
		// pausar does nothing once comprobarPartidaAcabada reports that the match is over.
		super.onPause();
		pausar();
		//STHH ANALYTICS onPAUSE
			STApi.onPause(this);
		}

	@Override
	public boolean onKeyDown(int keycode, KeyEvent e) {
	    // Back does one of three things. If the game is paused and the ad flag is unset, play
	    // resumes. If the game is running and the flag is unset, it pauses and the event is
	    // consumed. If the flag is set, the flag is only cleared. The first and third cases then
	    // pass the event on to the superclass.
	    switch(keycode) {

	    case KeyEvent.KEYCODE_BACK:
	    	Log.e("PASAPORAQUI", "boton back");
	    	if(GameRenderer.PAUSADO && !anuncioMostradoNoDespausar){
	    		despausar(null);  
	    	}
	    	else if(!anuncioMostradoNoDespausar){
		    	pausar();
		    	return true;
	    	}
	    	else anuncioMostradoNoDespausar = false;
	    }
	    return super.onKeyDown(keycode, e);
	}
	

	/**
	 * Pauses the GL view, the loading screen and the game state together, and shows the pause
	 * button as the way back.
	 */
	public void pausar(){
		if(!gameView.comprobarPartidaAcabada()){
			gameView.onPause();
			ld.onPause();
			gameView.pausar();
			botonPausa.setVisibility(View.VISIBLE);
		}
	}
	

	
	/**
	 * The View parameter matches the signature an android:onClick layout attribute needs. Code in
	 * this class calls it with null.
	 */
	public void despausar(View v){
		gameView.onResume();
		gameView.desPausar();
		botonPausa.setVisibility(View.GONE);
		gameView.desPausarEnemigos();
	}
	
    /**
     * Logs the renderer's pruebaLargura and flips masoMenos.
     */
    public void magia(View v){
    	Log.e("POSICION", "Posx: "+Float.toString(GameRenderer.pruebaLargura));
    	if(masoMenos)masoMenos = false;
    	else masoMenos = true;
	}
    /**
     * Tapping a locked slot does nothing. If any skill is already active, a tap cancels it instead
     * of switching, so choosing another slot takes two taps.
     */
    public void magia0(View v){

    	if(CEngine.LEVEL_MAXIMO_ALCANZADO >= Config.LVL_DESBLOQUEO_SLOT1 || CEngine.DEBUG){
    		if(gameView.comprobarMagiaActiva()){
    			desactivarMagia();
	    	}
	    	else{
	    		activarMagia(v, 0);
	    	}
    	}
    }
    public void magia1(View v){
    	if(CEngine.LEVEL_MAXIMO_ALCANZADO >= Config.LVL_DESBLOQUEO_SLOT2 || CEngine.DEBUG){
    		if(gameView.comprobarMagiaActiva())desactivarMagia();
	    	else activarMagia(v, 1);
    	}
    }
    public void magia2(View v){
    	if(CEngine.LEVEL_MAXIMO_ALCANZADO >= Config.LVL_DESBLOQUEO_SLOT3 || CEngine.DEBUG){
	    	if(gameView.comprobarMagiaActiva())desactivarMagia();
	    	else activarMagia(v,2);
    	}
    }
    
    /**
     * Used when a cleared level equals the slot 2 unlock level, so the lock icon is swapped
     * without recreating the activity. It uses the same temporary cap of 3 on LVL_SKILLS_GRAPHICS
     * as onCreate.
     */
    public void ponerImagenMagia1(){
    	int lvl = 0;
        boolean cambiado = false;
    	GestorMagia gm =  new GestorMagia();
    	if(CEngine.LVL_SKILLS_GRAPHICS >= 4){
         	lvl =  CEngine.LVL_SKILLS_GRAPHICS;
         	CEngine.LVL_SKILLS_GRAPHICS = 3;
         	cambiado = true;
         }
    	if(CEngine.LEVEL_MAXIMO_ALCANZADO >= Config.LVL_DESBLOQUEO_SLOT2)magia1.setImageResource( gm.devolverTexturaMagiaSlot(1));
   	 	else magia1.setImageResource( R.drawable.bloqueo_shop);
    	if(cambiado){
         	CEngine.LVL_SKILLS_GRAPHICS = lvl;
         }
    }
    public void ponerImagenMagia2(){
    	int lvl = 0;
        boolean cambiado = false;
    	GestorMagia gm =  new GestorMagia();
    	if(CEngine.LVL_SKILLS_GRAPHICS >= 4){
         	lvl =  CEngine.LVL_SKILLS_GRAPHICS;
         	CEngine.LVL_SKILLS_GRAPHICS = 3;
         	cambiado = true;
         }
    	if(CEngine.LEVEL_MAXIMO_ALCANZADO >= Config.LVL_DESBLOQUEO_SLOT3)magia2.setImageResource( gm.devolverTexturaMagiaSlot(2));
   	 	else magia2.setImageResource( R.drawable.bloqueo_shop);
    	if(cambiado){
         	CEngine.LVL_SKILLS_GRAPHICS = lvl;
         }
    }
    
    /**
     * All three slot frames are reset before the tapped view is highlighted, so only one slot
     * shows the active frame.
     */
    public void activarMagia(View v, int slot){
    	gameView.activarMagia(slot);
		cambiarFondoMagia(magia0, R.drawable.stroke_game_interface);
		cambiarFondoMagia(magia1, R.drawable.stroke_game_interface);
		cambiarFondoMagia(magia2, R.drawable.stroke_game_interface);
		cambiarFondoMagia(v, R.drawable.stroke_magia_activado);
    }
    public void desactivarMagia(){
    	gameView.desactivarMagia();
    	cambiarFondoMagia(magia0, R.drawable.stroke_game_interface);
		cambiarFondoMagia(magia1, R.drawable.stroke_game_interface);
		cambiarFondoMagia(magia2, R.drawable.stroke_game_interface);
    }
    public void cambiarFondoMagia(View v, int drawable){
    	v.setBackgroundDrawable(getResources().getDrawable(drawable));
    }
    
    /**
     * Checks ctx and inflated for null and posts the visibility change to the UI thread, so the
     * view can call this from any thread.
     */
    public void abrirLoadingScreen(){
    	if(ctx != null){
			((Activity)ctx).runOnUiThread(new Runnable() {
	
				@Override
				public void run() {
					if(inflated != null){

					inflated.setVisibility(View.VISIBLE);
					}
				}
				
			});
		}
    }
    public void cerrarLoadingScreen(){
    	if(ctx != null){
			((Activity)ctx).runOnUiThread(new Runnable() {
	
				@Override
				public void run() {
					inflated.setVisibility(View.GONE);
					// Closing the overlay vibrates for 200 ms when the device has a vibrator and
					// CEngine.VIBRATE_ACTIVATED is on.
					Vibrator v = (Vibrator) ctx.getSystemService(Context.VIBRATOR_SERVICE);
					if(v.hasVibrator() && CEngine.VIBRATE_ACTIVATED)
						v.vibrate(200);
				}
				
			});
		}
    }
    
    public boolean comprobarSiEsUnPlanetaNuevo(){
    	boolean devolver = false;
    	// A new planet starts every 15 levels. Level 16 gives (16-1)%15 = 0, and so do levels 1
    	// and 31. It counts only once the best level reached is at least 15, so a new player at
    	// level 1 sees nothing.
    	if((REngine.NIVEL_ESCENARIO-1)%15 == 0 && CEngine.LEVEL_MAXIMO_ALCANZADO >= 15){
    		devolver = true;
    		// The method returns true whenever the level matches, even if no message is shown. An
    		// idSkill outside 0 to 5 leaves the resource id at 0.
    		int recursoStringExplicacion = 0;
    		if(REngine.planetaInfo != null){
    			switch (REngine.planetaInfo.idSkill) {
				case 0:
					recursoStringExplicacion = R.string.explicacionPlaneta0;
					break;
				case 1:
					recursoStringExplicacion = R.string.explicacionPlaneta1;
					break;
				case 2:
					recursoStringExplicacion = R.string.explicacionPlaneta2;
					break;
				case 3:
					recursoStringExplicacion = R.string.explicacionPlaneta3;
					break;
				case 4:
					recursoStringExplicacion = R.string.explicacionPlaneta4;
					break;
				case 5:
					recursoStringExplicacion = R.string.explicacionPlaneta5;
					break;
	
				default:
					break;
				}
    			realizarAnimacion(recursoStringExplicacion, 4000); 
    		}
    	}
    	return devolver;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Y is flipped so the origin is at the bottom-left, as OpenGL uses. With a display height
        // of 1920, a touch at getY 100 becomes y 1820.
        float x = event.getX();
        float y = CEngine.display.getHeight()- event.getY();
        switch (event.getAction()){   
            case MotionEvent.ACTION_DOWN:
            	
    	        gameView.onTouch(x,y, MotionEvent.ACTION_DOWN, false);

    	        break;
            case MotionEvent.ACTION_MOVE:
            	gameView.onTouch(x, y, MotionEvent.ACTION_MOVE, true);

    	        break;
            case MotionEvent.ACTION_UP:
            	// Lifting the finger cancels any active skill and clears the slot highlights.
            	// Returning false leaves the event unconsumed.
            	desactivarMagia();
            
    	        break;
    	    }
        
            return false;
    }
	@Override
	public void OnMostrarDialog3VidasListener() {
		mostrarPopUpAnuncioVidas();
		
	}
	@Override
	public void onStartActivity() {
	    // Request code 1 links the summary screen's result to onActivityResult below.
	    Intent ir = new Intent(ctx, ResumenFinalGameActivity.class);
	    startActivityForResult(ir, 1);
		
	}
	@Override
	public void OnCloseLoadingScreen() {
		cerrarLoadingScreen();
		
	}
	@Override
	public void OnOpenLoadingScreen() {
		abrirLoadingScreen();
		
	}

	@Override
	public void OnUpdateLifesTVListener() {
		ponerVidas();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Tutorial, menu, level select and shop finish this activity; level select calls finish
		// before starting its screen, while tutorial and shop start theirs first. Next and repeat
		// reload in place. Code 0, which is Activity.RESULT_CANCELED, also finishes, and any other
		// code leaves the activity as it is.
		if(requestCode == 1){
			if(resultCode == Enums.ABRIR_TUTORIAL){
				
		    	Intent ir = new Intent(this, TutorialActivity.class);  
		    	ir.putExtra("TUTORIAL_SELECCIONADO", 1);
		    	startActivity(ir);
				finish();
			}
			else if(resultCode == Enums.IR_MENU){

				finish();
			}
			else if(resultCode==Enums.ABRIR_SELECTOR_NIVELES){
		    	finish();
		    	Intent ir = new Intent(this, LevelSelectActivity.class);  
		    	startActivity(ir);
		    }
			else if(resultCode==Enums.SIGUIENTE_NIVEL){
				// The slot icons are updated before the next level loads, so an unlocked slot
				// shows its texture when play resumes.
				if(CEngine.LEVEL_MAXIMO_ALCANZADO == Config.LVL_DESBLOQUEO_SLOT2){
					ponerImagenMagia1();
				}
				if(CEngine.LEVEL_MAXIMO_ALCANZADO == Config.LVL_DESBLOQUEO_SLOT3){
					ponerImagenMagia2();
				}
		    	// The counter is incremented before cargarNivel. The repeat branch below makes the
		    	// same two calls without this step.
		    	REngine.NIVEL_ESCENARIO++;
		    	gameView.cargarNivel();
		    	gameView.desPausar();
		    }
			else if(resultCode==Enums.REPETIR_NIVEL){
		    	gameView.cargarNivel();
		    	gameView.desPausar();
			}
			else if(resultCode == Enums.IR_TIENDA){
		    	Intent ir = new Intent(this, ShopActivity.class);  
		    	startActivity(ir);
				finish();
			}
			else if(resultCode == 0){
				finish();
			}
		}
		
	}
    
}
