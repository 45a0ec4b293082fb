/*
 * Keeps the game's global state in static fields and saves it through the inherited sp reader and
 * editor: screen size, money, talent points, difficulty, level progress and one level per buyable
 * upgrade. Inicializar has to run first. It calls superInicializar and then loads each field from
 * storage only while the field still holds its sentinel (0 or -1), so later calls keep the values
 * already in memory. It then picks sound variants by upgrade level. The purchase methods check
 * funds, deduct them, raise a level both in memory and under a key built from a prefix plus an id,
 * and commit.
 */
package com.valtavel.motor;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.valtavel.clases.LogrosManager;
import com.valtavel.clases.Skill;
import com.valtavel.clases.Upgrade;
import com.valtavel.funciones.FuncionesPantalla;
import com.google.android.gms.common.api.GoogleApiClient;
import com.suduck.upgradethegame.R;

/**
 * Every member declared here is static, so callers use the class directly; the state is shared
 * process-wide with what DEngine provides (sp, editor, spool, ctx, SOUND_ACTIVATED).
 */
public class CEngine extends DEngine{
	//This is the hight and width of the game.
	public static int height;
	public static int width;

	/**
	 * Replaced with a new manager on every Inicializar call; the purchase methods raise
	 * achievement 27 on it and add any nonzero amount it returns as money.
	 */
	public static LogrosManager	 lm;
	/**
	 * Storage keys for cumulative leaderboard counters; each anadirLeadeboard method reads one
	 * key, updates it and commits.
	 */
	public static final String SP_LEADEBOARD_GOLD = "SPLEADEBOARDENEDFDFDFDMIESKILLED";
	public static final String SP_LEADEBOARD_MAX_LEVEL ="SPLEADSDSDASDEBOARDENEMIESKILLED";
	public static final String SP_LEADEBOARD_ENEMIES_KILLED ="SPLEADEBOARDENEMIESKILLED";
	public static final String SP_LEADEBOARD_TRAVEL_BACK_IN_TIME = "SLOTERDFD3MAGIA";
	public static final String SP_LEADEBOARD_UPGRADES ="OPOSTREINICIOEREERPNIVELES";
	
    public static final String SP_SKILL = "MUCHOSKILLPODEROSODINERO";
    public static final String SP_DINERO = "MUCHODINERO";
    /**
     * Prefix joined directly to an upgrade id, so SP_NIVEL+7 becomes "NIVELUPGRADE7", the key
     * holding the background graphics level.
     */
    public static final String SP_NIVEL = "NIVELUPGRADE";
    public static final String SP_NIVEL_EMPEZAR_JUEGO_MAXIMO = "EMPEZARNIVELeJUEGAZO";
    /**
     * Prefix followed by a level number for per-level stars; resetearJuego zeroes the levels from
     * EMPEZAR_LEVEL_MAXIMO to LEVEL_MAXIMO_ALCANZADO.
     */
    public static final String SP_ESTRELLAS_NIVEL="MUCHASESTRELLASPEPEISISIMAS";
	/**
	 * Highest level reached; it and the starting-level key above both load with a default of 1.
	 */
	public static final String SP_NIVEL_JUEGO_MAXIMO = "NIVELeJUEGAZO";
	/**
	 * Prefix followed by a skill tipo and then its id, both as text with no separator; for
	 * example, tipo 2 and id 4 give SP_NIVEL_SKILL+"24".
	 */
	public static final String SP_NIVEL_SKILL = "NIVELUPGRADESKILLERO";
	public static final String SP_NIVELES_POST_REINICIO = "OPOSTREINICIOPNIVELES";
	public static final String SP_ATAQUE_CUBO = "TEXTATAQUEURACUBONIVEL";
	public static final String SP_TEXTURA_CUBO = "TEXTURACUBONIVEL";
	public static final String SP_LVL_SELECT_NUMERO_ANIMACION_PENDIENTE="MUCHODINEanimacionpendienteRrooRecolectadoO";
	public static final String SP_MAGIA_SLOT = "SLOT3MAGIA";
	/**
	 * Read from the R.bool.DEBUG resource once per process, guarded by debugCargado.
	 */
	public static boolean DEBUG = false;
	
	/**
	 * Read again from "LOGEARGPLAY" on every Inicializar call, with a default of true.
	 */
	public static boolean GPLAYER_CONECT = true;
	
	public static int EMPEZAR_LEVEL_MAXIMO = 0;
	/**
	 * Slots 1 to 14 are filled by cargarSonidos and read by the play helpers; slot 0 is not filled
	 * in this class.
	 */
	public static int[] soundIds=new int[15];
	/**
	 * -1 means not loaded yet; Inicializar then reads the stored choice, defaulting to
	 * Enums.NORMAL.
	 */
	public static int DIFICULTAD = -1;
	/**
	 * Talent level that anadirDinero turns into a bonus of 10% per level.
	 */
	public static int TALENTO_MAS_DINERO = 0;
	/**
	 * 0 means not loaded yet; the stored default is 1, so a loaded value is at least 1 unless a 0
	 * was written.
	 */
	public static int LEVEL_MAXIMO_ALCANZADO=0;
	
	//Niveles de los upgrades, por id (clave SP_NIVEL+id):
	//Tienda
	//Menu
	//Logros
	//Logros puntos
	//Mas
	//Elegir nivel
	//Elegir niveles popup
	//Fondo juego grachis
	//Enemigos grachis
	//Recolector grapchis
	//Amoneda grachis
	//Maná grapchis
	//Skills grapchis
	//Intefaz juego grpachis
	//Linea final grapchis
	//Interfaz tienda
	//Tienda laser
	//Tienda recolector
	//Tienda bomba
	//Bomba juego
	//Boss juego
	//Aviso boss viene juego
	//Explosion grapchis
	//Tienda vida
	//final game popup
	//Loading Screen
	//Grapichs Pause
	//Unlock achviements grapchis
	//Exit popup
	//bomba explosion sound
	//sound bomb throwing
	//sound win
	//sound lose
	//sound coin pick
	//upgrade pick
	//alert boss
	//laser sound
	//music
	//enemy dead
	//ammo grapchis
	//phone grapchis
	//options grapchis
	//upgrade shop graphics
	//talent shop graphics
	//talent grpahics
	//leadeboard
	
	public static int LVL_SHOP_UPGRADE_INTERFACE = 0;
	/**
	 * Each LVL field holds the level of one upgrade, mapped to its id by cargarUpgrades and
	 * realizarUpgrade; 0 means not loaded, and the stored default is 1.
	 */
	public static int LVL_SHOP_INTERFACE = 0;
	public static int LVL_MENU_INTERFACE=0;
	public static int LVL_LOGROS_INTERFACE=0;
	public static int LVL_MORE_INTERFACE=0;
	public static int LVL_SELECT_LVL_INTERFACE=0;
	public static int LVL_SELECT_LVL_POP_UP=0;
	
	public static int LVL_FINAL_GAME_POP_UP=0;
	public static int LVL_LOADING_SCREEN=0;
	public static int LVL_PAUSE_GRAPCHIS=0;
	public static int LVL_UNLOCK_ACHIEVEMENT_GRAPCHIS=0;
	public static int LVL_EXIT_POP_UP_GRAPCHIS=0;
	public static int LVL_OPTIONS_GRAPCHIS=0;
	public static int LVL_TALENTS_GRAPCHIS=0;
	public static int LVL_LEADERBOARD_INTERFACE=0;
	
 
	public static int LVL_GAME_BACKGROUND_GRAPHICS=0;
	public static int LVL_ENEMY_GRAPHICS=0;
	public static int LVL_RECOLECTOR_GRAPHICS=0;
	public static int LVL_COIN_GRAPHICS=0;
	public static int LVL_MANA_GRAPHICS=0;
	public static int LVL_SKILLS_GRAPHICS=0;
	public static int LVL_GAME_INTERFACE=0;
	public static int LVL_GAME_ENDLINE=0;
	public static int LVL_GAME_BOMB_GRAPHICS=0;   
	public static int LVL_GAME_BOSS_GRAPHICS=0;
	public static int LVL_GAME_WARNING_MESSAGE_BOSS_GRAPCHIS=0;   
	public static int LVL_EXPLOSION_GRAPCHIS=0;   
	public static int LVL_AMMO_GRAPCHIS=0;
	public static int LVL_PHONE_GRAPCHIS=0;

	/**
	 * At level 2 or higher, cargarSonidos loads the second variant; a purchase only changes the
	 * sound once the pool is released and the sounds are loaded again.
	 */
	public static int LVL_BOMB_EXPLOSION_SOUND=0;  
	public static int LVL_BOMB_THROWING_SOUND=0;  
	public static int LVL_WIN_SOUND=0;  
	public static int LVL_LOSE_SOUND=0; 
	public static int LVL_COIN_PICK_SOUND =0; 
	public static int LVL_UPGRADE_SOUND=0;  
	public static int LVL_BOSS_ALERT_SOUND=0;  
	public static int LVL_LASER_SOUND=0;   
	public static int LVL_MUSIC=0;
	public static int LVL_ENEMY_DEAD=0;  
	
	public static int LVL_SHOP_TALENT_GRAPHICS=0;
	public static int LVL_SHOP_LASER_GRAPHICS=0;
	public static int LVL_SHOP_RECOLECTOR_GRAPHICS=0;
	public static int LVL_SHOP_BOMB_GRAPHICS=0;
	public static int LVL_SHOP_UPGRADE_GRAPHICS=0;
	public static int LVL_SHOP_VIDA_GRAPHICS=0;

	
	/**
	 * Upgrade id 3, loaded between the menu and the more-interface levels.
	 */
	public static int LVL_LOGROS=0;
	
	
	
	/**
	 * Read again on every Inicializar call, defaulting to false.
	 */
	public static boolean TALENTOS_DESBLOQUEADOS = false;
	
	public static int NIVELES_POST_REINICIO = 0;
    public static int NIVEL_ATAQUE_CUBO = 0;

	/**
	 * -1 is the not-loaded sentinel, so a balance of 0 is still a valid stored value; talent
	 * points are stored under "MUCHODINEROTALENTO".
	 */
	public static int DINERO = -1;
	public static int PUNTOS_TALENTO = -1;
    private static boolean debugCargado = false;
    /**
     * Stops cargarSonidos from loading twice; only soundPoolRelease sets it back to false.
     */
    private static boolean sonidosCargados=false;
    /**
     * Set to 0.25 for the second lose-sound variant and to 1 otherwise; sonidoPerderRonda uses it
     * for both volume arguments.
     */
    public static float volumenPerderRonda=1;
    /**
     * Each flag turns true once its looping magic stream has started, and the stream id is kept in
     * the matching field below, so later calls resume it instead of playing it again.
     */
    private static boolean estaACtivadaMagiaElectricidad=false;
    private static boolean estaACtivadaMagiaFuego=false;
    private static boolean estaACtivadaMagiaHielo=false;
    private static boolean estaACtivadaMagiaViento=false;
    private static int streamMagiaElectricidad;
    private static int streamMagiaFuego;
    private static int streamMagiaHielo;
    private static int streamMagiaViento;
    
	/**
	 * Order matters here: storage reads follow superInicializar, and cargarUpgrades runs before
	 * cargarSonidos so the sound levels are loaded when variants are chosen.
	 */
	public static void Inicializar(Context _ctx){

		superInicializar(_ctx);		
		lm=new LogrosManager(_ctx, true);

		 if(!debugCargado){
             debugCargado=true;
             DEBUG = _ctx.getResources().getBoolean(R.bool.DEBUG);
         }
    // Measures only when either side is still 0, so the size from the first successful call is
    // kept.
    if(height==0 || width==0){
        int[] pixeles = FuncionesPantalla.calcularPantallaEnPixeles(_ctx);
        width=pixeles[0];
        height=pixeles[1];
    }
	    
	    GPLAYER_CONECT = sp.getBoolean("LOGEARGPLAY", true);
	    
	    if(DIFICULTAD==-1){
		    DIFICULTAD=sp.getInt("DIFICULTADESCOGIDA", Enums.NORMAL);//Por defecto en normal
	    }
	    
	    // 0 is both the sentinel and a valid stored value, so a stored 0 leaves the field at 0 and
	    // it is read again on the next call.
	    if(NIVELES_POST_REINICIO==0){
	    	NIVELES_POST_REINICIO = sp.getInt(SP_NIVELES_POST_REINICIO, 0);
	    }

	    if(LEVEL_MAXIMO_ALCANZADO==0)LEVEL_MAXIMO_ALCANZADO=sp.getInt(CEngine.SP_NIVEL_JUEGO_MAXIMO, 1);
	    if(EMPEZAR_LEVEL_MAXIMO==0)EMPEZAR_LEVEL_MAXIMO=sp.getInt(CEngine.SP_NIVEL_EMPEZAR_JUEGO_MAXIMO, 1);
        TALENTOS_DESBLOQUEADOS=sp.getBoolean("TALENTOSDESBLOQUEADOSONO", false);
        
        // The -1 sentinels keep later calls from overwriting in-memory balances that purchases
        // have already changed.
        if(DINERO == -1) DINERO=sp.getInt(SP_DINERO,0);
        if(PUNTOS_TALENTO == -1) PUNTOS_TALENTO=sp.getInt("MUCHODINEROTALENTO",0);
        
        // Reads the skill stored under SP_NIVEL_SKILL+"-20"; 0 means no bonus in anadirDinero.
        if(TALENTO_MAS_DINERO==0) TALENTO_MAS_DINERO=sp.getInt(CEngine.SP_NIVEL_SKILL+"-20",0);
        // If cargarSonidos ran first, every sound level would still be 0 and the first variants
        // would be picked even for bought upgrades.
        cargarUpgrades(false);
        cargarSonidos(_ctx);

        
	}
	
	/**
	 * Slots: 1 bomb explosion, 2 bomb throw, 3 coin, 4 win, 5 lose, 6 enemy death, 7 upgrade, 8
	 * boss alert, 9 to 12 the four magic loops, 13 level-select mark, 14 final summary unlock.
	 */
	private static void cargarSonidos(Context _ctx){
    	if(!sonidosCargados){
    		
    		if(LVL_BOMB_EXPLOSION_SOUND>=2){
    			soundIds[1]=spool.load(_ctx, R.raw.sonido_bomba_explosion_2, 1);
    		}
    		else{
    			soundIds[1]=spool.load(_ctx, R.raw.sonido_bomba_explosion, 1);
    		}
    		
    		if(LVL_BOMB_THROWING_SOUND>=2){
    			soundIds[2]=spool.load(_ctx, R.raw.sonido_lanzamiento_bomba_2, 1);
    		}
    		else{
    			soundIds[2]=spool.load(_ctx, R.raw.sonido_lanzamiento_bomba_1, 1);
    		}
    		
    		if(LVL_WIN_SOUND>=2){
    			soundIds[4]=spool.load(_ctx, R.raw.sonido_ganar_2, 1);
    		}
    		else{
    			soundIds[4]=spool.load(_ctx, R.raw.sonido_ganar_1, 1);
    		}
    		if(LVL_LOSE_SOUND>=2){
    			// Set here next to the variant choice so the play volume always matches the loaded
    			// clip.
    			volumenPerderRonda=0.25f;
    			soundIds[5]=spool.load(_ctx, R.raw.sonido_perder_2, 1);
    		}
    		else{
    			volumenPerderRonda=1;
    			soundIds[5]=spool.load(_ctx, R.raw.sonido_perder_1, 1);
    		}
    		
    		if(LVL_COIN_PICK_SOUND>=2){
    			soundIds[3]=spool.load(_ctx, R.raw.sonido_moneda_2, 1);
    		}
    		else{
    			soundIds[3]=spool.load(_ctx, R.raw.sonido_moneda_1, 1);
    		}
    		
    		if(LVL_UPGRADE_SOUND>=2){
    			soundIds[7]=spool.load(_ctx, R.raw.sonido_upgrade_2, 1);
    		}
    		else{
    			soundIds[7]=spool.load(_ctx, R.raw.sonido_upgrade_1, 1);
    		}

    		if(LVL_BOSS_ALERT_SOUND>=2){
    			soundIds[8]=spool.load(_ctx, R.raw.sonido_alerta_boss_2, 1);
    		}
    		else{
    			soundIds[8]=spool.load(_ctx, R.raw.sonido_alerta_boss_1, 1);
    		}
    		

    		// One laser level picks the variant for all four magic sounds together.
    		if(LVL_LASER_SOUND>=2){
    			soundIds[9]=spool.load(_ctx, R.raw.sonido_magia_electricidad_2, 1);
    			soundIds[10]=spool.load(_ctx, R.raw.sonido_magia_fuego_2, 1);
    			soundIds[11]=spool.load(_ctx, R.raw.sonido_magia_hielo_2, 1);
    			soundIds[12]=spool.load(_ctx, R.raw.sonido_magia_viento_2, 1);

    		}
    		else{
    			soundIds[9]=spool.load(_ctx, R.raw.sonido_magia_electrecidad_1, 1);
    			soundIds[10]=spool.load(_ctx, R.raw.sonido_magia_fuego_1, 1);
    			soundIds[11]=spool.load(_ctx, R.raw.sonido_magia_hielo_1, 1);
    			soundIds[12]=spool.load(_ctx, R.raw.sonido_magia_viento_1, 1);
    		}
    		
    		if(LVL_ENEMY_DEAD>=2){
    			soundIds[6]=spool.load(_ctx, R.raw.sonido_muerte_enemigo_2, 1);
    		}
    		else{
    			soundIds[6]=spool.load(_ctx, R.raw.sonido_muerte_enemigo, 1);
    		}
    		
    		// Slots 13 and 14 have a single variant and ignore the upgrade levels.
    		soundIds[13]=spool.load(_ctx, R.raw.sonido_desbloqueo_marca_lvl_select, 1);
     		
    		soundIds[14]=spool.load(_ctx, R.raw.sonido_unlock_resumen_final_activity, 1);

    		// Until soundPoolRelease clears this flag, later Inicializar calls skip loading, even
    		// after a sound upgrade.
    		sonidosCargados=true;

    	}
    }
	

	
	/**
	 * Grows linearly with the current starting level; for example, a starting level of 3 costs 30.
	 */
	public static int calcularCosteAnadirNuevoNivelAEmpezar(){
		return 10*EMPEZAR_LEVEL_MAXIMO;
	}
	
	/**
	 * With forzado false, only fields still at 0 are read, so values already in memory are kept;
	 * with true, all ids 0 to 45 are read again from storage, defaulting to 1.
	 */
	private static void cargarUpgrades(boolean forzado){
		if(LVL_SHOP_UPGRADE_INTERFACE==0 || forzado) LVL_SHOP_UPGRADE_INTERFACE=sp.getInt(SP_NIVEL+0,1);
		if(LVL_MENU_INTERFACE==0 || forzado)  LVL_MENU_INTERFACE=sp.getInt(SP_NIVEL+1,1);
		if(LVL_LOGROS_INTERFACE==0 || forzado)  LVL_LOGROS_INTERFACE=sp.getInt(SP_NIVEL+2,1);
	    if(LVL_LOGROS==0 || forzado) LVL_LOGROS=sp.getInt(SP_NIVEL+3,1);
		if(LVL_MORE_INTERFACE==0 || forzado) LVL_MORE_INTERFACE=sp.getInt(SP_NIVEL+4,1);
		if(LVL_SELECT_LVL_INTERFACE==0 || forzado) LVL_SELECT_LVL_INTERFACE=sp.getInt(SP_NIVEL+5,1);
		if(LVL_SELECT_LVL_POP_UP==0 || forzado) LVL_SELECT_LVL_POP_UP=sp.getInt(SP_NIVEL+6,1);

		if(LVL_GAME_BACKGROUND_GRAPHICS==0 || forzado) LVL_GAME_BACKGROUND_GRAPHICS=sp.getInt(SP_NIVEL+7,1);
		if(LVL_ENEMY_GRAPHICS==0 || forzado) LVL_ENEMY_GRAPHICS=sp.getInt(SP_NIVEL+8,1);
		if(LVL_RECOLECTOR_GRAPHICS==0 || forzado) LVL_RECOLECTOR_GRAPHICS=sp.getInt(SP_NIVEL+9,1);
		if(LVL_COIN_GRAPHICS==0 || forzado) LVL_COIN_GRAPHICS=sp.getInt(SP_NIVEL+10,1);
		if(LVL_MANA_GRAPHICS==0 || forzado) LVL_MANA_GRAPHICS=sp.getInt(SP_NIVEL+11,1);
		if(LVL_SKILLS_GRAPHICS==0 || forzado) LVL_SKILLS_GRAPHICS=sp.getInt(SP_NIVEL+12,1);
		if(LVL_GAME_INTERFACE==0 || forzado) LVL_GAME_INTERFACE=sp.getInt(SP_NIVEL+13,1);
		if(LVL_GAME_ENDLINE==0 || forzado) LVL_GAME_ENDLINE=sp.getInt(SP_NIVEL+14,1);
		
		// The calls follow upgrade id order rather than the field grouping above; each id here
		// must match the same case in realizarUpgrade.
		if(LVL_SHOP_INTERFACE==0 || forzado)  LVL_SHOP_INTERFACE=sp.getInt(SP_NIVEL+15,1);
		if(LVL_SHOP_LASER_GRAPHICS==0 || forzado) LVL_SHOP_LASER_GRAPHICS=sp.getInt(SP_NIVEL+16,1);
		if(LVL_SHOP_RECOLECTOR_GRAPHICS==0 || forzado)  LVL_SHOP_RECOLECTOR_GRAPHICS=sp.getInt(SP_NIVEL+17,1);
		if(LVL_SHOP_BOMB_GRAPHICS==0 || forzado) LVL_SHOP_BOMB_GRAPHICS=sp.getInt(SP_NIVEL+18,1);
		if(LVL_GAME_BOMB_GRAPHICS==0 || forzado) LVL_GAME_BOMB_GRAPHICS=sp.getInt(SP_NIVEL+19,1);
 		if(LVL_GAME_BOSS_GRAPHICS==0 || forzado) LVL_GAME_BOSS_GRAPHICS=sp.getInt(SP_NIVEL+20,1);
 		if(LVL_GAME_WARNING_MESSAGE_BOSS_GRAPCHIS==0 || forzado) LVL_GAME_WARNING_MESSAGE_BOSS_GRAPCHIS=sp.getInt(SP_NIVEL+21,1);
 		if(LVL_EXPLOSION_GRAPCHIS==0 || forzado)  LVL_EXPLOSION_GRAPCHIS=sp.getInt(SP_NIVEL+22,1);
 		if(LVL_SHOP_VIDA_GRAPHICS==0 || forzado) LVL_SHOP_VIDA_GRAPHICS=sp.getInt(SP_NIVEL+23,1);
		
 		if(LVL_FINAL_GAME_POP_UP==0 || forzado) LVL_FINAL_GAME_POP_UP=sp.getInt(SP_NIVEL+24,1);
		if(LVL_LOADING_SCREEN==0 || forzado) LVL_LOADING_SCREEN=sp.getInt(SP_NIVEL+25,1);;
		if(LVL_PAUSE_GRAPCHIS==0 || forzado) LVL_PAUSE_GRAPCHIS=sp.getInt(SP_NIVEL+26,1);
		if(LVL_UNLOCK_ACHIEVEMENT_GRAPCHIS==0 || forzado) LVL_UNLOCK_ACHIEVEMENT_GRAPCHIS=sp.getInt(SP_NIVEL+27,1);
		if(LVL_EXIT_POP_UP_GRAPCHIS==0 || forzado) LVL_EXIT_POP_UP_GRAPCHIS=sp.getInt(SP_NIVEL+28,1);
		if(LVL_BOMB_EXPLOSION_SOUND==0 || forzado) LVL_BOMB_EXPLOSION_SOUND=sp.getInt(SP_NIVEL+29,1);
		if(LVL_BOMB_THROWING_SOUND==0 || forzado) LVL_BOMB_THROWING_SOUND=sp.getInt(SP_NIVEL+30,1);
		if(LVL_WIN_SOUND==0 || forzado) LVL_WIN_SOUND=sp.getInt(SP_NIVEL+31,1);;
		if(LVL_LOSE_SOUND==0 || forzado) LVL_LOSE_SOUND=sp.getInt(SP_NIVEL+32,1);
		if(LVL_COIN_PICK_SOUND==0 || forzado) LVL_COIN_PICK_SOUND=sp.getInt(SP_NIVEL+33,1);
		if(LVL_UPGRADE_SOUND==0 || forzado) LVL_UPGRADE_SOUND=sp.getInt(SP_NIVEL+34,1);
		if(LVL_BOSS_ALERT_SOUND==0 || forzado) LVL_BOSS_ALERT_SOUND=sp.getInt(SP_NIVEL+35,1);
		if(LVL_LASER_SOUND==0 || forzado) LVL_LASER_SOUND=sp.getInt(SP_NIVEL+36,1);
		if(LVL_MUSIC==0 || forzado) LVL_MUSIC=sp.getInt(SP_NIVEL+37,1);
		if(LVL_ENEMY_DEAD==0 || forzado) LVL_ENEMY_DEAD=sp.getInt(SP_NIVEL+38,1);
 		if(LVL_AMMO_GRAPCHIS==0 || forzado)  LVL_AMMO_GRAPCHIS=sp.getInt(SP_NIVEL+39,1);
 		if(LVL_PHONE_GRAPCHIS==0 || forzado) LVL_PHONE_GRAPCHIS=sp.getInt(SP_NIVEL+40,1);
 		if(LVL_OPTIONS_GRAPCHIS==0 || forzado) LVL_OPTIONS_GRAPCHIS=sp.getInt(SP_NIVEL+41,1);
 		if(LVL_SHOP_UPGRADE_GRAPHICS==0 || forzado) LVL_SHOP_UPGRADE_GRAPHICS=sp.getInt(SP_NIVEL+42,1);
 		if(LVL_SHOP_TALENT_GRAPHICS==0 || forzado) LVL_SHOP_TALENT_GRAPHICS=sp.getInt(SP_NIVEL+43,1);
 		if(LVL_TALENTS_GRAPCHIS==0 || forzado) LVL_TALENTS_GRAPCHIS=sp.getInt(SP_NIVEL+44,1);
 		if(LVL_LEADERBOARD_INTERFACE==0 || forzado) LVL_LEADERBOARD_INTERFACE=sp.getInt(SP_NIVEL+45,1);
	}
	
	/**
	 * Updates memory and storage together so the next Inicializar, which skips the read once
	 * DIFICULTAD is set, stays consistent.
	 */
	public static void guardarDificultad(int dificultad){
		DIFICULTAD = dificultad;
	    editor.putInt("DIFICULTADESCOGIDA", dificultad);
	    editor.commit();
	}
	/**
	 * Reads nine gameplay graphics levels unconditionally, using literal keys equal to SP_NIVEL
	 * plus ids 7, 8, 9, 39, 14, 22, 19, 10 and 12.
	 */
	public static void cargarNivelesDespuesDeTutorial() {
		LVL_GAME_BACKGROUND_GRAPHICS= sp.getInt("NIVELUPGRADE7", 1);  
		LVL_ENEMY_GRAPHICS = sp.getInt("NIVELUPGRADE8", 1);  
		LVL_RECOLECTOR_GRAPHICS = sp.getInt("NIVELUPGRADE9", 1);   
 		LVL_AMMO_GRAPCHIS= sp.getInt("NIVELUPGRADE39", 1);   
 		LVL_GAME_ENDLINE = sp.getInt("NIVELUPGRADE14", 1);   
 		LVL_EXPLOSION_GRAPCHIS= sp.getInt("NIVELUPGRADE22", 1);   
 		LVL_GAME_BOMB_GRAPHICS= sp.getInt("NIVELUPGRADE19", 1);     
 		LVL_COIN_GRAPHICS = sp.getInt("NIVELUPGRADE10", 1);   
 		LVL_SKILLS_GRAPHICS=sp.getInt("NIVELUPGRADE12", 1);
	}
	/**
	 * Each sound helper does nothing when sound is off or the pool has been released; this one
	 * plays at volume 0.2.
	 */
	public static void sonidoExplosionBomba() {
		if(SOUND_ACTIVATED && spool!=null) spool.play(soundIds[1], 0.2f,  0.2f, 0, 0, 1f);
	}
	public static void sonidoLanzamientoBomba() {
		if(SOUND_ACTIVATED && spool!=null) spool.play(soundIds[2], 1,  1, 0, 0, 1); 
	}
	public static void sonidoMoneda() {
		if(SOUND_ACTIVATED && spool!=null) spool.play(soundIds[3], 1,   1, 1, 0, 1);
	}
	public static void sonidoGanarRonda() {
		if(SOUND_ACTIVATED && spool!=null) spool.play(soundIds[4], 1,   1, 1, 0, 1);
	
	}
	/**
	 * Plays at the volume chosen when the lose sound was loaded.
	 */
	public static void sonidoPerderRonda() {
		if(SOUND_ACTIVATED && spool!=null) spool.play(soundIds[5], volumenPerderRonda,   volumenPerderRonda, 1, 0, 1f);
	
	}
	public static void sonidoMuerteEnemigo() {
		if(SOUND_ACTIVATED && spool!=null) spool.play(soundIds[6], .4f,   .4f, 1, 0, 1f);
	}
	public static void sonidoUpgrade() {
		if(SOUND_ACTIVATED && spool!=null) spool.play(soundIds[7], 1,   1, 1, 0, 1);
	
	}
	
	public static void sonidoAlertaBoss() {
		if(SOUND_ACTIVATED && spool!=null) spool.play(soundIds[8], 100,   100, 1, 0, 1);
	}
	public static void sonidoMarcaDesbloqueada() {
		if(SOUND_ACTIVATED && spool!=null) spool.play(soundIds[13], 100,   100, 1, 0, 1);
	}
	public static void sonidoUnlockResumenFinalActivity() {
		if(SOUND_ACTIVATED && spool!=null) spool.play(soundIds[14], 100,   100, 1, 0, 1);
	}
	
	/**
	 * lm is only assigned in Inicializar, so this must run after it.
	 */
	public static void ponerLogrosManagerPadre(RelativeLayout rl) {
		lm.asignarPadre(rl);
	}
	/**
	 * Clearing sonidosCargados makes the next Inicializar load the clips again with the current
	 * upgrade levels; the magic flags are cleared because their stream ids belonged to the
	 * released pool.
	 */
	public static void soundPoolRelease() {
		sonidosCargados=false;
		estaACtivadaMagiaElectricidad=estaACtivadaMagiaFuego=estaACtivadaMagiaHielo=estaACtivadaMagiaViento=false;
		if(spool!=null)spool.release();
		// Setting spool to null makes the guarded play helpers skip until a new pool exists.
		spool=null;
	}
	/**
	 * The first call starts a looping stream (loop -1) and keeps its id. Later calls resume that
	 * stream instead of starting another. pararSonidoMagia pauses the stream without clearing the
	 * flag, so the next call resumes it; soundPoolRelease clears the flags with the pool.
	 */
	public static void sonidoMagiaElectricidad() {
		if(SOUND_ACTIVATED && spool!=null){
			if(estaACtivadaMagiaElectricidad){
				spool.resume(streamMagiaElectricidad);
			}
			else{
				streamMagiaElectricidad=spool.play(soundIds[9], 100,   100, 1, -1, 1);
				estaACtivadaMagiaElectricidad=true;
			}
		}	
	}
	/**
	 * Same start-or-resume pattern as sonidoMagiaElectricidad, using slot 10 and streamMagiaFuego.
	 */
	public static void sonidoMagiaFuego() {
		if(SOUND_ACTIVATED && spool!=null){	
			if(estaACtivadaMagiaFuego){
				spool.resume(streamMagiaFuego);
			}
			else{

				streamMagiaFuego=spool.play(soundIds[10], 100,   100, 1, -1, 1);
				estaACtivadaMagiaFuego=true;
			}
		}
	}
	/**
	 * Same pattern, using slot 11 and streamMagiaHielo.
	 */
	public static void sonidoMagiaHielo() {
		if(SOUND_ACTIVATED && spool!=null){
			if(estaACtivadaMagiaHielo){
				spool.resume(streamMagiaHielo);
			}
			else{
				streamMagiaHielo=spool.play(soundIds[11], 100,   100, 1, -1, 1);
				estaACtivadaMagiaHielo=true;
			}
		}
	}
	/**
	 * Same pattern, using slot 12 and streamMagiaViento.
	 */
	public static void sonidoMagiaViento() {
		if(SOUND_ACTIVATED && spool!=null){
			if(estaACtivadaMagiaViento){
				spool.resume(streamMagiaViento);
			}
			else{
				streamMagiaViento=spool.play(soundIds[12], 100,   100, 1, -1, 1);
				estaACtivadaMagiaViento=true;
			}
		}
	}
	/**
	 * Pauses all four stored stream ids whether or not each one was started; it needs a non-null
	 * spool and does not check SOUND_ACTIVATED.
	 */
	public static void pararSonidoMagia() {
		spool.pause(streamMagiaElectricidad);
		spool.pause(streamMagiaFuego);
		spool.pause(streamMagiaHielo);
		spool.pause(streamMagiaViento);
	}
	
	
	
	
	
	//Resetear el juego
	
	public static void resetearJuego() {
		// Resets skill levels to 1 for tipo -1 ids 0 to 7, tipo 0 ids 0 to 5, tipo 2 ids 0 to 6
		// and tipo 3 ids 0 to 2.
		for(int i=0;i<=7;i++)editor.putInt(SP_NIVEL_SKILL+Integer.toString(-1)+Integer.toString(i),1);
		for(int i=0;i<=5;i++)editor.putInt(SP_NIVEL_SKILL+Integer.toString(0)+Integer.toString(i),1);
	    // Writes upgrade ids 0 to 70, a wider range than the 0 to 45 that cargarUpgrades reads
	    // back.
	    for(int i=0;i<=70;i++)editor.putInt(SP_NIVEL+i,1);
	    for(int i=0;i<=6;i++)editor.putInt(SP_NIVEL_SKILL+Integer.toString(2)+Integer.toString(i),1);
	    for(int i=0;i<=2;i++)editor.putInt(SP_NIVEL_SKILL+Integer.toString(3)+Integer.toString(i),1);
        // Must run before LEVEL_MAXIMO_ALCANZADO is reassigned below; for example, with a start of
        // 3 and a maximum of 7, the stars for levels 3 to 7 (five keys) are zeroed.
        for(int i=EMPEZAR_LEVEL_MAXIMO; i<=LEVEL_MAXIMO_ALCANZADO;i++) editor.putInt("MUCHASESTRELLASPEPEISISIMAS"+i, 0);
        
	    editor.putInt(SP_DINERO, 0);
	    // Progress drops back to the starting level, which itself is kept, as are talent points
	    // and TALENTOS_DESBLOQUEADOS.
	    editor.putInt(CEngine.SP_NIVEL_JUEGO_MAXIMO, EMPEZAR_LEVEL_MAXIMO);
	    editor.putInt("ULTIMA_ANIMACION_MOSTRADA", 0);
	    
	    LEVEL_MAXIMO_ALCANZADO = EMPEZAR_LEVEL_MAXIMO;
	    DINERO = 0;
	    NIVELES_POST_REINICIO = 0;
	    editor.putInt(SP_NIVELES_POST_REINICIO, 0);
	    // Stores a float camera position for level select alongside the other reset values.
	    editor.putFloat("LvlSelectSpPosicionCamara", 9.5f);

        anadirLeadeboardTravelBackInTime();
	    
	    editor.commit();
	    
	    // Forced reload: the in-memory levels are nonzero, so without forzado they would keep
	    // their purchased values after storage was reset to 1.
	    cargarUpgrades(true);
	}
	public static void anadirNuevoNivelAEmpezar() {
		 // Raises the starting level by one and saves it; this method does not deduct
		 // calcularCosteAnadirNuevoNivelAEmpezar.
		 EMPEZAR_LEVEL_MAXIMO++;
		 editor.putInt(CEngine.SP_NIVEL_EMPEZAR_JUEGO_MAXIMO, EMPEZAR_LEVEL_MAXIMO);
		 editor.commit();
		
	}
	
	/**
	 * Cumulative total that only grows for positive amounts; anadirDinero passes the amount after
	 * its talent bonus.
	 */
	public static void anadirLeaderBoardGold(int cantidad) {
		int leadeboard_gold=sp.getInt(SP_LEADEBOARD_GOLD, 0);
		leadeboard_gold+=cantidad;
		editor.putInt(SP_LEADEBOARD_GOLD, leadeboard_gold);
		editor.commit();
	}
	public static void anadirLeadeboardTravelBackInTime() {
		int timesBack=sp.getInt(SP_LEADEBOARD_TRAVEL_BACK_IN_TIME, 0);
		timesBack++;
		editor.putInt(SP_LEADEBOARD_TRAVEL_BACK_IN_TIME, timesBack);
		editor.commit();
	}
	
	public static void anadirLeadeboardUpgrades() {
		int timesBack=sp.getInt(SP_LEADEBOARD_UPGRADES, 0);
		timesBack++;
		editor.putInt(SP_LEADEBOARD_UPGRADES, timesBack);
		editor.commit();
	}
	public static void anadirLeadeboardEnemies(int cantidad) {
		int enemies=sp.getInt(SP_LEADEBOARD_ENEMIES_KILLED, 0);
		enemies+=cantidad;
		editor.putInt(SP_LEADEBOARD_ENEMIES_KILLED, enemies);
		editor.commit();
	}
	
	/**
	 * Writes only when the current maximum is at least the stored one, so a reset does not lower
	 * the saved record.
	 */
	public static void anadirLeadeboardMaximoNivel() {
		int maximo_nivel=sp.getInt(SP_LEADEBOARD_MAX_LEVEL, 0);
		if(LEVEL_MAXIMO_ALCANZADO>=maximo_nivel){
			editor.putInt(SP_LEADEBOARD_MAX_LEVEL, LEVEL_MAXIMO_ALCANZADO);
			editor.commit();
		}
	}
	public static void anadirNivelReinicio(int cantidad) {
		// Adds exactly one per call and saves the new count.
		NIVELES_POST_REINICIO++;
		editor.putInt(SP_NIVELES_POST_REINICIO, NIVELES_POST_REINICIO);
		editor.commit();
	    	
	}
	public static void anadirDinero(int cantidad) {

		//Cada nivel del talento suma un 10% extra
		if(TALENTO_MAS_DINERO>=1) cantidad+=(cantidad*TALENTO_MAS_DINERO*10)/100;

		DINERO+=cantidad;

		
		anadirLeaderBoardGold(cantidad);
		
	    editor.putInt(SP_DINERO, DINERO);
	    editor.commit();
	    	
	}
	/**
	 * Subtracts without checking the balance, so callers must check funds first.
	 */
	public static void restarDinero(int cantidad){
	    DINERO-=cantidad;

	    editor.putInt(SP_DINERO, DINERO);
	    editor.commit();      
	
	}
	public static void anadirPuntosTalento(int cantidad){
		PUNTOS_TALENTO+=cantidad;
		editor.putInt("MUCHODINEROTALENTO", PUNTOS_TALENTO);
	    editor.commit();
	}
	
	/**
	 * Reward grows with the highest level reached; level 5 gives 100 + 150 = 250.
	 */
	public static int calcularDineroAnuncio(){
		return 100+(CEngine.LEVEL_MAXIMO_ALCANZADO*30);
	}
	
	/**
	 * Returns false with no message when money is short, unlike the skill methods, which show a
	 * toast; the cost is read before nivel is raised.
	 */
	public static boolean realizarUpgrade(Upgrade upgrade, GoogleApiClient mGoogleApiClient){
		boolean realizado=false;
		if(DINERO>=upgrade.calcularCoste()){
			sonidoUpgrade();
			// The cost is deducted before any achievement reward, so anadirDinero adds to the
			// reduced balance and the put below saves the combined value.
			DINERO-=upgrade.calcularCoste();
			int dinero=lm.aumentarLogro(27, upgrade.calcularCoste(), mGoogleApiClient);
			if(dinero!=0) anadirDinero(dinero);
			// Saves the new level under SP_NIVEL plus the id; ids outside 0 to 45 are saved, but
			// no static field changes.
			upgrade.nivel++;
			editor.putInt(CEngine.SP_NIVEL+Integer.toString(upgrade.id), upgrade.nivel);

			// Mirrors the purchase in the matching static field so screens see it without
			// reloading; keep these ids in step with cargarUpgrades.
			switch (upgrade.id) {
			case 0:
				LVL_SHOP_UPGRADE_INTERFACE++;
				break;
			case 1:
				LVL_MENU_INTERFACE++;
				break;
			case 2:
				LVL_LOGROS_INTERFACE++;
				break;
			case 3:
				LVL_LOGROS++;
				break;
			case 4:
				LVL_MORE_INTERFACE++;
				break;
			case 5:
				LVL_SELECT_LVL_INTERFACE++;
				break;
			case 6:
				LVL_SELECT_LVL_POP_UP++;
				break;
			case 7:
				LVL_GAME_BACKGROUND_GRAPHICS++;
				break;
			case 8:
				LVL_ENEMY_GRAPHICS++;
				break;
			case 9:
				LVL_RECOLECTOR_GRAPHICS++;
				break;
			case 10:
				LVL_COIN_GRAPHICS++;
				break;
			case 11:
				LVL_MANA_GRAPHICS++;
				break;
			case 12:
				LVL_SKILLS_GRAPHICS++;
				break;
			case 13:
				LVL_GAME_INTERFACE++;
				break;
			case 14:
				LVL_GAME_ENDLINE++;
				break;
			case 15:
				LVL_SHOP_INTERFACE++;
				break;
			case 16:
				LVL_SHOP_LASER_GRAPHICS++;
				break;
			case 17:
				LVL_SHOP_RECOLECTOR_GRAPHICS++;
				break;
			case 18:
				LVL_SHOP_BOMB_GRAPHICS++;
				break;
			case 19:
				LVL_GAME_BOMB_GRAPHICS++;
				break;
			case 20:
				LVL_GAME_BOSS_GRAPHICS++;
				break;
			case 21:
				LVL_GAME_WARNING_MESSAGE_BOSS_GRAPCHIS++;
				break;
			case 22:
				LVL_EXPLOSION_GRAPCHIS++;
				break;
			case 23:
				LVL_SHOP_VIDA_GRAPHICS++;
				break;
			case 24:
				LVL_FINAL_GAME_POP_UP++;
				break;
			case 25:
				LVL_LOADING_SCREEN++;
				break;
			case 26:
				LVL_PAUSE_GRAPCHIS++;
				break;
			case 27:
				LVL_UNLOCK_ACHIEVEMENT_GRAPCHIS++;
				break;
			case 28:
				LVL_EXIT_POP_UP_GRAPCHIS++;
				break;
			case 29:
				LVL_BOMB_EXPLOSION_SOUND++;
				break;
			case 30:
				LVL_BOMB_THROWING_SOUND++;
				break;
			case 31:
				LVL_WIN_SOUND++;
				break;
			case 32:
				LVL_LOSE_SOUND++;
				break;
			case 33:
				LVL_COIN_PICK_SOUND++;
				break;
			case 34:
				LVL_UPGRADE_SOUND++;
				break;
			case 35:
				LVL_BOSS_ALERT_SOUND++;
				break;
			case 36:
				LVL_LASER_SOUND++;
				break;
			case 37:
				LVL_MUSIC++;
				break;
			case 38:
				LVL_ENEMY_DEAD++;
				break;
			case 39:
				LVL_AMMO_GRAPCHIS++;
				break;
			case 40:
				LVL_PHONE_GRAPCHIS++;
				break;
			case 41:
				LVL_OPTIONS_GRAPCHIS++;
				break;
			case 42:
				LVL_SHOP_UPGRADE_GRAPHICS++;
				break;
			case 43:
				LVL_SHOP_TALENT_GRAPHICS++;
				break;
			case 44:
				LVL_TALENTS_GRAPCHIS++;
				break;
			case 45:
				LVL_LEADERBOARD_INTERFACE++;
				break;

			default:
				break;
			}
			editor.putInt(CEngine.SP_DINERO, DINERO);
			editor.commit();
			
			realizado=true;

		}
		return realizado;
	}
	
	/**
	 * Allows a purchase while the next level fits: nivel 4 with maxLvl 5 passes, nivel 5 is
	 * refused with a toast; it spends talent points and raises no achievement.
	 */
	public static boolean realizarSkillUpgradePoints(Skill skill){
		boolean realizado=false;
		if(skill.nivel+1<=skill.maxLvl){
			if(PUNTOS_TALENTO>=skill.calcularCoste()){
				sonidoUpgrade();
				PUNTOS_TALENTO-=skill.calcularCoste();
				skill.nivel++;
				// The level key is SP_NIVEL_SKILL followed by tipo and id, the same scheme
				// resetearJuego writes.
				editor.putInt(CEngine.SP_NIVEL_SKILL+Integer.toString(skill.tipo)+Integer.toString(skill.id), skill.nivel);
			    editor.putInt("MUCHODINEROTALENTO", PUNTOS_TALENTO);
				editor.commit();
				realizado=true;
			}
			else{
				Toast.makeText(ctx, R.string.noMoneyUpgradeShop, Toast.LENGTH_SHORT).show();
			}
		}
		else {
			Toast.makeText(ctx, R.string.skill_maximo_nivel, Toast.LENGTH_SHORT).show();
		}
		return realizado;
	}

	/**
	 * Same level cap and key scheme as the points version, but it spends money and raises
	 * achievement 27 with the cost, as realizarUpgrade does.
	 */
	public static boolean realizarSkillUpgrade(Skill skill, GoogleApiClient mGoogleApiClient){
		boolean realizado=false;
		if(skill.nivel+1<=skill.maxLvl){
			if(DINERO>=skill.calcularCoste()){
				sonidoUpgrade();
				DINERO-=skill.calcularCoste();
				int dinero=lm.aumentarLogro(27, skill.calcularCoste(), mGoogleApiClient);
				if(dinero!=0)anadirDinero(dinero);
				
				skill.nivel++;
				editor.putInt(CEngine.SP_NIVEL_SKILL+Integer.toString(skill.tipo)+Integer.toString(skill.id), skill.nivel);
			    editor.putInt(CEngine.SP_DINERO, DINERO);
				editor.commit();
				realizado=true;
			}
			else{
				Toast.makeText(ctx, R.string.noMoneyUpgradeShop, Toast.LENGTH_SHORT).show();
			}
		}
		else {
			Toast.makeText(ctx, R.string.skill_maximo_nivel, Toast.LENGTH_SHORT).show();
		}
		return realizado;
	}

	/**
	 * Maps an upgrade id to its category icon; any id without a case, negative or above 45, gets
	 * the shop graphics icon.
	 */
	public static int devolverImagen(int posicion) {
		int idImagen=0;
		switch (posicion) {
		case 0:
			idImagen=R.drawable.imagen_menu_interface;
			break;
		case 1:
			idImagen=R.drawable.imagen_menu_interface;
			break;
		case 2:
			idImagen=R.drawable.imagen_menu_logros;
			break;
		case 3:
			idImagen=R.drawable.imagen_logros;
			break;
		case 4:
			idImagen=R.drawable.imagen_menu_interface;
			break;
		case 5:
			idImagen=R.drawable.imagen_menu_interface;
			break;
		case 6:
			idImagen=R.drawable.imagen_menu_interface;
			break;
		case 7:
			idImagen=R.drawable.imagen_grapchics;
			break;
		case 8:
			idImagen=R.drawable.imagen_grapchics;
			break;
		case 9:
			idImagen=R.drawable.imagen_grapchics;
			break;
		case 10:
			idImagen=R.drawable.imagen_grapchics;
			break;
		case 11:
			idImagen=R.drawable.imagen_grapchics;
			break;
		case 12:
			idImagen=R.drawable.imagen_grapchics;
			break;
		case 13:
			idImagen=R.drawable.imagen_menu_interface;
			break;
		case 14:
			idImagen=R.drawable.imagen_grapchics;
			break;
		case 15:
			idImagen=R.drawable.imagen_menu_interface;
			break;
		case 16:
			idImagen=R.drawable.imagen_shop_grapchics;
			break;
		case 17:
			idImagen=R.drawable.imagen_shop_grapchics;
			break;
		case 18:
			idImagen=R.drawable.imagen_shop_grapchics;
			break;
		case 19:
			idImagen=R.drawable.imagen_grapchics;
			break;
		case 20:
			idImagen=R.drawable.imagen_grapchics;
			break;
		case 21:
			idImagen=R.drawable.imagen_grapchics;
			break;
		case 22:
			idImagen=R.drawable.imagen_grapchics;
			break;
		case 23:
			idImagen=R.drawable.imagen_shop_grapchics;
			break;
		case 24:
			idImagen=R.drawable.imagen_menu_interface;
			break;
		case 25:
			idImagen=R.drawable.imagen_menu_interface;
			break;
		case 26:
			idImagen=R.drawable.imagen_menu_interface;
			break;
		case 27:
			idImagen=R.drawable.imagen_menu_interface;
			break;
		case 28:
			idImagen=R.drawable.imagen_menu_interface;
			break;
		case 29:
			idImagen=R.drawable.imagen_sound;
			break;
		case 30:
			idImagen=R.drawable.imagen_sound;
			break;
		case 31:
			idImagen=R.drawable.imagen_sound;
			break;
		case 32:
			idImagen=R.drawable.imagen_sound;
			break;
		case 33:
			idImagen=R.drawable.imagen_sound;
			break;
		case 34:
			idImagen=R.drawable.imagen_sound;
			break;
		case 35:
			idImagen=R.drawable.imagen_sound;
			break;
		case 36:
			idImagen=R.drawable.imagen_sound;
			break;
		case 37:
			idImagen=R.drawable.imagen_music;
			break;
		case 38:
			idImagen=R.drawable.imagen_sound;
			break;
		case 39:
			idImagen=R.drawable.imagen_grapchics;
			break;
		case 40:
			idImagen=R.drawable.imagen_menu_interface;
			break;
		case 41:
			idImagen=R.drawable.imagen_menu_interface;
			break;
		case 42:
			idImagen=R.drawable.imagen_shop_grapchics;
			break;
		case 43:
			idImagen=R.drawable.imagen_shop_grapchics;
			break;
		case 44:
			idImagen=R.drawable.imagen_menu_interface;
			break;
		case 45:
			idImagen=R.drawable.imagen_menu_interface;
			break;
		default:
			idImagen=R.drawable.imagen_shop_grapchics;
			break;
		}
		return idImagen;
	}

}
