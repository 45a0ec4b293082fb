/*
 * Sums gold earned in a round; aumentarOro adds with no bound.
 */
package com.fenredex.game.gestores;

public class GestorOro {

    public int contadorDineroGanadoEnRonda = 0;

    public void aumentarOro(int cantidad) {
        contadorDineroGanadoEnRonda += cantidad;
    }
}
