/*
 * Boss variant of EnemigoGeneral that sets vidasARestar to 5, a 0.8 health bar and esEnemigo
 * false, and has its own HP scaling.
 */
package com.fenredex.game.clases.superclases;

import com.fenredex.REngine;

public class Boss extends EnemigoGeneral {
    public static final int LANZAR_ENEMIGO = 0;
    public float offsetX = 0.0f;
    public float offsetY = 0.0f;


    public Boss() {
        vidasARestar = 5;
        tamanoBarraHp = 0.8f;
        esEnemigo = false;
    }


    @Override
    public boolean hacerMovimiento(double deltaTime) {
        return super.hacerMovimiento(deltaTime);
    }

    @Override
    public void reiniciar() {
        // Skips the planet HP bonus from the superclass; above level 45, level 50 adds 190 HP,
        // plus 150 more for tipo 0.
        if (REngine.NIVEL_ESCENARIO > 45) {
            hp += REngine.NIVEL_ESCENARIO * 3 + 40;
            switch (tipo) {
                case 0:
                    hp += REngine.NIVEL_ESCENARIO * 3;
                    break;
            }
        }
    }

    public int devolverAccion() {
        return -1;
    }
}
