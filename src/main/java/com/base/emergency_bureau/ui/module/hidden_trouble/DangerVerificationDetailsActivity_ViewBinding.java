/*
 * Connects the views in DangerVerificationDetailsActivity's layout to its fields, and sends clicks
 * on three of them to its methods; unbind reverses all of it. The one-argument constructor
 * searches the whole window. The two-argument one looks up each id under source and fails, quoting
 * the field description, if a view is missing or has the wrong type. The three clickable views are
 * kept in fields so unbind can remove their listeners, and unbind may run only once.
 */
package com.base.emergency_bureau.ui.module.hidden_trouble;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.emergency_bureau.R;

import org.angmarch.views.NiceSpinner;

public class DangerVerificationDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a null target is how a second unbind is detected.
   */
  private DangerVerificationDetailsActivity target;

  /**
   * Kept only so unbind can remove the click listener from the time view; standardView and
   * backView serve the same purpose.
   */
  private View timeView;

  private View standardView;

  private View backView;

  public DangerVerificationDetailsActivity_ViewBinding(DangerVerificationDetailsActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's layout can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  public DangerVerificationDetailsActivity_ViewBinding(final DangerVerificationDetailsActivity target,
      View source) {
    this.target = target;

    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_des = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tv_des'", TextView.class);
    target.iv_pic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'iv_pic'", ImageView.class);
    target.sp_level = Utils.findRequiredViewAsType(source, R.id.sp_level, "field 'sp_level'", NiceSpinner.class);
    target.tv_leibie = Utils.findRequiredViewAsType(source, R.id.tv_leibie, "field 'tv_leibie'", TextView.class);
    target.tv_paicha = Utils.findRequiredViewAsType(source, R.id.tv_paicha, "field 'tv_paicha'", TextView.class);
    target.sp_type = Utils.findRequiredViewAsType(source, R.id.sp_type, "field 'sp_type'", NiceSpinner.class);
    // This view is both a field and a click target, so it is found once and then cast. The message
    // names both uses, so a missing view reports which binding failed.
    View view = Utils.findRequiredView(source, R.id.tv_time, "field 'tv_time' and method 'showTimePick'");
    target.tv_time = Utils.castView(view, R.id.tv_time, "field 'tv_time'", TextView.class);
    timeView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not open the time
    // picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showTimePick();
      }
    });
    target.tv_zerenren = Utils.findRequiredViewAsType(source, R.id.tv_zerenren, "field 'tv_zerenren'", AutoCompleteTextView.class);
    target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", Button.class);
    target.sp_is_pass = Utils.findRequiredViewAsType(source, R.id.sp_is_pass, "field 'sp_is_pass'", NiceSpinner.class);
    View view1 = Utils.findRequiredView(source, R.id.tv_standard, "field 'tv_standard' and method 'intentStandardPdf'");
    target.tv_standard = Utils.castView(view1, R.id.tv_standard, "field 'tv_standard'", TextView.class);
    standardView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.intentStandardPdf();
      }
    });
    target.ed_standard = Utils.findRequiredViewAsType(source, R.id.ed_standard, "field 'ed_standard'", EditText.class);
    target.tv_organization = Utils.findRequiredViewAsType(source, R.id.tv_organization, "field 'tv_organization'", TextView.class);
    target.ivPic1 = Utils.findRequiredViewAsType(source, R.id.iv_pic_1, "field 'ivPic1'", ImageView.class);
    target.ivPic2 = Utils.findRequiredViewAsType(source, R.id.iv_pic_2, "field 'ivPic2'", ImageView.class);
    // The back view is bound only for its click and has no field, so the local view variable is
    // reused for it.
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
    DangerVerificationDetailsActivity target = this.target;
    // Calling unbind a second time is rejected rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.tv_des = null;
    target.iv_pic = null;
    target.sp_level = null;
    target.tv_leibie = null;
    target.tv_paicha = null;
    target.sp_type = null;
    target.tv_time = null;
    target.tv_zerenren = null;
    target.tv_submit = null;
    target.sp_is_pass = null;
    target.tv_standard = null;
    target.ed_standard = null;
    target.tv_organization = null;
    target.ivPic1 = null;
    target.ivPic2 = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which keep a
    // reference to the activity.
    timeView.setOnClickListener(null);
    timeView = null;
    standardView.setOnClickListener(null);
    standardView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
