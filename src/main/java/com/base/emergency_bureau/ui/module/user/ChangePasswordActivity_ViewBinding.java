/*
 * Connects ChangePasswordActivity's phone, code, password, finish-button and title fields to views
 * found under a root view, and clears them again in unbind. The binding holds the activity until
 * unbind, which may run only once; a second call throws IllegalStateException.
 */
package com.base.emergency_bureau.ui.module.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.emergency_bureau.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not the stated type; the quoted text
    // names the field in that error.
    target.userPhoneEt = Utils.findRequiredViewAsType(source, R.id.userPhoneEt, "field 'userPhoneEt'", EditText.class);
    target.userCodeEt = Utils.findRequiredViewAsType(source, R.id.userCodeEt, "field 'userCodeEt'", EditText.class);
    target.getCodeBtn = Utils.findRequiredViewAsType(source, R.id.getCodeBtn, "field 'getCodeBtn'", TextView.class);
    target.userPasswordEt = Utils.findRequiredViewAsType(source, R.id.userPasswordEt, "field 'userPasswordEt'", EditText.class);
    target.btnFinish = Utils.findRequiredViewAsType(source, R.id.btnFinish, "field 'btnFinish'", Button.class);
    target.titleTextTv = Utils.findRequiredViewAsType(source, R.id.titleTextTv, "field 'titleTextTv'", TextView.class);
  }

  @Override
  public void unbind() {
    ChangePasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userPhoneEt = null;
    target.userCodeEt = null;
    target.getCodeBtn = null;
    target.userPasswordEt = null;
    target.btnFinish = null;
    target.titleTextTv = null;
  }
}
