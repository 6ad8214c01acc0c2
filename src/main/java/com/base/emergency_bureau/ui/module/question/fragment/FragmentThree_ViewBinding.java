/*
 * Fills the view fields of a FragmentThree from a root view and clears them again, as a
 * ButterKnife Unbinder. The constructor looks up each id and assigns the matching field, and
 * unbind sets those same fields back to null.
 */
package com.base.emergency_bureau.ui.module.question.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.emergency_bureau.R;

public class FragmentThree_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields this binding set; it is null once unbind has run.
   */
  private FragmentThree target;

  @UiThread
  public FragmentThree_ViewBinding(FragmentThree target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is absent from source or the view is not of
    // the given class; the quoted field name identifies which one.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.rb1 = Utils.findRequiredViewAsType(source, R.id.rb_1, "field 'rb1'", RadioButton.class);
    target.rb2 = Utils.findRequiredViewAsType(source, R.id.rb_2, "field 'rb2'", RadioButton.class);
    target.rb3 = Utils.findRequiredViewAsType(source, R.id.rb_3, "field 'rb3'", RadioButton.class);
    target.rb4 = Utils.findRequiredViewAsType(source, R.id.rb_4, "field 'rb4'", RadioButton.class);
    target.rg1 = Utils.findRequiredViewAsType(source, R.id.rg_1, "field 'rg1'", RadioGroup.class);
    target.llSingle =
        Utils.findRequiredViewAsType(source, R.id.ll_single, "field 'llSingle'", LinearLayout.class);
    target.cb1 = Utils.findRequiredViewAsType(source, R.id.cb_1, "field 'cb1'", CheckBox.class);
    target.cb2 = Utils.findRequiredViewAsType(source, R.id.cb_2, "field 'cb2'", CheckBox.class);
    target.cb3 = Utils.findRequiredViewAsType(source, R.id.cb_3, "field 'cb3'", CheckBox.class);
    target.cb4 = Utils.findRequiredViewAsType(source, R.id.cb_4, "field 'cb4'", CheckBox.class);
    target.llMul = Utils.findRequiredViewAsType(source, R.id.ll_mul, "field 'llMul'", LinearLayout.class);
    target.rbTure = Utils.findRequiredViewAsType(source, R.id.rb_ture, "field 'rbTure'", RadioButton.class);
    target.rbFslse = Utils.findRequiredViewAsType(source, R.id.rb_fslse, "field 'rbFslse'", RadioButton.class);
    target.rg2 = Utils.findRequiredViewAsType(source, R.id.rg_2, "field 'rg2'", RadioGroup.class);
    target.rg3 = Utils.findRequiredViewAsType(source, R.id.rg_3, "field 'rg3'", RadioGroup.class);
    target.llTureFalse =
        Utils.findRequiredViewAsType(source, R.id.ll_ture_false, "field 'llTureFalse'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentThree target = this.target;
    // A second unbind fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the old view hierarchy be garbage collected once it is no
    // longer shown.
    target.tvContent = null;
    target.rb1 = null;
    target.rb2 = null;
    target.rb3 = null;
    target.rb4 = null;
    target.rg1 = null;
    target.llSingle = null;
    target.cb1 = null;
    target.cb2 = null;
    target.cb3 = null;
    target.cb4 = null;
    target.llMul = null;
    target.rbTure = null;
    target.rbFslse = null;
    target.rg2 = null;
    target.rg3 = null;
    target.llTureFalse = null;
  }
}
