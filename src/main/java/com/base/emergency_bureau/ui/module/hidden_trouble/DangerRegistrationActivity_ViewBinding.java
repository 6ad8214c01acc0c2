/*
 * Binds the views of DangerRegistrationActivity's layout into the activity's fields by id under a
 * root view. The bound views include text fields, buttons, NiceSpinner dropdowns and three
 * DeleteImageView slots. Taps on tv_time go to showTimePick and taps on tv_standard go to
 * intentStandardPdf, each through a debouncing listener. The views behind those two listeners are
 * kept in private fields so unbind can remove the listeners. The constructor must run against a
 * view tree that contains every listed id, because each lookup is required. unbind may run once.
 * It clears every field and the target, then detaches both listeners.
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
import com.base.emergency_bureau.view.DeleteImageView;

import org.angmarch.views.NiceSpinner;

public class DangerRegistrationActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the bindings as released and makes a later unbind
     * throw.
     */
    private DangerRegistrationActivity target;

    /**
     * Holds the same view as target.tv_time, so its listener can still be removed after that field
     * is nulled.
     */
    private View tvTimeView;

    private View tvStandardView;

    public DangerRegistrationActivity_ViewBinding(DangerRegistrationActivity target) {
        // The decor view is the search root, so setContentView must already have run for the
        // lookups to succeed.
        this(target, target.getWindow().getDecorView());
    }

    public DangerRegistrationActivity_ViewBinding(final DangerRegistrationActivity target, View source) {
        this.target = target;

        // Unlike the typed lookups, this one returns a plain View. It is cast into tv_time and
        // also receives the click listener.
        View view = Utils.findRequiredView(source, R.id.tv_time, "field 'tv_time' and method 'showTimePick'");
        target.tv_time = Utils.castView(view, R.id.tv_time, "field 'tv_time'", TextView.class);
        tvTimeView = view;
        // Debouncing keeps a quick double tap from opening two time pickers at once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showTimePick();
            }
        });
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", RelativeLayout.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        // All four spinners must exist in the layout. A missing id fails here with the quoted
        // field name, not later when the spinner is used.
        target.nsp_level = Utils.findRequiredViewAsType(source, R.id.nsp_level, "field 'nsp_level'", NiceSpinner.class);
        target.nsp_type1 = Utils.findRequiredViewAsType(source, R.id.nsp_type1, "field 'nsp_type1'", NiceSpinner.class);
        target.nsp_type2 = Utils.findRequiredViewAsType(source, R.id.nsp_type2, "field 'nsp_type2'", NiceSpinner.class);
        target.nsp_way = Utils.findRequiredViewAsType(source, R.id.nsp_way, "field 'nsp_way'", NiceSpinner.class);
        target.ed_describe = Utils.findRequiredViewAsType(source, R.id.ed_describe, "field 'ed_describe'", EditText.class);
        target.iv_pic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'iv_pic'", ImageView.class);
        target.bt_submit = Utils.findRequiredViewAsType(source, R.id.bt_submit, "field 'bt_submit'", Button.class);

        // Same split of lookup, cast and listener as for tv_time, so the standard view both fills
        // a field and opens the standard document.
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
        target.nsp_organization = Utils.findRequiredViewAsType(source, R.id.nsp_organization, "field 'nsp_organization'", NiceSpinner.class);
        // The layout ids use underscores, iv_pic_1 to iv_pic_3, while the fields are named ivPic1
        // to ivPic3; the description strings carry the field names.
        target.ivPic1 = Utils.findRequiredViewAsType(source, R.id.iv_pic_1, "field 'ivPic1'", DeleteImageView.class);
        target.ivPic2 = Utils.findRequiredViewAsType(source, R.id.iv_pic_2, "field 'ivPic2'", DeleteImageView.class);
        target.ivPic3 = Utils.findRequiredViewAsType(source, R.id.iv_pic_3, "field 'ivPic3'", DeleteImageView.class);
    }

    @Override
    public void unbind() {
        DangerRegistrationActivity target = this.target;
        // Throws on a repeated unbind instead of silently clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_time = null;
        target.back = null;
        target.tv_name = null;
        target.nsp_level = null;
        target.nsp_type1 = null;
        target.nsp_type2 = null;
        target.nsp_way = null;
        target.ed_describe = null;
        target.iv_pic = null;
        target.bt_submit = null;
        target.tv_standard = null;
        target.ed_standard = null;
        target.nsp_organization = null;
        target.ivPic1 = null;
        target.ivPic2 = null;
        target.ivPic3 = null;

        // Listener removal comes last and goes through the kept references, because the target
        // fields are already null.
        tvTimeView.setOnClickListener(null);
        tvTimeView = null;
        tvStandardView.setOnClickListener(null);
        tvStandardView = null;
    }
}
