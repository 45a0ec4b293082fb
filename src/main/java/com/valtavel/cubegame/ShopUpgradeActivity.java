/*
 * Shows the upgrade shop in one of two layouts, chosen by CEngine.LVL_SHOP_UPGRADE_INTERFACE:
 * below 10 a three-column grid of every upgrade, from 10 up a four-tab pager with one list per
 * category. A purchase reaches refrescar (grid) or MyPagerAdapter.refrescarAvanzado (tabs), and
 * both end in refrescarComun, which logs analytics, updates achievements, closes the tutorial and
 * applies effects tied to certain upgrade ids, including the switch to the tabbed layout. A
 * first-run tutorial runs as numbered steps through siguientePaso; entry and exit animations and
 * delayed timers call back into it, and the fields pasoActualTutorial and pasoAutomaticoACancelar
 * stop a stale callback from skipping a step. A banner ad loads only once
 * CEngine.LEVEL_MAXIMO_ALCANZADO reaches 20, and its view follows the activity's pause, resume and
 * destroy calls.
 */
package com.valtavel.cubegame;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valtavel.adapters.ShopUpgradeAdapter;
import com.valtavel.adapters.ShopUpgradeAdapter2;
import com.valtavel.basura.SlidingTabLayout;
import com.valtavel.clases.LogrosManager;
import com.valtavel.clases.Upgrade;
import com.valtavel.custom.MusicManager;
import com.valtavel.motor.CEngine;
import com.valtavel.superclases.CActividad;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.analytics.HitBuilders;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.suduck.upgradethegame.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ShopUpgradeActivity extends CActividad {

    /**
     * Category ids are used directly as array indexes for tab titles, per-category adapters and
     * ViewPager pages, so they must stay 0 to 3 and contiguous.
     */
    final static public int CAT_GRAFICOS = 0;
    final static public int CAT_MENU = 1;
    final static public int CAT_SONIDOS = 2;
    final static public int CAT_INTERFAZ = 3;

    private SlidingTabLayout mTabs;
    private ViewPager mPager;

    /**
     * Set only when the grid layout is built; refrescar and the level 5 and 9 branches of
     * refrescarComun use it.
     */
    public ShopUpgradeAdapter adapterBasico;

    //Tutorial
    int pasoAutomaticoACancelar = 0;
    /**
     * Starts at -1 so the first siguientePaso call shows step 0.
     */
    int pasoActualTutorial = -1;

    private FirebaseAnalytics mFirebaseAnalytics;

    public Context ctx;

    /**
     * Static, so it is replaced each time crearShopAvanzada runs, including when the shop switches
     * layout mid-session.
     */
    public static MyPagerAdapter fragmentAdapter;
    public TextView tvDinero;

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content view is set; setContentView runs
        // later in this method.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);

        ctx = this;

        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // Debug builds grant a large sum on every open of the shop, not just once.
        if (CEngine.DEBUG) {
            CEngine.anadirDinero(5056400);
        }

        // Interface level picks the layout. For example, level 7 takes this branch and gets every
        // cosmetic with a threshold of 7 or less, stacked in order.
        if (CEngine.LVL_SHOP_UPGRADE_INTERFACE < 10) {
            setContentView(R.layout.activity_shop_upgrade);

            RecyclerView mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);

            // Three columns; the span lookup below decides how many of them each row takes.
            GridLayoutManager manager = new GridLayoutManager(this, 3);

            final List<Upgrade> lista = crearLista(this, false);

            adapterBasico = new ShopUpgradeAdapter(ctx, lista, mGoogleApiClient);
            adapterBasico.setOnItemClickListener(new ShopUpgradeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(Upgrade item, int position) {
                    refrescar(item, position);
                }
            });

            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Positions inside the upgrade list take one column; any position at or past
                    // lista.size() spans all three.
                    return position < lista.size() ? 1 : 3;
                }
            });
            mRecyclerView.setLayoutManager(manager);
            mRecyclerView.setHasFixedSize(true);

            mRecyclerView.setAdapter(adapterBasico);

            if (CEngine.LVL_SHOP_UPGRADE_INTERFACE >= 2) {
                LinearLayout ll1 = (LinearLayout) findViewById(R.id.ll1);
                ll1.setBackgroundColor(getResources().getColor(R.color.shop_upgrade_background));
            }

            if (CEngine.LVL_SHOP_UPGRADE_INTERFACE >= 3) {
                TextView tv1 = (TextView) findViewById(R.id.shoptext);
                tv1.setTextColor(Color.WHITE);
            }
            if (CEngine.LVL_SHOP_UPGRADE_INTERFACE >= 4) {
                tvDinero = (TextView) findViewById(R.id.tvDinero);
                tvDinero.setTextColor(Color.WHITE);
            }

            // Replaces the plain colour set at level 2 with a drawable, so from level 6 up only
            // the drawable shows.
            if (CEngine.LVL_SHOP_UPGRADE_INTERFACE >= 6) {
                LinearLayout ll1 = (LinearLayout) findViewById(R.id.ll1);
                ll1.setBackgroundDrawable(getResources().getDrawable(R.drawable.fondo_shop2));
            }

            if (CEngine.LVL_SHOP_UPGRADE_INTERFACE >= 7) {
                ImageView panel = (ImageView) findViewById(R.id.panel);
                panel.setVisibility(View.VISIBLE);
            }

            if (CEngine.LVL_SHOP_UPGRADE_INTERFACE >= 8) {
                mRecyclerView.setBackgroundDrawable(getResources().getDrawable(R.drawable.fondo_recycled));
            }


        } else if (CEngine.LVL_SHOP_UPGRADE_INTERFACE >= 10) {
            // Builds the pager layout, which replaces the grid layout entirely; the header steps
            // below need its views.
            crearShopAvanzada();
            if (CEngine.LVL_SHOP_UPGRADE_INTERFACE >= 12) {
                ponerCabecera();
            }

            if (CEngine.LVL_SHOP_UPGRADE_INTERFACE >= 13) {
                ponerCabeceraTitulo();
            }
        }

        // Both layouts must contain R.id.tvDinero; this field is written from many places after
        // each purchase or bonus.
        tvDinero = (TextView) findViewById(R.id.tvDinero);
        tvDinero.setText(Integer.toString(CEngine.DINERO) + "$");

        // The tutorial runs only until the flag is saved, which happens at step 3 or on any
        // purchase in refrescarComun.
        if (!CEngine.sp.getBoolean("TutorialUpgradesCompletado", false)) {
            ponerPhone();
            phoneLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the phone skips ahead on every step except 2, which waits for the
                    // player to buy something (see refrescar).
                    if (pasoActualTutorial != 2) {
                        siguientePaso();
                    }
                }
            });
            // Moves from -1 to step 0 and starts the first message.
            siguientePaso();
        }

        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

        // Gets the ad view defined in the layout.
        mAdView = (AdView) findViewById(R.id.ad_view);
        // Software layer rendering for the ad view only.
        mAdView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("703F82000CD2544EFBE691C402D298C5")
                .addTestDevice("ECBA50FB413061F5E8D475520DEF9B4C")
                .build();

        // Start loading the ad in the background.
        if (CEngine.LEVEL_MAXIMO_ALCANZADO >= 20) {
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    // Retries at once with the same request on each failure, with no delay or
                    // limit.
                    super.onAdFailedToLoad(i);
                    //Volver a cargar
                    mAdView.loadAd(adRequest);
                }

                @Override
                public void onAdLeftApplication() {
                    super.onAdLeftApplication();
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // Reveals the view only once an ad has actually arrived.
                    mAdView.setVisibility(View.VISIBLE);
                }
            });
            mAdView.loadAd(adRequest);
        }
    }

    /**
     * Assigned in onCreate; the lifecycle methods null-check it before forwarding calls.
     */
    AdView mAdView;

    /**
     * Called when leaving the activity
     */
    @Override
    public void onPause() {
        if (mAdView != null) {
            // Pauses the ad before the activity pauses, mirroring resume, which runs after super.
            mAdView.pause();
        }
        super.onPause();
    }

    /**
     * Called when returning to the activity
     */
    @Override
    public void onResume() {
        super.onResume();
        // Sends a screen view hit on every resume, not only the first.
        mTracker.setScreenName("UpgradeShop");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    /**
     * Called before the activity is destroyed
     */
    @Override
    public void onDestroy() {
        if (mAdView != null) {
            // Releases the ad before the activity is torn down.
            mAdView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Used for tutorial step 2. No exit animation is chained from this class for it, so the step
     * stays on screen until a purchase moves it on.
     */
    public void mostrarTextoIfinitoShop(int recurso) {
        realizarAnimacion(recurso, R.anim.phonein);
    }

    public void mostrarTextoIfinitoShop(int recurso, int animacion) {
        ponerTexto(recurso);
        realizarAnimacion(animacion, true);
    }

    /**
     * Defaults to the phonein entry and the single phoneout exit.
     */
    public void realizarAnimacionEntradaShop(final int recursoString, final int delayEntreEntradaYSalida) {
        realizarAnimacionEntradaShop(recursoString, delayEntreEntradaYSalida, R.anim.phonein, false);
    }

    public void realizarAnimacionEntradaShop(final int recursoString, final int delayEntreEntradaYSalida, final int animacionID, final boolean animacionDoubleOut) {
        ponerTexto(recursoString);

        // Snapshot of the step that started this animation, checked later to decide whether the
        // exit still belongs to it.
        final int pasoEmpezadoTuorial = pasoActualTutorial;

        final Animation animacion = AnimationUtils.loadAnimation(this, animacionID);
        // Keeps the phone at its final position after the entry instead of snapping back.
        animacion.setFillAfter(true);
        animacion.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                Log.e("Animacion", "Mostrar Empieza : telefono");

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Handler handler = new Handler();
                Runnable r = new Runnable() {
                    @Override
                    public void run() {
                        // Runs the exit only if the tutorial has not moved on. For example,
                        // started at step 1, then tapped to step 2 during the delay: 1 >= 2 is
                        // false, so no exit runs and its end cannot call siguientePaso a second
                        // time.
                        if (pasoEmpezadoTuorial >= pasoActualTutorial)
                            realizarAnimacionSalidaShop(animacionDoubleOut);
                    }
                };
                handler.postDelayed(r, delayEntreEntradaYSalida);

                Log.e("Animacion", "Mostrar Acaba : telefono");

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        // Looked up lazily when ponerPhone has not already set the field.
        if (phoneLayout == null)
            phoneLayout = (LinearLayout) findViewById(R.id.snackbar);

        // runOnUiThread runs the block at once when already on the UI thread, otherwise posts it
        // there.
        runOnUiThread(new Runnable() {
            public void run() {
                phoneLayout.setVisibility(View.VISIBLE);
                phoneLayout.startAnimation(animacion);
            }
        });
    }

    /**
     * Ends each timed step: once the exit animation finishes, siguientePaso shows the next one, so
     * the cycle is entry, delay, exit, next step.
     */
    public void realizarAnimacionSalidaShop(final boolean animacionDoubleOut) {
        int animacionID;
        final Animation animacionSalida;
        if (animacionDoubleOut)
            animacionID = R.anim.phonedoubleout;
        else
            animacionID = R.anim.phoneout;
        animacionSalida = AnimationUtils.loadAnimation(this, animacionID);
        animacionSalida.setFillAfter(true);


        animacionSalida.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                Log.e("Animacion", "Ocultar Empieza : telefono");

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Ending an exit always advances, so an exit that starts after the step has
                // changed would skip a step; the check in the entry listener prevents this.
                siguientePaso();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        if (phoneLayout == null)
            phoneLayout = (LinearLayout) findViewById(R.id.snackbar);

        runOnUiThread(new Runnable() {
            public void run() {
                phoneLayout.setVisibility(View.VISIBLE);
                phoneLayout.startAnimation(animacionSalida);
            }
        });
    }

    /**
     * Advances the tutorial one step. Steps 0, 1 and 3 also arm a 9000 ms fallback timer that
     * advances on its own; step 2 and any step past 3 arm none.
     */
    public void siguientePaso() {
        boolean realizarSiguientePasoDespues = true;
        ++pasoActualTutorial;
        // Marks every earlier step's timer as cancelled. For example, at step 1 this becomes 0, so
        // step 0's timer, armed with control value 0, finds 0 < 0 false and does nothing.
        pasoAutomaticoACancelar = pasoActualTutorial - 1;
        switch (pasoActualTutorial) {
            case 0:
                realizarAnimacionEntradaShop(R.string.tutorialUpgradesShopPaso0, 4000);
                break;
            case 1:
                realizarAnimacionEntradaShop(R.string.tutorialUpgradesShopPaso1, 4000);
                break;
            case 2:
                mostrarTextoIfinitoShop(R.string.tutorialUpgradesShopPaso2);
                //Me sumo dinero en el tutorial (solo la primera vez)
                if (CEngine.esPrimeraVez("queSumoDineroEnelTutorialUpgrade")) {
                    CEngine.anadirDinero(50);
                    CEngine.noMasPrimeraVez("queSumoDineroEnelTutorialUpgrade");
                }
                tvDinero.setText(Integer.toString(CEngine.DINERO) + "$");
                // Step 2 arms no timer; only refrescar advances it after a purchase.
                realizarSiguientePasoDespues = false;
                break;
            case 3:
                realizarAnimacionEntradaShop(R.string.tutorialUpgradesShopPaso3, 4000);
                // Taps no longer skip once the last message is showing.
                phoneLayout.setOnClickListener(null);
                if (!CEngine.sp.getBoolean("TutorialUpgradesCompletado", false)) {
                    //Si al final se tubo que saltar el paso de comprar
                    //Ahora no tengo el listener
                    if (pasoActualTutorial == 2)
                        siguientePaso();
                    // Saved here so the tutorial does not run on the next visit, even if the
                    // player leaves before step 3's message ends.
                    CEngine.editor.putBoolean("TutorialUpgradesCompletado", true);
                    CEngine.editor.commit();
                }
                break;
            default:
                // Step 4, reached from step 3's exit or timer, does nothing, which ends the
                // tutorial.
                realizarSiguientePasoDespues = false;
                break;
        }

        if (realizarSiguientePasoDespues) {
            Handler handler = new Handler();
            // Step captured for the timer check; see pasoAutomaticoACancelar.
            final int pasoControlParaRealizarSiguientePaso = pasoActualTutorial;
            Runnable r = new Runnable() {
                @Override
                public void run() {
                    if (pasoAutomaticoACancelar < pasoControlParaRealizarSiguientePaso)
                        siguientePaso();
                }
            };
            handler.postDelayed(r, 9000);
        }
    }

    /**
     * Created on first use by anadirLogroUpgrade and kept for the activity's lifetime.
     */
    LogrosManager lm;
    List<Upgrade> listaUpgradeLogro;

    /**
     * Scans the unlocked part of the achievement list for achievement 2, a counter raised by one
     * per purchase, and achievement 28, raised when every upgrade is at its maximum level. Any
     * bonus money returned is added and shown.
     */
    public void anadirLogroUpgrade() {
        if (lm == null)
            lm = new LogrosManager(this, (RelativeLayout) findViewById(R.id.rlAchievement));

        int hasta;
        // Only the first LVL_LOGROS * 5 achievements count, capped at the array length. For
        // example, LVL_LOGROS 3 with 20 achievements scans indexes 0 to 14.
        if (CEngine.LVL_LOGROS * 5 < lm.logros.length)
            hasta = CEngine.LVL_LOGROS * 5;
        else
            hasta = lm.logros.length;
        for (int a = 0; a < hasta; a++) {
            if (!lm.logros[a].desbloqueado && lm.logros[a].id == 2) {
                int bonus = lm.aumentarLogro(2, 1, mGoogleApiClient);
                if (bonus != 0) {
                    CEngine.anadirDinero(bonus);
                    tvDinero.setText(Integer.toString(CEngine.DINERO) + "$");
                }
                // Stops at the first locked achievement 2, so a later achievement 28 is not
                // checked on that purchase; a 28 found earlier is handled and the scan goes on.
                break;
            } else if (!lm.logros[a].desbloqueado && lm.logros[a].id == 28) {
                // The full list is built again on each check, so it holds the levels bought so far.
                listaUpgradeLogro = crearLista(this, true);
                boolean completado = true;
                for (Upgrade upgrade : listaUpgradeLogro) {
                    // Compares each upgrade's level with its maximum; one upgrade short is enough
                    // to fail.
                    if (upgrade.nivel != upgrade.maxlvl) {
                        completado = false;
                        break;
                    }
                }

                if (completado) {
                    int bonus = lm.aumentarLogro(28, 1, mGoogleApiClient);
                    if (bonus != 0) {
                        CEngine.anadirDinero(bonus);
                        tvDinero.setText(Integer.toString(CEngine.DINERO) + "$");
                    }
                }
            }
        }
    }

    public void irADonde(View v) {
        // Opens ShopActivity on top; this activity stays on the back stack.
        Intent ir = new Intent(this, ShopActivity.class);
        startActivity(ir);
    }

    /**
     * Called from onCreate and from refrescarComun when the interface reaches level 10. Each call
     * sets a new content view and a new static pager adapter, so views found before the call must
     * be looked up again.
     */
    public void crearShopAvanzada() {
        setContentView(R.layout.activity_shop_upgrade2);

        mPager = (ViewPager) findViewById(R.id.pager);
        mTabs = (SlidingTabLayout) findViewById(R.id.tabs);

        fragmentAdapter = new MyPagerAdapter(getSupportFragmentManager());
        mPager.setAdapter(fragmentAdapter);

        mTabs.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {
            @Override
            public int getIndicatorColor(int position) // return selected tab's indicator color.
            {
                // Indicator and divider use the same colour for every tab, whatever the position.
                return getResources().getColor(R.color.Divider);
            }

            @Override
            public int getDividerColor(int position) // return selected tab's divider color.
            {
                return getResources().getColor(R.color.Divider);
            }
        });
        mTabs.setViewPager(mPager);
    }

    /**
     * Always four pages, one per category. The page index equals the category id, which is why
     * getItem and refrescarAvanzado can index adapters directly.
     */
    class MyPagerAdapter extends FragmentPagerAdapter {
        ShopUpgradeAdapter2[] adapters;

        HashMap<Integer, Integer> posiciones = new HashMap<>();
        String[] tabText = new String[4];


        public MyPagerAdapter(FragmentManager fm) {
            super(fm);

            tabText[CAT_GRAFICOS] = getString(R.string.shop_upgrade_tab_graficos);
            tabText[CAT_MENU] = getString(R.string.shop_upgrade_tab_menu);
            tabText[CAT_SONIDOS] = getString(R.string.shop_upgrade_tab_sonidop);
            tabText[CAT_INTERFAZ] = getString(R.string.shop_upgrade_tab_interfaz);

            crearAdapters(getApplicationContext());
        }

        @Override
        public Fragment getItem(int position) { // cada uno de las vistas que tiene el viewpager
            // A new fragment is made on each call, and its adapter is set before the fragment
            // creates its view.
            MyFragment myFragment = MyFragment.getInstance(position);
            myFragment.adapter = adapters[position];
            return myFragment;
        }

        @Override
        public CharSequence getPageTitle(int position) { //define el titulo que va a llevar cada vista
            return tabText[position];
        }

        @Override
        public int getCount() { //numero de vistas
            return 4;
        }

        /**
         * Builds the full list once and splits it by categoria. An upgrade with a category outside
         * 0 to 3 falls to the default branch and appears in no tab.
         */
        private void crearAdapters(Context ctx) {
            //Crear todos los adapters, uno por cada categoria
            adapters = new ShopUpgradeAdapter2[4];

            List<Upgrade> lista0 = new ArrayList<>();
            List<Upgrade> lista1 = new ArrayList<>();
            List<Upgrade> lista2 = new ArrayList<>();
            List<Upgrade> lista3 = new ArrayList<>();

            final List<Upgrade> listaCompleta = crearLista(ShopUpgradeActivity.this, true);

            //Organizo por listas
            for (Upgrade upgrade : listaCompleta) {
                switch (upgrade.categoria) {
                    case CAT_GRAFICOS:
                        lista0.add(upgrade);
                        break;
                    case CAT_MENU:
                        lista1.add(upgrade);
                        break;
                    case CAT_SONIDOS:
                        lista2.add(upgrade);
                        break;
                    case CAT_INTERFAZ:
                        lista3.add(upgrade);
                        break;
                    default:
                        break;
                }
            }

            adapters[CAT_GRAFICOS] = new ShopUpgradeAdapter2(ctx, lista0, mGoogleApiClient);
            adapters[CAT_MENU] = new ShopUpgradeAdapter2(ctx, lista1, mGoogleApiClient);
            adapters[CAT_SONIDOS] = new ShopUpgradeAdapter2(ctx, lista2, mGoogleApiClient);
            adapters[CAT_INTERFAZ] = new ShopUpgradeAdapter2(ctx, lista3, mGoogleApiClient);

            for (int a = 0; a < adapters.length; a++) {
                // Every tab sends purchases to refrescarAvanzado, which picks the adapter by the
                // upgrade's own category.
                adapters[a].setOnItemClickListener(new ShopUpgradeAdapter2.OnItemClickListener() {
                    @Override
                    public void onItemClick(Upgrade item, int pos) {
                        refrescarAvanzado(item, pos);
                    }
                });
            }
        }

        /**
         * Tabbed counterpart of refrescar. pos is the row within the category's list, so the
         * matching adapter is refreshed. Unlike refrescar, it does not advance the tutorial.
         */
        public void refrescarAvanzado(Upgrade upgrade, int pos) {
            adapters[upgrade.categoria].notifyItemChanged(pos);
            tvDinero.setText(Integer.toString(CEngine.DINERO) + "$");
            refrescarComun(upgrade);
        }
    }

    /**
     * Page shown by each tab; it shows whatever adapter the pager adapter assigned to it.
     */
    public static class MyFragment extends Fragment {
        public ShopUpgradeAdapter2 adapter;

        public static MyFragment getInstance(int position) {
            // position is ignored; the caller sets the adapter afterwards.
            return new MyFragment();
        }

        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            // Inflate the Layout
            View layout = inflater.inflate(R.layout.fragment_shop_upgrade, container, false);

            // Define and Initialize RecyclerView
            RecyclerView mRecyclerView = (RecyclerView) layout.findViewById(R.id.recycler_view);

            // Define and Initialize LayoutManager
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

            // Set Adapters

            mRecyclerView.setAdapter(adapter);
            // Also set on the grid list in onCreate.
            mRecyclerView.setHasFixedSize(true);

            return layout;
        }
    }

    /**
     * Turns each entry of R.array.upgradesS into a new Upgrade and returns them in array order, so
     * every call yields fresh objects. Ids are keyed in a LinkedHashMap: with ids 5, 7, 5 the
     * result has two items, ordered 5 then 7, and the 5 is the third entry.
     */
    public static List<Upgrade> crearLista(Context ctx, boolean estaUpgrade) {
        List<Upgrade> lista = new ArrayList<Upgrade>();

        Map<Integer, Upgrade> map = new LinkedHashMap<Integer, Upgrade>();
        Map<Integer, Integer> posiciones = new HashMap<Integer, Integer>(); //Posicion en el array total
        Map<Integer, Integer> posicionesCat = new HashMap<Integer, Integer>(); //Posicion en el array de su categoria
        Map<Integer, Integer> posicionesCatTemp = new HashMap<Integer, Integer>(); //Posicion temporal dentro de su categoria
        // Every category needs a counter here. An upgrade with any other category makes get return
        // null, and unboxing it in the increment throws a NullPointerException.
        posicionesCatTemp.put(CAT_GRAFICOS, 0);
        posicionesCatTemp.put(CAT_MENU, 0);
        posicionesCatTemp.put(CAT_SONIDOS, 0);
        posicionesCatTemp.put(CAT_INTERFAZ, 0);

        //0 es grafico, 1 es menu, 2 es sonido, 3 Interfaz

        Upgrade upgrade;
        int cont = 0;

        String[] upgrades = ctx.getResources().getStringArray(R.array.upgradesS); // cargamos el array de strings

        for (String upgradeString : upgrades) {
            upgrade = new Upgrade(upgradeString);

            map.put(upgrade.id, upgrade);
            posiciones.put(upgrade.id, cont);
            posicionesCat.put(upgrade.id, posicionesCatTemp.get(upgrade.categoria));
            // Per-category counters. For example, categories 0, 2, 0 give in-category positions 0,
            // 0 and 1.
            posicionesCatTemp.put(upgrade.categoria, posicionesCatTemp.get(upgrade.categoria) + 1);

            cont++;
        }

        for (Map.Entry<Integer, Upgrade> entry : map.entrySet()) {
            upgrade = entry.getValue();

            lista.add(upgrade);
        }
        return lista;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void refrescar(Upgrade upgrade, int posicion) {
        if (!CEngine.sp.getBoolean("TutorialUpgradesCompletado", false) && pasoActualTutorial == 2)
            siguientePaso();

        // Rebinds only the bought row rather than the whole list.
        adapterBasico.notifyItemChanged(posicion); //Asi refresca UNO SOLO
        tvDinero.setText(Integer.toString(CEngine.DINERO) + "$");
        refrescarComun(upgrade);
    }

    /**
     * Shared by both layouts after every purchase. The order matters: achievements read the levels
     * after the purchase, and the interface branch reads the new value of
     * CEngine.LVL_SHOP_UPGRADE_INTERFACE.
     */
    public void refrescarComun(Upgrade upgrade) {
        firebaseAnalytycsUpgradeMejorado(upgrade);
        firebaseAnalytycsCurrencySpent(upgrade);

        CEngine.anadirLeadeboardUpgrades();
        anadirLogroUpgrade();

        // Any purchase counts as finishing the tutorial, even one made before step 2.
        if (!CEngine.sp.getBoolean("TutorialUpgradesCompletado", false)) {
            CEngine.editor.putBoolean("TutorialUpgradesCompletado", true);
            CEngine.editor.commit();
        }

        // Upgrade 37 restarts the music with a different track.
        if (upgrade.id == 37) {
            MusicManager.release();
            MusicManager.start(this, R.raw.music_2);
        }

        if (upgrade.id == 40) {
            ponerPhone();
            // Only levels 2 to 6 of upgrade 40 have a phone message; other levels show nothing.
            switch (upgrade.nivel) {
                case 2:
                    realizarAnimacion(R.string.phone_graficos_2, 4000);
                    break;
                case 3:
                    realizarAnimacion(R.string.phone_graficos_3, 4000);
                    break;
                case 4:
                    realizarAnimacion(R.string.phone_graficos_4, 4000);
                    break;
                case 5:
                    realizarAnimacion(R.string.phone_graficos_5, 4000);
                    break;
                case 6:
                    realizarAnimacion(R.string.phone_graficos_6, 4000);
                    break;
                default:
                    break;
            }
        }

        // Upgrade 0 applies only the single cosmetic for the exact new level, using == rather than
        // onCreate's >=, because lower levels are already on screen. Levels above 10 have no
        // branch here, so their header animations first appear the next time the activity is
        // created.
        if (upgrade.id == 0) {

            if (CEngine.LVL_SHOP_UPGRADE_INTERFACE == 2) {
                LinearLayout ll1 = (LinearLayout) findViewById(R.id.ll1);
                ll1.setBackgroundColor(getResources().getColor(R.color.shop_upgrade_background));
            }

            if (CEngine.LVL_SHOP_UPGRADE_INTERFACE == 3) {
                TextView tv1 = (TextView) findViewById(R.id.shoptext);
                tv1.setTextColor(Color.WHITE);
            }
            if (CEngine.LVL_SHOP_UPGRADE_INTERFACE == 4) {
                tvDinero.setTextColor(Color.WHITE);
            }

            // Level 5, like level 9, has no view change here, so the whole list is rebound
            // instead.
            if (CEngine.LVL_SHOP_UPGRADE_INTERFACE == 5)
                adapterBasico.notifyDataSetChanged();

            if (CEngine.LVL_SHOP_UPGRADE_INTERFACE == 6) {
                LinearLayout ll1 = (LinearLayout) findViewById(R.id.ll1);
                ll1.setBackgroundDrawable(getResources().getDrawable(R.drawable.fondo_shop2));
            }

            if (CEngine.LVL_SHOP_UPGRADE_INTERFACE == 7) {
                ImageView panel = (ImageView) findViewById(R.id.panel);
                panel.setVisibility(View.VISIBLE);
            }

            if (CEngine.LVL_SHOP_UPGRADE_INTERFACE == 8) {
                RecyclerView mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
                mRecyclerView.setBackgroundDrawable(getResources().getDrawable(R.drawable.fondo_recycled));
            }

            if (CEngine.LVL_SHOP_UPGRADE_INTERFACE == 9)
                adapterBasico.notifyDataSetChanged();

            // Level 10 swaps to the tabbed layout in place and opens the menu tab. tvDinero must
            // be found again because the old view left with the old layout.
            if (CEngine.LVL_SHOP_UPGRADE_INTERFACE == 10) {
                crearShopAvanzada();
                mPager.setCurrentItem(CAT_MENU);
                tvDinero = (TextView) findViewById(R.id.tvDinero);
                tvDinero.setText(Integer.toString(CEngine.DINERO) + "$");

            }

        }

    }

    public void firebaseAnalytycsUpgradeMejorado(Upgrade upgrade) {
        // Debug builds send no analytics events.
        if (!CEngine.DEBUG) {
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Upgrade");
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, Integer.toString(upgrade.id));
            // Logs the purchase with the upgrade's id as ITEM_ID.
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Upgrade Mejorado")
                    .setAction(upgrade.nombre)
                    .build());
        }
    }

    public void firebaseAnalytycsCurrencySpent(Upgrade upgrade) {
        if (!CEngine.DEBUG) {
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.VIRTUAL_CURRENCY_NAME, "$");
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, upgrade.nombre);
            // The cost is read through calcularCoste when the event is logged, after the purchase.
            bundle.putString(FirebaseAnalytics.Param.VALUE, Integer.toString(upgrade.calcularCoste()));
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SPEND_VIRTUAL_CURRENCY, bundle);
        }
    }

    /**
     * Hides the centre header image and slides the left and right pieces with their own
     * animations; runs only at interface level 12 or higher.
     */
    public void ponerCabecera() {
        ImageView cabecera = (ImageView) findViewById(R.id.cabecera);
        ImageView izquierda = (ImageView) findViewById(R.id.izquierda);
        ImageView derecha = (ImageView) findViewById(R.id.derecha);

        cabecera.setVisibility(View.INVISIBLE);

        Animation animacion = AnimationUtils.loadAnimation(this, R.anim.cabecera_izquierda);
        izquierda.startAnimation(animacion);

        animacion = AnimationUtils.loadAnimation(this, R.anim.cabecera_derecha);
        derecha.startAnimation(animacion);

    }

    /**
     * Fades in the shop title; runs only at interface level 13 or higher, after the header pieces
     * have started.
     */
    public void ponerCabeceraTitulo() {
        TextView titulo = (TextView) findViewById(R.id.shoptext);
        Animation animacion = AnimationUtils.loadAnimation(this, R.anim.cabecera_titulo_fade_in);
        titulo.startAnimation(animacion);
    }
}
