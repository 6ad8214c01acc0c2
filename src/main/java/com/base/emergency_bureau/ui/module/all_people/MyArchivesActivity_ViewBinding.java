/*
 * Binds the refresh layout and the list of MyArchivesActivity and wires the back view so a click
 * calls target.finishBack(). The refresh layout's id is refreshLayout while its field is
 * mRefreshlayout, so ids and field names need not match. The clicked view is kept in backView so
 * that unbind can remove the listener, and a second unbind throws IllegalStateException.
 */
package com.base.emergency_bureau.ui.module.all_people;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.emergency_bureau.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the list views of MyArchivesActivity and the back view's click by id.
 */
public class MyArchivesActivity_ViewBinding implements Unbinder {
    private MyArchivesActivity target;

    private View backView;

    public MyArchivesActivity_ViewBinding(MyArchivesActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final because the anonymous listener below captures it.
     */
    public MyArchivesActivity_ViewBinding(final MyArchivesActivity target, View source) {
        this.target = target;

        target.mRefreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshlayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);

        View backButton = Utils.findRequiredView(source, R.id.common_back_tv, "method 'finishBack'");
        backView = backButton;
        // Lets one click through and ignores others until it is re-enabled on the main thread, so
        // a fast double tap calls finishBack once.
        backButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.finishBack();
            }
        });
    }

    @Override
    public void unbind() {
        MyArchivesActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshlayout = null;
        target.recyclerView = null;

        // Removing the listener stops a later click from calling finishBack on an activity whose
        // bound views are already cleared.
        backView.setOnClickListener(null);
        backView = null;
    }
}
