/*
 * Tracks the tutorial's spell mana and which of three slot spells is in use, applies the chosen
 * spell to enemies, paces its sound and steps a sprite-sheet frame. activar picks magiaActiva from
 * a slot and must run before aplicarMagia, sonido and realizarAccion, which all read it. Every
 * mana change goes through calcularManaActual, which rescales the static HEIGHT_BARRAMANA so the
 * mana bar follows MANA. The devolver* methods only map a spell type and
 * CEngine.LVL_SKILLS_GRAPHICS to a drawable resource id and change no state.
 */
package com.fenredex.tutorial.clases;

import com.valtavel.motor.CEngine;
import com.fenredex.REngine;
import com.fenredex.game.clases.superclases.EnemigoGeneral;
import com.fenredex.tutorial.TutorialRenderer;
import com.suduck.upgradethegame.R;

public class GestorMagiaTutorial {

	//MAGIAS
	public static final int		TIPO_RAYO 		= 0;
	public static final int		TIPO_FUEGO 		= 1;
	public static final int		TIPO_HIELO 		= 2;
	public static final int		TIPO_VIENTO 	= 3;  
	
	/**
	 * Static, so every instance shares it; calcularManaActual rewrites it from MANA, and it equals
	 * 1.52 when mana is full.
	 */
	public static float 		HEIGHT_BARRAMANA		= 1.52f;		//INDICA COMO VA ESCALADO
	public float				MANA			 				= 70.0f;		//MANA ACTUAL
	public float				MANA_MAXIMO						= 70.0f;		//MANA MAXIMA
	public boolean				isActive						= false;		//SI SE ESTA LANZANDO UN ATAQUE..
	public boolean				isSelected						= false;		//SI SE HA SELECCIONADO UN ATAQUE
	public int					magiaActiva						= TIPO_RAYO;	//ATAQUE PRINCIPAL
	public int					slotActivo						= 0;			//SLOT DE LA MAGIA LANZADA
	
	/**
	 * Spell type per slot, -1 until the constructor loads them; they map slot indexes 0 to 2 to
	 * TIPO_* values.
	 */
	private int					tipoMagiaSlot0					= -1;			//ATAQUE SLOT 1
	private int					tipoMagiaSlot1					= -1;			//ATAQUE SLOT 2
	private int					tipoMagiaSlot2					= -1;			//ATAQUE SLOT 3
	
	/**
	 * Offset of the current frame in a sprite sheet laid out in steps of 0.33, advanced by
	 * realizarAccion.
	 */
	public float				posTextureX						= 0.0f;
	public float				posTextureY						= 0.0f;
	/**
	 * Calls counted since the last frame change; the frame moves when this exceeds
	 * maximoContadorTextura.
	 */
	private int					contadorTextura					= 0;
	private int					maximoContadorTextura			= 0;
	
	/**
	 * Calls counted by sonido since the last sound; starting at 200 lets the first call play at
	 * once.
	 */
	private int					contadorSonidoMagia				= 200;
	
	//###############################################################################################
	// CONSTRUCTORES Y LOS SETS
	//###############################################################################################
	
	//******************************************************************************************************************
	public GestorMagiaTutorial(){
		
		//MAGIAS SLOTS SELECCIONADAS DE INICIO
		tipoMagiaSlot0 = CEngine.sp.getInt("SLOT3MAGIA1", TIPO_RAYO);
		tipoMagiaSlot1 = CEngine.sp.getInt("SLOT3MAGIA2", TIPO_FUEGO);
		tipoMagiaSlot2 = CEngine.sp.getInt("SLOT3MAGIA3", TIPO_HIELO);
		
	}//public GestorMagiaTutorial(){...
	
	//###############################################################################################
	// METODOS
	//###############################################################################################

	//******************************************************************************************************************
	public void darMana() {
		aumentarMana(REngine.RECOLECTOR_GANANCIA_DE_MANA_POR_CAPSULA);	
	}
	
	//******************************************************************************************************************
	public void aumentarMana(float mana) {
		
		// Reaching or passing the cap clamps to MANA_MAXIMO and adds nothing to the achievement
		// counter; e.g. with a cap of 70, MANA 60 plus 15 gives 70, while plus 5 gives 65 and adds
		// 5.
		if((MANA + mana) >= MANA_MAXIMO){
			MANA = MANA_MAXIMO;
		}else{
			MANA += mana;
			
			// The sum is truncated by the int cast, so a counter at 10 with a gain of 2.5 becomes
			// 12.
			TutorialRenderer.LOGROS_GANANCIA_MANA = (int) (TutorialRenderer.LOGROS_GANANCIA_MANA + mana);
		}
		calcularManaActual();
	}

	//******************************************************************************************************************
	public void reiniciarMana() {
		MANA = MANA_MAXIMO;
		calcularManaActual();
	}

	//******************************************************************************************************************
	public void activar(int tipo){
		
		// With no mana left the call does nothing, so isSelected and magiaActiva keep their
		// previous values.
		if(MANA > 0){
			
			CEngine.pararSonidoMagia();
			// Set 20 below the 200 threshold in sonido, so the new spell's first sound plays on
			// the 21st call to sonido after this.
			contadorSonidoMagia = 180;
			
			//SETEO LA MAGIA ACTUAL
			switch(tipo){
			
			case 0: //SLOT 1
				magiaActiva = tipoMagiaSlot0;
				break;
			case 1:	//SLOT 2
				magiaActiva = tipoMagiaSlot1;
				break;
			case 2: //SLOT 3
				magiaActiva = tipoMagiaSlot2;
				break;
			}
			
			// Frame hold per spell: rayo changes frame every 5 calls and fuego every 4; hielo and
			// viento keep whatever hold was set before.
			switch(magiaActiva){
			
			case TIPO_RAYO: 
				maximoContadorTextura = 4;
				break;
			case TIPO_FUEGO: 
				maximoContadorTextura = 3;
				break;
			}
			
			// Stored even for an index other than 0, 1 or 2, which leaves magiaActiva unchanged.
			slotActivo = tipo;
			isSelected = true;	
		}
		
	}	//public void activar(){..
	
	//******************************************************************************************************************
	public void desactivar(){
		isSelected = false;
		isActive = false;
		CEngine.pararSonidoMagia();
	}
	
	//******************************************************************************************************************
	public boolean aplicarMagia(EnemigoGeneral enemigo) {
		
		// Only the rayo hit can report a kill; fuego, hielo and viento start effects on the enemy
		// and return false.
		boolean muerto 			= false;
		
		//SEGUN LA MAGIA ACTIVA
		switch(magiaActiva){
		
		case TIPO_RAYO:
			muerto = enemigo.golpear(REngine.MAGIA_RAYO_DANO);
			break;
		
		case TIPO_FUEGO:
			enemigo.activarDOT(REngine.MAGIA_FUEGO_DOTDAMAGE, REngine.MAGIA_FUEGO_DOTVECES);
			break;	
			
		case TIPO_HIELO:
			enemigo.activarHielo(REngine.MAGIA_HIELO_REALENTIZACION);
			break;
			
		case TIPO_VIENTO:
			enemigo.activarViento(REngine.MAGIA_VIENTO_REALENTIZACION);
			break;
		}//switch(magiaActiva){..
		
		// Called on every hit, but sonido plays at most once per 200 calls.
		sonido();
		
		return muerto;
		
	}//public boolean aplicarMagia(EnemigoGeneral enemigo){..

	//******************************************************************************************************************
	public void sonido() {
		// After a sound the counter restarts at 0 and reaches 1 by the end of the call, so the
		// next sound plays 200 calls later.
		if(contadorSonidoMagia >= 200){
			
			switch(magiaActiva){
			
			case TIPO_RAYO:
				CEngine.sonidoMagiaElectricidad();
				break;
			
			case TIPO_FUEGO:
				CEngine.sonidoMagiaFuego();
				break;	
				
			case TIPO_HIELO:
				CEngine.sonidoMagiaHielo();
				break;
				
			case TIPO_VIENTO:
				CEngine.sonidoMagiaViento();
				break;
			}//switch(magiaActiva){..
			
			contadorSonidoMagia = 0;
		}
		
		contadorSonidoMagia++;
		
	}
	
	//******************************************************************************************************************	
	public void realizarAccion(){
		
		// Spends GASTO_DE_MANA per call but holds MANA at 20 whenever the subtraction goes below
		// that.
		MANA -= REngine.GASTO_DE_MANA;
		if(MANA < 20){
			MANA = 20f;
		}
		
		if(MANA < 0){
			MANA = 0;
			desactivar();
		}
		
		calcularManaActual();	

		
		// With rayo (hold 4) the frame moves on the 5th call, since the counter must exceed the
		// hold.
		contadorTextura++;
		if(contadorTextura > maximoContadorTextura){
			contadorTextura = 0;
			
			// Frames run (0,0), (0.33,0), (0,0.33), (0.33,0.33), (0,0.66) and back to (0,0): X
			// resets to 0 in the same call it reaches 0.66, and on the 0.66 row the first step to
			// 0.33 wraps both axes.
			posTextureX += 0.33f;
			if((posTextureX >= 0.33f) && (posTextureY >= 0.66f)){
				posTextureX = 0;
				posTextureY = 0;
			}
			
			if(posTextureX >= 0.66f){
				posTextureX =0;
				posTextureY += 0.33f;
				
				if(posTextureY > 0.66f){
					posTextureY = 0;
				}
			}
		}
	}

	//******************************************************************************************************************
	private void calcularManaActual() {
		// Scales the bar height linearly with mana; e.g. MANA 35 of 70 gives 0.76.
		HEIGHT_BARRAMANA		= (MANA * 1.52f) / (MANA_MAXIMO);	
	}
	
	//******************************************************************************************************************
	public int devolverTexturaMagiaSlot(int slot) {  
        
        // Stays 0 for a slot other than 0, 1 or 2.
        int textura = 0;
        
        //Segun el slot...
        switch(slot){
        
        case 0:
        	textura = devolverTexturaMagia(tipoMagiaSlot0);
        	break;
        case 1:
        	textura = devolverTexturaMagia(tipoMagiaSlot1);
        	break;
        case 2:
        	textura = devolverTexturaMagia(tipoMagiaSlot2);
        	break;
        }
        
        return textura;
    }
	
	//******************************************************************************************************************
 	public int devolverTexturaMagia(int tipoMagia) {     
         
        // Kept when LVL_SKILLS_GRAPHICS is below 1; levels 1, 2, 3 and 4 or more pick the Lvl0,
        // Lvl1, Lvl2 and Lvl3 sets.
        int textura = R.drawable.level1;
         
        //Dependiendo del skill de los niveles
        if(CEngine.LVL_SKILLS_GRAPHICS >= 4){                                        

        	textura = devolverImagenLvl3(tipoMagia);
        
        }else if(CEngine.LVL_SKILLS_GRAPHICS >= 3){
         
        	textura = devolverImagenLvl2(tipoMagia);
         
        }else if(CEngine.LVL_SKILLS_GRAPHICS >= 2){
            
        	textura = devolverImagenLvl1(tipoMagia);
         
        }else if(CEngine.LVL_SKILLS_GRAPHICS >= 1){
            
        	textura = devolverImagenLvl0(tipoMagia);
        }
         
        return textura;
	}
	
	//******************************************************************************************************************
	public int devolverTexturaMagiaFueraDelJuego(int tipoMagia) {     
        
        // Same mapping as devolverTexturaMagia but capped at the Lvl2 set, so level 4 or more
        // shows the same images as level 3.
        int textura = R.drawable.level1;
        
        //Dependiendo del skill de los niveles
        if(CEngine.LVL_SKILLS_GRAPHICS >= 3){
        	
        	textura = devolverImagenLvl2(tipoMagia);
        
        }else if(CEngine.LVL_SKILLS_GRAPHICS >= 2){
        
        	textura = devolverImagenLvl1(tipoMagia);
        
        }else if(CEngine.LVL_SKILLS_GRAPHICS >= 1){
        	
        	textura = devolverImagenLvl0(tipoMagia);
        }
        
        return textura;
	}

	//******************************************************************************************************************	
	private int devolverImagenLvl2(int tipoMagia) {
		
		// An unknown spell type falls back to R.drawable.level1; viento uses viento_1 in every
		// set.
		int textura = R.drawable.level1;
		
		//Segun el tipo de magia...
		switch(tipoMagia){
		
		case GestorMagiaTutorial.TIPO_RAYO:	 
			textura = R.drawable.rayo_3;
			break;
		case GestorMagiaTutorial.TIPO_FUEGO:
			textura = R.drawable.fuego_3;
			break;
		case GestorMagiaTutorial.TIPO_HIELO:
			textura = R.drawable.hielo_3;
			break;
		case GestorMagiaTutorial.TIPO_VIENTO:
			textura = R.drawable.viento_1;
			break;
		}
		
		return textura;
	}

	//******************************************************************************************************************
	private int devolverImagenLvl1(int tipoMagia) {
		
		int textura = R.drawable.level1;
		
		//Segun el tipo de magia...
		switch(tipoMagia){
		
			case GestorMagiaTutorial.TIPO_RAYO:	 
				textura = R.drawable.rayo_2;
				break;
			case GestorMagiaTutorial.TIPO_FUEGO:
				textura = R.drawable.fuego_2;
				break;
			case GestorMagiaTutorial.TIPO_HIELO:
				textura = R.drawable.hielo_2;
				break;
			case GestorMagiaTutorial.TIPO_VIENTO:
				textura = R.drawable.viento_1;
				break;
		}
		
		return textura;
	}
	
	//******************************************************************************************************************
	private int devolverImagenLvl0(int tipoMagia) {
		
		int textura = R.drawable.level1;
		
		//Segun el tipo de magia...
		switch(tipoMagia){
		
			case GestorMagiaTutorial.TIPO_RAYO:	 
				textura = R.drawable.rayo_1;
				break;
			case GestorMagiaTutorial.TIPO_FUEGO:
				textura = R.drawable.fuego_1;
				break;
			case GestorMagiaTutorial.TIPO_HIELO:
				textura = R.drawable.hielo_1;
				break;
			case GestorMagiaTutorial.TIPO_VIENTO:
				textura = R.drawable.viento_1;
				break;
		}
		
		return textura;
	}
	
	//******************************************************************************************************************
	private int devolverImagenLvl3(int tipoMagia) {
		
		int textura = R.drawable.level1;
		
		//Segun el tipo de magia...
		switch(tipoMagia){
		
		case GestorMagiaTutorial.TIPO_RAYO:	 
			textura = R.drawable.rayo_4;
			break;
		case GestorMagiaTutorial.TIPO_FUEGO:
			textura = R.drawable.fuego_4;
			break;
		case GestorMagiaTutorial.TIPO_HIELO:
			// Hielo has no fourth image here and reuses hielo_3 from the Lvl2 set.
			textura = R.drawable.hielo_3;
			break;
		case GestorMagiaTutorial.TIPO_VIENTO:
			textura = R.drawable.viento_1;
			break;
		}
		
		return textura;
	}
}
