package com.fenredex.select.gestores;

import com.fenredex.REngine;
import com.fenredex.select.DibujadorPlanetSelect;
import com.fenredex.select.clases.Camino;
import com.fenredex.select.clases.MarcadorCamino;
import com.fenredex.select.clases.NombrePlaneta;
import com.fenredex.select.clases.Planeta;
import com.valtavel.motor.CEngine;

/**
 * Decides what the planet map shows for the levels reached and plays, once, the unlock animation
 * that the end-of-level summary leaves pending: path n's markers appear one by one, then planet
 * n+1, then its name. Runs on the GL thread; timing is counted in frames.
 */
public class GestorLevelSelect {

	private static final String SP_POSICION_CAMARA = "LvlSelectSpPosicionCamara";
	private static final String SP_ANIMACION_REALIZADA = "ANIMACIONPLANETAREALIZADA";
	private static final int FRAMES_POR_MARCA = 12;
	private static final int FRAMES_PAUSA = 30;

	private static final int MARCAS = 0, PLANETA = 1, NOMBRE = 2;

	/** Number of the animation being played, -1 when none. */
	private int animacion = -1;
	private int fase;
	private int contador;
	private Camino camino;
	private Planeta planeta;
	private NombrePlaneta nombre;

	/** Planet n is open once n < PLANETAS_DESBLOQUEADOS. */
	public void inicializarPlanetas(Planeta[] planetas) {
		for (Planeta p : planetas)
			if (p != null) p.isUnlocked = p.numeroPlaneta < REngine.PLANETAS_DESBLOQUEADOS;
	}

	public void inicializarNombrePlanetas(NombrePlaneta[] nombres) {
		for (NombrePlaneta n : nombres) n.isDisplayed = n.numero < REngine.PLANETAS_DESBLOQUEADOS;
	}

	/** Path i leads from planet i to planet i+1, so it shows once planet i+1 is open. */
	public void inicializarCaminos(Camino[] caminos) {
		for (Camino c : caminos)
			if (c.tipo + 1 < REngine.PLANETAS_DESBLOQUEADOS)
				for (MarcadorCamino m : c.marcadores) m.displayed = true;
	}

	/**
	 * Starts the pending animation n (stored by the summary as ((max-1)/15)-1) unless it was
	 * already played or its planet is not open: hides path n, planet n+1 and its name.
	 */
	public void comprobacionSiHayAnimacion(Camino[] caminos, Planeta[] planetas, NombrePlaneta[] nombres) {
		int n = CEngine.sp.getInt(CEngine.SP_LVL_SELECT_NUMERO_ANIMACION_PENDIENTE, -1);
		if (n < 0 || n >= caminos.length || n + 1 >= REngine.PLANETAS_DESBLOQUEADOS
				|| CEngine.sp.getBoolean(SP_ANIMACION_REALIZADA + n, false)) return;
		animacion = n;
		fase = MARCAS;
		contador = -FRAMES_PAUSA;
		camino = caminos[n];
		for (MarcadorCamino m : camino.marcadores) {
			m.displayed = false;
			m.sonidoLanzado = false;
		}
		planeta = n + 1 < planetas.length ? planetas[n + 1] : null;
		if (planeta != null) planeta.isInUnlockAnimation = true;
		nombre = n + 1 < nombres.length ? nombres[n + 1] : null;
		if (nombre != null) nombre.isDisplayed = false;
	}

	/** The stored camera height, or, with an animation to play, the height that shows it. */
	public float cargarPosicionCamaraLevelSelect() {
		if (animacion >= 0)
			return Math.max(DibujadorPlanetSelect.CAMARA_MIN, Math.min(DibujadorPlanetSelect.CAMARA_MAX, 12f + 10f * animacion));
		return CEngine.sp.getFloat(SP_POSICION_CAMARA, 9.5f);
	}

	public void hacerMovimientoGestor() {
		if (animacion >= 0) contador++;
	}

	/** Shows the next marker every FRAMES_POR_MARCA frames, with its sound the first time. */
	public Camino[] hacerMovimientoCamino(Camino[] caminos) {
		if (animacion < 0 || fase != MARCAS || contador < 0 || contador % FRAMES_POR_MARCA != 0) return caminos;
		for (MarcadorCamino m : camino.marcadores) {
			if (m.displayed) continue;
			m.displayed = true;
			if (!m.sonidoLanzado) {
				CEngine.sonidoMarcaDesbloqueada();
				m.sonidoLanzado = true;
			}
			return caminos;
		}
		camino.caminoMostrado();
		siguienteFase();
		return caminos;
	}

	public Planeta[] hacerMovimientoPlanetas(Planeta[] planetas) {
		if (animacion >= 0 && fase == PLANETA && contador >= FRAMES_PAUSA) {
			if (planeta != null) planeta.isInUnlockAnimation = false;
			siguienteFase();
		}
		return planetas;
	}

	public NombrePlaneta[] hacerMovimientoNombrePlanetas(NombrePlaneta[] nombres) {
		if (animacion >= 0 && fase == NOMBRE && contador >= FRAMES_PAUSA) {
			if (nombre != null) nombre.isDisplayed = true;
			terminarAnimacion();
		}
		return nombres;
	}

	private void siguienteFase() {
		fase++;
		contador = 0;
	}

	/** Stores the animation as played so it never plays again, and clears the pending one. */
	private void terminarAnimacion() {
		CEngine.editor.putBoolean(SP_ANIMACION_REALIZADA + animacion, true);
		CEngine.editor.putInt("ULTIMA_ANIMACION_MOSTRADA", animacion);
		CEngine.editor.putInt(CEngine.SP_LVL_SELECT_NUMERO_ANIMACION_PENDIENTE, -1);
		CEngine.editor.commit();
		animacion = -1;
	}
}
