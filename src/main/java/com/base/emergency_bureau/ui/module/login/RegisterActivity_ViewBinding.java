/*
 * Binds the seven views of the first registration screen into RegisterActivity's fields by id and
 * clears them again in unbind(). Every lookup is required, so the binding fails while it is being
 * constructed if the layout is missing any of these ids or holds one with a different widget type.
 */
package com.base.emergency_bureau.ui.module.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.emergency_bureau.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    target.finishActivityRl = Utils.findRequiredViewAsType(source, R.id.finishActivityRl, "field 'finishActivityRl'", RelativeLayout.class);
    target.userPhoneEt = Utils.findRequiredViewAsType(source, R.id.userPhoneEt, "field 'userPhoneEt'", EditText.class);
    target.userPasswordEt = Utils.findRequiredViewAsType(source, R.id.userPasswordEt, "field 'userPasswordEt'", EditText.class);
    target.redioIv = Utils.findRequiredViewAsType(source, R.id.redioIv, "field 'redioIv'", ImageView.class);
    target.agreementsTv = Utils.findRequiredViewAsType(source, R.id.agreementsTv, "field 'agreementsTv'", TextView.class);
    target.selectlayout = Utils.findRequiredViewAsType(source, R.id.selectlayout, "field 'selectlayout'", LinearLayout.class);
    target.nextStepBtn = Utils.findRequiredViewAsType(source, R.id.nextStepBtn, "field 'nextStepBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // target doubles as the bound flag: it is nulled right after this check, so calling unbind()
    // twice throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.finishActivityRl = null;
    target.userPhoneEt = null;
    target.userPasswordEt = null;
    target.redioIv = null;
    target.agreementsTv = null;
    target.selectlayout = null;
    target.nextStepBtn = null;
  }
}
