/*
 * Shows five Google Play Games leaderboards in a list and lets the player submit scores or open
 * one of them. onCreate fills the list through crearAdapter, then applies cosmetic changes step by
 * step according to CEngine.LVL_LEADERBOARD_INTERFACE. A tap on a row reaches onItemClick, and the
 * send button calls sendScores. Both use mGoogleApiClient from CActividad and act only when it is
 * connected; otherwise they start a connection and do nothing else on that tap.
 */
package com.valtavel.cubegame;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valtavel.adapters.LeaderBoardAdapter;
import com.valtavel.clases.Leaderboard;
import com.valtavel.motor.CEngine;
import com.valtavel.superclases.CActividad;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.games.Games;
import com.suduck.upgradethegame.R;

import java.util.ArrayList;
import java.util.List;

public class LeaderboardActivity extends CActividad implements
        LeaderBoardAdapter.OnItemClickListener {

    RecyclerView rv;
    List<Leaderboard> listaLeaderboard;

    private Context ctx;
    public boolean darReward=false;
    public boolean anuncioCargado=false;
    public boolean anuncioMostradoNoDespausar=false;
    public Dialog dialog;
    Button siVerAnuncioDialogBT;
    Button noVerAnucioDialogBT;
    Button recibirRecompensaDialogBT;
    TextView tituloDialogTV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before setContentView, so this comes ahead of the
        // layout being set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                             WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leaderboard);
        ctx=this;

        rv = (RecyclerView) findViewById(R.id.recycler_view);
        rv.setLayoutManager(new LinearLayoutManager(this));

        crearAdapter();

        // The thresholds are cumulative, so a higher level also runs every lower block. Later
        // blocks overwrite earlier ones: at level 4 the drawable replaces the level-2 background
        // colour, and at level 8 the button styling replaces the level-6 one.
        if (CEngine.LVL_LEADERBOARD_INTERFACE>=2) {
            RelativeLayout ll1=(RelativeLayout) findViewById(R.id.rl1);
            ll1.setBackgroundColor(getResources().getColor(R.color.shop_upgrade_background));
        }
        if (CEngine.LVL_LEADERBOARD_INTERFACE>=3) {
            TextView tv1=(TextView) findViewById(R.id.moreText);
            tv1.setTextColor(Color.WHITE);
        }
        if (CEngine.LVL_LEADERBOARD_INTERFACE>=4) {
            RelativeLayout ll1=(RelativeLayout) findViewById(R.id.rl1);
            ll1.setBackgroundDrawable(getResources().getDrawable(R.drawable.fondo_shop2));
        }
        if (CEngine.LVL_LEADERBOARD_INTERFACE>=5) {
            ponerCabecera();
        }
        if (CEngine.LVL_LEADERBOARD_INTERFACE>=6) {
            View button=findViewById(R.id.sendScoresBT);
            button.setBackgroundDrawable(ctx.getResources().getDrawable(R.drawable.btnmenu_basico));
        }
        if (CEngine.LVL_LEADERBOARD_INTERFACE>=7) {
            ponerCabeceraTitulo();
        }
        if (CEngine.LVL_LEADERBOARD_INTERFACE>=8) {
            Button bt=(Button)findViewById(R.id.sendScoresBT);
            bt.setBackgroundDrawable(ctx.getResources().getDrawable(R.drawable.stroke_shop_adapter));
            bt.setTextColor(Color.WHITE);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        mTracker.setScreenName("Leaderboard");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }
    /**
     * Creates one Leaderboard for each index 0 to 4. sendScores walks this same list, so its size
     * and order decide which scores are submitted.
     */
    private void crearAdapter() {
        listaLeaderboard=new ArrayList<>();
        for (int i=0;i<5;i++) {
            Leaderboard leaderboard=new Leaderboard(this,i);
            listaLeaderboard.add(leaderboard);
        }
        LeaderBoardAdapter la= new LeaderBoardAdapter(this, listaLeaderboard);
        la.setOnItemClickListener(this);
        rv.setAdapter(la);

    }
    /**
     * Hides the static header image and slides the left and right pieces in; setFillAfter keeps
     * both pieces at their end position once the animation finishes.
     */
    public void ponerCabecera() {
        ImageView cabecera = (ImageView) findViewById(R.id.cabecera);
        ImageView izquierda = (ImageView) findViewById(R.id.izquierda);
        ImageView derecha = (ImageView) findViewById(R.id.derecha);

        cabecera.setVisibility(View.INVISIBLE);

        Animation animacion = AnimationUtils.loadAnimation(this, R.anim.cabecera_izquierda);
        animacion.setFillAfter(true);
        izquierda.startAnimation(animacion);

        animacion = AnimationUtils.loadAnimation(this, R.anim.cabecera_derecha);
        animacion.setFillAfter(true);
        derecha.startAnimation(animacion);
    }
    /**
     * Submits each entry's score to its idGoogle board. When disconnected it only starts
     * connecting, so the player must tap again once the connection is up.
     */
    public void sendScores(View v) {
        if (mGoogleApiClient.isConnected()) {
            for (Leaderboard leaderboard : listaLeaderboard) {
                Games.Leaderboards.submitScore(mGoogleApiClient, leaderboard.idGoogle, leaderboard.score);
            }
        } else {
            mGoogleApiClient.connect();
        }
    }
    public void ponerCabeceraTitulo() {
        TextView titulo = (TextView) findViewById(R.id.moreText);

        Animation animacion = AnimationUtils.loadAnimation(this, R.anim.cabecera_titulo_fade_in);

        titulo.startAnimation(animacion);
    }

    /**
     * Opens the Play Games screen for the tapped board with request code 2002. When disconnected
     * it sets forcedConnectGooglePlay before connecting and does not open the board on this tap.
     */
    @Override
    public void onItemClick(int casoComunicacion, Leaderboard leaderboard) {
        if (mGoogleApiClient.isConnected()) {
            startActivityForResult(Games.Leaderboards.getLeaderboardIntent(
                    mGoogleApiClient, leaderboard.idGoogle), 2002);
        } else {
            forcedConnectGooglePlay =true;
            mGoogleApiClient.connect();
        }
    }

}
