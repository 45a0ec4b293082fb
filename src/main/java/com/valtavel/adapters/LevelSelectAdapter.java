/*
 * Lists levels as tiles showing the level number, up to three stars and a lock, with the look
 * chosen by CEngine.LVL_SELECT_LVL_POP_UP. onCreateViewHolder inflates a tile and, from level 6,
 * swaps its background. onBindViewHolder sets the number, stars and lock state from the Level at
 * that position, with ponerEstrella picking the filled star image. A tap reaches
 * LevelViewHolder.onClick, which acts only for unlocked levels: it records the level-select
 * tutorial as done in CEngine's shared preferences, then passes the Level and its index to the
 * listener.
 */
package com.valtavel.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valtavel.motor.CEngine;
import com.fenredex.clases.Level;
import com.suduck.upgradethegame.R;

import java.util.List;

public class LevelSelectAdapter extends RecyclerView.Adapter <RecyclerView.ViewHolder> {


    private Context ctx;
    private List<Level> levels;
    private OnItemClickListener listener;

    public void setOnItemClickListener (final OnItemClickListener listener) {
        this.listener = listener;
    }

    public LevelSelectAdapter(Context _ctx, List<Level> _levels) {
        levels = _levels;
        ctx = _ctx;
    }

    @Override
    public int getItemCount() {
        return levels.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int posicion) {

        Level nivel = levels.get(posicion);
        LevelViewHolder prvh = (LevelViewHolder) vh;


        prvh.numeroLevel.setText(Integer.toString(nivel.numero));


        // Each case 0–3 sets all three stars, because recycled tiles keep the images of the level
        // they last showed. A value outside 0–3 leaves all three as they were.
        switch (nivel.estrellas) {
            case 0:
                prvh.estrella1.setImageResource(R.drawable.estrella_puntuacion_vacia);
                prvh.estrella2.setImageResource(R.drawable.estrella_puntuacion_vacia);
                prvh.estrella3.setImageResource(R.drawable.estrella_puntuacion_vacia);
                break;
            case 1:
                ponerEstrella(prvh.estrella1);
                prvh.estrella2.setImageResource(R.drawable.estrella_puntuacion_vacia);
                prvh.estrella3.setImageResource(R.drawable.estrella_puntuacion_vacia);
                break;
            case 2:
                ponerEstrella(prvh.estrella1);
                ponerEstrella(prvh.estrella2);
                prvh.estrella3.setImageResource(R.drawable.estrella_puntuacion_vacia);
                break;
            case 3:
                ponerEstrella(prvh.estrella1);
                ponerEstrella(prvh.estrella2);
                ponerEstrella(prvh.estrella3);
                break;
            default:
                break;
        }

        // In CEngine.DEBUG every tile shows as unlocked. From level 9 the lock is the rlLock
        // overlay, and below that it is the candado icon. Each branch sets its view in both lock
        // states, so a recycled tile never keeps an old lock.
        if(!nivel.estaDesbloqueado() && !CEngine.DEBUG) {
            if(CEngine.LVL_SELECT_LVL_POP_UP >= 9) {
                prvh.rlLock.setVisibility(View.VISIBLE);
            }else{
                prvh.candado.setVisibility(View.VISIBLE);
            }

        }else{
            if(CEngine.LVL_SELECT_LVL_POP_UP >= 9) {
                prvh.rlLock.setVisibility(View.INVISIBLE);
            }else{
                prvh.candado.setVisibility(View.INVISIBLE);
            }
        }




    }


    /**
     * Picks the filled-star drawable by interface level: 8 or more gives estrella_puntuacion_3,
     * exactly 7 gives _2, and anything lower gives _1. For example, level 7 fails the first test
     * and passes the second.
     */
    private void ponerEstrella(ImageView imagen) {
        if(CEngine.LVL_SELECT_LVL_POP_UP >= 8) {
            imagen.setImageResource(R.drawable.estrella_puntuacion_3);
        }else if(CEngine.LVL_SELECT_LVL_POP_UP >= 7) {
            imagen.setImageResource(R.drawable.estrella_puntuacion_2);
        }else{
            imagen.setImageResource(R.drawable.estrella_puntuacion_1);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_levelselect, viewGroup, false);

        // The background swap runs for each tile as it is inflated, so only tiles created once the
        // level reaches 6 get it.
        if(CEngine.LVL_SELECT_LVL_POP_UP >= 6) {
            RelativeLayout rl = (RelativeLayout) v.findViewById(R.id.rl1);
            rl.setBackgroundDrawable(ctx.getResources().getDrawable(R.drawable.stroke_shop_adapter));
        }

        return new LevelSelectAdapter.LevelViewHolder(v);
    }

    public interface OnItemClickListener{

        void onItemClick(Level nivelSeleccionado, int posicion);
    }


    public class LevelViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        protected TextView numeroLevel;
        protected ImageView estrella1;
        protected ImageView estrella2;
        protected ImageView estrella3;
        protected ImageView candado;
        protected RelativeLayout rlLock;

        public LevelViewHolder(View view) {
            super(view);

            numeroLevel = (TextView) view.findViewById(R.id.numeroLevel);
            estrella1 = (ImageView) view.findViewById(R.id.estrella1);
            estrella2 = (ImageView) view.findViewById(R.id.estrella2);
            estrella3 = (ImageView) view.findViewById(R.id.estrella3);
            candado = (ImageView) view.findViewById(R.id.candado);
            rlLock = (RelativeLayout) view.findViewById(R.id.rlLock);
            // The whole tile, not just one child view, is the click target.
            view.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {

            // The Level is read from the list at the holder's current adapter position. The tap is
            // ignored when its estaDesbloqueado field is false.
            Level nivel = levels.get(getAdapterPosition());

            if(nivel.estaDesbloqueado) {

                // The tutorial flag is written and committed synchronously only the first time, so
                // later taps skip the preference write.
                if(!CEngine.sp.getBoolean("TutorialLevelSelect1Completado", false)){
                    CEngine.editor.putBoolean("TutorialLevelSelect1Completado", true);
                    CEngine.editor.commit();
                }

                if(listener != null){
                    listener.onItemClick(nivel, getAdapterPosition());
                }

            }

        }
    }


}
