/*
 * Shows the game's extra menu as a list of seven labels and handles each tap by opening a screen,
 * a share chooser, a store page, the achievements view or a rewarded-ad offer. onCreate fills the
 * list, applies visual upgrades according to CEngine.LVL_MORE_INTERFACE and registers the Unity
 * Ads callbacks, and onItemClick reacts to the tapped value. The ad path runs across several
 * methods. Entry 1 builds a dialog and keeps its views in fields. Either the ad finish callback or
 * a not-ready ad then calls mostrarRecompensaDialog, which switches that same dialog into reward
 * mode, and its button calls darRewardDinero before dismissing.
 */
package com.valtavel.cubegame;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valtavel.adapters.MoreAdapter;
import com.valtavel.motor.CEngine;
import com.valtavel.superclases.CActividad;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.games.Games;
import com.suduck.upgradethegame.R;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

/**
 * The switch in onItemClick handles values 0 to 6 in the same order as the labels stored in
 * botones.
 */
public class MoreActivity extends CActividad implements MoreAdapter.OnItemClickListener {

    /**
     * Row labels for the adapter; label i belongs to the row handled by case i in onItemClick.
     */
    String[] botones;
    /**
     * A new dialog is built on every tap of entry 1, and mostrarRecompensaDialog and the reward
     * button act on whichever instance was built last.
     */
    public Dialog dialog;
    RecyclerView rv;
    /**
     * These dialog views are assigned only in case 1 of onItemClick and stay null until that case
     * has run once.
     */
    TextView tituloDialogTV;
    Button siVerAnuncioDialogBT;
    Button noVerAnucioDialogBT;
    Button recibirRecompensaDialogBT;
    public boolean darReward = false;
    /**
     * Set true when Unity Ads reports an ad ready and false on an ad error; showing an ad is gated
     * by UnityAds.isReady(), not by this flag.
     */
    public boolean anuncioCargado = false;
    /**
     * Set true once an ad has finished and the reward dialog has been switched on.
     */
    public boolean anuncioMostradoNoDespausar = false;

    /**
     * The activity itself, kept so the anonymous click listeners can pass it as a Context.
     */
    private Context ctx;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        //La pantalla completa tiene que ponerse antes del onCreate o petará
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more);
        ctx = this;

        //les asignamos su nombre
        botones = new String[7];

        botones[0] = getString(R.string.leaderboard_title);
        botones[1] = getString(R.string.ganar_dinero_anuncio);
        botones[2] = getString(R.string.compartir_app);
        botones[3] = getString(R.string.puntuar_app);
        botones[4] = getString(R.string.opciones);
        botones[5] = getString(R.string.upgrade_the_game_1);
        botones[6] = getString(R.string.gplay_achievemetns);

        rv = (RecyclerView) findViewById(R.id.recycler_view);
        MoreAdapter la = new MoreAdapter(this, botones);

        la.setOnItemClickListener(this); //para que el adaptador nos avise de los clics
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(la);
        rv.setHasFixedSize(true);

        // APLICAMOS LOS CAMBIOS GRAFICOS
        if (CEngine.LVL_MORE_INTERFACE >= 2) {
            LinearLayout ll1 = (LinearLayout) findViewById(R.id.ll1);
            ll1.setBackgroundColor(getResources().getColor(R.color.shop_upgrade_background));
        }
        if (CEngine.LVL_MORE_INTERFACE >= 3) {
            TextView tv = (TextView) findViewById(R.id.moreText);
            tv.setTextColor(Color.WHITE);
        }
        if (CEngine.LVL_MORE_INTERFACE >= 4) {
            LinearLayout ll1 = (LinearLayout) findViewById(R.id.ll1);
            ll1.setBackgroundDrawable(getResources().getDrawable(R.drawable.fondo_shop2));
        }
        if (CEngine.LVL_MORE_INTERFACE >= 5) {//ponemos la cabecera
            ponerCabecera();
        }
        if (CEngine.LVL_MORE_INTERFACE >= 6) {// animamos el titulo de la misma
            ponerCabeceraTitulo();
        }

        // This listener is registered through setListener after initialization. Unlike the one
        // given to initialize, its finish callback opens the reward dialog for every finish state.
        IUnityAdsListener adsListener = new IUnityAdsListener() {

            @Override
            public void onUnityAdsReady(String s) {
                anuncioCargado = true;
            }

            @Override
            public void onUnityAdsStart(String s) {
            }

            @Override
            public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
                // The user watched the videoNative ad.
                mostrarRecompensaDialog();
                anuncioMostradoNoDespausar = true;
            }

            @Override
            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                anuncioCargado = false;
            }

        };

        // Call Unity inistialize

        UnityAds.initialize(this, "YOUR_UNITY_GAME_ID", new IUnityAdsListener() {

                    @Override
                    public void onUnityAdsReady(String s) {
                        anuncioCargado = true;
                    }

                    @Override
                    public void onUnityAdsStart(String s) {
                    }

                    @Override
                    public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
                        // The user watched the videoNative ad.
                        if (finishState != UnityAds.FinishState.ERROR) {
                            mostrarRecompensaDialog();
                            anuncioMostradoNoDespausar = true;
                        }
                    }

                    @Override
                    public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                        anuncioCargado = false;
                    }
                },true); //This is test


        // Registers adsListener as the Unity Ads listener once initialize has been called.
        UnityAds.setListener(adsListener);

        if (CEngine.DEBUG) {

        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // The screen name is set before the hit is built, so the screen view is recorded under
        // "More".
        mTracker.setScreenName("More");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

    }

    /**
     * Switches the already built ad dialog from question mode to reward mode: new title, reward
     * button shown and wired, both question buttons hidden. It neither creates nor shows the
     * dialog, so case 1 of onItemClick must already have assigned dialog and its views.
     */
    private void mostrarRecompensaDialog() {

        //ponemos los visibles
        tituloDialogTV.setText(R.string.titulo_recompensa_dialog_anuncio);
        recibirRecompensaDialogBT.setVisibility(View.VISIBLE);
        recibirRecompensaDialogBT.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The money is credited only when this button is pressed, so a finished ad alone
                // adds nothing until the player taps it.
                darRewardDinero();
                dialog.dismiss();
            }
        });

        //los invisibles

        siVerAnuncioDialogBT.setVisibility(View.GONE);
        noVerAnucioDialogBT.setVisibility(View.GONE);

    }

    /**
     * Adds the ad reward to the player's money and confirms it with a long toast. The toast text
     * is the amount from a second calcularDineroAnuncio call followed by the
     * anadidos_correctamente string, so an amount of 500 gives "500" plus that text.
     */
    public void darRewardDinero() {

        CEngine.anadirDinero(CEngine.calcularDineroAnuncio());
        Toast.makeText(this,
                Integer.toString(CEngine.calcularDineroAnuncio())
                        + getString(R.string.anadidos_correctamente), Toast.LENGTH_LONG).show();

    }

    /*
     * Oculta la cabecera y anima sus dos mitades
     */
    public void ponerCabecera() {

        ImageView cabecera = (ImageView) findViewById(R.id.cabecera);
        ImageView izquierda = (ImageView) findViewById(R.id.izquierda);
        ImageView derecha = (ImageView) findViewById(R.id.derecha);

        cabecera.setVisibility(View.INVISIBLE);

        Animation animacion;
        animacion = AnimationUtils.loadAnimation(this, R.anim.cabecera_izquierda);
        // setFillAfter keeps each half at its final animated position instead of snapping back
        // when the animation ends.
        animacion.setFillAfter(true);
        izquierda.startAnimation(animacion);

        animacion = AnimationUtils.loadAnimation(this, R.anim.cabecera_derecha);
        animacion.setFillAfter(true);
        derecha.startAnimation(animacion);

    }

    // ANIMATE THE TEXTVIEW HEADER
    public void ponerCabeceraTitulo() {
        TextView titulo = (TextView) findViewById(R.id.moreText);
        Animation animacion;

        animacion = AnimationUtils.loadAnimation(this, R.anim.cabecera_titulo_fade_in);
        // This fade-in has no fillAfter, so the title ends in its layout state.
        titulo.startAnimation(animacion);
    }

    @Override
    public void onItemClick(int casoComunicacion) {
        switch (casoComunicacion) {
            case 0: {
                Intent ir = new Intent(this, LeaderboardActivity.class);
                this.startActivity(ir);

            }
            break;
            case 1: //ganar dinero anuncio
                dialog = new Dialog(this);

                // A transparent window background makes only the popup layout's own shape visible.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setContentView(R.layout.popup_ver_anuncio);

                ImageView img = (ImageView) dialog.findViewById(R.id.corazon);
                // The shared popup_ver_anuncio layout is reused here, with its icon swapped for a
                // dollar symbol.
                img.setImageResource(R.drawable.dollar_simbol);
                tituloDialogTV = (TextView) dialog.findViewById(R.id.tituloTV);
                // The "(0)" placeholder in the template is replaced by the reward amount; if
                // calcularDineroAnuncio returns 500, the title shows 500 and the yes button below
                // reads "500$".
                tituloDialogTV.setText(getString(R.string.quieres_recuperar_dinero_ve_un_anuncio).replace("(0)", Integer.toString(CEngine.calcularDineroAnuncio())));
                siVerAnuncioDialogBT = (Button) dialog.findViewById(R.id.siButton);
                recibirRecompensaDialogBT = (Button) dialog.findViewById(R.id.recompensaBT);
                siVerAnuncioDialogBT.setText(Integer.toString(CEngine.calcularDineroAnuncio()) + "$");
                siVerAnuncioDialogBT.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        mTracker.send(new HitBuilders.EventBuilder()
                                .setCategory("MoreMenu")
                                .setAction("Si")
                                .build());
                        Log.e("reward", "intento de mostrar");


                        // If an ad is ready it plays, and the finish callback later switches the
                        // dialog to reward mode. Otherwise a toast is shown and the dialog
                        // switches at once, so the player can still collect the reward without
                        // watching an ad.
                        if (UnityAds.isReady()) {
                            UnityAds.show(MoreActivity.this);
                        } else {
                            Toast.makeText(ctx, R.string.dinero_igualmente, Toast.LENGTH_SHORT).show();
                            mostrarRecompensaDialog();
                        }

                    }
                });

                noVerAnucioDialogBT = (Button) dialog.findViewById(R.id.noButton);
                noVerAnucioDialogBT.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        mTracker.send(new HitBuilders.EventBuilder()
                                .setCategory("MoreMenu")
                                .setAction("No")
                                .build());
                        // Closes the dialog without any reward.
                        dialog.dismiss();
                    }
                });
                dialog.show();

                break;
            case 2: //compartir
            {
                // The plain-text share carries the urlCompartir string, and the chooser is titled
                // with the compartiendo string.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT,
                        ctx.getString(R.string.urlCompartir));
                ctx.startActivity(Intent.createChooser(shareIntent,
                        ctx.getString(R.string.compartiendo)));
            }
            break;
            case 3: //puntuar en google play
            {
                // Builds a market: URI from the app_package resource to open this game's store
                // page.
                ctx.startActivity(new Intent(Intent.ACTION_VIEW, Uri
                        .parse("market://details?id="
                                + ctx.getString(R.string.app_package))));

            }
            break;
            case 4: //for more settings
            {
                Intent ir2 = new Intent(ctx, OptionsActivity.class);
                ctx.startActivity(ir2);

            }
            break;
            case 5: //upgradeGame
            {
                // Unlike case 3, the package id here is fixed in the code rather than read from
                // resources.
                ctx.startActivity(new Intent(Intent.ACTION_VIEW, Uri
                        .parse("market://details?id=com.valtavel.airupgradef.st")));
            }
            break;
            case 6: { //achiviment
                // When connected, the achievements screen opens with REQUEST_ACHIEVEMENTS.
                // Otherwise the inherited forcedConnectGooglePlay flag is set and a connection is
                // started, and this tap does not open the achievements screen.
                if (mGoogleApiClient.isConnected()) {
                    startActivityForResult(Games.Achievements.getAchievementsIntent(mGoogleApiClient), REQUEST_ACHIEVEMENTS);
                } else {

                    forcedConnectGooglePlay = true;

                    mGoogleApiClient.connect();
                }

            }
            break;
        }
    }

    /**
     * Request code passed to startActivityForResult so the achievements result can be told apart
     * from other results.
     */
    private static final int REQUEST_ACHIEVEMENTS = 2002;
}
