package com.fenredex.game.comunes;

import static android.opengl.GLES20.GL_FLOAT;
import static android.opengl.GLES20.glEnableVertexAttribArray;
import static android.opengl.GLES20.glVertexAttribPointer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Geometry of the game's flat sprites and of the cube, in direct buffers built once (no GL calls
 * here). The game camera looks along +Y with +Z up, so every quad lies in the X/Z plane at Y = 0,
 * faces -Y, has its origin at its lower-left corner (Explosion, enemies and the magic collide
 * from posX/posZ) and is wound counterclockwise as the camera sees it. Texture t = 0 is the top
 * edge. Each draw method only binds the three attribute arrays; the caller draws 6 vertices
 * (36 for the cube).
 */
public class CoordinateHelper {

	private static final int BYTES_PER_FLOAT = 4;

	private final FloatBuffer mNormalesQuad, mUvUnidad, mUvAtlas5, mUvAtlas3;
	private final FloatBuffer mBackground, mPlataforma, mLinea, mBarra, mInterfazBarra;
	private final FloatBuffer mUnidad, mDosUnidades, mEstrellaFugaz;
	private final FloatBuffer mCuboPosiciones, mCuboNormales, mCuboUv;

	public CoordinateHelper() {
		mNormalesQuad = buffer(new float[]{0,-1,0, 0,-1,0, 0,-1,0, 0,-1,0, 0,-1,0, 0,-1,0});
		mUvUnidad = buffer(uv(1f));
		// One cell of the 5x5 explosion/shooting-star sheet and of the 3x3 magic sheet; the
		// caller moves it with u_TextureVec.
		mUvAtlas5 = buffer(uv(0.2f));
		mUvAtlas3 = buffer(uv(0.33f));

		// Drawn from (-5, 5, -7.5): covers the whole view at Y 5 (X -5..16, Z -10..23.5).
		mBackground = buffer(quad(0f, -2.5f, 21f, 31f));
		// From (-0.4, 0, -4.5): the strip below the end line, across the screen.
		mPlataforma = buffer(quad(0f, 0f, 12.8f, 4.8f));
		mLinea = buffer(quad(0f, 0f, 12.2f, 0.6f));
		// Grows rightwards with its X scale: HP bars 6 x 0.3 = 1.8 wide over a 2-wide enemy,
		// the mana bar 6 x 1.52 across the top, inside the 10.5-wide frame.
		mBarra = buffer(quad(0f, 0f, 6f, 0.5f));
		mInterfazBarra = buffer(quad(0f, 0f, 10.5f, 0.95f));
		mUnidad = buffer(quad(0f, 0f, 1f, 1f));
		// Scale 2 gives the magic's 4x4 hit box; magia 2/3 spin about its centre (1, 1).
		mDosUnidades = buffer(quad(0f, 0f, 2f, 2f));
		// Centred, so the star turns about its middle.
		mEstrellaFugaz = buffer(quad(-1f, -1f, 1f, 1f));

		float[][] cubo = cubo();
		mCuboPosiciones = buffer(cubo[0]);
		mCuboNormales = buffer(cubo[1]);
		mCuboUv = buffer(cubo[2]);
	}

	public void drawBackground(int positionHandle, int normalHandle, int texCoordHandle) {
		bind(mBackground, mNormalesQuad, mUvUnidad, positionHandle, normalHandle, texCoordHandle);
	}

	public void drawPlataforma(int positionHandle, int normalHandle, int texCoordHandle) {
		bind(mPlataforma, mNormalesQuad, mUvUnidad, positionHandle, normalHandle, texCoordHandle);
	}

	public void drawLinea(int positionHandle, int normalHandle, int texCoordHandle) {
		bind(mLinea, mNormalesQuad, mUvUnidad, positionHandle, normalHandle, texCoordHandle);
	}

	public void drawBarra(int positionHandle, int normalHandle, int texCoordHandle) {
		bind(mBarra, mNormalesQuad, mUvUnidad, positionHandle, normalHandle, texCoordHandle);
	}

	public void drawInterfazBarra(int positionHandle, int normalHandle, int texCoordHandle) {
		bind(mInterfazBarra, mNormalesQuad, mUvUnidad, positionHandle, normalHandle, texCoordHandle);
	}

	public void drawEnemigo(int positionHandle, int normalHandle, int texCoordHandle) {
		bind(mUnidad, mNormalesQuad, mUvUnidad, positionHandle, normalHandle, texCoordHandle);
	}

	public void drawCuadradoUnidad(int positionHandle, int normalHandle, int texCoordHandle) {
		bind(mUnidad, mNormalesQuad, mUvUnidad, positionHandle, normalHandle, texCoordHandle);
	}

	public void drawExplosion(int positionHandle, int normalHandle, int texCoordHandle) {
		bind(mUnidad, mNormalesQuad, mUvAtlas5, positionHandle, normalHandle, texCoordHandle);
	}

	public void drawCuadrado2Unidades(int positionHandle, int normalHandle, int texCoordHandle) {
		bind(mDosUnidades, mNormalesQuad, mUvUnidad, positionHandle, normalHandle, texCoordHandle);
	}

	public void drawMagia(int positionHandle, int normalHandle, int texCoordHandle) {
		bind(mDosUnidades, mNormalesQuad, mUvAtlas3, positionHandle, normalHandle, texCoordHandle);
	}

	public void drawEstrellaFugaz(int positionHandle, int normalHandle, int texCoordHandle) {
		bind(mEstrellaFugaz, mNormalesQuad, mUvAtlas5, positionHandle, normalHandle, texCoordHandle);
	}

	/** Cube of side 0.5 centred on the origin (Cubo.posX is the touch X minus 0.25). */
	public void drawCube(int positionHandle, int normalHandle, int texCoordHandle) {
		bind(mCuboPosiciones, mCuboNormales, mCuboUv, positionHandle, normalHandle, texCoordHandle);
	}

	private static void bind(FloatBuffer pos, FloatBuffer nor, FloatBuffer tex, int posH, int norH, int texH) {
		pos.position(0);
		glVertexAttribPointer(posH, 3, GL_FLOAT, false, 0, pos);
		glEnableVertexAttribArray(posH);
		nor.position(0);
		glVertexAttribPointer(norH, 3, GL_FLOAT, false, 0, nor);
		glEnableVertexAttribArray(norH);
		tex.position(0);
		glVertexAttribPointer(texH, 2, GL_FLOAT, false, 0, tex);
		glEnableVertexAttribArray(texH);
	}

	/** Two triangles over X x0..x1, Z z0..z1: top-left, bottom-left, top-right, then the rest. */
	private static float[] quad(float x0, float z0, float x1, float z1) {
		return new float[]{x0,0,z1, x0,0,z0, x1,0,z1, x0,0,z0, x1,0,z0, x1,0,z1};
	}

	/** Texture coordinates for quad(): s 0..extent left to right, t 0..extent top to bottom. */
	private static float[] uv(float e) {
		return new float[]{0,0, 0,e, e,0, 0,e, e,e, e,0};
	}

	/** Positions, normals and texture coordinates of the cube: 6 faces x 2 triangles. */
	private static float[][] cubo() {
		float[] pos = new float[108], nor = new float[108], tex = new float[72];
		int[][] esquinas = {{-1,-1},{1,-1},{1,1},{-1,-1},{1,1},{-1,1}};
		int k = 0;
		for (int cara = 0; cara < 6; cara++) {
			// Face normal s*e_i; the face spans axes i+1 and s*(i+2), so (a, b) winds outward.
			int i = cara / 2;
			int s = cara % 2 == 0 ? 1 : -1;
			for (int[] e : esquinas) {
				float[] p = new float[3];
				p[i] = s;
				p[(i + 1) % 3] = e[0];
				p[(i + 2) % 3] = s * e[1];
				for (int c = 0; c < 3; c++) {
					pos[k * 3 + c] = 0.25f * p[c];
					nor[k * 3 + c] = c == i ? s : 0;
				}
				tex[k * 2] = (e[0] + 1) / 2f;
				tex[k * 2 + 1] = (1 - e[1]) / 2f;
				k++;
			}
		}
		return new float[][]{pos, nor, tex};
	}

	private static FloatBuffer buffer(float[] datos) {
		FloatBuffer b = ByteBuffer.allocateDirect(datos.length * BYTES_PER_FLOAT)
				.order(ByteOrder.nativeOrder()).asFloatBuffer();
		b.put(datos).position(0);
		return b;
	}
}
