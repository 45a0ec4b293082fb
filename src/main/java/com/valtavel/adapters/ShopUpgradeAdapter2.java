/*
 * Shows the upgrade shop list in a RecyclerView with a trailing footer row, like
 * ShopUpgradeAdapter but with a newer layout. Row layout is chosen once, when a holder is created,
 * by CEngine.LVL_SHOP_UPGRADE_INTERFACE. Binding null-checks most views because the two row
 * layouts may not contain the same ids. Each row has a help icon that expands or collapses the
 * upgrade's description. A tap on the row runs the same locked, max-level and purchase checks, and
 * calls the listener only after CEngine.realizarUpgrade succeeds.
 */
package com.valtavel.adapters;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valtavel.clases.Upgrade;
import com.valtavel.motor.CEngine;
import com.google.android.gms.common.api.GoogleApiClient;
import com.suduck.upgradethegame.R;

import java.util.List;

public class ShopUpgradeAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private OnItemClickListener listener;
    /**
     * Held by reference from the constructor, and read at both bind and click time.
     */
    public List<Upgrade> upgradeList;
    public Context ctx;
    /**
     * Only forwarded to CEngine.realizarUpgrade on a tap.
     */
    GoogleApiClient mGoogleApiClient;
    // listener
    public interface OnItemClickListener {
        void onItemClick(Upgrade item, int position);
    }

    private class VIEW_TYPES {
        public static final int Normal = 1;
        public static final int Footer = 2;
    }
    // setter listener
    public void setOnItemClickListener(final OnItemClickListener listener) {
        this.listener = listener;
    }

    //Constructor
    public ShopUpgradeAdapter2(Context _ctx, List<Upgrade> _upgrades, GoogleApiClient _mGoogleApiClient) {
        upgradeList = _upgrades;
        ctx = _ctx;
        mGoogleApiClient = _mGoogleApiClient;
    }

    // Devolvemos el tipo de vista segun item
    @Override
    public int getItemViewType(int position) {
        // Positions below the list size are upgrade rows, and the one extra position from
        // getItemCount is the footer. For example, 5 upgrades give 6 items, and position 5 is the
        // footer.
        return (position < upgradeList.size()) ? VIEW_TYPES.Normal : VIEW_TYPES.Footer;
    }

    @Override
    public int getItemCount() {
        // The +1 is the footer slot, so an empty list shows only the footer.
        return upgradeList.size() + 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int posicion) {
        // The footer position is skipped because it has no upgrade behind it.
        if (posicion < upgradeList.size()) {
            final Upgrade upgrade = upgradeList.get(posicion);
            final UpgradeViewHolder prvh = (UpgradeViewHolder) vh;

            /* Nombre */
            if (prvh.nombre != null)
                prvh.nombre.setText(upgrade.nombre);

            /* Nivel */
            if (prvh.nivel != null) {
                // Here the max-level marker goes in the level view, not the cost view. Below max
                // the text reads label, level, slash, max. For example, nivel 2 and maxlvl 10 give
                // the label followed by "2/10".
                if (upgrade.nivel >= upgrade.maxlvl) {
                    prvh.nivel.setTextColor(Color.RED);
                    prvh.nivel.setText(R.string.maximoNivelShopUpgradeAdapter);
                } else {
                    prvh.nivel.setTextColor(Color.WHITE);
                    prvh.nivel.setText(ctx.getString(R.string.nivelUpgradeShopAdapter) + Integer.toString(upgrade.nivel)+"/"+Integer.toString(upgrade.maxlvl));
                }
            }

            /* Coste */
            prvh.coste.setText(Integer.toString(upgrade.calcularCoste()) + "$");

            /* Imagen */
            if(upgrade.imagen!=0)
                prvh.imagen.setImageResource(upgrade.imagen);
            else
                prvh.imagen.setImageDrawable(null);

            /* Descripción */
           if(prvh.descripcion!=null && !prvh.descripcion.getText().toString().equalsIgnoreCase("")){
               prvh.descripcion.setText("");
            }

            /* Ayuda */
            if (prvh.ayuda != null) {
                // A new listener is set on every bind and captures this bind's upgrade, replacing
                // the one set for the row's previous upgrade. An empty description means
                // collapsed: a tap fills it, and a second tap clears it.
                prvh.ayuda.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(prvh.descripcion!=null){
                            if(prvh.descripcion.getText().toString().equalsIgnoreCase("")){
                                prvh.descripcion.setText(upgrade.descripcion);
                            }else
                                prvh.descripcion.setText("");
                        }
                    }
                });
            }


            /* RL LOCK */
            if (!upgrade.desbloqueado && !CEngine.DEBUG) {
                if (prvh.nivelADesbloquear != null)
                    prvh.nivelADesbloquear.setText(ctx.getString(R.string.desbloquearANivelShopUpgradeAdater) + upgrade.levelParaDesbloquearlo);
                if (prvh.rlLock != null)
                    prvh.rlLock.setVisibility(View.VISIBLE);
                if (prvh.lock != null)
                    prvh.lock.setVisibility(View.VISIBLE);
            } else {
                if (prvh.rlLock != null)
                    prvh.rlLock.setVisibility(View.INVISIBLE);
                if (prvh.lock != null)
                    prvh.lock.setVisibility(View.INVISIBLE);
            }

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v;
        switch (viewType) {
            case VIEW_TYPES.Normal:
                // The interface level is read only when a holder is created, so holders made
                // before the level reaches 11 keep the older layout until they are created again.
                if (CEngine.LVL_SHOP_UPGRADE_INTERFACE >= 11)
                    v = LayoutInflater.from(viewGroup.getContext())
                            .inflate(R.layout.adapter_shop_upgrade3, viewGroup, false);
                else
                    v = LayoutInflater.from(viewGroup.getContext())
                            .inflate(R.layout.adapter_shop_upgrade, viewGroup, false);
                break;
            case VIEW_TYPES.Footer:
                v = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.footer_recycledview, viewGroup, false);
                break;
            // Any other view type gets the newer row layout.
            default:
                v = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.adapter_shop_upgrade3, viewGroup, false);
                break;
        }
        return new UpgradeViewHolder(v);
    }

    /**
     * Binding uses coste and imagen without a null check, clearing imagen when upgrade.imagen is
     * zero. Every row layout must therefore contain the coste and img ids.
     */
    public class UpgradeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        protected TextView nombre;
        protected TextView descripcion;
        protected TextView nivel;
        protected TextView coste;
        protected TextView nivelADesbloquear;
        protected ImageView imagen;
        /**
         * This is the help icon whose click toggles the description. It is null when the layout
         * has no ayuda id.
         */
        protected ImageView ayuda;
        protected RelativeLayout rlLock;
        /**
         * Refers to the view with id alpha, the second lock element shown alongside rlLock.
         */
        protected RelativeLayout lock;

        public UpgradeViewHolder(View view) {
            super(view);
            nombre = (TextView) view.findViewById(R.id.nombre);
            descripcion = (TextView) view.findViewById(R.id.descripcion);
            nivel = (TextView) view.findViewById(R.id.nivel);
            coste = (TextView) view.findViewById(R.id.coste);
            nivelADesbloquear = (TextView) view.findViewById(R.id.nivelADesbloquear);
            imagen = (ImageView) view.findViewById(R.id.img);
            ayuda = (ImageView) view.findViewById(R.id.ayuda);
            rlLock = (RelativeLayout) view.findViewById(R.id.rlLock);
            lock = (RelativeLayout) view.findViewById(R.id.alpha);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // El footer no tiene upgrade asociado
            if (getAdapterPosition() < 0 || getAdapterPosition() >= upgradeList.size())
                return;
            // The bounds check above covers both the footer and NO_POSITION. After that the order
            // matches the other shop adapter: locked toast, then a purchase attempt while below
            // maxlvl, then the max-level toast.
            final Upgrade upgrade = upgradeList.get(getAdapterPosition());
            if (!upgrade.desbloqueado && !CEngine.DEBUG)
                Toast.makeText(ctx, ctx.getString(R.string.noUpgradeBloqueado) + upgrade.levelParaDesbloquearlo + ctx.getString(R.string.noUpgradeBloqueado2), Toast.LENGTH_SHORT).show();
            else if (upgrade.nivel < upgrade.maxlvl) {
                // A true result is the only path to the listener, which receives the layout
                // position. A false result shows the no-money toast.
                if (CEngine.realizarUpgrade(upgrade, mGoogleApiClient)) {
                    if (listener != null)
                        listener.onItemClick(upgrade, getLayoutPosition());
                } else
                    Toast.makeText(ctx, R.string.noMoneyUpgradeShop, Toast.LENGTH_SHORT).show();
            } else
                Toast.makeText(ctx, R.string.noUpgradeMaxLvl, Toast.LENGTH_SHORT).show();
        }
    }
}
