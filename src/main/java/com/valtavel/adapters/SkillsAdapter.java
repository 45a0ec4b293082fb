/*
 * Lists skills in a RecyclerView with no footer. Row layout and styling depend on
 * CEngine.LVL_SHOP_INTERFACE: level 9 switches the layout and cost colour, and level 10 adds a
 * slide-in animation. A tap forwards the skill to the listener, or shows a locked message. The
 * animation state lastPosition is shared across binds so each position animates only when it is
 * reached for the first time, and animations are cleared when a row leaves the window.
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
import android.widget.Toast;

import com.valtavel.clases.Skill;
import com.valtavel.motor.CEngine;
import com.suduck.upgradethegame.R;

import java.util.List;

public class SkillsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context ctx;
    private List<Skill> listaSkills;
    private SkillListener listener;
    public LayoutInflater inflater;
    /**
     * This is the highest position animated so far. It starts at -1 so that position 0 animates on
     * its first bind.
     */
    private int lastPosition = -1;

    public interface SkillListener {
        void OnSkillSelected(Skill skill);
    }

    public void setListener(SkillListener listener) {
        this.listener = listener;
    }

    public SkillsAdapter(Context context, List<Skill> lista) {
        ctx = context;
        listaSkills = lista;
        // The context is cast to Activity, so passing any other Context type throws a
        // ClassCastException here.
        inflater = ((Activity) ctx).getLayoutInflater();
    }

    @Override
    public long getItemId(int position) {
        // The item id is just the position, so ids stay tied to a skill only while the list order
        // does not change.
        return position;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of an exception.
        return (listaSkills != null) ? listaSkills.size() : 0;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final Skill skill = listaSkills.get(position);
        SkillViewHolder skillViewHolder = (SkillViewHolder) holder;

        skillViewHolder.nombre.setText(skill.nombre);
        skillViewHolder.descripcion.setText(skill.descripcion);

        // The level shows without a maximum, for example the label followed by 3.
        skillViewHolder.nivel.setText(ctx.getString(R.string.nivelUpgradeShopAdapter) + Integer.toString(skill.nivel));
        // At or above maxLvl the cost shows the max-level string in red. Otherwise the colour is
        // reset for recycled holders and "$" goes before the number.
        if (skill.nivel >= skill.maxLvl) {
            skillViewHolder.coste.setTextColor(Color.RED);
            skillViewHolder.coste.setText(R.string.maximoNivelShopUpgradeAdapter);
        } else {
            //AÑADIMOS EL COSTE
            if (CEngine.LVL_SHOP_INTERFACE >= 9) {
                skillViewHolder.coste.setTextColor(Color.WHITE);
            } else
                skillViewHolder.coste.setTextColor(Color.BLACK);
            skillViewHolder.coste.setText("$" + Integer.toString(skill.calcularCoste()));
        }
        // Locked rows show the padlock and the unlock level unless DEBUG is set. INVISIBLE keeps
        // the row's layout the same size in both states.
        if (!skill.desbloqueado && !CEngine.DEBUG) {
            skillViewHolder.candado.setVisibility(View.VISIBLE);
            skillViewHolder.nivelADesbloquear.setVisibility(View.VISIBLE);
            skillViewHolder.nivelADesbloquear.setText(ctx.getString(R.string.desbloquadoANivel) + " " + Integer.toString(skill.levelParaDesbloquearlo));
        } else {
            skillViewHolder.candado.setVisibility(View.INVISIBLE);
            skillViewHolder.nivelADesbloquear.setVisibility(View.INVISIBLE);
        }
        //ANIMACION
        if (CEngine.LVL_SHOP_INTERFACE >= 10)
            setAnimation(skillViewHolder.rl1, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v;
        // Layout is fixed when the holder is created, so a change to the interface level affects
        // only holders created afterwards.
        if (CEngine.LVL_SHOP_INTERFACE >= 9)
            v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_skills_2, viewGroup, false);
        else
            v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_skills, viewGroup, false);
        return new SkillViewHolder(v);
    }

    /**
     * Clears the animation when the row leaves the window, so a slide still running does not
     * continue on the view when the holder is reused.
     */
    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        ((SkillViewHolder) holder).clearAnimation();
    }

    public class SkillViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        protected TextView nombre;
        protected TextView descripcion;
        protected TextView nivel;
        protected TextView coste;
        protected TextView nivelADesbloquear;
        protected ImageView candado;
        protected RelativeLayout rl1;

        public SkillViewHolder(View view) {
            super(view);
            nombre = (TextView) view.findViewById(R.id.nombre);
            descripcion = (TextView) view.findViewById(R.id.descripcion);
            nivel = (TextView) view.findViewById(R.id.nivel);
            coste = (TextView) view.findViewById(R.id.coste);
            nivelADesbloquear = (TextView) view.findViewById(R.id.nivelADesbloquear);
            candado = (ImageView) view.findViewById(R.id.alpha);
            rl1 = (RelativeLayout) view.findViewById(R.id.ll);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Without a listener, clicks do nothing, including the locked-skill toast.
            if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                Skill skill = listaSkills.get(getAdapterPosition());
                if (!skill.desbloqueado && !CEngine.DEBUG) {
                    // The placeholder is replaced by plain string substitution, so the resource
                    // text must contain the literal "%1$d".
                    String texto = ctx.getString(R.string.shop_skills_locked).replace("%1$d", Integer.toString(skill.levelParaDesbloquearlo));
                    Toast.makeText(ctx, texto, Toast.LENGTH_SHORT).show();
                } else
                    listener.OnSkillSelected(skill);
            }
        }

        public void clearAnimation() {
            rl1.clearAnimation();
        }
    }

    /**
     * Rows animate only when their position is past every position animated before. For example,
     * after rows 0 to 4 animate, lastPosition is 4: scrolling to row 5 animates it and sets
     * lastPosition to 5, while scrolling back to row 2 does not.
     */
    private void setAnimation(View viewToAnimate, int position) {
        // If the bound view wasn't previously displayed on screen, it's animated
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(ctx, android.R.anim.slide_in_left);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }
}
