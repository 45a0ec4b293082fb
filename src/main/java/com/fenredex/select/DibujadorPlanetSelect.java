package com.fenredex.select;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.Matrix;

import com.fenredex.select.clases.Background;
import com.fenredex.select.clases.Camino;
import com.fenredex.select.clases.Estrella;
import com.fenredex.select.clases.EstrellaFugaz;
import com.fenredex.select.clases.MarcadorCamino;
import com.fenredex.select.clases.NaveAlien;
import com.fenredex.select.clases.NaveUpgrade;
import com.fenredex.select.clases.Nebulosa;
import com.fenredex.select.clases.NombrePlaneta;
import com.fenredex.select.clases.Planeta;
import com.fenredex.select.clases.PortalMundo;
import com.fenredex.select.comunes.TextureHelper;
import com.valtavel.comunes.CoordinateHelperLevel;
import com.valtavel.comunes.ShaderHelper;
import com.valtavel.motor.CEngine;
import com.suduck.upgradethegame.R;

/**
 * Draws the planet map. Built on the UI thread while the view inflates, so the constructor makes
 * no GL call; everything GL happens from onSurfaceCreate on the GL thread.
 */
public class DibujadorPlanetSelect {

	/** Camera height; the map scrolls between these limits (planet 0 at the bottom, the portal on top). */
	public static volatile float eyeY = 9.5f;
	public static final float CAMARA_MIN = 9.5f;
	public static final float CAMARA_MAX = 148f;
	public static float[] mViewMatrix = new float[16];

	private final Context ctx;
	private final CoordinateHelperLevel coordinate = new CoordinateHelperLevel();

	private float[] mModelMatrix = new float[16];
	private float[] mProjectionMatrix = new float[16];
	private float[] mMVPMatrix = new float[16];

	private int mMainProgramHandle;
	private int mMagiaProgramHandle;
	private int mMVPMatrixHandle;
	private int mMVMatrixHandle;
	private int mTextureMagiaVecHandle;
	private int mPositionHandle;
	private int mNormalHandle;
	private int mTextureCoordinateHandle;

	/** Star layers indexed by Estrella.tipo, markers by MarcadorCamino.tipo (0 to 6). */
	private int[] mEstrellasDataHandle = new int[3];
	private int[] mMarcasDataHandle = new int[7];
	private int mNaveUpgradeDataHandle;
	private int mNaveAlienDataHandle;
	private int mNebulosaDataHandle;
	private int mFugazDataHandle;
	private int mPortalBloqueadoDataHandle;
	private int mPortalDesbloqueadoDataHandle;

	public DibujadorPlanetSelect(Context ctx) {
		this.ctx = ctx;
	}

	public void onSurfaceCreate() {
		GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0f);
		GLES20.glEnable(GLES20.GL_CULL_FACE);
		GLES20.glEnable(GLES20.GL_DEPTH_TEST);
		// Every select texture is a PNG with alpha.
		GLES20.glEnable(GLES20.GL_BLEND);
		GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);

		mMainProgramHandle = ShaderHelper.crearPrograma(ctx, R.raw.per_pixel_vertex_shader_magia, R.raw.per_pixel_fragment_shader_magia,
				new String[] { "a_Position", "a_Color", "a_Normal", "a_TexCoordinate" });
		mMagiaProgramHandle = ShaderHelper.crearPrograma(ctx, R.raw.per_pixel_vertex_shader_magia, R.raw.per_pixel_fragment_shader_magia,
				new String[] { "a_Position" });

		mEstrellasDataHandle[Estrella.SMALL] = TextureHelper.loadTexture(ctx, R.drawable.estrella_fondo_pequena);
		mEstrellasDataHandle[Estrella.NORMAL] = TextureHelper.loadTexture(ctx, R.drawable.estrella_fondo_normal);
		mEstrellasDataHandle[Estrella.BIG] = TextureHelper.loadTexture(ctx, R.drawable.estrella_fondo_grande);
		int[] marcas = { R.drawable.marca_camino_0, R.drawable.marca_camino_1, R.drawable.marca_camino_2, R.drawable.marca_camino_3,
				R.drawable.marca_camino_4, R.drawable.marca_camino_5, R.drawable.marca_camino_6 };
		for (int i = 0; i < marcas.length; i++) mMarcasDataHandle[i] = TextureHelper.loadTexture(ctx, marcas[i]);
		mNaveUpgradeDataHandle = TextureHelper.loadTexture(ctx, R.drawable.nave_upgrade);
		mNaveAlienDataHandle = TextureHelper.loadTexture(ctx, R.drawable.nave_alien);
		mNebulosaDataHandle = TextureHelper.loadTexture(ctx, R.drawable.nebulosa);
		mFugazDataHandle = TextureHelper.loadTexture(ctx, R.drawable.fugazprueba);
		mPortalBloqueadoDataHandle = TextureHelper.loadTexture(ctx, R.drawable.portal_mundo_bloqueado);
		mPortalDesbloqueadoDataHandle = TextureHelper.loadTexture(ctx, R.drawable.portal_mundo_desbloqueado);

		actualizarCamara();
	}

	/** At the planets' depth (8.5 from the eye) the view spans eyeY - 8.5 to eyeY + 8.5. */
	public void onSurfaceChanged(int width, int height) {
		GLES20.glViewport(0, 0, width, height);
		float ratio = (float) width / height;
		Matrix.frustumM(mProjectionMatrix, 0, -ratio, ratio, -1.0f, 1.0f, 1.0f, 25.0f);
	}

	public void aplicarMainProgram() {
		GLES20.glUseProgram(mMainProgramHandle);
		leerLocalizaciones(mMainProgramHandle);
	}

	public void aplicarMagiaProgram() {
		GLES20.glUseProgram(mMagiaProgramHandle);
		leerLocalizaciones(mMagiaProgramHandle);
		mTextureMagiaVecHandle = GLES20.glGetUniformLocation(mMagiaProgramHandle, "u_TextureVec");
	}

	private void leerLocalizaciones(int programa) {
		mMVPMatrixHandle = GLES20.glGetUniformLocation(programa, "u_MVPMatrix");
		mMVMatrixHandle = GLES20.glGetUniformLocation(programa, "u_MVMatrix");
		mPositionHandle = GLES20.glGetAttribLocation(programa, "a_Position");
		mNormalHandle = GLES20.glGetAttribLocation(programa, "a_Normal");
		mTextureCoordinateHandle = GLES20.glGetAttribLocation(programa, "a_TexCoordinate");
	}

	/** Both backgrounds follow the camera; the 8x8 quad is stretched to cover the whole view (eyeY +-10.5 at z -16). */
	public void dibujarBackground(Background[] backgrounds) {
		for (Background bg : backgrounds) {
			colocar(bg.mTextureDataHandle, bg.posX, bg.posY, bg.posZ);
			Matrix.translateM(mModelMatrix, 0, -1.5f, -1f, 0f);
			Matrix.scaleM(mModelMatrix, 0, 2f, 2.75f, 1f);
			coordinate.drawBackground(mPositionHandle, mNormalHandle, mTextureCoordinateHandle);
			dibujarQuad();
		}
	}

	public void dibujarNebulosa(Nebulosa[] nebulosas) {
		for (Nebulosa n : nebulosas) {
			colocar(mNebulosaDataHandle, (float) n.posX, (float) n.posY, (float) n.posZ);
			Matrix.scaleM(mModelMatrix, 0, 16f, 16f, 1f);
			coordinate.drawNave(mPositionHandle, mNormalHandle, mTextureCoordinateHandle);
			dibujarQuad();
		}
	}

	/** Runs under the magia program: u_TextureVec picks the atlas cell. */
	public void dibujarEstrellaFugaz(EstrellaFugaz fugaz) {
		if (!fugaz.isVisible) return;
		colocar(mFugazDataHandle, fugaz.posX, fugaz.posY, fugaz.posZ);
		Matrix.rotateM(mModelMatrix, 0, fugaz.angulo, 0f, 0f, 1f);
		Matrix.scaleM(mModelMatrix, 0, 1.5f, 1.5f, 1f);
		coordinate.drawEstrellaFugaz(mPositionHandle, mNormalHandle, mTextureCoordinateHandle);
		GLES20.glUniform2f(mTextureMagiaVecHandle, fugaz.posTextureX, fugaz.posTextureY);
		dibujarQuad();
	}

	/** Each star layer is a 20-unit band across the map; its texture repeats 2x2. */
	public void dibujarEstrellas(Estrella[] estrellas) {
		for (Estrella e : estrellas) {
			colocar(mEstrellasDataHandle[e.tipo], e.posX, e.posY, e.posZ);
			Matrix.scaleM(mModelMatrix, 0, 1.5f, 2.5f, 1f);
			coordinate.drawBackground(mPositionHandle, mNormalHandle, mTextureCoordinateHandle);
			dibujarQuad();
		}
	}

	public void dibujarPlaneta(Planeta[] planetas) {
		for (Planeta p : planetas) {
			if (p == null || !p.isDisplayed) continue;
			dibujarDisco(p.mTextureDataHandle, p.posX, p.posY, p.posZ);
		}
	}

	public void dibujarNaveAlien(NaveAlien nave) {
		colocar(mNaveAlienDataHandle, (float) nave.posX, (float) nave.posY, (float) nave.posZ);
		Matrix.scaleM(mModelMatrix, 0, 2f, 2f, 1f);
		coordinate.drawNave(mPositionHandle, mNormalHandle, mTextureCoordinateHandle);
		dibujarQuad();
	}

	/** The ship's image points up; rotacion turns it along its diagonal about its centre. */
	public void dibujarNave(NaveUpgrade nave) {
		colocar(mNaveUpgradeDataHandle, nave.posX, nave.posY, nave.posZ);
		Matrix.rotateM(mModelMatrix, 0, nave.rotacion, 0f, 0f, 1f);
		Matrix.scaleM(mModelMatrix, 0, 2f, 2f, 1f);
		Matrix.translateM(mModelMatrix, 0, -0.25f, -0.25f, 0f);
		coordinate.drawNave(mPositionHandle, mNormalHandle, mTextureCoordinateHandle);
		dibujarQuad();
	}

	public void dibujarPortalMundo(PortalMundo portal) {
		dibujarDisco(portal.desbloqueado ? mPortalDesbloqueadoDataHandle : mPortalBloqueadoDataHandle,
				portal.posX, portal.posY, portal.posZ);
	}

	public void dibujarCaminos(Camino[] caminos) {
		for (Camino c : caminos) {
			for (MarcadorCamino m : c.marcadores) {
				if (m == null || !m.displayed) continue;
				colocar(mMarcasDataHandle[m.tipo], m.posX, m.posY, m.posZ);
				coordinate.drawMarca(mPositionHandle, mNormalHandle, mTextureCoordinateHandle);
				dibujarQuad();
			}
		}
	}

	/** Names are placed by their lower-left corner, 3.8 wide, centred over their planet. */
	public void dibujarNombrePlaneta(NombrePlaneta[] nombres) {
		for (NombrePlaneta n : nombres) {
			if (n == null || !n.isDisplayed) continue;
			colocar(n.mTextureDataHandle, n.posX, n.posY, n.posZ);
			Matrix.scaleM(mModelMatrix, 0, 7.6f, 1.9f, 1f);
			coordinate.drawNave(mPositionHandle, mNormalHandle, mTextureCoordinateHandle);
			dibujarQuad();
		}
	}

	/**
	 * Moves the camera by d unless that leaves the map; returns whether it moved, so the caller
	 * moves stars, backgrounds and nebulas by the same amount.
	 */
	public boolean scrolear(float d) {
		float nuevo = eyeY + d;
		if (d == 0 || nuevo < CAMARA_MIN || nuevo > CAMARA_MAX) return false;
		eyeY = nuevo;
		actualizarCamara();
		return true;
	}

	private static void actualizarCamara() {
		Matrix.setLookAtM(mViewMatrix, 0, 6, eyeY, -5.5f, 6f, eyeY, -15f, 0f, 1f, 0f);
	}

	/**
	 * Planets and the portal are 3-unit discs. From interface level 4 their position is the centre
	 * (columns x 3 and 9); below it is the lower-left corner (columns x 1.5 and 7.5), which puts the
	 * centres on the same columns the paths lead to.
	 */
	private void dibujarDisco(int textura, float x, float y, float z) {
		colocar(textura, x, y, z);
		if (CEngine.LVL_SELECT_LVL_INTERFACE >= 4) Matrix.translateM(mModelMatrix, 0, -1.5f, -1.5f, 0f);
		Matrix.scaleM(mModelMatrix, 0, 6f, 6f, 1f);
		coordinate.drawNave(mPositionHandle, mNormalHandle, mTextureCoordinateHandle);
		dibujarQuad();
	}

	private void colocar(int textura, float x, float y, float z) {
		GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textura);
		Matrix.setIdentityM(mModelMatrix, 0);
		Matrix.translateM(mModelMatrix, 0, x, y, z);
	}

	private void dibujarQuad() {
		Matrix.multiplyMM(mMVPMatrix, 0, mViewMatrix, 0, mModelMatrix, 0);
		GLES20.glUniformMatrix4fv(mMVMatrixHandle, 1, false, mMVPMatrix, 0);
		Matrix.multiplyMM(mMVPMatrix, 0, mProjectionMatrix, 0, mMVPMatrix, 0);
		GLES20.glUniformMatrix4fv(mMVPMatrixHandle, 1, false, mMVPMatrix, 0);
		GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 6);
	}
}
