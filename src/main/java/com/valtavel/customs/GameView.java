/*
 * Hosts a GameRenderer on an OpenGL ES 2.0 surface that redraws continuously, and links it to the
 * screen that owns the view. Calls go down: touches, pausing, magic and level loading are
 * forwarded to render. Events come up: the view registers itself as the renderer's listener for
 * four callbacks and relays each one to a listener the host sets, skipping any that is not set.
 * Hosts can only pass in this class's nested interfaces, not the renderer's.
 */
package com.valtavel.customs;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import com.fenredex.game.GameRenderer;

public class GameView extends GLSurfaceView implements GameRenderer.OnMostrarDialog3VidasListener,GameRenderer.OnStartActivityListener, GameRenderer.OnCloseLoadingScreenListener, GameRenderer.OnUpdateLifesTVListener {
    /**
     * Per instance, so no static keeps a closed screen's view and its context alive.
     */
    public GameRenderer render;

    /**
     * Any of these listener fields may stay null, and every relay checks for null before calling.
     */
    private OnMostrarDialog3VidasListener listener;
    private OnStartActivityListener startActivityListener;
    /**
     * Only cargarNivel fires this listener; it is never handed to the renderer.
     */
    private OnOpenLoadingScreenListener onOpenLoadingScreenListenerListener;
    private OnCloseLoadingScreenListener onCloseLoadingScreenListener;
    private OnUpdateLifesTVListener onUpdateLifesTVListener;
    @Override
    public void onStartActivity() {
        // The view starts nothing itself; it only relays the renderer's request to the host's
        // listener.
        if(startActivityListener!=null)startActivityListener.onStartActivity();
    }

    public void setOnMostrarDialog3VidasListener(OnMostrarDialog3VidasListener itemListener) {
        this.listener= itemListener;
    }
    public void setOnStartActivityListener(OnStartActivityListener itemListener) {
        this.startActivityListener= itemListener;
    }

    public void setOnOpenLoadingScreenListener(OnOpenLoadingScreenListener itemListener) {
        this.onOpenLoadingScreenListenerListener= itemListener;
    }
    public void setOnCloseLoadingScreenListener(OnCloseLoadingScreenListener itemListener) {
        this.onCloseLoadingScreenListener= itemListener;
    }

    public void setOnUpdateLifesTVListener(OnUpdateLifesTVListener itemListener) {
        this.onUpdateLifesTVListener= itemListener;
    }
    public GameView(Context context) {
        super(context);
        // The renderer is built and wired to this view before setRenderer hands it to the GL
        // thread.
        render= new GameRenderer(context);
        render.setOnMostrarDialog3VidasListener(this);
        render.setOnStartActivityListener(this);
        render.setOnCloseLoadingScreenListener(this);
        render.setOnUpdateLifesTVListener(this);
        setEGLContextClientVersion(2);
        // Set renderer. Call this after setting the EGL context version.
        setRenderer(render);
        // Render continuously
        setRenderMode(RENDERMODE_CONTINUOUSLY);
    }

    /**
     * Inflation from a layout uses this constructor, so it repeats the whole wiring of the first
     * one.
     */
    public GameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        render= new GameRenderer(context);
        render.setOnMostrarDialog3VidasListener(this);
        render.setOnStartActivityListener(this);
        render.setOnCloseLoadingScreenListener(this);
        render.setOnUpdateLifesTVListener(this);
        setEGLContextClientVersion(2);
        // Set renderer. Call this after setting the EGL context version.
        setRenderer(render);
        // Render continuously
        setRenderMode(RENDERMODE_CONTINUOUSLY);
    }

    /**
     * These delegates do not null-check render. It is set in both constructors, so it exists once
     * this GameView has been built.
     */
    public void anadir3Vidas(){
        render.anadir3Vidas();
    }
    public void cargarNivel(){
        // Runs synchronously on the caller's thread: open, then the level and the enemies not yet
        // loaded, then close. The same close listener can also be reached from the renderer
        // through OnCloseLoadingScreen.
        if(onOpenLoadingScreenListenerListener!=null)onOpenLoadingScreenListenerListener.OnOpenLoadingScreen();
        if(render!=null){
            render.cargarNivel();
            render.cargarEnemigosNoCargados();
        }
        if(onCloseLoadingScreenListener !=null)onCloseLoadingScreenListener.OnCloseLoadingScreen();
    }
    public void onTouch(float x, float y, int actionCode, boolean isCurrentlyScrollingMapa){
        // Passes the touch through unchanged, including whether the map is being scrolled.
        render.onTouch(x, y, actionCode,isCurrentlyScrollingMapa);
    }
    public boolean comprobarMagiaActiva(){
        return render.comprobarMagiaActiva();
    }
    public boolean comprobarPartidaAcabada(){
       return render.comprobarPartidaAcabada();
    }
    public void activarMagia(int magia){
        render.activarMagia(magia);
    }
    public void desactivarMagia(){
        render.desactivarMagia();
    }
    public void desPausarEnemigos(){
        render.desPausarEnemigos();
    }
    public void desPausar(){
        render.desPausar();
    }
    public void pausar(){
        render.pausar();
    }
    public void perder(){
        if(render!=null)render.perderPartida();
    }



    @Override
    public void OnMostrarDialog3VidasListener() {
        if(listener!=null)listener.OnMostrarDialog3VidasListener();
    }


    @Override
    public void OnCloseLoadingScreen() {
        if(onCloseLoadingScreenListener !=null)onCloseLoadingScreenListener.OnCloseLoadingScreen();
    }

    @Override
    public void OnUpdateLifesTVListener() {
        if(onUpdateLifesTVListener !=null)onUpdateLifesTVListener.OnUpdateLifesTVListener();
    }

    /**
     * These nested interfaces share names with GameRenderer's but are separate types. Hosts
     * implement these, and the view adapts the renderer's calls to them.
     */
    public interface OnMostrarDialog3VidasListener {
        void OnMostrarDialog3VidasListener();
    }
    public interface OnStartActivityListener {
        void onStartActivity();
    }
    public interface OnOpenLoadingScreenListener {
        void OnOpenLoadingScreen();
    }
    public interface OnCloseLoadingScreenListener {
        void OnCloseLoadingScreen();
    }
    public interface OnUpdateLifesTVListener {
        void OnUpdateLifesTVListener();
    }

}
