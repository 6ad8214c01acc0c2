/*
 * Binds the daily-journal screen's text box and submit button into DailyJournalActivity fields and
 * routes clicks on tv_jilu and back to intentDailyList and onBack. The submit button gets no
 * listener here, because the activity attaches its own. unbind may run only once: it nulls both
 * fields and detaches both listeners.
 */
package com.base.emergency_bureau.ui.module.daily_performance;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.emergency_bureau.R;

public class DailyJournalActivity_ViewBinding implements Unbinder {
    private DailyJournalActivity target;

    private View jiluView;

    private View backView;

    /**
     * The decor view is the search root, so the content view must be set before this constructor
     * runs.
     */
    public DailyJournalActivity_ViewBinding(DailyJournalActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DailyJournalActivity_ViewBinding(final DailyJournalActivity target, View source) {
        this.target = target;

        target.ed_content = Utils.findRequiredViewAsType(source, R.id.ed_content, "field 'ed_content'", EditText.class);
        target.bt_submit = Utils.findRequiredViewAsType(source, R.id.bt_submit, "field 'bt_submit'", Button.class);
        View view;
        // The single view local is reused for each click target; jiluView and backView keep the
        // references that unbind needs.
        view = Utils.findRequiredView(source, R.id.tv_jilu, "method 'intentDailyList'");
        jiluView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.intentDailyList();
            }
        });
        view = Utils.findRequiredView(source, R.id.back, "method 'onBack'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBack();
            }
        });
    }

    @Override
    public void unbind() {
        // Clearing target first makes any later unbind call throw rather than touch the views
        // again.
        DailyJournalActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ed_content = null;
        target.bt_submit = null;

        // Listeners are detached because they capture the activity; nulling the views afterwards
        // drops the last references held here.
        jiluView.setOnClickListener(null);
        jiluView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
