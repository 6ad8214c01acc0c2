/*
 * Connects LoginActivity's @BindView fields to views. The constructors look up each id under a
 * root view, check the view's type and assign it to the activity's field, and unbind later sets
 * those fields back to null. The one-argument constructor uses the window's decor view as the
 * root, so it can find the views only after the layout is in place. findRequiredViewAsType throws
 * if an id is missing or its view has another type.
 */
package com.base.emergency_bureau.ui.module.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.emergency_bureau.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.userPhoneEt = Utils.findRequiredViewAsType(source, R.id.userPhoneEt, "field 'userPhoneEt'", EditText.class);
    target.userPasswordEt = Utils.findRequiredViewAsType(source, R.id.userPasswordEt, "field 'userPasswordEt'", EditText.class);
    target.seePasswordIv = Utils.findRequiredViewAsType(source, R.id.seePasswordIv, "field 'seePasswordIv'", ImageView.class);
    target.forgetPasswordTv = Utils.findRequiredViewAsType(source, R.id.forgetPasswordTv, "field 'forgetPasswordTv'", TextView.class);
    target.LoginBtn = Utils.findRequiredViewAsType(source, R.id.LoginBtn, "field 'LoginBtn'", Button.class);
    target.startRegisterTv = Utils.findRequiredViewAsType(source, R.id.startRegisterTv, "field 'startRegisterTv'", Button.class);
    target.redioIv = Utils.findRequiredViewAsType(source, R.id.redioIv, "field 'redioIv'", ImageView.class);
    target.agreementsTv = Utils.findRequiredViewAsType(source, R.id.agreementsTv, "field 'agreementsTv'", TextView.class);
    target.selectlayout = Utils.findRequiredViewAsType(source, R.id.selectlayout, "field 'selectlayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // target also serves as the bound flag. unbind sets it to null first, so a second call fails
    // with IllegalStateException instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userPhoneEt = null;
    target.userPasswordEt = null;
    target.seePasswordIv = null;
    target.forgetPasswordTv = null;
    target.LoginBtn = null;
    target.startRegisterTv = null;
    target.redioIv = null;
    target.agreementsTv = null;
    target.selectlayout = null;
  }
}
