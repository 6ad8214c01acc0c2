/*
 * Binds the list view for VedioCommentListFragment. The constructor looks up list_item_recycler in
 * the inflated view and stores it as a RecyclerView, failing if it is absent or of another type.
 * unbind clears that field again.
 */
package com.base.emergency_bureau.video;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.emergency_bureau.R;

public class VedioCommentListFragment_ViewBinding implements Unbinder {
    private VedioCommentListFragment target;

    public VedioCommentListFragment_ViewBinding(VedioCommentListFragment target, View source) {
        this.target = target;

        target.listItemRecycler = Utils.findRequiredViewAsType(source, R.id.list_item_recycler, "field 'listItemRecycler'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        VedioCommentListFragment target = this.target;
        // A second unbind finds the target already null and throws, so each binder can be unbound
        // once only.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listItemRecycler = null;
    }
}
