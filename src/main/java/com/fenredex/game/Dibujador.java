/*
 * Renders one game scene with OpenGL ES 2.0. Construction picks every texture from the CEngine
 * graphics levels and builds four shader programs. It also loads OBJ models through LectorOBJ,
 * only for the enemy and boss types present, and fixes a camera that looks along +Y with +Z up.
 * Each frame a caller makes a program current with an aplicar method, then calls dibujar methods.
 * These set the shared mModelMatrix and bound texture, then hand off to private draw helpers that
 * upload the matrix products and issue glDrawArrays. onSurfaceChanged has to run before any
 * drawing so that the projection matrix is filled.
 */
package com.fenredex.game;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.util.Log;

import com.valtavel.comunes.ShaderHelper;
import com.valtavel.motor.CEngine;
import com.fenredex.REngine;
import com.fenredex.game.clases.Asteroide;
import com.fenredex.game.clases.Cubo;
import com.fenredex.game.clases.Enemigos.Enemigo1;
import com.fenredex.game.clases.EstrellaFugaz;
import com.fenredex.game.clases.Explosion;
import com.fenredex.game.clases.Magia;
import com.fenredex.game.clases.Mana;
import com.fenredex.game.clases.Moneda;
import com.fenredex.game.clases.Nube;
import com.fenredex.game.clases.Recogedor;
import com.fenredex.game.clases.WarningMessage;
import com.fenredex.game.clases.superclases.Boss;
import com.fenredex.game.clases.superclases.Enemigo;
import com.fenredex.game.clases.superclases.EnemigoGeneral;
import com.fenredex.game.comunes.CoordinateHelper;
import com.fenredex.game.comunes.LectorOBJ;
import com.fenredex.game.gestores.GestorMagia;
import com.fenredex.select.comunes.TextureHelper;
import com.suduck.upgradethegame.R;

public class Dibujador {
	/**
	 * Model, view, projection and combined 4x4 matrices in the column-major layout
	 * android.opengl.Matrix uses; mModelMatrix is reset to identity before each object and
	 * mMVPMatrix is recomputed in every draw helper, so neither carries state from one object to
	 * the next.
	 */
	private float[] mModelMatrix = new float[16];
	private float[] mViewMatrix = new float[16];
	private float[] mProjectionMatrix = new float[16];
	private float[] mMVPMatrix = new float[16];

	private float[] mLightModelMatrix = new float[16];

	/**
	 * This is a handle to our main shading program.
	 */
	private int mMainProgramHandle;

	/**
	 * This is a handle to our texture data.
	 */
	private int mCubeTextureDataHandle;

	/**
	 * Texture names returned by TextureHelper.loadTexture, filled in the constructor; most are
	 * chosen by a CEngine graphics level, and a few warning and debug handles stay 0 when their
	 * level or flag is not met.
	 */
	private int mBarraManaDataHandle;
	private int mBarraHpRedDataHandle;
	private int mBarraHpGreenDataHandle;

	/**
	 * One texture per magic slot, asked from the GestorMagia once in the constructor; dibujarMagia
	 * picks one of them by gm.slotActivo.
	 */
	private int mMagiaSlot0DataHandle;
	private int mMagiaSlot1DataHandle;
	private int mMagiaSlot2DataHandle;

	/**
	 * Loaded only when CEngine.DEBUG is set; otherwise it stays 0, and binding 0 selects the
	 * default texture object.
	 */
	private int mColisionMagiaDataHandle;

	private int mBackgroundDataHandle;
	private int mNubesDataHandle;

	private int mRecogedorDataHandle;
	private int mMonedaDataHandle;
	private int mManaDataHandle;
	private int mInterfazManaDataHandle;
	private int mEndLineaDataHandle;
	private int mWarningIconDataHandle;
	private int mWarningLinesDataHandle;
	private int mWarningMarcoDataHandle;
	private int mExplosionDataHandle;
	private int mPlataformaDataHandle;
	
	private int mAsteroideDataHandle;
	private int mEstrellaFugazDataHandle;

	private int mAmmoDataHandle;
	
	/** Identifiers for the boss and enemy textures. */
	private int mBoss1DataHandle;
	private int mBoss2DataHandle;
	private int mBoss3DataHandle;
	private int mEnemigo1DataHandle;
	private int mEnemigo2DataHandle;
	private int mEnemigo3DataHandle;
	private int mEnemigo4DataHandle;
	private int mEnemigo5DataHandle;
	private int mEnemigo6DataHandle;
	private int mEnemigo7DataHandle;

	
	/**
	 * Which enemy types, 1 to 7, occur in the current enemy array; rebuilt by
	 * comprobacionEnemigosBossOptimizacion and read when deciding which enemy models to load.
	 */
	private boolean hayEnemigos1 = false;
	private boolean hayEnemigos2 = false;
	private boolean hayEnemigos3 = false;
	private boolean hayEnemigos4 = false;
	private boolean hayEnemigos5 = false;
	private boolean hayEnemigos6 = false;
	private boolean hayEnemigos7 = false;

	/**
	 * Boss presence flags; hayBoss1, hayBoss2 and hayBoss3 stand for Boss.tipo 0, 1 and 2, one off
	 * from the numbering of the enemy flags.
	 */
	private boolean hayBoss1 = false;
	private boolean hayBoss2 = false;
	private boolean hayBoss3 = false;
	
	/**
	 * Set once a model has been loaded and never cleared, so each enemy or boss model is read at
	 * most once per Dibujador even when cargarModelosBossesYEnemigos runs again for a new set of
	 * enemies.
	 */
	private boolean cargadoEnemigos1 = false;
	private boolean cargadoEnemigos2 = false;
	private boolean cargadoEnemigos3 = false;
	private boolean cargadoEnemigos4 = false;
	private boolean cargadoEnemigos5 = false;
	private boolean cargadoEnemigos6 = false;
	private boolean cargadoEnemigos7 = false;

	private boolean cargadoBoss1 = false;
	private boolean cargadoBoss2 = false;
	private boolean cargadoBoss3 = false;

	
	/** Handles to the other shading programs. */
	private int mEnemigoStatusProgramHandle;
	/**
	 * All four programs are created in cargarShaders; only one is current at a time, chosen by
	 * calling the matching aplicar method.
	 */
	private int mNubeStatusProgramHandle;
	private int mMagiaProgramHandle;

	/**
	 * Used to pass in the modelview matrix.
	 */
	private int mMVMatrixHandle;

	/**
	 * Used to pass in the combined matrix.
	 */
	private int mMVPMatrixHandle;

	/** This will be used to pass in the texture offset. */
	private int mTextureMagiaVecHandle;

	/**
	 * This will be used to pass in model position information.
	 */
	private int mPositionHandle;

	/**
	 * This will be used to pass in model texture coordinate information.
	 */
	public int mTextureCoordinateHandle;

	/**
	 * This will be used to pass in model normal information.
	 */
	private int mNormalHandle;

	/** This will be used to pass in the color. */
	private int mVec4ColorUniformHandle;

	/**
	 * Location of u_Alpha, looked up only by aplicarNubeProgram and used only by drawNube.
	 */
	private int mAlphaUniformHandle;

	/**
	 * Supplies the built-in flat shapes (quads, bars, cube); each of its draw methods receives the
	 * three attribute locations just before the glDrawArrays that uses that shape.
	 */
	CoordinateHelper coordinate;

	/**
	 * Holds the OBJ models loaded in cargaModelos3D; its draw methods receive the attribute
	 * locations and return the face count that sets how many vertices are drawn.
	 */
	LectorOBJ lector;

	/**
	 * Static, so shared by every Dibujador; changed only through masX, masY and masZ, which step
	 * the value and log all three.
	 */
	public static float posX = -0.45f;
	public static float posY = -0.0f;
	public static float posZ = 8.24f;
	

	/**
	 * Steps posX by 0.2 either way and logs the three coordinates at error level under the tag
	 * POSICION; from the start value -0.45, one call with true gives about -0.25.
	 */
	public static void masX(boolean mas) {
		if (mas) {
			posX += 0.2f;
		} else {
			posX -= 0.2f;
		}

		Log.e("POSICION", "X Posx: " + Float.toString(posX) + "   Posy: "
				+ Float.toString(posY) + "   PosZ: " + Float.toString(posZ));

	}

	/**
	 * Same as masX for posY with the same 0.2 step; from 0.0, two calls with false give about
	 * -0.4.
	 */
	public static void masY(boolean mas) {
		if (mas) {
			posY += 0.2f;
		} else {
			posY -= 0.2f;
		}

		Log.e("POSICION", "Y Posx: " + Float.toString(posX) + "   Posy: "
				+ Float.toString(posY) + "   PosZ: " + Float.toString(posZ));

	}

	/**
	 * Uses a larger 0.32 step than X and Y; from 8.24, one call with true gives about 8.56.
	 */
	public static void masZ(boolean mas) {
		if (mas) {
			posZ += 0.32f;
		} else {
			posZ -= 0.32f;
		}

		Log.e("POSICION", "Z Posx: " + Float.toString(posX) + "   Posy: "
				+ Float.toString(posY) + "   PosZ: " + Float.toString(posZ));
	}

	/**
	 * The presence flags are set first because cargaModelos3D, called near the end, reads them to
	 * choose which models to load; lector must be created before that call, and coordinate before
	 * any draw.
	 */
	public Dibujador(Context ctx, GestorMagia gm, Boss[] bosses, Enemigo[] enemigos) {

		comprobacionEnemigosBossOptimizacion(enemigos, bosses);
		
		cargarShaders(ctx);
		
		// Load the texture
		if (CEngine.LVL_GAME_BOMB_GRAPHICS >= 9) {
			// The else-if chain takes the highest threshold that is met: level 9 or above uses the
			// final bomb, level 3 uses a brick texture, and level 1 or lower, including 0 and
			// negative levels, falls through to bomb_1.
			mCubeTextureDataHandle = TextureHelper.loadTexture(ctx,
					R.drawable.bomb_final);
		} else if (CEngine.LVL_GAME_BOMB_GRAPHICS >= 8) {
			mCubeTextureDataHandle = TextureHelper.loadTexture(ctx,
					R.drawable.bomb_7);
		} else if (CEngine.LVL_GAME_BOMB_GRAPHICS >= 7) {
			mCubeTextureDataHandle = TextureHelper.loadTexture(ctx,
					R.drawable.bomb_6);
		} else if (CEngine.LVL_GAME_BOMB_GRAPHICS >= 6) {
			mCubeTextureDataHandle = TextureHelper.loadTexture(ctx,
					R.drawable.bomb_5);
		} else if (CEngine.LVL_GAME_BOMB_GRAPHICS >= 5) {
			mCubeTextureDataHandle = TextureHelper.loadTexture(ctx,
					R.drawable.bomb_4);
		} else if (CEngine.LVL_GAME_BOMB_GRAPHICS >= 4) {
			mCubeTextureDataHandle = TextureHelper.loadTexture(ctx,
					R.drawable.bomb_3);
		} else if (CEngine.LVL_GAME_BOMB_GRAPHICS >= 3) {
			mCubeTextureDataHandle = TextureHelper.loadTexture(ctx,
					R.drawable.bumpy_bricks_public_domain);
		} else if (CEngine.LVL_GAME_BOMB_GRAPHICS >= 2) {
			mCubeTextureDataHandle = TextureHelper.loadTexture(ctx,
					R.drawable.bomb_2);
		} else {
			mCubeTextureDataHandle = TextureHelper.loadTexture(ctx,
					R.drawable.bomb_1);
		}

		// These three HUD bar textures are loaded the same way at every graphics level.
		mBarraManaDataHandle = TextureHelper.loadTexture(ctx, R.drawable.mana_1);
		mBarraHpRedDataHandle = TextureHelper.loadTexture(ctx, R.drawable.shop_corazon_4);
		mBarraHpGreenDataHandle = TextureHelper.loadTexture(ctx, R.drawable.hp_enemigos);

		// Each slot's texture resource is requested from gm only here, so later changes to a slot
		// in gm do not reach these handles.
		mMagiaSlot0DataHandle = TextureHelper.loadTexture(ctx,
				gm.devolverTexturaMagiaSlot(0));
		mMagiaSlot1DataHandle = TextureHelper.loadTexture(ctx,
				gm.devolverTexturaMagiaSlot(1));
		mMagiaSlot2DataHandle = TextureHelper.loadTexture(ctx,
				gm.devolverTexturaMagiaSlot(2));

		
		if (CEngine.DEBUG)
			mColisionMagiaDataHandle = TextureHelper.loadTexture(ctx,
					R.drawable.magia_colision_final);
		
		// Same highest-threshold pattern as the bomb: every level from 4 up uses fondogame_fina.
		// The higher levels that enable the platform, shooting star and asteroid share this
		// background.
		if (CEngine.LVL_GAME_BACKGROUND_GRAPHICS >= 4)
			mBackgroundDataHandle = TextureHelper.loadTexture(ctx,
					R.drawable.fondogame_fina);
		else if (CEngine.LVL_GAME_BACKGROUND_GRAPHICS >= 3)
			mBackgroundDataHandle = TextureHelper.loadTexture(ctx,
					R.drawable.fondogame_3);
		else if (CEngine.LVL_GAME_BACKGROUND_GRAPHICS >= 2)
			mBackgroundDataHandle = TextureHelper.loadTexture(ctx,
					R.drawable.fondogame_2);
		else
			mBackgroundDataHandle = TextureHelper.loadTexture(ctx,
					R.drawable.backgroundprimerfondo);

		mNubesDataHandle = TextureHelper.loadTexture(ctx,
				R.drawable.visibilidad_reducida2);

		
		// Seven tiers; from level 5 cargaModelos3D also loads the 3D collector model, which these
		// textures wrap, while lower levels put them on a flat quad.
		if (CEngine.LVL_RECOLECTOR_GRAPHICS >= 7)
			mRecogedorDataHandle = TextureHelper.loadTexture(ctx,
					R.drawable.recolector_7);
		else if (CEngine.LVL_RECOLECTOR_GRAPHICS >= 6)
			mRecogedorDataHandle = TextureHelper.loadTexture(ctx,
					R.drawable.recolector_6);
		else if (CEngine.LVL_RECOLECTOR_GRAPHICS >= 5)
			mRecogedorDataHandle = TextureHelper.loadTexture(ctx,
					R.drawable.recolector_5);
		else if (CEngine.LVL_RECOLECTOR_GRAPHICS >= 4)
			mRecogedorDataHandle = TextureHelper.loadTexture(ctx,
					R.drawable.recolector_4);
		else if (CEngine.LVL_RECOLECTOR_GRAPHICS >= 3)
			mRecogedorDataHandle = TextureHelper.loadTexture(ctx,
					R.drawable.recolector_3);
		else if (CEngine.LVL_RECOLECTOR_GRAPHICS >= 2)
			mRecogedorDataHandle = TextureHelper.loadTexture(ctx, R.drawable.recolector_2);
		else
			mRecogedorDataHandle = TextureHelper.loadTexture(ctx, R.drawable.recolector_1);
		
		// Levels 4 and 5 texture the 3D coin model; lower levels texture the flat quad drawn in
		// dibujarMonedas.
		if (CEngine.LVL_COIN_GRAPHICS >= 5)
			mMonedaDataHandle = TextureHelper.loadTexture(ctx, R.drawable.coin_5);
		else if (CEngine.LVL_COIN_GRAPHICS >= 4)
			mMonedaDataHandle = TextureHelper.loadTexture(ctx, R.drawable.coin_4);
		else if (CEngine.LVL_COIN_GRAPHICS >= 3)
			mMonedaDataHandle = TextureHelper.loadTexture(ctx, R.drawable.coin_3);
		else if (CEngine.LVL_COIN_GRAPHICS >= 2)
			mMonedaDataHandle = TextureHelper.loadTexture(ctx, R.drawable.coin_2);
		else
			mMonedaDataHandle = TextureHelper.loadTexture(ctx, R.drawable.coin_1);
		
		// Levels 4 and up texture the 3D mana model; lower levels texture a flat quad in
		// dibujarMana.
		if (CEngine.LVL_MANA_GRAPHICS >= 5) 
			mManaDataHandle = TextureHelper.loadTexture(ctx, R.drawable.mana_final);
		else if (CEngine.LVL_MANA_GRAPHICS >= 4) 
			mManaDataHandle = TextureHelper.loadTexture(ctx, R.drawable.mana_4);
		else if (CEngine.LVL_MANA_GRAPHICS >= 3) 
			mManaDataHandle = TextureHelper.loadTexture(ctx, R.drawable.mana_3);
		else if (CEngine.LVL_MANA_GRAPHICS >= 2) 
			mManaDataHandle = TextureHelper.loadTexture(ctx, R.drawable.mana_2);
		else 
			mManaDataHandle = TextureHelper.loadTexture(ctx, R.drawable.mana_1);
		
		// Three tiers of the frame around the mana bar; dibujarBarraMana binds this texture at
		// every level but draws the frame only from interface level 4.
		if (CEngine.LVL_GAME_INTERFACE >= 6) 
			mInterfazManaDataHandle = TextureHelper.loadTexture(ctx, R.drawable.barra_mana_final);
		else if (CEngine.LVL_GAME_INTERFACE >= 5) 
			mInterfazManaDataHandle = TextureHelper.loadTexture(ctx, R.drawable.barra_mana_2);
		else 
			mInterfazManaDataHandle = TextureHelper.loadTexture(ctx, R.drawable.barra_mana_1);
		
		// Levels 2 and 3 load the same rayaroja_2 resource; from level 6 the texture wraps the 3D
		// end line model, and below that a flat strip.
		if (CEngine.LVL_GAME_ENDLINE >= 8) 
			mEndLineaDataHandle = TextureHelper.loadTexture(ctx, R.drawable.rayaroja_7);
		else if (CEngine.LVL_GAME_ENDLINE >= 7) 
			mEndLineaDataHandle = TextureHelper.loadTexture(ctx, R.drawable.rayaroja_6);
		else if (CEngine.LVL_GAME_ENDLINE >= 6) 
			mEndLineaDataHandle = TextureHelper.loadTexture(ctx, R.drawable.rayaroja_5);
		else if (CEngine.LVL_GAME_ENDLINE >= 5) 
			mEndLineaDataHandle = TextureHelper.loadTexture(ctx, R.drawable.rayaroja_4);
		else if (CEngine.LVL_GAME_ENDLINE >= 4) 
			mEndLineaDataHandle = TextureHelper.loadTexture(ctx, R.drawable.rayaroja_3);
		else if (CEngine.LVL_GAME_ENDLINE >= 3) 
			mEndLineaDataHandle = TextureHelper.loadTexture(ctx, R.drawable.rayaroja_2);
		else if (CEngine.LVL_GAME_ENDLINE >= 2) 
			mEndLineaDataHandle = TextureHelper.loadTexture(ctx, R.drawable.rayaroja_2);
		else 
			mEndLineaDataHandle = TextureHelper.loadTexture(ctx, R.drawable.rayaroja_1);

		// Each tier sets only the textures its level draws: the frame from level 6 and the lines
		// from level 3, with level 3 using the negro texture for them. Levels 1 and 2 set only the
		// icon, leaving the other handles at 0.
		if (CEngine.LVL_GAME_WARNING_MESSAGE_BOSS_GRAPCHIS >= 6) {
			mWarningIconDataHandle = TextureHelper.loadTexture(ctx, R.drawable.warning_boss_icon_4);
			mWarningLinesDataHandle = TextureHelper.loadTexture(ctx, R.drawable.warning_lines_3);
			mWarningMarcoDataHandle = TextureHelper.loadTexture(ctx, R.drawable.warning_marco);
		} else if (CEngine.LVL_GAME_WARNING_MESSAGE_BOSS_GRAPCHIS >= 5) {
			mWarningIconDataHandle = TextureHelper.loadTexture(ctx, R.drawable.warning_boss_icon_4);
			mWarningLinesDataHandle = TextureHelper.loadTexture(ctx, R.drawable.warning_lines_2);
		} else if (CEngine.LVL_GAME_WARNING_MESSAGE_BOSS_GRAPCHIS >= 4) { 
			mWarningIconDataHandle = TextureHelper.loadTexture(ctx, R.drawable.warning_boss_icon_3);
			mWarningLinesDataHandle = TextureHelper.loadTexture(ctx, R.drawable.warning_lines_2);
		} else if (CEngine.LVL_GAME_WARNING_MESSAGE_BOSS_GRAPCHIS >= 3) { 
			mWarningIconDataHandle = TextureHelper.loadTexture(ctx, R.drawable.warning_boss_icon_2);
			mWarningLinesDataHandle = TextureHelper.loadTexture(ctx, R.drawable.negro);
		} else if (CEngine.LVL_GAME_WARNING_MESSAGE_BOSS_GRAPCHIS >= 2) {
			mWarningIconDataHandle = TextureHelper.loadTexture(ctx, R.drawable.warning_boss_icon_2);
		} else {
			mWarningIconDataHandle = TextureHelper.loadTexture(ctx, R.drawable.warning_boss_icon_1);
		}
		
		// Only level 3 and up animate this texture through the texture offset in drawExplosion;
		// lower levels draw it whole on a unit quad.
		if (CEngine.LVL_EXPLOSION_GRAPCHIS >= 3)
			mExplosionDataHandle = TextureHelper.loadTexture(ctx, R.drawable.explosion_3);
		else if (CEngine.LVL_EXPLOSION_GRAPCHIS >= 2)
			mExplosionDataHandle = TextureHelper.loadTexture(ctx, R.drawable.explosion_2);
		else 
			mExplosionDataHandle = TextureHelper.loadTexture(ctx, R.drawable.explosion_1);
		
		// Platform, asteroid and shooting star textures load at every level, while the methods
		// that draw them require background levels 5, 7 and 6 respectively.
		mPlataformaDataHandle = TextureHelper.loadTexture(ctx, R.drawable.plataforma);
		
		mAsteroideDataHandle = TextureHelper.loadTexture(ctx, R.drawable.rock);
		
		mEstrellaFugazDataHandle = TextureHelper.loadTexture(ctx, R.drawable.fugazprueba);

		// Four ammo tiers on the usual highest-threshold rule; dibujarAmmo draws this texture once
		// per unit of ammo.
		if (CEngine.LVL_AMMO_GRAPCHIS >= 4)
			mAmmoDataHandle = TextureHelper.loadTexture(ctx, R.drawable.ammo_final);
		else if (CEngine.LVL_AMMO_GRAPCHIS >= 3)
			mAmmoDataHandle = TextureHelper.loadTexture(ctx, R.drawable.ammo_3);
		else if (CEngine.LVL_AMMO_GRAPCHIS >= 2)
			mAmmoDataHandle = TextureHelper.loadTexture(ctx, R.drawable.ammo_2);
		else 
			mAmmoDataHandle = TextureHelper.loadTexture(ctx, R.drawable.ammo_1);

		coordinate = new CoordinateHelper();
		
		lector = new LectorOBJ();
		
		
		// Boss and enemy textures all load whatever types are present; only the 3D models are
		// filtered by the presence flags.
		cargarTexturasEnemigos(ctx);
		cargaModelos3D(ctx);
		

		
		// Position the eye.
		final float eyeX = 5.5f;
		final float eyeY = -11.5f;
		final float eyeZ = 7f;

		// We are looking toward the distance
		final float lookX = 5.5f;
		// Only Y differs between eye and target, so the view runs straight along +Y from y -11.5.
		final float lookY = 0.0f;
		final float lookZ = 7f;

		// Set our up vector. This is where our head would be pointing were we
		// holding the camera.
		final float upX = 0.0f;
		// With +Z as up, world X is screen horizontal (positive to the right), Z is screen
		// vertical and Y is depth. Smaller Y is nearer the camera, which the layering below relies
		// on: background at y 5, clouds at -2.4, HUD at about -2.
		final float upY = 0.0f;
		final float upZ = 1.0f;

		// Set the view matrix. This matrix can be said to represent the camera
		// position.
		Matrix.setLookAtM(mViewMatrix, 0, eyeX, eyeY, eyeZ, lookX, lookY, lookZ, upX, upY,
				upZ);

	}

	/**
	 * Clears all ten flags, then sets those whose type occurs; enemy types outside 1 to 7 and boss
	 * types outside 0 to 2 set nothing. Enemy entries are read without a null check, while null
	 * boss entries are skipped. Example: enemies of types 2, 2 and 5 plus one boss of tipo 1 set
	 * hayEnemigos2, hayEnemigos5 and hayBoss2.
	 */
	public void comprobacionEnemigosBossOptimizacion(Enemigo[] enemigos, Boss[] bosses) {

		hayEnemigos1 = false;
		hayEnemigos2 = false;
		hayEnemigos3 = false;
		hayEnemigos4 = false;
		hayEnemigos5 = false;
		hayEnemigos6 = false;
		hayEnemigos7 = false;

		hayBoss1 = false;
		hayBoss2 = false;
		hayBoss3 = false;

		for (Enemigo e : enemigos) {
			switch (e.tipo) {
			case 1: 
				hayEnemigos1 = true;
				break;
			case 2: 
				hayEnemigos2 = true;
				break;
			case 3: 
				hayEnemigos3 = true;
				break;
			case 4: 
				hayEnemigos4 = true;
				break;
			case 5: 
				hayEnemigos5 = true;
				break;
			case 6: 
				hayEnemigos6 = true;
				break;
			case 7: 
				hayEnemigos7 = true;
				break;
			}
		}

		for (Boss b : bosses) {
			if (b != null) {
				switch (b.tipo) {
				case 0: 
					hayBoss1 = true;
					break;
				case 1: 
					hayBoss2 = true;
					break;
				case 2: 
					hayBoss3 = true;
					break;
				}
			}	
		}
	}

	public void cargaModelos3D(Context ctx) {

		if (CEngine.LVL_COIN_GRAPHICS >= 4) 
			lector.cargarCoin(ctx, R.raw.coin);
		if (CEngine.LVL_RECOLECTOR_GRAPHICS >= 5) 
			lector.cargarRecogedor(ctx, R.raw.robz3);
		if (CEngine.LVL_MANA_GRAPHICS >= 4)
			lector.cargarMana(ctx, R.raw.mana);
		
		
		lector.cargarAsteroide(ctx, R.raw.rock);
		if (CEngine.LVL_GAME_ENDLINE >= 6)
			lector.cargarEndLine(ctx, R.raw.endline);
		// Nested check: level 6 loads the sneakers model and 7 or more loads the bomb model;
		// dibujarCubos adds a half turn about Z only at exactly level 6, for the first of these.
		if (CEngine.LVL_GAME_BOMB_GRAPHICS >= 6)
			if (CEngine.LVL_GAME_BOMB_GRAPHICS >= 7) 
				lector.cargarBomba(ctx, R.raw.bomb);
			else 
				lector.cargarBomba(ctx, R.raw.sneakers);

		
		// Enemy and boss models come last because they depend on the presence flags as well as on
		// levels.
		cargarModelosBossesYEnemigos(ctx);
		
				
	}

	/**
	 * Can be called again after comprobacionEnemigosBossOptimizacion to load models for newly
	 * present types, and the cargado flags stop any model being read twice. Enemy models need
	 * LVL_ENEMY_GRAPHICS of 3, the level at which dibujarEnemigos starts drawing models. Boss
	 * models need REngine.NIVEL_ESCENARIO of 15.
	 */
	public void cargarModelosBossesYEnemigos(Context ctx) {
		
		if (CEngine.LVL_ENEMY_GRAPHICS >= 3) {
			// The type 1 enemy model also loads when hayBoss2 (Boss.tipo 1) is set, so a tipo 1
			// boss alone is enough to load it.
			if ((hayEnemigos1 || hayBoss2) && !cargadoEnemigos1) {
				lector.cargarEnemigo(ctx, R.raw.enemigo1);
				cargadoEnemigos1 = true;
			}
			if (hayEnemigos2 && !cargadoEnemigos2) {
				lector.cargarEnemigo2(ctx, R.raw.enemigo2);
				cargadoEnemigos2 = true;
			}
			if (hayEnemigos3 && !cargadoEnemigos3) {
				lector.cargarEnemigo3(ctx, R.raw.enemigo3);
				cargadoEnemigos3 = true;
			}
			if (hayEnemigos4 && !cargadoEnemigos4) {
				lector.cargarEnemigo4(ctx, R.raw.enemigo4);
				cargadoEnemigos4 = true;
			}
			if (hayEnemigos5 && !cargadoEnemigos5) {
				lector.cargarEnemigo5(ctx, R.raw.enemigo5);
				cargadoEnemigos5 = true;
			}
			if (hayEnemigos6 && !cargadoEnemigos6) {
				lector.cargarEnemigo6(ctx, R.raw.enemigo6);
				cargadoEnemigos6 = true;
			}
			if (hayEnemigos7 && !cargadoEnemigos7) {
				lector.cargarEnemigo7(ctx, R.raw.enemigo7);
				cargadoEnemigos7 = true;
			}
		}
		
		if (REngine.NIVEL_ESCENARIO >= 15) {
			if (hayBoss1 && !cargadoBoss1) {
				lector.cargarBoss1(ctx, R.raw.boss1);
				cargadoBoss1 = true;
			}
			if (hayBoss2 && !cargadoBoss2) {
				lector.cargarBoss2(ctx, R.raw.boss2);
				cargadoBoss2 = true;
			}
			if (hayBoss3 && !cargadoBoss3) {
				lector.cargarBoss3(ctx, R.raw.boss3);
				cargadoBoss3 = true;
			}
		}
	}

	/**
	 * Boss textures use their final version only at level 4 or more and outside DEBUG; with DEBUG
	 * set, those levels fall through to the level 3 texture. Example: LVL_GAME_BOSS_GRAPHICS 5
	 * with DEBUG on loads boss1_3, boss2_3 and boss3_3.
	 */
	public void cargarTexturasEnemigos(Context ctx) {
		
		if (CEngine.LVL_GAME_BOSS_GRAPHICS >= 4 && !CEngine.DEBUG)
			mBoss1DataHandle = TextureHelper.loadTexture(ctx, R.drawable.boss1_final);
		else if (CEngine.LVL_GAME_BOSS_GRAPHICS >= 3) 
			mBoss1DataHandle = TextureHelper.loadTexture(ctx, R.drawable.boss1_3);
		else if (CEngine.LVL_GAME_BOSS_GRAPHICS >= 2) 
			mBoss1DataHandle = TextureHelper.loadTexture(ctx, R.drawable.boss1_2);
		else
			mBoss1DataHandle = TextureHelper.loadTexture(ctx, R.drawable.boss1_1);
		
		if (CEngine.LVL_GAME_BOSS_GRAPHICS >= 4 && !CEngine.DEBUG)
			mBoss2DataHandle = TextureHelper.loadTexture(ctx, R.drawable.boss2_final);
		else if (CEngine.LVL_GAME_BOSS_GRAPHICS >= 3) 
			mBoss2DataHandle = TextureHelper.loadTexture(ctx, R.drawable.boss2_3);
		else if (CEngine.LVL_GAME_BOSS_GRAPHICS >= 2) 
			mBoss2DataHandle = TextureHelper.loadTexture(ctx, R.drawable.boss2_2);
		else
			mBoss2DataHandle = TextureHelper.loadTexture(ctx, R.drawable.boss2_1);
		
		if (CEngine.LVL_GAME_BOSS_GRAPHICS >= 4 && !CEngine.DEBUG)
			mBoss3DataHandle = TextureHelper.loadTexture(ctx, R.drawable.boss3_final);
		else if (CEngine.LVL_GAME_BOSS_GRAPHICS >= 3) 
			mBoss3DataHandle = TextureHelper.loadTexture(ctx, R.drawable.boss3_3);
		else if (CEngine.LVL_GAME_BOSS_GRAPHICS >= 2) 
			mBoss3DataHandle = TextureHelper.loadTexture(ctx, R.drawable.boss3_2);
		else
			mBoss3DataHandle = TextureHelper.loadTexture(ctx, R.drawable.boss3_1);
		
		// All seven enemy textures load at the tier given by LVL_ENEMY_GRAPHICS, whether or not
		// that type appears in the level.
		if (CEngine.LVL_ENEMY_GRAPHICS >= 4) {
			mEnemigo1DataHandle = TextureHelper.loadTexture(ctx, R.drawable.enemigo1_final);
			mEnemigo2DataHandle = TextureHelper.loadTexture(ctx, R.drawable.enemigo2_final);
			mEnemigo3DataHandle = TextureHelper.loadTexture(ctx, R.drawable.enemigo3_final);
			mEnemigo4DataHandle = TextureHelper.loadTexture(ctx, R.drawable.enemigo4_final);
			mEnemigo5DataHandle = TextureHelper.loadTexture(ctx, R.drawable.enemigo5_final);
			mEnemigo6DataHandle = TextureHelper.loadTexture(ctx, R.drawable.enemigo6_final);
			mEnemigo7DataHandle = TextureHelper.loadTexture(ctx, R.drawable.enemigo7_final);			
		} else if (CEngine.LVL_ENEMY_GRAPHICS >= 3) {
			mEnemigo1DataHandle = TextureHelper.loadTexture(ctx, R.drawable.enemigo1_3);
			mEnemigo2DataHandle = TextureHelper.loadTexture(ctx, R.drawable.enemigo2_3);
			mEnemigo3DataHandle = TextureHelper.loadTexture(ctx, R.drawable.enemigo3_3);
			mEnemigo4DataHandle = TextureHelper.loadTexture(ctx, R.drawable.enemigo4_3);
			mEnemigo5DataHandle = TextureHelper.loadTexture(ctx, R.drawable.enemigo5_3);
			mEnemigo6DataHandle = TextureHelper.loadTexture(ctx, R.drawable.enemigo6_3);
			mEnemigo7DataHandle = TextureHelper.loadTexture(ctx, R.drawable.enemigo7_3);
			
		} else if (CEngine.LVL_ENEMY_GRAPHICS >= 2) {
			mEnemigo1DataHandle = TextureHelper.loadTexture(ctx, R.drawable.enemigo1_2);
			mEnemigo2DataHandle = TextureHelper.loadTexture(ctx, R.drawable.enemigo2_2);
			mEnemigo3DataHandle = TextureHelper.loadTexture(ctx, R.drawable.enemigo3_2);
			mEnemigo4DataHandle = TextureHelper.loadTexture(ctx, R.drawable.enemigo4_2);
			mEnemigo5DataHandle = TextureHelper.loadTexture(ctx, R.drawable.enemigo5_2);
			mEnemigo6DataHandle = TextureHelper.loadTexture(ctx, R.drawable.enemigo6_2);
			mEnemigo7DataHandle = TextureHelper.loadTexture(ctx, R.drawable.enemigo7_2);
		} else {
			mEnemigo1DataHandle = TextureHelper.loadTexture(ctx, R.drawable.enemigo1_1);
			mEnemigo2DataHandle = TextureHelper.loadTexture(ctx, R.drawable.enemigo2_1);
			mEnemigo3DataHandle = TextureHelper.loadTexture(ctx, R.drawable.enemigo3_1);
			mEnemigo4DataHandle = TextureHelper.loadTexture(ctx, R.drawable.enemigo4_1);
			mEnemigo5DataHandle = TextureHelper.loadTexture(ctx, R.drawable.enemigo5_1);
			mEnemigo6DataHandle = TextureHelper.loadTexture(ctx, R.drawable.enemigo6_1);
			mEnemigo7DataHandle = TextureHelper.loadTexture(ctx, R.drawable.enemigo7_1);
		}
		
	}

	/**
	 * The main and magia programs are built from the same two shader resources and differ only in
	 * the attribute-name list handed to ShaderHelper.crearPrograma. The enemy-status program pairs
	 * the 2D vertex shader with the enemy fragment shader. The cloud program pairs the magia
	 * vertex shader with the cloud fragment shader.
	 */
	public void cargarShaders(Context ctx) {
		mMainProgramHandle = ShaderHelper.crearPrograma(ctx, R.raw.per_pixel_vertex_shader_magia, R.raw.per_pixel_fragment_shader_magia, 
				new String[] { "a_Position", "a_Color", "a_Normal", "a_TexCoordinate" });
		
		mMagiaProgramHandle = ShaderHelper.crearPrograma(ctx, R.raw.per_pixel_vertex_shader_magia, R.raw.per_pixel_fragment_shader_magia, 
				new String[] { "a_Position" });
		
		mEnemigoStatusProgramHandle = ShaderHelper.crearPrograma(ctx, R.raw.per_pixel_vertex_shader_2d, R.raw.per_pixel_fragment_shader_enemigo, 
				new String[] { "a_Position" });

		mNubeStatusProgramHandle = ShaderHelper.crearPrograma(ctx, R.raw.per_pixel_vertex_shader_magia, R.raw.per_pixel_fragment_shader_nube, 
				new String[] { "a_Position" });

	}

	/**
	 * Sets a perspective frustum whose half-width is the aspect ratio and half-height is 1,
	 * keeping depths from 1 to 25 in front of the eye. For 1920 by 1080 the ratio is about 1.778,
	 * so x spans -1.778 to 1.778 at the near plane. With the eye at y -11.5 looking along +Y, only
	 * objects with y from about -10.5 to 13.5 survive clipping. A height of 0 yields an infinite
	 * or NaN ratio, because the division is done in float.
	 */
	public void onSurfaceChanged(int width, int height) {
		GLES20.glViewport(0, 0, width, height);
		float ratio = (float) width / height;
		final float left = -ratio;
		final float right = ratio;
		final float bottom =  -1.0f;
		final float top = 1.0f;
		final float near = 1.0f;
		final float far = 25.0f;
		Matrix.frustumM(mProjectionMatrix, 0, left, right, bottom, top, near, far);
	}

	/**
	 * Makes the main program current and re-reads the locations the draw helpers use. Every
	 * aplicar method overwrites the same shared handle fields, so each draw goes through the
	 * program made current last. This one leaves the color, texture-offset and alpha handles as
	 * they were.
	 */
	public void aplicarMainProgram() {
		
		GLES20.glUseProgram(mMainProgramHandle);

		mMVPMatrixHandle = GLES20.glGetUniformLocation(mMainProgramHandle,
				"u_MVPMatrix");
		mMVMatrixHandle = GLES20.glGetUniformLocation(mMainProgramHandle,
				"u_MVMatrix");
		mPositionHandle = GLES20.glGetAttribLocation(mMainProgramHandle,
				"a_Position");
		mNormalHandle = GLES20.glGetAttribLocation(mMainProgramHandle,
				"a_Normal");
		mTextureCoordinateHandle = GLES20.glGetAttribLocation(
				mMainProgramHandle, "a_TexCoordinate");
		
	}

	/**
	 * Adds the u_ColorVec lookup, the only place mVec4ColorUniformHandle is set; drawWarning and
	 * the enemy, boss and cube draws upload their color through it.
	 */
	public void aplicarEnemyStatusProgram() {
		
		GLES20.glUseProgram(mEnemigoStatusProgramHandle);

		mMVPMatrixHandle = GLES20.glGetUniformLocation(mEnemigoStatusProgramHandle,
				"u_MVPMatrix");
		mMVMatrixHandle = GLES20.glGetUniformLocation(mEnemigoStatusProgramHandle,
				"u_MVMatrix");
		mPositionHandle = GLES20.glGetAttribLocation(mEnemigoStatusProgramHandle,
				"a_Position");
		mNormalHandle = GLES20.glGetAttribLocation(mEnemigoStatusProgramHandle,
				"a_Normal");
		mTextureCoordinateHandle = GLES20.glGetAttribLocation(
				mEnemigoStatusProgramHandle, "a_TexCoordinate");
		mVec4ColorUniformHandle = GLES20.glGetUniformLocation(
				mEnemigoStatusProgramHandle, "u_ColorVec");

	}

	/**
	 * Sets both mTextureMagiaVecHandle and mAlphaUniformHandle, which drawNube needs. A name with
	 * no active uniform in the program returns -1, and glUniform calls on -1 do nothing.
	 */
	public void aplicarNubeProgram() {
		GLES20.glUseProgram(mNubeStatusProgramHandle);

		mMVPMatrixHandle = GLES20.glGetUniformLocation(mNubeStatusProgramHandle,
				"u_MVPMatrix");
		mMVMatrixHandle = GLES20.glGetUniformLocation(mNubeStatusProgramHandle,
				"u_MVMatrix");
		mTextureMagiaVecHandle = GLES20.glGetUniformLocation(mNubeStatusProgramHandle,
				"u_TextureVec");
		mPositionHandle = GLES20.glGetAttribLocation(mNubeStatusProgramHandle,
				"a_Position");
		mNormalHandle = GLES20.glGetAttribLocation(mNubeStatusProgramHandle,
				"a_Normal");
		mTextureCoordinateHandle = GLES20.glGetAttribLocation(
				mNubeStatusProgramHandle, "a_TexCoordinate");
		mAlphaUniformHandle = GLES20.glGetUniformLocation(
				mNubeStatusProgramHandle, "u_Alpha");

	}

	/**
	 * Sets mTextureMagiaVecHandle from the magia program for the draws that upload a texture
	 * offset; it does not look up u_ColorVec or u_Alpha.
	 */
	public void aplicarMagiaProgram() {
		GLES20.glUseProgram(mMagiaProgramHandle);

		mMVPMatrixHandle = GLES20.glGetUniformLocation(mMagiaProgramHandle,
				"u_MVPMatrix");
		mMVMatrixHandle = GLES20.glGetUniformLocation(mMagiaProgramHandle,
				"u_MVMatrix");
		mTextureMagiaVecHandle = GLES20.glGetUniformLocation(mMagiaProgramHandle,
				"u_TextureVec");
		mPositionHandle = GLES20.glGetAttribLocation(mMagiaProgramHandle,
				"a_Position");
		mNormalHandle = GLES20.glGetAttribLocation(mMagiaProgramHandle,
				"a_Normal");
		mTextureCoordinateHandle = GLES20.glGetAttribLocation(
				mMagiaProgramHandle, "a_TexCoordinate");
	}

	/**
	 * Translation (-5, 5, -7.5) puts the background at y 5, 16.5 units in front of the eye and
	 * inside the far plane at 25; blending is left as it was.
	 */
	public void dibujarBackground() {
		
		GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mBackgroundDataHandle);

		
		Matrix.setIdentityM(mModelMatrix, 0);  // posX Negativo = hacia la izquierda
		Matrix.translateM(mModelMatrix, 0, -5.0f, 5.0f, -7.5f);

		drawBackground();
	}
	
	/**
	 * Enables alpha blending and leaves it on afterwards. The cloud layer sits at y -2.4, in front
	 * of the background at y 5, and drawNube supplies its texture offset and alpha.
	 */
	public void dibujarNubes(Nube nube) {
		
		// NECESARIO PARA LAS TRANSPARENCIAS.
		GLES20.glEnable(GLES20.GL_BLEND);
		GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);

		GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mNubesDataHandle);

		
		Matrix.setIdentityM(mModelMatrix, 0);  // posX Negativo = hacia la izquierda
		Matrix.translateM(mModelMatrix, 0, -5.0f, -2.4f, -7.5f);

		drawNube(nube);
		

	}
	
/**
 * Draws nothing below background level 5; when it does draw, blending is enabled and left on.
 */
public void dibujarPlataforma() {
		
	if (CEngine.LVL_GAME_BACKGROUND_GRAPHICS >= 5) {
		
		// NECESARIO PARA LAS TRANSPARENCIAS.
		GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mPlataformaDataHandle);
		GLES20.glEnable(GLES20.GL_BLEND);
		GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);

		
		Matrix.setIdentityM(mModelMatrix, 0);  // posX Negativo = hacia la izquierda
		Matrix.translateM(mModelMatrix, 0, -0.4f, 0.0f, -4.5f);

		drawPlataforma();
	}
		

	}

	
	/**
	 * From end line level 6 the 3D model is placed at (5.73, 0, 0.56). Below that a flat strip
	 * goes to (-0.1, -0.1, z), with z -0.35 for levels 1 and 2 and 0.25 from level 3, which also
	 * turns it 90 degrees about X. Example: level 4 gives translate (-0.1, -0.1, 0.25) then the
	 * rotation. Blending is switched off at the end.
	 */
	public void dibujarEndLine() {
		
		// NECESARIO PARA LAS TRANSPARENCIAS.
		GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mEndLineaDataHandle);
		GLES20.glEnable(GLES20.GL_BLEND);
		GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);

		
		Matrix.setIdentityM(mModelMatrix, 0);  // posX Negativo = hacia la izquierda
		
		float endLineX = -0.1f;
		float endLineY  = -0.1f;
		float endLineZ = -0.35f;
		
		if (CEngine.LVL_GAME_ENDLINE >= 3) {
			endLineZ = 0.25f;
			
		}

		if (CEngine.LVL_GAME_ENDLINE >= 6) {
			Matrix.translateM(mModelMatrix, 0, 5.73f, 0.0f, 0.56f);
			drawEndLineFinal();
		} else {
			Matrix.translateM(mModelMatrix, 0, endLineX, endLineY, endLineZ);

			if (CEngine.LVL_GAME_ENDLINE >= 3) {
				// translateM and rotateM post-multiply, so this rotation acts on the strip's
				// vertices first and the translation after it.
				Matrix.rotateM(mModelMatrix, 0, 90.0f, 1.0f, 0.0f, 0.0f);
			}
			
			drawEndLine();

		}
		
		GLES20.glDisable(GLES20.GL_BLEND);

	}


	/**
	 * One texture bind serves every visible bomb. Each is rotated by c.angle plus 90 degrees about
	 * X; at exactly level 6 an extra half turn about Z acts on the vertices before that, since
	 * Matrix post-multiplies. Levels 6 and up draw the loaded model, lower levels the 36-vertex
	 * cube.
	 */
	public void dibujarCubos(Cubo[] cubos) {

		GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mCubeTextureDataHandle);
		
		for (Cubo c : cubos) {
			if (c.displayed) {

				Matrix.setIdentityM(mModelMatrix, 0);
				Matrix.translateM(mModelMatrix, 0, c.posX, c.posY, c.posZ);
				Matrix.rotateM(mModelMatrix, 0, c.angle + 90.0f, 1.0f, 0.0f, 0.0f);
				if (CEngine.LVL_GAME_BOMB_GRAPHICS == 6) 
					Matrix.rotateM(mModelMatrix, 0, 180.0f, 0.0f, 0.0f, 1.0f);
				
				if (CEngine.LVL_GAME_BOMB_GRAPHICS >= 6)
					drawBomb(c);
				else
					drawCube(c);
			}
		}
		
	}
	
	/**
	 * Draws the lines texture twice, as strips at z 10.85 and 5.1 from level 6 and at 10.47 and
	 * 5.36 below it, both following wm.posY. Requires level 3, the first level that loads
	 * mWarningLinesDataHandle, and switches blending off at the end.
	 */
	public void dibujarWarningMessageLines(WarningMessage wm) {
		if (wm.displayed && CEngine.LVL_GAME_WARNING_MESSAGE_BOSS_GRAPCHIS >= 3) {
			GLES20.glEnable(GLES20.GL_BLEND);
			GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
			GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mWarningLinesDataHandle);
			
			Matrix.setIdentityM(mModelMatrix, 0);
			
			if (CEngine.LVL_GAME_WARNING_MESSAGE_BOSS_GRAPCHIS >= 6) {
				// At level 6 the strips are narrower (x scale 4.8 instead of 6.2), moved right to
				// x 0.65 and placed 0.4 further from the camera.
				Matrix.translateM(mModelMatrix, 0, 0.65f, wm.posY + 0.4f, 10.85f);
				Matrix.scaleM(mModelMatrix, 0, 4.8f, 1.0f, 0.5f);	
			} else {
				Matrix.translateM(mModelMatrix, 0, -0.45f, wm.posY, 10.47f);
				Matrix.scaleM(mModelMatrix, 0, 6.2f, 1.0f, 0.5f);
			}
			

			drawWarningMessageLines(wm);
			
			Matrix.setIdentityM(mModelMatrix, 0);
			if (CEngine.LVL_GAME_WARNING_MESSAGE_BOSS_GRAPCHIS >= 6) {
				Matrix.translateM(mModelMatrix, 0, 0.65f, wm.posY + 0.4f, 5.1f);
				Matrix.scaleM(mModelMatrix, 0, 4.8f, 1.0f, 0.5f);
			} else { 
				Matrix.translateM(mModelMatrix, 0, -0.45f, wm.posY, 5.36f);
				Matrix.scaleM(mModelMatrix, 0, 6.2f, 1.0f, 0.5f);
			}
			
			drawWarningMessageLines(wm);
			
			GLES20.glDisable(GLES20.GL_BLEND);
		}
	}
	
	/**
	 * Level 6 only, the level at which mWarningMarcoDataHandle is loaded. The frame is scaled to
	 * 5.8 by 5.5 and sits at wm.posY + 0.2, between the icon at wm.posY and the level 6 lines at
	 * wm.posY + 0.4.
	 */
	public void dibujarWarningMarco(WarningMessage wm) {
		if (wm.displayed && CEngine.LVL_GAME_WARNING_MESSAGE_BOSS_GRAPCHIS >= 6) {
			GLES20.glEnable(GLES20.GL_BLEND);
			GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
			GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mWarningMarcoDataHandle);
			
			Matrix.setIdentityM(mModelMatrix, 0);
			Matrix.translateM(mModelMatrix, 0, -0.45f, wm.posY + 0.2f, 2.77f);
			Matrix.scaleM(mModelMatrix, 0, 5.8f, 1.0f, 5.5f);
			
			drawCuadrado();
			
			GLES20.glDisable(GLES20.GL_BLEND);
		}

	}
	
	/**
	 * Blending is enabled only from level 3 but is disabled afterwards at every level. The icon is
	 * scaled three times in X and Z, and drawWarning fades it through wm.alpha.
	 */
	public void dibujarWarningMessage(WarningMessage wm) {
		if (wm.displayed) {

			// NECESARIO PARA LAS TRANSPARENCIAS.
			if (CEngine.LVL_GAME_WARNING_MESSAGE_BOSS_GRAPCHIS >= 3) {
				GLES20.glEnable(GLES20.GL_BLEND);
				GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
			}
			GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mWarningIconDataHandle);
			
			Matrix.setIdentityM(mModelMatrix, 0);
			Matrix.translateM(mModelMatrix, 0, wm.posX, wm.posY, wm.posZ);
			Matrix.scaleM(mModelMatrix, 0, 3.0f, 1.0f, 3.0f);
			
			drawWarning(wm);
			
			GLES20.glDisable(GLES20.GL_BLEND);

		}

	}

	/**
	 * Only enemies that are both displayed and launched are drawn, each binding its type's
	 * texture; a tipo outside 1 to 7 keeps whatever texture was bound before. From level 3 the
	 * type's model is scaled by the TAMANO_RATIO constants and flipped half a turn about X. Below
	 * that a flat quad is scaled to the collision width and height.
	 */
	public void dibujarEnemigos(EnemigoGeneral[] enemigos) {

		for (EnemigoGeneral c : enemigos) {
			if (c.displayed && c.lanzado) {

				GLES20.glActiveTexture(GLES20.GL_TEXTURE0);

				// Bind the texture to this unit.
				switch (c.tipo) {
				case 1:
					GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mEnemigo1DataHandle);
					break;
				case 2:
					GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mEnemigo2DataHandle);
					break;
				case 3:
					GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mEnemigo3DataHandle);
					break;
				case 4:
					GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mEnemigo4DataHandle);
					break;
				case 5:
					GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mEnemigo5DataHandle);
					break;
				case 6:
					GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mEnemigo6DataHandle);
					break;
				case 7:
					GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mEnemigo7DataHandle);
					break;
				}


				Matrix.setIdentityM(mModelMatrix, 0);
				Matrix.translateM(mModelMatrix, 0, c.posX, c.posY, c.posZ);
				
				if (CEngine.LVL_ENEMY_GRAPHICS >= 3) {
					Matrix.scaleM(mModelMatrix, 0, Enemigo.TAMANO_RATIO, Enemigo1.TAMANO_RATIO, Enemigo1.TAMANO_RATIO);
					Matrix.rotateM(mModelMatrix, 0, 180.0f, 1.0f, 0.0f, 0.0f);
					drawEnemigoFinal(c);
				} else {
					Matrix.scaleM(mModelMatrix, 0, c.WIDTHCOLISION, 1.0f, c.HEIGHTCOLISION);
					drawEnemigoPlano(c);
				}
				
				// A health bar appears only once hp has dropped below maxHp, so undamaged enemies
				// show none.
				if (c.hp < c.maxHp)
					dibujarBarraHp(c);

			}
		}

	}
	
	/**
	 * Draws two bars 0.5 below the entity in Z. A red one of full width tamanoBarraHp sits 0.0075
	 * further from the camera in Y so it stays behind. A green one is scaled to the remaining
	 * health. Example: tamanoBarraHp 1.2, hp 30 and maxHp 120 give a green width of 0.3 over the
	 * 1.2 red bar.
	 */
	public void dibujarBarraHp(EnemigoGeneral enemigo) {
		// Crea barra relleno de color rojo
		GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mBarraHpRedDataHandle);
		
		Matrix.setIdentityM(mModelMatrix, 0);
		Matrix.translateM(mModelMatrix, 0, enemigo.posX + enemigo.offsetXBarraHp, enemigo.posY + 0.0075f, enemigo.posZ - 0.5f);
		Matrix.scaleM(mModelMatrix, 0, enemigo.tamanoBarraHp, 1.0f, 0.25f);
		
		drawBarra();
		
		// Crea barra relleno de color verde
		GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mBarraHpGreenDataHandle);
		
		Matrix.setIdentityM(mModelMatrix, 0);
		Matrix.translateM(mModelMatrix, 0, enemigo.posX + enemigo.offsetXBarraHp, 
				enemigo.posY, enemigo.posZ - 0.5f);
		
		// Full width times the health fraction; hp equal to maxHp fills the bar completely.
		float cantidadRellenoVerde = enemigo.tamanoBarraHp * enemigo.hp / enemigo.maxHp;
		
		Matrix.scaleM(mModelMatrix, 0, cantidadRellenoVerde, 1.0f, 0.25f);
		
		drawBarra();
		
	}
	

	/**
	 * Binds the explosion texture once and enables blending, which stays on afterwards. Each
	 * displayed explosion is pulled 0.15 nearer the camera than the one before: the first at
	 * c.posY, the second at c.posY - 0.15, the third at c.posY - 0.30. Hidden entries do not
	 * advance the offset.
	 */
	public void dibujarExplosiones(Explosion[] explosiones) {

		GLES20.glActiveTexture(GLES20.GL_TEXTURE0);

		// Bind the texture to this unit.
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mExplosionDataHandle);
		
		// NECESARIO PARA LAS TRANSPARENCIAS.
		GLES20.glEnable(GLES20.GL_BLEND);
		GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);

		float plus = 0.0f;

		for (Explosion c : explosiones) {
			if (c.displayed) {

				Matrix.setIdentityM(mModelMatrix, 0);
				Matrix.translateM(mModelMatrix, 0, c.posX, c.posY - plus, c.posZ);
				Matrix.scaleM(mModelMatrix, 0, Explosion.WIDTH, 1.0f, Explosion.HEIGHT);

				// Level 3 and up animate the texture through its offset; lower levels draw a plain
				// unit quad, and the null argument skips the color upload.
				if (CEngine.LVL_EXPLOSION_GRAPCHIS >= 3)
					drawExplosion(c);
				else
					drawCuadradoUnidad(null);

				plus += 0.15f;

			}
		}

	}
	

	/**
	 * Null entries are skipped, and only displayed, launched bosses are drawn. Boss.tipo 0 to 2
	 * selects both texture and model. From boss level 3 the model is scaled by WIDTH, LARGURA and
	 * HEIGHT and flipped about X. Below that a flat quad scaled to the collision size is tinted
	 * with the boss color.
	 */
	public void dibujarBoss(Boss[] bosses) {
		
		

		for (Boss b : bosses) {
			if (b != null) {
				if (b.displayed && b.lanzado) {
					GLES20.glActiveTexture(GLES20.GL_TEXTURE0);

					// Bind the texture to this unit.
					switch (b.tipo) {
					case 0:
						GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mBoss1DataHandle);
						break;
					case 1:
						GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mBoss2DataHandle);
						break;
					case 2:
						GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mBoss3DataHandle);

						break;
					}
					

					Matrix.setIdentityM(mModelMatrix, 0);
					Matrix.translateM(mModelMatrix, 0, b.posX, b.posY, b.posZ);
					if (CEngine.LVL_GAME_BOSS_GRAPHICS >= 3) { 
						Matrix.scaleM(mModelMatrix, 0, b.WIDTH, b.LARGURA, b.HEIGHT);
						Matrix.rotateM(mModelMatrix, 0, 180.0f, 1.0f, 0.0f, 0.0f);

						switch (b.tipo) {
						case 0:
							drawBoss1(b);
							break;
						case 1:
							drawBoss2(b);
							break;
						case 2:
							drawBoss3(b);
							break;
						}	

					} else {
						Matrix.scaleM(mModelMatrix, 0, b.WIDTHCOLISION, 1.0f, b.HEIGHTCOLISION);
						drawCuadradoUnidad(b);
					}
					// Unlike enemies, every drawn boss gets a health bar, even at full hp.
					dibujarBarraHp(b);

				}
			}

		}
		

	}
	
	/**
	 * Rotation of the asteroid about X, raised 0.45 degrees each frame it is drawn and never
	 * wrapped; it is kept between calls, so the spin continues where it stopped.
	 */
	float anguloAsteroide = 0.0f;

	/**
	 * Does nothing below background level 7; at that level the texture is bound even while the
	 * asteroid is hidden.
	 */
	public void dibujarAsteroide(Asteroide asteroide) {
		if (CEngine.LVL_GAME_BACKGROUND_GRAPHICS >= 7) {
			GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mAsteroideDataHandle);
			
			if (asteroide.isDisplayed) {
				Matrix.setIdentityM(mModelMatrix, 0);
				Matrix.translateM(mModelMatrix, 0, asteroide.posX, asteroide.posY, asteroide.posZ);
				Matrix.rotateM(mModelMatrix, 0, anguloAsteroide, 1.0f, 0.0f, 0.0f);
				anguloAsteroide += 0.45f;
				drawAsteroide();			
			}
		}
	}


	/**
	 * Each visible collector is flattened to (0.5, 0.25, 0.5), turned by r.angle about Y and
	 * flipped about X. Because Matrix post-multiplies, the flip acts on the vertices first and the
	 * translation last. Level 5 and up draw the 3D model, lower levels a two-unit quad.
	 */
	public void dibujarRecogedores(Recogedor[] recogedores) {

		GLES20.glActiveTexture(GLES20.GL_TEXTURE0);

		// Bind the texture to this unit.
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mRecogedorDataHandle);

		for (Recogedor r : recogedores) {
			if (r.displayed) {

				Matrix.setIdentityM(mModelMatrix, 0);
				Matrix.translateM(mModelMatrix, 0, r.posX, r.posY, r.posZ);
				Matrix.scaleM(mModelMatrix, 0, 0.5f, 0.25f, 0.5f);
				Matrix.rotateM(mModelMatrix, 0, r.angle, 0.0f, 1.0f, 0.0f);

				Matrix.rotateM(mModelMatrix, 0, 180.0f, 1.0f, 0.0f, 0.0f);
				
				if (CEngine.LVL_RECOLECTOR_GRAPHICS >= 5) 
					drawRecogedor();
				else
					drawCuadrado();
			}
		}

	}
	
	/**
	 * The bar is scaled in X by GestorMagia.HEIGHT_BARRAMANA, so its drawn length follows that
	 * value. The frame is placed at y -2.05, nearer the camera than the bar at -1.85. It is drawn
	 * only from interface level 4, with blending on just for it.
	 */
	public void dibujarBarraMana() {
	
		GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mBarraManaDataHandle);
		
		Matrix.setIdentityM(mModelMatrix, 0);
		Matrix.translateM(mModelMatrix, 0, 1.05f, -1.85f, 15.89f);
		Matrix.scaleM(mModelMatrix, 0, GestorMagia.HEIGHT_BARRAMANA, 1.0f, 1.0f);
		
		drawBarra();
		
		GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mInterfazManaDataHandle);
		
		// NECESARIO PARA LAS TRANSPARENCIAS.
		GLES20.glEnable(GLES20.GL_BLEND);
		GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);

		
		Matrix.setIdentityM(mModelMatrix, 0);
		Matrix.translateM(mModelMatrix, 0, 0.32f, -2.05f, 15.50f);
		
		if (CEngine.LVL_GAME_INTERFACE >= 4)
			drawInterfazManaBarra();

		
		GLES20.glDisable(GLES20.GL_BLEND);
	}
	
	/**
	 * Draws one quad per unit of ammo along Z at x 9.5, two units apart and starting at 2: ammo 3
	 * gives z 2, 4 and 6. Zero or negative ammo draws nothing but still turns blending on and off.
	 */
	public void dibujarAmmo(int ammo) {
	
		GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mAmmoDataHandle);
		
		// NECESARIO PARA LAS TRANSPARENCIAS.
		GLES20.glEnable(GLES20.GL_BLEND);
		GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);

		for (int a = 0; a < ammo; a++) {
		
			Matrix.setIdentityM(mModelMatrix, 0);
			Matrix.translateM(mModelMatrix, 0, 9.5f, -1.85f, a * 2.0f + 2.0f);
			Matrix.scaleM(mModelMatrix, 0, 0.75f, 0.75f, 0.75f);

			drawCuadrado();
			
		}
		
		GLES20.glDisable(GLES20.GL_BLEND);
		
	}

	
	/**
	 * Coin spin angle, raised 1.5 degrees per call even when no coin is visible, and applied only
	 * at coin level 5.
	 */
	float anguloMoneda = 0.0f;
	public void dibujarMonedas(Moneda[] monedas) {

		GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mMonedaDataHandle);
		
		anguloMoneda += 1.5f;

		for (Moneda m : monedas) {
			if (m.displayed) {

				Matrix.setIdentityM(mModelMatrix, 0);
				
				// Level 5 spins the model about Y, the viewing axis, so it turns within the screen
				// plane. Level 4 holds it at a fixed 90 degree tilt about X. Below 4 a flat quad
				// gets the same translation and scale.
				if (CEngine.LVL_COIN_GRAPHICS >= 4)  {
					Matrix.translateM(mModelMatrix, 0, m.posX, m.posY, m.posZ);
					Matrix.scaleM(mModelMatrix, 0, Moneda.WIDTH, Moneda.HEIGHT, Moneda.WIDTH);
					
					if (CEngine.LVL_COIN_GRAPHICS >= 5)
						Matrix.rotateM(mModelMatrix, 0, anguloMoneda, 0.0f, 1.0f, 0.0f);
					else  
						Matrix.rotateM(mModelMatrix, 0, 90.0f, 1.0f, 0.0f, 0.0f);

				} else {
					Matrix.translateM(mModelMatrix, 0, m.posX, m.posY, m.posZ);
					Matrix.scaleM(mModelMatrix, 0, Moneda.WIDTH, Moneda.HEIGHT, Moneda.WIDTH);
				}
				
				

				if (CEngine.LVL_COIN_GRAPHICS >= 4)
					drawCoin();
				else 
					drawCuadrado();
			}
		}

	}
	
	/**
	 * Drawn only from background level 6 and while fugaz.isVisible. The rotation by fugaz.angulo
	 * is about Y, the viewing axis, so it turns the streak within the screen plane.
	 */
	public void dibujarEstrellaFugaz(EstrellaFugaz fugaz) {
		if (CEngine.LVL_GAME_BACKGROUND_GRAPHICS >= 6 && fugaz.isVisible) {
			GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mEstrellaFugazDataHandle);
			// NECESARIO PARA LAS TRANSPARENCIAS.
			GLES20.glEnable(GLES20.GL_BLEND);
			GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
			
			Matrix.setIdentityM(mModelMatrix, 0);
			Matrix.translateM(mModelMatrix, 0, fugaz.posX, fugaz.posY, fugaz.posZ);
			Matrix.rotateM(mModelMatrix, 0, fugaz.angulo, 0.0f, 1.0f, 0.0f);

			drawEstrellaFugaz(fugaz);
			
			GLES20.glDisable(GLES20.GL_BLEND);

		}

	}
	
	/**
	 * Spin angle for mana, raised 1.5 degrees per call but applied only from mana level 6.
	 */
	float anguloMana = 0.0f;
	
	/**
	 * Levels 4 and 5 draw the model without spin, 6 and up spin it about Y, and lower levels draw
	 * a flat quad; the translation and scale are the same in every case.
	 */
	public void dibujarMana(Mana[] manas) {

		GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mManaDataHandle);
		
		anguloMana += 1.5f;

		for (Mana m : manas) {
			if (m.displayed) {

				Matrix.setIdentityM(mModelMatrix, 0);
				
				if (CEngine.LVL_MANA_GRAPHICS >= 4)  {
					Matrix.translateM(mModelMatrix, 0, m.posX, m.posY, m.posZ);
					Matrix.scaleM(mModelMatrix, 0, Mana.WIDTH, Mana.HEIGHT, Mana.WIDTH);
					
					if (CEngine.LVL_MANA_GRAPHICS >= 6) 
						Matrix.rotateM(mModelMatrix, 0, anguloMana, 0.0f, 1.0f, 0.0f);

				} else {
					Matrix.translateM(mModelMatrix, 0, m.posX, m.posY, m.posZ);
					Matrix.scaleM(mModelMatrix, 0, Mana.WIDTH, Mana.HEIGHT, Mana.WIDTH);
				}

				if (CEngine.LVL_MANA_GRAPHICS >= 4)
					drawMana();
				else 
					drawCuadrado();
			}
		}

	}
	
	/**
	 * Spin angle shared by the ice and wind effects, raised 0.95 degrees each time either is drawn
	 * at skills level 4 or more.
	 */
	float anguloRotacionMagia = 0.0f;

	/**
	 * Runs only while gm.isActive. It first picks an anchor from Magia.posX and Magia.posZ: one
	 * unit left and half a unit down for lightning and fire, or one right and 1.5 up for ice and
	 * wind from skills level 4. It then updates the collision position, binds the slot texture and
	 * draws the effect. An unknown magiaActiva draws nothing, and blending is switched off at the
	 * end.
	 */
	public void dibujarMagia(GestorMagia gm) {
		if (gm.isActive) {

			float posX = 0.0f;
			float posZ = 0.0f;
			
			switch (gm.magiaActiva) {
				case GestorMagia.TIPO_RAYO:
					posX = Magia.posX -1.0f;
					posZ = Magia.posZ -0.5f;
					break;
				case GestorMagia.TIPO_FUEGO:
					posX = Magia.posX -1.0f;
					posZ = Magia.posZ -0.5f;
					break;
				case GestorMagia.TIPO_HIELO:
					if (CEngine.LVL_SKILLS_GRAPHICS >= 4) {
						posX = Magia.posX +1.0f;
						posZ = Magia.posZ +1.5f;
					} else {
						posX = Magia.posX -1.0f;
						posZ = Magia.posZ -0.5f;
					}
					break;
				case GestorMagia.TIPO_VIENTO:
					if (CEngine.LVL_SKILLS_GRAPHICS >= 4) {
						posX = Magia.posX +1.0f;
						posZ = Magia.posZ +1.5f;
					} else {
						posX = Magia.posX -1.0f;
						posZ = Magia.posZ -0.5f;
					}
					break;
			}

			// Runs before the slot bind: it binds the collision texture and enables blending, and
			// the bind below replaces that texture for slots 0 to 2.
			dibujarColisionMagia();

			GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
			
			// A slotActivo outside 0 to 2 leaves the collision texture bound for the effect.
			switch(gm.slotActivo) {
				case 0:
					GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mMagiaSlot0DataHandle);
					break;
				case 1:
					GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mMagiaSlot1DataHandle);
					break;
				case 2:
					GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mMagiaSlot2DataHandle);
					break;
			}

			Matrix.setIdentityM(mModelMatrix, 0);
			switch (gm.magiaActiva) {
				case GestorMagia.TIPO_RAYO:
					Matrix.translateM(mModelMatrix, 0, posX, Magia.posY, posZ);
					Matrix.scaleM(mModelMatrix, 0, 2.0f, 1.0f, 2.0f);
					
					// From skills level 4 lightning and fire use the magia geometry with gm's
					// texture offset; below that they use a plain two-unit quad.
					if (CEngine.LVL_SKILLS_GRAPHICS >= 4)
						drawMagiaPrueba(gm);
					else
						drawCuadrado();			
					break;
				case GestorMagia.TIPO_FUEGO:
					Matrix.translateM(mModelMatrix, 0, posX, Magia.posY, posZ);
					Matrix.scaleM(mModelMatrix, 0, 2.0f, 1.0f, 2.0f);
					
					if (CEngine.LVL_SKILLS_GRAPHICS >= 4)
						drawMagiaPrueba(gm);
					else
						drawCuadrado();			
					break;
				case GestorMagia.TIPO_HIELO:
					// Read the calls bottom up, as post-multiplication applies them: the quad is
					// moved by (-1, 0, -1), spun about Y, doubled and then placed. The local point
					// (1, 0, 1) is therefore the pivot and lands at (Magia.posX + 1, Magia.posY,
					// Magia.posZ + 1.5).
					if (CEngine.LVL_SKILLS_GRAPHICS >= 4) {
						Matrix.translateM(mModelMatrix, 0, posX, Magia.posY, posZ);
						Matrix.scaleM(mModelMatrix, 0, 2.0f, 1.0f, 2.0f);
						
						anguloRotacionMagia += 0.95f;
						
						Matrix.translateM(mModelMatrix, 0, 0.0f, 0.0f, 0.0f);
						Matrix.rotateM(mModelMatrix, 0, anguloRotacionMagia, 0.0f, 1.0f, 0.0f);
						Matrix.translateM(mModelMatrix, 0, -1.0f, 0.0f, -1.0f);
					
					} else {
						Matrix.translateM(mModelMatrix, 0, posX, Magia.posY, posZ);
						Matrix.scaleM(mModelMatrix, 0, 2.0f, 1.0f, 2.0f);
					}
					drawCuadrado();
					break;
				case GestorMagia.TIPO_VIENTO:
					// Same spin as ice, sharing anguloRotacionMagia, so drawing either one
					// advances the angle for both.
					if (CEngine.LVL_SKILLS_GRAPHICS >= 4) {
						Matrix.translateM(mModelMatrix, 0, posX, Magia.posY, posZ);
						Matrix.scaleM(mModelMatrix, 0, 2.0f, 1.0f, 2.0f);
						
						anguloRotacionMagia += 0.95f;
						
						Matrix.translateM(mModelMatrix, 0, 0.0f, 0.0f, 0.0f);
						Matrix.rotateM(mModelMatrix, 0, anguloRotacionMagia, 0.0f, 1.0f, 0.0f);
						Matrix.translateM(mModelMatrix, 0, -1.0f, 0.0f, -1.0f);
					
					} else {
						Matrix.translateM(mModelMatrix, 0, posX, Magia.posY, posZ);
						Matrix.scaleM(mModelMatrix, 0, 2.0f, 1.0f, 2.0f);
					}
					drawCuadrado();
					break;
			}
			
			GLES20.glDisable(GLES20.GL_BLEND);
		}
		
	}

	private void drawWarningMessageLines(WarningMessage wm) {
		// mMVPMatrix first holds view times model, uploaded as the model-view matrix, then is
		// multiplied by projection and uploaded as the combined matrix; every draw helper below
		// follows this order. The two-unit quad is six vertices, two triangles.
		coordinate.drawCuadrado2Unidades(mPositionHandle, mNormalHandle, mTextureCoordinateHandle);
		
		Matrix.multiplyMM(mMVPMatrix, 0, mViewMatrix, 0, mModelMatrix, 0);
		GLES20.glUniformMatrix4fv(mMVMatrixHandle, 1, false, mMVPMatrix, 0);

		Matrix.multiplyMM(mMVPMatrix, 0, mProjectionMatrix, 0, mMVPMatrix, 0);
		GLES20.glUniformMatrix4fv(mMVPMatrixHandle, 1, false, mMVPMatrix, 0);

		GLES20.glUniform2f(mTextureMagiaVecHandle, wm.posTextureX, wm.posTextureY);

		GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 6);
	}


	// Dibuja la magia con la textura desplazada segun el gestor
	private void drawMagiaPrueba(GestorMagia gm) {
		// Uses the magia geometry, and the value written to u_TextureVec is gm.posTextureX and
		// gm.posTextureY.
		coordinate.drawMagia(mPositionHandle, mNormalHandle, mTextureCoordinateHandle);
		
		Matrix.multiplyMM(mMVPMatrix, 0, mViewMatrix, 0, mModelMatrix, 0);
		GLES20.glUniformMatrix4fv(mMVMatrixHandle, 1, false, mMVPMatrix, 0);

		Matrix.multiplyMM(mMVPMatrix, 0, mProjectionMatrix, 0, mMVPMatrix, 0);
		GLES20.glUniformMatrix4fv(mMVPMatrixHandle, 1, false, mMVPMatrix, 0);

		GLES20.glUniform2f(mTextureMagiaVecHandle, gm.posTextureX, gm.posTextureY);
		GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 6);
	}
	
	private void drawEstrellaFugaz(EstrellaFugaz fugaz) {
		// Uploads fugaz's texture offset to u_TextureVec before the six-vertex draw.
		coordinate.drawEstrellaFugaz(mPositionHandle, mNormalHandle, mTextureCoordinateHandle);

		Matrix.multiplyMM(mMVPMatrix, 0, mViewMatrix, 0, mModelMatrix, 0);
		GLES20.glUniformMatrix4fv(mMVMatrixHandle, 1, false, mMVPMatrix, 0);

		Matrix.multiplyMM(mMVPMatrix, 0, mProjectionMatrix, 0, mMVPMatrix, 0);
		GLES20.glUniformMatrix4fv(mMVPMatrixHandle, 1, false, mMVPMatrix, 0);

		GLES20.glUniform2f(mTextureMagiaVecHandle, fugaz.posTextureX, fugaz.posTextureY);
		GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 6);

	}

	private void drawBarra() {
		// Shared by the HP bars and the mana bar; each bar's length comes from the caller's X
		// scale, not from this geometry.
		coordinate.drawBarra(mPositionHandle, mNormalHandle, mTextureCoordinateHandle);

		Matrix.multiplyMM(mMVPMatrix, 0, mViewMatrix, 0, mModelMatrix, 0);
		GLES20.glUniformMatrix4fv(mMVMatrixHandle, 1, false, mMVPMatrix, 0);

		Matrix.multiplyMM(mMVPMatrix, 0, mProjectionMatrix, 0, mMVPMatrix, 0);
		GLES20.glUniformMatrix4fv(mMVPMatrixHandle, 1, false, mMVPMatrix, 0);

		GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 6);

	}
	
	private void drawInterfazManaBarra() {
		// Draws the frame geometry around the mana bar, placed by dibujarBarraMana.
		coordinate.drawInterfazBarra(mPositionHandle, mNormalHandle, mTextureCoordinateHandle);
		
		Matrix.multiplyMM(mMVPMatrix, 0, mViewMatrix, 0, mModelMatrix, 0);
		GLES20.glUniformMatrix4fv(mMVMatrixHandle, 1, false, mMVPMatrix, 0);

		Matrix.multiplyMM(mMVPMatrix, 0, mProjectionMatrix, 0, mMVPMatrix, 0);
		GLES20.glUniformMatrix4fv(mMVPMatrixHandle, 1, false, mMVPMatrix, 0);

		GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 6);
	}
	
	private void drawBackground() {
		// drawNube uses this same geometry.
		coordinate.drawBackground(mPositionHandle, mNormalHandle, mTextureCoordinateHandle);

		Matrix.multiplyMM(mMVPMatrix, 0, mViewMatrix, 0, mModelMatrix, 0);
		GLES20.glUniformMatrix4fv(mMVMatrixHandle, 1, false, mMVPMatrix, 0);

		Matrix.multiplyMM(mMVPMatrix, 0, mProjectionMatrix, 0, mMVPMatrix, 0);
		GLES20.glUniformMatrix4fv(mMVPMatrixHandle, 1, false, mMVPMatrix, 0);

		GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 6);

	}
	
	private void drawNube(Nube nube) {
		// Same geometry and matrix path as the background, plus u_TextureVec from the cloud's
		// texture offset and u_Alpha from nube.alpha; mAlphaUniformHandle is set only by
		// aplicarNubeProgram.
		coordinate.drawBackground(mPositionHandle, mNormalHandle, mTextureCoordinateHandle);

		Matrix.multiplyMM(mMVPMatrix, 0, mViewMatrix, 0, mModelMatrix, 0);
		GLES20.glUniformMatrix4fv(mMVMatrixHandle, 1, false, mMVPMatrix, 0);

		Matrix.multiplyMM(mMVPMatrix, 0, mProjectionMatrix, 0, mMVPMatrix, 0);
		GLES20.glUniformMatrix4fv(mMVPMatrixHandle, 1, false, mMVPMatrix, 0);

		GLES20.glUniform2f(mTextureMagiaVecHandle, nube.posTextureX, nube.posTextureY);
		GLES20.glUniform1f(mAlphaUniformHandle, nube.alpha);

		GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 6);

	}
	
	private void drawPlataforma() {
		// Platform geometry from coordinate, drawn as six vertices.
		coordinate.drawPlataforma(mPositionHandle, mNormalHandle, mTextureCoordinateHandle);

		Matrix.multiplyMM(mMVPMatrix, 0, mViewMatrix, 0, mModelMatrix, 0);
		GLES20.glUniformMatrix4fv(mMVMatrixHandle, 1, false, mMVPMatrix, 0);

		Matrix.multiplyMM(mMVPMatrix, 0, mProjectionMatrix, 0, mMVPMatrix, 0);
		GLES20.glUniformMatrix4fv(mMVPMatrixHandle, 1, false, mMVPMatrix, 0);

		GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 6);
		
	}
	
	private void drawEndLineFinal() {
		// lector returns the model's face count, and each face is one triangle, so three vertices
		// per face: 120 faces draw 360 vertices.
		int caras = lector.drawEndLine(mPositionHandle, mNormalHandle, mTextureCoordinateHandle);

		Matrix.multiplyMM(mMVPMatrix, 0, mViewMatrix, 0, mModelMatrix, 0);
		GLES20.glUniformMatrix4fv(mMVMatrixHandle, 1, false, mMVPMatrix, 0);

		Matrix.multiplyMM(mMVPMatrix, 0, mProjectionMatrix, 0, mMVPMatrix, 0);
		GLES20.glUniformMatrix4fv(mMVPMatrixHandle, 1, false, mMVPMatrix, 0);

		GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, caras * 3);

	}

	private void drawEndLine() {
		// Flat strip used below end line level 6.
		coordinate.drawLinea(mPositionHandle, mNormalHandle, mTextureCoordinateHandle);

		Matrix.multiplyMM(mMVPMatrix, 0, mViewMatrix, 0, mModelMatrix, 0);
		GLES20.glUniformMatrix4fv(mMVMatrixHandle, 1, false, mMVPMatrix, 0);

		Matrix.multiplyMM(mMVPMatrix, 0, mProjectionMatrix, 0, mMVPMatrix, 0);
		GLES20.glUniformMatrix4fv(mMVPMatrixHandle, 1, false, mMVPMatrix, 0);

		GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 6);

	}

	// Calcula la posicion de la colision de la magia y prepara su matriz
	private void dibujarColisionMagia() {

		// The texture binding and blending set here carry over into dibujarMagia.
		GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mColisionMagiaDataHandle);
		
		// NECESARIO PARA LAS TRANSPARENCIAS.
		GLES20.glEnable(GLES20.GL_BLEND);
		GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);

		Matrix.setIdentityM(mModelMatrix, 0);

		// A fixed offset and scale per axis map the magic position to the collision position, and
		// colisionMagiaposY is computed from Magia.posZ, the vertical axis here. Example:
		// Magia.posX 2.75 gives -1.45 + 1.0 * 1.764 = 0.314, and Magia.posZ 2.34 gives -1.25 + 1.0
		// * 1.7218 = 0.4718.
		Magia.colisionMagiaposX = (-1.45f + ((Magia.posX - 1.75f) * 1.764f));
		Magia.colisionMagiaposY = (-1.25f + ((Magia.posZ - 1.34f) * 1.7218f));

		Matrix.translateM(mModelMatrix, 0, Magia.colisionMagiaposX, -0.2f,
				Magia.colisionMagiaposY);
		Matrix.scaleM(mModelMatrix, 0, 2.0f, 1.0f, 2.0f);
	}
	
private void drawAsteroide() {
	// Draws three vertices per face returned by lector for the asteroid model.
	int caras = lector.drawAsteroide(mPositionHandle, mNormalHandle, mTextureCoordinateHandle);
	
	Matrix.multiplyMM(mMVPMatrix, 0, mViewMatrix, 0, mModelMatrix, 0);
	GLES20.glUniformMatrix4fv(mMVMatrixHandle, 1, false, mMVPMatrix, 0);

	Matrix.multiplyMM(mMVPMatrix, 0, mProjectionMatrix, 0, mMVPMatrix, 0);
	GLES20.glUniformMatrix4fv(mMVPMatrixHandle, 1, false, mMVPMatrix, 0);

	GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, caras * 3);

}

	private void drawCoin() {
		// Three vertices per coin model face.
		int caras = lector.drawCoin(mPositionHandle, mNormalHandle, mTextureCoordinateHandle);
		
		Matrix.multiplyMM(mMVPMatrix, 0, mViewMatrix, 0, mModelMatrix, 0);
		GLES20.glUniformMatrix4fv(mMVMatrixHandle, 1, false, mMVPMatrix, 0);

		Matrix.multiplyMM(mMVPMatrix, 0, mProjectionMatrix, 0, mMVPMatrix, 0);
		GLES20.glUniformMatrix4fv(mMVPMatrixHandle, 1, false, mMVPMatrix, 0);

		GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, caras * 3);

	}
	
	private void drawMana() {
		// Three vertices per mana model face.
		int caras = lector.drawMana(mPositionHandle, mNormalHandle, mTextureCoordinateHandle);
		
		Matrix.multiplyMM(mMVPMatrix, 0, mViewMatrix, 0, mModelMatrix, 0);
		GLES20.glUniformMatrix4fv(mMVMatrixHandle, 1, false, mMVPMatrix, 0);

		Matrix.multiplyMM(mMVPMatrix, 0, mProjectionMatrix, 0, mMVPMatrix, 0);
		GLES20.glUniformMatrix4fv(mMVPMatrixHandle, 1, false, mMVPMatrix, 0);

		GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, caras * 3);

	}

	/**
	 * Draw a warning sign
	 */
private void drawWarning(WarningMessage wm) {
		// Uploads white with wm.alpha to u_ColorVec, so only the opacity changes; that handle is
		// set only by aplicarEnemyStatusProgram.
		coordinate.drawCuadrado2Unidades(mPositionHandle, mNormalHandle, mTextureCoordinateHandle);
		
		Matrix.multiplyMM(mMVPMatrix, 0, mViewMatrix, 0, mModelMatrix, 0);
		GLES20.glUniformMatrix4fv(mMVMatrixHandle, 1, false, mMVPMatrix, 0);

		Matrix.multiplyMM(mMVPMatrix, 0, mProjectionMatrix, 0, mMVPMatrix, 0);
		GLES20.glUniformMatrix4fv(mMVPMatrixHandle, 1, false, mMVPMatrix, 0);

		GLES20.glUniform4f(mVec4ColorUniformHandle, 1.0f, 1.0f, 1.0f, wm.alpha);
		
		GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 6);
	}

	/**
	 * Draw the magic collision area.
	 */
	private void drawColisionMagia() {
		// Uses the same flat geometry as drawEnemigoPlano, without a color upload.
		coordinate.drawEnemigo(mPositionHandle, mNormalHandle, mTextureCoordinateHandle);
		
		Matrix.multiplyMM(mMVPMatrix, 0, mViewMatrix, 0, mModelMatrix, 0);
		GLES20.glUniformMatrix4fv(mMVMatrixHandle, 1, false, mMVPMatrix, 0);

		Matrix.multiplyMM(mMVPMatrix, 0, mProjectionMatrix, 0, mMVPMatrix, 0);
		GLES20.glUniformMatrix4fv(mMVPMatrixHandle, 1, false, mMVPMatrix, 0);

		GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 6);
	}

	/**
	 * Draw a flat enemigo.
	 */
	private void drawEnemigoPlano(EnemigoGeneral enemigo) {
		// Tints the flat quad with the four components of enemigo.vectorColor, which must
		// therefore hold at least four entries.
		coordinate.drawEnemigo(mPositionHandle, mNormalHandle, mTextureCoordinateHandle);
		
		Matrix.multiplyMM(mMVPMatrix, 0, mViewMatrix, 0, mModelMatrix, 0);
		GLES20.glUniformMatrix4fv(mMVMatrixHandle, 1, false, mMVPMatrix, 0);

		Matrix.multiplyMM(mMVPMatrix, 0, mProjectionMatrix, 0, mMVPMatrix, 0);
		GLES20.glUniformMatrix4fv(mMVPMatrixHandle, 1, false, mMVPMatrix, 0);

		GLES20.glUniform4f(mVec4ColorUniformHandle, enemigo.vectorColor[0],
				enemigo.vectorColor[1], enemigo.vectorColor[2],
				enemigo.vectorColor[3]);

		GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 6);
	}

	/**
	 * Draw an enemigo
	 */
	private void drawEnemigoFinal(EnemigoGeneral enemigo) {
		
		// caras stays 0 for a tipo outside 1 to 7, so glDrawArrays is asked for zero vertices and
		// draws nothing. Each type reads the model loaded for it in cargarModelosBossesYEnemigos.
		int caras = 0;
		
		switch(enemigo.tipo) {
			case 1: 
				
				caras = lector.drawEnemigo(mPositionHandle, mNormalHandle, mTextureCoordinateHandle);
				
				break;
			case 2: 
				
				caras = lector.drawEnemigo2(mPositionHandle, mNormalHandle, mTextureCoordinateHandle);
				
				break;
			case 3: 
				
				caras = lector.drawEnemigo3(mPositionHandle, mNormalHandle, mTextureCoordinateHandle);
				
				break;
			case 4: 
				
				caras = lector.drawEnemigo4(mPositionHandle, mNormalHandle, mTextureCoordinateHandle);
				
				break;
			case 5: 
				
				caras = lector.drawEnemigo5(mPositionHandle, mNormalHandle, mTextureCoordinateHandle);
				
				break;
			case 6: 
				
				caras = lector.drawEnemigo6(mPositionHandle, mNormalHandle, mTextureCoordinateHandle);
				
				break;
			case 7: 
				
				caras = lector.drawEnemigo7(mPositionHandle, mNormalHandle, mTextureCoordinateHandle);
				
				break;
		}
		
		Matrix.multiplyMM(mMVPMatrix, 0, mViewMatrix, 0, mModelMatrix, 0);
		GLES20.glUniformMatrix4fv(mMVMatrixHandle, 1, false, mMVPMatrix, 0);

		Matrix.multiplyMM(mMVPMatrix, 0, mProjectionMatrix, 0, mMVPMatrix, 0);
		GLES20.glUniformMatrix4fv(mMVPMatrixHandle, 1, false, mMVPMatrix, 0);

		GLES20.glUniform4f(mVec4ColorUniformHandle, enemigo.vectorColor[0],
				enemigo.vectorColor[1], enemigo.vectorColor[2],
				enemigo.vectorColor[3]);

		GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, caras * 3);
	}

	private void drawExplosion(Explosion explosion) {
		// The explosion's texture offset is uploaded to u_TextureVec before the six-vertex draw.
		coordinate.drawExplosion(mPositionHandle, mNormalHandle, mTextureCoordinateHandle);

		Matrix.multiplyMM(mMVPMatrix, 0, mViewMatrix, 0, mModelMatrix, 0);
		GLES20.glUniformMatrix4fv(mMVMatrixHandle, 1, false, mMVPMatrix, 0);

		Matrix.multiplyMM(mMVPMatrix, 0, mProjectionMatrix, 0, mMVPMatrix, 0);
		GLES20.glUniformMatrix4fv(mMVPMatrixHandle, 1, false, mMVPMatrix, 0);

		GLES20.glUniform2f(mTextureMagiaVecHandle, explosion.posTextureX, explosion.posTextureY);

		GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 6);

	}

	private void drawCuadradoUnidad(EnemigoGeneral enemigo) {
		// A null enemigo skips the color upload, so u_ColorVec keeps the last value set in the
		// current program; bosses pass themselves for their tint and explosions pass null.
		coordinate.drawCuadradoUnidad(mPositionHandle, mNormalHandle, mTextureCoordinateHandle);
		
		Matrix.multiplyMM(mMVPMatrix, 0, mViewMatrix, 0, mModelMatrix, 0);
		GLES20.glUniformMatrix4fv(mMVMatrixHandle, 1, false, mMVPMatrix, 0);

		Matrix.multiplyMM(mMVPMatrix, 0, mProjectionMatrix, 0, mMVPMatrix, 0);
		GLES20.glUniformMatrix4fv(mMVPMatrixHandle, 1, false, mMVPMatrix, 0);

		if (enemigo != null)
			GLES20.glUniform4f(mVec4ColorUniformHandle, enemigo.vectorColor[0],
					enemigo.vectorColor[1], enemigo.vectorColor[2],
					enemigo.vectorColor[3]);

		// Draw the square.
		GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 6);

	}
	
	private void drawCuadrado() {
		// Two-unit quad used by ammo, coins, mana, collectors, the warning frame and magic
		// whenever no model applies.
		coordinate.drawCuadrado2Unidades(mPositionHandle, mNormalHandle, mTextureCoordinateHandle);
		
		Matrix.multiplyMM(mMVPMatrix, 0, mViewMatrix, 0, mModelMatrix, 0);
		GLES20.glUniformMatrix4fv(mMVMatrixHandle, 1, false, mMVPMatrix, 0);

		Matrix.multiplyMM(mMVPMatrix, 0, mProjectionMatrix, 0, mMVPMatrix, 0);
		GLES20.glUniformMatrix4fv(mMVPMatrixHandle, 1, false, mMVPMatrix, 0);
		
		// Draw the square.
		GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 6);
	}
	
	private void drawRecogedor() {
		// Three vertices per face of the collector model.
		int caras = lector.drawRecogedor(mPositionHandle, mNormalHandle, mTextureCoordinateHandle);
		
		Matrix.multiplyMM(mMVPMatrix, 0, mViewMatrix, 0, mModelMatrix, 0);
		GLES20.glUniformMatrix4fv(mMVMatrixHandle, 1, false, mMVPMatrix, 0);

		Matrix.multiplyMM(mMVPMatrix, 0, mProjectionMatrix, 0, mMVPMatrix, 0);
		GLES20.glUniformMatrix4fv(mMVPMatrixHandle, 1, false, mMVPMatrix, 0);

		GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, caras * 3);
	}

	private void drawBoss1(Boss boss) {
		// Reads lector.drawBoss; drawBoss2 and drawBoss3 read their numbered counterparts, and all
		// three tint the model by the boss color.
		int caras = lector.drawBoss(mPositionHandle, mNormalHandle,	mTextureCoordinateHandle);

		Matrix.multiplyMM(mMVPMatrix, 0, mViewMatrix, 0, mModelMatrix, 0);
		GLES20.glUniformMatrix4fv(mMVMatrixHandle, 1, false, mMVPMatrix, 0);

		Matrix.multiplyMM(mMVPMatrix, 0, mProjectionMatrix, 0, mMVPMatrix, 0);
		GLES20.glUniformMatrix4fv(mMVPMatrixHandle, 1, false, mMVPMatrix, 0);

		GLES20.glUniform4f(mVec4ColorUniformHandle, boss.vectorColor[0],
				boss.vectorColor[1], boss.vectorColor[2], boss.vectorColor[3]);

		GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, caras * 3);

	}
	
	private void drawBoss2(Boss boss) {
		int caras = lector.drawBoss2(mPositionHandle, mNormalHandle,	mTextureCoordinateHandle);

		Matrix.multiplyMM(mMVPMatrix, 0, mViewMatrix, 0, mModelMatrix, 0);
		GLES20.glUniformMatrix4fv(mMVMatrixHandle, 1, false, mMVPMatrix, 0);

		Matrix.multiplyMM(mMVPMatrix, 0, mProjectionMatrix, 0, mMVPMatrix, 0);
		GLES20.glUniformMatrix4fv(mMVPMatrixHandle, 1, false, mMVPMatrix, 0);

		GLES20.glUniform4f(mVec4ColorUniformHandle, boss.vectorColor[0],
				boss.vectorColor[1], boss.vectorColor[2], boss.vectorColor[3]);

		GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, caras * 3);

	}
	
	private void drawBoss3(Boss boss) {
		int caras = lector.drawBoss3(mPositionHandle, mNormalHandle,	mTextureCoordinateHandle);

		Matrix.multiplyMM(mMVPMatrix, 0, mViewMatrix, 0, mModelMatrix, 0);
		GLES20.glUniformMatrix4fv(mMVMatrixHandle, 1, false, mMVPMatrix, 0);

		Matrix.multiplyMM(mMVPMatrix, 0, mProjectionMatrix, 0, mMVPMatrix, 0);
		GLES20.glUniformMatrix4fv(mMVPMatrixHandle, 1, false, mMVPMatrix, 0);

		GLES20.glUniform4f(mVec4ColorUniformHandle, boss.vectorColor[0],
				boss.vectorColor[1], boss.vectorColor[2], boss.vectorColor[3]);

		GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, caras * 3);

	}

	private void drawBomb(Cubo cubo) {
		// Reads whichever model cargaModelos3D loaded for the bomb level, sneakers at 6 or bomb at
		// 7 and up, and tints it by cubo.vectorColor.
		int caras = lector.drawBomb(mPositionHandle, mNormalHandle,	mTextureCoordinateHandle);

		Matrix.multiplyMM(mMVPMatrix, 0, mViewMatrix, 0, mModelMatrix, 0);
		GLES20.glUniformMatrix4fv(mMVMatrixHandle, 1, false, mMVPMatrix, 0);

		Matrix.multiplyMM(mMVPMatrix, 0, mProjectionMatrix, 0, mMVPMatrix, 0);
		GLES20.glUniformMatrix4fv(mMVPMatrixHandle, 1, false, mMVPMatrix, 0);

		GLES20.glUniform4f(mVec4ColorUniformHandle, cubo.vectorColor[0],
				cubo.vectorColor[1], cubo.vectorColor[2], cubo.vectorColor[3]);

		GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, caras * 3);

	}

	private void drawCube(Cubo cubo) {
		// The 36 vertices are the cube's 6 faces times 2 triangles times 3 vertices.
		coordinate.drawCube(mPositionHandle, mNormalHandle, mTextureCoordinateHandle);

		Matrix.multiplyMM(mMVPMatrix, 0, mViewMatrix, 0, mModelMatrix, 0);
		GLES20.glUniformMatrix4fv(mMVMatrixHandle, 1, false, mMVPMatrix, 0);

		Matrix.multiplyMM(mMVPMatrix, 0, mProjectionMatrix, 0, mMVPMatrix, 0);
		GLES20.glUniformMatrix4fv(mMVPMatrixHandle, 1, false, mMVPMatrix, 0);

		GLES20.glUniform4f(mVec4ColorUniformHandle, cubo.vectorColor[0],
				cubo.vectorColor[1], cubo.vectorColor[2], cubo.vectorColor[3]);

		// Draw the cube.
		GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 36);

	}
	
}
