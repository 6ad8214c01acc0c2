/*
 * Binds the order-list activity's RecyclerView and SmartRefreshLayout fields to the views with
 * matching ids, and clears them again on unbind. The one-argument constructor searches the
 * window's decor view. The two-argument one searches any root it is given and throws if either
 * view is missing or of another type.
 */
package com.base.emergency_bureau.ui.module.all_people;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.emergency_bureau.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderListActivity_ViewBinding implements Unbinder {
    private OrderListActivity target;

    public OrderListActivity_ViewBinding(OrderListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public OrderListActivity_ViewBinding(OrderListActivity target, View source) {
        this.target = target;

        target.list_item_recycler = Utils.findRequiredViewAsType(source, R.id.list_item_recycler, "field 'list_item_recycler'", RecyclerView.class);
        target.mRefreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshlayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        OrderListActivity target = this.target;
        // unbind can succeed only once per binding, because target is nulled on the first call and
        // a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.list_item_recycler = null;
        target.mRefreshlayout = null;
    }
}
