/*
 * A collector that drives to a locked target in stages: turn, move along X, turn again, move along
 * Z. pasoActual tracks the stage using the IR_ constants. lockear sets the target and works out
 * the first turn and both speeds. The caller then calls aumentarAngulo, calcularPosX and
 * calcularPosZ, and each one acts only in its own stage. Finishing the X move sets up the second
 * turn. Finishing the Z move clears locked and leaves pasoActual at IR_RECOGER_MONEDA.
 * comprobacionSkills runs two automatic mana and gold timers on their own.
 */
package com.fenredex.game.clases;

import com.valtavel.motor.CEngine;
import com.fenredex.REngine;
import com.fenredex.game.gestores.GestorMagia;
import com.fenredex.game.gestores.GestorOro;

public class Recogedor {
	public static final float WIDTH = 0.5f;
	public static final float HEIGHT= 0.25f; 
	
	public static final int IR_ANGULO = 0;
	public static final int IR_POS_X = 1;
	public static final int IR_ANGULO_2 = 2;
	public static final int IR_POS_Z = 3;
	public static final int IR_RECOGER_MONEDA = 4;
	
	public float posX = 0;
	public float posY = 6.0f;
	public float posZ = 0;
	public float angle,angleLimite;
	public float velocidadAngular = 0;
	public float velocidadX = 0;
	public float velocidadZ = 0;
	
	public float lockX;
	public float lockZ;
	
	private float posXEnLaQueCogeVelocidadNegativa;
	
	public int dropAsignado;
	
	public boolean locked = false;
	public int pasoActual = 0;
	public boolean destruido = false;
	public boolean displayed = false;
	public float Vo = -10.0f;
	public int contadorSkillRecargarMana = 0;
	public int contadorSkillRecargarOro = 0;
	
	public int tipo;
	
	public Recogedor(float x, float z, int tipo){
			// -1 matches no stage, so the movement methods do nothing until lockear.
			pasoActual = -1;
			angle = 0;
			angleLimite = 0;
			posY = -1.5f;
			posZ = 0;
			posX = x;
			destruido = false;
			displayed = true;
			locked = false;
			// The second collector is only shown from level 6 on
			if(tipo == 1 && CEngine.LEVEL_MAXIMO_ALCANZADO < 6){
				displayed = false;
			}
			this.tipo = tipo;
	}
	
	public void lockear(float x, float z, int moneda){
		pasoActual= 0;
		lockZ = z;
		lockX = x;
		locked= true;
		// Stored for the caller; the movement code does not read it.
		dropAsignado = moneda;
		// The first turn faces along X toward lockX, and both speeds come from the position before
		// any move.
		comprobacionAngulo(true);
		comprobacionVelocidadX();
		comprobacionVelocidadZ();
		
	}
	
	public void aumentarAngulo() {
		if(pasoActual == IR_ANGULO || pasoActual == IR_ANGULO_2 ){
			angle += velocidadAngular;
			// Passing angleLimite clamps the angle and moves to the next stage; for example,
			// turning from 0 toward 90 stops exactly at 90.
			if(velocidadAngular>0){
				if(angle > angleLimite){
					pasoActual++;
					angle = angleLimite;
				}	
			}else{
				if(angle < angleLimite){
					pasoActual++;
					angle = angleLimite;
				}
			}
		}
	}
	
	private void comprobacionAngulo(boolean primerCalculo){
		// The first turn faces -90 toward lower X and 90 toward higher X. The second faces 0
		// toward higher Z and ±180 toward lower Z, keeping the current sign so the turn takes the
		// short way.
		if(primerCalculo){
			if(posX>lockX){
				calculacionANgulo(-90);
			}else{
				calculacionANgulo(90);
			}
		}else{
			if(posZ < lockZ){
				calculacionANgulo(0);
			}else{
				if(angle>0){
					calculacionANgulo(180);
				}else{
					calculacionANgulo(-180);
				}
			}
		}
	}
	
	private void calculacionANgulo(int angGrados){
		// Remaps ±90 and ±180 pairs so the turn takes the short way across the ±180 seam. For
		// example, at 180 heading for -90, angle becomes -180 and turns up 90 instead of down 270.
		// The cast truncates, so this relies on angles clamped to exact values.
		switch((int)angle){
			case -180:
				if(angGrados == 90){
					angle = 180.0f;
				}
				break;
			case -90:
				if(angGrados == 180){
					angGrados = -180;
				}
				break;
			case 90:
				if(angGrados == -180){
					angGrados = 180;
				}
				break;
			case 180:
				if(angGrados == -90){
					angle = -180.0f;
				}
		}
		angleLimite = angGrados;
		// Already at the target gives the positive speed; aumentarAngulo then clamps and moves on
		// after one call.
		if(angle>angGrados){
			velocidadAngular=-REngine.RECOLECTOR_TURNING_SPEED;
		}else{
			velocidadAngular=REngine.RECOLECTOR_TURNING_SPEED;
		}
	}

	public void comprobacionSkills(GestorMagia gm, GestorOro go) {
		if(REngine.LVL_RECOLECTOR_RECUPERAR_MANA_AUTOMATICAMENTE>0){
			// Each timer fires once every 362 calls: the counter runs 0 to 361, then resets. Mana
			// scales with the skill level, while gold is a fixed amount.
			if(contadorSkillRecargarMana>360){
				contadorSkillRecargarMana=0;
				gm.aumentarMana(REngine.LVL_RECOLECTOR_RECUPERAR_MANA_AUTOMATICAMENTE*REngine.RECOLECTOR_GANANCIA_DE_MANA_SKILL_RECOLECTOR);
			}else{
				contadorSkillRecargarMana++;
			}
		}
		
		if(REngine.LVL_RECOLECTOR_GANAR_ORO_AUTOMATICAMENTE>0){
			if(contadorSkillRecargarOro>360){
				contadorSkillRecargarOro=0;
				go.aumentarOro(REngine.RECOLECTOR_GANANCIA_DE_ORO_AUTOMATICAMENTE);
			}else{
				contadorSkillRecargarOro++;
			}
		}
		
	}
	
	private void comprobacionVelocidadX(){
		if(posX>lockX){
			posXEnLaQueCogeVelocidadNegativa = posX;
			velocidadX = -REngine.RECOLECTOR_SPEED;
		}else{
			velocidadX = REngine.RECOLECTOR_SPEED;
		}
	}
	
	private void comprobacionVelocidadZ(){
		if(posZ>lockZ){
			velocidadZ = -REngine.RECOLECTOR_SPEED;
		}else{
			velocidadZ = REngine.RECOLECTOR_SPEED;
		}
	}

	public void calcularPosX() {
		if(pasoActual==IR_POS_X){
			// Cuando velocidad x es positiva
			if(lockX>=posX){
				posX+=velocidadX;
				if(lockX<=posX){
					posX= lockX;
					pasoActual++;
					comprobacionAngulo(false);
				}
			}else if(lockX<posX){
				posX-=REngine.RECOLECTOR_SPEED;
				if(lockX>=posX){
					posX= lockX;
					pasoActual++;
					comprobacionAngulo(false);
				}
			}
		}
	}
	
	public void calcularPosZ(){
		if(pasoActual == IR_POS_Z){
			// Cuando velocidad z es positiva
			if(lockZ>=posZ){
				posZ+=velocidadZ;
				if(lockZ<=posZ){
					posZ= lockZ;
					locked = false;
					pasoActual++;
				}
			}else if(lockZ<posZ){
				posZ-=REngine.RECOLECTOR_SPEED;
				if(lockZ>=posZ){
					posZ= lockZ;
					locked = false;
					pasoActual++;
				}
			}
		}
	}
		
}
