/*
 * Star for the parallax layer of the level-select screen. Each star belongs to a group of three
 * (numeracionEntre3) placed 20 units apart. Its size type sets its depth and a speed divisor, so
 * larger types scroll more slowly than the camera amount passed to asignarPosY or mover.
 */
package com.fenredex.select.clases;

import com.fenredex.select.superclases.Objecto3DLevelSelect;

public class Estrella extends Objecto3DLevelSelect
{
	public static final int SMALL = 0;
	public static final int NORMAL = 1;
	public static final int BIG = 2;
	
	public int tipo = 0;
	
	public int numero = 0;
	
	public int numeracionEntre3 = 0;
	
	public float divisorVelocidad;
	
	public Estrella(int valor)
	{
		numero = valor;
		numeracionEntre3 = numero/3;
		posX = 0.25f;
		posY = -0.0f + (numeracionEntre3*20) ;
		int tipo;
	    if(valor >= 3)
	    {
	    	// The type cycles SMALL, NORMAL, BIG with the value; for example value 7 gives group
	    	// 2, start height 40 and type NORMAL.
	    	tipo = valor%3;
	    }
	    else
	    {
	    	tipo = valor;
	    }
		
		posZ = -14.6f + (tipo * 0.15f);
		switch (tipo) {
		case SMALL:
			this.tipo = SMALL;
			divisorVelocidad = 1.25f;
			break;
		case NORMAL:
			this.tipo = NORMAL;
			divisorVelocidad = 1.5f;
			break;
		case BIG:
			this.tipo = BIG;
			divisorVelocidad = 1.9f;
			break;

		default:
			break;
		}
	}
	
	public Estrella(int tipo, int _numeracionEntre3)
	{
		this.tipo = tipo;
		numeracionEntre3 = _numeracionEntre3;
		posX = 0.25f;
		posY = -0.0f + (numeracionEntre3*20) ;
		posZ = -14.6f + (tipo * 0.15f);
		switch (tipo) {
		case SMALL:
			this.tipo = SMALL;
			divisorVelocidad = 1.25f;
			break;
		case NORMAL:
			this.tipo = NORMAL;
			divisorVelocidad = 1.5f;
			break;
		case BIG:
			this.tipo = BIG;
			divisorVelocidad = 1.9f;
			break;

		default:
			break;
		}
	}
	
	public void asignarPosY(float _posY)
	{
		// Example: group 1, divisor 1.5 and _posY 30 give 20 + 20 - 9.5 = 30.5.
		posY = (numeracionEntre3*20) + (_posY/divisorVelocidad) - 9.5f;
	}
	
	
	public void mover(float anadir)
	{
		posY += (anadir / divisorVelocidad);
		// For group 0 only, NORMAL and BIG stars jump by 60 when their height falls into the given
		// windows, up in the lower window and down in the higher one.
		if(tipo == NORMAL)
		{
			if(posY  > 30 && posY < 40 && numeracionEntre3 == 0)
			{
				posY += 60;
			}
			else if(posY > 40 && posY < 80 && numeracionEntre3 == 0)
			{
				posY -= 60;
			}
		}
		else if(tipo == BIG)
		{
			if(posY  > 15 && posY < 20 && numeracionEntre3 == 0)
			{
				posY += 60;
			}
			else if(posY > 30 && posY < 60 && numeracionEntre3 == 0)
			{
				posY -= 60;
			}
		}
	}
	
}
