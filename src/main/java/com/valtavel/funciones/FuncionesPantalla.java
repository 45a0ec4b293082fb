package com.valtavel.funciones;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class FuncionesPantalla {

    /**
     * Width and height of the default display in pixels, on the same basis as Display.getHeight.
     */
    public static int[] calcularPantallaEnPixeles(Context ctx) {
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }
}
