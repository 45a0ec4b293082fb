/*
 * Keeps a mana pool and three stored spell slots, applies the active spell's effect to enemies,
 * and chooses spell images by graphics level. Mana changes go through aumentarMana, reiniciarMana
 * and realizarAccion, and each one recomputes the static mana-bar height shared by all instances.
 * activar picks a slot's spell and its frame delay. realizarAccion is then called once per action
 * to spend mana, play the looping sound and step the sprite-sheet offset. aplicarMagia applies the
 * chosen effect to one enemy at a time.
 */
package com.fenredex.game.gestores;

import com.valtavel.motor.CEngine;
import com.fenredex.REngine;
import com.fenredex.game.GameRenderer;
import com.fenredex.game.clases.superclases.EnemigoGeneral;
import com.suduck.upgradethegame.R;

public class GestorMagia {

    public static final int TIPO_RAYO = 0;
    public static final int TIPO_FUEGO = 1;
    public static final int TIPO_HIELO = 2;
    public static final int TIPO_VIENTO = 3;

    /**
     * Static, so every instance writes the same bar height; 1.52 is the height of a full bar,
     * rewritten by calcularManaActual.
     */
    public static float HEIGHT_BARRAMANA = 1.52f;
    public static boolean MANA_INFINITO = false;
    /**
     * When true, aumentarMana does nothing and reiniciarMana empties mana instead of filling it.
     */
    public static boolean SIN_MANA = false;

    public float MANA = 70;
    public float MANA_MAXIMO = 70;
    public boolean isActive = false;
    public boolean isSelected = false;
    public int magiaActiva = TIPO_RAYO;
    public int slotActivo = 0; //Slot al que se ha ACTIVADO
    private int tipoMagiaSlot0 = -1;
    private int tipoMagiaSlot1 = -1;
    private int tipoMagiaSlot2 = -1;
    /**
     * Offsets move in steps of 0.33, so they address cells of a sprite sheet split into thirds.
     */
    public float posTextureX = 0; //para rayo y fuego
    public float posTextureY = 0; //para rayo y fuego
    private int contadorTextura = 0;
    /**
     * Number of extra actions a frame is held. Only rayo (4) and fuego (3) set it in activar, so
     * the other types keep the last value set, which starts at 0.
     */
    private int maximoContadorTextura = 0;
    /**
     * Starting at 200 makes the first sonido call play at once; activar sets 180, so after
     * activation the sound starts on the 21st call.
     */
    private int contadorSonidoMagia = 200;

    public GestorMagia() {
        //Cargamos magias activadas
        tipoMagiaSlot0 = CEngine.sp.getInt("SLOT3MAGIA1", TIPO_RAYO);
        tipoMagiaSlot1 = CEngine.sp.getInt("SLOT3MAGIA2", TIPO_FUEGO);
        tipoMagiaSlot2 = CEngine.sp.getInt("SLOT3MAGIA3", TIPO_HIELO);
    }

    public void darMana() {
        aumentarMana(REngine.RECOLECTOR_GANANCIA_DE_MANA_POR_CAPSULA);
    }

    public void aumentarMana(float cantidad) {
        if (!SIN_MANA) {
            // Clamps at the maximum: MANA 65 plus 10 with a maximum of 70 gives 70. The
            // achievement counter only grows on unclamped gains, so a gain that is capped is not
            // counted.
            if (MANA + cantidad >= MANA_MAXIMO) {
                //Superamos el maximo
                MANA = MANA_MAXIMO;
            } else {
                MANA += cantidad;
                //Comprobar logros
                GameRenderer.LOGROS_GANANCIA_MANA += cantidad;
            }
            calcularManaActual();
        }
    }

    public void reiniciarMana() {
        if (!SIN_MANA) {
            MANA = MANA_MAXIMO;
        } else {
            MANA = 0;
        }
        calcularManaActual();
    }

    public void activar(int slot) {
        // With no mana left the call changes nothing.
        if (MANA > 0) {
            CEngine.pararSonidoMagia();
            contadorSonidoMagia = 180;
            // A slot outside 0..2 keeps the previous magiaActiva, but slotActivo still takes the
            // given number.
            switch (slot) {
                case 0:
                    magiaActiva = tipoMagiaSlot0;
                    break;
                case 1:
                    magiaActiva = tipoMagiaSlot1;
                    break;
                case 2:
                    magiaActiva = tipoMagiaSlot2;
                    break;
            }
            switch (magiaActiva) {
                case TIPO_RAYO:
                    maximoContadorTextura = 4;
                    break;
                case TIPO_FUEGO:
                    maximoContadorTextura = 3;
                    break;
            }
            slotActivo = slot;
            // Only isSelected is set here; isActive, which gates the sound in realizarAccion, is
            // left to the caller.
            isSelected = true;
        }
    }

    public void desactivar() {
        isSelected = false;
        isActive = false;
        CEngine.pararSonidoMagia();
    }

    /**
     * Returns true only for rayo when golpear reports a kill; the other types apply lasting
     * effects and return false.
     */
    public boolean aplicarMagia(EnemigoGeneral enemigo) {

        //SE LLAMA AL ENEMIGO PARA APLICAR LA MAGIA
        boolean muerto = false;

        switch (magiaActiva) {
            case TIPO_RAYO:
                muerto = enemigo.golpear(REngine.MAGIA_RAYO_DANO);
                break;
            case TIPO_FUEGO:
                enemigo.activarDOT(REngine.MAGIA_FUEGO_DOTDAMAGE, REngine.MAGIA_FUEGO_DOTVECES);
                break;
            case TIPO_HIELO:
                enemigo.activarHielo(REngine.MAGIA_HIELO_REALENTIZACION);
                break;
            case TIPO_VIENTO:
                enemigo.activarViento(REngine.MAGIA_VIENTO_REALENTIZACION);
                break;
        }
        return muerto;
    }

    public void sonido() {
        // Plays the active type's sound at most once every 200 calls; the counter resets to 0 and
        // the increment below makes it 1.
        if (contadorSonidoMagia >= 200) {
            switch (magiaActiva) {
                case TIPO_RAYO:
                    CEngine.sonidoMagiaElectricidad();
                    break;
                case TIPO_FUEGO:
                    CEngine.sonidoMagiaFuego();
                    break;
                case TIPO_HIELO:
                    CEngine.sonidoMagiaHielo();
                    break;
                case TIPO_VIENTO:
                    CEngine.sonidoMagiaViento();
                    break;
            }
            contadorSonidoMagia = 0;
        }
        contadorSonidoMagia++;
    }

    public void realizarAccion() {
        // In debug mode no mana is spent.
        if (!CEngine.DEBUG) {
            MANA -= REngine.GASTO_DE_MANA;
        }
        // Running dry clamps mana to 0 and calls desactivar, which clears isActive, so the sound
        // below is skipped.
        if (MANA < 0) {
            MANA = 0;
            desactivar();
        }
        if (isActive) {
            sonido();
        }
        calcularManaActual();
        contadorTextura++;
        // A frame advances every maximoContadorTextura + 1 calls, so rayo (4) advances on every
        // 5th call.
        if (contadorTextura > maximoContadorTextura) {
            contadorTextura = 0;
            posTextureX += 0.33f;
            // Traced from (0,0), the frames run (0.33,0), (0,0.33), (0.33,0.33), (0,0.66). The
            // next step reaches X 0.33 on the 0.66 row and resets to (0,0), so column 0.66 is
            // never shown and five cells are used.
            if (posTextureX >= 0.33f && posTextureY >= 0.66f) {
                posTextureX = 0;
                posTextureY = 0;
            }
            if (posTextureX >= 0.66f) {
                posTextureX = 0;
                posTextureY += 0.33f;
                if (posTextureY > 0.66f) {
                    posTextureY = 0;
                }
            }
        }
    }

    private void calcularManaActual() {
        // Scales mana to bar height: 35 of 70 gives 0.76.
        HEIGHT_BARRAMANA = MANA * 1.52f / MANA_MAXIMO;
    }

    /**
     * A slot outside 0..2 returns 0 rather than a drawable.
     */
    public int devolverTexturaMagiaSlot(int slot) {
        int textura = 0;
        switch (slot) {
            case 0:
                textura = devolverTexturaMagia(tipoMagiaSlot0);
                break;
            case 1:
                textura = devolverTexturaMagia(tipoMagiaSlot1);
                break;
            case 2:
                textura = devolverTexturaMagia(tipoMagiaSlot2);
                break;
        }
        return textura;
    }

    /**
     * Each graphics level from 1 to 4 or more selects a later image tier; below 1 the level1
     * drawable is returned.
     */
    public int devolverTexturaMagia(int magia) {
        if (CEngine.LVL_SKILLS_GRAPHICS >= 4) {
            return devolverImagenLvl3(magia);
        } else if (CEngine.LVL_SKILLS_GRAPHICS >= 3) {
            return devolverImagenLvl2(magia);
        } else if (CEngine.LVL_SKILLS_GRAPHICS >= 2) {
            return devolverImagenLvl1(magia);
        } else if (CEngine.LVL_SKILLS_GRAPHICS >= 1) {
            return devolverImagenLvl0(magia);
        }
        return R.drawable.level1; //nada
    }

    /**
     * Same choice as devolverTexturaMagia, but capped at the third tier even at level 4 or more.
     */
    public int devolverTexturaMagiaFueraDelJuego(int magia) {
        if (CEngine.LVL_SKILLS_GRAPHICS >= 3) {
            return devolverImagenLvl2(magia);
        } else if (CEngine.LVL_SKILLS_GRAPHICS >= 2) {
            return devolverImagenLvl1(magia);
        } else if (CEngine.LVL_SKILLS_GRAPHICS >= 1) {
            return devolverImagenLvl0(magia);
        }
        return R.drawable.level1;
    }

    private int devolverImagenLvl0(int magia) {
        int dibujo = 0;
        switch (magia) {
            case TIPO_RAYO:
                dibujo = R.drawable.rayo_1;
                break;
            case TIPO_FUEGO:
                dibujo = R.drawable.fuego_1;
                break;
            case TIPO_HIELO:
                dibujo = R.drawable.hielo_1;
                break;
            case TIPO_VIENTO:
                dibujo = R.drawable.viento_1;
                break;
            default:
                dibujo = R.drawable.level1;
                break;
        }
        return dibujo;
    }

    private int devolverImagenLvl1(int magia) {
        int dibujo = 0;
        switch (magia) {
            case TIPO_RAYO:
                dibujo = R.drawable.rayo_2;
                break;
            case TIPO_FUEGO:
                dibujo = R.drawable.fuego_2;
                break;
            case TIPO_HIELO:
                dibujo = R.drawable.hielo_2;
                break;
            case TIPO_VIENTO:
                dibujo = R.drawable.viento_2;
                break;
            default:
                dibujo = R.drawable.level1;
                break;
        }
        return dibujo;
    }

    private int devolverImagenLvl2(int magia) {
        int dibujo = 0;
        switch (magia) {
            case TIPO_RAYO:
                dibujo = R.drawable.rayo_3;
                break;
            case TIPO_FUEGO:
                dibujo = R.drawable.fuego_3;
                break;
            case TIPO_HIELO:
                dibujo = R.drawable.hielo_3;
                break;
            case TIPO_VIENTO:
                dibujo = R.drawable.viento_3;
                break;
            default:
                dibujo = R.drawable.level1;
                break;
        }
        return dibujo;
    }

    /**
     * Only rayo and fuego have a fourth image; hielo and viento reuse their third.
     */
    private int devolverImagenLvl3(int magia) {
        int dibujo = 0;
        switch (magia) {
            case TIPO_RAYO:
                dibujo = R.drawable.rayo_4;
                break;
            case TIPO_FUEGO:
                dibujo = R.drawable.fuego_4;
                break;
            case TIPO_HIELO:
                dibujo = R.drawable.hielo_3;
                break;
            case TIPO_VIENTO:
                dibujo = R.drawable.viento_3;
                break;
            default:
                dibujo = R.drawable.level1;
                break;
        }
        return dibujo;
    }
}
