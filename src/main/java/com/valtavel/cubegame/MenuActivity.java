/*
 * Main menu screen. On every resume it picks and styles its layout from
 * CEngine.LVL_MENU_INTERFACE, routes the menu buttons to other activities, and toggles music,
 * sound and the Google Play connection, saving each choice through CEngine.editor. The play button
 * walks a fixed order of first-run checks read from CEngine.sp (difficulty pop-up, first tutorial,
 * second tutorial) before reaching level selection. The difficulty pop-up calls jugar again once
 * its flag is saved. Back opens an exit dialog whose layout depends on
 * CEngine.LVL_EXIT_POP_UP_GRAPCHIS, and two helpers check the resource JSON and write progress
 * values directly.
 */
package com.valtavel.cubegame;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Process;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valtavel.clases.UnlockLevel;
import com.valtavel.clases.Upgrade;
import com.valtavel.custom.MusicManager;
import com.valtavel.motor.CEngine;
import com.valtavel.motor.Config;
import com.valtavel.motor.Enums;
import com.valtavel.superclases.CActividad;
import com.google.android.gms.analytics.HitBuilders;
import com.fenredex.clases.Grupo;
import com.suduck.upgradethegame.R;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MenuActivity extends CActividad {

    RelativeLayout rl1;

    /**
     * Only the window setup and the base activity_menu layout happen here. All styling is in
     * onResume, so it is applied again every time the screen returns to the foreground.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        //interfaz GP
        forcedNoConnectGooglePlay = false;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);
    }

    @Override
    public void onResume() {
        super.onResume();

        //Analytics reporting
        mTracker.setScreenName("Menu");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        //inicializar vistas


        rl1 = (RelativeLayout) findViewById(R.id.rl1);

        // These views come from activity_menu. They are only styled in the branch that keeps it;
        // the music and sound buttons are looked up again after the switch below.
        Button play = (Button) findViewById(R.id.playbt);
        Button shop = (Button) findViewById(R.id.shopbt);
        Button shopu = (Button) findViewById(R.id.shopubt);
        Button more = (Button) findViewById(R.id.more);
        Button soundBT = (Button) findViewById(R.id.soundBT);
        Button musicaBT = (Button) findViewById(R.id.musicBT);

        TextView titulo = (TextView) findViewById(R.id.titulo);
        ImageView tituloIV = (ImageView) findViewById(R.id.tituloIV);
        LinearLayout ll1 = (LinearLayout) findViewById(R.id.llBotones);

        // Above level 16, the whole layout is swapped for activity_menu2 and the button styling in
        // the else branch is skipped. Levels 18, 19, 20 and 21 each set one more galaxy image, and
        // from level 22 the four images share a single Animation object.
        if (CEngine.LVL_MENU_INTERFACE > 16) {
            setContentView(R.layout.activity_menu2);

            ImageView imagen = (ImageView) findViewById(R.id.playG);
            ImageView imagen2 = (ImageView) findViewById(R.id.shopG);
            ImageView imagen3 = (ImageView) findViewById(R.id.shopuG);
            ImageView imagen4 = (ImageView) findViewById(R.id.moreG);
            if (CEngine.LVL_MENU_INTERFACE > 17) {
                imagen.setImageResource(R.drawable.galaxy);
            }

            if (CEngine.LVL_MENU_INTERFACE > 18) {
                imagen2.setImageResource(R.drawable.galaxy4);
            }

            if (CEngine.LVL_MENU_INTERFACE > 19) {
                imagen3.setImageResource(R.drawable.galaxy3);
            }

            if (CEngine.LVL_MENU_INTERFACE > 20) {
                imagen4.setImageResource(R.drawable.galaxia2);
            }

            if (CEngine.LVL_MENU_INTERFACE > 21) {
                Animation animacion = AnimationUtils.loadAnimation(this, R.anim.rotate);
                imagen2.startAnimation(animacion);
                imagen3.startAnimation(animacion);
                imagen4.startAnimation(animacion);
                imagen.startAnimation(animacion);
            }
        } else {
            // The thresholds below are cumulative, and a later one can override an earlier one.
            // For example, at level 16 the stroke_shop_adapter backgrounds (above 15) replace the
            // btnmenu_basico ones (above 3) on the same four buttons.
            if (CEngine.LVL_MENU_INTERFACE > 1) {
                //noinspection deprecation
                rl1.setBackgroundColor(getResources().getColor(R.color.shop_upgrade_background));

                if (CEngine.LVL_MENU_INTERFACE > 2) {
                    // This branch is only reached at level 16 or lower, so the inner <= 16 checks
                    // here and below always hold.
                    if (CEngine.LVL_MENU_INTERFACE <= 16) {
                        titulo.setTextColor(Color.WHITE);
                    }
                }

                if (CEngine.LVL_MENU_INTERFACE > 3) {
                    //noinspection deprecation
                    play.setBackgroundDrawable(getResources().getDrawable(R.drawable.btnmenu_basico));

                    //noinspection deprecation
                    shop.setBackgroundDrawable(getResources().getDrawable(R.drawable.btnmenu_basico));

                    //noinspection deprecation
                    shopu.setBackgroundDrawable(getResources().getDrawable(R.drawable.btnmenu_basico));

                    //noinspection deprecation
                    more.setBackgroundDrawable(getResources().getDrawable(R.drawable.btnmenu_basico));

                }

                if (CEngine.LVL_MENU_INTERFACE > 4) {
                    play.setTextColor(Color.WHITE);
                    shop.setTextColor(Color.WHITE);
                    shopu.setTextColor(Color.WHITE);
                    more.setTextColor(Color.WHITE);

                }
                if (CEngine.LVL_MENU_INTERFACE > 5) {

                    ImageView option = (ImageView) findViewById(R.id.options);
                    option.setImageResource(R.drawable.option);
                }

                if (CEngine.LVL_MENU_INTERFACE > 6) {
                    if (CEngine.LVL_MENU_INTERFACE <= 16) {
                        tituloIV.setVisibility(ImageView.VISIBLE);
                        titulo.setVisibility(TextView.INVISIBLE);
                    }
                }

                // Only the highest matching title is applied. Level 10, for example, fails the
                // tests above 12, 11 and 10 and gets title_menu_4 from the test above 9. Levels 7
                // and below keep the image from the layout.
                if (CEngine.LVL_MENU_INTERFACE > 12) {
                    tituloIV.setImageResource(R.drawable.titulo_final);
                } else {
                    if (CEngine.LVL_MENU_INTERFACE > 11) {
                        tituloIV.setImageResource(R.drawable.titulo_6);
                    } else {
                        if (CEngine.LVL_MENU_INTERFACE > 10) {
                            tituloIV.setImageResource(R.drawable.title_menu_5);
                        } else {
                            if (CEngine.LVL_MENU_INTERFACE > 9) {
                                tituloIV.setImageResource(R.drawable.title_menu_4);
                            } else {
                                if (CEngine.LVL_MENU_INTERFACE > 8) {
                                    tituloIV.setImageResource(R.drawable.title_menu_3);
                                } else {
                                    if (CEngine.LVL_MENU_INTERFACE > 7) {
                                        tituloIV.setImageResource(R.drawable.title_menu_2);
                                    }
                                }
                            }
                        }
                    }
                }

                // Above 13, the background drawable replaces the color set above 1 on the same
                // rl1.
                if (CEngine.LVL_MENU_INTERFACE > 13) {
                    //noinspection deprecation
                    rl1.setBackgroundDrawable(getResources().getDrawable(R.drawable.fondo_shop2));
                }

                if (CEngine.LVL_MENU_INTERFACE > 14) {
                    if (CEngine.LVL_MENU_INTERFACE <= 16) {
                        //noinspection deprecation
                        ll1.setBackgroundDrawable(getResources().getDrawable(R.drawable.fondo_menu_botones));
                    }
                }

                if (CEngine.LVL_MENU_INTERFACE > 15) {
                    //noinspection deprecation
                    play.setBackgroundDrawable(getResources().getDrawable(R.drawable.stroke_shop_adapter));

                    //noinspection deprecation
                    shop.setBackgroundDrawable(getResources().getDrawable(R.drawable.stroke_shop_adapter));

                    //noinspection deprecation
                    shopu.setBackgroundDrawable(getResources().getDrawable(R.drawable.stroke_shop_adapter));

                    //noinspection deprecation
                    more.setBackgroundDrawable(getResources().getDrawable(R.drawable.stroke_shop_adapter));
                }
            }

            // In debug mode, this adds 5000 money each time onResume takes this branch.
            if (CEngine.DEBUG) {
                CEngine.anadirDinero(5000);
            }
        }

        //activamos o descativamos los botones
        soundBT = (Button) findViewById(R.id.soundBT);
        musicaBT = (Button) findViewById(R.id.musicBT);

        //musica
        if (!CEngine.MUSIC_ACTIVATED) {
            if (musicaBT != null) {
                musicaBT.setBackgroundResource(R.drawable.musinocnegro);
            }
        } else {
            if (musicaBT != null) {
                musicaBT.setBackgroundResource(R.drawable.musicnegro);
            }
        }

        //sonido
        if (!CEngine.SOUND_ACTIVATED) {
            if (soundBT != null) {
                soundBT.setBackgroundResource(R.drawable.novolumenegro);
            }
        } else {
            if (soundBT != null) {
                soundBT.setBackgroundResource(R.drawable.volumenegro);
            }
        }

    }


    @Override
    public boolean onKeyDown(int keycode, KeyEvent e) {
        // Only the back key is handled. The dialog layout is picked from the highest exit pop-up
        // level reached, and levels 2 and above also get a transparent window background. The key
        // is then passed on to super.onKeyDown in every case.
        switch (keycode) {
            case KeyEvent.KEYCODE_BACK:
                Dialog dialog = new Dialog(this);
                if (CEngine.LVL_EXIT_POP_UP_GRAPCHIS >= 4) {
                    dialog.setContentView(R.layout.exit_pop_up_4);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                } else {
                    if (CEngine.LVL_EXIT_POP_UP_GRAPCHIS >= 3) {
                        dialog.setContentView(R.layout.exit_pop_up_3);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    } else {
                        if (CEngine.LVL_EXIT_POP_UP_GRAPCHIS >= 2) {
                            dialog.setContentView(R.layout.exit_pop_up_2);
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        } else {
                            dialog.setContentView(R.layout.exit_pop_up);
                        }
                    }
                }
                Button siButton = (Button) dialog.findViewById(R.id.siButton);
                siButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Yes releases the music and the sound pool before killing its own
                        // process, so the app ends without the normal activity finish.
                        MusicManager.release();
                        CEngine.soundPoolRelease();
                        Process.killProcess(Process.myPid());
                    }
                });


                Button noButton = (Button) dialog.findViewById(R.id.noButton);
                noButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // No only closes the dialog, leaving the menu as it was.
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;
        }
        return super.onKeyDown(keycode, e);
    }


    public void mostrarDialogDificultad() {
        //Mostrar pop up donde elegimos la dificultad
        Dialog dialog = new Dialog(this);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.popup_dificultad);
        SegmentedGroup segmented5 = (SegmentedGroup) dialog.findViewById(R.id.dificultadSegmented);
        Button elegirDificultadBT = (Button) dialog.findViewById(R.id.elegirDificultadBT);

        // Normal is checked before the listener is attached, so this default selection saves
        // nothing. CEngine.guardarDificultad runs only when the user changes the choice.
        RadioButton boton = (RadioButton) segmented5.findViewById(R.id.normalBT);
        boton.setChecked(true);

        segmented5.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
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
        elegirDificultadBT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                //Guardamos que ya hemos escogido la dificultad
                CEngine.editor.putBoolean("DificultadEscogidaPopUp", true);
                // Saving the flag before calling jugar makes jugar skip the difficulty step and
                // move on to its tutorial or level selection checks.
                CEngine.editor.commit();
                jugar(null);
            }
        });
        dialog.show();
    }

    //---------------------
    //Metodos Clicks
    //--------------------
    public void shopupgrade(@SuppressWarnings("UnusedParameters") View v) {
        // This handler opens the achievements screen, LogroActivity, with the scale_from_0
        // transition.
        empezarActividad(LogroActivity.class);
        overridePendingTransition(R.anim.scale_from_0, R.anim.scale_from_0);
    }

    public void more(@SuppressWarnings("UnusedParameters") View v) {
        empezarActividad(MoreActivity.class);
    }

    public void jugar(@SuppressWarnings("UnusedParameters") View v) {
        //Cargar pop up que nos salga cuando queramos jugar y nos muestre la dificultad

        //noinspection ConstantConditions
        if (!CEngine.sp.getBoolean("DificultadEscogidaPopUp", false) && !CEngine.DEBUG) {
            mostrarDialogDificultad();

            //noinspection ConstantConditions
        } else if (!CEngine.sp.getBoolean("TutorialJuego1Completado0", false) && !CEngine.DEBUG) {
            empezarActividad(TutorialActivity.class);

            //noinspection ConstantConditions
        } else if (!CEngine.sp.getBoolean("TutorialJuego1Completado1", false)
                && CEngine.LEVEL_MAXIMO_ALCANZADO >= Config.LVL_DESBLOQUEO_SLOT1 && !CEngine.DEBUG) {
            // Tutorial 1 is chosen through the TUTORIAL_SELECCIONADO extra. This start calls
            // startActivity directly, so unlike empezarActividad it does not set continueMusic.
            Intent ir = new Intent(this, TutorialActivity.class);
            ir.putExtra("TUTORIAL_SELECCIONADO", 1);
            startActivity(ir);
        } else {
            empezarActividad(LevelSelectActivity.class);
        }
    }

    private void empezarActividad(Class<?> clase) {
        // Each navigation routed through here sets the CActividad field continueMusic before
        // starting the target. The options screen and the tutorial 1 start do not.
        continueMusic = true;
        Intent ir = new Intent(this, clase);
        startActivity(ir);
    }

    public void options(@SuppressWarnings("UnusedParameters") View v) {
        Intent ir = new Intent(this, OptionsActivity.class);
        startActivity(ir);


    }


    /**
     * Metodo que conecta o desconecta de google play
     *
     * @param v parametro necesario para llamar el metodo
     */
    public void gplay(@SuppressWarnings("UnusedParameters") View v) {
        // This toggles CEngine.GPLAYER_CONECT and commits the matching LOGEARGPLAY preference at
        // once. A connection is only requested, and mostrarTextoConectado only raised, when the
        // client is neither connecting nor connected. The disconnect and its toast only happen if
        // the client is currently connected.
        if (CEngine.GPLAYER_CONECT == false) {
            //guardamos en las preferencias compartidas que queremos autologinGP
            CEngine.editor.putBoolean("LOGEARGPLAY", true);
            CEngine.editor.commit();

            CEngine.GPLAYER_CONECT = true;
            if (!mGoogleApiClient.isConnecting() && !mGoogleApiClient.isConnected()) {
                mostrarTextoConectado = true;
                mGoogleApiClient.connect();
                Toast.makeText(this, R.string.gplay_conectando, Toast.LENGTH_SHORT).show();
            }
        } else {
            //guardamos en las preferencias compartidas que no queremos autologinGP
            CEngine.editor.putBoolean("LOGEARGPLAY", false);
            CEngine.editor.commit();

            CEngine.GPLAYER_CONECT = false;
            if (mGoogleApiClient.isConnected()) {
                mGoogleApiClient.disconnect();
                Toast.makeText(this, R.string.gplay_disconnected, Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void shop(@SuppressWarnings("UnusedParameters") View v) {
        empezarActividad(ShopActivity.class);
        overridePendingTransition(R.anim.scale_from_0, R.anim.scale_from_0);
    }


    //Music and sound secction
    public void music(View view) {
        //si activado se pasa a descativado y viceversa
        if (CEngine.MUSIC_ACTIVATED) {
            CEngine.musicVolume = 0;
            MusicManager.updateVolume();

            //guardar en preferencia compartida
            CEngine.editor.putInt("VOLUMENDELSONIDDILLO", CEngine.musicVolume);
            CEngine.editor.commit();

            view.setBackgroundResource(R.drawable.musinocnegro);

            //desactivamos la variable
            CEngine.desactivarMusica();
        } else {
            CEngine.musicVolume = 10;
            MusicManager.updateVolume();

            //guardar en preferencia compartida
            CEngine.editor.putInt("VOLUMENDELSONIDDILLO", CEngine.musicVolume);
            CEngine.editor.commit();

            view.setBackgroundResource(R.drawable.musicnegro);

            //activamos
            CEngine.activarMusica();
        }
    }

    public void sound(View view) {
        //si activado se pasa a descativado y viceversa
        if (CEngine.SOUND_ACTIVATED) {
            CEngine.soundVolume = 0;

            //guardar en preferencia compartida
            CEngine.editor.putInt("VOLUMENDELAMUSICA", CEngine.soundVolume);
            CEngine.editor.commit();


            view.setBackgroundResource(R.drawable.novolumenegro);

            //desactivamos el sonido
            CEngine.desactivarSonido();
        } else {
            CEngine.soundVolume = 10;

            //guardar en preferencia compartida
            CEngine.editor.putInt("VOLUMENDELAMUSICA", CEngine.soundVolume);
            CEngine.editor.commit();

            view.setBackgroundResource(R.drawable.volumenegro);

            //activamos el sonido
            CEngine.activarSonido();
        }
    }

    //Comprueba que los JSON de niveles, unlocks y upgrades se pueden leer, registrando los errores
    public void testUnitariosJSON() {
        // Loads json_nivel_1 through json_nivel_45 by resource name and parses each into Grupo
        // objects that are then dropped. Any exception, including a missing key, logs that level
        // number and moves on to the next level.
        for (int b = 1; b < 46; b++) {
            //extraemos el numero del nivel en el json y creamos el objeto nivel
            String json = getString(getResources().getIdentifier("json_nivel_" + b, "string", getPackageName()));
            try {
                JSONObject jsonObject = new JSONObject(json);
                int idLevel = jsonObject.getInt("IDLevel");

                ArrayList<Grupo> grupos = new ArrayList<>();

                //alamcenamos los grupos que tiene el nivel
                JSONArray gruposJson = jsonObject.getJSONArray("grupos");

                for (int a = 0; a < gruposJson.length(); a++) {
                    JSONObject grupoJson = gruposJson.getJSONObject(a);

                    //creamos el grupo
                    Grupo grupo = new Grupo();

                    //añadimos datos
                    String enemigoString = grupoJson.getString("enemigos");
                    // The enemigos string is split on a literal pipe, which is escaped because
                    // split takes a regular expression. For example, "1|1|2" gives three entries.
                    grupo.enemigosNumeroString = enemigoString.split("\\|");
                    grupo.delaySalida = grupoJson.getInt("DelaySalida");
                    grupo.delaySiguienteGrupo = grupoJson.getInt("DelaySiguienteGrupo");

                    //lo añadimos al nivel
                    grupos.add(a, grupo);
                }

            } catch (Exception e) {
                Log.e("ERROR", "SUPERERROR NIVEL" + b);
            }
        }

        // Each resource array has its own try, so a failure in unlocks_lvl still lets the upgrade
        // check run. Within one array, the first bad entry ends that array's loop.
        try {
            String[] unlocks = this.getResources().getStringArray(R.array.unlocks_lvl);

            //Creo la lista con todos los unlocks
            ArrayList<UnlockLevel> listaUnlocks = new ArrayList<>();
            for (String unlockStringJSON : unlocks) {
                UnlockLevel lvl = new UnlockLevel(unlockStringJSON);
                listaUnlocks.add(lvl);
            }

        } catch (Exception e) {
            Log.e("ERROR", "SUPERERROR UNLOCK");
        }

        try {
            ArrayList<Upgrade> listaUpgrade = new ArrayList<>();

            int cont = 0;
            String[] upgrades = getResources().getStringArray(R.array.upgradesS);
            for (String upgradeString : upgrades) {
                Upgrade upgrade = new Upgrade(upgradeString);

                listaUpgrade.add(upgrade);
                cont++;
            }
        } catch (Exception e) {
            Log.e("ERROR", "SUPERERROR Upgrade");
        }
    }

    public void simularAlcanzarNivel(int nivel) {
        // Writes 3 under the keys for 0 through nivel inclusive, so nivel 5 writes six keys, then
        // adds nivel*400 money, which is 2000 for nivel 5.
        for (int a = 0; a <= nivel; a++) {
            CEngine.editor.putInt("MUCHASESTRELLASPEPEISISIMAS" + (a), 3);
        }
        CEngine.anadirDinero(nivel * 400);
        CEngine.LEVEL_MAXIMO_ALCANZADO = nivel;
        CEngine.NIVELES_POST_REINICIO = nivel;

        //actualizamos valor guardado
        CEngine.editor.putInt("NIVELeJUEGAZO", nivel);
        CEngine.editor.commit();
    }
}
