/*
 * Tests of the shop: buying skill levels with and without money, choosing magic for a slot, moving
 * between categories with the arrows, and back handling. preparar clears the preference file and
 * stores 100 gold and top level 11; abrirTienda then resets the engine, zeroes four interface
 * levels and opens the shop. abrirTienda, prefs and fila are static and package-private, usable
 * from other tests in this package. fila clicks a row, steps, then looks the row up again, so
 * callers read the view that shows the new state rather than a holder the list may have replaced.
 */
package com.valtavel.cubegame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.suduck.upgradethegame.R;
import com.valtavel.Anfitrion;
import com.valtavel.motor.CEngine;
import com.valtavel.motor.DEngine;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShopActivityTest {

    private final Anfitrion anfitrion = new Anfitrion();
    private SharedPreferences prefs;

    /** Opens the shop as the menu does. */
    static ShopActivity abrirTienda(Anfitrion anfitrion) {
        Anfitrion.reiniciarMotor();
        // Four levels zeroed so the shop opens with its first look and the achievements level at
        // 0.
        CEngine.LVL_SHOP_INTERFACE = CEngine.LVL_SHOP_UPGRADE_INTERFACE = CEngine.LVL_MENU_INTERFACE = CEngine.LVL_LOGROS = 0;
        anfitrion.framesPorPaso = 1;
        return (ShopActivity) anfitrion.abrir(ShopActivity.class);
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(DEngine.SP_NAME, Context.MODE_PRIVATE);
    }

    /** Taps row i of the list shown in the given RecyclerView, as a finger would. */
    static View fila(Anfitrion anfitrion, RecyclerView rv, int i) {
        View v = rv.findViewHolderForAdapterPosition(i).itemView;
        v.performClick();
        anfitrion.paso(100);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    private String texto(String id) {
        return ((TextView) anfitrion.buscar(id)).getText().toString();
    }

    @Before
    public void preparar() {
        prefs = prefs();
        // clear() first, so no bought level, slot choice or flag from an earlier test is left in
        // the file.
        prefs.edit().clear().putInt(CEngine.SP_DINERO, 100).putInt(CEngine.SP_NIVEL_JUEGO_MAXIMO, 11).commit();
    }

    @Test
    public void comprarUnaHabilidadConYSinDinero() {
        abrirTienda(anfitrion);
        // One step left from Upgrades is Bombs, whose list mostrarSkillsBtn shows.
        anfitrion.tocar("izquierda");
        anfitrion.tocar("mostrarSkillsBtn");
        RecyclerView rv = (RecyclerView) anfitrion.buscar("recycler_view");
        assertEquals(View.VISIBLE, rv.getVisibility());

        // The first buy costs 40: money goes from 100 to 60, skill key 00 goes to level 2, and the
        // row and title show it.
        View bombas = fila(anfitrion, rv, 0);
        assertEquals(60, prefs.getInt(CEngine.SP_DINERO, 0));
        assertEquals(2, prefs.getInt(CEngine.SP_NIVEL_SKILL + "00", 0));
        assertEquals("Level 2", ((TextView) bombas.findViewById(R.id.nivel)).getText().toString());
        assertTrue(texto("nombreSeleccion").endsWith("60$"));

        // The next level costs 80.
        bombas = fila(anfitrion, rv, 0);
        // 80 is more than 60, so the toast shows and level, money and title stay as they were.
        assertEquals("Not enough money.", ShadowToast.getTextOfLatestToast());
        assertEquals("Level 2", ((TextView) bombas.findViewById(R.id.nivel)).getText().toString());
        assertEquals(60, prefs.getInt(CEngine.SP_DINERO, 0));
        assertTrue(texto("nombreSeleccion").endsWith("60$"));

        // Back first closes the list, then leaves the shop.
        Activity tienda = anfitrion.atras();
        // The first back only hides the list and leaves the shop open; the second finishes it.
        assertEquals(View.INVISIBLE, rv.getVisibility());
        assertFalse(tienda.isFinishing());
        anfitrion.atras();
        assertTrue(tienda.isFinishing());
    }

    @Test
    public void elLogroDeGastarSeMuestraEnLaTienda() {
        // 990 spent is stored first, so a 40 buy takes it past 1000.
        prefs.edit().putInt("LOGROCOMPELTADOJAR27", 990).commit();
        abrirTienda(anfitrion);
        anfitrion.tocar("izquierda");
        anfitrion.tocar("mostrarSkillsBtn");
        // The purchase passes 1000$ spent; its popup shows at once over the shop.
        ((RecyclerView) anfitrion.buscar("recycler_view")).findViewHolderForAdapterPosition(0).itemView.performClick();
        // Checked with no step: the popup's text must be visible right after the click.
        assertTrue(anfitrion.textosVisibles().contains("Big Spender"));
    }

    @Test
    public void elegirLaMagiaDeUnHuecoYHuecosBloqueados() {
        ShopActivity tienda = abrirTienda(anfitrion);
        anfitrion.tocar("derecha");
        // One step right from Upgrades is the magic category.
        assertTrue(texto("nombreSeleccion").startsWith("Upgrade Magic"));
        anfitrion.tocar("magia2");
        RecyclerView rv = (RecyclerView) anfitrion.buscar("recycler_view");
        // Slot 2 shows the magic list in the same RecyclerView, now with the magic adapter.
        assertSame(tienda.adapterMagia, rv.getAdapter());
        // Picking row 0 stores magic 0 in slot 2, closes the list and puts that magic's image on
        // the slot.
        fila(anfitrion, rv, 0);
        int rayo = tienda.listaMagias.get(0).imagen;
        assertEquals(0, prefs.getInt(CEngine.SP_MAGIA_SLOT + 2, -1));
        assertEquals(View.INVISIBLE, rv.getVisibility());
        assertEquals(rayo, imagen(anfitrion.buscar("magia2")));

        // Slot 3 opens at level 35; the list stays closed.
        anfitrion.tocar("magia3");
        // Slot 3 is locked at top level 11, so only the toast appears.
        assertEquals("Unlocks at level 35", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, rv.getVisibility());

        // A new shop shows the stored choice.
        anfitrion.atras();
        // Reopening after a reset shows slot 2's image from the stored choice, since preparar does
        // not run again within a test.
        abrirTienda(anfitrion);
        anfitrion.tocar("derecha");
        assertEquals(rayo, imagen(anfitrion.buscar("magia2")));
    }

    private static int imagen(View v) {
        // Compares by the resource the image was created from, the same as fondo in the menu
        // tests.
        return shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void cadaCategoriaAbreSuListaOAvisaDelNivelQueFalta() {
        // Top level 5 here, below every unlock level checked later: 50, 6 and 23.
        prefs.edit().putInt(CEngine.SP_NIVEL_JUEGO_MAXIMO, 5).commit();
        abrirTienda(anfitrion);
        RecyclerView rv = (RecyclerView) anfitrion.buscar("recycler_view");
        // From Upgrades (1) to the left end: Bombs and Collectors open their lists.
        for (String titulo : new String[]{"Bombs", "Collectors"}) {
            anfitrion.tocar("izquierda");
            assertTrue(texto("nombreSeleccion").startsWith("Upgrade " + titulo));
            anfitrion.tocar("mostrarSkillsBtn");
            assertTrue(texto("nombreSeleccion").startsWith(titulo));
            assertEquals(View.VISIBLE, rv.getVisibility());
            anfitrion.atras();
            assertEquals(View.INVISIBLE, rv.getVisibility());
        }
        // The third step left is the end: the left arrow hides, that category wants level 50, and
        // TALENTOSDESBLOQUEADOSONO stays false.
        anfitrion.tocar("izquierda");
        assertEquals(View.INVISIBLE, anfitrion.buscar("izquierda").getVisibility());
        anfitrion.tocar("mostrarSkillsBtn");
        assertEquals("Unlocks at level 50", ShadowToast.getTextOfLatestToast());
        assertFalse(prefs.getBoolean("TALENTOSDESBLOQUEADOSONO", false));

        // Back to Upgrades, which opens the upgrade shop.
        for (int i = 0; i < 3; i++) anfitrion.tocar("derecha");
        // Upgrades opens the separate upgrade shop, and back returns to this shop.
        assertTrue(anfitrion.tocar("mostrarSkillsBtn") instanceof ShopUpgradeActivity);
        assertTrue(anfitrion.atras() instanceof ShopActivity);

        // Right of Upgrades, magic needs level 6 with a top of 5; the last category to the right
        // needs 23 and hides the right arrow.
        anfitrion.tocar("derecha");
        anfitrion.tocar("mostrarSkillsBtn");
        assertEquals("Unlocks at level 6", ShadowToast.getTextOfLatestToast());
        anfitrion.tocar("derecha");
        assertEquals(View.INVISIBLE, anfitrion.buscar("derecha").getVisibility());
        anfitrion.tocar("mostrarSkillsBtn");
        assertEquals("Unlocks at level 23", ShadowToast.getTextOfLatestToast());
        // A locked category leaves the list closed.
        assertEquals(View.INVISIBLE, rv.getVisibility());
    }
}
