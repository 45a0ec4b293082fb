/*
 * Background sprite for the level-select screen: the constructor picks one of three textures from
 * CEngine.LVL_SELECT_LVL_INTERFACE, and the other methods move it vertically by jumps of 52 units
 * up or down, by relative scrolls, or by an absolute placement.
 */
package com.fenredex.select.clases;

import com.valtavel.motor.CEngine;
import com.fenredex.select.comunes.TextureHelper;
import com.fenredex.select.superclases.Objecto3DLevelSelect;
import com.suduck.upgradethegame.R;

public class Background extends Objecto3DLevelSelect
{

	public Background() 
	{
		if(CEngine.LVL_SELECT_LVL_INTERFACE >= 10)
		{
			mTextureDataHandle = TextureHelper.loadTexture(CEngine.ctx, R.drawable.fondoestrellaprueba);
		}
		else if(CEngine.LVL_SELECT_LVL_INTERFACE >= 2)
		{
			mTextureDataHandle = TextureHelper.loadTexture(CEngine.ctx, R.drawable.fondodibujo7);
		}
		else
		{
			mTextureDataHandle = TextureHelper.loadTexture(CEngine.ctx, R.drawable.backgroundprimerfondo);
		}
		posX = -0.6f;
		posY = 0;
		posZ = -16;
	}
	
	public void ponerEncima()
	{
		posY += 52;
	}
	
	public void ponerDebajo()
	{
		posY -=52;
	}
	
	public void comprobar(float camara)
	{
		if(camara-posY > 0)
		{
			
		}
	}
	
	public void asignarPosY(float _posY)
	{
		// Places the background 10 units below the given height; for example 9.5 gives -0.5.
		posY = _posY-10;
	}
	
	public void mover(float anadir)
	{
		posY += anadir;
	}

}
