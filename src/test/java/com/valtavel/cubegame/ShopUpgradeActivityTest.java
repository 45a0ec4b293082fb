/*
 * Exercises the upgrade shop screen by opening it from the general shop and tapping rows. It
 * checks money, stored upgrade levels, achievement counters, refusal toasts, and the switch from a
 * single grid to a tabbed pager. Each test starts from preferences that preparar clears and seeds
 * with 100 money and max game level 3, then adds its own keys before abrir, since the screen reads
 * them as it opens. Rows are tapped through ShopActivityTest.fila, which returns the row view.
 * rejilla serves the grid layout and pestana the tabbed one.
 */
package com.valtavel.cubegame;

import static com.valtavel.cubegame.ShopActivityTest.abrirTienda;
import static com.valtavel.cubegame.ShopActivityTest.fila;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.suduck.upgradethegame.R;
import com.valtavel.Anfitrion;
import com.valtavel.basura.SlidingTabLayout;
import com.valtavel.motor.CEngine;
import com.valtavel.motor.DEngine;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShopUpgradeActivityTest {

    /**
     * JUnit builds a new instance for each test method, so every test gets its own host.
     */
    private final Anfitrion anfitrion = new Anfitrion();
    private SharedPreferences prefs;

    @Before
    public void preparar() {
        prefs = ShopActivityTest.prefs();
        // clear() drops keys left by earlier tests, and commit() writes synchronously so the
        // screen sees these values when it opens.
        prefs.edit().clear().putInt(CEngine.SP_DINERO, 100).putInt(CEngine.SP_NIVEL_JUEGO_MAXIMO, 3).commit();
    }

    /** The skill shop opens on its Upgrades category, whose button leads here. */
    private ShopUpgradeActivity abrir() {
        abrirTienda(anfitrion);
        return (ShopUpgradeActivity) anfitrion.tocar("mostrarSkillsBtn");
    }

    private String dinero() {
        return ((TextView) anfitrion.buscar("tvDinero")).getText().toString();
    }

    private RecyclerView rejilla() {
        return (RecyclerView) anfitrion.buscar("recycler_view");
    }

    /** The list of a tab of the tabbed shop, found by its category's adapter. */
    private RecyclerView pestana(int categoria) {
        // Pages are matched by adapter identity rather than by child index, so the search does not
        // depend on the order in which the pager attached them.
        ViewGroup pager = (ViewGroup) anfitrion.buscar("pager");
        for (int i = 0; i < pager.getChildCount(); i++) {
            RecyclerView rv = (RecyclerView) pager.getChildAt(i);
            if (rv.getAdapter() == ShopUpgradeActivity.fragmentAdapter.adapters[categoria]) return rv;
        }
        // A category whose page has not been created yet ends up here, which is why tests step
        // time after switching tabs.
        throw new AssertionError("tab " + categoria + " not built");
    }

    @Test
    public void comprarUnaMejoraCobraSubeSuNivelYPagaElLogroUnaVez() {
        // One upgrade short of "Upgrader" (10 upgrades, reward 30 * 2).
        prefs.edit().putInt(DEngine.KEY_SP_LOGROS_COMPLETADO + 2, 9).commit();
        abrir();
        View menu = fila(anfitrion, rejilla(), 1);
        assertEquals("2", ((TextView) menu.findViewById(R.id.nivel)).getText().toString());
        assertEquals(2, prefs.getInt(CEngine.SP_NIVEL + 1, 0));
        assertEquals(2, CEngine.LVL_MENU_INTERFACE);
        // 100 minus the 15 that level 2 of upgrade 1 costs, plus the 60 that the tenth upgrade
        // earns through the achievement.
        assertEquals(100 - 15 + 60, prefs.getInt(CEngine.SP_DINERO, 0));
        assertEquals("145$", dinero());
        // The achievement's stored level goes to 2 once its counter crosses the first tier.
        assertEquals(2, prefs.getInt(DEngine.KEY_SP_LOGROS_NIVEL + 2, 0));
        assertTrue(prefs.getBoolean("TutorialUpgradesCompletado", false));

        // The next level costs 36 and the achievement's next tier is far: no second reward.
        fila(anfitrion, rejilla(), 1);
        // 145 - 36: the second purchase is charged with no bonus.
        assertEquals("109$", dinero());
        // The counter goes from the preset 9 to 11 after the two purchases.
        assertEquals(11, prefs.getInt(DEngine.KEY_SP_LOGROS_COMPLETADO + 2, 0));
    }

    @Test
    public void elTutorialEsperaLaCompraYTrasSuUltimoPasoNoProgramaMas() {
        ShopUpgradeActivity a = abrir();
        // Twenty seconds lets the timed steps run up to step 2, where the tutorial waits for a
        // purchase.
        anfitrion.paso(20000);
        assertEquals(2, a.pasoActualTutorial);
        fila(anfitrion, rejilla(), 1);
        // Even a long wait after the purchase leaves the counter at 4, so nothing is scheduled
        // past it.
        anfitrion.paso(60000);
        assertEquals(4, a.pasoActualTutorial);
    }

    @Test
    public void sinDineroBloqueadaOAlMaximoNoSeCompra() {
        // Only 10 money, and upgrade 3 preset to 6, which this test treats as its maximum.
        prefs.edit().putInt(CEngine.SP_DINERO, 10).putInt(CEngine.SP_NIVEL + 3, 6).commit();
        abrir();
        fila(anfitrion, rejilla(), 0);
        assertEquals("Not enough money.", ShadowToast.getTextOfLatestToast());
        // Row 4 needs game level 4, and the max reached is 3.
        fila(anfitrion, rejilla(), 4);
        assertEquals("Reach level 4 to unlock this upgrade.", ShadowToast.getTextOfLatestToast());
        fila(anfitrion, rejilla(), 3);
        assertEquals("This upgrade is at its max level.", ShadowToast.getTextOfLatestToast());
        // None of the three refusals charges money or writes a level.
        assertEquals("10$", dinero());
        assertEquals(10, prefs.getInt(CEngine.SP_DINERO, 0));
        assertFalse(prefs.contains(CEngine.SP_NIVEL + 0));
        assertFalse(prefs.contains(CEngine.SP_NIVEL + 4));
    }

    @Test
    public void desdeElNivel10LaTiendaVaPorPestanas() {
        // Level 10 of upgrade 0 is what turns the shop into tabs.
        prefs.edit().putInt(CEngine.SP_NIVEL + 0, 10).commit();
        abrir();
        assertNull(anfitrion.buscar("panel"));
        // The first child of the SlidingTabLayout is the strip that holds one TextView per tab.
        ViewGroup tira = (ViewGroup) ((SlidingTabLayout) anfitrion.buscar("tabs")).getChildAt(0);
        String[] titulos = {"Graphics", "Menus", "Sounds", "Interface"};
        for (int i = 0; i < 4; i++) assertEquals(titulos[i], ((TextView) tira.getChildAt(i)).getText().toString());

        tira.getChildAt(2).performClick();
        // Lets the pager settle on the tapped page before its list is read.
        anfitrion.paso(100);
        assertEquals(2, ((ViewPager) anfitrion.buscar("pager")).getCurrentItem());
        View sonido = fila(anfitrion, pestana(ShopUpgradeActivity.CAT_SONIDOS), 0);
        assertEquals("Bomb Explosion Sound", ((TextView) sonido.findViewById(R.id.nombre)).getText().toString());
        assertEquals("Max level", ((TextView) sonido.findViewById(R.id.nivel)).getText().toString());
        assertEquals(2, prefs.getInt(CEngine.SP_NIVEL + 29, 0));
        // The first sound is bought from 100 down to 40 and reaches its max level in one step.
        assertEquals("40$", dinero());
    }

    @Test
    public void laUltimaMejoraAlMaximoDaElLogroDeTodasAunqueAntesSeComprasenOtras() throws Exception {
        SharedPreferences.Editor e = prefs.edit().putInt(CEngine.SP_DINERO, 200).putInt(CEngine.SP_NIVEL_JUEGO_MAXIMO, 50)
                .putBoolean("LOGRODESBLOQUEADOTE2", true);
        // Every upgrade in the array is set to its maxlvl, so only the two sounds overridden below
        // remain to buy.
        for (String u : RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.upgradesS)) {
            JSONObject o = new JSONObject(u);
            e.putInt(CEngine.SP_NIVEL + o.getInt("id"), o.getInt("maxlvl"));
        }
        // Only the first two sounds are left, one level each.
        e.putInt(CEngine.SP_NIVEL + 29, 1).putInt(CEngine.SP_NIVEL + 30, 1).commit();
        abrir();
        ((ViewPager) anfitrion.buscar("pager")).setCurrentItem(ShopUpgradeActivity.CAT_SONIDOS);
        // The sounds page has to be built before pestana can find it.
        anfitrion.paso(100);
        fila(anfitrion, pestana(ShopUpgradeActivity.CAT_SONIDOS), 0);
        // With one sound still below its max, achievement 28 is not yet unlocked.
        assertFalse(prefs.getBoolean("LOGRODESBLOQUEADOTE28", false));
        fila(anfitrion, pestana(ShopUpgradeActivity.CAT_SONIDOS), 1);
        assertTrue(prefs.getBoolean("LOGRODESBLOQUEADOTE28", false));
    }

    @Test
    public void comprarElNivel10CambiaALaTiendaPorPestanasEnElActo() {
        prefs.edit().putInt(CEngine.SP_NIVEL + 0, 9).putInt(CEngine.SP_DINERO, 2000).commit();
        abrir();
        assertNull(anfitrion.buscar("tabs"));
        // 1170 spent also completes "Big Spender" (1000), which pays 50 * 2.
        fila(anfitrion, rejilla(), 0);
        // The purchase raises the shop interface level to 10 at once, without reopening the
        // screen.
        assertEquals(10, CEngine.LVL_SHOP_UPGRADE_INTERFACE);
        assertTrue(anfitrion.buscar("tabs").isShown());
        assertEquals(ShopUpgradeActivity.CAT_MENU, ((ViewPager) anfitrion.buscar("pager")).getCurrentItem());
        // 2000 - 1170 + 100 = 930.
        assertEquals("930$", dinero());

        // The new tabbed layout already takes purchases: 930 - 15 = 915 for level 2 of upgrade 1.
        fila(anfitrion, pestana(ShopUpgradeActivity.CAT_MENU), 0);
        assertEquals(2, prefs.getInt(CEngine.SP_NIVEL + 1, 0));
        assertEquals("915$", dinero());
    }
}
