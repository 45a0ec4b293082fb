/*
 * Renders a vertically scrolling planet-selection map with OpenGL ES 2.0 and turns scroll and
 * touch input into camera movement and planet picks. onSurfaceCreated builds the whole scene
 * (backgrounds, nebulae, planets read from a JSON string array, their names and paths, stars,
 * ships, portal), registers the arrays with GestorLevelSelect, restores the saved camera height
 * and then notifies the listener. Each frame sleeps to cap the frame rate, clears, draws, updates
 * through the manager and moves the ships. The static DibujadorPlanetSelect.eyeY is the shared
 * camera height that culling, scrolling and selection all read.
 */
package com.fenredex.select;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.util.Log;

import com.valtavel.cubegame.LevelSelectActivity;
import com.valtavel.motor.CEngine;
import com.google.firebase.crash.FirebaseCrash;
import com.fenredex.REngine;
import com.fenredex.select.clases.Background;
import com.fenredex.select.clases.Camino;
import com.fenredex.select.clases.Estrella;
import com.fenredex.select.clases.EstrellaFugaz;
import com.fenredex.select.clases.NaveAlien;
import com.fenredex.select.clases.NaveUpgrade;
import com.fenredex.select.clases.Nebulosa;
import com.fenredex.select.clases.NombrePlaneta;
import com.fenredex.select.clases.Planeta;
import com.fenredex.select.clases.PortalMundo;
import com.fenredex.select.gestores.GestorLevelSelect;
import com.suduck.upgradethegame.R;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import org.json.JSONObject;

public class PlanetSelectRenderer implements GLSurfaceView.Renderer {
	private final Context mActivityContext;

	/**
	 * Set when the surface is created; onDrawFrame measures deltaTime from this moment, so
	 * deltaTime is total seconds since load rather than per-frame time (2500 ms after load gives
	 * 2.5).
	 */
	public static double tiempoInicial =0;

	
	private long loopStart =0;
	private long loopEnd =0;
	/**
	 * Work time of the previous frame in milliseconds, used to size the next frame's sleep.
	 */
	private long loopRunTime =0;
	
	DibujadorPlanetSelect dibujador;

	NaveUpgrade naveUpgrade;
	NaveAlien naveAlien;
	EstrellaFugaz fugaz;
	PortalMundo portalMundo;

	Estrella[] estrellas;
	Planeta[] planetas;
	NombrePlaneta[] nombresPlanetas;
	Camino[] caminos;
	Background[] backgrounds;
	Nebulosa[] nebulosas;

	GestorLevelSelect gls;


	/**
	 * Stays false while the scene is being built so scrollear ignores input until every array
	 * exists.
	 */
	boolean cargado =false;
	/**
	 * Only mas and menos read this field; it is separate from the shared
	 * DibujadorPlanetSelect.eyeY.
	 */
	public float eyeY=9f;

	public interface OnLoadeListener{
		void onLoaded(int level);
	}

	private OnLoadeListener listener;

	public void setOnLoadedkListener(OnLoadeListener listener){
		this.listener = listener;
	}

	public PlanetSelectRenderer(final Context activityContext)
	{
		mActivityContext = activityContext;	
		dibujador = new DibujadorPlanetSelect(mActivityContext);

	}

	@Override
	public void onSurfaceCreated(GL10 glUnused, EGLConfig config) {
		cargado =false;
		constructorComun();
		dibujador.onSurfaceCreate();
		tiempoInicial = System.currentTimeMillis();
		cargado = true;
		LevelSelectActivity.cerrarLoadingScreen();

		// The listener has no null check here, so it must be registered before the GL surface is
		// created.
		listener.onLoaded(0);
	}


	@Override
	public void onSurfaceChanged(GL10 glUnused, int width, int height) {
		dibujador.onSurfaceChanged(width, height);

	}

	@Override
	public void onDrawFrame(GL10 glUnused) {

		loopStart = System.currentTimeMillis();
		double deltaTime = (loopStart - tiempoInicial)/1000;

		// Sleeps for GAME_THREAD_FPS_SLEEP minus the last frame's work time; if the work took that
		// long or longer, no sleep happens, and an interruption just ends the sleep early.
		try {if(loopRunTime<REngine.GAME_THREAD_FPS_SLEEP){Thread.sleep(REngine.GAME_THREAD_FPS_SLEEP-loopRunTime);}} catch (InterruptedException e) { }
		// Re-read after sleeping so loopRunTime counts only drawing and updating, not the sleep
		// itself.
		loopStart = System.currentTimeMillis();

		GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);

		// Drawing happens before the update, so changes made by comprobar and mover appear on the
		// next frame.
		dibujar();
		comprobar();
		mover(deltaTime);

		loopEnd = System.currentTimeMillis();
		loopRunTime = loopEnd - loopStart;
	}

	//--AUXILIAR METODOS

	private void cargarPosicionCamara()
	{
		float valorCamaraUltimo = gls.cargarPosicionCamaraLevelSelect();

		DibujadorPlanetSelect.eyeY  = valorCamaraUltimo;

		for(Background bg: backgrounds)
		{
			bg.asignarPosY(valorCamaraUltimo);
		}
		float posicionExtra=0f;
		// Nebulae are stacked 19.5 units apart: the first at the camera height, the second 19.5
		// above it.
		for(Nebulosa nebulosa: nebulosas)
		{
			nebulosa.asignarPosY(valorCamaraUltimo+posicionExtra);
			posicionExtra+=19.5f;
		}
		for(Estrella estrella: estrellas)
		{
			estrella.asignarPosY(valorCamaraUltimo);
		}
	}

	private void comprobar()
	{
		comprobarBackgrounds();

		fugaz.comprobar();

		gls.hacerMovimientoGestor();
		// The manager may hand back different arrays, so the fields are reassigned from its
		// results.
		caminos = gls.hacerMovimientoCamino(caminos);
		planetas = gls.hacerMovimientoPlanetas(planetas);
		nombresPlanetas = gls.hacerMovimientoNombrePlanetas(nombresPlanetas);

		comprobarPlanetas();
	}

	private void comprobarPlanetas()
	{
		for(Planeta planeta: planetas)
		{
			// A planet is shown only within 16 units of the camera height, unlocked and not
			// mid-animation; seleccionar relies on isDisplayed to decide which planets can be
			// picked.
			if (planeta.posY < DibujadorPlanetSelect.eyeY + 16f && planeta.posY > DibujadorPlanetSelect.eyeY - 16f )
				if (planeta.isUnlocked && !planeta.isInUnlockAnimation)
					planeta.isDisplayed = true;
				else
					planeta.isDisplayed = false;
			else
				planeta.isDisplayed = false;
		}
	}

	/**
	 * Synchronized with scrollear so positions cannot shift halfway through a frame.
	 */
	private synchronized void dibujar()
	{


		dibujador.aplicarMainProgram();
		dibujador.dibujarBackground(backgrounds);
		dibujador.dibujarNebulosa(nebulosas);

		// The shooting star is drawn with the second shader program, after which the main program
		// is restored for the remaining objects.
		dibujador.aplicarMagiaProgram();
		dibujador.dibujarEstrellaFugaz(fugaz);

		dibujador.aplicarMainProgram();
		dibujador.dibujarEstrellas(estrellas);

		dibujador.dibujarPlaneta(planetas);

		dibujador.dibujarNaveAlien(naveAlien);
		dibujador.dibujarNave(naveUpgrade);

		dibujador.dibujarPortalMundo(portalMundo);


		dibujador.dibujarCaminos(caminos);
		dibujador.dibujarNombrePlaneta(nombresPlanetas);
	}

	private void comprobarBackgrounds()
	{
		for(Background bg: backgrounds)
			bg.comprobar(DibujadorPlanetSelect.eyeY);
	}

	private void mover(double deltaTime)
	{
		naveUpgrade.mover();
		naveAlien.mover(deltaTime);
		fugaz.mover();


	}

	private void constructorComun()
	{
		// Planets must be built before names and paths, which are sized from planetas.length; the
		// animation check needs all three, and the camera restore needs the backgrounds, nebulae
		// and stars.
		REngine.recalcularPlanetasDesbloqueados();

		gls = new GestorLevelSelect();

		inicializarBackground();
		inicializarNebulosas();
		inicializarPlanetas();
		inicializarNombrePlanetas();

		inicializarCaminos();

		inicializarEstrellas();

		gls.comprobacionSiHayAnimacion(caminos,planetas,nombresPlanetas);

		cargarPosicionCamara();

		naveUpgrade = new NaveUpgrade();
		naveAlien = new NaveAlien();

		fugaz = new EstrellaFugaz();

		portalMundo = new PortalMundo();

	}
	private void inicializarBackground()
	{
		backgrounds = new Background[2];

		backgrounds[0] = new Background();
		backgrounds[1] = new Background();
		// The second background starts 17 units above the first.
		backgrounds[1].posY+=17;	
	}

	private void inicializarNebulosas()
	{
		nebulosas = new Nebulosa[2];
		nebulosas[0] = new Nebulosa();
		nebulosas[1] = new Nebulosa();
	}

	private void inicializarEstrellas()
	{
		// Each star's two arguments (a, b) map to index 3a + b, for example (2,1) is stored at 7.
		estrellas = new Estrella[9];
		estrellas[6] = new Estrella(2,0);
		estrellas[7] = new Estrella(2,1);
		estrellas[8] = new Estrella(2,2);

		estrellas[3] = new Estrella(1,0);
		estrellas[4] = new Estrella(1,1);
		estrellas[5] = new Estrella(1,2);

		estrellas[0] = new Estrella(0,0);
		estrellas[1] = new Estrella(0,1);
		estrellas[2] = new Estrella(0,2);
	}
	private void inicializarCaminos()
	{
		// One path per planet, each built with that planet's index.
		caminos = new Camino[planetas.length];

		int index = 0;
		for(int i=0;i<=planetas.length-1;i++)
		{
			caminos[index] = new Camino(i);
			index++;
		}
		gls.inicializarCaminos(caminos);
	}


	private void inicializarPlanetas()
	{
		String planetaJSON;
		String[] planetasDatos;

		planetasDatos = mActivityContext.getResources().getStringArray(R.array.Planetas);

		planetas = new Planeta[planetasDatos.length];

		Planeta planeta;

		int index = 0;

		try
		{
			for(int i =0;i<planetasDatos.length;i++)
			{
				planetaJSON = planetasDatos[i];
				JSONObject json = new JSONObject(planetaJSON);

				// IDPlaneta is used both as the constructor argument and as the id field.
				planeta = new Planeta(json.getInt("IDPlaneta"));

				planeta.id = json.getInt("IDPlaneta");
				planeta.nombre = json.getString("Nombre");
				planeta.descripcion = json.getString("Descripcion");
				planeta.nivelInicial = json.getInt("NivelInicial");
				planeta.nivelFinal = json.getInt("NivelFinal");
				planeta.idSkill = json.getInt("Skill");

				planetas[index] =planeta;
				index++;
			}
		}catch(Exception e)
		{
			// A parsing failure stops the loop, so entries from the failing one onward remain null
			// while the partly filled array still goes to the manager.
			FirebaseCrash.report(new Exception("Planeta JSON fail "+ Integer.toString(REngine.NIVEL_ESCENARIO)+"  "+e.getMessage()));
		}

		gls.inicializarPlanetas(planetas);

	}

	private void inicializarNombrePlanetas()
	{
		nombresPlanetas = new NombrePlaneta[planetas.length];
		int index = 0;
		for(Planeta p: planetas)
		{
			nombresPlanetas[index] = new NombrePlaneta(p.numeroPlaneta);
			index++;
		}
		gls.inicializarNombrePlanetas(nombresPlanetas);
	}




	public void mas()
	{
		// Steps this renderer's own eyeY by 0.5 and rebuilds the view matrix looking from (6,
		// eyeY, -5.5) toward (6, eyeY, -15) with Y up.
		eyeY+=0.5f;

		GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0f);
		GLES20.glEnable(GLES20.GL_CULL_FACE); 
		GLES20.glEnable(GLES20.GL_DEPTH_TEST);							

		Matrix.setLookAtM(DibujadorPlanetSelect.mViewMatrix, 0, 6, eyeY, -5.5f, 6f, eyeY , -15f, 0f, 1f, 0f);		
	}

	public void menos()
	{
		eyeY-=0.5f;

		GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0f);
		GLES20.glEnable(GLES20.GL_CULL_FACE); 
		GLES20.glEnable(GLES20.GL_DEPTH_TEST);							

		Matrix.setLookAtM(DibujadorPlanetSelect.mViewMatrix, 0, 6, eyeY, -5.5f, 6f, eyeY , -15f, 0f, 1f, 0f);
	}

	public synchronized void scrollear(float scrollear)
	{
		if(cargado)
		{

			// The drawer reports whether the camera actually moved; only then are stars,
			// backgrounds and nebulae shifted by the same amount to keep them aligned.
			boolean exe = dibujador.scrolear(scrollear);
			if(exe)
			{
				for(Estrella estrella: estrellas)
				{
					estrella.mover(scrollear);
				}
				for(Background b: backgrounds)
					b.mover(scrollear);

				for(Nebulosa nebulosa: nebulosas)
				{
					nebulosa.mover(scrollear);
				}
			}
		}
	}

	public Planeta seleccionar(float porcentage)
	{

		// Converts the touch position (percentage of the screen) into a world Y coordinate
		float suma =  DibujadorPlanetSelect.eyeY -9.5f + 18f*porcentage/100f;

		int planetaSelecionado = 0;
		Planeta planetaSeleccionado = null;
		// With eyeY at 100 and a touch at 50 percent, suma is 100 - 9.5 + 9 = 99.5; above 148.625
		// a new Planeta with id 16 is returned without searching.
		if(suma> 148.625f)
		{
			planetaSeleccionado = new Planeta();
			planetaSeleccionado.id = 16;
			REngine.planetaInfo = planetaSeleccionado;
		}
		else {
			Log.e("Solucioanndo", "Suma " + Float.toString(suma) + "    Porcentage: " + Float.toString(porcentage));
			float resta;

			float diferencia, diferenciaActual = 9999f;

			// Picks the displayed planet whose posY is nearest to suma, keeping the first on ties;
			// with none displayed the result is null and planetaInfo is left unchanged, while
			// CEngine.DEBUG allows hidden planets to be picked too.
			if (planetas != null) {
				for (Planeta planeta : planetas) {
					if (planeta != null) {
						if (planeta.isDisplayed || CEngine.DEBUG) {
							resta = suma - planeta.posY;

							diferencia = Math.abs(resta);
							if (diferencia < diferenciaActual) {
								diferenciaActual = diferencia;
								REngine.planetaInfo = planeta;
								planetaSeleccionado = planeta;


							}
						}
					}
				}
			}

			Log.e("PlanetaInfo2","hola has selecionado: "+ Integer.toString(planetaSelecionado));
		}
		return planetaSeleccionado;
	}


}
