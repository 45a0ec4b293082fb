/*
 * Creates a GL texture name, decodes the drawable at its pixel size, gives it linear filtering and
 * repeat wrapping, uploads the bitmap and returns the name for the caller to bind.
 */
package com.fenredex.select.comunes;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.util.Log;

/**
 * Loads a drawable into a GL texture. Runs on the GL thread. Textures wrap with GL_REPEAT, so
 * images must have power-of-two sides.
 */
public class TextureHelper {

	public static int loadTexture(Context context, int resourceId) {
		final int[] handle = new int[1];
		GLES20.glGenTextures(1, handle, 0);
		// A name of 0 means no texture was generated, so loading fails at once instead of
		// returning it.
		if (handle[0] == 0) throw new RuntimeException("Error loading texture " + resourceId);

		final BitmapFactory.Options options = new BitmapFactory.Options();
		// Without this, the bitmap would be scaled to the screen density.
		options.inScaled = false;
		final Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resourceId, options);

		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, handle[0]);
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_REPEAT);
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_REPEAT);
		// If decoding fails, the texture name still exists with no image and is returned all the
		// same.
		if (bitmap != null) {
			GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
			// texImage2D has copied the pixels into GL, so the bitmap can be freed.
			bitmap.recycle();
		} else {
			Log.e("TextureHelper", "Could not decode drawable " + resourceId);
		}
		return handle[0];
	}
}
