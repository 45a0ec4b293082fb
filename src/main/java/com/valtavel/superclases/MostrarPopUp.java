/*
 * Mutable holder of three public strings and one int, with no behaviour.
 */
package com.valtavel.superclases;

public class MostrarPopUp {

    public MostrarPopUp() {

    }

    public String nombreDesbloqueo;
    public String title;
    public String texto;
    public int recompensa;

}
