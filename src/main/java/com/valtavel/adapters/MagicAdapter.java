/*
 * Lists magic skills (Magia) with name, description, image and a lock shown when a skill's unlock
 * level is above CEngine.LEVEL_MAXIMO_ALCANZADO. onCreateViewHolder picks one of two layouts by
 * CEngine.LVL_SHOP_INTERFACE. From level 10, onBindViewHolder slides rows in and records the
 * highest animated position in lastPosition; onViewDetachedFromWindow stops that animation. A tap
 * on an unlocked skill reaches the MagiaListener, as does any tap in CEngine.DEBUG. A tap on a
 * locked skill shows a toast naming the level needed.
 */
package com.valtavel.adapters;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valtavel.clases.Magia;
import com.valtavel.motor.CEngine;
import com.suduck.upgradethegame.R;

import java.util.List;

public class MagicAdapter extends RecyclerView.Adapter <RecyclerView.ViewHolder> {


    private Context ctx;
    private List<Magia> magias;

    public LayoutInflater inflater;
    /**
     * Holds the highest position already animated. Starting at -1 lets row 0 animate on its first
     * bind.
     */
    private int lastPosition = -1;
    public MagiaListener listener;

    public void setListener(final MagiaListener listener) {
        this.listener = listener;
    }

    public MagicAdapter(Context _ctx, List<Magia> lista) {
        ctx = _ctx;
        magias = lista;
        // Requires an Activity context, since any other Context type throws ClassCastException on
        // this cast.
        inflater =  ((Activity) this.ctx).getLayoutInflater();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return magias.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        Magia skill = magias.get(position);
        MagiaViewHolder skillViewHolder = (MagiaViewHolder) holder;

        skillViewHolder.nombre.setText (skill.nombre);
        skillViewHolder.descripcion.setText (skill.descripcion);

        // A skill is locked while the highest level reached is below its requirement: reached 4
        // with 5 required shows the lock, and reached 5 hides it. Both states are set because rows
        // are recycled.
        if (CEngine.LEVEL_MAXIMO_ALCANZADO < skill.nivelADesbloquear) {
            skillViewHolder.candado.setVisibility(View.VISIBLE);
        } else {
            skillViewHolder.candado.setVisibility(View.INVISIBLE);
        }

        skillViewHolder.imagen.setImageResource(skill.imagen);

        if(CEngine.LVL_SHOP_INTERFACE >= 10){
            setAnimation(skillViewHolder.rl1,position);
        }
    }


    /**
     * Clearing the slide on detach stops a row that leaves the screen mid-animation from resuming
     * it when reattached.
     */
    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        ((MagiaViewHolder)holder).clearAnimation();
    }

    //items animation on resume
    private void setAnimation(View viewToAnimate, int position)
    {
        // If the bound view wasn't previously displayed on screen, it's animated
        if (position > lastPosition)
        {
            // Only rows past lastPosition animate. Scrolling down slides rows 5, 6 and 7 in once
            // each, while scrolling back to row 3 shows it without a slide.
            Animation animation = AnimationUtils.loadAnimation(ctx, android.R.anim.slide_in_left);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v;
        if(CEngine.LVL_SHOP_INTERFACE >= 9) {
            v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_magia_2, viewGroup, false);
        }else {
            v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_magia, viewGroup, false);
        }
        return new MagiaViewHolder(v);
    }

    public interface MagiaListener {
        void onMagiaSelected(Magia magia);
    }


    public class MagiaViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        protected TextView nombre, descripcion, nivel;
        protected ImageView imagen, candado;

        protected RelativeLayout rl1;


        public MagiaViewHolder(View view) {
            super(view);

            nombre = (TextView) view.findViewById(R.id.nombre);
            descripcion = (TextView) view.findViewById(R.id.descripcion);
            nivel = (TextView) view.findViewById(R.id.nivel);
            imagen = (ImageView) view.findViewById(R.id.imagen);
            candado = (ImageView) view.findViewById(R.id.alpha);
            rl1 = (RelativeLayout) view.findViewById(R.id.ll);
            view.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // Nothing happens when no listener is set. The lock test repeats the bind rule but is
            // skipped in CEngine.DEBUG, and the toast puts nivelADesbloquear into the
            // shop_skills_locked string.
            if(listener != null) {
                Magia skill = magias.get(getAdapterPosition());

                if (CEngine.LEVEL_MAXIMO_ALCANZADO < skill.nivelADesbloquear && !CEngine.DEBUG) {
                    Toast.makeText(ctx,String.format(ctx.getString(R.string.shop_skills_locked), skill.nivelADesbloquear), Toast.LENGTH_SHORT).show();
                    return;
                }

                listener.onMagiaSelected(magias.get(getAdapterPosition()));
            }
        }

        public void clearAnimation() {
            rl1.clearAnimation();
        }
    }


}
