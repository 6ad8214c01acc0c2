/*
 * Fills ChangeUserInfoActivity's view fields from a root view, including its back row, text
 * labels, title entry, five NiceSpinner dropdowns, save button and avatar views, and nulls them
 * all in unbind. Construction ties the binding to one activity. unbind releases it and refuses a
 * second call with IllegalStateException, so the view references do not outlive the screen.
 */
package com.base.emergency_bureau.ui.module.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.emergency_bureau.R;

import org.angmarch.views.NiceSpinner;

public class ChangeUserInfoActivity_ViewBinding implements Unbinder {
  private ChangeUserInfoActivity target;

  public ChangeUserInfoActivity_ViewBinding(ChangeUserInfoActivity target) {
    // Roots the lookup at the decor view, which holds the layout only after the activity's content
    // view is set.
    this(target, target.getWindow().getDecorView());
  }

  public ChangeUserInfoActivity_ViewBinding(ChangeUserInfoActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", RelativeLayout.class);
    // nameEt, entNameEt and idCardEt are looked up as TextView, so the activity's fields must have
    // a type a TextView can be assigned to. A view of the wrong type fails the lookup with an
    // exception naming the field.
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.nameEt, "field 'nameEt'", TextView.class);
    target.entNameEt = Utils.findRequiredViewAsType(source, R.id.entNameEt, "field 'entNameEt'", TextView.class);
    target.idCardEt = Utils.findRequiredViewAsType(source, R.id.idCardEt, "field 'idCardEt'", TextView.class);
    target.et_zhicheng = Utils.findRequiredViewAsType(source, R.id.et_zhicheng, "field 'et_zhicheng'", EditText.class);
    target.postEt = Utils.findRequiredViewAsType(source, R.id.postEt, "field 'postEt'", NiceSpinner.class);
    target.postEt2 = Utils.findRequiredViewAsType(source, R.id.postEt2, "field 'postEt2'", NiceSpinner.class);
    target.ed_bumen1 = Utils.findRequiredViewAsType(source, R.id.ed_bumen1, "field 'ed_bumen1'", NiceSpinner.class);
    target.ed_bumen2 = Utils.findRequiredViewAsType(source, R.id.ed_bumen2, "field 'ed_bumen2'", NiceSpinner.class);
    target.educationEt = Utils.findRequiredViewAsType(source, R.id.educationEt, "field 'educationEt'", NiceSpinner.class);
    target.changeInfoBtn = Utils.findRequiredViewAsType(source, R.id.changeInfoBtn, "field 'changeInfoBtn'", Button.class);
    target.userHeaderImage = Utils.findRequiredViewAsType(source, R.id.userHeaderImage, "field 'userHeaderImage'", ImageView.class);
    target.ly_touxiang = Utils.findRequiredViewAsType(source, R.id.ly_touxiang, "field 'ly_touxiang'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ChangeUserInfoActivity target = this.target;
    // A null target means unbind already ran, and repeating it is treated as a programming error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.nameEt = null;
    target.entNameEt = null;
    target.idCardEt = null;
    target.et_zhicheng = null;
    target.postEt = null;
    target.postEt2 = null;
    target.ed_bumen1 = null;
    target.ed_bumen2 = null;
    target.educationEt = null;
    target.changeInfoBtn = null;
    target.userHeaderImage = null;
    target.ly_touxiang = null;
  }
}
