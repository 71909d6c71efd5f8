/*
 * Shows a list of Commodity beans in a RecyclerView. onCreateViewHolder inflates one
 * commodityfragment_list_item row, and its Holder looks up the five views once. onBindViewHolder
 * then copies the bean at each position into those views. The adapter reads the caller's list
 * directly rather than a copy, so getItemCount follows that list's current size.
 */
package com.example.minemodel.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.minemodel.R;
import com.miviza.basiclib.bean.Commodity;

import java.util.List;

/**
 * Commodity rows (commodityfragment_list_item): picture, name, price, sales and shop.
 */
public class CommodityAdapter extends RecyclerView.Adapter<CommodityAdapter.Holder> {
    private final List<Commodity> commodities;

    public CommodityAdapter(List<Commodity> commodities) {
        this.commodities = commodities;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.commodityfragment_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Commodity commodity = commodities.get(position);
        // getImage is a drawable resource id and is set directly; price, sales and shop are
        // already display strings.
        holder.image.setImageResource(commodity.getImage());
        holder.name.setText(commodity.getName());
        holder.price.setText(commodity.getPrice());
        holder.sales.setText(commodity.getSales());
        holder.shop.setText(commodity.getShop());
    }

    @Override
    public int getItemCount() {
        return commodities.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name, price, sales, shop;

        /**
         * Views are found once per row so binding never searches the tree again; the view ids
         * belong to the shared layout and need not match the field names.
         */
        Holder(View row) {
            super(row);
            image = row.findViewById(R.id.commodity_image);
            name = row.findViewById(R.id.history_name);
            price = row.findViewById(R.id.buy_money);
            sales = row.findViewById(R.id.pay_number);
            shop = row.findViewById(R.id.shop_home);
        }
    }
}
