/*
 * Shows a column of buttons, one for each string in the given array, and reports which one was
 * tapped. onBindViewHolder puts the text at the row's position on its button. MoreViewHolder
 * styles the button once by CEngine.LVL_MORE_INTERFACE and passes taps, as the adapter position,
 * to the listener set by setOnItemClickListener.
 */
package com.valtavel.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.valtavel.motor.CEngine;
import com.suduck.upgradethegame.R;

public class MoreAdapter extends RecyclerView.Adapter <RecyclerView.ViewHolder> {

    private Context ctx;
    private String[] botonesTexto;
    private OnItemClickListener listener;
    public LayoutInflater inflater;

    public void setOnItemClickListener(final OnItemClickListener listener) {
        this.listener = listener;
    }

    public MoreAdapter(Context _ctx, String[] _botonesTexto){
        ctx = _ctx;
        botonesTexto = _botonesTexto;
        // The context must be an Activity, or this cast makes construction fail with a
        // ClassCastException.
        inflater =  ((Activity) this.ctx).getLayoutInflater();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // The row count is the array length, so an empty array gives an empty list.
        return botonesTexto.length;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        MoreViewHolder moreViewHolder = (MoreViewHolder) holder;

        moreViewHolder.btn.setText (botonesTexto[position]);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_more, viewGroup, false);

        return new MoreViewHolder(v);

    }

    public interface OnItemClickListener{

        void onItemClick(int posicion);
    }


    public class MoreViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        protected Button btn;

        public MoreViewHolder(View view) {
            super(view);

            this.btn = (Button) view.findViewById(R.id.button);
            this.btn.setOnClickListener(this);

            // Level 7 or more gives the outlined background with white text, 6 gives the basic
            // menu background, and below 6 the layout's default stays. Styling runs when a holder
            // is created, not on rebind.
            if(CEngine.LVL_MORE_INTERFACE >= 7) {
                this.btn.setBackgroundDrawable(ctx.getResources().getDrawable(R.drawable.stroke_shop_adapter));
                this.btn.setTextColor(Color.WHITE);
            }else if(CEngine.LVL_MORE_INTERFACE >= 6){
                this.btn.setBackgroundDrawable(ctx.getResources().getDrawable(R.drawable.btnmenu_basico));
            }

        }

        @Override
        public void onClick(View v) {
            int numero = getAdapterPosition();
            // Only the index is passed, and it matches the array position whose text the button
            // shows.
            if (listener != null){
                listener.onItemClick(numero);
            }
        }
    }
}
