/*
 * Renders the scene with OpenGL ES 2.0 through a fixed camera. The constructor builds three shader
 * programs, loads one texture per object kind chosen from graphics-level thresholds in CEngine,
 * loads OBJ models for the higher levels and sets the view matrix; onSurfaceChanged supplies the
 * projection. Each frame a caller activates a program with one of the aplicar methods, which
 * refreshes the shared attribute and uniform handles, then calls the dibujar methods. Each dibujar
 * method binds a texture to unit 0, rebuilds the shared model matrix from identity and hands off
 * to a private draw helper. Each helper lets CoordinateHelper or LectorOBJ feed the vertex
 * attributes, uploads the matrices, sets any per-object uniform and issues glDrawArrays.
 */
package com.fenredex.tutorial;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.util.Log;

import com.valtavel.comunes.ShaderHelper;
import com.valtavel.cubegame.TutorialActivity;
import com.valtavel.motor.CEngine;
import com.fenredex.game.clases.Asteroide;
import com.fenredex.game.clases.Cubo;
import com.fenredex.game.clases.Enemigos.Enemigo1;
import com.fenredex.game.clases.EstrellaFugaz;
import com.fenredex.game.clases.Explosion;
import com.fenredex.game.clases.Magia;
import com.fenredex.game.clases.Mana;
import com.fenredex.game.clases.Moneda;
import com.fenredex.game.clases.WarningMessage;
import com.fenredex.game.clases.superclases.Boss;
import com.fenredex.game.clases.superclases.Enemigo;
import com.fenredex.game.clases.superclases.EnemigoGeneral;
import com.fenredex.game.comunes.CoordinateHelper;
import com.fenredex.game.comunes.LectorOBJ;
import com.fenredex.select.comunes.TextureHelper;
import com.fenredex.tutorial.clases.GestorMagiaTutorial;
import com.fenredex.tutorial.clases.MovimientoMagiaTutorial;
import com.fenredex.tutorial.clases.RecogedorTutorial;
import com.suduck.upgradethegame.R;

public class DibujadorTutorial {

    /**
     * Attribute location for texture coordinates in whichever program was activated last. Every
     * aplicar method overwrites it, and it is the only handle field here that is public.
     */
    public int mTextureCoordinateHandle;

	
	// Declaración de las matrices

	private float[] mModelMatrix = new float[16];
	/**
	 * Written once in the constructor by setLookAtM and not changed anywhere in this class, so the
	 * camera stays in one place for the lifetime of the object.
	 */
	private float[] mViewMatrix = new float[16];
	/**
	 * Filled only by onSurfaceChanged. Until that runs it holds the Java default of all zeros, so
	 * any MVP built from it is a zero matrix.
	 */
	private float[] mProjectionMatrix = new float[16];
	/**
	 * Scratch matrix shared by every draw helper. It first holds view×model, which is uploaded as
	 * u_MVMatrix, and is then overwritten with projection×view×model for u_MVPMatrix.
	 */
	private float[] mMVPMatrix = new float[16];
	
	private float[] mLightModelMatrix = new float[16];
		
	// Handlers para las referencias a los shaders.

	private int mMVPMatrixHandle;
	/**
	 * These location handles belong to the program most recently passed to glUseProgram. Each
	 * aplicar method reads them again, so switching programs without calling the matching aplicar
	 * method leaves handles that point into the wrong program.
	 */
	private int mMVMatrixHandle;
	private int mPositionHandle;
	private int mNormalHandle;
	/**
	 * Activated by aplicarMainProgram. It is built from the per_pixel magia shader pair with four
	 * attribute names passed to ShaderHelper.
	 */
	private int mMainProgramHandle;
	/**
	 * Uses the same shader sources as the main program but is created with only a_Position in its
	 * attribute list.
	 */
	private int mMagiaProgramHandle;
	/**
	 * Built from the 2d vertex shader and the enemigo fragment shader. Only
	 * aplicarEnemyStatusProgram activates it and reads u_ColorVec from it.
	 */
	private int mEnemigoStatusProgramHandle;
	/**
	 * Location of u_ColorVec, assigned only in aplicarEnemyStatusProgram. The helpers that call
	 * glUniform4f with it (enemies, bosses, bomb, cube, warning icon) set the uniform of the
	 * program that is current, so that program must be the status program.
	 */
	private int mVec4ColorUniformHandle;
	/**
	 * Location of u_TextureVec, assigned only in aplicarMagiaProgram. The helpers that pass a 2D
	 * texture offset (warning lines, magic, shooting star, animated explosion) rely on the magia
	 * program being current.
	 */
	private int mTextureMagiaVecHandle;

	// Handlers para las referencias a las texturas
	
	private int mCubeTextureDataHandle;
	/**
	 * Every texture handle is assigned in the constructor and nowhere else. The level-dependent
	 * ones therefore reflect the CEngine levels read at construction time, and a later change of
	 * level shows only in a new instance.
	 */
	private int mBarraManaDataHandle;
	private int mBarraHpRedDataHandle;
	private int mBarraHpGreenDataHandle;
	/**
	 * The three slot textures come from gm.devolverTexturaMagiaSlot(0..2), so they follow the
	 * manager's slot setup at the moment this object is built; dibujarMagia picks one of them by
	 * gm.slotActivo.
	 */
	private int mMagiaSlot0DataHandle;
	private int mMagiaSlot1DataHandle;
	private int mMagiaSlot2DataHandle;
	private int mColisionMagiaDataHandle;
	private int mBackgroundDataHandle ;
	private int mRecogedorDataHandle;
	private int mMonedaDataHandle;
	private int mManaDataHandle;
	private int mInterfazManaDataHandle;
	private int mEndLineaDataHandle;
	/**
	 * mWarningLinesDataHandle is assigned only at warning level 3 or more, and
	 * mWarningMarcoDataHandle only at 6 or more. The methods that bind them draw only from those
	 * same levels, so the two thresholds must be kept together.
	 */
	private int mWarningIconDataHandle;
	private int mWarningLinesDataHandle;
	private int mWarningMarcoDataHandle;
	private int mEnemigo1DataHandle;
    private int mExplosionDataHandle;
    private int mPlataformaDataHandle;
    private int mAsteroideDataHandle;
    private int mEstrellaFugazDataHandle;
    private int mAmmoDataHandle;

    /**
     * Fixed lowest-tier textures, loaded whatever the levels are. A dibujar method binds one of
     * these instead of the level texture when that kind's level is below its threshold and
     * TutorialActivity.TUTORIAL_SELLECIONADO is 0.
     */
    private int mEndLineaTutorialDataHandle;
    private int mBackgroundTutorialDataHandle;
    private int mExplosionTutorialDataHandle;
    private int mCubeTutorialTextureDataHandle;
    private int mEnemigo1TutorialDataHandle;
    private int mAmmoTutorialDataHandle;
    private int mRecolectorTutorialDataHandle;

    // Las coordenadas x, y, z
    public static float posX = -0.45f , posY = -0.0f, posZ = 8.24f;
    private int mBoss1DataHandle;
    private int mBoss2DataHandle;
    private int mBoss3DataHandle;
    private int mEnemigo2DataHandle;
    private int mEnemigo3DataHandle;
    private int mEnemigo4DataHandle;
    private int mEnemigo5DataHandle;
    private int mEnemigo6DataHandle;
    private int mEnemigo7DataHandle;

    // Ajuste manual de la posición, con registro en el log
    public static void masX(boolean mas){
        // Each call moves posX by 0.2: true adds and false subtracts. Starting from -0.45, two
        // calls with true give about -0.05; float rounding can leave a small remainder.
        if(mas){
            posX+=0.2f;
        }else{
            posX-=0.2f;
        }

        // Logs all three coordinates at error level under the tag POSICION after every change, so
        // the current values can be read back from logcat.
        Log.e("POSICION", "X Posx: "+Float.toString(posX)+"   Posy: "+Float.toString(posY)+"   PosZ: "+Float.toString(posZ));
    }
    /**
     * Works like masX but on posY, with the same 0.2 step; from the initial -0.0, one call with
     * false gives -0.2.
     */
    public static void masY(boolean mas){
        if(mas) {
            posY+=0.2f;
        } else{
            posY-=0.2f;
        }
        Log.e("POSICION","Y Posx: "+Float.toString(posX)+"   Posy: "+Float.toString(posY)+"   PosZ: "+Float.toString(posZ));
    }
    /**
     * posZ uses a larger step of 0.32 per call; from the initial 8.24, one call with false gives
     * 7.92.
     */
    public static void masZ(boolean mas){

        if(mas){
            posZ+=0.32f;
        }else{
            posZ-=0.32f;
        }
        Log.e("POSICION","Z Posx: "+Float.toString(posX)+"   Posy: "+Float.toString(posY)+"   PosZ: "+Float.toString(posZ));
    }

    // Variables globales
    CoordinateHelper coordinate;
    /**
     * Loads OBJ models in cargaModelos3D and later binds their vertex data in the draw helpers.
     * Each of its draw calls returns the face count that glDrawArrays needs.
     */
    LectorOBJ lector;
    /**
     * Creates GL programs and textures, so it must run on a thread with a current GLES context.
     * The order is shaders, then textures, then the helpers, then models, then the camera;
     * cargaModelos3D needs lector, so the helpers must be built first.
     */
    public DibujadorTutorial(Context ctx, GestorMagiaTutorial gm,Boss[] bosses, Enemigo[] enemigos){



        // Inicializamos el programa de shaders
        cargarShaders(ctx);

        // bomba
        if(CEngine.LVL_GAME_BOMB_GRAPHICS>=9){
            // The thresholds are checked from the highest down and the first one the level reaches
            // wins. For example, level 5 fails the tests from 9 down to 6 and loads bomb_4, while
            // any level below 2, including 0 or a negative value, falls through to bomb_1.
            mCubeTextureDataHandle = TextureHelper.loadTexture(ctx, R.drawable.bomb_final);

        }else if(CEngine.LVL_GAME_BOMB_GRAPHICS>=8){
            mCubeTextureDataHandle = TextureHelper.loadTexture(ctx, R.drawable.bomb_7);

        }
        else if(CEngine.LVL_GAME_BOMB_GRAPHICS>=7){
            mCubeTextureDataHandle = TextureHelper.loadTexture(ctx, R.drawable.bomb_6);

        }else if(CEngine.LVL_GAME_BOMB_GRAPHICS>=6){
            mCubeTextureDataHandle = TextureHelper.loadTexture(ctx, R.drawable.bomb_5);

        }else if(CEngine.LVL_GAME_BOMB_GRAPHICS>=5){
            mCubeTextureDataHandle = TextureHelper.loadTexture(ctx, R.drawable.bomb_4);

        }
        else if(CEngine.LVL_GAME_BOMB_GRAPHICS>=4){
            mCubeTextureDataHandle = TextureHelper.loadTexture(ctx, R.drawable.bomb_3);

        }else if(CEngine.LVL_GAME_BOMB_GRAPHICS>=3){
            // At level 3 the cube texture is a brick image rather than one of the numbered bomb
            // images.
            mCubeTextureDataHandle = TextureHelper.loadTexture(ctx, R.drawable.bumpy_bricks_public_domain);

        }else if(CEngine.LVL_GAME_BOMB_GRAPHICS>=2) {
            mCubeTextureDataHandle = TextureHelper.loadTexture(ctx, R.drawable.bomb_2);
        }
        else {
            mCubeTextureDataHandle = TextureHelper.loadTexture(ctx, R.drawable.bomb_1);
        }




        // UI
        mBarraManaDataHandle =  TextureHelper.loadTexture(ctx, R.drawable.mana_1);
        // The red texture is drawn at full bar length behind the enemy HP fill, and the green one
        // is the fill drawn over it in dibujarBarraHp.
        mBarraHpRedDataHandle =  TextureHelper.loadTexture(ctx, R.drawable.shop_corazon_4);
        mBarraHpGreenDataHandle =  TextureHelper.loadTexture(ctx, R.drawable.hp_enemigos);
        mMagiaSlot0DataHandle =  TextureHelper.loadTexture(ctx, gm.devolverTexturaMagiaSlot(0));
        mMagiaSlot1DataHandle =  TextureHelper.loadTexture(ctx, gm.devolverTexturaMagiaSlot(1));
        mMagiaSlot2DataHandle =  TextureHelper.loadTexture(ctx, gm.devolverTexturaMagiaSlot(2));
        mColisionMagiaDataHandle =  TextureHelper.loadTexture(ctx, R.drawable.magia_colision_final);

        // background
        if(CEngine.LVL_GAME_BACKGROUND_GRAPHICS>=4) {
            // Levels 4 and up share the same final image. dibujarBackground uses the fixed
            // background instead while the level is below 5 and TUTORIAL_SELLECIONADO is 0, so
            // this texture shows at those levels only for other tutorial selections.
            mBackgroundDataHandle =  TextureHelper.loadTexture(ctx, R.drawable.fondogame_fina);
        }
        else if(CEngine.LVL_GAME_BACKGROUND_GRAPHICS>=3){
            mBackgroundDataHandle =  TextureHelper.loadTexture(ctx, R.drawable.fondogame_3);
        }else if(CEngine.LVL_GAME_BACKGROUND_GRAPHICS>=2){
            mBackgroundDataHandle =  TextureHelper.loadTexture(ctx, R.drawable.fondogame_2);
        }else{
            mBackgroundDataHandle =  TextureHelper.loadTexture(ctx, R.drawable.backgroundprimerfondo);
        }
        // recojedores
        if(CEngine.LVL_RECOLECTOR_GRAPHICS>=7){
            // Same descending pattern, 7 down to 1. The level-3 branch has no braces but holds a
            // single statement, so the else-if chain behaves like the others.
            mRecogedorDataHandle =  TextureHelper.loadTexture(ctx, R.drawable.recolector_7);
        }else if(CEngine.LVL_RECOLECTOR_GRAPHICS>=6){
            mRecogedorDataHandle =  TextureHelper.loadTexture(ctx, R.drawable.recolector_6);
        }else if(CEngine.LVL_RECOLECTOR_GRAPHICS>=5){
            mRecogedorDataHandle =  TextureHelper.loadTexture(ctx, R.drawable.recolector_5);
        }else if(CEngine.LVL_RECOLECTOR_GRAPHICS>=4){
            mRecogedorDataHandle =  TextureHelper.loadTexture(ctx, R.drawable.recolector_4);
        } else if(CEngine.LVL_RECOLECTOR_GRAPHICS>=3)
            mRecogedorDataHandle =  TextureHelper.loadTexture(ctx, R.drawable.recolector_3);
        else if(CEngine.LVL_RECOLECTOR_GRAPHICS>=2){
            mRecogedorDataHandle =  TextureHelper.loadTexture(ctx, R.drawable.recolector_2);
        }else{
            mRecogedorDataHandle =  TextureHelper.loadTexture(ctx, R.drawable.recolector_1);
        }
        //Monedas
        if(CEngine.LVL_COIN_GRAPHICS>=5){
            // Level 4 and up also load the coin model in cargaModelos3D, and dibujarMonedas draws
            // that model instead of a flat quad from the same level.
            mMonedaDataHandle =  TextureHelper.loadTexture(ctx, R.drawable.coin_5);
        }else if(CEngine.LVL_COIN_GRAPHICS>=4){
            mMonedaDataHandle =  TextureHelper.loadTexture(ctx, R.drawable.coin_4);
        }else if(CEngine.LVL_COIN_GRAPHICS>=3){
            mMonedaDataHandle =  TextureHelper.loadTexture(ctx, R.drawable.coin_3);
        }else if(CEngine.LVL_COIN_GRAPHICS>=2){
            mMonedaDataHandle =  TextureHelper.loadTexture(ctx, R.drawable.coin_2);
        }else{
            mMonedaDataHandle =  TextureHelper.loadTexture(ctx, R.drawable.coin_1);
        }
        // LOS manas
        if(CEngine.LVL_MANA_GRAPHICS>=5){
            // The mana model is loaded from level 4, while the final mana image needs level 5;
            // level 4 therefore draws the model with mana_4.
            mManaDataHandle =  TextureHelper.loadTexture(ctx, R.drawable.mana_final);
        }else if(CEngine.LVL_MANA_GRAPHICS>=4){
            mManaDataHandle =  TextureHelper.loadTexture(ctx, R.drawable.mana_4);
        }else if(CEngine.LVL_MANA_GRAPHICS>=3){
            mManaDataHandle =  TextureHelper.loadTexture(ctx, R.drawable.mana_3);

        }else if(CEngine.LVL_MANA_GRAPHICS>=2){
            mManaDataHandle =  TextureHelper.loadTexture(ctx, R.drawable.mana_2);
        }else{
            mManaDataHandle =  TextureHelper.loadTexture(ctx, R.drawable.mana_1);
        }
        // LA interfaz del mana
        if(CEngine.LVL_GAME_INTERFACE>=6){
            // Levels 0 to 4 all fall through to barra_mana_1. dibujarBarraMana draws the frame
            // only from interface level 4, so at 0 to 3 this texture is loaded but not drawn.
            mInterfazManaDataHandle =  TextureHelper.loadTexture(ctx, R.drawable.barra_mana_final);
        }else if(CEngine.LVL_GAME_INTERFACE>=5){
            mInterfazManaDataHandle =  TextureHelper.loadTexture(ctx, R.drawable.barra_mana_2);
        }else{
            mInterfazManaDataHandle =  TextureHelper.loadTexture(ctx, R.drawable.barra_mana_1);
        }
        // las endlineas

        if(CEngine.LVL_GAME_ENDLINE>=8){
            // Levels 6 and up also load the endline model, and dibujarEndLine then draws that
            // model at its own placement instead of the flat strip.
            mEndLineaDataHandle =  TextureHelper.loadTexture(ctx, R.drawable.rayaroja_7);
        }else  if(CEngine.LVL_GAME_ENDLINE>=7){
            mEndLineaDataHandle =  TextureHelper.loadTexture(ctx, R.drawable.rayaroja_6);
        }
        else  if(CEngine.LVL_GAME_ENDLINE>=6){
            mEndLineaDataHandle =  TextureHelper.loadTexture(ctx, R.drawable.rayaroja_5);
        }
        else if(CEngine.LVL_GAME_ENDLINE>=5){
            mEndLineaDataHandle =  TextureHelper.loadTexture(ctx, R.drawable.rayaroja_4);
        }else if(CEngine.LVL_GAME_ENDLINE>=4){
            mEndLineaDataHandle =  TextureHelper.loadTexture(ctx, R.drawable.rayaroja_3);
        }else  if(CEngine.LVL_GAME_ENDLINE>=3){
            mEndLineaDataHandle =  TextureHelper.loadTexture(ctx, R.drawable.rayaroja_2);
        }else   if(CEngine.LVL_GAME_ENDLINE >=2){
            mEndLineaDataHandle =  TextureHelper.loadTexture(ctx, R.drawable.rayaroja_2);
        }else{
            mEndLineaDataHandle =  TextureHelper.loadTexture(ctx, R.drawable.rayaroja_1);
        }
        // El warning
        if(CEngine.LVL_GAME_WARNING_MESSAGE_BOSS_GRAPCHIS >= 6){

            // The chain mixes ≥ and == tests: ≥6, then exactly 5, then ≥4 (which can only be 4 by
            // then), then exactly 3, exactly 2, and everything else. Only the ≥6 branch loads the
            // frame texture, which matches dibujarWarningMarco drawing only at 6 or more.
            mWarningIconDataHandle  =  TextureHelper.loadTexture(ctx, R.drawable.warning_boss_icon_4);
            mWarningLinesDataHandle = TextureHelper.loadTexture(ctx, R.drawable.warning_lines_3);
            mWarningMarcoDataHandle = TextureHelper.loadTexture(ctx, R.drawable.warning_marco);
        }else if(CEngine.LVL_GAME_WARNING_MESSAGE_BOSS_GRAPCHIS == 5){

            mWarningIconDataHandle  =  TextureHelper.loadTexture(ctx, R.drawable.warning_boss_icon_4);
            mWarningLinesDataHandle = TextureHelper.loadTexture(ctx, R.drawable.warning_lines_2);
        }
        else if(CEngine.LVL_GAME_WARNING_MESSAGE_BOSS_GRAPCHIS >= 4){
            mWarningIconDataHandle  =  TextureHelper.loadTexture(ctx, R.drawable.warning_boss_icon_3);
            mWarningLinesDataHandle = TextureHelper.loadTexture(ctx, R.drawable.warning_lines_2);
        }
        else if(CEngine.LVL_GAME_WARNING_MESSAGE_BOSS_GRAPCHIS == 3){
            mWarningIconDataHandle  =  TextureHelper.loadTexture(ctx, R.drawable.warning_boss_icon_2);
            // At level 3 the lines texture is the negro image. Levels 2 and below leave the lines
            // handle unassigned, and dibujarWarningMessageLines draws nothing there.
            mWarningLinesDataHandle = TextureHelper.loadTexture(ctx, R.drawable.negro);
        }
        else if(CEngine.LVL_GAME_WARNING_MESSAGE_BOSS_GRAPCHIS == 2) {
            mWarningIconDataHandle = TextureHelper.loadTexture(ctx, R.drawable.warning_boss_icon_2);
        } else{
            mWarningIconDataHandle  =  TextureHelper.loadTexture(ctx, R.drawable.warning_boss_icon_1);
        }

        // LOS ENEMIGOS
        if(CEngine.LVL_ENEMY_GRAPHICS>=4){
            // Below level 4 the level texture is enemigo1_1, the same image loaded for the
            // tutorial enemy handle.
            mEnemigo1DataHandle  =  TextureHelper.loadTexture(ctx, R.drawable.enemigo1_final);
        }else{
            mEnemigo1DataHandle  =  TextureHelper.loadTexture(ctx, R.drawable.enemigo1_1);
        }
        //La explsión
        if(CEngine.LVL_EXPLOSION_GRAPCHIS>=3){
            // From level 3 dibujarExplosiones draws through drawExplosion with a texture offset;
            // below it draws a plain unit quad.
            mExplosionDataHandle =  TextureHelper.loadTexture(ctx, R.drawable.explosion_3);
        }else if(CEngine.LVL_EXPLOSION_GRAPCHIS>=2){
            mExplosionDataHandle =  TextureHelper.loadTexture(ctx, R.drawable.explosion_2);
        }
        else {
            mExplosionDataHandle =  TextureHelper.loadTexture(ctx, R.drawable.explosion_1);
        }

        //Plataforma
        mPlataformaDataHandle  =  TextureHelper.loadTexture(ctx, R.drawable.plataforma);
        // These three are loaded at every level. Their draw methods gate on the background level
        // instead: platform at 5, shooting star at 6 and asteroid at 7.
        mAsteroideDataHandle  =  TextureHelper.loadTexture(ctx, R.drawable.rock);
        mEstrellaFugazDataHandle  =  TextureHelper.loadTexture(ctx, R.drawable.fugazprueba);
        // La municiones
        if(CEngine.LVL_AMMO_GRAPCHIS>=4){
            // Same descending pattern from 4 to 1. dibujarAmmo uses the fixed ammo texture at
            // level 1 or below when TUTORIAL_SELLECIONADO is 0.
            mAmmoDataHandle  =  TextureHelper.loadTexture(ctx, R.drawable.ammo_final);
        }else if(CEngine.LVL_AMMO_GRAPCHIS>=3){
            mAmmoDataHandle  =  TextureHelper.loadTexture(ctx, R.drawable.ammo_3);
        }else if(CEngine.LVL_AMMO_GRAPCHIS>=2){
            mAmmoDataHandle  =  TextureHelper.loadTexture(ctx, R.drawable.ammo_2);
        }else{
            mAmmoDataHandle  =  TextureHelper.loadTexture(ctx, R.drawable.ammo_1);
        }

        // Los gráficos del tutorial
        mEndLineaTutorialDataHandle =    TextureHelper.loadTexture(ctx, R.drawable.rayaroja_1);
        // These always load the lowest-tier images, whatever the current levels are.
        mBackgroundTutorialDataHandle   =  TextureHelper.loadTexture(ctx, R.drawable.backgroundprimerfondo);
        mExplosionTutorialDataHandle   =  TextureHelper.loadTexture(ctx, R.drawable.explosion_1);
        mCubeTutorialTextureDataHandle  =  TextureHelper.loadTexture(ctx, R.drawable.bomb_1);
        mEnemigo1TutorialDataHandle  =  TextureHelper.loadTexture(ctx, R.drawable.enemigo1_1);
        mAmmoTutorialDataHandle   =  TextureHelper.loadTexture(ctx, R.drawable.ammo_1);
        mRecolectorTutorialDataHandle  =  TextureHelper.loadTexture(ctx, R.drawable.recolector_1);



        // inicializacion coordenadas y lector
        coordinate  =  new  CoordinateHelper();
        // Must exist before cargaModelos3D runs on the next step, since that method calls into it.
        lector  =  new LectorOBJ();

        // cargamos los objetos.
        cargaModelos3D(ctx);

        // Inicializamos la matriz de vista, tienen la camara estatica.
        Matrix.setLookAtM(mViewMatrix, 0,5.5f, -11.5f, 7.0f,5.5f, 0.0f, 7.0f,  0.0f, 0.0f, 1.0f);


	}

    /**
     * Each model is loaded from the same level at which its draw method switches from a flat quad
     * to the model: enemy 3, coin 4, recolector 5, mana 4, endline 6 and bomb 6. If one threshold
     * changes, the other must change with it. The asteroid model is loaded at every level.
     */
    public void cargaModelos3D(Context ctx){

        if (CEngine.LVL_ENEMY_GRAPHICS >= 3) {
            lector.cargarEnemigo(ctx, R.raw.enemigo1);
        }
        if (CEngine.LVL_COIN_GRAPHICS >= 4) {
            lector.cargarCoin(ctx, R.raw.coin);
        }
        if (CEngine.LVL_RECOLECTOR_GRAPHICS >= 5) {
            lector.cargarRecogedor(ctx, R.raw.robz3);
        }
        if (CEngine.LVL_MANA_GRAPHICS >= 4) {
            lector.cargarMana(ctx, R.raw.mana);

        }
        lector.cargarAsteroide(ctx, R.raw.rock);
        if (CEngine.LVL_GAME_ENDLINE >= 6) {
            lector.cargarEndLine(ctx, R.raw.endline);
        }
        if (CEngine.LVL_GAME_BOMB_GRAPHICS >= 6) {
            // Within the bomb gate, level 7 and up loads the bomb model and exactly 6 loads the
            // sneakers model; dibujarCubos adds a 180° turn about Z only at level 6.
            if (CEngine.LVL_GAME_BOMB_GRAPHICS >= 7) {
                lector.cargarBomba(ctx, R.raw.bomb);
            } else {
                lector.cargarBomba(ctx, R.raw.sneakers);
            }
        }
    }

	public void cargarShaders(Context ctx) {
	    // The main and magia programs come from the same shader sources and differ only in the
	    // attribute-name list given to ShaderHelper.
	    mMainProgramHandle = ShaderHelper.crearPrograma(ctx, R.raw.per_pixel_vertex_shader_magia,R.raw.per_pixel_fragment_shader_magia, new String[] {"a_Position", "a_Color", "a_Normal", "a_TexCoordinate"});
	    mMagiaProgramHandle  = ShaderHelper.crearPrograma(ctx, R.raw.per_pixel_vertex_shader_magia,R.raw.per_pixel_fragment_shader_magia, new String[] {"a_Position"});
	    // This program supplies the u_ColorVec uniform that the colored draws use.
	    mEnemigoStatusProgramHandle  = ShaderHelper.crearPrograma(ctx, R.raw.per_pixel_vertex_shader_2d,R.raw.per_pixel_fragment_shader_enemigo, new String[] {"a_Position"});
	}
	
	/**
	 * Called with the surface size whenever it changes. It sets the viewport to the whole surface
	 * and rebuilds the projection that every draw helper multiplies in.
	 */
	public void onSurfaceChanged(int width, int height) {
        // Set up viewport and projection matrix
        GLES20.glViewport(0, 0, width, height);

        // Create a new perspective projection matrix. The height will stay the same while the width will vary as per aspect ratio.
        final float ratio = (float) width / height;
        // The ratio keeps the vertical extent at -1..1 and widens the horizontal one. For
        // 1920×1080, ratio ≈ 1.778, so left = -1.778 and right = 1.778. A height of 0 makes the
        // ratio non-finite.
        final float left = -ratio;
        final float right = ratio;
        final float bottom = -1.0f;

        final float top = 1.0f;
        // The eye is at y = -11.5 and looks along +Y, so near 1 and far 25 keep geometry with y
        // between about -10.5 and 13.5. The background placed at y 5 and the mana bar at y -1.85
        // both fall inside that range.
        final float near = 1.0f;
        final float far = 25.0f;
        // With Android's Matrix.frustumM, near and far must be positive, and near must be smaller
        // than far.
        Matrix.frustumM(mProjectionMatrix, 0, left, right, bottom, top, near, far);
    }

   public void aplicarMainProgram(){
       // Also refreshes the matrix and attribute handles from this program. u_ColorVec and
       // u_TextureVec are not read here, so those two handles keep the values fetched from
       // whichever program last set them.
       GLES20.glUseProgram(mMainProgramHandle);
       mMVPMatrixHandle = GLES20.glGetUniformLocation(mMainProgramHandle, "u_MVPMatrix");
       mMVMatrixHandle = GLES20.glGetUniformLocation(mMainProgramHandle, "u_MVMatrix");

       mPositionHandle = GLES20.glGetAttribLocation(mMainProgramHandle, "a_Position");
       mNormalHandle = GLES20.glGetAttribLocation(mMainProgramHandle, "a_Normal");
       mTextureCoordinateHandle = GLES20.glGetAttribLocation(mMainProgramHandle, "a_TexCoordinate");
   }

    public void aplicarEnemyStatusProgram(){
        // This is the only activation method that reads u_ColorVec. Call it before helpers that
        // set an enemy, boss, bomb, cube or warning color.
        GLES20.glUseProgram(mEnemigoStatusProgramHandle);
        mMVPMatrixHandle = GLES20.glGetUniformLocation(mEnemigoStatusProgramHandle, "u_MVPMatrix");
        mMVMatrixHandle = GLES20.glGetUniformLocation(mEnemigoStatusProgramHandle, "u_MVMatrix");

        mPositionHandle = GLES20.glGetAttribLocation(mEnemigoStatusProgramHandle, "a_Position");
        mNormalHandle = GLES20.glGetAttribLocation(mEnemigoStatusProgramHandle, "a_Normal");
        mTextureCoordinateHandle = GLES20.glGetAttribLocation(mEnemigoStatusProgramHandle, "a_TexCoordinate");

        // The color handle is read last; the draw helpers later set it per object from vectorColor
        // or the warning alpha.
        mVec4ColorUniformHandle = GLES20.glGetUniformLocation(mEnemigoStatusProgramHandle, "u_ColorVec");
    }

    // La magia y las estrellas
    public void aplicarMagiaProgram(){
        // This is the only activation method that reads u_TextureVec, which carries the 2D texture
        // offset for warning lines, magic, the shooting star and animated explosions.
        GLES20.glUseProgram(mMagiaProgramHandle);
        mMVPMatrixHandle = GLES20.glGetUniformLocation(mMagiaProgramHandle, "u_MVPMatrix");
        mMVMatrixHandle = GLES20.glGetUniformLocation(mMagiaProgramHandle, "u_MVMatrix");
        mTextureMagiaVecHandle  = GLES20.glGetUniformLocation(mMagiaProgramHandle, "u_TextureVec");

        // Attribute locations are requested even though this program was created with only
        // a_Position in its list; glGetAttribLocation returns -1 for any name the linked program
        // does not use.
        mPositionHandle = GLES20.glGetAttribLocation(mMagiaProgramHandle, "a_Position");
        mNormalHandle = GLES20.glGetAttribLocation(mMagiaProgramHandle, "a_Normal");
        mTextureCoordinateHandle = GLES20.glGetAttribLocation(mMagiaProgramHandle, "a_TexCoordinate");



    }


	/**
	 * Binds the fixed background while the background level is below 5 and TUTORIAL_SELLECIONADO
	 * is 0, and the level texture otherwise. Translating by (-5, 5, -7.5) puts it 16.5 units in
	 * front of the camera, which sits at y = -11.5.
	 */
	public void dibujarBackground(){

        // decidimos en el tipo de graficos final
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        if(CEngine.LVL_GAME_BACKGROUND_GRAPHICS<5&&TutorialActivity.TUTORIAL_SELLECIONADO==0){
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mBackgroundTutorialDataHandle);
        }else{
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mBackgroundDataHandle);
        }
        // Every dibujar method resets the shared model matrix first; without the reset, the
        // transforms of the previous object would accumulate.
        Matrix.setIdentityM(mModelMatrix, 0);
        Matrix.translateM(mModelMatrix, 0, -5.0f, 5.0f, -7.5f);
        drawBackground();
	}

    /**
     * Binds the texture, turns on standard alpha blending and sets the matrix, but draws only from
     * background level 5. In either case blending is still enabled on return, so the next draw
     * blends unless it disables blending.
     */
    public void dibujarPlataforma(){
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mPlataformaDataHandle);
        //blend
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);

        Matrix.setIdentityM(mModelMatrix, 0);
        Matrix.translateM(mModelMatrix, 0, -0.4f, 0.0f, -4.5f);
        if(CEngine.LVL_GAME_BACKGROUND_GRAPHICS>=5){
            drawPlataforma();
        }
    }

    public void dibujarEndLine(){
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        if(CEngine.LVL_GAME_ENDLINE<6&&TutorialActivity.TUTORIAL_SELLECIONADO==0){
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mEndLineaTutorialDataHandle);
        }else{
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mEndLineaDataHandle);
        }

        //blend
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        Matrix.setIdentityM(mModelMatrix, 0);

        // Default placement is (-0.1, -0.1, -0.35). From level 3, Z moves to 0.25 and the strip is
        // rotated 90° about X. From level 6 the model is used at (5.73, 0, 0.56) without rotation.
        // At level 4, for example, the matrix is translate(-0.1, -0.1, 0.25)·rotateX(90°).
        float translateY = -0.1f , translateX = -0.1f , translateZ=-0.35f;

        if(CEngine.LVL_GAME_ENDLINE>=3){
            translateZ = 0.25f;
        }
        if(CEngine.LVL_GAME_ENDLINE>=6){
            translateX = 5.73f;
            translateZ =  0.56f;
            Matrix.translateM(mModelMatrix, 0, translateX, 0.0f, translateZ);
            drawEndLineFinal();
        }else{
            Matrix.translateM(mModelMatrix, 0, translateX, translateY, translateZ);
            if(CEngine.LVL_GAME_ENDLINE>=3){
                // With Android's Matrix, which post-multiplies, the rotation applies to the
                // strip's vertices before the translation, so the strip turns in place and is then
                // moved.
                Matrix.rotateM(mModelMatrix, 0, 90.0f, 1.0f, 0.0f, 0.0f);
            }
            drawEndLine();
        }
        // Blending is switched off again so later draws that do not enable it are drawn opaque.
        GLES20.glDisable(GLES20.GL_BLEND);
    }

	public void dibujarCubos(Cubo[] cubos){
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        // One texture is bound for all cubes. The fixed texture is used while the bomb level is
        // below 6 and TUTORIAL_SELLECIONADO is 0.
        if(CEngine.LVL_GAME_BOMB_GRAPHICS<6&&TutorialActivity.TUTORIAL_SELLECIONADO==0){
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mCubeTutorialTextureDataHandle);
        }else{
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mCubeTextureDataHandle);
        }


		for(Cubo cubo : cubos){

			// Cubes whose displayed flag is false are skipped entirely and add nothing to the
			// frame.
			if(cubo.displayed){
			    Matrix.setIdentityM(mModelMatrix, 0);
			    Matrix.translateM(mModelMatrix, 0, cubo.posX, cubo.posY, cubo.posZ);
				// Each cube turns about X by its own angle plus 90°. Because rotateM
				// post-multiplies, the turn happens around the cube's local origin before the move
				// to its position.
				Matrix.rotateM(mModelMatrix, 0, cubo.angle+90f, 1.0f, 0.0f, 0.0f);
                // Only at exactly level 6, which loads the sneakers model, is an extra 180° turn
                // about Z added.
                if(CEngine.LVL_GAME_BOMB_GRAPHICS==6){
                    Matrix.rotateM(mModelMatrix, 0, 180f,0.0f, 0.0f, 1.0f);
                }

                // From level 6 the loaded model is drawn with the cube's color; below, it is the
                // 36-vertex cube from CoordinateHelper.
                if(CEngine.LVL_GAME_BOMB_GRAPHICS>=6){
                    drawBomb(cubo);
                }else{
                    drawCube(cubo);
                }
				
		  	}
	  	}
	}

    public void dibujarWarningMessageLines(WarningMessage wm){
        // Draws only when the message is displayed and the warning level is at least 3, the same
        // level from which the lines texture is loaded.
        if(wm.displayed && CEngine.LVL_GAME_WARNING_MESSAGE_BOSS_GRAPCHIS >= 3) {
            GLES20.glEnable(GLES20.GL_BLEND);
            GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);

            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mWarningLinesDataHandle);

            float wmTranslateX = -0.45f;
            float wmTranslateY = 0.0f;
            float wmTranslateZ = 0.0f;
            float wmScaleX = 1f;

            // Two strips are drawn at different Z heights with the same Y. At level 6 and up they
            // use x 0.65, y = posY + 0.4, Z 10.85 and then 5.1, and an X scale of 4.8. Otherwise
            // they use x -0.45, y = posY, Z 10.47 and then 5.36, and an X scale of 6.2.
            if (CEngine.LVL_GAME_WARNING_MESSAGE_BOSS_GRAPCHIS >= 6) {
                wmTranslateX = 0.65f;
                wmTranslateY = wm.posY + 0.4f;
                wmTranslateZ = 10.85f;
                wmScaleX = 4.8f;
            } else {
                wmTranslateX = -0.45f;
                wmTranslateY = wm.posY;
                wmTranslateZ = 10.47f;
                wmScaleX = 6.2f;
            }
            Matrix.setIdentityM(mModelMatrix, 0);
            Matrix.translateM(mModelMatrix, 0, wmTranslateX, wmTranslateY, wmTranslateZ);
            // The Z scale of 0.5 halves the strip's height, while the X scale stretches it across
            // the view.
            Matrix.scaleM(mModelMatrix, 0, wmScaleX, 1.0f, 0.5f);
            // The helper passes wm.posTextureX/Y through u_TextureVec, so the magia program must
            // be current for the offset to apply.
            drawWarningMessageLines(wm);

            if (CEngine.LVL_GAME_WARNING_MESSAGE_BOSS_GRAPCHIS >= 6) {
                wmTranslateX = 0.65f;
                wmTranslateY = wm.posY + 0.4f;
                wmTranslateZ = 5.1f;
                wmScaleX = 4.8f;
            } else {
                wmTranslateX = -0.45f;
                wmTranslateY = wm.posY;
                wmTranslateZ = 5.36f;
                wmScaleX = 6.2f;
            }
            // SEGUNDA LINEA
            Matrix.setIdentityM(mModelMatrix, 0);
            Matrix.translateM(mModelMatrix, 0, wmTranslateX, wmTranslateY, wmTranslateZ);
            Matrix.scaleM(mModelMatrix, 0, wmScaleX, 1.0f, 0.5f);
            drawWarningMessageLines(wm);
            GLES20.glDisable(GLES20.GL_BLEND);
        }
    }

    public void dibujarWarningMarco(WarningMessage wm){
        // Draws only from warning level 6, which is the only level at which the frame texture is
        // loaded.
        if(wm.displayed) {
            if (CEngine.LVL_GAME_WARNING_MESSAGE_BOSS_GRAPCHIS >= 6) {
                GLES20.glEnable(GLES20.GL_BLEND);
                GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);

                GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mWarningMarcoDataHandle);

                float wmTranslateX = -0.45f;
                float wmTranslateY = 0.0f;
                float wmTranslateZ = 0.0f;
                float wmScaleX = 1f;
                // X stays at its initial -0.45. Y sits 0.2 beyond the message's posY, and the
                // frame is stretched to 5.8 by 5.5 in X and Z around Z 2.77.
                wmTranslateY = wm.posY + 0.2f;
                wmTranslateZ = 2.77f;
                wmScaleX = 5.8f;

                Matrix.setIdentityM(mModelMatrix, 0);
                Matrix.translateM(mModelMatrix, 0, wmTranslateX, wmTranslateY, wmTranslateZ);
                Matrix.scaleM(mModelMatrix, 0, wmScaleX, 1.0f, 5.5f);
                drawCuadrado();
                GLES20.glDisable(GLES20.GL_BLEND);
            }

        }
    }

    public void dibujarWarningMessage(WarningMessage wm){
        if(wm.displayed){
            // Blending is turned on only from level 3, but it is turned off at the end in every
            // case. At level 2 and below the call therefore also clears blending that an earlier
            // draw left on.
            if (CEngine.LVL_GAME_WARNING_MESSAGE_BOSS_GRAPCHIS >=3){
                GLES20.glEnable(GLES20.GL_BLEND);
                GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
            }

            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mWarningIconDataHandle);
            Matrix.setIdentityM(mModelMatrix, 0);
            // The icon follows the message's own position and is scaled 3× in X and Z; drawWarning
            // then sets u_ColorVec to white with the message's alpha.
            Matrix.translateM(mModelMatrix, 0, wm.posX , wm.posY, wm.posZ);
            Matrix.scaleM(mModelMatrix, 0, 3f, 1.0f, 3.0f);
            drawWarning(wm);
            GLES20.glDisable(GLES20.GL_BLEND);
        }
    }

    public void dibujarEnemigos(EnemigoGeneral[] enemigos){
        for(EnemigoGeneral enemigo : enemigos){
            // An enemy is drawn only when both displayed and lanzado are true.
            if(enemigo.displayed){
                if(enemigo.lanzado){
                    GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
                    // se selecciona la textura del enemigo.
                    switch (enemigo.tipo){
                        case 1:
                            // Type 1 uses the level texture only when LVL_ENEMY_GRAPHICS is at
                            // least 2 and LEVEL_MAXIMO_ALCANZADO is exactly 1; otherwise it uses
                            // the fixed texture. A type outside 1–7 binds nothing, so the texture
                            // bound before stays in use.
                            if(CEngine.LVL_ENEMY_GRAPHICS >=2&&CEngine.LEVEL_MAXIMO_ALCANZADO==1) {
                                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mEnemigo1DataHandle);
                            }
                            else{
                                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mEnemigo1TutorialDataHandle);
                            }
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
                    Matrix.translateM(mModelMatrix, 0, enemigo.posX, enemigo.posY, enemigo.posZ);
                    // From level 3, the model loaded by cargaModelos3D is used; the enemy is
                    // scaled by the TAMANO_RATIO constants and flipped 180° about X before
                    // drawing.
                    if(CEngine.LVL_ENEMY_GRAPHICS >=3){


                            Matrix.scaleM(mModelMatrix, 0, Enemigo.TAMANO_RATIO, Enemigo1.TAMANO_RATIO, Enemigo1.TAMANO_RATIO);
                            Matrix.rotateM(mModelMatrix, 0, 180f, 1.0f, 0.0f, 0.0f);

                        drawEnemigoFinal(enemigo);
                    }
                    else{
                        // Below level 3, a flat quad is scaled by the enemy's WIDTHCOLISION and
                        // HEIGHTCOLISION and tinted with its vectorColor.
                        Matrix.scaleM(mModelMatrix, 0, enemigo.WIDTHCOLISION, 1.0f, enemigo.HEIGHTCOLISION);
                        drawEnemigoPlano(enemigo);
                    }

                    // The HP bar is drawn only when hp is below maxHp, so enemies at full health
                    // show none, while dibujarBoss draws a boss bar every time. It runs after the
                    // enemy's draw because it overwrites the shared model matrix.
                    if(enemigo.hp<enemigo.maxHp){
                        dibujarBarraHp(enemigo);
                    }
                }
        }
    }
    }

    public void dibujarBarraHp(EnemigoGeneral enemigo){
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        // The red bar is drawn first at the full tamanoBarraHp length and 0.0075 farther from the
        // camera (larger y), so the green fill lies just in front of it.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mBarraHpRedDataHandle);

        Matrix.setIdentityM(mModelMatrix, 0);
        Matrix.translateM(mModelMatrix, 0, enemigo.posX+enemigo.offsetXBarraHp, enemigo.posY + 0.0075f,enemigo.posZ -0.5f);
        Matrix.scaleM(mModelMatrix, 0, enemigo.tamanoBarraHp, 1.0f, 0.25f);
        drawBarra();

        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mBarraHpGreenDataHandle);

        Matrix.setIdentityM(mModelMatrix, 0);
        Matrix.translateM(mModelMatrix, 0, enemigo.posX+enemigo.offsetXBarraHp, enemigo.posY,enemigo.posZ -0.5f);
        // The fill length is the bar length times the health fraction. For example, tamanoBarraHp
        // 2, hp 30 and maxHp 120 give 2·30/120 = 0.5. Both bars share the same X translation, so
        // the fill shrinks about the same local origin.
        float cantidadRellenoVerde =   enemigo.tamanoBarraHp*enemigo.hp/enemigo.maxHp ;
        Matrix.scaleM(mModelMatrix, 0, cantidadRellenoVerde, 1.0f, 0.25f);
        drawBarra();
    }


    public void dibujarExplosiones(Explosion[] explosiones){
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        // The fixed texture is used while the explosion level is below 3 and TUTORIAL_SELLECIONADO
        // is 0. Blending is enabled here and is still on when the method returns.
        if(CEngine.LVL_EXPLOSION_GRAPCHIS<3&&TutorialActivity.TUTORIAL_SELLECIONADO==0) {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mExplosionTutorialDataHandle);
        }else{
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mExplosionDataHandle);
        }
        //blend
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        // plus grows by 0.15 for each displayed explosion, so each later one sits closer to the
        // camera: the third displayed explosion is drawn at posY - 0.30. Hidden explosions do not
        // advance it.
        float plus = 0.0f;
        for(Explosion explosion : explosiones){
            if(explosion.displayed){
                Matrix.setIdentityM(mModelMatrix, 0);
                Matrix.translateM(mModelMatrix, 0, explosion.posX, explosion.posY-plus, explosion.posZ);
                Matrix.scaleM(mModelMatrix, 0, Explosion.WIDTH, 1.0f, Explosion.HEIGHT);
                // From level 3, drawExplosion passes the explosion's texture offset. Below that,
                // the unit quad is drawn with null, which leaves u_ColorVec unchanged.
                if(CEngine.LVL_EXPLOSION_GRAPCHIS>=3) {
                    drawExplosion(explosion);
                }
                else{
                    drawCuadradoUnidad(null);
                }

                plus+=0.15f;
            }
       }
    }
    //boss
    public void dibujarBoss(Boss[] bosses){
        // Null entries in the array are skipped, and a boss must be both displayed and lanzado to
        // draw. Boss types are counted from 0 (0–2), unlike enemy types, which start at 1.
        for(Boss boss : bosses) {
            if (boss != null) {
                if (boss.displayed) {
                    if (boss.lanzado) {
                        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
                        // se selecciona la textura del boss.
                        switch (boss.tipo) {
                            case 0: {
                                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mBoss1DataHandle);
                                break;
                            }
                            case 1: {
                                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mBoss2DataHandle);
                                break;
                            }
                            case 2: {
                                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mBoss3DataHandle);
                                break;
                            }
                        }
                        Matrix.setIdentityM(mModelMatrix, 0);
                        Matrix.translateM(mModelMatrix, 0, boss.posX, boss.posY, boss.posZ);
                        // From boss level 3 the boss is scaled by WIDTH, LARGURA and HEIGHT,
                        // flipped 180° about X, and its model is chosen by tipo. A tipo outside
                        // 0–2 draws no model, but the HP bar below is still drawn.
                        if (CEngine.LVL_GAME_BOSS_GRAPHICS >= 3) {
                            Matrix.scaleM(mModelMatrix, 0, boss.WIDTH, boss.LARGURA, boss.HEIGHT);
                            // define el tipo de boss

                            Matrix.rotateM(mModelMatrix, 0, 180f, 1.0f, 0.0f, 0.0f);
                            switch (boss.tipo) {
                                case 0: {
                                    drawBoss1(boss);
                                    break;
                                }
                                case 1: {
                                    drawBoss2(boss);
                                    break;
                                }
                                case 2: {
                                    drawBoss3(boss);
                                    break;
                                }
                            }

                        } else {
                            // Below level 3, the unit quad is scaled to the collision size and
                            // tinted with the boss's vectorColor.
                            Matrix.scaleM(mModelMatrix, 0, boss.WIDTHCOLISION, 1.0f, boss.HEIGHTCOLISION);
                            drawCuadradoUnidad(boss);
                        }

                        // Unlike enemies, a boss gets its HP bar on every frame, even at full
                        // health.
                        dibujarBarraHp(boss);
                    }
                }
            }
        }
    }

    /**
     * Advances by 0.45° only on calls that actually draw the asteroid. It is never wrapped, and
     * rotateM accepts any angle: after 800 draws it reads 360.
     */
    float anguloAsteroide = 0.0f;
    public void dibujarAsteroide(Asteroide asteroide){
        // The asteroid appears only from background level 7, although its texture and model load
        // at every level.
        if(CEngine.LVL_GAME_BACKGROUND_GRAPHICS>=7){
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mAsteroideDataHandle);
            if(asteroide.isDisplayed){
                Matrix.setIdentityM(mModelMatrix, 0);
                Matrix.translateM(mModelMatrix, 0, asteroide.posX, asteroide.posY, asteroide.posZ);
                Matrix.rotateM(mModelMatrix, 0, anguloAsteroide, 1.0f, 0.0f,0.0f);
                anguloAsteroide+=0.45f;
                drawAsteroide();
            }
        }
    }

    public void dibujarRecogedores(RecogedorTutorial[] recogedores) {
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        if(CEngine.LVL_RECOLECTOR_GRAPHICS<5&&TutorialActivity.TUTORIAL_SELLECIONADO==0) {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mRecolectorTutorialDataHandle);
        }else{
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mRecogedorDataHandle);
        }

        for (RecogedorTutorial recogedor : recogedores) {
            if (recogedor.displayed) {
                Matrix.setIdentityM(mModelMatrix, 0);
                Matrix.translateM(mModelMatrix, 0, recogedor.posX, recogedor.posY, recogedor.posZ);
                // Because Matrix post-multiplies, the vertices are first flipped 180° about X,
                // then turned about Y by recogedor.angle, then scaled by (0.5, 0.25, 0.5) and
                // finally moved. Y is the viewing axis, so the angle turns the recolector within
                // the screen plane.
                Matrix.scaleM(mModelMatrix, 0, 0.5f, 0.25f, 0.5f);
                Matrix.rotateM(mModelMatrix, 0,  recogedor.angle, 0.0f, 1.0f,0.0f);
                Matrix.rotateM(mModelMatrix, 0, 180f, 1.0f, 0.0f, 0.0f);
                // The model is used from level 5, the same level at which it is loaded; below that
                // a flat quad is drawn.
                if(CEngine.LVL_RECOLECTOR_GRAPHICS>=5){
                    drawRecogedor();
                }else{
                    drawCuadrado();
                }


            }
        }
    }

    public void dibujarBarraMana(){
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mBarraManaDataHandle);
        Matrix.setIdentityM(mModelMatrix, 0);
        // The fill is placed at y -1.85 and scaled only along X by the static
        // GestorMagiaTutorial.HEIGHT_BARRAMANA, so its length follows that value.
        Matrix.translateM(mModelMatrix,0,1.05f,-1.85f,15.89f);

        Matrix.scaleM(mModelMatrix, 0, GestorMagiaTutorial.HEIGHT_BARRAMANA, 1.0f, 1.0f);
        drawBarra();

        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mInterfazManaDataHandle);
        //blend
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);

        Matrix.setIdentityM(mModelMatrix, 0);
        // The frame sits at y -2.05, 0.2 closer to the camera than the fill, so it lies in front
        // of it. Blending is enabled only around this part.
        Matrix.translateM(mModelMatrix,0,0.32f,-2.05f,15.5f);

        if(CEngine.LVL_GAME_INTERFACE>=4){
            drawInterfazManaBarra();
        }
        GLES20.glDisable(GLES20.GL_BLEND);
    }

    public void dibujarAmmo(int ammo) {
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        if(CEngine.LVL_AMMO_GRAPCHIS<2&&TutorialActivity.TUTORIAL_SELLECIONADO==0) {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mAmmoTutorialDataHandle);
        }else{
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mAmmoDataHandle);
        }
        //blend
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);

        // The icons are laid out along Z at x 9.5, at z = 2 + 2a. Three ammo give z 2, 4 and 6;
        // zero or a negative count draws none.
        for (int a = 0; a < ammo; a++) {
            Matrix.setIdentityM(mModelMatrix, 0);
            Matrix.translateM(mModelMatrix,0,9.5f,-1.85f,2.0f+(2*a));
            Matrix.scaleM(mModelMatrix, 0, 0.75f, 0.75f, 0.75f);    //  scale
            drawCuadrado();

        }
        GLES20.glDisable(GLES20.GL_BLEND);

    }

    /**
     * One angle is shared by every coin, so all coins spin in step.
     */
    float anguloMoneda = 0.0f  ;
    public void dibujarMonedas(Moneda[] monedas) {

        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mMonedaDataHandle);
        // Incrementamos el ángulo de giro.
        anguloMoneda+=1.5f;

        for (Moneda moneda : monedas) {
            if (moneda.displayed) {
                Matrix.setIdentityM(mModelMatrix, 0);
                // From level 5 coins spin about Y, the viewing axis. At exactly level 4 they keep
                // a fixed 90° turn about X. Below 4 a flat quad is drawn with no rotation. X and Z
                // are both scaled by WIDTH.
                if (CEngine.LVL_COIN_GRAPHICS >= 4) {
                    Matrix.translateM(mModelMatrix, 0, moneda.posX, moneda.posY, moneda.posZ);
                    Matrix.scaleM(mModelMatrix, 0, Moneda.WIDTH , Moneda.HEIGHT, Moneda.WIDTH );
                    if (CEngine.LVL_COIN_GRAPHICS >= 5) {
                        Matrix.rotateM(mModelMatrix, 0, anguloMoneda , 0.0f, 1.0f, 0.0f);
                    } else {
                        Matrix.rotateM(mModelMatrix, 0, 90.0f, 1.0f, 0.0f, 0.0f);
                    }
                } else {
                    Matrix.translateM(mModelMatrix, 0, moneda.posX, moneda.posY, moneda.posZ);
                    Matrix.scaleM(mModelMatrix, 0, Moneda.WIDTH , Moneda.HEIGHT, Moneda.WIDTH );
                }
                if (CEngine.LVL_COIN_GRAPHICS >= 4) {
                    drawCoin();
                } else {
                    drawCuadrado();
                }
            }
        }
    }

    public void dibujarEstrellaFugaz(EstrellaFugaz fugaz) {
        // Draws only from background level 6 and only while the star is visible. It is turned
        // about Y by its own angulo, and its texture offset goes through u_TextureVec.
        if(CEngine.LVL_GAME_BACKGROUND_GRAPHICS>=6){
            if(fugaz.isVisible){
                GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mEstrellaFugazDataHandle);
                //blend
                GLES20.glEnable(GLES20.GL_BLEND);
                GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);

                Matrix.setIdentityM(mModelMatrix, 0);
                Matrix.translateM(mModelMatrix,0,fugaz.posX,fugaz.posY,fugaz.posZ);
                Matrix.rotateM(mModelMatrix, 0, fugaz.angulo, 0.0f, 1.0f,0.0f);
                drawEstrellaFugaz(fugaz);
                GLES20.glDisable(GLES20.GL_BLEND);
            }
        }
    }

    /**
     * Shared by all mana pickups and advanced by 1.5° on every call, like the coin angle.
     */
    float anguloMana = 0.0f;
    public void dibujarMana(Mana[] manas) {
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mManaDataHandle);
        anguloMana+=1.5f;
        for (Mana mana : manas) {
            if (mana.displayed) {
                Matrix.setIdentityM(mModelMatrix, 0);
                if (CEngine.LVL_MANA_GRAPHICS >= 4) {
                    Matrix.translateM(mModelMatrix, 0, mana.posX, mana.posY, mana.posZ);
                    Matrix.scaleM(mModelMatrix, 0, Mana.WIDTH , Mana.HEIGHT, Mana.WIDTH );
                    // Mana spins only from level 6; at levels 4 and 5 the model is drawn without
                    // rotation, and below 4 a flat quad is used.
                    if (CEngine.LVL_MANA_GRAPHICS >= 6) {
                        Matrix.rotateM(mModelMatrix, 0, anguloMana , 0.0f, 1.0f, 0.0f);
                    }
                } else {
                    Matrix.translateM(mModelMatrix, 0, mana.posX, mana.posY, mana.posZ);
                    Matrix.scaleM(mModelMatrix, 0, Mana.WIDTH  , Mana.HEIGHT, Mana.WIDTH);
                }
                if (CEngine.LVL_MANA_GRAPHICS >= 4) {
                    drawMana();
                } else {
                    drawCuadrado();
                }
            }
        }
    }

    public void dibujarMovimientoMagiaTuto(GestorMagiaTutorial gm,MovimientoMagiaTutorial mmt){
        // Draws only while mmt is active. The quad is placed at mmt's position offset by -1 in X
        // and -0.5 in Z, at Magia's posY, scaled by 2 and textured with slot 0.
        if(mmt.isActive){
            float posX = 0.0f, posZ = 0.0f; //POSICION DE DIBUJAJE

            posX = mmt.posX - 1.0f;
            posZ = mmt.posZ - 0.5f;

            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mColisionMagiaDataHandle);
            //blend
            GLES20.glEnable(GLES20.GL_BLEND);
            GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
            Matrix.setIdentityM(mModelMatrix, 0);
            // Rewrites the shared static collision coordinates from Magia's position, not from
            // mmt's. For example, Magia.posX 3.75 gives -1.45 + 2·1.764 = 2.078, and Magia.posZ
            // 2.34 gives -1.25 + 1·1.7218 = 0.4718.
            Magia.colisionMagiaposX = -1.45f + (Magia.posX - 1.75f) * 1.764f;
            Magia.colisionMagiaposY = -1.25f + (Magia.posZ - 1.34f) * 1.7218f;


            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mMagiaSlot0DataHandle);
            Matrix.setIdentityM(mModelMatrix, 0);
            Matrix.translateM(mModelMatrix, 0, posX, Magia.posY, posZ);
            Matrix.scaleM(mModelMatrix, 0, 2.0f, 1.0f, 2.0f);

            // From skills level 4 the magic geometry is drawn with gm's texture offset; below that
            // a plain quad is used.
            if(CEngine.LVL_SKILLS_GRAPHICS>=4){
                drawMagiaPrueba(gm);
            }else{
                drawCuadrado();
            }
            //blend
            GLES20.glDisable(GLES20.GL_BLEND);

        }
    }

    public void dibujarMagia(GestorMagiaTutorial gm){
        // Draws only while the manager is active. The result depends on gm.magiaActiva,
        // gm.slotActivo and the static position fields of Magia.
        if(gm.isActive){
            float posX = 0.0f, posZ = 0.0f; //POSICION DE DIBUJAJE

            // Lightning and fire sit at Magia's position offset by (-1, -0.5). If no type matches,
            // posX and posZ stay 0 and the second switch draws no magic, but the collision quad is
            // still drawn.
            switch (gm.magiaActiva){
                case GestorMagiaTutorial.TIPO_RAYO:{
                    posX = Magia.posX - 1.0f;
                    posZ = Magia.posZ - 0.5f;
                    break;
                }

                case GestorMagiaTutorial.TIPO_FUEGO:{
                    posX = Magia.posX - 1.0f;
                    posZ = Magia.posZ - 0.5f;
                    break;
                }

                case GestorMagiaTutorial.TIPO_HIELO: {

                    // From skills level 4, ice is offset by (+1, +1.5) instead, to match the pivot
                    // translation applied in the second switch.
                    if(CEngine.LVL_SKILLS_GRAPHICS>=4){
                        posX = Magia.posX + 1.0f;
                        posZ = Magia.posZ + 1.5f;
                    }else{
                        posX = Magia.posX - 1.0f;
                        posZ = Magia.posZ - 0.5f;
                    }


                    break;
                }
            }

            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mColisionMagiaDataHandle);
            //blend
            GLES20.glEnable(GLES20.GL_BLEND);
            GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
            Matrix.setIdentityM(mModelMatrix, 0);
            // Uses the same conversion as dibujarMovimientoMagiaTuto and updates the same shared
            // fields. The collision quad is then drawn there at y -0.2 and scaled by 2.
            Magia.colisionMagiaposX = -1.45f + (Magia.posX - 1.75f) * 1.764f;
            Magia.colisionMagiaposY = -1.25f + (Magia.posZ - 1.34f) * 1.7218f;

            Matrix.translateM(mModelMatrix, 0, Magia.colisionMagiaposX, -0.2f, Magia.colisionMagiaposY);
            Matrix.scaleM(mModelMatrix, 0, 2.0f, 1.0f, 2.0f);
            drawCuadrado();



            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            // The texture follows the active slot. A slot value other than 0–2 binds nothing, so
            // the collision texture bound above stays in use.
            switch (gm.slotActivo){

                case 0:{
                    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mMagiaSlot0DataHandle);
                    break;
                }
                case 1:{
                    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mMagiaSlot1DataHandle);
                    break;
                }
                case 2:{
                    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mMagiaSlot2DataHandle);
                    break;
                }
            }

            Matrix.setIdentityM(mModelMatrix, 0);

            switch (gm.magiaActiva){
                case GestorMagiaTutorial.TIPO_RAYO:{
                    Matrix.translateM(mModelMatrix, 0, posX, Magia.posY, posZ);
                    Matrix.scaleM(mModelMatrix, 0, 2.0f, 1.0f, 2.0f);
                    // From skills level 4, lightning and fire draw the magic geometry with gm's
                    // texture offset; below that they draw a plain quad.
                    if(CEngine.LVL_SKILLS_GRAPHICS>=4){
                        drawMagiaPrueba(gm);
                    }else{
                        drawCuadrado();
                    }
                    break;
                }

                case GestorMagiaTutorial.TIPO_FUEGO:{
                    Matrix.translateM(mModelMatrix, 0, posX, Magia.posY, posZ);
                    Matrix.scaleM(mModelMatrix, 0, 2.0f, 1.0f, 2.0f);
                    if(CEngine.LVL_SKILLS_GRAPHICS>=4){
                        drawMagiaPrueba(gm);
                    }else{
                        drawCuadrado();
                    }
                    break;
                }

                case GestorMagiaTutorial.TIPO_HIELO: {
                    // Con gráficos avanzados la magia gira sobre sí misma
                    if(CEngine.LVL_SKILLS_GRAPHICS>=4) {
                        // Post-multiplied order: the quad is shifted by (-1, 0, -1), turned about
                        // Y, scaled by 2, then moved to (posX, posY, posZ), so it spins about its
                        // local point (1, 0, 1). At angle 0 that lands exactly where lightning
                        // puts the same point: Magia.posX - 1 + 2 = Magia.posX + 1, and Magia.posZ
                        // - 0.5 + 2 = Magia.posZ + 1.5.
                        Matrix.translateM(mModelMatrix, 0, posX, Magia.posY, posZ);
                        Matrix.scaleM(mModelMatrix, 0, 2.0f, 1.0f, 2.0f);
                        // The spin advances by 0.95° only on frames where ice is drawn at skills
                        // level 4 or more, and it is never wrapped.
                        anguloRotacionMagia += 0.95f;
                        Matrix.translateM(mModelMatrix, 0, 0.0f, 0.0f, 0.0f);
                        Matrix.rotateM(mModelMatrix, 0, anguloRotacionMagia, 0.0f, 1.0f, 0.0f);
                        Matrix.translateM(mModelMatrix, 0, -1.0f, 0.0f, -1.0f);
                    }else{
                        Matrix.translateM(mModelMatrix, 0, posX, Magia.posY, posZ);
                        Matrix.scaleM(mModelMatrix, 0, 2.0f, 1.0f, 2.0f);
                    }

                    // Ice is always drawn as a plain quad without the u_TextureVec offset, even at
                    // the levels where lightning and fire use the magic geometry.
                    drawCuadrado();
                    break;
                }

            }



            //blend
            GLES20.glDisable(GLES20.GL_BLEND);
        }
    }


    /**
     * Rotation angle of the ice magic, kept between frames so the spin continues from call to
     * call.
     */
    float anguloRotacionMagia = 0.0f;


    // lineas warning
    private void drawWarningMessageLines(WarningMessage wm){
        // Uses the same two-unit quad geometry as drawWarning and drawCuadrado; only the texture
        // offset uniform differs.
        coordinate.drawCuadrado2Unidades(mPositionHandle,mNormalHandle,mTextureCoordinateHandle);
        // Pass in the combined matrix.
        Matrix.multiplyMM(mMVPMatrix, 0, mViewMatrix, 0, mModelMatrix, 0);
        // u_MVMatrix must be uploaded between the two multiplies, because the next line overwrites
        // the same array with projection×(view×model) for u_MVPMatrix.
        GLES20.glUniformMatrix4fv(mMVMatrixHandle, 1, false, mMVPMatrix, 0);
        Matrix.multiplyMM(mMVPMatrix, 0, mProjectionMatrix, 0, mMVPMatrix, 0);

        GLES20.glUniformMatrix4fv(mMVPMatrixHandle, 1, false, mMVPMatrix, 0);
        GLES20.glUniform2f(mTextureMagiaVecHandle   , wm.posTextureX, wm.posTextureY);

        // Draw the square.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 6);
    }

    // Magia diferentes bajo textura
    private void drawMagiaPrueba(GestorMagiaTutorial gm){

        // The geometry comes from CoordinateHelper.drawMagia, and the texture offset comes from
        // gm.posTextureX/Y.
        coordinate.drawMagia(mPositionHandle,mNormalHandle,mTextureCoordinateHandle);
        // Pass in the combined matrix.
        Matrix.multiplyMM(mMVPMatrix, 0, mViewMatrix, 0, mModelMatrix, 0);
        GLES20.glUniformMatrix4fv(mMVMatrixHandle, 1, false, mMVPMatrix, 0);
        Matrix.multiplyMM(mMVPMatrix, 0, mProjectionMatrix, 0, mMVPMatrix, 0);

        GLES20.glUniformMatrix4fv(mMVPMatrixHandle, 1, false, mMVPMatrix, 0);
        GLES20.glUniform2f(mTextureMagiaVecHandle   , gm.posTextureX, gm.posTextureY);

        // Draw the square.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 6);
    }

    /**
     * Draws the shooting-star geometry with the star's own texture offset, through the magia
     * program's u_TextureVec.
     */
    private void drawEstrellaFugaz(EstrellaFugaz fugaz){
        coordinate.drawEstrellaFugaz(mPositionHandle,mNormalHandle,mTextureCoordinateHandle);
        // Pass in the combined matrix.
        Matrix.multiplyMM(mMVPMatrix, 0, mViewMatrix, 0, mModelMatrix, 0);
        GLES20.glUniformMatrix4fv(mMVMatrixHandle, 1, false, mMVPMatrix, 0);
        Matrix.multiplyMM(mMVPMatrix, 0, mProjectionMatrix, 0, mMVPMatrix, 0);
        GLES20.glUniformMatrix4fv(mMVPMatrixHandle, 1, false, mMVPMatrix, 0);
        GLES20.glUniform2f(mTextureMagiaVecHandle   , fugaz.posTextureX, fugaz.posTextureY);
        // Draw the square.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 6);
    }

    /**
     * Sets no per-object uniform, so any color or offset set by an earlier draw stays in effect.
     */
    private void drawBarra()
    {
        coordinate.drawBarra(mPositionHandle,mNormalHandle,mTextureCoordinateHandle);

        // Pass in the combined matrix.
        Matrix.multiplyMM(mMVPMatrix, 0, mViewMatrix, 0, mModelMatrix, 0);
        GLES20.glUniformMatrix4fv(mMVMatrixHandle, 1, false, mMVPMatrix, 0);
        Matrix.multiplyMM(mMVPMatrix, 0, mProjectionMatrix, 0, mMVPMatrix, 0);
        GLES20.glUniformMatrix4fv(mMVPMatrixHandle, 1, false, mMVPMatrix, 0);

        // Draw the bar.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 6);
    }

    // interfaz de la barra de mana
    private void drawInterfazManaBarra() {

        // Draws the mana frame geometry with the current model matrix and no extra uniforms.
        coordinate.drawInterfazBarra(mPositionHandle,mNormalHandle,mTextureCoordinateHandle);
        // Pass in the combined matrix.
        Matrix.multiplyMM(mMVPMatrix, 0, mViewMatrix, 0, mModelMatrix, 0);
        GLES20.glUniformMatrix4fv(mMVMatrixHandle, 1, false, mMVPMatrix, 0);
        Matrix.multiplyMM(mMVPMatrix, 0, mProjectionMatrix, 0, mMVPMatrix, 0);
        GLES20.glUniformMatrix4fv(mMVPMatrixHandle, 1, false, mMVPMatrix, 0);
        // Draw the bar.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 6);
    }

    // Fondo
    private void drawBackground(){

        // Pass coordinate information to the coordinate program
        coordinate.drawBackground(mPositionHandle,mNormalHandle,mTextureCoordinateHandle);

        // Pass in the combined matrix.
        Matrix.multiplyMM(mMVPMatrix, 0, mViewMatrix, 0, mModelMatrix, 0);
        GLES20.glUniformMatrix4fv(mMVMatrixHandle, 1, false, mMVPMatrix, 0);
        Matrix.multiplyMM(mMVPMatrix, 0, mProjectionMatrix, 0, mMVPMatrix, 0);
        GLES20.glUniformMatrix4fv(mMVPMatrixHandle, 1, false, mMVPMatrix, 0);

        // Draw the background.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 6);
    }


    /**
     * Draws the platform quad from CoordinateHelper geometry.
     */
    private void drawPlataforma() {
		// Pass coordinate information to the coordinate program
        coordinate.drawPlataforma(mPositionHandle,mNormalHandle,mTextureCoordinateHandle);

		// Pass in the combined matrix.
		Matrix.multiplyMM(mMVPMatrix, 0, mViewMatrix, 0, mModelMatrix, 0);   
		GLES20.glUniformMatrix4fv(mMVMatrixHandle, 1, false, mMVPMatrix, 0);
		Matrix.multiplyMM(mMVPMatrix, 0, mProjectionMatrix, 0, mMVPMatrix, 0);
		GLES20.glUniformMatrix4fv(mMVPMatrixHandle, 1, false, mMVPMatrix, 0);

        // Draw the platform.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 6);
	}

    // endline con modelo 3d
    private void drawEndLineFinal(){
        // lector returns a face count, and each face has three vertices, so 400 faces give a count
        // of 1200.
        int caras = lector.drawEndLine(mPositionHandle, mNormalHandle,mTextureCoordinateHandle);



        // Pass in the combined matrix.
        Matrix.multiplyMM(mMVPMatrix, 0, mViewMatrix, 0, mModelMatrix, 0);
        GLES20.glUniformMatrix4fv(mMVMatrixHandle, 1, false, mMVPMatrix, 0);
        Matrix.multiplyMM(mMVPMatrix, 0, mProjectionMatrix, 0, mMVPMatrix, 0);
        GLES20.glUniformMatrix4fv(mMVPMatrixHandle, 1, false, mMVPMatrix, 0);

        // Tres vértices por cara
        GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, caras * 3);
    }

    /**
     * Draws the flat strip geometry used below endline level 6.
     */
    private void drawEndLine() {

		// Pass coordinate information to the coordinate program
        coordinate.drawLinea(mPositionHandle,mNormalHandle,mTextureCoordinateHandle);

		// Pass in the combined matrix.
		Matrix.multiplyMM(mMVPMatrix, 0, mViewMatrix, 0, mModelMatrix, 0);   
		GLES20.glUniformMatrix4fv(mMVMatrixHandle, 1, false, mMVPMatrix, 0);
		Matrix.multiplyMM(mMVPMatrix, 0, mProjectionMatrix, 0, mMVPMatrix, 0);
		GLES20.glUniformMatrix4fv(mMVPMatrixHandle, 1, false, mMVPMatrix, 0);

        // Draw the line.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 6);
	}

    private void drawAsteroide(){


        // Draws the asteroid model loaded at every level, with three vertices per face.
        int caras = lector.drawAsteroide(mPositionHandle, mNormalHandle,mTextureCoordinateHandle);
        // Pass in the combined matrix.
        Matrix.multiplyMM(mMVPMatrix, 0, mViewMatrix, 0, mModelMatrix, 0);
        GLES20.glUniformMatrix4fv(mMVMatrixHandle, 1, false, mMVPMatrix, 0);
        Matrix.multiplyMM(mMVPMatrix, 0, mProjectionMatrix, 0, mMVPMatrix, 0);
        GLES20.glUniformMatrix4fv(mMVPMatrixHandle, 1, false, mMVPMatrix, 0);

        // Tres vértices por cara
        GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, caras * 3);
    }

    // drawCoin
    private void drawCoin(){


        // Draws the coin model, which exists only from coin level 4, the level from which
        // dibujarMonedas calls this helper.
        int caras = lector.drawCoin(mPositionHandle, mNormalHandle,mTextureCoordinateHandle);
        // Pass in the combined matrix.
        Matrix.multiplyMM(mMVPMatrix, 0, mViewMatrix, 0, mModelMatrix, 0);
        GLES20.glUniformMatrix4fv(mMVMatrixHandle, 1, false, mMVPMatrix, 0);
        Matrix.multiplyMM(mMVPMatrix, 0, mProjectionMatrix, 0, mMVPMatrix, 0);
        GLES20.glUniformMatrix4fv(mMVPMatrixHandle, 1, false, mMVPMatrix, 0);

        // Tres vértices por cara
        GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, caras * 3);
    }

    // drawMana
    private void drawMana(){


        // Draws the mana model, which exists only from mana level 4, the level from which
        // dibujarMana calls this helper.
        int caras = lector.drawMana(mPositionHandle, mNormalHandle,mTextureCoordinateHandle);
        // Pass in the combined matrix.
        Matrix.multiplyMM(mMVPMatrix, 0, mViewMatrix, 0, mModelMatrix, 0);
        GLES20.glUniformMatrix4fv(mMVMatrixHandle, 1, false, mMVPMatrix, 0);
        Matrix.multiplyMM(mMVPMatrix, 0, mProjectionMatrix, 0, mMVPMatrix, 0);
        GLES20.glUniformMatrix4fv(mMVPMatrixHandle, 1, false, mMVPMatrix, 0);

        // Tres vértices por cara
        GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, caras  * 3);
    }



    /**
     * Draws the same two-unit quad as drawCuadrado, but first sets u_ColorVec so the icon can
     * fade.
     */
    private void drawWarning(WarningMessage wm){

        coordinate.drawCuadrado2Unidades(mPositionHandle,mNormalHandle,mTextureCoordinateHandle);
        // Pass in the combined matrix.
        Matrix.multiplyMM(mMVPMatrix, 0, mViewMatrix, 0, mModelMatrix, 0);
        GLES20.glUniformMatrix4fv(mMVMatrixHandle, 1, false, mMVPMatrix, 0);
        Matrix.multiplyMM(mMVPMatrix, 0, mProjectionMatrix, 0, mMVPMatrix, 0);

        GLES20.glUniformMatrix4fv(mMVPMatrixHandle, 1, false, mMVPMatrix, 0);
        // RGB is fixed at white and only the alpha comes from the message. The handle is valid
        // only while the status program is current.
        GLES20.glUniform4f(mVec4ColorUniformHandle, 1.0f, 1.0f, 1.0f, wm.alpha);


        // Draw the square.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 6);
    }

    private void drawColisionMagia(){
        // Draws the enemy quad geometry without setting any color, so the last u_ColorVec value
        // stays in effect.
        coordinate.drawEnemigo(mPositionHandle,mNormalHandle,mTextureCoordinateHandle);
        // Pass in the combined matrix.
        Matrix.multiplyMM(mMVPMatrix, 0, mViewMatrix, 0, mModelMatrix, 0);
        GLES20.glUniformMatrix4fv(mMVMatrixHandle, 1, false, mMVPMatrix, 0);
        Matrix.multiplyMM(mMVPMatrix, 0, mProjectionMatrix, 0, mMVPMatrix, 0);
        GLES20.glUniformMatrix4fv(mMVPMatrixHandle, 1, false, mMVPMatrix, 0);
        // Draw the square.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 6);
    }

    /**
     * Draws the flat enemy quad tinted by vectorColor, which must hold at least four entries
     * (RGBA).
     */
    private void drawEnemigoPlano(EnemigoGeneral enemigo){
        coordinate.drawEnemigo(mPositionHandle,mNormalHandle,mTextureCoordinateHandle);
        // Pass in the combined matrix.
        Matrix.multiplyMM(mMVPMatrix, 0, mViewMatrix, 0, mModelMatrix, 0);
        GLES20.glUniformMatrix4fv(mMVMatrixHandle, 1, false, mMVPMatrix, 0);
        Matrix.multiplyMM(mMVPMatrix, 0, mProjectionMatrix, 0, mMVPMatrix, 0);
        GLES20.glUniformMatrix4fv(mMVPMatrixHandle, 1, false, mMVPMatrix, 0);

        GLES20.glUniform4f(mVec4ColorUniformHandle, enemigo.vectorColor[0], enemigo.vectorColor[1], enemigo.vectorColor[2], enemigo.vectorColor[3]);

        // Draw the square.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 6);
    }

    // Enemigo normal
    private void drawEnemigoFinal(EnemigoGeneral enemigo){

        // caras starts at 0, so an enemy type outside 1–7 issues glDrawArrays with a count of 0,
        // which draws nothing.
        int caras=0;

        switch(enemigo.tipo){
            case 1:
                caras = lector.drawEnemigo(mPositionHandle, mNormalHandle,mTextureCoordinateHandle);
                break;
            case 2:
                caras = lector.drawEnemigo2(mPositionHandle, mNormalHandle,mTextureCoordinateHandle);
                break;
            case 3:
                caras = lector.drawEnemigo3(mPositionHandle, mNormalHandle,mTextureCoordinateHandle);
                break;
            case 4:
                caras = lector.drawEnemigo4(mPositionHandle, mNormalHandle,mTextureCoordinateHandle);
                break;
            case 5:
                caras = lector.drawEnemigo5(mPositionHandle, mNormalHandle,mTextureCoordinateHandle);
                break;
            case 6:
                caras = lector.drawEnemigo6(mPositionHandle, mNormalHandle,mTextureCoordinateHandle);
                break;
            case 7:
                caras = lector.drawEnemigo7(mPositionHandle, mNormalHandle,mTextureCoordinateHandle);
                break;
        }




        // Pass in the combined matrix. // se les pasa las matrices
        Matrix.multiplyMM(mMVPMatrix, 0, mViewMatrix, 0, mModelMatrix, 0);
        GLES20.glUniformMatrix4fv(mMVMatrixHandle, 1, false, mMVPMatrix, 0);
        Matrix.multiplyMM(mMVPMatrix, 0, mProjectionMatrix, 0, mMVPMatrix, 0);
        GLES20.glUniformMatrix4fv(mMVPMatrixHandle, 1, false, mMVPMatrix, 0);
        GLES20.glUniform4f(mVec4ColorUniformHandle, enemigo.vectorColor[0], enemigo.vectorColor[1], enemigo.vectorColor[2], enemigo.vectorColor[3]);

        // Tres vértices por cara
        GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, caras  * 3);
}

    /**
     * Draws the explosion quad; the offset passed through u_TextureVec comes from the explosion's
     * posTextureX/Y.
     */
    private void drawExplosion(Explosion explosion) {
        // Pass coordinate information to the coordinate program
        coordinate.drawExplosion(mPositionHandle,mNormalHandle,mTextureCoordinateHandle);
        // Pass in the combined matrix.
        Matrix.multiplyMM(mMVPMatrix, 0, mViewMatrix, 0, mModelMatrix, 0);
        GLES20.glUniformMatrix4fv(mMVMatrixHandle, 1, false, mMVPMatrix, 0);
        Matrix.multiplyMM(mMVPMatrix, 0, mProjectionMatrix, 0, mMVPMatrix, 0);
        GLES20.glUniformMatrix4fv(mMVPMatrixHandle, 1, false, mMVPMatrix, 0);
        // desplazamiento
        GLES20.glUniform2f(mTextureMagiaVecHandle, explosion.posTextureX, explosion.posTextureY);
        // Draw the vertexs.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 6);
    }

    /**
     * A null argument skips the color upload, which is how explosions below level 3 draw with
     * whatever color was last set.
     */
    private void drawCuadradoUnidad(EnemigoGeneral enemigo){
        coordinate.drawCuadradoUnidad(mPositionHandle,mNormalHandle,mTextureCoordinateHandle);
        // Pass in the combined matrix.
        Matrix.multiplyMM(mMVPMatrix, 0, mViewMatrix, 0, mModelMatrix, 0);
        GLES20.glUniformMatrix4fv(mMVMatrixHandle, 1, false, mMVPMatrix, 0);
        Matrix.multiplyMM(mMVPMatrix, 0, mProjectionMatrix, 0, mMVPMatrix, 0);
        GLES20.glUniformMatrix4fv(mMVPMatrixHandle, 1, false, mMVPMatrix, 0);
        if(enemigo!=null)
            GLES20.glUniform4f(mVec4ColorUniformHandle, enemigo.vectorColor[0], enemigo.vectorColor[1], enemigo.vectorColor[2], enemigo.vectorColor[3]);
        // Draw the square.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 6);
    }

    /**
     * Draws the two-unit quad with no per-object uniform. It serves as the fallback for coins,
     * mana, recolectores, ammo, magic and the warning frame.
     */
    private void drawCuadrado(){
        coordinate.drawCuadrado2Unidades(mPositionHandle,mNormalHandle,mTextureCoordinateHandle);
        // Pass in the combined matrix.
        Matrix.multiplyMM(mMVPMatrix, 0, mViewMatrix, 0, mModelMatrix, 0);
        GLES20.glUniformMatrix4fv(mMVMatrixHandle, 1, false, mMVPMatrix, 0);
        Matrix.multiplyMM(mMVPMatrix, 0, mProjectionMatrix, 0, mMVPMatrix, 0);
        GLES20.glUniformMatrix4fv(mMVPMatrixHandle, 1, false, mMVPMatrix, 0);
        // Draw the square.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 6);
    }

    // Recogedores
    private void drawRecogedor(){

        // Draws the recolector model loaded from recolector level 5.
        int caras = lector.drawRecogedor(mPositionHandle, mNormalHandle,mTextureCoordinateHandle);


        // Pass in the combined matrix.
        Matrix.multiplyMM(mMVPMatrix, 0, mViewMatrix, 0, mModelMatrix, 0);
        GLES20.glUniformMatrix4fv(mMVMatrixHandle, 1, false, mMVPMatrix, 0);
        Matrix.multiplyMM(mMVPMatrix, 0, mProjectionMatrix, 0, mMVPMatrix, 0);
        GLES20.glUniformMatrix4fv(mMVPMatrixHandle, 1, false, mMVPMatrix, 0);

        // Tres vértices por cara
        GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, caras * 3);
    }



    // Los tipos de boss
    private void drawBoss1(Boss boss){

        // Draws the boss models chosen by tipo 0, 1 and 2, each tinted by the boss's vectorColor.
        int caras = lector.drawBoss(mPositionHandle, mNormalHandle,mTextureCoordinateHandle);


        // Pass in the combined matrix.
        Matrix.multiplyMM(mMVPMatrix, 0, mViewMatrix, 0, mModelMatrix, 0);
        GLES20.glUniformMatrix4fv(mMVMatrixHandle, 1, false, mMVPMatrix, 0);
        Matrix.multiplyMM(mMVPMatrix, 0, mProjectionMatrix, 0, mMVPMatrix, 0);
        GLES20.glUniformMatrix4fv(mMVPMatrixHandle, 1, false, mMVPMatrix, 0);
        GLES20.glUniform4f(mVec4ColorUniformHandle, boss.vectorColor[0], boss.vectorColor[1], boss.vectorColor[2], boss.vectorColor[3]);

        // Tres vértices por cara
        GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, caras * 3);
    }

    private void drawBoss2(Boss boss){

        // Draws the model for boss type 1 with the same matrix and color steps as drawBoss1.
        int caras = lector.drawBoss2(mPositionHandle, mNormalHandle,mTextureCoordinateHandle);


        // Pass in the combined matrix.
        Matrix.multiplyMM(mMVPMatrix, 0, mViewMatrix, 0, mModelMatrix, 0);
        GLES20.glUniformMatrix4fv(mMVMatrixHandle, 1, false, mMVPMatrix, 0);
        Matrix.multiplyMM(mMVPMatrix, 0, mProjectionMatrix, 0, mMVPMatrix, 0);
        GLES20.glUniformMatrix4fv(mMVPMatrixHandle, 1, false, mMVPMatrix, 0);
        GLES20.glUniform4f(mVec4ColorUniformHandle, boss.vectorColor[0], boss.vectorColor[1], boss.vectorColor[2], boss.vectorColor[3]);

        // Tres vértices por cara
        GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, caras  * 3);
    }

    private void drawBoss3(Boss boss){

        // Draws the model for boss type 2 with the same matrix and color steps as drawBoss1.
        int caras = lector.drawBoss3(mPositionHandle, mNormalHandle,mTextureCoordinateHandle);


        // Pass in the combined matrix.
        Matrix.multiplyMM(mMVPMatrix, 0, mViewMatrix, 0, mModelMatrix, 0);
        GLES20.glUniformMatrix4fv(mMVMatrixHandle, 1, false, mMVPMatrix, 0);
        Matrix.multiplyMM(mMVPMatrix, 0, mProjectionMatrix, 0, mMVPMatrix, 0);
        GLES20.glUniformMatrix4fv(mMVPMatrixHandle, 1, false, mMVPMatrix, 0);
        GLES20.glUniform4f(mVec4ColorUniformHandle, boss.vectorColor[0], boss.vectorColor[1], boss.vectorColor[2], boss.vectorColor[3]);

        // Tres vértices por cara
        GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, caras * 3);
    }

    // Bomba player
    private void drawBomb(Cubo cubo){


        // Draws the bomb or sneakers model, whichever cargaModelos3D loaded, tinted by the cube's
        // color.
        int caras = lector.drawBomb(mPositionHandle, mNormalHandle,mTextureCoordinateHandle);


        // Pass in the combined matrix.
        Matrix.multiplyMM(mMVPMatrix, 0, mViewMatrix, 0, mModelMatrix, 0);
        GLES20.glUniformMatrix4fv(mMVMatrixHandle, 1, false, mMVPMatrix, 0);
        Matrix.multiplyMM(mMVPMatrix, 0, mProjectionMatrix, 0, mMVPMatrix, 0);
        GLES20.glUniformMatrix4fv(mMVPMatrixHandle, 1, false, mMVPMatrix, 0);
        GLES20.glUniform4f(mVec4ColorUniformHandle, cubo.vectorColor[0], cubo.vectorColor[1], cubo.vectorColor[2], cubo.vectorColor[3]);

        // Tres vértices por cara
        GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, caras * 3);
    }
    private void drawCube(Cubo cubo)
	{        
		// Pass in the position information
        coordinate.drawCube(mPositionHandle,mNormalHandle,mTextureCoordinateHandle);

		// Pass in the combined matrix.
        Matrix.multiplyMM(mMVPMatrix, 0, mViewMatrix, 0, mModelMatrix, 0);
        GLES20.glUniformMatrix4fv(mMVMatrixHandle, 1, false, mMVPMatrix, 0);
		Matrix.multiplyMM(mMVPMatrix, 0, mProjectionMatrix, 0, mMVPMatrix, 0);
		GLES20.glUniformMatrix4fv(mMVPMatrixHandle, 1, false, mMVPMatrix, 0);
        GLES20.glUniform4f(mVec4ColorUniformHandle, cubo.vectorColor[0], cubo.vectorColor[1], cubo.vectorColor[2], cubo.vectorColor[3]);

        // Thirty-six vertices make 12 triangles, two for each of the cube's six faces.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 36);
	}


}
