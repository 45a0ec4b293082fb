package com.fenredex.select.clases;

import com.valtavel.motor.CEngine;

public class PortalMundo {

	/* Posicion */
	public float posX;
	public float posY;
	public float posZ;
	
	/* Bloqueo */
	public boolean desbloqueado = false;
	
	/* Constructor */
	public PortalMundo() {

		// 225 is 15 planets of 15 levels, matching Planeta's unlock step (strictly above).
		if(CEngine.LEVEL_MAXIMO_ALCANZADO > 225) this.desbloqueado = true;
		
		posZ = -14;
		
		if(CEngine.LVL_SELECT_LVL_INTERFACE >= 4){
		
			posY = 153.5f;			
			
		}else{
		
			posY = 153.5f;
			
		}
		
		posX = 9;
		
		// Same left shift as Planeta, keeping the portal in the odd-planet column.
		if(CEngine.LVL_SELECT_LVL_INTERFACE <= 3) posX = posX - 1.5f;
		
	}//* Fin constructor
	
}//* Fin clase
