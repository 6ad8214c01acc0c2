/*
 * Passes the item view to RecyclerView.ViewHolder; setRecyclerBaseAdapter is empty here, so
 * handing it an adapter has no effect.
 */
package com.base.emergency_bureau.video;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表条目基类
 */
public class RecyclerItemBaseHolder extends RecyclerView.ViewHolder {
    public RecyclerItemBaseHolder(View itemView) {
        super(itemView);
    }

    public void setRecyclerBaseAdapter(RecyclerView.Adapter recyclerBaseAdapter) {
    }
}
