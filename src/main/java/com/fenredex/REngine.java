package com.fenredex;

import com.valtavel.motor.CEngine;
import com.fenredex.game.GameRenderer;
import com.fenredex.game.gestores.GestorMagia;
import com.fenredex.select.clases.Planeta;

/**
 * Global static game state shared by the engine. The LVL_ fields hold -1 until Inicializar loads
 * them, and every derived value below is only meaningful after Inicializar or
 * cargarValoresEnFuncionDelNivel has run.
 */
public class REngine {
	
	public static final int GAME_THREAD_FPS_SLEEP=16;//16ms = 60FPS
	
	public static final float GASTO_DE_MANA = 0.75f;
	public static final int TOTAL_MANA = 30;
	public static final int TOTAL_MINAS = 15;
	public static final float MANA_AUMENTADO_EN_PLANETA_MANA_INFINITO = 0.25f;

	public static final int DROP_TYPE_MONEDA = 0;
	public static final int DROP_TYPE_MANA = 1;
	
	/*
	 * TIPOS DE ENEMIGOS
	 */
	public static final int ENEMY_TYPE_1 = 1;
	public static final int ENEMY_TYPE_2 = 2;
	public static final int ENEMY_TYPE_3 = 3;
	public static final int ENEMY_TYPE_4 = 4;
	public static final int ENEMY_TYPE_5 = 5;
	public static final int ENEMY_TYPE_6 = 6;
	public static final int ENEMY_TYPE_7 = 7;

	/*
	 * ATAQUE DEL CUBO
	 */
	public static int ATAQUE_CUBO = -1;
	public static int ATAQUE_MINA = 1;
	
	/*
	 * MUNICION
	 */
	public static int AMMO = 0;
	
	/*
	 * NIVEL DEL ESCENARIO
	 */
	public static int NIVEL_ESCENARIO = 0;
	
	/*
	 * PLANETAS DESBLOQUEADOS
	 */
	public static int PLANETAS_DESBLOQUEADOS = 1;

	
	/*
	 * PLANETA SELECCIONADO
	 */
	public static Planeta planetaInfo=null;
	
	/*
	 * HP EXTRA DEL PLANETA SELECCIONADO
	 */
	public static int HP_EXTRA_SKILL_PLANETA = 0;
	
	/*
	 * VELOCIDAD EXTRA DEL PLANETA SELECCIONADO
	 * SE RECALCULA EN FUNCION DEL TIPO DEL PLANETA
	 */
	public static int VELOCIDAD_EXTRA_SKILL_PLANETA = 0;
	
	
	/*
	 * NIVEL DE RECOLECTORES PARA HABILIDADES
	 * Se cargan al inicio
	 */
	public static int LVL_RECOLECTOR_RECUPERAR_MANA_AUTOMATICAMENTE = -1;
	public static int LVL_RECOLECTOR_CANTIDAD_MANA_CAPSULA = -1;
	public static int LVL_RECOLECTOR_CANTIDAD_ORO_MONEDA = -1;
	public static int LVL_RECOLECTOR_GANAR_ORO_AUTOMATICAMENTE = -1;
	public static int LVL_RECOLECTOR_SPEED = -1;
	public static int LVL_RECOLECTOR_TURNING_SPEED = -1;
	public static int LVL_RECOLECTOR_CANTIDAD_RECOLECTORES_ORO = -1;
	public static int LVL_RECOLECTOR_CANTIDAD_RECOLECTORES_MANA = -1;
	
	/*
	 * NIVEL DE CUBO PARA HABILIDADES
	 * Se cargan al inicio
	 */
	public static int LVL_CUBO_DANO = -1;
	public static int LVL_CUBO_BLUE_DOUBLE_DMG = -1;
	public static int LVL_CUBO_ROJO_DOT = -1;
	public static int LVL_CUBO_BLUE_MANA = -1;
	public static int LVL_CUBO_MUNICION = -1;
	public static int LVL_CUBO_RELOAD_SPEED = -1;
	
	/*
	 * NIVEL DE MAGIA
	 */
	public static int LVL_MAGIA_RAYO_DANO = -1;
	public static int LVL_MAGIA_FUEGO_DANO = -1;
	public static int LVL_MAGIA_FUEGO_DOT_VECES = -1;
	
	public static int LVL_MAGIA_HIELO_CANTIDAD_SLOW = -1;
	public static int LVL_MAGIA_HIELO_DURACION = -1;
	
	public static int LVL_MAGIA_VIENTO_CANTIDAD_SLOW = -1;
	public static int LVL_MAGIA_VIENTO_DURACION = -1;
	
	
	/*
	 * NIVEL DE VIDAS PARA SKILLS
	 */
	public static int LVL_VIDAS_TOTAL = -1;
	public static int LVL_VIDAS_ESCUDO = -1;
	public static int LVL_VIDAS_RECUPERACION_ESCUDO = -1;
	
	
	/*
	 * NIVEL DE TALENTOS
	 * Se cargan al inicio
	 */
	public static int LVL_MORE_ENERGY_TALENT = -1;//GANANCIA DE MANA DE LAS CAPSULAS AZULES
	public static int LVL_BOMB_RELOAD_TALENT = -1;//RECARGA DE LAS BOMBAS
	public static int LVL_BOMB_DAMAGE_TALENT = -1;//DANO DE LAS BOMBAS
	public static int LVL_LASER_POWER_TALENT = -1;//DANO Y DURACION DE LAS MAGIAS
	public static int LVL_LIVES_TALENT = -1;//TOTAL DE VIDAS
	public static int LVL_BOMB_CHANCE_TALENT = -1;//PROBABILIDAD DE LAS BOMBAS DE COLORES
	
	/*
	 * RECOLECTORES DE MANA Y CAPSULAS
	 */
	public static float RECOLECTOR_GANANCIA_DE_MANA_SKILL_RECOLECTOR = 1.0f;//MANA AUTOMATICO
	public static float RECOLECTOR_GANANCIA_DE_MANA_POR_CAPSULA = 25.0f;
	public static int RECOLECTOR_GANANCIA_DE_ORO_POR_MONEDA = 5;
	public static int RECOLECTOR_GANANCIA_DE_ORO_AUTOMATICAMENTE = 5;
	public static float RECOLECTOR_SPEED = 5.0f;
	public static float RECOLECTOR_TURNING_SPEED = 5.0f;
	
	/*
	 * CUBO
	 */
	public static float CUBO_PORCENTAJE_MORADO_DOBLE_DANO = 0.0f;
	public static float CUBO_PORCENTAJE_ROJO_DOT = 0.0f;
	public static float CUBO_PORCENTAJE_AZUL_MANA = 0.0f;
	
	public static float CUBO_AZUl_MANA_RECUPERADO = 0.0f;
	public static float CUBO_ROJO_PORCENTAJE_DANO = 0.0f;
	public static int CUBO_MAX_AMMO = 4;
	public static int CUBO_RECHARGE_AMMO = 55;
	
	/*
	 * MAGIA RAYO
	 */
	public static float MAGIA_RAYO_DANO = 1.0f;
	
	/*
	 * MAGIA FUEGO
	 */
	public static int MAGIA_FUEGO_DOTDAMAGE = 1;
	public static int MAGIA_FUEGO_DOTVECES = 5;
	
	/*
	 * MAGIA agua
	 */
	public static float MAGIA_HIELO_REALENTIZACION = 0.012f;
	public static int MAGIA_HIELO_DURACION = 20;
	
	/*
	 * MAGIA VIENTO
	 */
	public static float MAGIA_VIENTO_REALENTIZACION = 0.012f;
	public static int MAGIA_VIENTO_DURACION = 20;
	
	public static int VIDAS = 1;
	public static int MAXIMAS_VIDAS = 1;
	public static int ESCUDO = 1;
	public static int MAXIMO_ESCUDO = 1;
	public static int RECARGA_ESCUDO = -5;
	public static int TOTAL_MONEDAS=20;
	
	public static void Inicializar(){
		
		REngine.LVL_RECOLECTOR_RECUPERAR_MANA_AUTOMATICAMENTE = CEngine.sp.getInt("NIVELUPGRADESKILLERO-10", 0);
		REngine.LVL_RECOLECTOR_CANTIDAD_MANA_CAPSULA = CEngine.sp.getInt("NIVELUPGRADESKILLERO-11", 1);
		REngine.LVL_RECOLECTOR_CANTIDAD_ORO_MONEDA = CEngine.sp.getInt("NIVELUPGRADESKILLERO-12", 1);
		REngine.LVL_RECOLECTOR_GANAR_ORO_AUTOMATICAMENTE = CEngine.sp.getInt("NIVELUPGRADESKILLERO-13", 0);
		REngine.LVL_RECOLECTOR_SPEED = CEngine.sp.getInt("NIVELUPGRADESKILLERO-14", 1);
		REngine.LVL_RECOLECTOR_TURNING_SPEED = CEngine.sp.getInt("NIVELUPGRADESKILLERO-15", 1);
		REngine.LVL_RECOLECTOR_CANTIDAD_RECOLECTORES_ORO = CEngine.sp.getInt("NIVELUPGRADESKILLERO-16", 1);
		REngine.LVL_RECOLECTOR_CANTIDAD_RECOLECTORES_MANA = CEngine.sp.getInt("NIVELUPGRADESKILLERO-17", 1);
		
		REngine.LVL_CUBO_DANO = CEngine.sp.getInt("NIVELUPGRADESKILLERO00", 1);
		REngine.LVL_CUBO_BLUE_DOUBLE_DMG = CEngine.sp.getInt("NIVELUPGRADESKILLERO01", 0);
		REngine.LVL_CUBO_ROJO_DOT = CEngine.sp.getInt("NIVELUPGRADESKILLERO02", 0);
		REngine.LVL_CUBO_BLUE_MANA = CEngine.sp.getInt("NIVELUPGRADESKILLERO03", 0);
		REngine.LVL_CUBO_MUNICION = CEngine.sp.getInt("NIVELUPGRADESKILLERO04", 0);
		REngine.LVL_CUBO_RELOAD_SPEED = CEngine.sp.getInt("NIVELUPGRADESKILLERO05", 0);
		
		REngine.LVL_MAGIA_RAYO_DANO = CEngine.sp.getInt("NIVELUPGRADESKILLERO20", 1);
		REngine.LVL_MAGIA_FUEGO_DANO = CEngine.sp.getInt("NIVELUPGRADESKILLERO21", 1);
		REngine.LVL_MAGIA_FUEGO_DOT_VECES = CEngine.sp.getInt("NIVELUPGRADESKILLERO22", 1);
		
		REngine.LVL_MAGIA_HIELO_CANTIDAD_SLOW = CEngine.sp.getInt("NIVELUPGRADESKILLERO23", 1);
		REngine.LVL_MAGIA_HIELO_DURACION = CEngine.sp.getInt("NIVELUPGRADESKILLERO24", 1);
		
		REngine.LVL_MAGIA_VIENTO_CANTIDAD_SLOW = CEngine.sp.getInt("NIVELUPGRADESKILLERO25", 1);
		REngine.LVL_MAGIA_VIENTO_DURACION = CEngine.sp.getInt("NIVELUPGRADESKILLERO26", 1);
		
		REngine.LVL_VIDAS_TOTAL = CEngine.sp.getInt("NIVELUPGRADESKILLERO30", 1);
		REngine.LVL_VIDAS_ESCUDO = CEngine.sp.getInt("NIVELUPGRADESKILLERO31", 1);
		REngine.LVL_VIDAS_RECUPERACION_ESCUDO = CEngine.sp.getInt("NIVELUPGRADESKILLERO32", 1);
		
		REngine.LVL_MORE_ENERGY_TALENT = CEngine.sp.getInt("NIVELUPGRADESKILLERO-21", 0);
		REngine.LVL_BOMB_RELOAD_TALENT = CEngine.sp.getInt("NIVELUPGRADESKILLERO-22", 0);
		REngine.LVL_BOMB_DAMAGE_TALENT = CEngine.sp.getInt("NIVELUPGRADESKILLERO-23", 0);
		REngine.LVL_LASER_POWER_TALENT = CEngine.sp.getInt("NIVELUPGRADESKILLERO-24", 0);
		REngine.LVL_LIVES_TALENT = CEngine.sp.getInt("NIVELUPGRADESKILLERO-25", 0);
		REngine.LVL_BOMB_CHANCE_TALENT = CEngine.sp.getInt("NIVELUPGRADESKILLERO-26", 0);
		
		
		//Los niveles que empiezan en 0 se restan en uno sin bajar de 0
		comprobarSiNivelesSonMenores();
		
		// Must run after comprobarSiNivelesSonMenores so it uses the adjusted levels.
		cargarValoresEnFuncionDelNivel();
		
	}
	
	/**
	 * These levels are read with a default of 0, so a stored 0 or 1 both become 0 and a stored n
	 * becomes n - 1. This must run before cargarValoresEnFuncionDelNivel, which reads the adjusted
	 * levels.
	 */
	private static void comprobarSiNivelesSonMenores(){

		LVL_CUBO_BLUE_DOUBLE_DMG--;
		if(LVL_CUBO_BLUE_DOUBLE_DMG<0){
			LVL_CUBO_BLUE_DOUBLE_DMG=0;
		}
		
		LVL_CUBO_ROJO_DOT--;
		if(LVL_CUBO_ROJO_DOT<0){
			LVL_CUBO_ROJO_DOT=0;
		}
		
		LVL_CUBO_BLUE_MANA--;
		if(LVL_CUBO_BLUE_MANA<0){
			LVL_CUBO_BLUE_MANA=0;
		}
		
		LVL_CUBO_MUNICION--;
		if(LVL_CUBO_MUNICION<0){
			LVL_CUBO_MUNICION=0;
		}
		
		LVL_CUBO_RELOAD_SPEED--;
		if(LVL_CUBO_RELOAD_SPEED<0){
			LVL_CUBO_RELOAD_SPEED=0;
		}
		
		LVL_RECOLECTOR_RECUPERAR_MANA_AUTOMATICAMENTE--;
		if(LVL_RECOLECTOR_RECUPERAR_MANA_AUTOMATICAMENTE<0){
			LVL_RECOLECTOR_RECUPERAR_MANA_AUTOMATICAMENTE=0;
		}
		
		LVL_RECOLECTOR_GANAR_ORO_AUTOMATICAMENTE--;
		if(LVL_RECOLECTOR_GANAR_ORO_AUTOMATICAMENTE<0){
			LVL_RECOLECTOR_GANAR_ORO_AUTOMATICAMENTE=0;
		}
		
		
	}
	
	public static void cargarValoresEnFuncionDelNivel(){
		
		//VIDAS TOTALES
		REngine.VIDAS = REngine.LVL_VIDAS_TOTAL+2+REngine.LVL_LIVES_TALENT;  
		REngine.MAXIMAS_VIDAS = REngine.VIDAS;

		//ESCUDO
		REngine.ESCUDO = REngine.LVL_VIDAS_ESCUDO-1;
		REngine.MAXIMO_ESCUDO = REngine.ESCUDO;
		//Velocidad de recarga
		REngine.RECARGA_ESCUDO = 400-(REngine.LVL_VIDAS_RECUPERACION_ESCUDO*20);
		
		//Recolectores
		REngine.RECOLECTOR_GANANCIA_DE_MANA_SKILL_RECOLECTOR = REngine.LVL_RECOLECTOR_RECUPERAR_MANA_AUTOMATICAMENTE*1.0f;
		REngine.RECOLECTOR_GANANCIA_DE_MANA_POR_CAPSULA = REngine.recuperarGananciaManaPorCapsula();
		REngine.RECOLECTOR_GANANCIA_DE_ORO_POR_MONEDA = REngine.recuperarGananciaOroPorMoneda();
		REngine.RECOLECTOR_GANANCIA_DE_ORO_AUTOMATICAMENTE = REngine.LVL_RECOLECTOR_GANAR_ORO_AUTOMATICAMENTE;
		REngine.RECOLECTOR_SPEED = REngine.recuperarVelocidadRecogedor();
		// Level 1 gives 1.9.
		REngine.RECOLECTOR_TURNING_SPEED = 1.6f + (REngine.LVL_RECOLECTOR_TURNING_SPEED*0.3f);
		
		//DANO DEL CUBO
		REngine.ATAQUE_CUBO = REngine.recuperarAtaqueCubo();
		//VELOCIDAD DE RECARGA DEL AMMO
		REngine.CUBO_RECHARGE_AMMO = REngine.recuperarReloadSpeedCubo();
		// Integer arithmetic truncates the 10% talent reduction before it is multiplied. At reload
		// level 0 the base is 75, 75*10/100 = 7, and talent 2 gives 75 - 14 = 61.
		REngine.CUBO_RECHARGE_AMMO = REngine.CUBO_RECHARGE_AMMO - ((REngine.recuperarReloadSpeedCubo()*10)/100)*REngine.LVL_BOMB_RELOAD_TALENT;
		
		//PORCENTAJE MORADAS DOBLE DANO
		REngine.CUBO_PORCENTAJE_MORADO_DOBLE_DANO  = (4*REngine.LVL_CUBO_BLUE_DOUBLE_DMG)+(4*REngine.LVL_BOMB_CHANCE_TALENT);
		
		//PORCENTAJE ROJA o DOT
		REngine.CUBO_PORCENTAJE_ROJO_DOT  = (4*REngine.LVL_CUBO_ROJO_DOT)+(4*REngine.LVL_BOMB_CHANCE_TALENT)+(REngine.CUBO_PORCENTAJE_MORADO_DOBLE_DANO);

		//AZUL MANA
		REngine.CUBO_PORCENTAJE_AZUL_MANA  = (4*REngine.LVL_CUBO_BLUE_MANA)+(4*REngine.LVL_BOMB_CHANCE_TALENT)+(REngine.CUBO_PORCENTAJE_ROJO_DOT);
		REngine.CUBO_AZUl_MANA_RECUPERADO = 10f;
		
		//ROJA
		REngine.CUBO_ROJO_PORCENTAJE_DANO = 0.75f;

		//MUNICION
		REngine.AMMO = REngine.LVL_CUBO_MUNICION + 4;
		REngine.CUBO_MAX_AMMO = REngine.AMMO;
		
		//-------------------------------------MAGIAS------------------------------------------------------------------------------------
		//PODER RAYO
		REngine.MAGIA_RAYO_DANO = 1 + ((float)REngine.LVL_MAGIA_RAYO_DANO*0.4f);//Iniciacion 1 (regla de 3 + 1) niv1 1,4 niv 10 5
		
		//FUEGO
		REngine.MAGIA_FUEGO_DOTDAMAGE = REngine.LVL_MAGIA_FUEGO_DANO * 5+10; //Iniciacion 10 (regla 3+10)
		REngine.MAGIA_FUEGO_DOTVECES = REngine.LVL_MAGIA_FUEGO_DOT_VECES + 2; //Iniciacion 3
		//HIELO (agua congelar)
		REngine.MAGIA_HIELO_REALENTIZACION = 0.015f * REngine.LVL_MAGIA_HIELO_CANTIDAD_SLOW;
		REngine.MAGIA_HIELO_DURACION = (30*REngine.LVL_MAGIA_HIELO_DURACION)+150;//30 * igual el mas 150
		//VIENTO (nubes)
		REngine.MAGIA_VIENTO_REALENTIZACION = 0.018f * REngine.LVL_MAGIA_VIENTO_CANTIDAD_SLOW;
		REngine.MAGIA_VIENTO_DURACION = (10*REngine.LVL_MAGIA_VIENTO_DURACION)+50;
		
		//Talentos 
		REngine.MAGIA_RAYO_DANO += ((REngine.MAGIA_RAYO_DANO * 10)/100) * REngine.LVL_LASER_POWER_TALENT;
		//FUEGO
		REngine.MAGIA_FUEGO_DOTDAMAGE += (((REngine.MAGIA_FUEGO_DOTDAMAGE + 1) * 10)/100) * REngine.LVL_LASER_POWER_TALENT;
		//HIELO (agua congelar)
		REngine.MAGIA_HIELO_DURACION += ((REngine.MAGIA_HIELO_DURACION * 10)/100) * REngine.LVL_LASER_POWER_TALENT;
		//VIENTO (nubes)
		REngine.MAGIA_VIENTO_DURACION += ((REngine.MAGIA_VIENTO_DURACION * 10)/100) * REngine.LVL_LASER_POWER_TALENT;
		
		//COMPROBAR SKILLS SEGUN PLANETA
		agregarValoresEnFuncionDelPlaneta();

		
	}
	
	/**
	 * Removes the purple band from the cumulative red value to get red's own share. With the
	 * figures above, 20 - 12 = 8.
	 */
	public static float calcularYRecuperarPorcentajeBombaROJA(){
		float porcentajeRojas = REngine.CUBO_PORCENTAJE_ROJO_DOT;
		porcentajeRojas = porcentajeRojas - REngine.CUBO_PORCENTAJE_MORADO_DOBLE_DANO;
		return porcentajeRojas;
	}

	/**
	 * Removes the cumulative red value to get blue's own share. With the figures above, 24 - 20 =
	 * 4.
	 */
	public static float calcularYRecuperarPorcentajeBombaAzul(){
		float porcentajeAzul = REngine.CUBO_PORCENTAJE_AZUL_MANA;
		porcentajeAzul = porcentajeAzul - REngine.CUBO_PORCENTAJE_ROJO_DOT;
		return porcentajeAzul;
	}

	public static float calcularYRecuperarProcentajeBombaMorada(){
		return REngine.CUBO_PORCENTAJE_MORADO_DOBLE_DANO;
	}
		
	public static float recuperarGananciaManaPorCapsula(){
		// Level 1 gives 15, and talent 1 adds 10% for 16.5. This is float math, so there is no
		// truncation.
		float manaPorCapsula =(REngine.LVL_RECOLECTOR_CANTIDAD_MANA_CAPSULA*5.0f)+10;//Osea cuesta la regla del 3 subir subir 5 el mana de las capsulas (inicializado a 10)
		manaPorCapsula +=((manaPorCapsula * 10)/100) * REngine.LVL_MORE_ENERGY_TALENT;//10% de regla de 3 por el nivel del talento
		return manaPorCapsula;
	}

	public static int recuperarGananciaOroPorMoneda(){
		// Level 1 gives 15.
		return (REngine.LVL_RECOLECTOR_CANTIDAD_ORO_MONEDA*5)+10;//Osea cuesta la regla del 3 subir subir 5 el oro de las monedas (inicializado a 10)
	}
	
	public static float recuperarVelocidadRecogedor(){
		// Level 1 gives 0.08.
		return 0.07f+(REngine.LVL_RECOLECTOR_SPEED*0.01f);//inicializado a 0.07
	}
	
	public static int recuperarReloadSpeedCubo(){
		// Level 0 gives 75. Level 3 gives 75 - round(4.5) = 70, because Math.round rounds half up.
		return 75-Math.round(1.5f*REngine.LVL_CUBO_RELOAD_SPEED);
	}
	
	public static int recuperarAtaqueCubo(){
		// Level 1 gives 10, and each bomb damage talent level adds 10*10/100 = 1 using integer
		// division.
		int cantidadAtaque = (REngine.LVL_CUBO_DANO*5)+5;//Osea cuesta la regla del 3 subir subir 5 el ataque del cubo (inicializado a 5)
		cantidadAtaque += ((cantidadAtaque * 10)/100) * REngine.LVL_BOMB_DAMAGE_TALENT;
		return cantidadAtaque;
	}
	
	public static void grabarPosicionCamaraLevelSelect(float posicionCamara){
		CEngine.editor.putFloat("LvlSelectSpPosicionCamara", posicionCamara);
		// Committed right after the put so the camera position is written on every call.
		CEngine.editor.commit();
	}
	
	/**
	 * Resets every planet effect first so nothing carries over from a previous planet. With a null
	 * planetaInfo only the reset happens. The ID step assigns HP with "=", so it must run before
	 * the difficulty step, which subtracts from that value.
	 */
	public static void agregarValoresEnFuncionDelPlaneta(){
		
		//--------------RESET-----------------
		REngine.HP_EXTRA_SKILL_PLANETA = 0;
		REngine.VELOCIDAD_EXTRA_SKILL_PLANETA = 0;
		GestorMagia.MANA_INFINITO=false;
		GestorMagia.SIN_MANA=false;
		GameRenderer.HAY_NUBES=false;
		//------------------------------------
		
		if(REngine.planetaInfo!=null){
			
			// Planet id 16 takes a new random idSkill from 0 to 5 on every call, which matches the
			// cases in anadirTipoPlaneta, before the per-id HP table adjusts its HP by that idSkill.
			if(REngine.planetaInfo.id==16){
				REngine.planetaInfo.idSkill = CEngine.random.nextInt(6);
			}
			anadirEstadisticasPlanetaEnFuncionDelID();
			
			anadirTipoPlaneta();
			
			anadirEstadisticasPlanetaEnFuncionDelLaDificultad();

		}
		
	}
	
	public static void anadirTipoPlaneta(){
		
		// Requires a non-null planetaInfo. idSkill 0 or any value outside 1 to 5 keeps the reset
		// defaults.
		switch(REngine.planetaInfo.idSkill){
		case 0:
			break;
		case 1:
			REngine.VELOCIDAD_EXTRA_SKILL_PLANETA = -30;//GREEN -> UNITS SON MAS LENTOS
			break;
		case 2:
			REngine.VELOCIDAD_EXTRA_SKILL_PLANETA = 32;//Cyan -> UNITS SON MAS RAPIDOS
			break;
		case 3:
			GestorMagia.MANA_INFINITO=true;//Violet -> ENERGIA INFINITA MANA
			break;
		case 4:
			GestorMagia.SIN_MANA=true;//red SIN ENERGIA
			break;
		case 5:
			GameRenderer.HAY_NUBES=true;//WHITE LLUVIA TORMENTA APARECEN NUBES
			break;
		default:break;
		}
				
	}
	
	public static void anadirEstadisticasPlanetaEnFuncionDelLaDificultad(){
		// Difficulties 2, 3 and any unlisted value leave HP unchanged.
		switch(CEngine.DIFICULTAD){
			case 0:REngine.HP_EXTRA_SKILL_PLANETA-=20;break;
			case 1:REngine.HP_EXTRA_SKILL_PLANETA-=8;break;
			case 2:
			case 3:
			break;
		}
	}

	public static void anadirEstadisticasPlanetaEnFuncionDelID(){
		// Ids 0, 15 and any unlisted id keep the HP extra of 0 set by the reset.
		switch(REngine.planetaInfo.id){
			case 0:
				break;
			case 1:
				REngine.HP_EXTRA_SKILL_PLANETA = 30;
				break;
			case 2:
				REngine.HP_EXTRA_SKILL_PLANETA = 5;
				break;
			case 3:
				REngine.HP_EXTRA_SKILL_PLANETA = 20;
				break;
			case 4:
				REngine.HP_EXTRA_SKILL_PLANETA = 70;
				break;
			case 5:
				REngine.HP_EXTRA_SKILL_PLANETA = 40;
				break;
			case 6:
				REngine.HP_EXTRA_SKILL_PLANETA = 80;
				break;
			case 7:
				REngine.HP_EXTRA_SKILL_PLANETA = 40;
				break;
			case 8:
				REngine.HP_EXTRA_SKILL_PLANETA = 50;
				break;
			case 9:
				REngine.HP_EXTRA_SKILL_PLANETA = 110;
				break;
			case 10:
				REngine.HP_EXTRA_SKILL_PLANETA = 130;
				break;
			case 11:
				REngine.HP_EXTRA_SKILL_PLANETA = 60;
				break;
			case 12:
				REngine.HP_EXTRA_SKILL_PLANETA = 100;
				break;
			case 13:
				REngine.HP_EXTRA_SKILL_PLANETA = 140;
				break;
			case 14:
				REngine.HP_EXTRA_SKILL_PLANETA = 90;
				break;
			case 16:
				// This equals the maximum level minus 85, so level 240 gives 155 before the
				// idSkill adjustment below.
				REngine.HP_EXTRA_SKILL_PLANETA = CEngine.LEVEL_MAXIMO_ALCANZADO +140- 225;
				
				switch(REngine.planetaInfo.idSkill){
					case 0:
						break;
					case 1:
						REngine.HP_EXTRA_SKILL_PLANETA +=20;//GREEN
						break;
					case 2:
						REngine.HP_EXTRA_SKILL_PLANETA -=20;//Cyan
						break;
					case 3:
						REngine.HP_EXTRA_SKILL_PLANETA +=50;//Violet
						break;
					case 4:
						REngine.HP_EXTRA_SKILL_PLANETA -=50;//red
						break;
					case 5:
						REngine.HP_EXTRA_SKILL_PLANETA -=10;//WHITE
						break;
				}
			break;
		}
		
	}
	

	
	public static void recalcularPlanetasDesbloqueados(){
		
		if(CEngine.LEVEL_MAXIMO_ALCANZADO >= 16){
			//Ej: lvl 15 uno menos y entre 15 = 0 + 1 = nivel 1, lvl 16 uno manos al ser el 16 es 15 y 15 entre 15 = 1
			REngine.PLANETAS_DESBLOQUEADOS = ((CEngine.LEVEL_MAXIMO_ALCANZADO-1)/15)+1;
		}else{
			REngine.PLANETAS_DESBLOQUEADOS = 1;//se empieza con el primer mundo a partir de ese uno ya si se aggregan 15 niveles mas se desbloquea uno
		}
		// Level 241 gives 240/15 + 1 = 17, which is capped to 16.
		if(REngine.PLANETAS_DESBLOQUEADOS>16){
			REngine.PLANETAS_DESBLOQUEADOS=16;//Maximos planetas desbloqueados
		}
	
	}
	
}
