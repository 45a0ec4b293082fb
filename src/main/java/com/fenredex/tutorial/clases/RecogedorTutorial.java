/*
 * Drives a collector toward a target point as a state machine held in pasoActual: lockear sets the
 * target and starts IR_ANGULO, then aumentarAngulo turns it, calcularPosX moves along X,
 * aumentarAngulo turns again and calcularPosZ moves along Z, ending in IR_RECOGER_MONEDA. Each of
 * these acts only in its own state, so calling all of them every frame advances the trip one state
 * at a time. comprobacionSkills runs apart from that path and periodically grants mana and gold
 * through the managers passed in.
 */
package com.fenredex.tutorial.clases;

import com.fenredex.REngine;
import com.fenredex.game.gestores.GestorOro;

public class RecogedorTutorial {

	public float posX 			= 0;
	public float posY 			= 6;
	public float posZ 			= 0;
	
	public float velocidadAngular 		= 0;
	public float velocidadX 			= 0.00f;
	public float velocidadZ 			= 0.00f;
	
	public boolean locked 			= false;
	public float lockX;
	public float lockZ;
	
	public int pasoActual 			= 0;
	public boolean destruido 		= false;
	public boolean displayed 		= false;
	public float Vo 				= -10;
	
	public int dropAsignado;

	//TIPOS
	public int tipo;
	
	public int contadorSkillRecargarMana = 0;
	public int contadorSkillRecargarOro  = 0;
	
	//ESTADOS
	public static final int IR_ANGULO 				= 0;
	public static final int IR_POS_X 				= 1;
	public static final int IR_ANGULO_2 			= 2;
	public static final int IR_POS_Z 				= 3;
	public static final int IR_RECOGER_MONEDA		= 4;
	
	//CARACTERISTICAS
	public final static float WIDTH 			= 0.5f;
	public final static float HEIGHT			= 0.25f;
	
	public float angle 					= 0;
	public float angleLimite 			= 0;
	
	//******************************************************************************************************************
	public RecogedorTutorial(float x, float z, int tipo){
		
		// Starting at -1 matches no state, so no movement method acts until lockear; the z
		// argument is not used and posZ starts at 0.
		pasoActual 			= -1;
		angle 				= 00.0f;
		angleLimite 		= 0.0f;
		posY 				= -1.5f;
		posZ 				= 0.0f;
		posX 				= x;
		
		destruido 			= false;
		displayed 			= true;
		locked 				= false;
		
		this.tipo = tipo;
	}//public RecogedorTutorial(float x, float z, int tipo){..
	
	//******************************************************************************************************************
	public void lockear(float x, float z, int moneda){ 
		
		pasoActual = IR_ANGULO;
		lockZ = z;
		lockX = x;
		
		locked = true;
		
		dropAsignado = moneda;
		
		// Velocities are fixed here from the position at lock time; the Z direction stays valid
		// because moving along X leaves posZ unchanged.
		comprobacionAngulo(true);

		comprobacionVelocidadX();
		comprobacionVelocidadZ();
		
	}
	
	//******************************************************************************************************************
	public void aumentarAngulo() {
		// When angle already equals angleLimite the turn speed is positive, so the first call
		// overshoots and advances the state at once; clamping to angleLimite keeps angle on the
		// multiples of 90 that the int switch in calculacionANgulo matches.
		if((pasoActual == IR_ANGULO) || (pasoActual == IR_ANGULO_2)){
			angle += velocidadAngular;
			if(velocidadAngular > 0){
				if(angle > angleLimite ){
					pasoActual++;
					angle = angleLimite;
				}
			}else{
				if(angle < angleLimite ){
					pasoActual++;
					angle = angleLimite;
				}
			}
		}
	}
	
	//******************************************************************************************************************
	private void comprobacionAngulo(boolean x) {
		
		//SI QUIERO QUE ROTE PARA LLEGAR A X
		if(x){
			if(posX > lockX){
				calculacionANgulo(-90);
			}else{
				calculacionANgulo(90);
			}
		}else{ //SI QUIERO QUE ROTE PARA LLEGAR A Z
			
			// Faces 0 when the target Z is larger, otherwise 180 or -180 matching the sign of the
			// current angle.
			if(posZ < lockZ){
				calculacionANgulo(0);
			}else{
				if(angle > 0){
					calculacionANgulo(180);
				}else{
					calculacionANgulo(-180);
				}
			}
		}
	}
	
	//******************************************************************************************************************
	private void calculacionANgulo(int deseado){
	
		//SEGUN EL ANGULO ACTUAL
		switch((int)angle){
			
		// 180 and -180 face the same way, so these cases swap the sign to keep the turn at 90
		// degrees; e.g. at -180 wanting 90 the angle becomes 180 and turns down to 90.
		case -180:
			if(deseado == 90){
				angle = 180;
			}
			break;
			
		case -90:
			if(deseado == 180){
				deseado = -180;
			}
			break;
			
		case 90:
			if(deseado == -180){
				deseado = 180;
			}
			break;
			
		case 180:
			if(deseado == -90){
				angle = -180;
			}
			break;
		}
		
		angleLimite = deseado;
		
		// Turns toward the target by the sign of the difference; equal angles get the positive
		// speed.
		if(angle > deseado){
			velocidadAngular = -REngine.RECOLECTOR_TURNING_SPEED;
		}else{
			velocidadAngular = REngine.RECOLECTOR_TURNING_SPEED;
		}
	}
	
	//******************************************************************************************************************
	public void comprobacionSkills(GestorMagiaTutorial gestorMagias, GestorOro gestorOro){
		
		//SI EL SKILL DE RECUPERAR MANA ESTA ACTIVO...
		if(REngine.LVL_RECOLECTOR_RECUPERAR_MANA_AUTOMATICAMENTE > 0){
			
			// The counter climbs to 361 and the reward fires on the next call, so mana and gold
			// each arrive once every 362 calls while their skill level is above 0.
			if(contadorSkillRecargarMana > 360){
				contadorSkillRecargarMana = 0;
				
				// The mana gain scales with the skill level; aumentarMana still caps the result at
				// the maximum.
				gestorMagias.aumentarMana(REngine.LVL_RECOLECTOR_RECUPERAR_MANA_AUTOMATICAMENTE * 
						REngine.RECOLECTOR_GANANCIA_DE_MANA_SKILL_RECOLECTOR);
			}else{
				contadorSkillRecargarMana++;
			}
			
		}
		//SI EL SKILL DE RECUPERAR ORO ESTA ACTIVO...
		if(REngine.LVL_RECOLECTOR_GANAR_ORO_AUTOMATICAMENTE > 0){
			if(contadorSkillRecargarOro > 360){
				contadorSkillRecargarOro = 0;
				
				gestorOro.aumentarOro(REngine.RECOLECTOR_GANANCIA_DE_ORO_AUTOMATICAMENTE);
			}else{
				contadorSkillRecargarOro++;
			}
			
		}
		
	}
	
	//******************************************************************************************************************
	private void comprobacionVelocidadX() {
		
		if(posX > lockX){
			velocidadX = -REngine.RECOLECTOR_SPEED;
		}else{
			velocidadX = REngine.RECOLECTOR_SPEED;
		}
		
	}
	
	//******************************************************************************************************************
	private void comprobacionVelocidadZ() {
		
		if(posZ > lockZ){
			velocidadZ = -REngine.RECOLECTOR_SPEED;
		}else{
			velocidadZ = REngine.RECOLECTOR_SPEED;
		}
		
	}
	
	//******************************************************************************************************************
	public void calcularPosX(){
		
		//MIENTRAS ESTE EN EL ESTADO DE MOVIMIENTO POSX...
		if(pasoActual == IR_POS_X){
			
			//CALCULO LA POSICION X
			if(lockX >= posX){
				// Example: posX 2, lockX 2.05 and speed 0.1 give 2.1, which is clamped to 2.05
				// before the state moves to IR_ANGULO_2 and the Z turn is set up.
				posX += velocidadX;
				
				//COMPROBACION X
				if(lockX < posX){
					posX = lockX;
					pasoActual ++;
					
					//GIRO HACIA EL ANGULO DE Z
					comprobacionAngulo(false);
				}
			}else{
				
				if(lockX < posX){
					// This branch subtracts RECOLECTOR_SPEED directly instead of using velocidadX.
					posX -= REngine.RECOLECTOR_SPEED;
					
					//COMPROBACION X
					if(lockX > posX){
						posX = lockX;
						pasoActual++;
						
						//GIRO HACIA EL ANGULO DE Z
						comprobacionAngulo(false);
					}
				}
			}
			
		}//SI PASO ACTUAL = 1 
	}
	
	//******************************************************************************************************************
	public void calcularPosZ(){
		
		if(pasoActual == IR_POS_Z){

			//CALCULO Z
			if(lockZ >= posZ){
				posZ += velocidadZ;
				
				if(lockZ < posZ){
					posZ = lockZ;
					
					// Arriving on Z clears locked and moves to IR_RECOGER_MONEDA, where none of
					// these movement methods act.
					locked = false;
					pasoActual++;
				}
			}else{
				//CALCULO Z
				if(lockZ < posZ){
					posZ -= REngine.RECOLECTOR_SPEED;
					
					//COMPROBACION Z
					if(lockZ > posZ){
						posZ = lockZ;
						
						locked = false;
						pasoActual++;
					}
				}
			}
		}
	}
}
