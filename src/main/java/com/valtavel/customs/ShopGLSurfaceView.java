/*
 * Turns touch drags into density-scaled deltas that a ShopRenderer reads from its mDeltaX and
 * mDeltaY fields, and relays two renderer callbacks to host listeners. The constructors leave the
 * renderer unset. setRenderer(renderer, dn) must be called exactly once to wire the listeners,
 * store the density and start GL rendering.
 */
package com.valtavel.customs;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.fenredex.shop.ShopRenderer;

public class ShopGLSurfaceView extends GLSurfaceView implements ShopRenderer.OnLoadeListener, ShopRenderer.OnCloseLoadingScreenListener {

    private ShopRenderer mRenderer;
    private float mPreviousX;
    private float mPreviousY;
    private float mDensity;
    private OnLoadeListener listener;
    private OnCloseLoadingScreenListener onCloseLoadingScreenListener;
    @Override
    public void onLoaded(int item) {
        listener.onLoaded(item);
    }

    public void setOnLoadedkListener(OnLoadeListener itemListener) {
        this.listener= itemListener;
    }
    public void setOnCloseLoadingScreenListener(OnCloseLoadingScreenListener itemListener) {
        this.onCloseLoadingScreenListener= itemListener;
    }

    @Override
    public void OnCloseLoadingScreen() {
        if(onCloseLoadingScreenListener !=null)onCloseLoadingScreenListener.OnCloseLoadingScreen();
    }

    public ShopGLSurfaceView(Context context) {
        super(context);
    }

    public ShopGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if(e != null) {
            float x = e.getX();
            float y = e.getY();

            if (e.getAction() == MotionEvent.ACTION_MOVE) {
                // Before setRenderer runs, moves are ignored but positions are still tracked.
                // Example: a 100 px drag at density 2.0 adds 100 / 2 / 2 = 25 to the delta.
                if (mRenderer != null) {
                    float deltaX = (x - mPreviousX) / mDensity / 2f;
                    float deltaY = (y - mPreviousY) / mDensity / 2f;

                    mRenderer.mDeltaX += deltaX;
                    mRenderer.mDeltaY += deltaY;
                    // Fires the onLoaded listener with 4 after each applied move. There is no null
                    // check, so a listener must be set first.
                    listener.onLoaded(4);
                }
            }

            // Updated on every action, including down, so the first move is measured from the
            // touch-down point.
            mPreviousX = x;
            mPreviousY = y;
            // Returning true claims the gesture, so later moves keep arriving.
            return true;
        }else{
            return super.onTouchEvent(e);
        }

    }
    public void setRenderer(ShopRenderer renderer, float dn) {
        mRenderer = renderer;
        mRenderer.setOnLoadedkListener(this);
        mRenderer.setOnCloseLoadingScreenListener(this);
        mDensity = dn;
        super.setRenderer(renderer);
    }
    public interface OnLoadeListener {
        void onLoaded(int item);
    }
    public interface OnCloseLoadingScreenListener {
        void OnCloseLoadingScreen();
    }
}
