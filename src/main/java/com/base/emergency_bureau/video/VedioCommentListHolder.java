/*
 * Row holder for the comment list. The constructor keeps the context and row view and runs
 * ButterKnife binding. Each onBind call looks up the avatar, person, date and content views by id,
 * then loads a fixed drawable into the avatar through Glide, cropped to a circle.
 */
package com.base.emergency_bureau.video;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.base.emergency_bureau.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

public class VedioCommentListHolder extends RecyclerItemBaseHolder {
    protected Context context = null;
    private View view;

    public VedioCommentListHolder(Context context, View view) {
        super(view);
        this.context = context;
        this.view = view;
        ButterKnife.bind(this, view);
    }

    private ImageView headImageIv;
    private TextView commentPersonTv;
    private TextView commentDateTv;
    private TextView commentContentTv;

    public void onBind(final int position, VideoModel videoModel) {
        // The views are looked up again on every bind rather than once in the constructor, so
        // these fields hold views only after onBind has run.
        headImageIv = view.findViewById(R.id.headImageIv);
        commentPersonTv = view.findViewById(R.id.commentPersonTv);
        commentDateTv = view.findViewById(R.id.commentDateTv);
        commentContentTv = view.findViewById(R.id.commentContentTv);

        // This skips the memory cache but keeps the transformed image on disk, so each bind
        // reloads the avatar from disk rather than from memory.
        Glide.with(context)
                .load(R.drawable.fengying)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(headImageIv);
    }

}
