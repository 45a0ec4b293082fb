/*
 * Lists achievements (Logro) with name, progress, description, reward and a cup image, and puts a
 * lock on every row past the first CEngine.LVL_LOGROS × 5. onCreateViewHolder picks one of two row
 * layouts by CEngine.LVL_LOGROS_INTERFACE. onBindViewHolder fills the LogroViewHolder and uses the
 * same level to choose the lock view and the cup image set. A tap on a locked row only shows a
 * toast, and a tap on an unlocked row does nothing.
 */
package com.valtavel.adapters;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valtavel.clases.Logro;
import com.valtavel.motor.CEngine;
import com.suduck.upgradethegame.R;

import java.util.List;

public class LogroAdapter extends RecyclerView.Adapter <RecyclerView.ViewHolder> {


    private Context ctx;
    private List<Logro> logros;

    public LayoutInflater inflater;


    public LogroAdapter(Context _ctx, List<Logro> lista) {
        ctx = _ctx;
        logros = lista;

        // Casting the context to Activity means any other Context throws ClassCastException here.
        inflater =  ((Activity) this.ctx).getLayoutInflater();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public int getItemCount() {
        return logros.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        Logro logro = logros.get(position);
        LogroViewHolder logroViewHolder = (LogroViewHolder) holder;

        logroViewHolder.nombre.setText(logro.nombre);

        // Tiered achievements show "completado/limite" until nivel passes 3, and others until
        // completado reaches limite; after that the fixed logroConseguido text replaces the count.
        // For example, a non-tiered 4/10 stays a count, while 10/10 becomes the text.
        if((logro.esDeNiveles && logro.nivel <= 3) || (logro.completado < logro.limite && !logro.esDeNiveles)) {
            logroViewHolder.completo.setText(Integer.toString(logro.completado) + "/" + Integer.toString(logro.limite));
        }else{
            logroViewHolder.completo.setText(R.string.logroConseguido);
        }

        logroViewHolder.descripcion.setText(logro.texto);
        // The reward is shown with a trailing dollar sign, e.g. 250 becomes "250$".
        logroViewHolder.recompensa.setText(Integer.toString(logro.recompensa) + "$");

        // The first LVL_LOGROS * 5 positions are unlocked: with LVL_LOGROS = 2, rows 0–9 hide the
        // lock and rows from 10 on show it. From interface level 4 the lock is the rlLock overlay,
        // matching the adapter_logros2 layout chosen in onCreateViewHolder; below that it is the
        // alpha image.
        if ((CEngine.LVL_LOGROS*5) > position) {
            if(CEngine.LVL_LOGROS_INTERFACE >= 4) {
                logroViewHolder.rl1.setVisibility(View.INVISIBLE);
            }else{
                logroViewHolder.candado.setVisibility(View.INVISIBLE);
            }
        } else {
            if(CEngine.LVL_LOGROS_INTERFACE >= 4) {
                logroViewHolder.rl1.setVisibility(View.VISIBLE);
            }else{
                logroViewHolder.candado.setVisibility(View.VISIBLE);
            }
        }

        // From interface level 6 the newer cup set is used. Tiered achievements map nivel 1 to
        // nocup and nivel 2, 3 and 4 to cup3, cup2 and cup1. Other achievements show cup1 once
        // desbloqueado is true.
        if(CEngine.LVL_LOGROS_INTERFACE >= 6) {

            if (logro.esDeNiveles) {
                switch (logro.nivel) {
                    case 1:
                        logroViewHolder.copa.setImageResource(R.drawable.nocup);
                        break;
                    case 2:
                        logroViewHolder.copa.setImageResource(R.drawable.cup3);
                        break;
                    case 3:
                        logroViewHolder.copa.setImageResource(R.drawable.cup2);
                        break;
                    case 4:
                        logroViewHolder.copa.setImageResource(R.drawable.cup1);
                        break;
                    default:
                        break;
                }
            } else {
                if (logro.desbloqueado) {
                    logroViewHolder.copa.setImageResource(R.drawable.cup1);
                } else {
                    logroViewHolder.copa.setImageResource(R.drawable.nocup);
                }
            }

        }else {
            // Below level 6 the older images follow the same mapping, with cubo as the empty
            // state. A nivel outside 1–4 leaves whatever image the recycled row last had.
            if (logro.esDeNiveles) {
                switch (logro.nivel) {
                    case 1:
                        logroViewHolder.copa.setImageResource(R.drawable.cubo);
                        break;
                    case 2:
                        logroViewHolder.copa.setImageResource(R.drawable.cup03);
                        break;
                    case 3:
                        logroViewHolder.copa.setImageResource(R.drawable.cup02);
                        break;
                    case 4:
                        logroViewHolder.copa.setImageResource(R.drawable.cup01);
                        break;
                    default:
                        break;
                }
            } else {
                if (logro.desbloqueado) {
                    logroViewHolder.copa.setImageResource(R.drawable.cup01);
                } else {
                    logroViewHolder.copa.setImageResource(R.drawable.cubo);
                }
            }
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v;
        if(CEngine.LVL_LOGROS_INTERFACE >= 4) {
            v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_logros2, viewGroup, false);
        }else{
            v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_logros, viewGroup, false);
        }
        return new LogroViewHolder(v);
    }

    public class LogroViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        protected TextView nombre, descripcion, recompensa, completo;
        protected ImageView copa;
        protected ImageView candado;
        protected RelativeLayout rl1;


        public LogroViewHolder(View view) {
            super(view);

            nombre = (TextView) view.findViewById(R.id.nombre);
            descripcion = (TextView) view.findViewById(R.id.descripcion);
            recompensa = (TextView) view.findViewById(R.id.recompensa);
            completo = (TextView) view.findViewById(R.id.completo);
            copa = (ImageView) view.findViewById(R.id.imagen);
            candado = (ImageView) view.findViewById(R.id.alpha);
            rl1 = (RelativeLayout) view.findViewById(R.id.rlLock);
            view.setOnClickListener(this);

        }



        @Override
        public void onClick(View v) {

            // Uses the same LVL_LOGROS * 5 cutoff as binding, so exactly the rows that show a lock
            // get the desbloquear_logro toast.
            if (CEngine.LVL_LOGROS*5 <= getAdapterPosition()) {
                Toast.makeText(ctx, R.string.desbloquear_logro, Toast.LENGTH_SHORT).show();
            }

        }
    }


}
