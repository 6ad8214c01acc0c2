/*
 * Feeds a RecyclerView from a list of VideoModel. Each row inflates the comment item layout into a
 * VedioCommentListHolder, and binding hands that holder this adapter and the item at its position.
 * The list is held by reference, not copied.
 */
package com.base.emergency_bureau.video;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.base.emergency_bureau.R;

import java.util.List;

public class VedioCommentListAdapter extends RecyclerView.Adapter {
    private List<VideoModel> itemDataList = null;

    private Context context = null;

    public VedioCommentListAdapter(Context context, List<VideoModel> datas) {
        this.context = context;
        this.itemDataList = datas;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.vedio_comment_item_layout, parent, false);
        return new VedioCommentListHolder(context, itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only this holder type, whatever the
        // viewType.
        VedioCommentListHolder mHolder = (VedioCommentListHolder) holder;
        mHolder.setRecyclerBaseAdapter(this);
        mHolder.onBind(position, itemDataList.get(position));
    }

    @Override
    public int getItemCount() {
        // The row count follows the shared list's size; a null list would throw here.
        return itemDataList.size();
    }
}
