/*
 * Binds SettingActivity's cache-size label and its cache, password, about and logout views from a
 * root view. It also wires the change-password row to intentChangePw and the back row to
 * finishBack. unbind nulls the fields, removes both listeners and throws IllegalStateException if
 * it runs twice.
 */
package com.base.emergency_bureau.ui.module.user;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.emergency_bureau.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View changePasswordView;

  private View finishActivityView;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // The root is the decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    target.imageCacheSizeTv = Utils.findRequiredViewAsType(source, R.id.imageCacheSizeTv, "field 'imageCacheSizeTv'", TextView.class);
    target.clearImageCacheRl = Utils.findRequiredViewAsType(source, R.id.clearImageCacheRl, "field 'clearImageCacheRl'", RelativeLayout.class);
    // The change-password row is both a field and a click target. It is found once and then cast
    // to RelativeLayout for the field, so a view of another type throws when binding.
    changePasswordView = Utils.findRequiredView(source, R.id.changePasswordRl, "field 'changePasswordRl' and method 'intentChangePw'");
    target.changePasswordRl = Utils.castView(changePasswordView, R.id.changePasswordRl, "field 'changePasswordRl'", RelativeLayout.class);
    changePasswordView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.intentChangePw();
      }
    });
    target.aboutUsRl = Utils.findRequiredViewAsType(source, R.id.aboutUsRl, "field 'aboutUsRl'", RelativeLayout.class);
    target.loginOutBtn = Utils.findRequiredViewAsType(source, R.id.loginOutBtn, "field 'loginOutBtn'", Button.class);
    // The back row has no field on the activity; it is kept only so unbind can detach its
    // listener.
    finishActivityView = Utils.findRequiredView(source, R.id.finishActivityRl, "method 'finishBack'");
    finishActivityView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishBack();
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageCacheSizeTv = null;
    target.clearImageCacheRl = null;
    target.changePasswordRl = null;
    target.aboutUsRl = null;
    target.loginOutBtn = null;

    // Clearing both listeners stops later clicks from calling into the finished activity.
    changePasswordView.setOnClickListener(null);
    changePasswordView = null;
    finishActivityView.setOnClickListener(null);
    finishActivityView = null;
  }
}
