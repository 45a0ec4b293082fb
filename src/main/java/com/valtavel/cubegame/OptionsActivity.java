/*
 * Settings screen for difficulty, vibration, music volume and sound volume, with each control read
 * from and written back to CEngine state and its shared preferences. onCreate first applies visual
 * upgrades according to CEngine.LVL_OPTIONS_GRAPCHIS. It then sets each control from its stored
 * value before attaching that control's listener, so setting the initial values triggers no saves.
 * Difficulty and vibration are saved on every change; both volume bars write to preferences only
 * when the finger is lifted, and the music bar also changes the playing volume live through
 * MusicManager.
 */
package com.valtavel.cubegame;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.valtavel.custom.MusicManager;
import com.valtavel.motor.CEngine;
import com.valtavel.motor.Enums;
import com.valtavel.superclases.CActividad;
import com.google.android.gms.analytics.HitBuilders;
import com.suduck.upgradethegame.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public class OptionsActivity extends CActividad {

	//vistas del layout

    SegmentedGroup difficultdGroup;
	ToggleButton vibrate;
	SeekBar music;
	SeekBar sound;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		//La pantalla completa tiene que ponerse antes del onCreate o petará
		 requestWindowFeature(Window.FEATURE_NO_TITLE);
         getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
         WindowManager.LayoutParams.FLAG_FULLSCREEN);

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_options);
		
		music = (SeekBar)findViewById(R.id.musicSb);
		sound = (SeekBar)findViewById(R.id.soundSb);
		
		vibrate = (ToggleButton)findViewById(R.id.vibrateTb);

        difficultdGroup = (SegmentedGroup)findViewById(R.id.dificultadSegmented);
        
        TextView tv1 = (TextView)findViewById(R.id.optionsTV);
        TextView musicTV = (TextView)findViewById(R.id.musicTV);
        TextView soundTV = (TextView)findViewById(R.id.soundTV);
        TextView vibrateTV = (TextView)findViewById(R.id.vibrateTV);
        TextView dificultadTV = (TextView)findViewById(R.id.dificultadTV);
        
        //APLICAMOS LOS CAMBIOS GRAFICOS
        if (CEngine.LVL_OPTIONS_GRAPCHIS >= 2)
        {
		   // The levels are cumulative: at level 4 this color is set, the labels turn white and
		   // then the drawable below replaces the color as the background.
		   RelativeLayout ll1 = (RelativeLayout) findViewById(R.id.rl1);
		         ll1.setBackgroundColor(getResources().getColor(R.color.shop_upgrade_background));
        }
       
        if (CEngine.LVL_OPTIONS_GRAPCHIS >= 3)
        {
        	tv1.setTextColor(Color.WHITE);
        	musicTV.setTextColor(Color.WHITE);
        	soundTV.setTextColor(Color.WHITE);
        	vibrateTV.setTextColor(Color.WHITE);
        	dificultadTV.setTextColor(Color.WHITE);
        }
        
        if (CEngine.LVL_OPTIONS_GRAPCHIS >= 4)
        {

          RelativeLayout ll1 = (RelativeLayout)findViewById(R.id.rl1);
		  ll1.setBackgroundDrawable(getResources().getDrawable(R.drawable.fondo_shop2));
		 
       }
        
        if (CEngine.LVL_OPTIONS_GRAPCHIS >= 5)
        {
            //ponemos la cabecera
        	
        	ponerCabecera();
        }
        
        if (CEngine.LVL_OPTIONS_GRAPCHIS >= 6)
        {
            //animamos el titulo de la cabecera
        	ponerCabeceraTitulo();
        }

        if (CEngine.LVL_OPTIONS_GRAPCHIS >= 7)
        {
            // Level 7 frames the four setting labels with a stroke drawable but leaves the screen
            // title unframed.
            setBackgroundAPI(musicTV,R.drawable.stroke_shop_adapter);
            setBackgroundAPI(soundTV,R.drawable.stroke_shop_adapter);
            setBackgroundAPI(vibrateTV,R.drawable.stroke_shop_adapter);
            setBackgroundAPI(dificultadTV,R.drawable.stroke_shop_adapter);

        }

        // The stored difficulty is checked before the listener exists, so this setChecked does not
        // call guardarDificultad. A value matching none of the three cases leaves the group
        // unchecked.
        switch (CEngine.DIFICULTAD)
        {
            case Enums.EASY: //easy seleccionado
                RadioButton easy = (RadioButton)difficultdGroup.findViewById(R.id.easyBT);
                easy.setChecked(true);
                break;
            case Enums.NORMAL:
                RadioButton normal = (RadioButton)difficultdGroup.findViewById(R.id.normalBT);
                normal.setChecked(true);
                break;
            case Enums.DIFICULT:
                RadioButton difficult = (RadioButton)difficultdGroup.findViewById(R.id.difficultBT);
                difficult.setChecked(true);
                break;
        }

        difficultdGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each button id maps to an Enums value stored through CEngine.guardarDificultad;
                // any other id is ignored.
                switch (checkedId)
                {
                    case R.id.easyBT:
                        CEngine.guardarDificultad(Enums.EASY);
                        break;
                    case R.id.normalBT:
                        CEngine.guardarDificultad(Enums.NORMAL);
                        break;
                    case R.id.difficultBT:
                        CEngine.guardarDificultad(Enums.DIFICULT);
                        break;
                }
            }
        });
        
        // The stored state is set before the listener is attached, so it is not written back on
        // open.
        vibrate.setChecked(CEngine.VIBRATE_ACTIVATED);
		vibrate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
			
		        	// Updates the in-memory flag and the preference together; commit writes the
		        	// preference synchronously.
		        	CEngine.VIBRATE_ACTIVATED = isChecked;
		        	CEngine.editor.putBoolean("VIBRATEONOPELU", isChecked);
		        	CEngine.editor.commit();
		    }
		});
		
		
		// Defaults to 50 when nothing is stored, and is set before the listener is attached, so
		// the initial value does not update musicVolume.
		music.setProgress(CEngine.sp.getInt("VOLUMENDELSONIDDILLO", 50));
		music.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			
			
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
		       
		        // musicVolume was already updated while dragging; here it is only persisted, and
		        // music is switched off at 0 and on at any higher value, so releasing at 0 stores
		        // 0 and calls desactivarMusica.
		        CEngine.editor.putInt("VOLUMENDELSONIDDILLO", CEngine.musicVolume);
		        CEngine.editor.commit();
		        if (CEngine.musicVolume <= 0)
		        	    CEngine.desactivarMusica();
			    else
			    	    CEngine.activarMusica();
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				
			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Applies the volume live while the bar moves, before anything is saved.
				CEngine.musicVolume = progress;
				MusicManager.updateVolume();
		        
			}
		});
		
		// Defaults to 10 when nothing is stored.
		sound.setProgress(CEngine.sp.getInt("VOLUMENDELAMUSICA", 10));
		sound.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			// parte del valor guardado para no poner 0 si se suelta sin mover
			int progress = sound.getProgress();
			
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			   
				// Unlike the music bar, soundVolume changes only on release. For example, with 30
				// stored, touching and releasing without moving saves 30 and keeps sound active.
				CEngine.soundVolume = progress; 		        	
		        CEngine.editor.putInt("VOLUMENDELAMUSICA", progress);
		        CEngine.editor.commit();
		        if (CEngine.soundVolume <= 0)
		        	    CEngine.desactivarSonido();
			    else
			    	    CEngine.activarSonido();
			   
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				
			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Assigns the listener's own field, which the parameter of the same name shadows.
				this.progress = progress; 
				
		        
			}
		});
	}

    @Override
    public void onResume() {
        super.onResume();
        mTracker.setScreenName("Options");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    private void setBackgroundAPI(View v, int resource)
    {
        // Sets the drawable resource as the view's background.
        v.setBackgroundDrawable(getResources().getDrawable(resource));
    }


    public void ponerCabecera()
    {

        ImageView cabecera = (ImageView)findViewById(R.id.cabecera);
        ImageView izquierda = (ImageView)findViewById(R.id.izquierda);
        ImageView derecha = (ImageView)findViewById(R.id.derecha);

        cabecera.setVisibility(View.INVISIBLE);

        Animation animacion;
        animacion = AnimationUtils.loadAnimation(this, R.anim.cabecera_izquierda);
        // setFillAfter keeps each header half at its final animated position once the animation
        // ends.
        animacion.setFillAfter(true);
        izquierda.startAnimation(animacion);

        animacion = AnimationUtils.loadAnimation(this, R.anim.cabecera_derecha);
        animacion.setFillAfter(true);
        derecha.startAnimation(animacion);

    }

    //ANIMATE THE TEXTVIEW HEADER
    public void ponerCabeceraTitulo() {
        TextView titulo = (TextView)findViewById(R.id.optionsTV);
        Animation animacion;

        animacion = AnimationUtils.loadAnimation(this, R.anim.cabecera_titulo_fade_in);
        // This fade-in has no fillAfter, so the title ends in its layout state.
        titulo.startAnimation(animacion);
    }
	
}
