/*
 * Fills a RecyclerView with Skill rows and passes taps back to an optional SkillListener.
 * onCreateViewHolder picks one of two row layouts from CEngine.LVL_TALENTS_GRAPCHIS.
 * onBindViewHolder then writes each skill's name, description, level, price or max-level text and
 * lock state into a SkillViewHolder, and uses the same graphics level to pick the price colour
 * and, from 8 up, to add a slide-in. lastPosition is shared across binds, so each position slides
 * in only the first time the list reaches it. A click maps the holder's current adapter position
 * back to the Skill in the list.
 */
package com.valtavel.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valtavel.clases.Skill;
import com.valtavel.motor.CEngine;
import com.suduck.upgradethegame.R;

import java.util.List;

public class TalentsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Highest position that has already slid in; starting at -1 lets position 0 animate on its
     * first bind.
     */
    private int lastPosition = -1;
    private List<Skill> listaSkills;
    public LayoutInflater inflater;
    private Context ctx;
    /**
     * Stays null until setListener is called, and clicks are ignored while it is null.
     */
    private SkillListener listener;

    public interface SkillListener {
        public void OnSkillSelected(Skill skill);
    }

    public void setListener(SkillListener listener) {
        this.listener = listener;
    }

    public TalentsAdapter(Context ctx, List<Skill> l) {
        this.ctx = ctx;
        this.listaSkills = l;
        // The context must be an Activity, or this cast throws ClassCastException.
        inflater = ((Activity) this.ctx).getLayoutInflater();
    }

    @Override
    public long getItemId(int position) {
            return position;
    }


    @Override
    public int getItemCount() {
        // A null list shows as an empty list instead of failing.
        return (listaSkills != null) ? listaSkills.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        Skill skill = listaSkills.get(position);
        // The cast holds because onCreateViewHolder only ever returns SkillViewHolder instances.
        SkillViewHolder vh = (SkillViewHolder) holder;
        vh.nombre.setText(skill.nombre);
        vh.descripcion.setText(skill.descripcion);
        vh.nivel.setText(ctx.getString(R.string.nivelUpgradeShopAdapter) + Integer.toString(skill.nivel));

        // A skill at or past its cap, for example level 5 with maxLvl 5, shows the max-level text
        // in red instead of a price.
        if (skill.nivel >= skill.maxLvl) {
            vh.coste.setTextColor(Color.RED);
            vh.coste.setText(R.string.maximoNivelShopUpgradeAdapter);
        } else {
            //MEJORA GRAFICA
            if (CEngine.LVL_TALENTS_GRAPCHIS >= 7) {
                // Uses the same threshold of 7 that picks adapter_skills_2 in onCreateViewHolder.
                vh.coste.setTextColor(Color.WHITE);
            } else {
                vh.coste.setTextColor(Color.BLACK);
            }
            vh.coste.setText(Integer.toString(skill.calcularCoste()) + " " + ctx.getString(R.string.points));
        }


        // Both branches set visibility because holders are recycled; without the else branch, a
        // reused row would keep the previous skill's lock. DEBUG hides the lock for every skill.
        if (!skill.desbloqueado && !CEngine.DEBUG) {
            vh.candado.setVisibility(View.VISIBLE);
            vh.nivelADesbloquear.setVisibility(View.VISIBLE);
            vh.nivelADesbloquear.setText(ctx.getString(R.string.desbloquadoANivel) + " " + Integer.toString(skill.levelParaDesbloquearlo));
        } else {
            vh.candado.setVisibility(View.INVISIBLE);
            vh.nivelADesbloquear.setVisibility(View.INVISIBLE);
        }


        if (CEngine.LVL_TALENTS_GRAPCHIS >= 8) {
            setAnimation(vh.rl1, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v;
        if (CEngine.LVL_TALENTS_GRAPCHIS >= 7) {
            // Passing the parent with attach set to false gives the row the parent's layout params
            // and leaves attaching it to the RecyclerView.
            v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_skills_2, viewGroup, false);
        } else {
            v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_skills, viewGroup, false);
        }
        return new SkillViewHolder(v);
    }

    public class SkillViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        protected TextView nombre, descripcion, nivel, coste, nivelADesbloquear;
        protected ImageView candado;
        protected RelativeLayout rl1;

        public SkillViewHolder(View v) {
            super(v);
            nombre = (TextView) v.findViewById(R.id.nombre);
            descripcion = (TextView) v.findViewById(R.id.descripcion);
            nivel = (TextView) v.findViewById(R.id.nivel);
            coste = (TextView) v.findViewById(R.id.coste);
            nivelADesbloquear = (TextView) v.findViewById(R.id.nivelADesbloquear);
            candado = (ImageView) v.findViewById(R.id.alpha);
            rl1 = (RelativeLayout) v.findViewById(R.id.ll);
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // The position is NO_POSITION while the holder is being removed or the data has
                // changed before the next layout; skipping those clicks avoids reading a wrong or
                // missing index.
                if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                    listener.OnSkillSelected(listaSkills.get(getAdapterPosition()));
                }
            }
        }

        public void clearAnimation() {
            rl1.clearAnimation();
        }
    }

    /**
     * Stops a running slide-in when the row leaves the window, so a recycled row does not carry it
     * over.
     */
    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        ((SkillViewHolder) holder).clearAnimation();
    }


    private void setAnimation(View viewToAnimate, int position) {
        // If the bound view wasn't previously displayed on screen, it's animated
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(ctx, android.R.anim.slide_in_left);
            // Scrolling down binds 0, 1 and 2 and animates each, leaving lastPosition at 2;
            // scrolling back to 1 then skips the animation.
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }
}
