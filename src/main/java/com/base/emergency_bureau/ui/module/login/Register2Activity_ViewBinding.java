/*
 * Looks up the five views of the second registration screen inside a root view and stores them in
 * the activity's fields, and unbind() nulls those fields again. Construct it only once the
 * activity's content is set, because every lookup is required and fails when a view is missing or
 * has another widget type; unbind() may run only once.
 */
package com.base.emergency_bureau.ui.module.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.emergency_bureau.R;

public class Register2Activity_ViewBinding implements Unbinder {
  private Register2Activity target;

  @UiThread
  public Register2Activity_ViewBinding(Register2Activity target) {
    // Uses the window's decor view as the search root, so the views must already be attached to
    // this activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Register2Activity_ViewBinding(Register2Activity target, View source) {
    this.target = target;

    target.finishActivityRl = Utils.findRequiredViewAsType(source, R.id.finishActivityRl, "field 'finishActivityRl'", RelativeLayout.class);
    target.showUserPhoneTv = Utils.findRequiredViewAsType(source, R.id.showUserPhoneTv, "field 'showUserPhoneTv'", TextView.class);
    target.userCodeEt = Utils.findRequiredViewAsType(source, R.id.userCodeEt, "field 'userCodeEt'", EditText.class);
    target.getCodeBtn = Utils.findRequiredViewAsType(source, R.id.getCodeBtn, "field 'getCodeBtn'", Button.class);
    target.nextStepBtn = Utils.findRequiredViewAsType(source, R.id.nextStepBtn, "field 'nextStepBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Register2Activity target = this.target;
    // A second unbind() stops at this check, because target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.finishActivityRl = null;
    target.showUserPhoneTv = null;
    target.userCodeEt = null;
    target.getCodeBtn = null;
    target.nextStepBtn = null;
  }
}
