/*
 * Lists Devic beans in a RecyclerView. Each device_item row is inflated once, and its Holder
 * caches the icon, name and model views. onBindViewHolder fills them from the bean at that
 * position in the caller's list, which is read directly rather than copied.
 */
package com.example.minemodel.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.minemodel.R;
import com.miviza.basiclib.bean.Devic;

import java.util.List;

/**
 * Bound device rows: icon, name and model.
 */
public class DeviceAdapter extends RecyclerView.Adapter<DeviceAdapter.Holder> {
    private final List<Devic> devices;

    public DeviceAdapter(List<Devic> devices) {
        this.devices = devices;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.device_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Devic devic = devices.get(position);
        // The bean's image is a drawable resource id, so it goes straight to setImageResource.
        holder.image.setImageResource(devic.getImage());
        holder.name.setText(devic.getName());
        holder.model.setText(devic.getModel());
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name, model;

        Holder(View row) {
            super(row);
            image = row.findViewById(R.id.device_image);
            name = row.findViewById(R.id.device_name);
            model = row.findViewById(R.id.device_model);
        }
    }
}
