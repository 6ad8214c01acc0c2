/*
 * Looks up the six views of FindMockExamActivity and assigns them to its fields: the empty-state
 * layout, the calendar view and its layout, the selected-day text, the list and the refresh
 * layout. The one-argument constructor searches the window's decor view, so setContentView must
 * already have run. A missing id or a view of another class makes the lookup fail with the field
 * name in its message, such as "field 'calendarView'". unbind clears all six fields and the stored
 * target, and a second call throws IllegalStateException.
 */
package com.base.emergency_bureau.ui.module.all_people;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.emergency_bureau.R;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the six views of FindMockExamActivity by id.
 */
public class FindMockExamActivity_ViewBinding implements Unbinder {
    private FindMockExamActivity target;

    public FindMockExamActivity_ViewBinding(FindMockExamActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public FindMockExamActivity_ViewBinding(FindMockExamActivity target, View source) {
        this.target = target;

        target.nodataRl = Utils.findRequiredViewAsType(source, R.id.nodataRl, "field 'nodataRl'", RelativeLayout.class);
        // The layout must use the com.haibin.calendarview classes for these two ids, or the typed
        // lookup fails.
        target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
        target.calendarLayout = Utils.findRequiredViewAsType(source, R.id.calendarLayout, "field 'calendarLayout'", CalendarLayout.class);
        target.currentSelectDayTv = Utils.findRequiredViewAsType(source, R.id.currentSelectDayTv, "field 'currentSelectDayTv'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        FindMockExamActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nodataRl = null;
        target.calendarView = null;
        target.calendarLayout = null;
        target.currentSelectDayTv = null;
        target.recyclerView = null;
        target.refreshLayout = null;
    }
}
