package com.fenredex.game;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.os.Vibrator;
import android.util.Log;

import com.valtavel.cubegame.ResumenFinalGameActivity;
import com.valtavel.motor.CEngine;
import com.valtavel.util.Cronometro;
import com.fenredex.REngine;
import com.fenredex.game.clases.Asteroide;
import com.fenredex.game.clases.Boss.Boss1;
import com.fenredex.game.clases.Boss.Boss2;
import com.fenredex.game.clases.Boss.Boss3;
import com.fenredex.game.clases.Cubo;
import com.fenredex.game.clases.Enemigos.Enemigo1;
import com.fenredex.game.clases.Enemigos.Enemigo7;
import com.fenredex.game.clases.EstrellaFugaz;
import com.fenredex.game.clases.Explosion;
import com.fenredex.game.clases.Magia;
import com.fenredex.game.clases.Mana;
import com.fenredex.game.clases.Mina;
import com.fenredex.game.clases.Moneda;
import com.fenredex.game.clases.Nube;
import com.fenredex.game.clases.Recogedor;
import com.fenredex.game.clases.WarningMessage;
import com.fenredex.game.clases.superclases.Boss;
import com.fenredex.game.clases.superclases.Enemigo;
import com.fenredex.game.clases.superclases.EnemigoGeneral;
import com.fenredex.game.comunes.CoordinateHelper;
import com.fenredex.game.gestores.GameLevelManager;
import com.fenredex.game.gestores.GestorMagia;
import com.fenredex.game.gestores.GestorOro;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GameRenderer implements GLSurfaceView.Renderer {

    //Auxiliar var to know the elapsed time if the user pause the game
    private static double marcaTiempoaRestar;
    //Var that contains the timestamp of the begining of the game
    public static double tiempoInicial = 0;
    //Var that contains the time that last the pause if the user pause the game
    public static double tiempoPausado = 0;
    //Static var to check if the game is on pause
    public static boolean PAUSADO = false;
    //Static var to check if we have to draw or not the clouds
    public static boolean HAY_NUBES = false;
    //Achievements
    public static int LOGROS_ENEMIGOS_MUERTOS = 0;
    public static int LOGROS_BOMBAS_LANZADAS = 0;
    public static int LOGROS_ENEMIGOS_TIPO_1 = 0;
    public static int LOGROS_ENEMIGOS_TIPO_2 = 0;
    public static int LOGROS_ENEMIGOS_TIPO_3 = 0;
    public static int LOGROS_ENEMIGOS_TIPO_4 = 0;
    public static int LOGROS_ENEMIGOS_TIPO_5 = 0;
    public static int LOGROS_ENEMIGOS_TIPO_6 = 0;
    public static int LOGROS_ENEMIGOS_TIPO_7 = 0;
    public static int LOGROS_BOSS_1 = 0;
    public static int LOGROS_BOSS_2 = 0;
    public static int LOGROS_BOSS_3 = 0;
    public static int LOGROS_BOSSES_TOTALES = 0;
    public static int LOGROS_GANANCIA_ORO = 0;
    public static int LOGROS_GANANCIA_MANA = 0;
    public static int LOGROS_ENEMIGOS_ELECTRIFICADOS = 0;
    public static int LOGROS_ENEMIGOS_QUEMADOS = 0;
    public static int LOGROS_ENEMIGOS_CONGELADOS = 0;
    public static int LOGROS_ENEMIGOS_EMPUJADOS = 0;
    public static int LOGROS_ENEMIGOS_MAGIA_TOTALES = 0;
    public static int LOGROS_TERMINAR_JUEGO_UNA_VIDA = 0;
    public static int LOGROS_GOLPEAR_7_ENEMGOS_ALAVEZ = 0;
    public static int LOGROS_GOLPEAR_5_ENEMGOS_ALAVEZ = 0;
    public static int LOGROS_GOLPEAR_11_ENEMGOS_ALAVEZ_MAGIA = 0;
    public static int LOGROS_ENEMGOS_LANMZADOS_SEGUNDO_BOSS_MUERTOS = 0;
    public static int LOGROS_GOLPEOS_CONSECUTIVOS_SIN_FALLAR_30 = 0;
    public static int LOGROS_GOLPEOS_CONSECUTIVOS_SIN_FALLAR_60 = 0;
    public static int LOGROS_CONSEGUIDO_GOLPEOS_CONSECUTIVOS_SIN_FALLAR_30 = 0;
    public static int LOGROS_CONSEGUIDO_GOLPEOS_CONSECUTIVOS_SIN_FALLAR_60 = 0;

    //Start of the drawing loop time
    private long loopStart=0;
    //End of the drawing loop time
    private long loopEnd=0;
    //Total drawing loop time
    private long loopRunTime=0;
    public static int pruebaLargura= 21;

    //Object that help us to get coordinates from the opengl scene
    CoordinateHelper coordinate;
    //Chronometer
    Cronometro crono;
    //Draws the scene
    Dibujador dibujador;
    //Object with the fugazy star
    EstrellaFugaz fugaz;
    //Object with the asteroid
    Asteroide asteroide;
    //Manager tha has the engine to random levels
    GameLevelManager glm;
    //Magic manager
    GestorMagia gm;
    //Gold Manager
    GestorOro go;
    //Array for boss
    Boss[] bosses;
    //Recollectors array
    Recogedor[] recogedores;
    //Array of enemies
    Enemigo[] enemigo;
    //Array of cubs
    Cubo[] cubos;
    //Gold array
    Moneda[] monedas;
    //Manas array
    Mana[] manas;
    //Mines array
    Mina[] minas;
    //Array of explosions
    Explosion[] explosiones;
    //Object that give us the effect of vibration on the phone.
    Vibrator v;
    //Helper to show messages on the screen
    WarningMessage wm;
    //Clouds
    Nube nube;

    //This boolean controls if there is a boss or not
    public boolean hayBoss = false;
    public int siguienteCuboALanzar = 0;
    public int siguienteMonedaACoger = 0;
    public int siguienteManaACoger = 0;
    //Counter that keeps track of the killed enemies
    public int contadorEnemigosMuertos = 0;
    //This is the counter to check how long will last until the next enemy
    public int contadorLanzarSiguienteEnemigo = -500;
    //Check if the game finished
    boolean juegoTerminado = false;
    /* The next two counter is to show the user how many bombs he launched to the enemies
     * and how many gold has colleted
     */
    public int goldCollected = 0;
    public int bombsLaunched = 0;
    //This var is to check if the scenario was loaded correctly
    public boolean cargado=false;

    //Counter to recharge ammo
    private int contadorRecuperacionAmmo = 0;
    //Prevents opening the final summary more than once
    private boolean noAbrirMasPopUpFinal = false;
    //Counter to finish the game and show the summary
    private int contadorFinalJuego = 0;
    //Counter to recharge the shield
    private int contadorEscudo = -1;
    //Var to check if the boss is dead
    private boolean bossMuerto = false;
    //Count of enemies that do not count for the statistics and crossed the line
    private int contadorEnemigosARestarPuesNoPuedeGanar = 0;
    //Count of enemies have go over the castle
    private int contadorEnemigosHanPasadoLaLinea = 0;
    //Check if we have to load the enemies and bosses again at the OnResume
    private boolean deboCargarEnemigosEnOnResume = false;
    //Activity context
    private final Context mActivityContext;
    //Counter that keeps track to explosions.
    private int contadorSiguienteExplosion = 5;

    /* Listener that show a dialog with 3 options1.-Give us more lives, 2.-Give us more tries
     * and 3.-Return to level selection
     */
    private OnMostrarDialog3VidasListener listener;

    //Start the lifes choice
    public interface OnMostrarDialog3VidasListener {
        void OnMostrarDialog3VidasListener();
    }

    //Start the summary activity
    private OnStartActivityListener startActivityListener;

    public interface OnStartActivityListener {
        void onStartActivity();
    }

    //Say the parent activity that the loading of the scene is finished
    private OnCloseLoadingScreenListener onCloseLoadingScreenListenerListener;

    public interface OnCloseLoadingScreenListener {
        void OnCloseLoadingScreen();
    }

    //Update the top bar with the new lifes
    private OnUpdateLifesTVListener onUpdateLifesTVListener;

    public interface OnUpdateLifesTVListener {
        void OnUpdateLifesTVListener();
    }

    public GameRenderer(Context activityContext) {
        mActivityContext = activityContext;
    }

    /* Methods that we call from outside to populate the listeners or deactivate them
     * Setter methods
     */
    public void setOnMostrarDialog3VidasListener(OnMostrarDialog3VidasListener listener) {
        this.listener = listener;
    }

    public void setOnStartActivityListener(OnStartActivityListener onStartActivityListener) {
        this.startActivityListener = onStartActivityListener;
    }

    public void setOnCloseLoadingScreenListener(OnCloseLoadingScreenListener onCloseLoadingScreenListener) {
        this.onCloseLoadingScreenListenerListener = onCloseLoadingScreenListener;
    }

    public void setOnUpdateLifesTVListener(OnUpdateLifesTVListener onUpdateLifesTVListener) {
        this.onUpdateLifesTVListener = onUpdateLifesTVListener;
    }

    //Called when the surface is created, loads the scene if the game is not paused
    @Override
    public void onSurfaceCreated(GL10 glUnused, EGLConfig config) {
        //The scene is not loaded yet
        cargado=false;
        //Set the colour of the background before drawing the rest of the image
        GLES20.glClearColor(0.0f, 0.0f,0.0f, 0.0f);

        // Enable depth testing
        GLES20.glEnable(GLES20.GL_DEPTH_TEST);
        // A surface recreated while paused keeps the loaded scene instead of rebuilding it, but
        // tiempoInicial is still reset below.
        if (!PAUSADO) {
            contructorComun();
        }
        tiempoInicial = System.currentTimeMillis();
        //Close the loading screen
        if (onCloseLoadingScreenListenerListener!=null)onCloseLoadingScreenListenerListener.OnCloseLoadingScreen();
        //Loading finished successfully
        cargado=true;
    }

    //Called when the surface size changes
    @Override
    public void onSurfaceChanged(GL10 glUnused, int width, int height) {
        // Adjust the viewport based on geometry changes.
        // such as screen rotation
        if (dibujador!=null)dibujador.onSurfaceChanged(width, height);
    }

    /* Method doDraw that is override form the Interface Render from the class GLSurfaceView.Render
     * It is called on every frame, sleeps the rest of the frame time if the last loop was faster
     * than the frame time, then draws and checks the scene.
     */
    @Override
    public void onDrawFrame(GL10 glUnused) {
        //Get the time in milliseconds
        loopStart = System.currentTimeMillis();
        // Game time in seconds. For example, 10,000 ms since tiempoInicial less 2,000 ms in
        // tiempoPausado gives 8.0.
        double tiempoJuego = (loopStart - tiempoInicial - tiempoPausado) / 1000;

        //Limit to about 60 FPS
        try {
            // 1000 / 60 is integer division, giving 16 ms. If the previous frame ran 5 ms, this
            // sleeps 11 ms before drawing.
            if (loopRunTime < 1000 / 60) {
                Thread.sleep((1000 / 60 - loopRunTime));
            }
        } catch (InterruptedException e) {

        }
        loopStart = System.currentTimeMillis();
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        //Call the main method that draw the scene and then call the method to check collisions
        //and calculate the next movements of the sprites
        dibujarTODO();
        //Comprobaciones
        if (!PAUSADO)comprobarTODO(tiempoJuego);
        //Get the new time
        loopEnd = System.currentTimeMillis();
        //Get the total number of milliseconds that has involve
        loopRunTime = loopEnd - loopStart;
    }

    //Methods to stop the game or resume it
    public void pausar() {
        PAUSADO = true;
        marcaTiempoaRestar = System.currentTimeMillis();

    }

    public void desPausar() {
        PAUSADO = false;
        // This holds the length of all the pauses of the level, in ms.
        tiempoPausado += System.currentTimeMillis() - marcaTiempoaRestar;
    }

    //Add the paused time to the enemies of type 7
    public void desPausarEnemigos() {
        if (enemigo != null) {
            for (EnemigoGeneral enemigos : enemigo) {
                if (enemigos.esEnemigo && enemigos.tipo==7) {
                    Enemigo7 tipo7 = (Enemigo7) enemigos;
                    // Type 7 enemies receive the latest pause length in seconds. The cast relies
                    // on esEnemigo with tipo 7 meaning an Enemigo7.
                    tipo7.aumentarTiempoARestar((System.currentTimeMillis() - marcaTiempoaRestar) / 1000);
                }
            }
        }
    }

    //Check if their values are null if yes we assign a new one, only normal objects not arrays
    private void comprobacionesObjetosNullAntesDeInicializar() {
        if (crono == null) crono = new Cronometro();
        if (coordinate == null) coordinate = new CoordinateHelper();
        if (fugaz == null) fugaz = new EstrellaFugaz();
        if (glm == null) glm = new GameLevelManager(mActivityContext);
        if (v == null) v = (Vibrator) mActivityContext.getSystemService(Context.VIBRATOR_SERVICE);
        if (gm == null) gm = new GestorMagia();
        if (go == null) go = new GestorOro();
        if (wm == null) wm = new WarningMessage();
        if (nube == null) nube = new Nube();
    }

    //Check if their values are null if yes we assign a new one, only normal objects not arrays
    private void comprobacionesObjetosNullDespuesDeInicializar() {
        // Built after bosses and enemigo because its constructor takes them. It is only created
        // once, so onSurfaceChanged and dibujarTODO skip work while it is null.
        if (dibujador == null)
            dibujador = new Dibujador(mActivityContext, gm, bosses, enemigo);
        if (asteroide == null) asteroide = new Asteroide();

    }


    public void contructorComun() {
        //Load the level
        cargarNivel();
    }

    /* Method that control how to load the scene
     * loads the level values, the managers, the enemies, the bosses and the rest of the arrays.
     */
    public void cargarNivel() {
        // Level values must be loaded first, because TOTAL_MONEDAS and the recollector counts are
        // read by the array initialisers below.
        REngine.cargarValoresEnFuncionDelNivel();
        //Check if they were initialize and if not do it now.
        comprobacionesObjetosNullAntesDeInicializar();
        //Random and add to the array the enermies
        glm.organizarEnemigosEnFuncionDelNivel();
        //Reiniciar mana
        gm.reiniciarMana();
        wm.reiniciar();
        // glm must exist before this, because the random boss choice uses glm.random; enemies come
        // from glm after it has organised the level.
        inicializarBosses();
        inicializarEnemigos();
        //Reset every enemy
        for (Enemigo enemigos : enemigo) {
            enemigos.reiniciar();
        }
        //Reset every boss
        for (Boss boss : bosses) {
            if (boss != null) boss.reiniciar();
        }
        inicializarVariablesAValoresIniciales();
        //Methos to initialize the last arrays
        inicializarCubos();
        inicializarRecogedores();
        inicializarMonedas();
        inicializarMana();
        inicializarMinas();
        inicializarExplosiones();
        //Reset achievements to 0
        reiniciarLogros();

        //Check if now all var are initize correctly
        comprobacionesObjetosNullDespuesDeInicializar();
        //Update the lives shown on the screen
        if (onUpdateLifesTVListener != null)
            onUpdateLifesTVListener.OnUpdateLifesTVListener();

    }

    //Reload the enemy and boss models if they must be loaded again
    public void cargarEnemigosNoCargados() {
        if (dibujador != null) {
            if (deboCargarEnemigosEnOnResume) {
                Log.e("PASAPORAQUI","cargandoEnemigosNoCargados");
                dibujador.comprobacionEnemigosBossOptimizacion(enemigo, bosses);
                dibujador.cargarModelosBossesYEnemigos(mActivityContext);
                deboCargarEnemigosEnOnResume = false;
            }
        }
    }

    //Set the boss to true depends on the level
    private void comprobarSiHayBoss() {
        // Every 15th level has a boss, and above 45 every 5th level does as well, so 50 and 55
        // have one. This method only ever sets hayBoss to true.
        if (REngine.NIVEL_ESCENARIO % 15 == 0) {
            hayBoss = true;
        }
        if (REngine.NIVEL_ESCENARIO > 45 && REngine.NIVEL_ESCENARIO % 5 == 0) {
            hayBoss = true;
        }
    }


    //Reset achievements to 0 for next level
    public void reiniciarLogros() {
        //Reset all achievents to 0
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
        LOGROS_CONSEGUIDO_GOLPEOS_CONSECUTIVOS_SIN_FALLAR_30 = 0;
        LOGROS_CONSEGUIDO_GOLPEOS_CONSECUTIVOS_SIN_FALLAR_60 = 0;
    }

    //Load all var values by default
    private void inicializarVariablesAValoresIniciales() {
        siguienteCuboALanzar = 0;
        contadorEnemigosMuertos = 0;
        goldCollected = 0;
        bombsLaunched = 0;
        contadorEnemigosHanPasadoLaLinea = 0;
        contadorEnemigosARestarPuesNoPuedeGanar = 0;
        juegoTerminado = false;
        noAbrirMasPopUpFinal = false;
        bossMuerto = false;
        siguienteCuboALanzar = 0;
        siguienteMonedaACoger = 0;
        siguienteManaACoger = 0;
        // Negative start delays the first launches; see the double increment in comprobarBosses
        // and comprobarEnemigos.
        contadorLanzarSiguienteEnemigo = -500;
        tiempoPausado = 0;
        contadorFinalJuego = 0;
        tiempoInicial = System.currentTimeMillis();
    }

    //Methods that creates 15 mines
    private void inicializarMinas() {
        // The arrays are created fresh, so every null test is true and every slot gets an object;
        // the loops that use these arrays rely on that.
        minas = new Mina[REngine.TOTAL_MINAS];
        for (int a = 0; a < REngine.TOTAL_MINAS; a++) {
            if (minas[a] == null) {
                minas[a] = new Mina();
            }
        }
    }

    //Methods that creates 30 manas
    private void inicializarMana() {
        manas = new Mana[REngine.TOTAL_MANA];
        for (int a = 0; a < REngine.TOTAL_MANA; a++) {
            if (manas[a] == null) {
                manas[a] = new Mana();
            }
        }
    }

    //Methods that creates n golds where n is the number of golds to be drawn on the level
    private void inicializarMonedas() {
        monedas = new Moneda[REngine.TOTAL_MONEDAS];
        for (int a = 0; a < REngine.TOTAL_MONEDAS; a++) {
            if (monedas[a] == null) {
                monedas[a] = new Moneda();
            }
        }
    }

    //Methods that creates 6 explosions
    private void inicializarExplosiones() {
        explosiones = new Explosion[6];
        for (int a = 0; a < explosiones.length; a++) {
            if (explosiones[a] == null) {
                explosiones[a] = new Explosion();
            }
        }
    }

    //Methods that creates the gold recollectors followed by the mana recollectors
    private void inicializarRecogedores() {
        int total = REngine.LVL_RECOLECTOR_CANTIDAD_RECOLECTORES_ORO + REngine.LVL_RECOLECTOR_CANTIDAD_RECOLECTORES_MANA;
        recogedores = new Recogedor[total];
        for (int a = 0; a < total; a++) {
            if (recogedores[a] == null) {
                // The first LVL_RECOLECTOR_CANTIDAD_RECOLECTORES_ORO entries get 0 as their last
                // argument and the rest get 1. With 2 gold and 1 mana, indices 0 and 1 get 0 and
                // index 2 gets 1.
                if (a < REngine.LVL_RECOLECTOR_CANTIDAD_RECOLECTORES_ORO)
                    recogedores[a] = new Recogedor(a, 0, 0);
                else
                    recogedores[a] = new Recogedor(a, 0, 1);
            }
        }
    }

    //Methods that creates the drawable cubes on the scene
    private void inicializarCubos() {
        cubos = new Cubo[20];
        for (int a = 0; a < cubos.length; a++) {
            if (cubos[a] == null) {
                cubos[a] = new Cubo();
            }
        }
    }

    //Methods that initializate the boss, this method randomize and get the index of the boss to summon
    private void inicializarBosses() {
        // There is only one boss slot, and it stays null on levels without a boss, so every loop
        // over bosses checks for null.
        bosses = new Boss[1];
        comprobarSiHayBoss();
        if (hayBoss) {
            // Levels 15, 30 and 45 always get Boss1, Boss2 and Boss3; other boss levels pick one
            // at random from glm's generator.
            if (REngine.NIVEL_ESCENARIO == 15) {
                bosses[0] = new Boss1();
            } else if (REngine.NIVEL_ESCENARIO == 30) {
                bosses[0] = new Boss2();
            } else if (REngine.NIVEL_ESCENARIO == 45) {
                bosses[0] = new Boss3();
            } else {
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
                bosses[0].reiniciar();
            }
        }
    }

    //Methods that initializate the mobs, this method randomize and get the indexes of the enemies to summon
    private void inicializarEnemigos() {
        enemigo = glm.inicializarEnemigos();
    }

    //Main check collisions, movements and damages.
    private synchronized void comprobarTODO(double tiempoJuego) {
        // Synchronized with anadir3Vidas on this renderer.
        comprobarCubos();
        comprobarEnemigos(tiempoJuego);
        comprobarBosses(tiempoJuego);
        comprobarRecogedores();
        comprobarMagia();
        comprobarMina();
        comprobarExplosiones();
        comprobarEscudos();
        comprobarRecuperacionAmmo();
        if (wm.hacerMovmiento() && hayBoss) {
            if (!bosses[0].lanzado) {
                // The boss launch time is seconds since tiempoInicial, without tiempoPausado.
                bosses[0].lanzar((loopStart - tiempoInicial) / 1000);
            }
        }
        fugaz.mover();
        asteroide.mover();
        nube.mover();
        comprobarFinalJuego();
    }

    //Increment the percentage of recharge ammo if it reach to the value recharge is reseted and ammo incremented based on the CUBO_MAX_AMMMO
    private void comprobarRecuperacionAmmo() {
        contadorRecuperacionAmmo++;
        // The test is strict, so one ammo is added every CUBO_RECHARGE_AMMO + 1 frames; with 120
        // that is every 121 frames. Ammo never goes above CUBO_MAX_AMMO here.
        if (contadorRecuperacionAmmo > REngine.CUBO_RECHARGE_AMMO) {
            contadorRecuperacionAmmo = 0;
            if (REngine.AMMO < REngine.CUBO_MAX_AMMO) {
                REngine.AMMO++;
            }
        }
    }

    //Check if the game is ending.
    private void comprobarFinalJuego() {
        if (juegoTerminado) {
            //After some frames the summary is opened once
            contadorFinalJuego++;
            // 300 frames is about 5 s at 60 FPS. The summary fields are filled before the listener
            // starts the activity, and noAbrirMasPopUpFinal makes this run only once.
            if (contadorFinalJuego > 300 && !noAbrirMasPopUpFinal) {
                LOGROS_GANANCIA_ORO = goldCollected;
                ResumenFinalGameActivity.lifeLefts = REngine.VIDAS;
                ResumenFinalGameActivity.goldCcllected = goldCollected;
                ResumenFinalGameActivity.bombsLaunched = bombsLaunched;
                ResumenFinalGameActivity.enemiesKilled = contadorEnemigosMuertos;
                if (startActivityListener != null) startActivityListener.onStartActivity();
                // Only a game finished with exactly one life counts for this achievement.
                if(REngine.VIDAS==1)LOGROS_TERMINAR_JUEGO_UNA_VIDA++;
                noAbrirMasPopUpFinal = true;

            }
        }
    }

    //If the player has refill shield we regenerate the shield on every time slot given
    private void comprobarEscudos() {

        // Regeneration only runs when LVL_VIDAS_RECUPERACION_ESCUDO is above 1.
        if (REngine.LVL_VIDAS_RECUPERACION_ESCUDO>1) {
            contadorEscudo++;
            // Because contadorEscudo starts at -1, the first point comes after RECARGA_ESCUDO + 1
            // frames and later points every RECARGA_ESCUDO frames, up to MAXIMO_ESCUDO.
            if (contadorEscudo >= REngine.RECARGA_ESCUDO) {
                contadorEscudo = 0;
                if (REngine.ESCUDO < REngine.MAXIMO_ESCUDO) {
                    REngine.ESCUDO++;
                    if (onUpdateLifesTVListener != null)
                        onUpdateLifesTVListener.OnUpdateLifesTVListener();
                }
            }
        }
    }

    //Method that collect manas and golds
    private void comprobarRecogedores() {
        for (Recogedor recogedor : recogedores) {
            if (recogedor.displayed) {
                recogedor.calcularPosX();
                recogedor.calcularPosZ();
                recogedor.aumentarAngulo();
                recogedor.comprobacionSkills(gm,go);
                //Only a free recollector looks for a new drop
                if (!recogedor.locked) {
                    switch (recogedor.tipo) {
                        case 0:
                            // Step 4 is when the assigned drop is picked up; the step is advanced
                            // so that the pickup happens only once.
                            if (recogedor.pasoActual == Recogedor.IR_RECOGER_MONEDA) {
                                recogedor.pasoActual++;
                                CEngine.sonidoMoneda();
                                // dropAsignado is checked against the coin array length before
                                // use; the mana branch indexes without that test.
                                if (recogedor.dropAsignado<monedas.length)monedas[recogedor.dropAsignado].cogerMoneda();
                                //Increment the gold on the loot sum of the screen
                                go.aumentarOro(REngine.RECOLECTOR_GANANCIA_DE_ORO_POR_MONEDA);
                                goldCollected += REngine.RECOLECTOR_GANANCIA_DE_ORO_POR_MONEDA;
                            }
                            //Ask for colectable things and if we can collect the thing not already collected yet
                            int b = 0;
                            for (Moneda moneda : monedas) {
                                if (moneda != null) {
                                    // Locking the coin keeps two recollectors from going after the
                                    // same drop. Since every slot is filled, b equals the coin's
                                    // index.
                                    if (!moneda.isLocked && moneda.displayed) {
                                        moneda.lockear();
                                        //Now move the recollector at the same place of the coin
                                        recogedor.lockear(moneda.posX, moneda.posZ, b);
                                        break;
                                    }
                                    b++;
                                }
                            }
                            break;
                        case 1:
                            if (recogedor.pasoActual == Recogedor.IR_RECOGER_MONEDA) {
                                recogedor.pasoActual++;
                                manas[recogedor.dropAsignado].cogerMana();
                                gm.darMana();
                            }
                            //Ask for colectable things and if we can collect the thing not already collected yet
                            for (int a = 0; a < REngine.TOTAL_MANA; a++) {
                                if (!manas[a].isLocked && manas[a].displayed) {
                                    manas[a].lockear();
                                    //Now move the recollector at the same place of the mana
                                    recogedor.lockear(manas[a].posX, manas[a].posZ, a);
                                    break;
                                }
                            }
                            break;
                    }
                }
            }
        }
    }

    //Method for the skill or technique or magic
    private void comprobarMagia() {
        if (gm.isActive) {
            gm.realizarAccion();
            colisionMagiaEnemigo();
            colisionMagiaBoss();
        } else {
            //With infinite mana it regenerates while no magic is active.
            if (GestorMagia.MANA_INFINITO) {
                // 0.25 per frame is about 15 mana per second at 60 FPS.
                gm.aumentarMana(REngine.MANA_AUMENTADO_EN_PLANETA_MANA_INFINITO);
            }
        }
    }

    //Move the active explosions
    private void comprobarExplosiones() {
        for (Explosion explosion : explosiones) {
            if (explosion.displayed) {
                explosion.mover();
            }
        }
    }

    //Mines are not checked
    private void comprobarMina() {
    }

    //Move the launched cubes and explode them when they reach the ground
    private void comprobarCubos() {
        if (cubos != null) {
            for (Cubo cubo : cubos) {
                if (cubo.displayed) {
                    cubo.calcularPosY();
                    cubo.calcularPosZ();
                    cubo.aumentarAngulo();
                    //We get here the explotion of the cube.
                    if (cubo.posY > 0 ) {
                        cubo.displayed = false;
                        activarExplosion(cubo);
                    }
                }
            }
        }
    }

    //Check if the conditions are valid and check how to finish the game either lost or win
    private void comprobacionVictoria() {
        if (!juegoTerminado) {
            //No more lifes so lost
            if (REngine.VIDAS <= 0) {
                intentarAcabarJuego(false);
            } else {
                // No return follows, so the wave check below still runs; a second
                // intentarAcabarJuego call does nothing because juegoTerminado is already true.
                if (bossMuerto) {
                    intentarAcabarJuego(true);
                }

                //If all enemies were killed or crossed the line the wave is over
                if (contadorEnemigosMuertos >= enemigo.length || contadorEnemigosHanPasadoLaLinea - contadorEnemigosARestarPuesNoPuedeGanar + contadorEnemigosMuertos >= enemigo.length) {
                    // A pending boss that has not been launched turns the end of the wave into the
                    // warning message; the boss is launched from comprobarTODO once the warning
                    // has finished moving. A launched boss wins only by dying (bossMuerto above);
                    // past the line it loses the level.
                    if (hayBoss && bosses[0] != null) {
                        if (!bosses[0].lanzado) {
                            wm.mostar();
                        } else if (bosses[0].posZ < 0.25f) {
                            acabarJuego(false);
                        }
                    } else {
                        intentarAcabarJuego(true);
                    }
                }
            }
        }
    }

    //Method to Drop a coin or a mana from a killed enemy
    private void dropear(EnemigoGeneral enemigo) {
        // Enemies killed past the line, with posZ below 0.25, drop nothing.
        if (enemigo.posZ >= 0.25f) {
            // porcentajeAleatorio is 0..99: 0..70 drops a coin (71%), 85..99 drops mana (15%),
            // and 71..84 drops nothing (14%).
            int porcentajeAleatorio = CEngine.random.nextInt(100);
            int tipoDrop = -1;
            if (porcentajeAleatorio >= 85) tipoDrop = REngine.DROP_TYPE_MANA;
            if (porcentajeAleatorio <= 70) tipoDrop = REngine.DROP_TYPE_MONEDA;

            switch (tipoDrop) {
                case REngine.DROP_TYPE_MONEDA:
                    dropearMoneda(enemigo);
                    break;
                case REngine.DROP_TYPE_MANA:
                    //Mana is only dropped once the maximum reached level is above 6
                    if (CEngine.LEVEL_MAXIMO_ALCANZADO > 6)dropearMana(enemigo);
                    break;
            }
        }
    }

    //Method to set a coin on the scene
    private void dropearMoneda(EnemigoGeneral enemigo) {
        monedas[siguienteMonedaACoger].ponerMoneda(enemigo);
        siguienteMonedaACoger++;
        // Coin slots are a ring over TOTAL_MONEDAS, so the oldest coin slot is reused when all are
        // out.
        if (siguienteMonedaACoger >= REngine.TOTAL_MONEDAS) siguienteMonedaACoger = 0;

    }
    //Method to set a mana on the scene
    private void dropearMana(EnemigoGeneral enemigo) {
        manas[siguienteManaACoger].ponerMana(enemigo);
        siguienteManaACoger++;
        // The mana ring wraps at 30, the size of the mana array.
        if (siguienteManaACoger >= REngine.TOTAL_MANA) siguienteManaACoger = 0;

    }

    //Methods to check magic collisions and apply damage
    private void colisionMagiaBoss() {
        for (Boss boss : bosses) {
            if (boss != null) {
                if (boss.displayed && !boss.destruido) {
                    if (colisionMagia(boss, boss.OFFSET_WIDTHCOLISION, boss.OFFSET_HEIGHTCOLISION)) {
                        boolean muerto = gm.aplicarMagia(boss);
                        //Boss muere
                        if (muerto) matarBoss(boss);
                    }
                }
            }
        }
    }

    private void colisionMagiaEnemigo() {
        // These counts are per frame, so "simultaneously" means hit in the same check.
        int enemigosGolpeadosSimultaneamente = 0;
        for (EnemigoGeneral enemigos : enemigo) {
            //Check if there is a collision of the magic with it
            if (enemigos.displayed && !enemigos.destruido) {
                if (colisionMagia(enemigos, enemigos.OFFSET_WIDTHCOLISION, enemigos.OFFSET_HEIGHTCOLISION)) {
                    enemigosGolpeadosSimultaneamente++;
                    boolean muerto = gm.aplicarMagia(enemigos);
                    switch (gm.magiaActiva) {
                        case GestorMagia.TIPO_HIELO:
                            //Check if the enemy have been freezed
                            if (enemigos.cuentaParaLogroHielo) {
                                LOGROS_ENEMIGOS_CONGELADOS++;
                                enemigos.cuentaParaLogroHielo = false;
                            }
                            break;
                        case GestorMagia.TIPO_VIENTO:
                            //Check if the enemy have been pushed by the wind
                            if (enemigos.cuentaParaLogroViento) {
                                LOGROS_ENEMIGOS_EMPUJADOS++;
                                enemigos.cuentaParaLogroViento = false;
                            }

                            break;
                    }
                    if (muerto) {
                        matarEnemigo(enemigos);
                        LOGROS_ENEMIGOS_MAGIA_TOTALES++;
                        switch (gm.magiaActiva) {
                            case GestorMagia.TIPO_RAYO:
                                LOGROS_ENEMIGOS_ELECTRIFICADOS++;
                                break;
                            case GestorMagia.TIPO_FUEGO:
                                LOGROS_ENEMIGOS_QUEMADOS++;
                                break;
                        }
                    }
                }
            }
        }
        //Check if the user has struck 11 enemies at the same time for the achievements
        if (enemigosGolpeadosSimultaneamente >= 11) LOGROS_GOLPEAR_11_ENEMGOS_ALAVEZ_MAGIA++;
    }

    //Method Kill the boss
    private void matarBoss(Boss boss) {
        bossMuerto = true;
        matarEnemigo(boss);
    }

    //Method to Destroy the ennemy and Drop Items
    private void matarEnemigo(EnemigoGeneral enemigoMuerto) {
        CEngine.sonidoMuerteEnemigo();
        dropear(enemigoMuerto);
        // Enemies that do not count for statistics skip the kill counter and the victory check and
        // are tallied in their own achievement.
        if (enemigoMuerto.cuentaParaEstadisticas) {
            contadorEnemigosMuertos++;
            comprobacionVictoria();
        } else {
            LOGROS_ENEMGOS_LANMZADOS_SEGUNDO_BOSS_MUERTOS++;
        }
        //Add the achievement
        LOGROS_ENEMIGOS_MUERTOS++;
        //Check the type of monster and mete it on an achievement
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
            // For bosses, tipo 0, 1 and 2 feed the Boss1, Boss2 and Boss3 counters.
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

    //Check collisions of an explosion with the bosses and apply the cube damage
    private void colisionBossCubo(Cubo cubo, Explosion explosion) {
        for (Boss boss : bosses) {
            if (boss != null) {
                if (boss.displayed)
                    if (!boss.destruido) {
                        if (colisionExplosion(explosion, boss, boss.OFFSET_WIDTHCOLISION, boss.OFFSET_HEIGHTCOLISION)) {
                            switch (cubo.tipo) {
                                case Cubo.TIPO_RED:
                                    // The damage over time is the rounded share of the cube's
                                    // damage, passed with 4 as its second argument. For example,
                                    // 10 damage at 0.3 gives 3.
                                    boss.activarDOT(Math.round((cubo.danoCubo * REngine.CUBO_ROJO_PORCENTAJE_DANO)), 4);
                                    break;
                                case Cubo.TIPO_AZUl_MANA:
                                    gm.aumentarMana(REngine.CUBO_AZUl_MANA_RECUPERADO);
                                    break;
                            }
                            //Colision Explosion con enemigo
                            boolean isDestroyed = boss.golpear(cubo.danoCubo);
                            //Is Boss Destroyed?
                            if (isDestroyed) matarBoss(boss);
                        }
                    }
            }
        }
    }

    //Check if a magic effect collide with the enemy depends on the magic x and Zpos and the enemy sprite size
    private boolean colisionMagia(EnemigoGeneral enemigo, float offsetWidth, float offsetHeight) {
        // This is an inclusive overlap test between a 4-by-4 magic box and the enemy's collision
        // box, moved by the given offsets.
        if ((Magia.colisionMagiaposX + Magia.WIDTH_COLISION) >= (enemigo.posX + offsetWidth) && Magia.colisionMagiaposX <= (enemigo.posX + offsetWidth + enemigo.WIDTHCOLISION))
            if ((Magia.colisionMagiaposY + Magia.HEIGHT_COLISION) >= (enemigo.posZ + offsetHeight) && Magia.colisionMagiaposY <= (enemigo.posZ + offsetHeight + enemigo.HEIGHTCOLISION))
                return true;
        return false;
    }

    //Check if an explosion collide with the enemy depends on the explosions x and Zpos and the pos of teh enemy and the enemy sprite size
    private boolean colisionExplosion(Explosion explosion, EnemigoGeneral enemigo, float offsetWidth, float offsetHeight) {
        // This is the same inclusive overlap test, using the explosion's WIDTH by HEIGHT box.
        if ((explosion.posX + Explosion.WIDTH) >= (enemigo.posX + offsetWidth) && explosion.posX <= (enemigo.posX + offsetWidth + enemigo.WIDTHCOLISION)) {
            if ((explosion.posZ + Explosion.HEIGHT) >= (enemigo.posZ + offsetHeight) && explosion.posZ <= (enemigo.posZ + offsetHeight  + enemigo.HEIGHTCOLISION)) {
                return true;
            }
        }
        return false;
    }

    private boolean colisionExplosion(Explosion explosion, EnemigoGeneral enemigo) {
        return colisionExplosion(explosion,enemigo,enemigo.OFFSET_WIDTHCOLISION,enemigo.OFFSET_HEIGHTCOLISION);
    }

    //Here we reduce the health points of the enemies hit by the explosion.
    private void colisionCuboEnemigo(Cubo cubo, Explosion explosion) {
        CEngine.sonidoExplosionBomba();
        int enemigosSimultaneosGolpeados = 0;
        boolean enemigosGolpeados=false;
        for (EnemigoGeneral enemigos : enemigo) {
            if (enemigos.displayed && enemigos.lanzado && !enemigos.destruido) {
                //Colision Explosion con enemigo
                if (colisionExplosion(explosion, enemigos)) {
                    enemigosGolpeados=true;
                    enemigosSimultaneosGolpeados++;
                    switch (cubo.tipo) {
                        case Cubo.TIPO_RED:
                            enemigos.activarDOT(Math.round((cubo.danoCubo * REngine.CUBO_ROJO_PORCENTAJE_DANO)), 4);
                            break;
                        case Cubo.TIPO_AZUl_MANA:
                            // Mana is added once per enemy hit, so a blue cube hitting three
                            // enemies gives it three times.
                            gm.aumentarMana(REngine.CUBO_AZUl_MANA_RECUPERADO);
                            break;
                    }
                    if (enemigos.golpear(cubo.danoCubo)) matarEnemigo(enemigos);
                }
            }
        }
        //Achievement check for consecutive hits.
        if(enemigosGolpeados){
            LOGROS_GOLPEOS_CONSECUTIVOS_SIN_FALLAR_30++;
            LOGROS_GOLPEOS_CONSECUTIVOS_SIN_FALLAR_60++;
            // Once a streak reaches its threshold, every further hit adds one more. For example,
            // 32 hits in a row give the 30 counter a value of 3.
            if(LOGROS_GOLPEOS_CONSECUTIVOS_SIN_FALLAR_30>=30)LOGROS_CONSEGUIDO_GOLPEOS_CONSECUTIVOS_SIN_FALLAR_30++;
            if(LOGROS_GOLPEOS_CONSECUTIVOS_SIN_FALLAR_60>=60)LOGROS_CONSEGUIDO_GOLPEOS_CONSECUTIVOS_SIN_FALLAR_60++;
        }else{
            //Reset the consecutive hit counter
            LOGROS_GOLPEOS_CONSECUTIVOS_SIN_FALLAR_30 = 0;
            LOGROS_GOLPEOS_CONSECUTIVOS_SIN_FALLAR_60 = 0;
        }
            //Achievements
        if (enemigosSimultaneosGolpeados >= 5) {
            LOGROS_GOLPEAR_5_ENEMGOS_ALAVEZ++;
            // Nested, so hitting 8 enemies at once counts for both the 5 and the 7 achievement.
            if (enemigosSimultaneosGolpeados >= 7) {
                LOGROS_GOLPEAR_7_ENEMGOS_ALAVEZ++;
            }
        }

    }

    //Mine collision with the boss, not implemented
    private void colisionMinaBoss(Mina mina) {

    }

    //Check collisions with the mine and apply the damage to the enemies
    private void colisionMinaEnemigo(Mina mina) {
        for (EnemigoGeneral enemigos : enemigo) {
            //Check if there is a collision of the mine with it
            if (enemigos.displayed && !enemigos.destruido) {
                //Transform enemy coordinates
                float enemmigoX = (enemigos.posX) / 2;
                float minaX = mina.posX;
                // Enemy coordinates are halved before the test. The window is half-open, 1.5 units
                // on each side of the mine.
                if (enemmigoX >= (minaX - 1.5f) && enemmigoX < (minaX + 1.5f)) {
                    float enemmigoZ = (enemigos.posZ) / 2;
                    float minaZ = mina.posZ;
                    if (enemmigoZ >= (minaZ - 1.5f) && enemmigoZ < (minaZ + 1.5f)) {
                        mina.explotar();
                        if (enemigos.golpear(REngine.ATAQUE_MINA)) matarEnemigo(enemigos);
                    }
                }
            }
        }
    }

    /* Auxuliar face to check movements, disable, allow to throw or stop moving on the scene
     * we set up from here the next step for moving launching attacking etc..
     */
    private void comprobarBosses(double tiempoJuego) {
        for (Boss boss : bosses) {
            if (boss != null) {
                if (boss.displayed && !boss.destruido && boss.lanzado) {
                    boolean muerto = boss.hacerMovimiento(tiempoJuego);
                    if (muerto) matarBoss(boss);
                    //Accion nueva
                    switch (boss.devolverAccion()) {
                        case Boss.LANZAR_ENEMIGO:
                            //The boss launches a new enemy in the first free slot
                            int contador = 0;
                            for (Enemigo enemigos : enemigo) {
                                if (!enemigos.displayed) {
                                    Enemigo1 enemigo1 = new Enemigo1();
                                    enemigo1.reiniciar();
                                    enemigo1.cuentaParaEstadisticas = false;
                                    enemigo1.lanzar(0, boss.posX);
                                    // The spawned Enemigo1 takes the first slot whose enemy is not
                                    // displayed. It has cuentaParaEstadisticas set to false, so
                                    // its kill or its crossing is kept out of the wave total and
                                    // the array length stays fixed.
                                    enemigo[contador] = enemigo1;
                                    break;
                                }
                                contador++;
                                if (contador >= enemigo.length) contador = 0;
                            }
                            break;
                    }
                    // trasLaLinea makes each boss or enemy cost lives or shield only once.
                    if (boss.posZ < 0.25f && !boss.trasLaLinea) {
                        enemigoPasaLaLinea(boss);
                        boss.trasLaLinea = true;
                    }
                }
            }
        }
        // comprobarEnemigos also increments this counter, so it advances by two per frame.
        // Starting from -500, an enemy whose contadorParaLanzarlo is 0 is launched after 250
        // frames, about 4 s at 60 FPS.
        contadorLanzarSiguienteEnemigo++;
    }

    //Move the launched enemies, check if they die or cross the line and launch the pending ones.
    private void comprobarEnemigos(double tiempoJuego) {
        for (EnemigoGeneral enemigos : enemigo) {
            if (enemigos != null) {
                if (enemigos.displayed && !enemigos.destruido && enemigos.lanzado) {
                    boolean muerto = enemigos.hacerMovimiento(tiempoJuego);
                    if (muerto) {
                        matarEnemigo(enemigos);
                        // Any death reported by hacerMovimiento is counted as a burn.
                        LOGROS_ENEMIGOS_QUEMADOS++;
                    }

                    if (enemigos.posZ < 0.25f && !enemigos.trasLaLinea) {
                        enemigoPasaLaLinea(enemigos);
                        enemigos.trasLaLinea = true;
                    }
                } else if (!enemigos.lanzado) {
                    if (enemigos.contadorParaLanzarlo <= contadorLanzarSiguienteEnemigo) {
                        //si el enemigo no ha sido lanzado, lo lanzamos
                        enemigos.lanzar((loopStart - tiempoInicial) / 1000);
                    }
                }
            }
        }
        // This is the second increment of the frame; the other is in comprobarBosses.
        contadorLanzarSiguienteEnemigo++;
    }

    //Do the consecuences af a enemy crossing the line
    public void enemigoPasaLaLinea(EnemigoGeneral enemigoGeneral) {
        // Each shield point absorbs one crossing. Without shield the enemy's vidasARestar lives
        // are taken, clamped at 0.
        if (REngine.ESCUDO <= 0) {
            REngine.VIDAS = REngine.VIDAS - enemigoGeneral.vidasARestar;
            if (REngine.VIDAS < 0) REngine.VIDAS = 0;
        } else {
            REngine.ESCUDO--;
        }
        if (!enemigoGeneral.cuentaParaEstadisticas)
            contadorEnemigosARestarPuesNoPuedeGanar++;
        contadorEnemigosHanPasadoLaLinea++;
        // The vibration below is tested after the game state check, so a crossing that ends the
        // game leaves the vibration to acabarJuego.
        comprobacionVictoria();
        if (onUpdateLifesTVListener != null)
            onUpdateLifesTVListener.OnUpdateLifesTVListener();
        if (v.hasVibrator() && CEngine.VIBRATE_ACTIVATED && !juegoTerminado)
            v.vibrate(200);
    }

    //Add 3 new lives and check the game state again.
    public synchronized void anadir3Vidas() {
        // Synchronized like comprobarTODO, so lives added from another thread do not interleave
        // with a frame's checks; the state check then sees the new lives.
        REngine.VIDAS += 3;
        comprobacionVictoria();
    }

    //On a defeat the three lives dialog is shown if there is a listener, otherwise the game ends
    public void intentarAcabarJuego(boolean esVictorioso) {
        if (!juegoTerminado) {
            // On a defeat with a listener the game is paused and juegoTerminado stays false, so
            // play can go on after anadir3Vidas. Without a listener, and on any victory, the game
            // ends at once.
            if (!esVictorioso) {
                if (listener != null) {
                    //Pause the game and ask the user how to go on.
                    pausar();
                    listener.OnMostrarDialog3VidasListener();
                } else {
                    acabarJuego(esVictorioso);
                }
            } else {
                acabarJuego(esVictorioso);
            }
        }
    }

    //Do the final stuff and vibrate the phone to tell if the player won or lost the battle
    public void acabarJuego(boolean esVictorioso) {
        juegoTerminado = true;
        if (esVictorioso) {
            CEngine.sonidoGanarRonda();
            if (v.hasVibrator() && CEngine.VIBRATE_ACTIVATED) {
                long[] pattern = {150, 150};
                // In Android vibration patterns the first value is the delay, so this waits 150
                // ms, vibrates 150 ms and does not repeat (-1).
                v.vibrate(pattern, -1);
            }
        } else {
            CEngine.sonidoPerderRonda();
            if (v.hasVibrator() && CEngine.VIBRATE_ACTIVATED) {
                v.vibrate(300);
            }
        }
        ResumenFinalGameActivity.hasGanado = esVictorioso;
        // Makes cargarEnemigosNoCargados reload the enemy and boss models the next time it is
        // called.
        deboCargarEnemigosEnOnResume = true;

    }

//////////////////////////////////////////////////////////////////
//
//  METODOS AUXILIARES PARA NO REPETIR TANTO CODIGO
//  EN EL ON DRAW
//
//////////////////////////////////////////////////////////////////


    //Call to the main renderer method to draw everything.
    public void dibujarTODO() {
        if(dibujador!=null){
            dibujador.aplicarMainProgram();
            dibujador.dibujarBackground();
            dibujador.dibujarAsteroide(asteroide);
            dibujador.aplicarMagiaProgram();
            dibujador.dibujarEstrellaFugaz(fugaz);
            dibujador.aplicarMainProgram();
            dibujador.dibujarPlataforma();
            dibujador.aplicarEnemyStatusProgram();

            dibujador.dibujarCubos(cubos);
            dibujador.dibujarEnemigos(enemigo);
            dibujador.dibujarBoss(bosses);
            dibujador.aplicarMainProgram();
            dibujador.dibujarRecogedores(recogedores);
            dibujador.dibujarMonedas(monedas);
            dibujador.dibujarMana(manas);
            dibujador.dibujarBarraMana();
            dibujador.dibujarEndLine();
            dibujador.dibujarAmmo(REngine.AMMO);

            // Each aplicar*Program call sets the program used by the draws that follow it, so the
            // order of these calls matters.
            if (CEngine.LVL_EXPLOSION_GRAPCHIS >= 3) {
                dibujador.aplicarMagiaProgram();
            } else
                dibujador.aplicarMainProgram();
            dibujador.dibujarExplosiones(explosiones);
            if (HAY_NUBES) {
                dibujador.aplicarNubeProgram();
                dibujador.dibujarNubes(nube);
            }
            dibujador.aplicarMagiaProgram();
            // Low skill graphics, or magic 2 or 3, draw the magic with the main program.
            if (CEngine.LVL_SKILLS_GRAPHICS < 4 || gm.magiaActiva == GestorMagia.TIPO_HIELO || gm.magiaActiva == GestorMagia.TIPO_VIENTO) {
                dibujador.aplicarMainProgram();
            }
            dibujador.dibujarMagia(gm);
            dibujador.aplicarMagiaProgram();
            dibujador.dibujarWarningMessageLines(wm);
            dibujador.aplicarEnemyStatusProgram();
            dibujador.dibujarWarningMessage(wm);
            dibujador.aplicarMainProgram();
            dibujador.dibujarWarningMarco(wm);
        }
    }

    //Auxiliary method to lanzar the bomb
    private void lanzarCubo(float x, float y) {
        if (REngine.AMMO > 0 && !PAUSADO ) {
            CEngine.sonidoLanzamientoBomba();
            //Restart the recharge when the ammo was full
            if (REngine.AMMO == REngine.CUBO_MAX_AMMO) {
                contadorRecuperacionAmmo = 0;
            }
            // The 20 cube slots are a ring, so the slot launched longest ago is reused next.
            cubos[siguienteCuboALanzar].lanzarCubo(x, y);
            bombsLaunched++;
            // Throwing a bomb turns off any active magic.
            gm.isActive = false;
            //Siguiente en la lista
            siguienteCuboALanzar++;
            if (siguienteCuboALanzar >= cubos.length) siguienteCuboALanzar = 0;
            REngine.AMMO--;
            LOGROS_BOMBAS_LANZADAS++;
        }

    }

    //Activates an explosion at the cube position and applies its collisions and damage.
    private void activarExplosion(Cubo cube) {
        // The explosion box starts 1.5 units left of and before the cube. Bosses are checked
        // before enemies, and the enemy pass plays the sound and updates the hit streak.
        explosiones[contadorSiguienteExplosion].activarExplosion(cube.posX - 1.5f, cube.posZ - 1.5f);
        //Comprobar si le da alguien.
        colisionBossCubo(cube, explosiones[contadorSiguienteExplosion]);
        //Comprobar la colision de la explosion con el enemigo
        colisionCuboEnemigo(cube, explosiones[contadorSiguienteExplosion]);
        // Slots are used in the order 5, 4, 3, 2, 1 and then 5 again.
        contadorSiguienteExplosion--;
        if (contadorSiguienteExplosion <= 0) contadorSiguienteExplosion = 5;

    }

    /* A touch launches a bomb when no magic is selected and there is no movement,
     * otherwise it places the magic at the touched position.
     */
    public void onTouch(float x, float y, int action, boolean movimiento) {
        if(cargado){
            if (gm != null && !gm.isSelected && !movimiento) {
                // Screen pixels are mapped to a 12-by-21 scene. With a width of 1080, x = 540
                // gives 6.
                float pruebaX = (12 * x) / CEngine.width;
                float pruebaZ = (21 * y) / CEngine.height;
                lanzarCubo(pruebaX, pruebaZ);
            } else {
                // A drag moves the magic position without activating it.
                if (!movimiento)gm.isActive = true;
                // A touch at the right edge gives 1.5 / 0.17, about 8.82, and one at the bottom
                // edge gives 2.27 / 0.19, about 11.95.
                Magia.posX = (1.5f * (x / CEngine.width) / 0.17f);
                Magia.posZ = (2.27f * (y / CEngine.height) / 0.19f);
            }
        }
    }

    //Check if the game is over
    public boolean comprobarPartidaAcabada() {
        return juegoTerminado;
    }

    //Check if the user has selected a magic
    public boolean comprobarMagiaActiva() {
        return gm.isSelected;
    }

    //Activate the magic that the user has select at the bar to throw
    public void activarMagia(int slot) {
        gm.activar(slot);
    }

    //Deactivate the magic
    public void desactivarMagia() {
        if (gm != null) gm.desactivar();
    }

    //Ends the game as lost
    public void perderPartida() {
        acabarJuego(false);
    }
}
