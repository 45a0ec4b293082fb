/*
 * Plain holder for a 3D position and a texture handle.
 */
package com.fenredex.select.superclases;

public class Objecto3DLevelSelect {

	public float posZ;
	public float posX;
	public float posY;
	public int mTextureDataHandle;
}
