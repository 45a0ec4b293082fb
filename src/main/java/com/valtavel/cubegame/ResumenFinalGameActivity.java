package com.valtavel.cubegame;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenredex.REngine;
import com.fenredex.game.GameRenderer;
import com.google.android.gms.analytics.HitBuilders;
import com.suduck.upgradethegame.R;
import com.valtavel.clases.UnlockLevel;
import com.valtavel.motor.CEngine;
import com.valtavel.motor.Config;
import com.valtavel.motor.Enums;
import com.valtavel.superclases.CActividad;

import java.util.ArrayList;
import java.util.List;

/**
 * End-of-level summary, started for result by GameActivity once GameRenderer has filled the
 * statics below. It pays the round (gold, highest level, stars, leaderboards, achievements,
 * unlock notices) once, then returns an Enums code from its buttons; Back returns 0.
 */
public class ResumenFinalGameActivity extends CActividad {

	public static int lifeLefts;
	public static int goldCcllected;
	public static int bombsLaunched;
	public static int enemiesKilled;
	public static boolean hasGanado;

	private int estrellas;
	private boolean logrosDados;
	private final List<UnlockLevel> desbloqueos = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_resumen_final_game);
		// A recreated screen has already paid this round.
		logrosDados = savedInstanceState != null;
		if (savedInstanceState == null) darProgreso();
		mostrarResumen();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// CActividad.onResume has just replaced CEngine.lm, so the popups' parent is set here.
		CEngine.ponerLogrosManagerPadre((RelativeLayout) findViewById(R.id.rl1));
		if (!logrosDados) {
			logrosDados = true;
			darLogros();
			mostrarDesbloqueos();
		}
		mTracker.setScreenName("ResumenFinalGame");
		mTracker.send(new HitBuilders.ScreenViewBuilder().build());
	}

	private void darProgreso() {
		int nivel = REngine.NIVEL_ESCENARIO;
		if (goldCcllected > 0) CEngine.anadirDinero(goldCcllected);
		CEngine.anadirLeadeboardEnemies(enemiesKilled);
		if (!hasGanado) return;

		// 3 stars without losing a life, 2 with at least half left, else 1; the best is kept.
		estrellas = lifeLefts >= REngine.MAXIMAS_VIDAS ? 3 : lifeLefts * 2 >= REngine.MAXIMAS_VIDAS ? 2 : 1;
		if (estrellas > CEngine.sp.getInt(CEngine.SP_ESTRELLAS_NIVEL + nivel, 0)) {
			CEngine.editor.putInt(CEngine.SP_ESTRELLAS_NIVEL + nivel, estrellas);
			CEngine.editor.commit();
		}

		if (nivel == CEngine.LEVEL_MAXIMO_ALCANZADO) {
			int maximo = ++CEngine.LEVEL_MAXIMO_ALCANZADO;
			CEngine.editor.putInt(CEngine.SP_NIVEL_JUEGO_MAXIMO, maximo);
			// A new planet opens (same rule as LevelSelectActivity): its map animation is pending.
			if ((maximo - 1) % 15 == 0 && maximo > 15 && maximo < 225) {
				CEngine.editor.putInt(CEngine.SP_LVL_SELECT_NUMERO_ANIMACION_PENDIENTE, ((maximo - 1) / 15) - 1);
			}
			CEngine.editor.commit();
			CEngine.anadirLeadeboardMaximoNivel();
			CEngine.anadirNivelReinicio(1);
		}
	}

	/** Feeds the round's GameRenderer.LOGROS_* counters to their achievements (R.array.logros). */
	private void darLogros() {
		int unaVida = Math.max(GameRenderer.LOGROS_TERMINAR_JUEGO_UNA_VIDA, hasGanado && lifeLefts == 1 ? 1 : 0);
		int[] aumentar = {GameRenderer.LOGROS_ENEMIGOS_MUERTOS, GameRenderer.LOGROS_BOMBAS_LANZADAS, 0,
				GameRenderer.LOGROS_GANANCIA_ORO, GameRenderer.LOGROS_ENEMIGOS_TIPO_1,
				GameRenderer.LOGROS_ENEMIGOS_TIPO_2, GameRenderer.LOGROS_ENEMIGOS_TIPO_3,
				GameRenderer.LOGROS_ENEMIGOS_TIPO_4, GameRenderer.LOGROS_ENEMIGOS_TIPO_5,
				GameRenderer.LOGROS_ENEMIGOS_TIPO_6, GameRenderer.LOGROS_ENEMIGOS_TIPO_7,
				GameRenderer.LOGROS_BOSS_1, GameRenderer.LOGROS_BOSS_2, GameRenderer.LOGROS_BOSS_3,
				GameRenderer.LOGROS_BOSSES_TOTALES, GameRenderer.LOGROS_ENEMIGOS_ELECTRIFICADOS,
				GameRenderer.LOGROS_ENEMIGOS_QUEMADOS, GameRenderer.LOGROS_ENEMIGOS_CONGELADOS,
				GameRenderer.LOGROS_ENEMIGOS_EMPUJADOS, GameRenderer.LOGROS_ENEMIGOS_MAGIA_TOTALES, unaVida,
				GameRenderer.LOGROS_GOLPEAR_5_ENEMGOS_ALAVEZ, GameRenderer.LOGROS_GOLPEAR_7_ENEMGOS_ALAVEZ,
				GameRenderer.LOGROS_GOLPEAR_11_ENEMGOS_ALAVEZ_MAGIA,
				GameRenderer.LOGROS_ENEMGOS_LANMZADOS_SEGUNDO_BOSS_MUERTOS};
		// Only the achievements bought so far are fed (LogroActivity's gate).
		int hasta = Math.min(CEngine.LVL_LOGROS * 5, CEngine.lm.logros.length);
		for (int pos = 0; pos < hasta; pos++) {
			int dinero = 0;
			if (pos < aumentar.length && aumentar[pos] > 0) {
				dinero = CEngine.lm.aumentarLogro(pos, aumentar[pos], mGoogleApiClient);
			} else if (pos == 25 || pos == 26) {
				// A streak reached in this level unlocks them once.
				int racha = pos == 25 ? GameRenderer.LOGROS_CONSEGUIDO_GOLPEOS_CONSECUTIVOS_SIN_FALLAR_30
						: GameRenderer.LOGROS_CONSEGUIDO_GOLPEOS_CONSECUTIVOS_SIN_FALLAR_60;
				if (racha > 0) dinero = CEngine.lm.sustituirValorLogro(pos, 1, mGoogleApiClient);
			} else if (pos == 29 && GameRenderer.LOGROS_GANANCIA_MANA > 0) {
				dinero = CEngine.lm.aumentarLogro(pos, GameRenderer.LOGROS_GANANCIA_MANA, mGoogleApiClient);
			}
			if (dinero != 0) CEngine.anadirDinero(dinero);
		}
	}

	/** One notice per unlocks_lvl entry reached and not shown before, each with its sound. */
	private void mostrarDesbloqueos() {
		for (String json : getResources().getStringArray(R.array.unlocks_lvl)) {
			UnlockLevel u = new UnlockLevel(json);
			if (u.lvlDesbloqueo <= CEngine.LEVEL_MAXIMO_ALCANZADO && !u.mostrado) desbloqueos.add(u);
		}
		mostrarSiguienteDesbloqueo();
	}

	private void mostrarSiguienteDesbloqueo() {
		if (desbloqueos.isEmpty() || isFinishing()) return;
		UnlockLevel u = desbloqueos.remove(0);
		u.mostradoPorPrimeraVez();
		CEngine.sonidoUnlockResumenFinalActivity();
		Dialog d = new AlertDialog.Builder(this).setTitle(u.nombreDesbloqueo)
				.setMessage(u.title + "\n" + u.texto).setPositiveButton(android.R.string.ok, null).create();
		d.setOnDismissListener(di -> mostrarSiguienteDesbloqueo());
		d.show();
	}

	private void mostrarResumen() {
		int nivel = REngine.NIVEL_ESCENARIO;
		TextView resultado = (TextView) findViewById(R.id.resultadoTV);
		resultado.setText(hasGanado ? "Level " + nivel + " complete!" : "Level " + nivel + " failed");
		((TextView) findViewById(R.id.cifrasTV)).setText("Lives left: " + lifeLefts + "\nGold: " + goldCcllected
				+ "\nBombs thrown: " + bombsLaunched + "\nEnemies killed: " + enemiesKilled);
		findViewById(R.id.siguienteBT).setVisibility(hasGanado ? View.VISIBLE : View.GONE);

		// The look grows with the "final game popup" upgrade; each level adds to the previous.
		if (CEngine.LVL_FINAL_GAME_POP_UP >= 2) {
			findViewById(R.id.panel).setBackgroundResource(R.drawable.stroke_shop_adapter);
		}
		if (CEngine.LVL_FINAL_GAME_POP_UP >= 3) {
			resultado.setTextColor(hasGanado ? Color.GREEN : Color.RED);
			if (hasGanado) {
				int[] ids = {R.id.estrella1, R.id.estrella2, R.id.estrella3};
				for (int i = 0; i < 3; i++) {
					((ImageView) findViewById(ids[i])).setImageResource(i < mejoresEstrellas(nivel)
							? R.drawable.estrella_puntuacion_1 : R.drawable.estrella_puntuacion_vacia);
				}
				findViewById(R.id.estrellasLL).setVisibility(View.VISIBLE);
			}
		}
		if (CEngine.LVL_FINAL_GAME_POP_UP >= 4) {
			int[] botones = {R.id.siguienteBT, R.id.repetirBT, R.id.nivelesBT, R.id.tiendaBT, R.id.menuBT};
			for (int id : botones) {
				Button b = (Button) findViewById(id);
				b.setBackgroundResource(R.drawable.boton_pop_up_final_juego);
				b.setTextColor(Color.WHITE);
			}
		}
	}

	private int mejoresEstrellas(int nivel) {
		return Math.max(estrellas, CEngine.sp.getInt(CEngine.SP_ESTRELLAS_NIVEL + nivel, 0));
	}

	public void siguiente(View v) {
		if (CEngine.LEVEL_MAXIMO_ALCANZADO >= Config.LVL_DESBLOQUEO_SLOT1 && !CEngine.DEBUG
				&& !CEngine.sp.getBoolean("TutorialJuego1Completado1", false)) {
			// Magic opens at level 6: its tutorial comes first (MenuActivity's rule).
			terminar(Enums.ABRIR_TUTORIAL);
		} else if (REngine.NIVEL_ESCENARIO % 15 == 0 && REngine.NIVEL_ESCENARIO <= 225) {
			// Last level of a planet: the next one is chosen (and revealed) on the map.
			terminar(Enums.ABRIR_SELECTOR_NIVELES);
		} else {
			terminar(Enums.SIGUIENTE_NIVEL);
		}
	}

	public void repetir(View v) {
		terminar(Enums.REPETIR_NIVEL);
	}

	public void niveles(View v) {
		terminar(Enums.ABRIR_SELECTOR_NIVELES);
	}

	public void tienda(View v) {
		terminar(Enums.IR_TIENDA);
	}

	public void menu(View v) {
		terminar(Enums.IR_MENU);
	}

	private void terminar(int codigo) {
		setResult(codigo);
		finish();
	}
}
