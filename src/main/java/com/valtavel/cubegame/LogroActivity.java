/*
 * Shows the achievement list in a RecyclerView and styles the screen step by step from
 * CEngine.LVL_LOGROS_INTERFACE, where each threshold reached adds to or overrides what lower ones
 * applied. After the view is built, onCreate scans the achievements reachable at the current
 * CEngine.LVL_LOGROS and grants any whose condition is now met, crediting the returned reward
 * through CEngine.anadirDinero. The sync button pushes each locally unlocked achievement to Google
 * Play Games, or starts a connection when the client is not connected.
 */
package com.valtavel.cubegame;

import android.annotation.TargetApi;
import android.graphics.Color;
import android.os.Build;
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valtavel.adapters.LogroAdapter;
import com.valtavel.clases.Logro;
import com.valtavel.clases.LogrosManager;
import com.valtavel.clases.Upgrade;
import com.valtavel.motor.CEngine;
import com.valtavel.superclases.CActividad;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.games.Games;
import com.suduck.upgradethegame.R;

import java.util.List;

public class LogroActivity extends CActividad{
	LogrosManager lm;


	RecyclerView rv;

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The no-title feature and the fullscreen flags are set before super.onCreate and
		// setContentView, because window features must be requested before any content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN); 
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_logro);
		lm=new LogrosManager(this,true);

		rv=(RecyclerView) findViewById(R.id.recycler_view);
		// The adapter and the unlock scan below both read from this same manager.
		LogroAdapter la=new LogroAdapter(this,lm.getLogros());
		//noinspection ConstantConditions
		rv.setLayoutManager(new LinearLayoutManager(this));
		rv.setAdapter(la);
		rv.setHasFixedSize(true);

		if(CEngine.LVL_LOGROS_INTERFACE>=2){
			LinearLayout ll1=(LinearLayout) findViewById(R.id.ll1);
			//noinspection deprecation
			ll1.setBackgroundColor(getResources().getColor(R.color.shop_upgrade_background));
		}


		if(CEngine.LVL_LOGROS_INTERFACE>=3){
			TextView tv1=(TextView) findViewById(R.id.logrostext);
			tv1.setTextColor(Color.WHITE);
		}

		// At level 5 and above, this drawable replaces the plain color set at level 2, because
		// both calls target ll1 and the later one wins.
		if(CEngine.LVL_LOGROS_INTERFACE>=5){
			LinearLayout ll1=(LinearLayout) findViewById(R.id.ll1);
			//noinspection deprecation
			ll1.setBackgroundDrawable(getResources().getDrawable(R.drawable.fondo_shop2));
		}

		if(CEngine.LVL_LOGROS_INTERFACE>=7){
			ImageView cabecera=(ImageView) findViewById(R.id.cabecera);
			cabecera.setVisibility(ImageView.VISIBLE);
		}

		if(CEngine.LVL_LOGROS_INTERFACE>=8){
			ponerCabecera();

			if(CEngine.LVL_LOGROS_INTERFACE>=9){
				ponerCabecera();
				ponerCabeceraTitulo();
			}
		}

		if(CEngine.LVL_LOGROS_INTERFACE>=10){
			Button btn=(Button) findViewById(R.id.gPlayBtn);
			btn.setVisibility(View.VISIBLE);
			if(CEngine.LVL_LOGROS_INTERFACE>=11){

				//noinspection deprecation
				btn.setBackgroundDrawable(getResources().getDrawable(R.drawable.stroke_shop_adapter));
				btn.setTextColor(Color.WHITE);
			}
		}

		// Only locked achievements are examined, so a reward is only paid while the achievement is
		// still marked as not desbloqueado.
		comprobacionLogrosQueSeTienenQueDesbloquear();
	}

	private void comprobacionLogrosQueSeTienenQueDesbloquear() {
		int hasta;
		// Only the first LVL_LOGROS*5 achievements are checked, capped at the array length. For
		// example, LVL_LOGROS 3 with 40 achievements checks indices 0 to 14, while LVL_LOGROS 10
		// with 40 achievements checks all 40.
		if(CEngine.LVL_LOGROS*5<lm.logros.length){
			hasta=CEngine.LVL_LOGROS*5;
		}else{
			hasta=lm.logros.length;
		}

		for(int a=0;a<hasta;a++){
			if(!lm.logros[a].desbloqueado){
				int dinero=0;
				// Only id 28 has an unlock rule here. Every other id falls to default and leaves
				// dinero at 0, so nothing is paid for it.
				switch (lm.logros[a].id) {
				case 28:
					List<Upgrade> listaUpgradeLogro=ShopUpgradeActivity.crearLista(LogroActivity.this, true);
					boolean todoDesbloqueado=true;
					// Achievement 28 needs every upgrade from ShopUpgradeActivity.crearLista to be
					// at its maxlvl. The first upgrade found below its maximum stops the loop.
					for(Upgrade upgrade:listaUpgradeLogro){
						if(upgrade.nivel!=upgrade.maxlvl){
							todoDesbloqueado=false;
							break;
						}
					}
					if(todoDesbloqueado){
						dinero=lm.aumentarLogro(28, 1, mGoogleApiClient);
					}
					break;

				default:
					break;
				}
				// The value returned by aumentarLogro is the money credited, and zero means no
				// payout.
				if(dinero!=0){
					CEngine.anadirDinero(dinero);
				}
			}
		}
	}

	/**
	 * Metodo dado por el boton de sincronizar
	 */
	public void sincronizar(View v){
		if(mGoogleApiClient.isConnected()){
			Toast.makeText(this, getString(R.string.sincronizarToast), Toast.LENGTH_LONG).show();
			// This uses a separate manager built with false, not the field lm.
			LogrosManager lm=new LogrosManager(this,false);
			int cont=0;
            for (Logro logro : lm.logros) {
                if (logro.desbloqueado) {
                    if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
                        Games.Achievements.unlock(mGoogleApiClient, logro.idGoogle);
                        // cont counts the unlock calls sent, not the achievements newly unlocked
                        // on the Google side. A count of zero means no local achievement is
                        // unlocked, which selects the already-synchronized message.
                        cont++;
                    }
                }
            }

			if(cont<=0){
				Toast.makeText(this, R.string.already_synchronized, Toast.LENGTH_LONG).show();
			}else{
				Toast.makeText(this, R.string.sucess_shynrhonized, Toast.LENGTH_LONG).show();
			}
		}else{
			// Without a connection, nothing is synced in this call; it only raises
			// forcedConnectGooglePlay and asks the client to connect.
			forcedConnectGooglePlay=true;
			mGoogleApiClient.connect();
		}
	}

	//Analytics reporting
	@Override
	public void onResume(){
		super.onResume();
		mTracker.setScreenName("Logro");
		mTracker.send(new HitBuilders.ScreenViewBuilder().build());
	}

	//ANIMACION CABECERA

	//interfaz logros lvl 8
	public void ponerCabecera(){
		ImageView cabecera = (ImageView) findViewById(R.id.cabecera);
		ImageView izquierda = (ImageView) findViewById(R.id.izquierda);
		ImageView derecha = (ImageView) findViewById(R.id.derecha);

		// The static header is hidden while its left and right halves animate, and setFillAfter
		// keeps each half at its final animated position.
		cabecera.setVisibility(ImageView.INVISIBLE);

		Animation animacion = AnimationUtils.loadAnimation(this, R.anim.cabecera_izquierda);
		animacion.setFillAfter(true);
		izquierda.startAnimation(animacion);

		animacion = AnimationUtils.loadAnimation(this, R.anim.cabecera_derecha);
		animacion.setFillAfter(true);
		derecha.startAnimation(animacion);

	}

	//lvl 9
	public void ponerCabeceraTitulo(){
		TextView titulo = (TextView) findViewById(R.id.logrostext);
		Animation animacion = AnimationUtils.loadAnimation(this, R.anim.cabecera_titulo_fade_in);
		titulo.startAnimation(animacion);
	}

}
