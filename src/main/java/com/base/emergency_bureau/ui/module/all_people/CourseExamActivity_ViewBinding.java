/*
 * ButterKnife view binding for CourseExamActivity. The constructors find the pager and the submit
 * layout in the given root, or in the window's decor view, and assign them to the activity's
 * fields. unbind clears those fields and may be called only once.
 */
package com.base.emergency_bureau.ui.module.all_people;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.emergency_bureau.R;

public class CourseExamActivity_ViewBinding implements Unbinder {
  private CourseExamActivity target;

  public CourseExamActivity_ViewBinding(CourseExamActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CourseExamActivity_ViewBinding(CourseExamActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is of another type. The quoted field name is used in
    // that error.
    target.courseViewPage = Utils.findRequiredViewAsType(source, R.id.courseViewPage, "field 'courseViewPage'", ViewPager.class);
    target.subResultLl = Utils.findRequiredViewAsType(source, R.id.subResultLl, "field 'subResultLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CourseExamActivity target = this.target;
    // A second unbind call fails here because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.courseViewPage = null;
    target.subResultLl = null;
  }
}
