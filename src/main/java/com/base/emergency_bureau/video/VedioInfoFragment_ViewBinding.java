/*
 * Binds vdeioContentTv for VedioInfoFragment: the constructor finds the view by id and requires it
 * to exist and be a TextView, and unbind clears it.
 */
package com.base.emergency_bureau.video;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.emergency_bureau.R;

public class VedioInfoFragment_ViewBinding implements Unbinder {
    private VedioInfoFragment target;

    public VedioInfoFragment_ViewBinding(VedioInfoFragment target, View source) {
        this.target = target;

        target.vdeioContentTv = Utils.findRequiredViewAsType(source, R.id.vdeioContentTv, "field 'vdeioContentTv'", TextView.class);
    }

    @Override
    public void unbind() {
        VedioInfoFragment target = this.target;
        // Unbinding a second time throws, because the target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vdeioContentTv = null;
    }
}
