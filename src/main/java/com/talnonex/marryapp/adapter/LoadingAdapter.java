/*
 * RecyclerView adapter that reports exactly one row, inflated from item_loading, and binds no data
 * to it.
 */
package com.talnonex.marryapp.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talnonex.marryapp.R;

/**
 * Placeholder list shown until the first page arrives: one row with a spinner.
 */
public class LoadingAdapter extends RecyclerView.Adapter<LoadingAdapter.ViewHolder> {
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches rows itself; the parent is still
        // passed so the row's layout params are built for it.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading, parent, false));
    }

    /**
     * The row carries no data, so binding does nothing for any position.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return 1;
    }
}
