/*
 * Runs a tutorial round of the game as a GLSurfaceView renderer. Each frame sleeps to keep the
 * pace set by REngine.GAME_THREAD_FPS_SLEEP and draws everything through DibujadorTutorial. Unless
 * paused, it then advances cubes, enemies, bosses, collectors, magic and explosions, and checks
 * tutorial step progress. Touches reach onTouch, which either drops a cube or moves the magic;
 * cube explosions and magic hits go through matarEnemigo, which drops a coin, updates kill and
 * LOGROS counters and checks for victory. Tutorial steps advance through siguientePaso, which
 * resets the per-step frame counter and reports to the OnLoadeListener. Pause state, elapsed time
 * and every LOGROS counter are static, so all instances share them.
 */
package com.fenredex.tutorial;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.util.Log;

import com.valtavel.cubegame.ResumenFinalGameActivity;
import com.valtavel.cubegame.TutorialActivity;
import com.valtavel.motor.CEngine;
import com.valtavel.util.Cronometro;
import com.fenredex.REngine;
import com.fenredex.game.clases.Asteroide;
import com.fenredex.game.clases.Boss.Boss1;
import com.fenredex.game.clases.Boss.Boss2;
import com.fenredex.game.clases.Boss.Boss3;
import com.fenredex.game.clases.Cubo;
import com.fenredex.game.clases.Enemigos.Enemigo1;
import com.fenredex.game.clases.EstrellaFugaz;
import com.fenredex.game.clases.Explosion;
import com.fenredex.game.clases.Magia;
import com.fenredex.game.clases.Mana;
import com.fenredex.game.clases.Mina;
import com.fenredex.game.clases.Moneda;
import com.fenredex.game.clases.WarningMessage;
import com.fenredex.game.clases.superclases.Boss;
import com.fenredex.game.clases.superclases.Enemigo;
import com.fenredex.game.clases.superclases.EnemigoGeneral;
import com.fenredex.game.comunes.CoordinateHelper;
import com.fenredex.game.gestores.GameLevelManager;
import com.fenredex.game.gestores.GestorOro;
import com.fenredex.tutorial.clases.GestorMagiaTutorial;
import com.fenredex.tutorial.clases.MovimientoMagiaTutorial;
import com.fenredex.tutorial.clases.RecogedorTutorial;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class TutorialRenderer implements GLSurfaceView.Renderer {

	/**
	 * Wall-clock milliseconds at which the round's clock started; both onSurfaceCreated and
	 * inicializarVariablesAValoresIniciales reset it, and onDrawFrame measures elapsed time from
	 * it.
	 */
	public static double tiempoInicial = 0;
	/**
	 * Sum of paused milliseconds, taken off the elapsed time in onDrawFrame; only
	 * inicializarVariablesAValoresIniciales sets it back to 0.
	 */
	public static double tiempoPausado = 0;
	/**
	 * While true, onDrawFrame still draws but runs no game logic or tutorial checks, and
	 * onSurfaceCreated keeps the existing round instead of rebuilding it.
	 */
	public static boolean PAUSADO = false;
	/**
	 * Frame timing: loopRunTime is how long the last frame's drawing and logic took, and
	 * onDrawFrame shortens the next sleep by that much.
	 */
	private long loopStart = 0;
	private long loopEnd = 0;
	private long loopRunTime = 0;
	/**
	 * Moment of the last pausar call; desPausar subtracts it from the current time.
	 */
	private static double marcaTiempoaRestar;
	// Used to hold a reference to our Context
	private final Context mActivityContext;

	/**
	 * The listeners are called from the rendering thread. Only the OnLoadeListener is called
	 * without a null check, so it must be set before the surface is created.
	 */
	private OnLoadeListener listener;
	private OnStartActivityListener startActivityListener;
	private OnCloseLoadingScreenListener onCloseLoadingScreenListenerListener;
	private OnUpdateLifesTVListener onUpdateLifesTVListener;

	/**
	 * Only the one-shot tutorial flags are reset here; the game objects are built later by
	 * contructorComun when the surface is created.
	 */
	public TutorialRenderer(final Context activityContext) {
		mActivityContext = activityContext;

		enemigoMuertoSimpleTutorial = false;
		primerPaso3BombasLanzadas = false;
		irAPorDinero = false;
		pasoManaRealizado = false;
	}

	/**
	 * Receives -9999 once loading ends, the current step number in tutorial 1, and the fixed
	 * values 0, 2 and 3 when the first three-cube, first-kill and first-coin events happen.
	 */
	public interface OnLoadeListener {
		public void onLoaded(int progression);
	}

	public interface OnStartActivityListener {
		public void onStartActivity();
	}

	public interface OnUpdateLifesTVListener {
		public void OnUpdateLifesTVListener();
	}

	public interface OnCloseLoadingScreenListener {
		public void OnCloseLoadingScreen();
	}

	public void setOnLoadedkListener(OnLoadeListener listener) {
		this.listener = listener;
	}

	public void setOnStartActivityListener(OnStartActivityListener listener) {
		this.startActivityListener = listener;
	}

	public void setOnCloseLoadingScreenListener(
			OnCloseLoadingScreenListener listener) {
		this.onCloseLoadingScreenListenerListener = listener;
	}

	public void setOnUpdateLifesTVListener(OnUpdateLifesTVListener listener) {
		this.onUpdateLifesTVListener = listener;
	}

	/**
	 * Raises the nine CEngine graphics levels shown to 11; simpleTutorialQuitandoGraficos later
	 * drops some of them to 1, one group per call.
	 */
	public void maximizarNiveles() {
		CEngine.LVL_GAME_BACKGROUND_GRAPHICS = 11;
		CEngine.LVL_ENEMY_GRAPHICS = 11;
		CEngine.LVL_RECOLECTOR_GRAPHICS = 11;
		CEngine.LVL_AMMO_GRAPCHIS = 11;
		CEngine.LVL_GAME_ENDLINE = 11;
		CEngine.LVL_EXPLOSION_GRAPCHIS = 11;
		CEngine.LVL_GAME_BOMB_GRAPHICS = 11;
		CEngine.LVL_SKILLS_GRAPHICS = 11;
		CEngine.LVL_COIN_GRAPHICS = 11;

	}

	public void minimizarNiveles() {

	}

	@Override
	public void onSurfaceCreated(GL10 glUnused, EGLConfig config) {

		// While cargado is false, onTouch ignores every touch, so no cube can be dropped into a
		// round that is still being built.
		cargado = false;
		// Set the background clear color to black.
		GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);

		// Enable depth testing
		GLES20.glEnable(GLES20.GL_DEPTH_TEST);

		// A first start (not paused) rebuilds the round and reads the saved step from
		// SharedPreferences under "PasoTutorialActual" plus the tutorial number, defaulting to 0;
		// in DEBUG the step is always forced to 0.
		if (!PAUSADO) {
			maximizarNiveles();
			contadorPasoActualTutorial = 0;
			contructorComun();

			pasoActualTutorial = CEngine.sp.getInt(
					"PasoTutorialActual" + TutorialActivity.TUTORIAL_SELLECIONADO, 0);
			if (CEngine.DEBUG) {
				pasoActualTutorial = 0;
			}

		}
		tiempoInicial = System.currentTimeMillis();

		// The loading screen is closed before the listener is notified, so the step shown after
		// loading is not hidden behind it.
		if (onCloseLoadingScreenListenerListener != null) {
			onCloseLoadingScreenListenerListener.OnCloseLoadingScreen();
		}

		cargado = true;
		// Tutorial 1 also receives the restored step so its step UI can start there; the other
		// tutorial only gets the -9999 signal.
		if (TutorialActivity.TUTORIAL_SELLECIONADO == 1) {
			listener.onLoaded(-9999);
			listener.onLoaded(pasoActualTutorial);
		} else {
			listener.onLoaded(-9999);
		}

	}

	@Override
	public void onSurfaceChanged(GL10 glUnused, int width, int height) {

		// dibujadorTutorial is null until contructorComun has run, so a size change that arrives
		// earlier is skipped.
		if (dibujadorTutorial != null) {
			dibujadorTutorial.onSurfaceChanged(width, height);
		}
	}

	public void aumentarPaso() {
		pasoActualTutorial++;
	}

	/**
	 * 800 is above the 525 threshold in comprobarTutorial2, so on the next frame a timed step
	 * (below 2, or 4 and above) advances at once instead of waiting out its frames.
	 */
	public void avanzarAlSiguientePaso() {
		contadorPasoActualTutorial = 800;
	}

	/**
	 * Advances one step and restarts the step's frame counter from 0, so the next timed step again
	 * needs 526 counted frames; only tutorial 1 reports the new step to the listener.
	 */
	public void siguientePaso() {
		aumentarPaso();
		if (TutorialActivity.TUTORIAL_SELLECIONADO == 1) {
			listener.onLoaded(pasoActualTutorial);
		}
		contadorPasoActualTutorial = 0;
	}

	public void comprobarTutorial() {
		// Tutorial 0 goes to comprobarTutorial1; every other value goes to comprobarTutorial2.
		if (TutorialActivity.TUTORIAL_SELLECIONADO == 0) {
			comprobarTutorial1();
		} else {
			comprobarTutorial2();
		}
	}

	public void comprobarTutorial2() {

		// Steps 0 and 1 advance once the counter passes 525, which takes 526 frames from a reset.
		// The mana branch fires only once, on the first frame the first condition fails and
		// gm.MANA is 30 or less, whatever the step. From step 4 on, steps are timed again. The
		// counter only grows on frames where no step advances.
		if (contadorPasoActualTutorial > 525 && pasoActualTutorial < 2) {
			siguientePaso();
		} else if (!pasoManaRealizado && gm.MANA <= 30) {
			pasoManaRealizado = true;
			siguientePaso();
		} else if (pasoActualTutorial >= 4 && contadorPasoActualTutorial > 525) {
			siguientePaso();
		} else {
			contadorPasoActualTutorial++;
		}

	}

	/**
	 * Index of the next stage to apply in simpleTutorialQuitandoGraficos; calls after the fourth
	 * match no case and only increase it.
	 */
	int pasoQuitarGraficos = 0;
	public void simpleTutorialQuitandoGraficos() {
		switch (pasoQuitarGraficos) {
		case 0:
			CEngine.LVL_GAME_ENDLINE = 1;
			break;
		case 1:
			CEngine.LVL_RECOLECTOR_GRAPHICS = 1;
			CEngine.LVL_AMMO_GRAPCHIS = 1;
			break;
		case 2:
			CEngine.LVL_GAME_BACKGROUND_GRAPHICS = 1;
			break;
		case 3:
			minimizarNiveles();
			break;
		}
		pasoQuitarGraficos++;
	}

	public void comprobarTutorial1() {

	}

	@Override
	public void onDrawFrame(GL10 glUnused) {

		// First reading of the start time, used for the elapsed-time interval below; it is read
		// again after the sleep.
		loopStart = System.currentTimeMillis();

		// Elapsed seconds are taken before the sleep. With 2500 ms since tiempoInicial and
		// tiempoPausado at 0, interval is 2.5; paused time is taken off.
		double interval = (loopStart - tiempoInicial - tiempoPausado) / 1000;

		// Sleeps for the rest of the frame budget: with a 16 ms budget and 6 ms of work last frame
		// it sleeps 10 ms; if the work took 16 ms or more it does not sleep. An interrupt only
		// cuts the sleep short.
		try {
			/* Adjust the threads sleep time based on the last loop run time */
			if (loopRunTime < REngine.GAME_THREAD_FPS_SLEEP) {
				Thread.sleep(REngine.GAME_THREAD_FPS_SLEEP - loopRunTime);
			}
		} catch (InterruptedException e) {
		}
		// Taken again after the sleep so that loopRunTime measures only the drawing and logic, not
		// the time spent sleeping.
		loopStart = System.currentTimeMillis();

		GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
		// Drawing comes before the update, so each frame shows the state left by the previous
		// frame's logic; a paused game keeps being drawn.
		dibujarTODO();
		if (PAUSADO == false) {
			comprobarTODO(interval);
			comprobarTutorial();
		}

		loopEnd = System.currentTimeMillis();
		loopRunTime = loopEnd - loopStart;

	}

	public static int pruebaLargura = 21;

	/**
	 * Calling pausar again before desPausar moves the mark forward, so only the time since the
	 * last call is later counted as paused.
	 */
	public static void pausar() {
		PAUSADO = true;
		marcaTiempoaRestar = System.currentTimeMillis();
	}

	/**
	 * tiempoPausado adds up the pauses. A pause at 10000 ms and a resume at 13000 ms add 3000.
	 */
	public static void desPausar() {
		PAUSADO = false;
		tiempoPausado += System.currentTimeMillis() - marcaTiempoaRestar;
	}

	public void contructorComun() {
		// Order matters: gm and glm must exist before cargarNivel uses them, and cargarNivel must
		// fill bosses and enemigo before they are passed to the DibujadorTutorial constructor.
		crono = new Cronometro();

		coordinate = new CoordinateHelper();

		fugaz = new EstrellaFugaz();
		glm = new GameLevelManager(mActivityContext, true);
		mmt = new MovimientoMagiaTutorial();

		gm = new GestorMagiaTutorial();

		go = new GestorOro();
		wm = new WarningMessage();

		inicializarExplosiones();

		cargarNivel();

		dibujadorTutorial = new DibujadorTutorial(mActivityContext, gm, bosses,
				enemigo);

		asteroide = new Asteroide();

	}

	public void cargarNivel() {

		// Level values from REngine are loaded first so that the enemy layout, bosses and pool
		// sizes built next follow the current level.
		REngine.cargarValoresEnFuncionDelNivel();
		this.glm.organizarEnemigosEnFuncionDelNivel();
		gm.reiniciarMana();
		inicializarBosses();
		inicializarEnemigos();

		// Every slot of enemigo is dereferenced here, while bosses can hold a null slot when the
		// level has no boss.
		for (Enemigo enemigos : enemigo) {
			enemigos.reiniciar();
		}
		for (Boss enemigos : bosses) {
			if (enemigos != null) {
				enemigos.reiniciar();
			}
		}

		// Counters and the round clock are reset after the enemies, so the new round's time starts
		// from the end of loading.
		inicializarVariablesAValoresIniciales();

		inicializarCubos();

		inicializarRecogedores();

		inicializarMonedas();

		inicializarMana();

		inicializarMinas();

		reiniciarLogros();

		// Tells the UI to refresh the lives display after the reset.
		if (onUpdateLifesTVListener != null) {
			onUpdateLifesTVListener.OnUpdateLifesTVListener();
		}

	}

	/**
	 * Se comprueba si hay que sacar algun boss en este nivel. Salen cada 15
	 * niveles y, a partir del 45, cada 5 niveles.
	 **/

	private void comprobarSiHayBoss() {
		// hayBoss is only ever set to true here and never cleared. Level 45 matches 45 % 15 == 0;
		// level 50 matches the second test (50 > 45 and 50 % 5 == 0); level 40 matches neither.
		if ((REngine.NIVEL_ESCENARIO) % 15 == 0) {
			hayBoss = true;
		}
		if ((REngine.NIVEL_ESCENARIO) > 45
				&& (REngine.NIVEL_ESCENARIO) % 5 == 0) {
			hayBoss = true;
		}
	}

	/**
	 * Static, so the counts are shared by all instances and survive a new renderer;
	 * reiniciarLogros zeroes them at each level load except the two LOGROS_CONSEGUIDO counters,
	 * which keep counting.
	 */
	public static int LOGROS_ENEMIGOS_MUERTOS = 0,
			LOGROS_BOMBAS_LANZADAS = 0, LOGROS_ENEMIGOS_TIPO_1 = 0,
			LOGROS_ENEMIGOS_TIPO_2 = 0, LOGROS_ENEMIGOS_TIPO_3 = 0,
			LOGROS_ENEMIGOS_TIPO_4 = 0, LOGROS_ENEMIGOS_TIPO_5 = 0,
			LOGROS_ENEMIGOS_TIPO_6 = 0, LOGROS_ENEMIGOS_TIPO_7 = 0,
			LOGROS_BOSS_1 = 0, LOGROS_BOSS_2 = 0, LOGROS_BOSS_3 = 0,
			LOGROS_BOSSES_TOTALES = 0, LOGROS_GANANCIA_ORO = 0,
			LOGROS_GANANCIA_MANA = 0, LOGROS_ENEMIGOS_ELECTRIFICADOS = 0,
			LOGROS_ENEMIGOS_QUEMADOS = 0, LOGROS_ENEMIGOS_CONGELADOS = 0,
			LOGROS_ENEMIGOS_EMPUJADOS = 0, LOGROS_ENEMIGOS_MAGIA_TOTALES = 0,
			LOGROS_TERMINAR_JUEGO_UNA_VIDA = 0,
			LOGROS_GOLPEAR_7_ENEMGOS_ALAVEZ = 0,
			LOGROS_GOLPEAR_5_ENEMGOS_ALAVEZ = 0,
			LOGROS_GOLPEAR_11_ENEMGOS_ALAVEZ_MAGIA = 0,
			LOGROS_ENEMGOS_LANMZADOS_SEGUNDO_BOSS_MUERTOS = 0,
			LOGROS_GOLPEOS_CONSECUTIVOS_SIN_FALLAR_30 = 0,
			LOGROS_GOLPEOS_CONSECUTIVOS_SIN_FALLAR_60 = 0,
			LOGROS_CONSEGUIDO_GOLPEOS_CONSECUTIVOS_SIN_FALLAR_30 = 0,
			LOGROS_CONSEGUIDO_GOLPEOS_CONSECUTIVOS_SIN_FALLAR_60 = 0;

	public void reiniciarLogros() {
		LOGROS_ENEMIGOS_MUERTOS = 0;
		LOGROS_BOMBAS_LANZADAS = 0;
		LOGROS_ENEMIGOS_TIPO_1 = 0;
		LOGROS_ENEMIGOS_TIPO_2 = 0;
		LOGROS_ENEMIGOS_TIPO_3 = 0;
		LOGROS_ENEMIGOS_TIPO_4 = 0;
		LOGROS_ENEMIGOS_TIPO_5 = 0;
		LOGROS_ENEMIGOS_TIPO_6 = 0;
		LOGROS_ENEMIGOS_TIPO_7 = 0;
		LOGROS_BOSS_1 = 0;
		LOGROS_BOSS_2 = 0;
		LOGROS_BOSS_3 = 0;
		LOGROS_BOSSES_TOTALES = 0;
		LOGROS_GANANCIA_ORO = 0;
		LOGROS_GANANCIA_MANA = 0;
		LOGROS_ENEMIGOS_ELECTRIFICADOS = 0;
		LOGROS_ENEMIGOS_QUEMADOS = 0;
		LOGROS_ENEMIGOS_CONGELADOS = 0;
		LOGROS_ENEMIGOS_EMPUJADOS = 0;
		LOGROS_ENEMIGOS_MAGIA_TOTALES = 0;
		LOGROS_TERMINAR_JUEGO_UNA_VIDA = 0;
		LOGROS_GOLPEAR_5_ENEMGOS_ALAVEZ = 0;
		LOGROS_GOLPEAR_7_ENEMGOS_ALAVEZ = 0;
		LOGROS_GOLPEAR_11_ENEMGOS_ALAVEZ_MAGIA = 0;
		LOGROS_ENEMGOS_LANMZADOS_SEGUNDO_BOSS_MUERTOS = 0;
		LOGROS_GOLPEOS_CONSECUTIVOS_SIN_FALLAR_30 = 0;
		LOGROS_GOLPEOS_CONSECUTIVOS_SIN_FALLAR_60 = 0;

	}

	private void inicializarVariablesAValoresIniciales() {
		// Ring indices for cubes, coins and mana go back to slot 0 and the clock restarts, with no
		// paused time carried over.
		siguienteCuboALanzar = 0;
		contadorEnemigosMuertos = 0;
		goldCollected = 0;
		bombsLaunched = 0;
		contadorEnemigosHanPasadoLaLinea = 0;
		contadorEnemigosARestarPuesNoPuedeGanar = 0;
		juegoTerminado = false;
		noAbrirMasPopUpFinal = false;
		siguienteCuboALanzar = 0;
		siguienteMonedaACoger = 0;
		siguienteManaACoger = 0;
		contadorLanzarSiguienteEnemigo = 0;
		tiempoPausado = 0;
		contadorFinalJuego = 0;
		tiempoInicial = System.currentTimeMillis();
	}

	private void inicializarMinas() {
		// The arrays are created anew on every load, so each slot is empty and always receives a
		// new object.
		minas = new Mina[REngine.TOTAL_MINAS];
		for (int a = 0; a < REngine.TOTAL_MINAS; a++) {
			if (minas[a] == null) {
				minas[a] = new Mina();
			}
		}
	}

	private void inicializarMana() {
		manas = new Mana[REngine.TOTAL_MANA];
		for (int a = 0; a < REngine.TOTAL_MANA; a++) {
			if (manas[a] == null) {
				manas[a] = new Mana();
			}

		}
	}

	private void inicializarMonedas() {
		monedas = new Moneda[REngine.TOTAL_MONEDAS];
		for (int a = 0; a < REngine.TOTAL_MONEDAS; a++) {
			if (monedas[a] == null) {
				monedas[a] = new Moneda();
			}

		}
	}

	private void inicializarExplosiones() {
		// A fixed pool of six explosions; activarExplosion chooses which slot to reuse.
		explosiones = new Explosion[6];
		for (int a = 0; a < 6; a++) {
			if (explosiones[a] == null) {
				explosiones[a] = new Explosion();
			}

		}
	}

	/**
	 * Collectors with an index below the gold count get 1 as the third constructor argument and
	 * the rest get 0; with 2 gold and 1 mana collectors, indices 0 and 1 get 1 and index 2 gets 0.
	 */
	private void inicializarRecogedores() {
		int total = REngine.LVL_RECOLECTOR_CANTIDAD_RECOLECTORES_ORO
				+ REngine.LVL_RECOLECTOR_CANTIDAD_RECOLECTORES_MANA;
		recogedores = new RecogedorTutorial[total];
		for (int a = 0; a < total; a++) {
			if (recogedores[a] == null) {
				if (a >= REngine.LVL_RECOLECTOR_CANTIDAD_RECOLECTORES_ORO) {

					recogedores[a] = new RecogedorTutorial(a, 0, 0);

				} else {

					recogedores[a] = new RecogedorTutorial(a, 0, 1);
				}
			}

		}
	}

	private void inicializarCubos() {
		// A ring of 20 cubes; lanzarCubo reuses the oldest once all 20 have been dropped.
		cubos = new Cubo[20];
		for (int a = 0; a < cubos.length; a++) {
			if (cubos[a] == null) {
				cubos[a] = new Cubo();
			}
		}
	}

	private void inicializarBosses() {
		// Always exactly one boss slot; it stays null unless a boss level matches one of the
		// branches below.
		bosses = new Boss[1];
		comprobarSiHayBoss();
		if (hayBoss) {
			if (REngine.NIVEL_ESCENARIO == 15) {
				bosses[0] = new Boss1();
			} else if (REngine.NIVEL_ESCENARIO == 30) {
				bosses[0] = new Boss2();
			} else if (REngine.NIVEL_ESCENARIO == 45) {
				bosses[0] = new Boss3();
			} else if (REngine.NIVEL_ESCENARIO > 45
					&& REngine.NIVEL_ESCENARIO % 5 == 0) {
				// nextInt(3) returns 0, 1 or 2, so past level 45 each boss level gets one of the
				// three boss types at random, for example at level 60.
				int numero = glm.random.nextInt(3);
				switch (numero) {
				case 0:
					bosses[0] = new Boss1();
					break;
				case 1:
					bosses[0] = new Boss2();
					break;
				case 2:
					bosses[0] = new Boss3();
					break;
				}
			}
		}
	}

	private void inicializarEnemigos() {
		// The enemy set for the round comes entirely from GameLevelManager, following its level
		// organisation.
		enemigo = glm.inicializarEnemigos();
	}

	Enemigo[] enemigo;

	public boolean hayBoss = false;
	Boss[] bosses;
	Moneda[] monedas;
	Mana[] manas;
	RecogedorTutorial[] recogedores;
	/**
	 * Ring index of the next cube to drop, wrapping at cubos.length.
	 */
	public int siguienteCuboALanzar = 0;
	public int siguienteMonedaACoger = 0;
	public int siguienteManaACoger = 0;
	/**
	 * Kills that count for statistics; comprobacionVictoria compares it with the enemy count.
	 */
	public int contadorEnemigosMuertos = 0;
	public int contadorLanzarSiguienteEnemigo = 0;

	boolean juegoTerminado = false;
	public int goldCollected = 0;
	public int bombsLaunched = 0;
	Cubo[] cubos;
	Explosion[] explosiones;
	DibujadorTutorial dibujadorTutorial;
	GestorMagiaTutorial gm;
	MovimientoMagiaTutorial mmt;
	CoordinateHelper coordinate;
	EstrellaFugaz fugaz;
	Mina[] minas;
	public boolean cargado = false;
	public int pasoActualTutorial = 0;
	/**
	 * Frames spent in the current tutorial step; comprobarTutorial2 compares it with its 525
	 * threshold.
	 */
	int contadorPasoActualTutorial = 0;
	private boolean pasoManaRealizado = false;
	Cronometro crono;

	GestorOro go;

	GameLevelManager glm;

	WarningMessage wm;

	Asteroide asteroide;

	private void comprobarTODO(double interval) {
		// Cubes are processed first so that a cube exploding this frame resolves its hits before
		// the enemies move.
		comprobarCubos();
		comprobarEnemigos(interval);
		comprobarBosses(interval);
		comprobarRecogedores();
		comprobarMagia();
		comprobarMina();
		comprobarExplosiones();
		comprobarEscudos();
		comprobarRecuperacionAmmo();
		mmt.realizarMovimiento(pasoActualTutorial, gm);

		// The boss is launched once, when the warning message's movement reports true, at the
		// number of seconds since tiempoInicial, without taking paused time off.
		if (wm.hacerMovmiento() && hayBoss && bosses[0].lanzado == false) {
			bosses[0].lanzar((loopStart - tiempoInicial) / 1000);
		}

		fugaz.mover();
		asteroide.mover();
		comprobarFinalJuego();
	}

	private int contadorRecuperacionAmmo = 0;

	private void comprobarRecuperacionAmmo() {

		// Adds one ammo every CUBO_RECHARGE_AMMO + 1 calls up to CUBO_MAX_AMMO; with a value of
		// 60, the 61st call adds one.
		contadorRecuperacionAmmo++;
		if (contadorRecuperacionAmmo > REngine.CUBO_RECHARGE_AMMO) {
			contadorRecuperacionAmmo = 0;
			if (REngine.AMMO < REngine.CUBO_MAX_AMMO) {
				REngine.AMMO++;
			}
		}
	}

	private boolean noAbrirMasPopUpFinal = false;
	private int contadorFinalJuego = 0;

	/**
	 * After the round ends it waits 301 unpaused frames, then copies the results into
	 * ResumenFinalGameActivity and asks for the summary screen; noAbrirMasPopUpFinal makes this
	 * happen only once.
	 */
	private void comprobarFinalJuego() {
		if (juegoTerminado) {
			contadorFinalJuego++;
			if (contadorFinalJuego > 300 && noAbrirMasPopUpFinal == false) {
				LOGROS_GANANCIA_ORO = goldCollected;
				ResumenFinalGameActivity.lifeLefts = REngine.VIDAS;
				ResumenFinalGameActivity.goldCcllected = goldCollected;
				ResumenFinalGameActivity.bombsLaunched = bombsLaunched;
				ResumenFinalGameActivity.enemiesKilled = contadorEnemigosMuertos;

				if (startActivityListener != null) {
					startActivityListener.onStartActivity();
				}
				if (REngine.VIDAS == 1) {
					LOGROS_TERMINAR_JUEGO_UNA_VIDA++;
				}
				noAbrirMasPopUpFinal = true;

			}
		}
	}

	/**
	 * Starting at -1 makes the first shield point take RECARGA_ESCUDO + 1 frames; after each reset
	 * to 0 the next takes RECARGA_ESCUDO frames. With 100, shields come on the 101st call and then
	 * every 100th.
	 */
	private int contadorEscudo = -1;

	private void comprobarEscudos() {
		// Shield regeneration only runs when LVL_VIDAS_RECUPERACION_ESCUDO is above 1, and the
		// lives display is refreshed only when a point is actually added.
		if (REngine.LVL_VIDAS_RECUPERACION_ESCUDO > 1) {
			contadorEscudo++;
			if (contadorEscudo >= REngine.RECARGA_ESCUDO) {
				contadorEscudo = 0;
				if (REngine.ESCUDO < REngine.MAXIMO_ESCUDO) {
					REngine.ESCUDO++;
					if (onUpdateLifesTVListener != null) {
						onUpdateLifesTVListener.OnUpdateLifesTVListener();
					}
				}
			}
		}
	}

	/**
	 * One-shot flag so that only the first coin collected advances the tutorial and reports 3.
	 */
	private boolean dineroRecogido = false;

	public void mandarRecolectorAPorDinero() {
		// Nothing in this class sets the flag back, so once set, collectors keep collecting for
		// the rest of the round.
		irAPorDinero = true;
	}

	private boolean irAPorDinero = false;

	/**
	 * Every displayed collector moves and rotates each frame; pickups only run once irAPorDinero
	 * is set and the collector is unlocked.
	 */
	private void comprobarRecogedores() {
		for (RecogedorTutorial recogedor : recogedores) {
			if (recogedor.displayed) {
				recogedor.calcularPosX();
				recogedor.calcularPosZ();
				recogedor.aumentarAngulo();
				recogedor.comprobacionSkills(gm, go);
				if (recogedor.locked == false && irAPorDinero == true) {
					switch (recogedor.tipo) {

					case 0:
						// Arriving at its assigned coin collects it, adds the gold to both
						// GestorOro and goldCollected, and, the first time, advances the tutorial
						// step.
						if (recogedor.pasoActual == RecogedorTutorial.IR_RECOGER_MONEDA) {
							recogedor.pasoActual++;
							CEngine.sonidoMoneda();
							monedas[recogedor.dropAsignado].cogerMoneda();

							go.aumentarOro(REngine.RECOLECTOR_GANANCIA_DE_ORO_POR_MONEDA);

							goldCollected += REngine.RECOLECTOR_GANANCIA_DE_ORO_POR_MONEDA;

							if (dineroRecogido == false) {
								siguientePaso();
								dineroRecogido = true;
								listener.onLoaded(3);
							}

						}

						// The collector then targets the first displayed coin that is still
						// unlocked; locking the coin stops a second collector from taking the same
						// one, and the break limits the search to one coin.
						for (int a = 0; a < REngine.TOTAL_MONEDAS; a++) {

							if (monedas[a].isLocked == false
									&& monedas[a].displayed) {

								monedas[a].lockear();
								recogedor.lockear(monedas[a].posX,
										monedas[a].posZ, a);
								break;
							}
						}
						break;

					case 1:
						// Same cycle for mana: the assigned drop is collected and gm.darMana is
						// called, then the first free displayed mana is locked as the next target.
						if (recogedor.pasoActual == RecogedorTutorial.IR_RECOGER_MONEDA) {
							recogedor.pasoActual++;

							manas[recogedor.dropAsignado].cogerMana();
							gm.darMana();

						}
						for (int a = 0; a < REngine.TOTAL_MANA; a++) {
							if (manas[a].isLocked == false
									&& manas[a].displayed) {
								manas[a].lockear();

								recogedor.lockear(manas[a].posX,
										manas[a].posZ, a);

								break;
							}

						}
						break;

					}
				}

			}
		}

	}

	private void comprobarMagia() {

		// Magic acts only while gm.isActive; lanzarCubo clears it and a moving touch in tutorial 1
		// sets it.
		if (gm.isActive) {
			gm.realizarAccion();
			colisionMagiaEnemigo();
			colisionMagiaBoss();

		}

	}

	private void comprobarExplosiones() {
		for (Explosion explosion : explosiones) {
			if (explosion.displayed) {
				explosion.mover();

			}
		}
	}

	private void comprobarMina() {
	}

	private void comprobarCubos() {
		for (Cubo cubo : cubos) {
			if (cubo.displayed == true) {
				cubo.calcularPosY();
				cubo.calcularPosZ();
				cubo.aumentarAngulo();
				// Once posY goes above 0 the cube is hidden, and its explosion resolves its hits
				// in the same frame.
				if (cubo.posY > 0) {
					cubo.displayed = false;
					activarExplosion(cubo);

				}

			}
		}

	}

	private void comprobacionVictoria() {

		if (juegoTerminado == false) {
			// A loss is decided before any win, so running out of lives always ends the round as
			// lost.
			if (REngine.VIDAS <= 0) {

				acabarJuego(false); // Ha perdido.
			} else {
				if (bossMuerto) {
					acabarJuego(true);
				}
				// Example with 10 enemies, no extras: 7 kills plus 3 crossings give 10, so the
				// round is won; if a boss has not been launched yet, the warning is shown instead
				// and the boss comes next.
				if ((contadorEnemigosMuertos - contadorEnemigosARestarPuesNoPuedeGanar) >= enemigo.length
						|| (contadorEnemigosHanPasadoLaLinea
								- contadorEnemigosARestarPuesNoPuedeGanar + contadorEnemigosMuertos - contadorEnemigosARestarPuesNoPuedeGanar) >= enemigo.length) {
					if (hayBoss == true && bosses[0].lanzado == false) {
						wm.mostar();
					}

					else {
						acabarJuego(true); // Ha ganado el juego
					}
				}
			}
		}

	}

	private boolean bossMuerto = false;
	private int contadorEnemigosARestarPuesNoPuedeGanar = 0;

	private void dropear(EnemigoGeneral enemigo) {

		int tipoDrop;

		tipoDrop = CEngine.random.nextInt(100);
		tipoDrop = REngine.DROP_TYPE_MONEDA;
		switch (tipoDrop) {

		case REngine.DROP_TYPE_MONEDA:
			dropearMoneda(enemigo);

			break;
		case REngine.DROP_TYPE_MANA:
			if (CEngine.LEVEL_MAXIMO_ALCANZADO > 6) {
				dropearMana(enemigo);
			}

			break;
		}
	}

	/**
	 * Coins are used as a ring: with TOTAL_MONEDAS of 10, slot 9 is followed by slot 0, reusing
	 * the oldest coin.
	 */
	private void dropearMoneda(EnemigoGeneral enemigo) {
		monedas[siguienteMonedaACoger].ponerMoneda(enemigo);
		siguienteMonedaACoger++;
		if (siguienteMonedaACoger >= REngine.TOTAL_MONEDAS) {
			siguienteMonedaACoger = 0;
		}

	}

	private void dropearMana(EnemigoGeneral enemigo) {
		// Same ring rule as the coins, wrapping at TOTAL_MANA.
		manas[siguienteManaACoger].ponerMana(enemigo);
		siguienteManaACoger++;
		if (siguienteManaACoger >= REngine.TOTAL_MANA) {
			siguienteManaACoger = 0;
		}
	}

	private void colisionMagiaBoss() {

		// The null check is needed because the boss slot is empty on levels without a boss.
		for (Boss enemigos : bosses) {
			if (enemigos != null) {
				if (enemigos.displayed && enemigos.destruido == false) {
					if (colisionMagia(enemigos, enemigos.OFFSET_WIDTHCOLISION,
							enemigos.OFFSET_HEIGHTCOLISION)) {
						boolean muerto = gm.aplicarMagia(enemigos);
						if (muerto) {
							matarBoss(enemigos);
						}
					}
				}
			}
		}
	}

	private void colisionMagiaEnemigo() {

		// Counts hits in this one pass over the enemies; 11 or more in the same pass earns the
		// multi-hit achievement.
		int enemigosGolpeadosSimultaneamente = 0;
		for (EnemigoGeneral enemigos : enemigo) {
			if (enemigos.displayed && enemigos.destruido == false) {
				if (colisionMagia(enemigos, enemigos.OFFSET_WIDTHCOLISION,
						enemigos.OFFSET_HEIGHTCOLISION)) {
					enemigosGolpeadosSimultaneamente++;
					boolean muerto = gm.aplicarMagia(enemigos);
					LOGROS_ENEMIGOS_MAGIA_TOTALES++;
					// Each hit adds to the counter of the magic type that is active at that
					// moment.
					switch (gm.magiaActiva) {
					case GestorMagiaTutorial.TIPO_RAYO:
						LOGROS_ENEMIGOS_ELECTRIFICADOS++;
						break;
					case GestorMagiaTutorial.TIPO_FUEGO:
						LOGROS_ENEMIGOS_QUEMADOS++;
						break;
					case GestorMagiaTutorial.TIPO_HIELO:
						LOGROS_ENEMIGOS_CONGELADOS++;
						break;
					case GestorMagiaTutorial.TIPO_VIENTO:
						LOGROS_ENEMIGOS_EMPUJADOS++;

						break;
					}
					if (muerto) {
						matarEnemigo(enemigos);
					}
				}

			}
		}
		if (enemigosGolpeadosSimultaneamente >= 11) {
			LOGROS_GOLPEAR_11_ENEMGOS_ALAVEZ_MAGIA++;
		}
	}

	private void matarBoss(Boss boss) {
		// bossMuerto is set before matarEnemigo so that the victory check it may run already sees
		// the boss as dead.
		bossMuerto = true;

		matarEnemigo(boss);

	}

	// Este valor es para el tutorial.
	private boolean enemigoMuertoSimpleTutorial = false;

	private void matarEnemigo(EnemigoGeneral enemigoMuerto) {

		if (enemigoMuertoSimpleTutorial == false) {
			siguientePaso();

			enemigoMuertoSimpleTutorial = true;
			listener.onLoaded(2);
		}

		CEngine.sonidoMuerteEnemigo();

		dropear(enemigoMuerto);
		// Only enemies that count for statistics raise the kill count and trigger the victory
		// check; enemies spawned by a boss go into their own achievement counter instead.
		if (enemigoMuerto.cuentaParaEstadisticas) {
			contadorEnemigosMuertos++;

			comprobacionVictoria();
		} else {
			LOGROS_ENEMGOS_LANMZADOS_SEGUNDO_BOSS_MUERTOS++;
		}

		LOGROS_ENEMIGOS_MUERTOS++;
		// Regular enemies are counted by types 1 to 7 and bosses by types 0 to 2; any other type
		// only adds to the overall totals.
		if (enemigoMuerto.esEnemigo) {
			switch (enemigoMuerto.tipo) {
			case 1:
				LOGROS_ENEMIGOS_TIPO_1++;
				break;
			case 2:
				LOGROS_ENEMIGOS_TIPO_2++;
				break;
			case 3:
				LOGROS_ENEMIGOS_TIPO_3++;
				break;
			case 4:
				LOGROS_ENEMIGOS_TIPO_4++;
				break;
			case 5:
				LOGROS_ENEMIGOS_TIPO_5++;
				break;
			case 6:
				LOGROS_ENEMIGOS_TIPO_6++;
				break;
			case 7:
				LOGROS_ENEMIGOS_TIPO_7++;
				break;
			}
		} else {
			switch (enemigoMuerto.tipo) {
			case 0:
				LOGROS_BOSS_1++;
				break;
			case 1:
				LOGROS_BOSS_2++;
				break;
			case 2:
				LOGROS_BOSS_3++;
				break;
			}

			LOGROS_BOSSES_TOTALES++;
		}
	}

	private void colisionBossCubo(Cubo cubo, Explosion explosion) {
		for (Boss enemigos : bosses) {
			if (enemigos != null) {
				if (enemigos.displayed && enemigos.destruido == false) {
					if (colisionExplosion(explosion, enemigos,
							enemigos.OFFSET_WIDTHCOLISION,
							enemigos.OFFSET_HEIGHTCOLISION)) {

						switch (cubo.tipo) {
						case Cubo.TIPO_RED:
							// The red cube adds a damage-over-time effect with the rounded share
							// of cube damage and 4 as the second argument: damage 10 with a share
							// of 0.3 gives 3.
							enemigos.activarDOT(
									Math.round(cubo.danoCubo
											* REngine.CUBO_ROJO_PORCENTAJE_DANO),
									4);
							break;
						case Cubo.TIPO_AZUl_MANA:
							gm.aumentarMana(REngine.CUBO_AZUl_MANA_RECUPERADO);
							break;
						}
						// The direct cube damage is applied on top of the red or blue effect, and
						// a lethal hit goes through matarBoss.
						if (enemigos.golpear(cubo.danoCubo)) {
							matarBoss(enemigos);
						}
					}
				}
			}
		}

	}

	private boolean colisionMagia(EnemigoGeneral enemigo, float offsetX,
			float offsetZ) {

		boolean seChoca = false;
		// Axis-aligned overlap test between the magic box and the enemy box after its offsets; the
		// magic's Y is compared with the enemy's Z, and touching edges count as a hit because of
		// >= and <=.
		if (Magia.colisionMagiaposX + Magia.WIDTH_COLISION >= enemigo.posX
				+ offsetX) {
			if (Magia.colisionMagiaposX <= enemigo.posX
					+ offsetX + enemigo.WIDTHCOLISION) {
				if (Magia.colisionMagiaposY + Magia.HEIGHT_COLISION >= enemigo.posZ
						+ offsetZ) {
					if (Magia.colisionMagiaposY <= enemigo.posZ
							+ offsetZ + enemigo.HEIGHTCOLISION) {

						seChoca = true;
						Log.e("COLISION",
								"enemigo X :" + enemigo.posX + "enemigo Z :"
										+ enemigo.posZ);
					}

				}

			}
		}

		return seChoca;
	}

	private boolean colisionExplosion(Explosion explosion,
			EnemigoGeneral enemigo, float offsetX, float offsetZ) {

		boolean seChoca = false;

		// Same overlap test using the explosion box; an explosion from 2 to 3 in X overlaps an
		// enemy from 2.5 to 3.5.
		if (explosion.posX + Explosion.WIDTH >= enemigo.posX + offsetX) {
			if (explosion.posX <= enemigo.posX + offsetX + enemigo.WIDTHCOLISION) {
				if (explosion.posZ + Explosion.HEIGHT >= enemigo.posZ + offsetZ) {
					if (explosion.posZ <= enemigo.posZ + offsetZ
							+ enemigo.HEIGHTCOLISION) {

						seChoca = true;
						Log.e("COLISION",
								"enemigo X :" + enemigo.posX + "enemigo Z :"
										+ enemigo.posZ);
					}

				}

			}
		}

		return seChoca;

	}

	private boolean colisionExplosion(Explosion explosion,
			EnemigoGeneral enemigo) {
		// Uses the enemy's own collision offsets.
		return colisionExplosion(explosion, enemigo, enemigo.OFFSET_WIDTHCOLISION,
				enemigo.OFFSET_HEIGHTCOLISION);
	}

	private void colisionCuboEnemigo(Cubo cubo, Explosion explosion) {

		CEngine.sonidoExplosionBomba();

		int enemigosSimultaneosGolpeados = 0;
		boolean enemigosGolpeadosConsecutivos = false;
		for (EnemigoGeneral enemigos : enemigo) {
			// Only launched, displayed and living enemies can be hit; a blue cube grants mana once
			// for each enemy hit, so one explosion catching three enemies grants it three times.
			if (enemigos.displayed && enemigos.lanzado
					&& enemigos.destruido == false
					&& colisionExplosion(explosion, enemigos)) {
				enemigosGolpeadosConsecutivos = true;
				enemigosSimultaneosGolpeados++;
				switch (cubo.tipo) {
				case Cubo.TIPO_RED:
					enemigos.activarDOT(
							Math.round(cubo.danoCubo
									* REngine.CUBO_ROJO_PORCENTAJE_DANO), 4);
					break;
				case Cubo.TIPO_AZUl_MANA:
					gm.aumentarMana(REngine.CUBO_AZUl_MANA_RECUPERADO);
					break;
				}
				if (enemigos.golpear(cubo.danoCubo)) {
					matarEnemigo(enemigos);
				}
			}
		}

		// Any explosion that hits at least one enemy extends both streaks and a miss resets both;
		// once a streak reaches 30 or 60, every further hitting explosion raises its CONSEGUIDO
		// counter again.
		if (enemigosGolpeadosConsecutivos) {
			LOGROS_GOLPEOS_CONSECUTIVOS_SIN_FALLAR_30++;
			LOGROS_GOLPEOS_CONSECUTIVOS_SIN_FALLAR_60++;
			if (LOGROS_GOLPEOS_CONSECUTIVOS_SIN_FALLAR_30 >= 30)
				LOGROS_CONSEGUIDO_GOLPEOS_CONSECUTIVOS_SIN_FALLAR_30++;
			if (LOGROS_GOLPEOS_CONSECUTIVOS_SIN_FALLAR_60 >= 60)
				LOGROS_CONSEGUIDO_GOLPEOS_CONSECUTIVOS_SIN_FALLAR_60++;
		} else {
			LOGROS_GOLPEOS_CONSECUTIVOS_SIN_FALLAR_30 = 0;
			LOGROS_GOLPEOS_CONSECUTIVOS_SIN_FALLAR_60 = 0;
		}
		// The checks are nested, so hitting 7 or more enemies raises both the 5-hit and the 7-hit
		// counters.
		if (enemigosSimultaneosGolpeados >= 5) {
			LOGROS_GOLPEAR_5_ENEMGOS_ALAVEZ++;
			if (enemigosSimultaneosGolpeados >= 7) {
				LOGROS_GOLPEAR_7_ENEMGOS_ALAVEZ++;
			}
		}
	}

	private void colisionMinaBoss(Mina mina) {

	}

	private void colisionMinaEnemigo(Mina mina) {
		for (EnemigoGeneral enemigos : enemigo) {
			// Enemy coordinates are halved before being compared with a window of plus or minus
			// 1.5 around the mine: a mine at posX 2 catches halved X values from 0.5 up to but not
			// including 3.5.
			if (enemigos.displayed && enemigos.destruido == false
					&& ((enemigos.posX / 2) >= mina.posX - 1.5f)
					&& ((enemigos.posX / 2) < mina.posX + 1.5f)) {
				if (((enemigos.posZ / 2) >= mina.posZ - 1.5f)
						&& ((enemigos.posZ / 2) < mina.posZ + 1.5f)) {
					// The mine explodes for each enemy found in range during the same loop.
					mina.explotar();
					if (enemigos.golpear(REngine.ATAQUE_MINA)) {
						matarEnemigo(enemigos);
					}
				}
			}
		}
	}

	private void comprobarBosses(double interval) {
		for (Boss boss : bosses) {
			if (boss != null) {
				if (boss.displayed && boss.destruido == false) {
					if (boss.lanzado) {

						// A boss whose movement reports true goes to matarEnemigo directly,
						// without matarBoss setting bossMuerto.
						if (boss.hacerMovimiento(interval) == true) {
							matarEnemigo(boss);
						}
						switch (boss.devolverAccion()) {
						case Boss.LANZAR_ENEMIGO:
							// El boss saca un enemigo extra en el primer hueco libre.
							int contador = 0;
							// contador follows the index of the for-each loop, and the break
							// leaves before it is incremented, so it holds the slot being
							// replaced. The new Enemigo1 does not count for statistics, is
							// launched at time 0 at the boss's X, and if no slot is free nothing
							// is spawned.
							boolean sacadoENemigo = false;
							for (Enemigo enemigos : enemigo) {
								if (sacadoENemigo == false) {
									if (enemigos.displayed == false) {
										Enemigo enemigoTemp = new Enemigo1();
										enemigoTemp.reiniciar();
										enemigoTemp.cuentaParaEstadisticas = false;
										enemigoTemp.lanzar(0.0, boss.posX);
										enemigo[contador] = enemigoTemp;
										sacadoENemigo = true;
										break;
									}
								}
								contador++;
								if (contador >= enemigo.length) {
									contador = 0;
								}
							}

							break;
						}

						// trasLaLinea makes a crossing count once even if the boss stays below the
						// line on later frames.
						if (boss.posZ < 0.25f && boss.trasLaLinea == false) {
							enemigoPasaLaLinea(boss);
							boss.trasLaLinea = true;
						}
					}

				}
			}
		}
		contadorLanzarSiguienteEnemigo++;
	}

	private boolean primerEnemigoTutorialLanzado = false;
	private boolean lanzarEnemigo = false;

	public void mandarEnemigo() {
		// Only asks for the launch; comprobarEnemigos sends one enemy on its next pass in tutorial
		// 0.
		lanzarEnemigo = true;
	}

	private void comprobarEnemigos(double interval) {
		for (EnemigoGeneral enemigos : enemigo) {
			if (enemigos.displayed && enemigos.destruido == false
					&& enemigos.lanzado) {
				if (enemigos.hacerMovimiento(interval) == true) {
					matarEnemigo(enemigos);
				}

				// Any posZ below 11.25 produced by hacerMovimiento is raised back to 11.25 on
				// every frame.
				if (enemigos.posZ < 11.25f) {
					enemigos.posZ = 11.25f;
				}
				if (enemigos.posZ < 0.25f && enemigos.trasLaLinea == false) {
					enemigoPasaLaLinea(enemigos);
					enemigos.trasLaLinea = true;
				}

			} else if (enemigos.lanzado == false
					&& primerEnemigoTutorialLanzado == false && lanzarEnemigo
					&& !primerEnemigoTutorialLanzado
					&& TutorialActivity.TUTORIAL_SELLECIONADO == 0) {
				// The flag is set before launching, so only the first unlaunched enemy in array
				// order starts, at X 4.8 and Z 17.0, timed in seconds since tiempoInicial.
				primerEnemigoTutorialLanzado = true;
				enemigos.posX = 4.8f;
				enemigos.posZ = 17.0f;
				enemigos.lanzar((loopStart - tiempoInicial) / 1000);
			}
		}
		contadorLanzarSiguienteEnemigo++;
	}

	private int contadorEnemigosHanPasadoLaLinea = 0;

	public void enemigoPasaLaLinea(EnemigoGeneral enemigoGeneral) {

		// A shield point absorbs the whole crossing; without shields, lives drop by vidasARestar
		// and are floored at 0, for example from 2 minus 3 to 0, which makes the following check
		// end the round as lost.
		if (REngine.ESCUDO <= 0) {
			REngine.VIDAS -= enemigoGeneral.vidasARestar;
			if (REngine.VIDAS < 0) {
				REngine.VIDAS = 0;
			}
		} else {
			REngine.ESCUDO--;
		}
		// Crossings by enemies that do not count for statistics are recorded so that
		// comprobacionVictoria can take them off.
		if (!enemigoGeneral.cuentaParaEstadisticas) {
			contadorEnemigosARestarPuesNoPuedeGanar++;
		}
		contadorEnemigosHanPasadoLaLinea++;
		comprobacionVictoria();
		if (onUpdateLifesTVListener != null) {
			onUpdateLifesTVListener.OnUpdateLifesTVListener();
		}
	}

	public void acabarJuego(boolean esVictorioso) {

		// juegoTerminado starts the summary countdown in comprobarFinalJuego and stops further
		// victory checks; the result is stored for the summary screen.
		juegoTerminado = true;
		if (esVictorioso) {
			CEngine.sonidoGanarRonda();

		} else {
			CEngine.sonidoPerderRonda();
		}
		ResumenFinalGameActivity.hasGanado = esVictorioso;
	}

	public void dibujarTODO() {

		// The background is drawn first and each draw group follows a switch of shader program, so
		// reordering these calls changes what each group is drawn with.
		dibujadorTutorial.aplicarMainProgram();
		dibujadorTutorial.dibujarBackground();

		dibujadorTutorial.aplicarMagiaProgram();
		dibujadorTutorial.dibujarEstrellaFugaz(fugaz);
		dibujadorTutorial.aplicarMainProgram();
		dibujadorTutorial.dibujarPlataforma();

		dibujadorTutorial.aplicarEnemyStatusProgram();
		dibujadorTutorial.dibujarCubos(cubos);
		dibujadorTutorial.dibujarEnemigos(enemigo);
		dibujadorTutorial.dibujarBoss(bosses);

		dibujadorTutorial.aplicarMainProgram();

		dibujadorTutorial.dibujarRecogedores(recogedores);
		dibujadorTutorial.dibujarMonedas(monedas);
		dibujadorTutorial.dibujarMana(manas);
		// The mana bar, like the magic movement guide below, is drawn only outside tutorial 0.
		if (TutorialActivity.TUTORIAL_SELLECIONADO != 0) {
			dibujadorTutorial.dibujarBarraMana();
		}
		
		dibujadorTutorial.dibujarEndLine();
		

		dibujadorTutorial.dibujarAmmo(REngine.AMMO);

		// Explosions use the magic program from explosion level 3 upward, otherwise the main one.
		if (CEngine.LVL_EXPLOSION_GRAPCHIS >= 3) {
			dibujadorTutorial.aplicarMagiaProgram();
		} else {
			dibujadorTutorial.aplicarMainProgram();

		}
		dibujadorTutorial.dibujarExplosiones(explosiones);
		// From skills level 4 upward, magic other than ice switches to the magic program; ice, and
		// lower levels, reuse whichever program the explosions left active.
		if (CEngine.LVL_SKILLS_GRAPHICS >= 4) {
			if (gm.magiaActiva != GestorMagiaTutorial.TIPO_HIELO) {
				dibujadorTutorial.aplicarMagiaProgram();
			}
		} 

		dibujadorTutorial.dibujarMagia(gm);
		if (TutorialActivity.TUTORIAL_SELLECIONADO != 0) {
			dibujadorTutorial.dibujarMovimientoMagiaTuto(gm, mmt);

		}

		dibujadorTutorial.aplicarMagiaProgram();
		dibujadorTutorial.dibujarWarningMessageLines(wm);

		dibujadorTutorial.aplicarEnemyStatusProgram();

		dibujadorTutorial.dibujarWarningMessage(wm);
		dibujadorTutorial.aplicarMainProgram();
		dibujadorTutorial.dibujarWarningMarco(wm);
	}

	private void lanzarCubo(float x, float y) {
		// Nothing happens without ammo. Dropping from full ammo restarts the regeneration counter,
		// so the first point comes back only after a full period.
		if (REngine.AMMO > 0) {
			CEngine.sonidoLanzamientoBomba();
			if (REngine.AMMO == REngine.CUBO_MAX_AMMO) {
				contadorRecuperacionAmmo = 0;
			}
			cubos[siguienteCuboALanzar].lanzarCubo(x, y);
			bombsLaunched++;
			// Dropping a cube switches off active magic until the next moving touch.
			gm.isActive = false;
			siguienteCuboALanzar++;
			if (siguienteCuboALanzar >= cubos.length) {
				siguienteCuboALanzar = 0;
			}

			REngine.AMMO--;
			LOGROS_BOMBAS_LANZADAS++;
			contadorBombasTutorialLanzadas++;
			// In tutorial 0 the third cube dropped advances the step once and reports 0.
			if (contadorBombasTutorialLanzadas >= 3
					&& !primerPaso3BombasLanzadas
					&& TutorialActivity.TUTORIAL_SELLECIONADO == 0) {
				primerPaso3BombasLanzadas = true;
				siguientePaso();
				listener.onLoaded(0);
			}
		}
	}

	int contadorBombasTutorialLanzadas = 0;
	private boolean primerPaso3BombasLanzadas = false;

	/**
	 * Cycles through slots 5, 4, 3, 2 and 1, then goes back to 5.
	 */
	private int contadorSiguienteExplosion = 5;

	private void activarExplosion(Cubo cube) {
		// The explosion box starts 1.5 units before the cube in X and Z; bosses are resolved
		// before the enemies.
		explosiones[contadorSiguienteExplosion].activarExplosion(cube.posX - 1.5f,
				cube.posZ - 1.5f);

		Log.e("COLISION", "enemigo X :"
				+ explosiones[contadorSiguienteExplosion].posX + "enemigo Z :"
				+ explosiones[contadorSiguienteExplosion].posZ);
		colisionBossCubo(cube, explosiones[contadorSiguienteExplosion]);
		colisionCuboEnemigo(cube, explosiones[contadorSiguienteExplosion]);

		contadorSiguienteExplosion--;
		if (contadorSiguienteExplosion <= 0) {

			contadorSiguienteExplosion = 5;

		}
	}

	public void onTouch(float x, float y, int action, boolean movimiento) {

		// Touches are ignored until onSurfaceCreated sets cargado.
		if (cargado) {
			// A tap with no magic selected becomes a cube drop: screen pixels scale to 0 to 12
			// across the width and 0 to 21 down the height, so x 540 on a width of 1080 gives 6.
			if (!gm.isSelected && !movimiento) {
				float X = (x * 12) / CEngine.width;
				float Z = y * 21 / CEngine.height;
				lanzarCubo(X, Z);
			} else {
				// Outside tutorial 0 the touch steers the magic: a horizontal fraction of 0.5
				// gives Magia.posX of about 4.41 (0.5 × 1.5 / 0.17), and the full height gives
				// posZ of about 11.95. In tutorial 0 such touches do nothing.
				if (TutorialActivity.TUTORIAL_SELLECIONADO != 0) {
					if (movimiento) {
						gm.isActive = true;
					}
					x = x / CEngine.width;
					y = y / CEngine.height;
					Magia.posX = (x * 1.5f / 0.17f);
					Magia.posZ = (y * 2.27f / 0.19f);

				}
			}
		}

	}

	public void actualizarAPaso3() {
		// Unlike siguientePaso, this keeps the frame counter and tells no listener.
		pasoActualTutorial++;
	}

	public void matarEnemigosSiNoHanMuerto() {
		// Hides and destroys every live launched enemy and passes each through matarEnemigo, so
		// drops, counters, the first-kill tutorial step and the victory check all still happen.
		for (EnemigoGeneral enemigos : enemigo) {
			if (enemigos.displayed && enemigos.destruido == false
					&& enemigos.lanzado) {
				enemigos.displayed = false;
				enemigos.destruido = true;
				matarEnemigo(enemigos);
			}
		}
	}

	public void activarMagia(int slot) {
		// gm exists only after the surface has been created, so this must not be called before
		// then; desactivarMagia checks for null instead.
		gm.activar(slot);
	}

	public void desactivarMagia() {
		if (gm != null) {
			gm.desactivar();
		}
	}

}
