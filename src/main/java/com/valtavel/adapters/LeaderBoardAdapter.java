/*
 * Shows a list of Leaderboard entries, each as a name button with a score label, styled by
 * CEngine.LVL_LEADERBOARD_INTERFACE. onCreateViewHolder inflates a row and builds a
 * MoreViewHolder, which sets its colours once. onBindViewHolder then fills the row from the entry
 * at that position. A tap on the name button reaches the listener set by setOnItemClickListener,
 * with the row index and its entry.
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
import android.widget.TextView;

import com.valtavel.clases.Leaderboard;
import com.valtavel.motor.CEngine;
import com.suduck.upgradethegame.R;

import java.util.List;

public class LeaderBoardAdapter extends RecyclerView.Adapter <RecyclerView.ViewHolder> {

    private Context ctx;
    private List<Leaderboard> listaLeaderboard;
    private OnItemClickListener listener;
    public LayoutInflater inflater;

    public void setOnItemClickListener(final OnItemClickListener listener) {
        this.listener = listener;
    }

    public LeaderBoardAdapter(Context _ctx, List<Leaderboard> _listaLeaderboard){
        ctx = _ctx;
        listaLeaderboard = _listaLeaderboard;
        // The context is cast to Activity here, so passing any other Context fails at construction
        // with a ClassCastException.
        inflater =  ((Activity) this.ctx).getLayoutInflater();
    }

    @Override
    public long getItemId(int position) {
        // The id is the row index itself, so it identifies an entry only while the list order
        // stays the same.
        return position;
    }

    @Override
    public int getItemCount() {
        return listaLeaderboard.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // Holders come only from onCreateViewHolder, so the cast to MoreViewHolder holds. The
        // score label gets the localized your_score text, a line break, then the number, e.g. 1200
        // is shown under that text.
        Leaderboard leaderboard = listaLeaderboard.get(position);
        MoreViewHolder moreViewHolder = (MoreViewHolder) holder;

        //Name
        moreViewHolder.btn.setText (leaderboard.nombre);

        //Score
        moreViewHolder.scoreTV.setText(ctx.getString(R.string.your_score) + "\n" + Integer.toString(leaderboard.score));

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_leaderboard, viewGroup, false);

        return new LeaderBoardAdapter.MoreViewHolder(v);

    }

    public interface OnItemClickListener {
        void onItemClick(int posicion, Leaderboard LeaderboardItem);
    }


    public class MoreViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        protected Button btn;
        protected TextView scoreTV;

        public MoreViewHolder(View view) {
            super(view);

            this.btn = (Button) view.findViewById(R.id.button);
            this.btn.setOnClickListener(this);
            this.scoreTV = (TextView) view.findViewById(R.id.scoreTV);

            // Styling runs once per created holder, not on each bind, so a later change to the
            // interface level reaches only rows inflated afterwards. Level 3 or more turns the
            // score white.
            if(CEngine.LVL_LEADERBOARD_INTERFACE >= 3){
                this.scoreTV.setTextColor(Color.WHITE);
            }



            // Level 8 or more gives the outlined background with white text, 6 or 7 gives the
            // basic menu background, and below 6 the layout's own look stays.
            if(CEngine.LVL_LEADERBOARD_INTERFACE >= 8) {
                this.btn.setBackgroundDrawable(ctx.getResources().getDrawable(R.drawable.stroke_shop_adapter));
                this.btn.setTextColor(Color.WHITE);
            }else if(CEngine.LVL_LEADERBOARD_INTERFACE >= 6){
                this.btn.setBackgroundDrawable(ctx.getResources().getDrawable(R.drawable.btnmenu_basico));
            }

        }

        @Override
        public void onClick(View v) {
            int numero = getAdapterPosition();
            if (listener != null){
                listener.onItemClick(numero, listaLeaderboard.get(numero));
            }
        }
    }
}
