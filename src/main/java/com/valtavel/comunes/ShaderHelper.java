/*
 * Reads each raw resource into a string, compiles the vertex and then the fragment shader, and
 * links them into one program whose id is returned. A GL context must be current, because every
 * step, including the 0 checks on create, needs one. Each failure is logged and raised as a
 * RuntimeException carrying the driver's info log, so the caller gets either a linked program or
 * an exception.
 */
package com.valtavel.comunes;

import android.content.Context;
import android.opengl.GLES20;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Builds GL programs from two raw shader files. Runs on the GL thread.
 */
public class ShaderHelper {

	private static final String TAG = "ShaderHelper";

	/**
	 * Compiles both shaders, binds attributes[i] to location i, links and returns the program.
	 * A compile or link failure is logged with its info log and thrown.
	 */
	public static int crearPrograma(Context ctx, int vertexRaw, int fragmentRaw, String[] attributes) {
		int vs = compilarShader(GLES20.GL_VERTEX_SHADER, leerTexto(ctx, vertexRaw));
		int fs = compilarShader(GLES20.GL_FRAGMENT_SHADER, leerTexto(ctx, fragmentRaw));
		int programa = GLES20.glCreateProgram();
		// glCreateProgram returns 0 when it cannot create a program, for instance without a
		// current context.
		if (programa == 0) throw new RuntimeException("Error creating program.");
		GLES20.glAttachShader(programa, vs);
		GLES20.glAttachShader(programa, fs);
		if (attributes != null) {
			// Location i goes to attributes[i] in array order, so {"a_Position", "a_Color"} gives
			// 0 and 1. With a null array, the linker picks the locations.
			for (int i = 0; i < attributes.length; i++) GLES20.glBindAttribLocation(programa, i, attributes[i]);
		}
		// Bindings made above take effect only at this link, which is why they come first.
		GLES20.glLinkProgram(programa);
		int[] estado = new int[1];
		GLES20.glGetProgramiv(programa, GLES20.GL_LINK_STATUS, estado, 0);
		if (estado[0] == 0) {
			String log = GLES20.glGetProgramInfoLog(programa);
			Log.e(TAG, "Error linking program: " + log);
			GLES20.glDeleteProgram(programa);
			throw new RuntimeException("Error linking program: " + log);
		}
		return programa;
	}

	private static int compilarShader(int tipo, String codigo) {
		int shader = GLES20.glCreateShader(tipo);
		// 0 is GL's failure value for glCreateShader.
		if (shader == 0) throw new RuntimeException("Error creating shader.");
		GLES20.glShaderSource(shader, codigo);
		GLES20.glCompileShader(shader);
		int[] estado = new int[1];
		GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, estado, 0);
		// A status of 0 (GL_FALSE) means compilation failed; the shader is deleted before the
		// exception so no id is returned.
		if (estado[0] == 0) {
			String log = GLES20.glGetShaderInfoLog(shader);
			Log.e(TAG, "Error compiling shader: " + log);
			GLES20.glDeleteShader(shader);
			throw new RuntimeException("Error compiling shader: " + log);
		}
		return shader;
	}

	private static String leerTexto(Context ctx, int raw) {
		StringBuilder sb = new StringBuilder();
		try (InputStream is = ctx.getResources().openRawResource(raw);
			 BufferedReader br = new BufferedReader(new InputStreamReader(is, "UTF-8"))) {
			String linea;
			while ((linea = br.readLine()) != null) sb.append(linea).append('\n');
		} catch (IOException e) {
			throw new RuntimeException("Error reading shader " + raw, e);
		}
		return sb.toString();
	}
}
