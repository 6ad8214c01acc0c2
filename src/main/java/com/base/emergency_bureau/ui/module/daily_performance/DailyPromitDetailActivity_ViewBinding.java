/*
 * ButterKnife binding for DailyPromitDetailActivity. The constructor finds each annotated view by
 * id under a root view, casts it into the matching activity field, and attaches a click listener
 * on the back view that calls onBack. unbind reverses this by nulling every field and detaching
 * that listener. unbind may run only once per binding; a second call throws.
 */
package com.base.emergency_bureau.ui.module.daily_performance;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.emergency_bureau.R;

/**
 * One instance per bound activity; it keeps the activity reference only until unbind.
 */
public class DailyPromitDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared first in unbind; null here means the bindings were
     * already released.
     */
    private DailyPromitDetailActivity target;

    /**
     * Kept so unbind can remove the click listener it installed.
     */
    private View backView;

    public DailyPromitDetailActivity_ViewBinding(DailyPromitDetailActivity target) {
        // Uses the window's decor view as the search root, so any view in the activity's layout
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    public DailyPromitDetailActivity_ViewBinding(final DailyPromitDetailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has another type; the
        // quoted field name goes into that error message.
        target.rb_1_0 = Utils.findRequiredViewAsType(source, R.id.rb_1_0, "field 'rb_1_0'", RadioButton.class);
        target.rb_1_1 = Utils.findRequiredViewAsType(source, R.id.rb_1_1, "field 'rb_1_1'", RadioButton.class);
        target.rb_2_0 = Utils.findRequiredViewAsType(source, R.id.rb_2_0, "field 'rb_2_0'", RadioButton.class);
        target.rb_2_1 = Utils.findRequiredViewAsType(source, R.id.rb_2_1, "field 'rb_2_1'", RadioButton.class);
        target.rb_3_0 = Utils.findRequiredViewAsType(source, R.id.rb_3_0, "field 'rb_3_0'", RadioButton.class);
        target.rb_3_1 = Utils.findRequiredViewAsType(source, R.id.rb_3_1, "field 'rb_3_1'", RadioButton.class);
        target.rb_4_0 = Utils.findRequiredViewAsType(source, R.id.rb_4_0, "field 'rb_4_0'", RadioButton.class);
        target.rb_4_1 = Utils.findRequiredViewAsType(source, R.id.rb_4_1, "field 'rb_4_1'", RadioButton.class);
        target.rb_5_0 = Utils.findRequiredViewAsType(source, R.id.rb_5_0, "field 'rb_5_0'", RadioButton.class);
        target.rb_5_1 = Utils.findRequiredViewAsType(source, R.id.rb_5_1, "field 'rb_5_1'", RadioButton.class);
        target.rb_6_0 = Utils.findRequiredViewAsType(source, R.id.rb_6_0, "field 'rb_6_0'", RadioButton.class);
        target.rb_6_1 = Utils.findRequiredViewAsType(source, R.id.rb_6_1, "field 'rb_6_1'", RadioButton.class);
        target.cb_4_0 = Utils.findRequiredViewAsType(source, R.id.cb_4_0, "field 'cb_4_0'", CheckBox.class);
        target.cb_4_1 = Utils.findRequiredViewAsType(source, R.id.cb_4_1, "field 'cb_4_1'", CheckBox.class);
        target.cb_4_2 = Utils.findRequiredViewAsType(source, R.id.cb_4_2, "field 'cb_4_2'", CheckBox.class);
        target.cb_4_3 = Utils.findRequiredViewAsType(source, R.id.cb_4_3, "field 'cb_4_3'", CheckBox.class);
        target.ed_other = Utils.findRequiredViewAsType(source, R.id.ed_other, "field 'ed_other'", EditText.class);
        target.ed_number = Utils.findRequiredViewAsType(source, R.id.ed_number, "field 'ed_number'", EditText.class);
        target.ed_name = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'ed_name'", EditText.class);
        // The RecyclerView is bound here but only configured later, in initDate, when status5 is
        // "1".
        target.list_item_recycler = Utils.findRequiredViewAsType(source, R.id.list_item_recycler, "field 'list_item_recycler'", RecyclerView.class);
        target.rb_condition1_0 = Utils.findRequiredViewAsType(source, R.id.rb_condition1_0, "field 'rb_condition1_0'", RadioButton.class);
        target.rb_condition1_1 = Utils.findRequiredViewAsType(source, R.id.rb_condition1_1, "field 'rb_condition1_1'", RadioButton.class);
        target.rb_condition1_2 = Utils.findRequiredViewAsType(source, R.id.rb_condition1_2, "field 'rb_condition1_2'", RadioButton.class);
        target.ed_productNum = Utils.findRequiredViewAsType(source, R.id.ed_productNum, "field 'ed_productNum'", EditText.class);
        target.rb_productNum = Utils.findRequiredViewAsType(source, R.id.rb_productNum, "field 'rb_productNum'", CheckBox.class);
        target.rb_condition5_0 = Utils.findRequiredViewAsType(source, R.id.rb_condition5_0, "field 'rb_condition5_0'", RadioButton.class);
        target.rb_condition5_1 = Utils.findRequiredViewAsType(source, R.id.rb_condition5_1, "field 'rb_condition5_1'", RadioButton.class);
        target.rb_condition5_2 = Utils.findRequiredViewAsType(source, R.id.rb_condition5_2, "field 'rb_condition5_2'", RadioButton.class);
        target.rb_condition3_0 = Utils.findRequiredViewAsType(source, R.id.rb_condition3_0, "field 'rb_condition3_0'", RadioButton.class);
        target.rb_condition3_1 = Utils.findRequiredViewAsType(source, R.id.rb_condition3_1, "field 'rb_condition3_1'", RadioButton.class);
        target.rb_condition3_2 = Utils.findRequiredViewAsType(source, R.id.rb_condition3_2, "field 'rb_condition3_2'", RadioButton.class);
        target.rb_condition2_0 = Utils.findRequiredViewAsType(source, R.id.rb_condition2_0, "field 'rb_condition2_0'", RadioButton.class);
        target.rb_condition2_1 = Utils.findRequiredViewAsType(source, R.id.rb_condition2_1, "field 'rb_condition2_1'", RadioButton.class);
        target.rb_condition2_2 = Utils.findRequiredViewAsType(source, R.id.rb_condition2_2, "field 'rb_condition2_2'", RadioButton.class);
        target.rb_condition4_0 = Utils.findRequiredViewAsType(source, R.id.rb_condition4_0, "field 'rb_condition4_0'", RadioButton.class);
        target.rb_condition4_1 = Utils.findRequiredViewAsType(source, R.id.rb_condition4_1, "field 'rb_condition4_1'", RadioButton.class);
        target.rb_condition4_2 = Utils.findRequiredViewAsType(source, R.id.rb_condition4_2, "field 'rb_condition4_2'", RadioButton.class);
        // The submit button and the radio groups are bound like the other views; the activity does
        // not read them in its own code.
        target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", Button.class);
        target.radio_group = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radio_group'", RadioGroup.class);
        target.rg_1 = Utils.findRequiredViewAsType(source, R.id.rg_1, "field 'rg_1'", RadioGroup.class);
        target.rg_2 = Utils.findRequiredViewAsType(source, R.id.rg_2, "field 'rg_2'", RadioGroup.class);
        target.rg_3 = Utils.findRequiredViewAsType(source, R.id.rg_3, "field 'rg_3'", RadioGroup.class);
        target.rg_4 = Utils.findRequiredViewAsType(source, R.id.rg_4, "field 'rg_4'", RadioGroup.class);
        target.rg_5 = Utils.findRequiredViewAsType(source, R.id.rg_5, "field 'rg_5'", RadioGroup.class);
        target.tvPromitNotes = Utils.findRequiredViewAsType(source, R.id.tv_promit_notes, "field 'tvPromitNotes'", TextView.class);
        // Method bindings use findRequiredView without a cast; the quoted text names onBack in the
        // error message if the id is missing.
        View view = Utils.findRequiredView(source, R.id.back, "method 'onBack'");
        backView = view;
        // DebouncingOnClickListener collapses rapid repeated taps, so a double tap does not call
        // finish twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBack();
            }
        });
    }

    @Override
    public void unbind() {
        // A local copy is needed because the field is cleared before the views are nulled.
        DailyPromitDetailActivity target = this.target;
        if (target == null) {
            // Guards against a second unbind on the same binding.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the work so that any later call hits the check above.
        this.target = null;

        // Dropping these references lets the views be freed even if the activity object lives on.
        target.rb_1_0 = null;
        target.rb_1_1 = null;
        target.rb_2_0 = null;
        target.rb_2_1 = null;
        target.rb_3_0 = null;
        target.rb_3_1 = null;
        target.rb_4_0 = null;
        target.rb_4_1 = null;
        target.rb_5_0 = null;
        target.rb_5_1 = null;
        target.rb_6_0 = null;
        target.rb_6_1 = null;
        target.cb_4_0 = null;
        target.cb_4_1 = null;
        target.cb_4_2 = null;
        target.cb_4_3 = null;
        target.ed_other = null;
        target.ed_number = null;
        target.ed_name = null;
        target.list_item_recycler = null;
        target.rb_condition1_0 = null;
        target.rb_condition1_1 = null;
        target.rb_condition1_2 = null;
        target.ed_productNum = null;
        target.rb_productNum = null;
        target.rb_condition5_0 = null;
        target.rb_condition5_1 = null;
        target.rb_condition5_2 = null;
        target.rb_condition3_0 = null;
        target.rb_condition3_1 = null;
        target.rb_condition3_2 = null;
        target.rb_condition2_0 = null;
        target.rb_condition2_1 = null;
        target.rb_condition2_2 = null;
        target.rb_condition4_0 = null;
        target.rb_condition4_1 = null;
        target.rb_condition4_2 = null;
        target.tv_submit = null;
        target.radio_group = null;
        target.rg_1 = null;
        target.rg_2 = null;
        target.rg_3 = null;
        target.rg_4 = null;
        target.rg_5 = null;
        target.tvPromitNotes = null;

        // The listener is removed before the reference is dropped, so the view no longer calls
        // back into the activity.
        backView.setOnClickListener(null);
        backView = null;
    }
}
