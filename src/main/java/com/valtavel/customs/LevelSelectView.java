/*
 * Hosts a PlanetSelectRenderer on a continuously redrawn OpenGL ES 2.0 surface. It forwards
 * scrolling and selection from the host to the renderer and relays the renderer's onLoaded(planet)
 * callback to one host listener.
 */
package com.valtavel.customs;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import com.fenredex.select.PlanetSelectRenderer;
import com.fenredex.select.clases.Planeta;

public class LevelSelectView extends GLSurfaceView implements PlanetSelectRenderer.OnLoadeListener {
    /**
     * Per instance, like the renderer in GameView.
     */
    public PlanetSelectRenderer render;
    private OnLoadeListener listener;

    @Override
    public void onLoaded(int planet) {
        // There is no null check here: setOnLoadedkListener must run before the renderer first
        // reports, or this call throws NullPointerException.
        listener.onLoaded(planet);
    }

    public void setOnLoadedkListener(OnLoadeListener itemListener) {
        this.listener= itemListener;
    }

    public LevelSelectView(Context context) {
        super(context);
        render= new PlanetSelectRenderer(context);
        render.setOnLoadedkListener(this);
        setEGLContextClientVersion(2);
        // Set renderer. Call this after setting the EGL context version.
        setRenderer(render);
        // Render continuously
        setRenderMode(RENDERMODE_CONTINUOUSLY);

    }
    /**
     * Used when the view is inflated from a layout; it repeats the first constructor's wiring.
     */
    public LevelSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        render= new PlanetSelectRenderer(context);
        render.setOnLoadedkListener(this);
        setEGLContextClientVersion(2);
        // Set renderer. Call this after setting the EGL context version.
        setRenderer(render);
        // Render continuously
        setRenderMode(RENDERMODE_CONTINUOUSLY);
    }
    public void scrollear(float distancia) {
        render.scrollear(distancia);
    }

    /**
     * Returns the Planeta the renderer picks for horizontal coordinate x, without changing it.
     */
    public Planeta seleccion(float x){
        return render.seleccionar(x);
    }
    public void mas(){
        render.mas();
    }
    public void menos(){
        render.menos();
    }

    public interface OnLoadeListener {
        void onLoaded(int planet);
    }
}
