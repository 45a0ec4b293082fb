/*
 * Regular enemy whose reset also scales speed by a skill percentage: speed 2 with a bonus of 10
 * becomes 2.2.
 */
package com.fenredex.game.clases.superclases;

import com.fenredex.REngine;

public class Enemigo extends EnemigoGeneral {
    public static float TAMANO_RATIO = 0.95f;


    @Override
    public void reiniciar() {
        super.reiniciar();
        velocidad += REngine.VELOCIDAD_EXTRA_SKILL_PLANETA * velocidad / 100;
    }

}
