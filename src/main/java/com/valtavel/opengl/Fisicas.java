/*
 * Pure static math helpers for motion: cubic Bezier coordinates for a parameter t, and sine or
 * cosine based offsets for curving paths.
 */
package com.valtavel.opengl;

public class Fisicas {

    public static int BELZIER_CURVE_DIRECTION_LEFT = 0;
    public static int BELZIER_CURVE_DIRECTION_RIGHT = 1;



    public Fisicas() {

    }


    // Cubic Bezier: B(t) = (1-t)^3*P0 + 3t(1-t)^2*P1 + 3t^2(1-t)*P2 + t^3*P3; the direction swaps the control points
    public static float getBelzierCurveX(final float posT, final int direction, final float belzier_X_1, final float belzier_X_2, final float belzier_X_3, final float belzier_X_4) {

        // Any direction other than LEFT takes the second branch. With LEFT, t=0 gives x1 and t=1
        // gives x4; otherwise the ends swap. At t=0.5 the weights are 0.125, 0.375, 0.375 and
        // 0.125.
        return BELZIER_CURVE_DIRECTION_LEFT == direction ? ( posT*posT*posT*belzier_X_4 + belzier_X_3 * 3.0F * (posT*posT)*(1 - posT) + belzier_X_2 * 3.0F * posT*((1-posT)*(1-posT)) + (1-posT)*(1-posT)*(1-posT) * belzier_X_1 )
                                                     : ( posT*posT*posT*belzier_X_1 + belzier_X_2 * 3.0F * (posT*posT)*(1 - posT) + belzier_X_3 * 3.0F * posT*((1-posT)*(1-posT)) + (1-posT)*(1-posT)*(1-posT) * belzier_X_4);
    }

    public static float getBelzierCurveY(final float posT, final float belzier_y_1, final float belzier_y_2, final float belzier_y_3, final float belzier_y_4) {
        // Uses the same ordering as the non-LEFT X branch: t=0 returns y4 and t=1 returns y1.
        return (posT*posT*posT*belzier_y_1 + belzier_y_2 * 3.0F * (posT*posT)*(1 - posT) + belzier_y_3 * 3.0F * posT*((1-posT)*(1-posT)) + (1-posT)*(1-posT)*(1-posT) * belzier_y_4);
    }

    public static double getCircleAdvanceY(final float altura, final double deltaTime) {//usar con radian y no grados
        // Rises linearly with deltaTime plus a sine wobble of frequency 5, for example altura=0
        // and deltaTime=0 give 0.
        return altura + deltaTime + Math.sin(5*deltaTime);
    }

    public static double getCircleAdvanceX(final double deltaTime, final int attr) {
        return Math.cos(attr*deltaTime);
    }

    public static double getCircleDeAdvanceY(final float altura, final double deltaTime, final int attr) {//usar con radian y no grados
        // Mirror of the advance: descends linearly from altura, with the wobble frequency taken
        // from attr instead of a fixed 5.
        return altura - deltaTime + Math.sin((double)attr*deltaTime);
    }

}
