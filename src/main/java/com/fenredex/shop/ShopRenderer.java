/*
 * Renders a carousel of six shop items with one GL program and a single camera. onSurfaceCreated
 * decides once per item whether to use a flat textured quad or an OBJ model, loads the matching
 * texture, and then notifies both listeners. Each frame sleeps out the remaining frame budget and
 * folds the drag deltas into a stored rotation. It then eases posicion toward seleccion and draws
 * the sky followed by the items. The touch side writes mDeltaX/mDeltaY, and derecha/izquierda
 * change seleccion; all other state belongs to the GL thread.
 */
package com.fenredex.shop;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;

import com.fenredex.REngine;
import com.fenredex.game.comunes.LectorOBJ;
import com.fenredex.select.comunes.TextureHelper;
import com.suduck.upgradethegame.R;
import com.valtavel.comunes.CoordinateHelperLevel;
import com.valtavel.comunes.ShaderHelper;
import com.valtavel.motor.CEngine;
import com.valtavel.motor.Config;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Shop carousel: one model per ShopActivity position, -2 (talents) to 3 (lives), in a row; the
 * selected one is turned by the drag. Level 1 of each LVL_SHOP_*_GRAPHICS draws a flat textured
 * quad, higher levels the OBJ model. GL work starts in onSurfaceCreated.
 */
public class ShopRenderer implements GLSurfaceView.Renderer {

    /**
     * Called on the GL thread at the end of onSurfaceCreated, always with item 0.
     */
    public interface OnLoadeListener {
        void onLoaded(int item);
    }

    /**
     * Called on the GL thread just before onLoaded, once loading has ended.
     */
    public interface OnCloseLoadingScreenListener {
        void OnCloseLoadingScreen();
    }

    /**
     * These are the selection limits: array index i matches position i - MINIMO, so position -2 is
     * index 0 and position 3 is index 5.
     */
    static final int MINIMO = -2, MAXIMO = 3;
    private static final float SEPARACION = 3f;
    // Index = position + 2: talents, collector, bomb, upgrade, magic, lives.
    private static final int[] TEXTURA_PLANA = {R.drawable.cup3, R.drawable.recolector_1, R.drawable.bomb_1,
            R.drawable.imagen_shop_grapchics, R.drawable.rayaroja_1, R.drawable.corazon_2};
    /**
     * Texture used when the item draws its model; it is indexed like TEXTURA_PLANA.
     */
    private static final int[] TEXTURA_MODELO = {R.drawable.coin_5, R.drawable.recolector_7, R.drawable.bomb_final,
            R.drawable.btnmenu_basico, R.drawable.rayaroja_7, R.drawable.shop_corazon_4};
    /**
     * Uniform scale for each model, with the same indexing; flat quads do not use it.
     */
    private static final float[] ESCALA = {1.5f, 1f, 3f, 1.5f, 1.5f, 1.5f};

    /**
     * Drag angles in degrees. Each frame reads them and then resets them to 0, so each value turns
     * the model only once.
     */
    public volatile float mDeltaX, mDeltaY;
    volatile int seleccion = 1;
    /**
     * Carousel position that chases seleccion; because it starts equal to it, nothing slides on
     * the first frame.
     */
    private float posicion = 1;

    private final Context ctx;
    private OnLoadeListener listener;
    private OnCloseLoadingScreenListener closeListener;

    private LectorOBJ lector;
    private CoordinateHelperLevel quad;
    /**
     * Set once in onSurfaceCreated; it decides both the texture that was loaded and how the item
     * is drawn.
     */
    private final boolean[] conModelo = new boolean[6];
    private final int[] texturas = new int[6];
    private int texturaBloqueo, texturaCielo, programa, mvpHandle, mvHandle, posHandle, normalHandle, texHandle;
    private final float[] proyeccion = new float[16], vista = new float[16], modelo = new float[16],
            mv = new float[16], mvp = new float[16], rotacion = new float[16], temp = new float[16];
    /**
     * Milliseconds the previous frame's drawing took; onDrawFrame uses it to pad the frame.
     */
    private long loopRunTime;

    public ShopRenderer(Context context) {
        ctx = context;
        // rotacion accumulates drag turns across frames; starting from the identity means the
        // selected model begins unturned.
        Matrix.setIdentityM(rotacion, 0);
    }

    public void setOnLoadedkListener(OnLoadeListener l) {
        listener = l;
    }

    public void setOnCloseLoadingScreenListener(OnCloseLoadingScreenListener l) {
        closeListener = l;
    }

    public void derecha() {
        if (seleccion < MAXIMO) seleccion++;
    }

    public void izquierda() {
        if (seleccion > MINIMO) seleccion--;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        GLES20.glEnable(GLES20.GL_DEPTH_TEST);
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        // Day sky from interface level 5, night sky (textured) from 6.
        if (CEngine.LVL_SHOP_INTERFACE >= 5) GLES20.glClearColor(0.45f, 0.7f, 0.95f, 1f);
        else GLES20.glClearColor(0.1f, 0.1f, 0.12f, 1f);
        // The camera sits at z 6 and looks at the origin with Y up; the items lie along X at z 0.
        Matrix.setLookAtM(vista, 0, 0, 0, 6, 0, 0, 0, 0, 1, 0);
        programa = ShaderHelper.crearPrograma(ctx, R.raw.per_pixel_vertex_shader_magia, R.raw.per_pixel_fragment_shader_magia,
                new String[]{"a_Position", "a_Normal", "a_TexCoordinate"});
        lector = new LectorOBJ();
        quad = new CoordinateHelperLevel();
        for (int i = 0; i < 6; i++) {
            // Graphics level 2 and above use the model; any lower level keeps the flat texture.
            conModelo[i] = nivel(i) >= 2;
            if (conModelo[i]) cargarModelo(i);
            texturas[i] = TextureHelper.loadTexture(ctx, conModelo[i] ? TEXTURA_MODELO[i] : TEXTURA_PLANA[i]);
        }
        texturaBloqueo = TextureHelper.loadTexture(ctx, R.drawable.bloqueo_shop);
        // Below interface level 6, texturaCielo stays 0, which makes onDrawFrame skip the sky.
        if (CEngine.LVL_SHOP_INTERFACE >= 6) texturaCielo = TextureHelper.loadTexture(ctx, R.drawable.fondoestrellaprueba);
        // The listeners run on the GL thread, not on the UI thread.
        if (closeListener != null) closeListener.OnCloseLoadingScreen();
        if (listener != null) listener.onLoaded(0);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
        float ratio = (float) width / height;
        // The near plane is 1 and the far plane 25, so items 6 away and the sky at z -10 (16 away)
        // are both inside.
        Matrix.frustumM(proyeccion, 0, -ratio, ratio, -1, 1, 1, 25);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        // Sleeps for whatever the last frame's work left of the budget: with a budget of 33 ms and
        // 10 ms of work, it sleeps 23 ms. An interrupt only skips the wait.
        try { if (loopRunTime < REngine.GAME_THREAD_FPS_SLEEP) Thread.sleep(REngine.GAME_THREAD_FPS_SLEEP - loopRunTime); } catch (InterruptedException e) { }
        long loopStart = System.currentTimeMillis();
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);

        // The drag turns the selected model from interface level 2 ("you can move it").
        if (CEngine.LVL_SHOP_INTERFACE >= 2) {
            Matrix.setIdentityM(temp, 0);
            Matrix.rotateM(temp, 0, mDeltaX, 0, 1, 0);
            Matrix.rotateM(temp, 0, mDeltaY, 1, 0, 0);
            // The new turn is premultiplied, so it acts about the fixed screen axes and not about
            // the model's own turned axes; modelo serves only as scratch space here.
            Matrix.multiplyMM(modelo, 0, temp, 0, rotacion, 0);
            System.arraycopy(modelo, 0, rotacion, 0, 16);
        }
        // The deltas are cleared even below level 2, so drags made at that level are dropped
        // instead of stored.
        mDeltaX = 0;
        mDeltaY = 0;
        // Read once, so the easing and the choice of rotated item agree even if the UI thread
        // changes seleccion during the frame.
        int sel = seleccion;
        // Covers 15% of the remaining gap per frame: going from 1 to 2 gives 1.15, then 1.2775,
        // and so on, approaching 2 ever closer.
        posicion += (sel - posicion) * 0.15f;

        GLES20.glUseProgram(programa);
        mvpHandle = GLES20.glGetUniformLocation(programa, "u_MVPMatrix");
        mvHandle = GLES20.glGetUniformLocation(programa, "u_MVMatrix");
        posHandle = GLES20.glGetAttribLocation(programa, "a_Position");
        normalHandle = GLES20.glGetAttribLocation(programa, "a_Normal");
        texHandle = GLES20.glGetAttribLocation(programa, "a_TexCoordinate");
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);

        if (texturaCielo != 0) {
            Matrix.setIdentityM(modelo, 0);
            Matrix.translateM(modelo, 0, -20, -20, -10);
            Matrix.scaleM(modelo, 0, 5, 5, 1);
            quad.drawBackground(posHandle, normalHandle, texHandle);
            dibujar(texturaCielo, 6);
        }
        for (int i = 0; i < 6; i++) {
            // The item at posicion lands at x 0: with posicion 1, index 5 (position 3) gives (5 -
            // 2 - 1) * 3 = 6.
            float x = (i + MINIMO - posicion) * SEPARACION;
            Matrix.setIdentityM(modelo, 0);
            Matrix.translateM(modelo, 0, x, 0, 0);
            // Locked items always draw flat, showing the lock texture in place of their own, even
            // when a model was loaded for them.
            if (bloqueado(i) || !conModelo[i]) {
                // Flat look: the 0.3 marca quad scaled to 1.5, centred.
                Matrix.translateM(modelo, 0, -0.75f, -0.75f, 0);
                Matrix.scaleM(modelo, 0, 5, 5, 1);
                quad.drawMarca(posHandle, normalHandle, texHandle);
                dibujar(bloqueado(i) ? texturaBloqueo : texturas[i], 6);
            } else {
                // Only the selected item gets the drag rotation. It is applied after the X
                // translation, so the model turns in place; the check uses sel, so the rotation
                // moves to the new item at once while the carousel is still sliding.
                if (i + MINIMO == sel) {
                    Matrix.multiplyMM(temp, 0, modelo, 0, rotacion, 0);
                    System.arraycopy(temp, 0, modelo, 0, 16);
                }
                Matrix.scaleM(modelo, 0, ESCALA[i], ESCALA[i], ESCALA[i]);
                // dibujarModelo binds the model's arrays, and its returned count times 3 is passed
                // as the vertex count.
                dibujar(texturas[i], dibujarModelo(i) * 3);
            }
        }
        // Measures only the drawing work, not the sleep, so the next frame's sleep makes up the
        // rest.
        loopRunTime = System.currentTimeMillis() - loopStart;
    }

    /**
     * Uses the current modelo and whatever arrays are bound, so callers must bind geometry before
     * calling it.
     */
    private void dibujar(int textura, int vertices) {
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textura);
        Matrix.multiplyMM(mv, 0, vista, 0, modelo, 0);
        GLES20.glUniformMatrix4fv(mvHandle, 1, false, mv, 0);
        Matrix.multiplyMM(mvp, 0, proyeccion, 0, mv, 0);
        GLES20.glUniformMatrix4fv(mvpHandle, 1, false, mvp, 0);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, vertices);
    }

    private boolean bloqueado(int i) {
        // Talents wait for TALENTOS_DESBLOQUEADOS; magic and lives unlock once the highest level
        // reached equals or passes their Config threshold.
        return (i == 0 && !CEngine.TALENTOS_DESBLOQUEADOS)
                || (i == 4 && CEngine.LEVEL_MAXIMO_ALCANZADO < Config.LEVEL_DESBLOQUEO_MAGIA_SHOP)
                || (i == 5 && CEngine.LEVEL_MAXIMO_ALCANZADO < Config.LEVEL_DESBLOQUEO_SHOP_VIDAS);
    }

    /**
     * Any index outside 0 to 4 falls through to the lives level.
     */
    private int nivel(int i) {
        switch (i) {
            case 0: return CEngine.LVL_SHOP_TALENT_GRAPHICS;
            case 1: return CEngine.LVL_SHOP_RECOLECTOR_GRAPHICS;
            case 2: return CEngine.LVL_SHOP_BOMB_GRAPHICS;
            case 3: return CEngine.LVL_SHOP_UPGRADE_GRAPHICS;
            case 4: return CEngine.LVL_SHOP_LASER_GRAPHICS;
            default: return CEngine.LVL_SHOP_VIDA_GRAPHICS;
        }
    }

    /**
     * Loads into the shared lector the model that dibujarModelo later draws for the same index; it
     * is only called when conModelo is set.
     */
    private void cargarModelo(int i) {
        switch (i) {
            case 0: lector.cargarTalent(ctx, R.raw.talent); break;
            case 1: lector.cargarRecogedor(ctx, R.raw.robz3); break;
            // Sneakers at level 2, the bomb from 3, as in the game's bomb graphics.
            case 2: lector.cargarBomba(ctx, CEngine.LVL_SHOP_BOMB_GRAPHICS >= 3 ? R.raw.bomb : R.raw.sneakers); break;
            case 3: lector.cargarUpgrade(ctx, R.raw.upgrade); break;
            case 4: lector.cargarLaser(ctx, R.raw.laser); break;
            default: lector.cargarCorazon(ctx, R.raw.corazon);
        }
    }

    private int dibujarModelo(int i) {
        switch (i) {
            case 0: return lector.drawTalent(posHandle, normalHandle, texHandle);
            case 1: return lector.drawRecogedor(posHandle, normalHandle, texHandle);
            case 2: return lector.drawBomb(posHandle, normalHandle, texHandle);
            case 3: return lector.drawUpgrade(posHandle, normalHandle, texHandle);
            case 4: return lector.drawLaser(posHandle, normalHandle, texHandle);
            default: return lector.drawCorazon(posHandle, normalHandle, texHandle);
        }
    }
}
