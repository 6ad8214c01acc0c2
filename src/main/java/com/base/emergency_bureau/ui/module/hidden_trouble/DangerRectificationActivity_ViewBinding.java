/*
 * Binds the views of DangerRectificationActivity's layout into the activity's fields by looking
 * each one up by id under a root view. It also wires taps on tv_time and tv_standard to the
 * activity's showTimePick and intentStandardPdf through ButterKnife's debouncing click listener.
 * The two tapped views are also kept in private fields so unbind can detach their listeners later.
 * unbind clears every bound field and then the target. A second call to unbind throws.
 */
package com.base.emergency_bureau.ui.module.hidden_trouble;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.emergency_bureau.R;

public class DangerRectificationActivity_ViewBinding implements Unbinder {
    /**
     * A null value here means unbind has already run; unbind checks this before doing anything
     * else.
     */
    private DangerRectificationActivity target;

    /**
     * Kept only so unbind can remove the click listener, because target.tv_time is already null by
     * the time the listener is removed.
     */
    private View tvTimeView;

    private View tvStandardView;

    public DangerRectificationActivity_ViewBinding(DangerRectificationActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set when this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    public DangerRectificationActivity_ViewBinding(final DangerRectificationActivity target, View source) {
        this.target = target;

        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", RelativeLayout.class);
        target.tv_des = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tv_des'", TextView.class);
        target.iv_pic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'iv_pic'", ImageView.class);
        target.ed_zhenggai = Utils.findRequiredViewAsType(source, R.id.ed_zhenggai, "field 'ed_zhenggai'", EditText.class);
        target.iv_pic_change = Utils.findRequiredViewAsType(source, R.id.iv_pic_change, "field 'iv_pic_change'", ImageView.class);
        // Looked up as a plain View first so the same instance can be cast into tv_time and also
        // given a click listener. The description string names both the field and the method for
        // the error raised when the id is absent.
        View view = Utils.findRequiredView(source, R.id.tv_time, "field 'tv_time' and method 'showTimePick'");
        target.tv_time = Utils.castView(view, R.id.tv_time, "field 'tv_time'", TextView.class);
        tvTimeView = view;
        // The debouncing listener drops rapid repeat taps, so one burst of taps opens one time
        // picker, not several.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showTimePick();
            }
        });
        target.bt_submit = Utils.findRequiredViewAsType(source, R.id.bt_submit, "field 'bt_submit'", Button.class);

        View view2 = Utils.findRequiredView(source, R.id.tv_standard, "field 'tv_standard' and method 'intentStandardPdf'");
        target.tv_standard = Utils.castView(view2, R.id.tv_standard, "field 'tv_standard'", TextView.class);
        tvStandardView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.intentStandardPdf();
            }
        });
        target.ed_standard = Utils.findRequiredViewAsType(source, R.id.ed_standard, "field 'ed_standard'", EditText.class);
        target.tv_organization = Utils.findRequiredViewAsType(source, R.id.tv_organization, "field 'tv_organization'", TextView.class);
    }

    @Override
    public void unbind() {
        DangerRectificationActivity target = this.target;
        // Stops a second unbind from running on fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.tv_des = null;
        target.iv_pic = null;
        target.ed_zhenggai = null;
        target.iv_pic_change = null;
        target.tv_time = null;
        target.bt_submit = null;
        target.tv_standard = null;
        target.ed_standard = null;
        target.tv_organization = null;

        // Uses the kept references rather than the target's fields, which were nulled just above.
        tvTimeView.setOnClickListener(null);
        tvTimeView = null;
        tvStandardView.setOnClickListener(null);
        tvStandardView = null;
    }
}
