/*
 * Shows a list of upgrades in a RecyclerView, with one extra footer row after the last upgrade.
 * The view type, item count and binding all depend on the same rule: a position is a real upgrade
 * only while it is below upgradeList.size(). Row colours and images depend on
 * CEngine.LVL_SHOP_UPGRADE_INTERFACE, and each bind sets them again because holders are recycled.
 * A tap checks whether the upgrade is locked and whether it is at max level, then asks
 * CEngine.realizarUpgrade to buy it. The optional listener is told only after a purchase succeeds.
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

public class ShopUpgradeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private OnItemClickListener listener;
    /**
     * The constructor stores this reference without copying it. Binding and clicks read the
     * caller's list directly, so changes made elsewhere show up on the next bind or tap.
     */
    public List<Upgrade> upgradeList;
    public Context ctx;
    /**
     * Used only to pass to CEngine.realizarUpgrade when a row is tapped.
     */
    GoogleApiClient mGoogleApiClient;
    // listener
    public interface OnItemClickListener {
        void onItemClick(Upgrade item, int position);
    }

    /**
     * These values are returned by getItemViewType and switched on in onCreateViewHolder to choose
     * the row or footer layout.
     */
    private class VIEW_TYPES {
        public static final int Normal = 1;
        public static final int Footer = 2;
    }
    // setter listener
    public void setOnItemClickListener(final OnItemClickListener listener) {
        this.listener = listener;
    }

    //Constructor
    public ShopUpgradeAdapter(Context _ctx, List<Upgrade> _upgrades, GoogleApiClient _mGoogleApiClient) {
        upgradeList = _upgrades;
        ctx = _ctx;
        mGoogleApiClient = _mGoogleApiClient;
    }

    // Devolvemos el tipo de vista segun item
    @Override
    public int getItemViewType(int position) {
        // Every position below the list size is a normal row, and the single extra position is the
        // footer. For example, with 3 upgrades positions 0 to 2 are rows and position 3 is the
        // footer.
        int viewType = VIEW_TYPES.Normal;
        if (position < upgradeList.size())
            viewType = VIEW_TYPES.Normal;
        else if (position < upgradeList.size())
            viewType = VIEW_TYPES.Normal;
        else
            viewType = VIEW_TYPES.Footer;

        return viewType;
    }

    @Override
    public int getItemCount() {
        // The extra 1 reserves the last slot for the footer, so an empty list still shows one
        // item: the footer.
        return upgradeList.size() + 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int posicion) {
        // The footer position binds nothing. Its holder is an UpgradeViewHolder, but the footer
        // layout has no upgrade data to show.
        if (posicion < upgradeList.size()) {
            Upgrade upgrade = upgradeList.get(posicion);
            UpgradeViewHolder prvh = (UpgradeViewHolder) vh;

            /** CORREGIMOS LAS enterfaces **/
            //UPGRADE-NOMBRE
            if (CEngine.LVL_SHOP_UPGRADE_INTERFACE < 5) {
                prvh.nombre.setTextColor(Color.BLACK);
                prvh.nivel.setTextColor(Color.BLACK);
            } else if (CEngine.LVL_SHOP_UPGRADE_INTERFACE >= 5) {
                prvh.nombre.setTextColor(Color.WHITE);
                prvh.nivel.setTextColor(Color.WHITE);
            }
            //UPGRADE-NIVEL
            prvh.nivel.setText(Integer.toString(upgrade.nivel));
            //UPGRADE-COSTE
            if (upgrade.nivel >= upgrade.maxlvl) {
                prvh.coste.setTextColor(Color.RED);
                prvh.coste.setText(R.string.maximoNivelShopUpgradeAdapter);
            } else {
                //AÑADIMOS EL COSTE
                if (CEngine.LVL_SHOP_UPGRADE_INTERFACE >= 5) {
                    prvh.coste.setTextColor(Color.WHITE);
                } else
                    prvh.coste.setTextColor(Color.BLACK);
                prvh.coste.setText(Integer.toString(upgrade.calcularCoste()) + "$");
            }

            prvh.nombre.setText(upgrade.nombre);
            // Añadir imagen
            if (CEngine.LVL_SHOP_UPGRADE_INTERFACE >= 9) {
                prvh.imagen.setImageResource(upgrade.imagen);
            }
            // Bloqueo
            if (!upgrade.desbloqueado && !CEngine.DEBUG) {
                prvh.rl.setVisibility(View.VISIBLE);
                prvh.nivelADesbloquear.setText(ctx.getString(R.string.desbloquadoANivel) + " " + Integer.toString(upgrade.levelParaDesbloquearlo));
            } else {
                prvh.rl.setVisibility(View.GONE);
            }


        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v;
        // The footer is also wrapped in an UpgradeViewHolder. Any ids missing from the footer
        // layout leave those fields null, which is harmless because binding skips the footer.
        switch (viewType) {
            case VIEW_TYPES.Normal:
                v = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.adapter_shop_upgrade, viewGroup, false);
                break;
            case VIEW_TYPES.Footer:
                v = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.footer_recycledview, viewGroup, false);
                break;
            default:
                v = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.adapter_shop_upgrade, viewGroup, false);
                break;
        }
        return new UpgradeViewHolder(v);
    }

    /**
     * Looks up the row's views once per holder and acts as the click handler for the whole row.
     */
    public class UpgradeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        protected TextView nombre;
        protected TextView descripcion;
        protected TextView nivel;
        protected TextView coste;
        protected TextView nivelADesbloquear;
        protected ImageView imagen;
        protected RelativeLayout rl;

        public UpgradeViewHolder(View view) {
            super(view);

            nombre = (TextView) view.findViewById(R.id.nombre);
            descripcion = (TextView) view.findViewById(R.id.descripcion);
            nivel = (TextView) view.findViewById(R.id.nivel);
            coste = (TextView) view.findViewById(R.id.coste);
            nivelADesbloquear = (TextView) view.findViewById(R.id.nivelADesbloquear);
            imagen = (ImageView) view.findViewById(R.id.img);
            rl = (RelativeLayout) view.findViewById(R.id.alpha);
            view.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            //Comprobamos que no se haya llamado por error al footer
            if (getAdapterPosition() < upgradeList.size() && getAdapterPosition() >= 0) {
                //Cogemos el upgrade
                Upgrade upgrade = upgradeList.get(getAdapterPosition());

                // The checks run in order: locked first, then below max level, then a purchase
                // attempt. realizarUpgrade returning false means the purchase failed, and the
                // no-money toast is shown. Only a true result reaches the listener, which gets the
                // layout position.
                if (!upgrade.desbloqueado && !CEngine.DEBUG) {
                    Toast.makeText(ctx, ctx.getString(R.string.noUpgradeBloqueado) + upgrade.levelParaDesbloquearlo + ctx.getString(R.string.noUpgradeBloqueado2), Toast.LENGTH_SHORT).show();
                } else if (upgrade.nivel < upgrade.maxlvl) {
                    if (CEngine.realizarUpgrade(upgrade, mGoogleApiClient)) {
                        if (listener != null)
                            listener.onItemClick(upgrade, getLayoutPosition());
                    } else
                        Toast.makeText(ctx, R.string.noMoneyUpgradeShop, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(ctx, R.string.noUpgradeMaxLvl, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
