/*
 * Binds CompleteInfoActivity's name, ID, button, back and enterprise fields from a root view,
 * routes clicks on the code-change label to changeDaiMa, and undoes both in unbind. The label is
 * kept in its own field only so unbind can remove its listener.
 */
package com.base.emergency_bureau.ui.module.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.emergency_bureau.R;

public class CompleteInfoActivity_ViewBinding implements Unbinder {
  private CompleteInfoActivity target;

  private View changeDaiMaView;

  public CompleteInfoActivity_ViewBinding(CompleteInfoActivity target) {
    // The decor view root means this must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public CompleteInfoActivity_ViewBinding(final CompleteInfoActivity target, View source) {
    this.target = target;

    target.loginNameEt = Utils.findRequiredViewAsType(source, R.id.loginNameEt, "field 'loginNameEt'", EditText.class);
    target.idCardEt = Utils.findRequiredViewAsType(source, R.id.idCardEt, "field 'idCardEt'", EditText.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btnLogin, "field 'btnLogin'", Button.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", RelativeLayout.class);
    target.entNameEt = Utils.findRequiredViewAsType(source, R.id.entNameEt, "field 'entNameEt'", EditText.class);
    target.entEtDaiMa = Utils.findRequiredViewAsType(source, R.id.entEtDaiMa, "field 'entEtDaiMa'", EditText.class);
    // The label is looked up only as a View, with no field on the activity, but a missing id still
    // throws.
    changeDaiMaView = Utils.findRequiredView(source, R.id.tv_change_daima, "method 'changeDaiMa'");
    // The debouncing listener drops further clicks until the next pass of the main thread, so one
    // tap cannot run changeDaiMa twice.
    changeDaiMaView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeDaiMa();
      }
    });
  }

  @Override
  public void unbind() {
    CompleteInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginNameEt = null;
    target.idCardEt = null;
    target.btnLogin = null;
    target.back = null;
    target.entNameEt = null;
    target.entEtDaiMa = null;

    // Removing the listener drops its reference to the activity.
    changeDaiMaView.setOnClickListener(null);
    changeDaiMaView = null;
  }
}
