/*
 * Hosts a TutorialRenderer on a continuously redrawn OpenGL ES 2.0 surface. The host drives the
 * tutorial through forwarding methods such as siguientePaso, cargarNivel, onTouch and the magic
 * calls. The renderer reports back through four callbacks. The view registers itself for these and
 * relays each one to a listener the host sets, skipping any left null.
 */
package com.valtavel.customs;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import com.fenredex.tutorial.TutorialRenderer;

public class TutorialView extends GLSurfaceView implements TutorialRenderer.OnLoadeListener, TutorialRenderer.OnStartActivityListener, TutorialRenderer.OnUpdateLifesTVListener,TutorialRenderer.OnCloseLoadingScreenListener {
    /**
     * Per instance, so no static keeps a closed screen's view and its context alive.
     */
    public TutorialRenderer render;

    private OnLoadeListener listener;
    private OnStartActivityListener startActivityListener;
    private OnCloseLoadingScreenListener onCloseLoadingScreenListener;
    /**
     * Qualified with TutorialView because TutorialRenderer declares an interface of the same name,
     * which this class also implements.
     */
    private TutorialView.OnUpdateLifesTVListener onUpdateLifesTVListener;
    /**
     * Moves the renderer to its next step; the view keeps no step count of its own.
     */
    public void siguientePaso(){render.avanzarAlSiguientePaso();}

    public void setOnLoadedkListener(OnLoadeListener itemListener) {
        this.listener= itemListener;
    }
    public void setOnStartActivityListener(OnStartActivityListener itemListener) {
        this.startActivityListener= itemListener;
    }
    public void setOnCloseLoadingScreenListener(OnCloseLoadingScreenListener itemListener) {
        this.onCloseLoadingScreenListener= itemListener;
    }
    public void setOnUpdateLifesTVListener(OnUpdateLifesTVListener itemListener) {
        this.onUpdateLifesTVListener= itemListener;
    }
    public TutorialView(Context context) {
        super(context);
        render= new TutorialRenderer(context);
        render.setOnLoadedkListener(this);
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
     * Inflation from a layout uses this constructor, so it repeats the first one's wiring in the
     * same order.
     */
    public TutorialView(Context context, AttributeSet attrs) {
        super(context, attrs);
        render= new TutorialRenderer(context);
        render.setOnLoadedkListener(this);
        render.setOnStartActivityListener(this);
        render.setOnCloseLoadingScreenListener(this);
        render.setOnUpdateLifesTVListener(this);
        setEGLContextClientVersion(2);
        // Set renderer. Call this after setting the EGL context version.
        setRenderer(render);
        // Render continuously
        setRenderMode(RENDERMODE_CONTINUOUSLY);
    }

    @Override
    public void onStartActivity() {
        if(startActivityListener!=null)startActivityListener.onStartActivity();
    }
    @Override
    public void onLoaded(int planet) {
        // Null-checked, unlike LevelSelectView.onLoaded, so the renderer may report before a
        // listener is set.
        if(listener!=null)listener.onLoaded(planet);
    }

    public void actualizarAPaso3(){
        render.actualizarAPaso3();
    }

    public void matarEnemigosSiNoHanMuerto(){
        render.matarEnemigosSiNoHanMuerto();
    }
    public void simpleTutorialQuitandoGraficos(){
        render.simpleTutorialQuitandoGraficos();
    }
    public void cargarNivel(){
        // Close fires right after the synchronous load, on the caller's thread; unlike GameView,
        // no open event comes first.
        render.cargarNivel();
        if(onCloseLoadingScreenListener !=null)onCloseLoadingScreenListener.OnCloseLoadingScreen();
    }
    public void onTouch(float x, float y, int actionCode, boolean isCurrentlyScrollingMapa){
        // The coordinates, action code and scrolling flag go to the renderer unchanged.
        render.onTouch(x, y, actionCode,isCurrentlyScrollingMapa);
    }


    public void activarMagia(int magia){
        render.activarMagia(magia);
    }
    public void desactivarMagia(){
        render.desactivarMagia();
    }
    public void mandarRecolector(){render.mandarRecolectorAPorDinero();}
    public void lanzarEnemigo(){render.mandarEnemigo();}


    @Override
    public void OnCloseLoadingScreen() {
        if(onCloseLoadingScreenListener !=null)onCloseLoadingScreenListener.OnCloseLoadingScreen();
    }

    @Override
    public void OnUpdateLifesTVListener() {
        if(onUpdateLifesTVListener !=null)onUpdateLifesTVListener.OnUpdateLifesTVListener();
    }

    /**
     * Hosts implement these nested interfaces, while the renderer's interfaces of the same names
     * are implemented only by this view.
     */
    public interface OnLoadeListener {
        void onLoaded(int planet);
    }
    public interface OnStartActivityListener {
        void onStartActivity();
    }
    public interface OnCloseLoadingScreenListener {
        void OnCloseLoadingScreen();
    }
    public interface OnUpdateLifesTVListener {
        void OnUpdateLifesTVListener();
    }
}
