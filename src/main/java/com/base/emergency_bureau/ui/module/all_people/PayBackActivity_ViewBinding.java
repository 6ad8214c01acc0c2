/*
 * Connects PayBackActivity's seven view fields to the views with matching ids and sends clicks on
 * the back view to payFinish. Each lookup throws if its view is missing or of another type. unbind
 * nulls every field, removes the back listener, and throws if the binding was already cleared.
 */
package com.base.emergency_bureau.ui.module.all_people;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.emergency_bureau.R;

public class PayBackActivity_ViewBinding implements Unbinder {
    private PayBackActivity target;

    /**
     * Kept so that unbind can remove the click listener this binding installed.
     */
    private View backView;

    public PayBackActivity_ViewBinding(PayBackActivity target) {
        // When no root is given, views are searched from the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public PayBackActivity_ViewBinding(final PayBackActivity target, View source) {
        this.target = target;

        target.iv_pay_loading = Utils.findRequiredViewAsType(source, R.id.iv_pay_loading, "field 'iv_pay_loading'", ImageView.class);
        target.ly_pay_load = Utils.findRequiredViewAsType(source, R.id.ly_pay_load, "field 'ly_pay_load'", LinearLayout.class);
        target.ly_pay_result = Utils.findRequiredViewAsType(source, R.id.ly_pay_result, "field 'ly_pay_result'", LinearLayout.class);
        target.iv_pay_result = Utils.findRequiredViewAsType(source, R.id.iv_pay_result, "field 'iv_pay_result'", ImageView.class);
        target.tv_pay_result = Utils.findRequiredViewAsType(source, R.id.tv_pay_result, "field 'tv_pay_result'", TextView.class);
        target.tv_intent = Utils.findRequiredViewAsType(source, R.id.tv_intent, "field 'tv_intent'", TextView.class);
        target.tv_finish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'tv_finish'", TextView.class);

        View backButton = Utils.findRequiredView(source, R.id.back, "method 'payFinish'");
        backView = backButton;
        // The back click goes through ButterKnife's DebouncingOnClickListener instead of a plain
        // listener, and it forwards to payFinish on the activity captured at bind time.
        backButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.payFinish();
            }
        });
    }

    @Override
    public void unbind() {
        PayBackActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_pay_loading = null;
        target.ly_pay_load = null;
        target.ly_pay_result = null;
        target.iv_pay_result = null;
        target.tv_pay_result = null;
        target.tv_intent = null;
        target.tv_finish = null;

        // Removing the listener drops its reference to the activity, so the back view no longer
        // leads to the unbound target.
        backView.setOnClickListener(null);
        backView = null;
    }
}
