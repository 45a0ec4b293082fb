/*
 * Integer constants: difficulties 0 to 2, and action codes 1 to 6 that overlap those values, so
 * the two sets must not share one variable.
 */
package com.valtavel.motor;

public class Enums {

    public static final int EASY      = 0;//cuidado!
    public static final int NORMAL    = 1;//cuidado!
    public static final int DIFICULT  = 2;//cuidado!

    public static final int ABRIR_TUTORIAL = 1;
    public static final int ABRIR_SELECTOR_NIVELES = 3;
    public static final int SIGUIENTE_NIVEL = 4;
    public static final int REPETIR_NIVEL = 5;
    public static final int IR_TIENDA = 6;
    public static final int IR_MENU = 2;
}
