/*
 * Looks up item_recycler in the inflated view by id and assigns it to the fragment, failing when
 * the view is absent or of another type. unbind clears that field and drops the target.
 */
package com.base.emergency_bureau.ui.module.all_people;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.emergency_bureau.R;

public class MyCourseVideoRightFragment_ViewBinding implements Unbinder {
    private MyCourseVideoRightFragment target;

    public MyCourseVideoRightFragment_ViewBinding(MyCourseVideoRightFragment target, View source) {
        this.target = target;

        target.item_recycler = Utils.findRequiredViewAsType(source, R.id.item_recycler, "field 'item_recycler'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MyCourseVideoRightFragment target = this.target;
        // A second unbind call finds the target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.item_recycler = null;
    }
}
