/*
 * Finds the back button, the recycler and the refresh layout of DangerVerificationListActivity by
 * id and assigns them to its fields. unbind sets those fields back to null. The lookups are
 * required, so a missing id or a view of the wrong class throws when the binding is built.
 */
package com.base.emergency_bureau.ui.module.hidden_trouble;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.emergency_bureau.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds DangerVerificationListActivity's views by id (written by hand in the form of the generated bindings).
 */
public class DangerVerificationListActivity_ViewBinding implements Unbinder {
    private DangerVerificationListActivity target;

    /**
     * Searches from the window's decor view, so the activity's content view must already be set.
     */
    public DangerVerificationListActivity_ViewBinding(DangerVerificationListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DangerVerificationListActivity_ViewBinding(DangerVerificationListActivity target, View source) {
        this.target = target;

        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", RelativeLayout.class);
        target.list_item_recycler = Utils.findRequiredViewAsType(source, R.id.list_item_recycler, "field 'list_item_recycler'", RecyclerView.class);
        // The field mRefreshlayout is bound to the id refreshLayout.
        target.mRefreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshlayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        DangerVerificationListActivity target = this.target;
        // unbind works only once. A second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.list_item_recycler = null;
        target.mRefreshlayout = null;
    }
}
