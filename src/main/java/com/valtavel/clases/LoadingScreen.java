/*
 * Styles a loading view in tiers chosen by CEngine.LVL_LOADING_SCREEN, from a plain background at
 * level 2 up to two counter-rotating images at level 6 and above. Below 2, the view is left as
 * inflated. cargarLoadingScreenEnFuncionDeLVL must run first, since it looks up the views that
 * onResume later uses. onPause sets pausado. onResume acts only when that flag is set: for levels
 * of 4 and up it restarts the fast rotation on img, and then it clears the flag.
 */
package com.valtavel.clases;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valtavel.motor.CEngine;
import com.suduck.upgradethegame.R;

public class LoadingScreen {

    TextView textView;
    ProgressBar pb;
    ImageView img, img2;
    /**
     * Lets onResume tell a real resume from a plain call; a resume with no earlier pause does
     * nothing.
     */
    public boolean pausado = false;


    public void onPause() {
        pausado = true;
    }

    public void onResume(Context ctx) {
        if (pausado) {
            if (CEngine.LVL_LOADING_SCREEN >= 6) {

                ((Activity) ctx).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });

            }
            if (CEngine.LVL_LOADING_SCREEN >= 4) {
                Animation rotate = AnimationUtils.loadAnimation(CEngine.ctx, R.anim.rotate_fast);
                img.startAnimation(rotate);
            }
            pausado = false;
        }
    }

    /**
     * Tiers are tested from the highest down, so exactly one branch runs; level 5, for example,
     * takes only the ">= 5" branch.
     */
    public void cargarLoadingScreenEnFuncionDeLVL(View v) {
        textView = (TextView) v.findViewById(R.id.loadingText);
        pb = (ProgressBar) v.findViewById(R.id.pb1);
        img = (ImageView) v.findViewById(R.id.imagen);

        if (CEngine.LVL_LOADING_SCREEN >= 6) {
            // img2 is looked up only in this tier, so it stays null at lower levels.
            img2 = (ImageView) v.findViewById(R.id.imagen2);
            v.setBackgroundDrawable(CEngine.ctx.getResources().getDrawable(R.drawable.fondo_shop2));
            textView.setTextColor(CEngine.ctx.getResources().getColor(R.color.botonStroke));
            img.setVisibility(View.VISIBLE);
            img2.setVisibility(View.VISIBLE);

            img.setImageResource(R.drawable.cargarplaneta_3);
            // From level 4 up, the progress bar is hidden because a rotating image takes its
            // place.
            pb.setVisibility(View.INVISIBLE);

            Animation rotate = AnimationUtils.loadAnimation(CEngine.ctx, R.anim.rotate_final);
            img.startAnimation(rotate);
            Animation rotate2 = AnimationUtils.loadAnimation(CEngine.ctx, R.anim.rotate_final_inverse);
            img2.startAnimation(rotate2);
        } else if (CEngine.LVL_LOADING_SCREEN >= 5) {
            v.setBackgroundDrawable(CEngine.ctx.getResources().getDrawable(R.drawable.fondo_shop2));
            textView.setTextColor(Color.WHITE);
            img.setVisibility(View.VISIBLE);
            // Level 5 swaps in its own image, while level 4 keeps whatever image the layout gives
            // img.
            img.setImageResource(R.drawable.cargarplaneta_2);
            pb.setVisibility(View.INVISIBLE);
            Animation rotate = AnimationUtils.loadAnimation(CEngine.ctx, R.anim.rotate_fast);
            img.startAnimation(rotate);

        } else if (CEngine.LVL_LOADING_SCREEN >= 4) {
            v.setBackgroundDrawable(CEngine.ctx.getResources().getDrawable(R.drawable.fondo_shop2));
            textView.setTextColor(Color.WHITE);
            img.setVisibility(View.VISIBLE);
            pb.setVisibility(View.INVISIBLE);
            Animation rotate = AnimationUtils.loadAnimation(CEngine.ctx, R.anim.rotate_fast);
            img.startAnimation(rotate);

        } else if (CEngine.LVL_LOADING_SCREEN >= 3) {
            // Level 3 changes only the background and the text colour, with no image.
            v.setBackgroundDrawable(CEngine.ctx.getResources().getDrawable(R.drawable.fondo_shop2));
            textView.setTextColor(Color.WHITE);

        } else if (CEngine.LVL_LOADING_SCREEN >= 2) {
            v.setBackgroundDrawable(CEngine.ctx.getResources().getDrawable(R.drawable.btn_menu_basico));
            textView.setTextColor(Color.WHITE);
        }
    }
}
