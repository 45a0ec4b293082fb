/*
 * Each test resets the engine, stores levels in CEngine's preferences under SP_NIVEL_SKILL plus a
 * type-and-id key, then runs REngine.Inicializar, which reads them into REngine's static fields.
 * planetaInfo is cleared before each test, so planet adjustments apply only where a test sets a
 * planet.
 */
package com.fenredex;

import static org.junit.Assert.assertEquals;

import com.fenredex.select.clases.Planeta;
import com.valtavel.Anfitrion;
import com.valtavel.motor.CEngine;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Lives, shield, bomb damage, ammo and reload from the stored skill and talent levels. */
@RunWith(RobolectricTestRunner.class)
public class REngineTest {

    @Before
    public void preparar() {
        // Clears static state from earlier tests before CEngine rebuilds its preferences on the
        // Robolectric application.
        Anfitrion.reiniciarMotor();
        CEngine.Inicializar(RuntimeEnvironment.getApplication());
        REngine.planetaInfo = null;
    }

    private static void guardar(String tipoEId, int nivel) {
        // Written and committed at once, so REngine.Inicializar reads it back.
        CEngine.editor.putInt(CEngine.SP_NIVEL_SKILL + tipoEId, nivel).commit();
    }

    @Test
    public void sinNivelesGuardadosDaLosValoresDeInicio() {
        // Ammo and reload start at 0: a stored 1 (the shop's first level) is lowered to 0 too.
        guardar("04", 1);
        guardar("05", 1);
        REngine.Inicializar();
        // Base values: 3 lives and maximum lives, no shield, 10 bomb damage, 4 ammo and 75 reload.
        assertEquals(3, REngine.VIDAS);
        assertEquals(3, REngine.MAXIMAS_VIDAS);
        assertEquals(0, REngine.ESCUDO);
        assertEquals(10, REngine.ATAQUE_CUBO);
        assertEquals(4, REngine.AMMO);
        assertEquals(4, REngine.CUBO_MAX_AMMO);
        assertEquals(75, REngine.CUBO_RECHARGE_AMMO);
    }

    @Test
    public void losNivelesGuardadosDeSkillsYTalentosFijanLosValores() {
        guardar("30", 3);
        guardar("-25", 2);
        guardar("31", 4);
        guardar("00", 3);
        guardar("-23", 2);
        guardar("04", 3);
        guardar("05", 4);
        guardar("-22", 2);
        REngine.Inicializar();
        // Both maximum and current lives come out at 7, so lives start full.
        assertEquals(3 + 2 + 2, REngine.VIDAS);
        assertEquals(7, REngine.MAXIMAS_VIDAS);
        assertEquals(3, REngine.ESCUDO);
        assertEquals(3, REngine.MAXIMO_ESCUDO);
        // Damage 20 from the skill level plus 2 for each of the two talent levels.
        assertEquals(20 + 2 * 2, REngine.ATAQUE_CUBO);
        assertEquals(6, REngine.AMMO);
        assertEquals(6, REngine.CUBO_MAX_AMMO);
        // Reload level 3: 75 - round(4.5) = 70, less 10% (7) per talent level.
        assertEquals(70 - 7 * 2, REngine.CUBO_RECHARGE_AMMO);
    }

    @Test
    public void elPlaneta16DaVidaSegunElNivelMaximoYSuSkill() {
        CEngine.LEVEL_MAXIMO_ALCANZADO = 240;
        CEngine.DIFICULTAD = 2;
        Planeta planeta = new Planeta();
        planeta.id = 16;
        REngine.planetaInfo = planeta;
        REngine.agregarValoresEnFuncionDelPlaneta();
        // Indexed by whichever skill planet 16 carries; the expected total is 155 at maximum level
        // 240 and difficulty 2, plus that skill's adjustment.
        int[] ajustePorSkill = {0, 20, -20, 50, -50, -10};
        assertEquals(155 + ajustePorSkill[planeta.idSkill], REngine.HP_EXTRA_SKILL_PLANETA);
    }
}
