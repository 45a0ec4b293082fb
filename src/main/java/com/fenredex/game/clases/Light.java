package com.fenredex.game.clases;

/**
 * All fields are static and shared. Only the model-space array reference is final, so its contents
 * can still be written, and w = 1 lets translations apply.
 */
public class Light {
	
	/** Used to hold a light centered on the origin in model space. We need a 4th coordinate so we can get translations to work when
	 *  we multiply this by our transformation matrices. */
	public final static float[] mLightPosInModelSpace = new float[]{0.0f, 0.0f, 0.0f, 1.0f};
			
	/** Used to hold the current position of the light in world space (after transformation via model matrix). */
	public static float[] mLightPosInWorldSpace = new float[4];
			
	/** Used to hold the transformed position of the light in eye space (after transformation via modelview matrix) */
	public static float[] mLightPosInEyeSpace = new float[4];
}
