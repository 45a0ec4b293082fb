/*
 * Builds each shop adapter on a plain activity with the reached level at 10 and lays it out in a
 * RecyclerView tall enough to bind every row. It then reads the bound views for the lock overlay,
 * unlock text, cost, level and colour. In the items built from JSON, id 0 depends on level 50,
 * above the reached 10, and the other ids depend on level 1. Each test repeats for two interface
 * or graphics levels, and clicks check that locked rows toast while open rows reach the listener.
 */
package com.valtavel.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.suduck.upgradethegame.R;
import com.valtavel.Anfitrion;
import com.valtavel.clases.Magia;
import com.valtavel.clases.Skill;
import com.valtavel.clases.Upgrade;
import com.valtavel.motor.CEngine;
import com.valtavel.motor.DEngine;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Each adapter binds a locked row (0), a buyable one (1) and one at its top level (2). */
@RunWith(RobolectricTestRunner.class)
public class ShopAdaptersTest {

    private Activity act;
    private String maximo;

    @Before
    public void preparar() {
        act = Robolectric.buildActivity(Activity.class).setup().get();
        // Engine statics are cleared first, so DEngine reads this test's fresh preferences.
        Anfitrion.reiniciarMotor();
        DEngine.superInicializar(act);
        CEngine.DEBUG = false;
        CEngine.LEVEL_MAXIMO_ALCANZADO = 10;
        // Level 5 is saved for item 2 of each list the tests build; 5 is the MaxLvl every item is
        // given, so row 2 shows the top-level text.
        CEngine.editor.putInt("NIVELUPGRADESKILLERO02", 5).putInt("NIVELUPGRADESKILLERO-22", 5)
                .putInt("NIVELUPGRADE2", 5).commit();
        // The top-level string that every adapter's row 2 is compared with.
        maximo = act.getString(R.string.maximoNivelShopUpgradeAdapter);
    }

    private List<Skill> skills(int tipo) throws Exception {
        List<Skill> l = new ArrayList<>();
        // Each skill costs 100, with MaxLvl 5 and factor 1.5. Dependencia 50 keeps id 0 locked at
        // reached level 10, and 1 opens the others.
        for (int id = 0; id < 3; id++) l.add(new Skill(new JSONObject("{ID:" + id + ",Coste:100,MaxLvl:5,Nombre:S" + id
                + ",Descripcion:d,FactorCoste:'1.5',dependencia:'" + (id == 0 ? 50 : 1) + "'}"), tipo));
        return l;
    }

    private List<Upgrade> upgrades() {
        List<Upgrade> l = new ArrayList<>();
        for (int id = 0; id < 3; id++) l.add(new Upgrade("{id:" + id + ",nombre:U" + id + ",coste:100,maxlvl:5,color:'FF0000',"
                + "descripcion:ayuda,cat:0,FactorCoste:'1.5',dependencia:'" + (id == 0 ? 50 : 1) + "'}"));
        return l;
    }

    private View[] filas(RecyclerView.Adapter<?> adapter) {
        return filas(adapter, 3);
    }

    private View[] filas(RecyclerView.Adapter<?> adapter, int n) {
        RecyclerView rv = new RecyclerView(act);
        rv.setLayoutManager(new LinearLayoutManager(act));
        rv.setAdapter(adapter);
        // Measuring and laying out at exactly 1080x5000 makes the RecyclerView bind its rows
        // without a window.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 5000);
        View[] f = new View[n];
        // A holder exists only for rows the layout above has bound, and the 5000 px height fits
        // all n rows.
        for (int i = 0; i < n; i++) f[i] = rv.findViewHolderForAdapterPosition(i).itemView;
        return f;
    }

    private static TextView tv(View fila, int id) {
        return (TextView) fila.findViewById(id);
    }

    private static String texto(View fila, int id) {
        return tv(fila, id).getText().toString();
    }

    private static int vis(View fila, int id) {
        return fila.findViewById(id).getVisibility();
    }

    @Test
    public void skillsAdapterEnAmbasInterfacesYSusPulsaciones() throws Exception {
        for (int interfaz : new int[]{1, 10}) {
            CEngine.LVL_SHOP_INTERFACE = interfaz;
            List<Skill> lista = skills(0);
            SkillsAdapter adapter = new SkillsAdapter(act, lista);
            final List<Skill> elegidas = new ArrayList<>();
            // A fresh list for each interface level records what the listener receives.
            adapter.setListener(elegidas::add);
            View[] f = filas(adapter);
            assertEquals(View.VISIBLE, vis(f[0], R.id.alpha));
            assertEquals(act.getString(R.string.desbloquadoANivel) + " 50", texto(f[0], R.id.nivelADesbloquear));
            assertEquals(View.INVISIBLE, vis(f[1], R.id.alpha));
            assertEquals("$100", texto(f[1], R.id.coste));
            assertEquals("Level 1", texto(f[1], R.id.nivel));
            assertEquals(maximo, texto(f[2], R.id.coste));
            // Row 2, at MaxLvl, shows the top-level string in red instead of a price.
            assertEquals(Color.RED, tv(f[2], R.id.coste).getCurrentTextColor());

            f[0].performClick();
            // Clicking a locked row shows a toast instead of calling the listener, so only row 1
            // reaches the listener.
            assertEquals("Unlocks at level 50", ShadowToast.getTextOfLatestToast());
            f[1].performClick();
            assertEquals(Arrays.asList(lista.get(1)), elegidas);
        }
    }

    @Test
    public void talentsAdapterCobraEnPuntos() throws Exception {
        for (int graficos : new int[]{1, 7}) {
            CEngine.LVL_TALENTS_GRAPCHIS = graficos;
            // The talents adapter takes type -2 skills and prices them in points: it shows 150 for
            // the same Coste 100 that SkillsAdapter shows as $100.
            View[] f = filas(new TalentsAdapter(act, skills(-2)));
            assertEquals(View.VISIBLE, vis(f[0], R.id.alpha));
            assertEquals(View.INVISIBLE, vis(f[1], R.id.alpha));
            assertEquals("150 " + act.getString(R.string.points), texto(f[1], R.id.coste));
            // Graphics level 7 switches the cost colour from black to white.
            assertEquals(graficos >= 7 ? Color.WHITE : Color.BLACK, tv(f[1], R.id.coste).getCurrentTextColor());
            assertEquals(maximo, texto(f[2], R.id.coste));
        }
    }

    @Test
    public void shopUpgradeAdapterBloqueoCosteYMaximo() {
        for (int interfaz : new int[]{1, 9}) {
            CEngine.LVL_SHOP_UPGRADE_INTERFACE = interfaz;
            View[] f = filas(new ShopUpgradeAdapter(act, upgrades(), null));
            assertEquals(View.VISIBLE, vis(f[0], R.id.alpha));
            assertEquals(act.getString(R.string.desbloquadoANivel) + " 50", texto(f[0], R.id.nivelADesbloquear));
            // This adapter hides the overlay with GONE, where the other adapters use INVISIBLE.
            assertEquals(View.GONE, vis(f[1], R.id.alpha));
            assertEquals("100$", texto(f[1], R.id.coste));
            assertEquals(maximo, texto(f[2], R.id.coste));
            assertEquals(Color.RED, tv(f[2], R.id.coste).getCurrentTextColor());
        }
    }

    @Test
    public void shopUpgradeAdapter2EnAmbasFilasConAyuda() {
        for (int interfaz : new int[]{1, 11}) {
            CEngine.LVL_SHOP_UPGRADE_INTERFACE = interfaz;
            View[] f = filas(new ShopUpgradeAdapter2(act, upgrades(), null));
            assertEquals(View.VISIBLE, vis(f[0], R.id.alpha));
            assertEquals("Unlocks at level 50", texto(f[0], R.id.nivelADesbloquear));
            assertEquals(View.INVISIBLE, vis(f[1], R.id.alpha));
            // Row 1 shows its level against MaxLvl 5.
            assertEquals("Level 1/5", texto(f[1], R.id.nivel));
            assertEquals("100$", texto(f[1], R.id.coste));
            assertEquals(maximo, texto(f[2], R.id.nivel));
            View ayuda = f[1].findViewById(R.id.ayuda);
            // Only interface 11 has the help button; at lower levels the row has none.
            if (interfaz < 11) {
                assertNull(ayuda);
                continue;
            }
            assertEquals(View.VISIBLE, vis(f[0], R.id.rlLock));
            // Help toggles the description: the first click shows the item's descripcion, and the
            // second clears it.
            ayuda.performClick();
            assertEquals("ayuda", texto(f[1], R.id.descripcion));
            ayuda.performClick();
            assertEquals("", texto(f[1], R.id.descripcion));
        }
    }

    @Test
    public void magicAdapterBloqueaPorNivelYMuestraLaImagen() throws Exception {
        // Magic items carry no cost or dependency. With level 10 reached, ID 1 stays locked, and
        // its toast says it unlocks at 11.
        List<Magia> magias = Arrays.asList(new Magia(new JSONObject("{ID:0,Nombre:Rayo,Descripcion:d}"), act),
                new Magia(new JSONObject("{ID:1,Nombre:Fuego,Descripcion:d}"), act));
        for (int interfaz : new int[]{1, 10}) {
            CEngine.LVL_SHOP_INTERFACE = interfaz;
            MagicAdapter adapter = new MagicAdapter(act, magias);
            final List<Magia> elegidas = new ArrayList<>();
            adapter.setListener(elegidas::add);
            View[] f = filas(adapter, 2);
            assertEquals(View.INVISIBLE, vis(f[0], R.id.alpha));
            assertEquals("Rayo", texto(f[0], R.id.nombre));
            // The image view draws the resource id that the Magia holds as imagen.
            assertEquals(magias.get(0).imagen, shadowOf(((ImageView) f[0].findViewById(R.id.imagen)).getDrawable()).getCreatedFromResId());
            assertEquals(View.VISIBLE, vis(f[1], R.id.alpha));

            f[1].performClick();
            assertEquals("Unlocks at level 11", ShadowToast.getTextOfLatestToast());
            f[0].performClick();
            assertEquals(Arrays.asList(magias.get(0)), elegidas);
        }
    }
}
