/*
 * Shared state and per-frame logic for every enemy kind: health, a red hit flash, damage over
 * time, an ice slow and a wind push, each driven by a counter advanced in hacerMovimiento.
 * Activation methods set a flag, store what must be restored and tint vectorColor, and the
 * per-frame tick counts the effect down and undoes it. Death shows as a true return from golpear
 * or hacerMovimiento, with destruido set and displayed cleared.
 */
package com.fenredex.game.clases.superclases;

import com.fenredex.REngine;

public class EnemigoGeneral {
    public int hp;
    public int maxHp;
    public boolean cuentaParaEstadisticas = true;
    public boolean cuentaParaLogroHielo = true;
    public boolean cuentaParaLogroViento = true;
    public float offsetXBarraHp = 0.0f;
    public float tamanoBarraHp = 0.3f;
    public int vidasARestar = 1;

    /**
     * RGBA tint used when drawing: hits turn it red, ice blue and wind pale grey, and
     * devolverColorNormal resets the first three channels to white.
     */
    public float[] vectorColor = new float[]{1, 1, 1, 1};
    public int contadorColorRojo = 0,
            contadorFreno = 0,
            contadorPaTrasViento = 0,
            contadorParaLanzarlo = 0;
    private int contadorDOTVeces = 0,
            danoDOT = 0,
            vecesAplicaDOT = 5,
            contadorDOTParaAplicarDano;

    private boolean estaRojo = false;

    public boolean isDOTActive = false,
            isFrenado = false,
            isEchadoPaTrasViento = false,
            destruido = false,
            displayed = false,
            trasLaLinea = false,
            lanzado = false;

    public float OFFSET_WIDTHCOLISION = 0f, OFFSET_HEIGHTCOLISION = 0f;

    public boolean esEnemigo = true;

    public float cantidadPaTrasViento = 0.0f,
            cantidadFrenado = 0.0f;
    public float velocidad, posX, posY = -1, posZ, WIDTHCOLISION, HEIGHTCOLISION, WIDTH = 0.5f, HEIGHT = 0.5f, LARGURA;
    public int tipo;

    public EnemigoGeneral() {
        cuentaParaEstadisticas = true;
        cuentaParaLogroHielo = true;
        cuentaParaLogroViento = true;
    }

    /**
     * Adds the planet skill HP bonus on top of whatever hp holds now and re-arms the achievement
     * flags.
     */
    public void reiniciar() {
        hp += REngine.HP_EXTRA_SKILL_PLANETA;
        cuentaParaLogroHielo = true;
        cuentaParaLogroViento = true;
    }

    /**
     * The result is truncated after subtraction, so hp 10 hit by 2.5 becomes 7. Restarting the
     * flash counter keeps a repeated hit red for the full span.
     */
    public boolean golpear(float dano) {
        hp = (int) (hp - dano);
        vectorColor[0] = 1;
        vectorColor[1] = 0;
        vectorColor[2] = 0;
        contadorColorRojo = 0;
        estaRojo = true;
        return comprobarDanos();
    }

    public synchronized void activarDOT(int damage, int veces) {
        danoDOT = damage;
        vecesAplicaDOT = veces;
        contadorDOTVeces = 0;
        // Starting at 89 makes the first tick land on the third hacerMovimiento call instead of
        // after a full interval.
        contadorDOTParaAplicarDano = 89;
        isDOTActive = true;
    }

    public synchronized boolean hacerMovimiento(double deltaTime) {
        boolean muerto = aplicarDOT();
        aplicarFrenado();
        aplicarViento();

        // The flash lasts ten calls: the counter climbs from 0 to 9, and the tenth call resets the
        // colour, which also clears any ice or wind tint.
        if (estaRojo) {
            if (contadorColorRojo > 8) {
                devolverColorNormal();
                estaRojo = false;
                contadorColorRojo = 0;

            } else {
                contadorColorRojo++;
            }
        }
        return muerto;
    }

    private void devolverColorNormal() {
        vectorColor[0] = 1;
        vectorColor[1] = 1;
        vectorColor[2] = 1;
    }

    private void aplicarFrenado() {
        if (isFrenado) {
            if (contadorFreno >= REngine.MAGIA_HIELO_DURACION) {
                isFrenado = false;
                contadorFreno = 0;
                velocidad += cantidadFrenado;
                devolverColorNormal();
            } else {
                contadorFreno++;
            }
        }
    }

    private void aplicarViento() {
        if (isEchadoPaTrasViento) {
            if (contadorPaTrasViento >= REngine.MAGIA_VIENTO_DURACION) {
                isEchadoPaTrasViento = false;
                contadorPaTrasViento = 0;
                // Overwrites velocidad with the speed saved at the start of the push, so changes
                // made during the push do not carry over.
                velocidad = cantidadPaTrasViento;
                devolverColorNormal();
            } else {
                contadorPaTrasViento++;
            }
        }
    }

    public boolean aplicarDOT() {
        boolean estaMuerto = false;
        if (isDOTActive) {
            // After each hit the counter restarts at 0 and must exceed 90, so hits come every 92
            // calls. With veces 3 and damage 5, hp drops by 15 in total before the effect switches
            // off.
            if (contadorDOTParaAplicarDano > 90) {
                estaMuerto = golpear(danoDOT);
                contadorDOTParaAplicarDano = 0;
                contadorDOTVeces++;
                if (contadorDOTVeces >= vecesAplicaDOT) {
                    isDOTActive = false;
                }
            } else {
                contadorDOTParaAplicarDano++;
            }
        }
        return estaMuerto;
    }


    /**
     * hp at or below zero hides and destroys the enemy; true is returned only in that case.
     */
    private boolean comprobarDanos() {
        boolean muerto = true;

        if (hp <= 0) {
            displayed = false;
            destruido = true;

        } else {
            muerto = false;
        }
        return muerto;
    }

    /**
     * Ignored while a push is running. The current speed is saved and replaced by a negative one,
     * so the enemy moves backwards; tipo 3 takes a ninth, so 0.9 becomes -0.1.
     */
    public void activarViento(float cantidad) {
        if (!isEchadoPaTrasViento) {
            isEchadoPaTrasViento = true;
            float cantidadreal = cantidad;
            if (tipo == 3) {
                //los comandodores tambien estan inmunes a los elementos
                cantidadreal = cantidad / 9.0f;
            }
            cantidadPaTrasViento = velocidad;
            velocidad = -cantidadreal;
            vectorColor[0] = 0.94117647058823528f;
            vectorColor[1] = 0.94117647058823528f;
            vectorColor[2] = 0.94117647058823528f;
        }
    }


    /**
     * A new slow is ignored while one is active. tipo 3 takes a ninth of the amount and tipo 5 a
     * quarter: 0.4 on tipo 5 slows speed 0.5 to 0.4.
     */
    public void activarHielo(float cantidad) {
        if (!isFrenado) {
            isFrenado = true;
            float cantidadAFrenar = 0.0f;
            if (tipo == 3) {//si es comandodor
                //los comandodores tambien estan inmunes a los elementos
                cantidadAFrenar = cantidad / 9.0f;
            } else if (tipo == 5) {
                //los guardianes tambien estan inmunes a los elementos
                cantidadAFrenar = cantidad / 4.0f;
            } else {
                cantidadAFrenar = cantidad;
            }
            cantidadFrenado = cantidadAFrenar;
            // Speed never goes below zero: 0.3 slowed by 0.5 becomes 0, and 0.3 is recorded to
            // restore. A wind push (negative speed) records 0, as its end restores the speed.
            if (velocidad - cantidadAFrenar < 0.0f) {
                cantidadFrenado = Math.max(velocidad, 0.0f);
                velocidad = 0.0f;
            } else {
                velocidad -= cantidadAFrenar;
            }
            vectorColor[0] = 0.15294117647058825490f;
            vectorColor[1] = 0.57254901960784313725f;
            vectorColor[2] = 0.92549019607843137254f;
        }
    }

    public void lanzar(double deltaTime) {
        displayed = true;
        lanzado = true;
    }

    /**
     * Re-arms a destroyed enemy and places it at depth 11, with X shifted 2.5 from the given
     * value.
     */
    public void lanzar(double deltaTime, float posX) {
        lanzar(deltaTime);
        destruido = false;
        posZ = 11f;
        this.posX = 2.5f + posX;
    }
}
