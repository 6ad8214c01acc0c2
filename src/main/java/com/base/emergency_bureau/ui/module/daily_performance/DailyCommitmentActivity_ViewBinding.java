/*
 * Looks up every input control of the daily-commitment screen under one root view and stores each
 * one in a field of a DailyCommitmentActivity. It also routes clicks on tv_promit_notes and back
 * to the activity's onClick and onBack. The constructor does all lookups at once through Butter
 * Knife's Utils, which fails when an id is absent or its view has another type, so a layout
 * lacking any listed id cannot be bound. unbind reverses the work: it nulls each field and
 * detaches both listeners. It may be called only once per binding, since a second call throws.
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

public class DailyCommitmentActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind; setting it to null is what marks the bindings as
     * cleared and makes a second unbind throw.
     */
    private DailyCommitmentActivity target;

    private View promitNotesView;

    private View backView;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set, or every required lookup fails.
     */
    public DailyCommitmentActivity_ViewBinding(DailyCommitmentActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final because the anonymous click listeners below capture it and call back into
     * the activity.
     */
    public DailyCommitmentActivity_ViewBinding(final DailyCommitmentActivity target, View source) {
        this.target = target;

        // The quoted description is used only in the failure message, so a missing or mistyped
        // view is reported by its field name.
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


        // These four check boxes are bound individually rather than through a group, so each can
        // be ticked independently.
        target.cb_4_0 = Utils.findRequiredViewAsType(source, R.id.cb_4_0, "field 'cb_4_0'", CheckBox.class);
        target.cb_4_1 = Utils.findRequiredViewAsType(source, R.id.cb_4_1, "field 'cb_4_1'", CheckBox.class);
        target.cb_4_2 = Utils.findRequiredViewAsType(source, R.id.cb_4_2, "field 'cb_4_2'", CheckBox.class);
        target.cb_4_3 = Utils.findRequiredViewAsType(source, R.id.cb_4_3, "field 'cb_4_3'", CheckBox.class);

        target.ed_other = Utils.findRequiredViewAsType(source, R.id.ed_other, "field 'ed_other'", EditText.class);
        target.ed_number = Utils.findRequiredViewAsType(source, R.id.ed_number, "field 'ed_number'", EditText.class);
        target.ed_name = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'ed_name'", EditText.class);

        // Only the RecyclerView itself is bound here; its adapter and items are set up by the
        // activity.
        target.list_item_recycler = Utils.findRequiredViewAsType(source, R.id.list_item_recycler, "field 'list_item_recycler'", RecyclerView.class);


        target.rb_condition1_0 = Utils.findRequiredViewAsType(source, R.id.rb_condition1_0, "field 'rb_condition1_0'", RadioButton.class);
        target.rb_condition1_1 = Utils.findRequiredViewAsType(source, R.id.rb_condition1_1, "field 'rb_condition1_1'", RadioButton.class);
        target.rb_condition1_2 = Utils.findRequiredViewAsType(source, R.id.rb_condition1_2, "field 'rb_condition1_2'", RadioButton.class);

        target.ed_productNum = Utils.findRequiredViewAsType(source, R.id.ed_productNum, "field 'ed_productNum'", EditText.class);
        // rb_productNum is bound as a CheckBox, so the activity field must accept a CheckBox even
        // though its name starts with rb_.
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

        target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", Button.class);

        // Both the outer radio_group and the numbered groups rg_1 to rg_5 are bound, so the
        // activity can read selections at either level.
        target.radio_group = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radio_group'", RadioGroup.class);

        target.rg_1 = Utils.findRequiredViewAsType(source, R.id.rg_1, "field 'rg_1'", RadioGroup.class);
        target.rg_2 = Utils.findRequiredViewAsType(source, R.id.rg_2, "field 'rg_2'", RadioGroup.class);
        target.rg_3 = Utils.findRequiredViewAsType(source, R.id.rg_3, "field 'rg_3'", RadioGroup.class);
        target.rg_4 = Utils.findRequiredViewAsType(source, R.id.rg_4, "field 'rg_4'", RadioGroup.class);
        target.rg_5 = Utils.findRequiredViewAsType(source, R.id.rg_5, "field 'rg_5'", RadioGroup.class);

        // tv_promit_notes is both a field and a click target, so one lookup serves both. The view
        // is kept in promitNotesView so its listener can be cleared on unbind.
        View view = Utils.findRequiredView(source, R.id.tv_promit_notes, "field 'tvPromitNotes' and method 'onClick'");
        target.tvPromitNotes = Utils.castView(view, R.id.tv_promit_notes, "field 'tvPromitNotes'", TextView.class);
        promitNotesView = view;
        // Butter Knife's debouncing listener drops a second click that arrives while the first is
        // still being handled, so a quick double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view p0 is not passed on, because onClick takes no arguments.
                target.onClick();
            }
        });

        // back has a click handler but no field, so backView is the only reference used to
        // clear its listener later.
        view = Utils.findRequiredView(source, R.id.back, "method 'onBack'");
        backView = view;
        // Same debouncing applies here, so repeated taps on back call onBack once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBack();
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local and the field is cleared before anything else, so a
        // re-entrant or repeated call hits the exception instead of nulling fields twice.
        DailyCommitmentActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field lets the activity drop its references to views that belong to a
        // layout being torn down.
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

        // Listeners are removed before the references are dropped, because each listener captures
        // the activity and would otherwise keep it reachable from the views; a second unbind never
        // gets this far, since it throws earlier.
        promitNotesView.setOnClickListener(null);
        promitNotesView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
