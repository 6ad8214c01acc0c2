/*
 * Assigns the fragment's course image view and description text view from the given root, and sets
 * both back to null on unbind. There is only the two-argument constructor, so the caller supplies
 * the inflated fragment view as source. unbind throws IllegalStateException if it is called a
 * second time.
 */
package com.base.emergency_bureau.ui.module.all_people;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.emergency_bureau.R;

public class CourseVadeoLeftFragment_ViewBinding implements Unbinder {
  private CourseVadeoLeftFragment target;

  public CourseVadeoLeftFragment_ViewBinding(CourseVadeoLeftFragment target, View source) {
    this.target = target;

    target.iv_course = Utils.findRequiredViewAsType(source, R.id.iv_course, "field 'iv_course'", ImageView.class);
    target.tv_des = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tv_des'", TextView.class);
  }

  @Override
  public void unbind() {
    CourseVadeoLeftFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_course = null;
    target.tv_des = null;
  }
}
