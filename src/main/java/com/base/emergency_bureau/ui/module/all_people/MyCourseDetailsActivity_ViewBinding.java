/*
 * Looks up eight views of MyCourseDetailsActivity by resource id, stores them in the activity's
 * fields, and clears those fields again on unbind. The one-argument constructor searches from the
 * window's decor view, and the two-argument one searches any view it is given. Each lookup is
 * required, so a missing id or a view of the wrong class throws while the binding is built. The
 * exception message names the quoted field.
 */
package com.base.emergency_bureau.ui.module.all_people;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.emergency_bureau.R;
import com.base.emergency_bureau.utils.NoScrollViewPager;
import com.base.emergency_bureau.video.videoplayer.HeaderGSYVideoPlayer;
import com.google.android.material.appbar.AppBarLayout;

public class MyCourseDetailsActivity_ViewBinding implements Unbinder {
  private MyCourseDetailsActivity target;

  /**
   * Searches the whole window, so the activity's content view must already be set before this
   * runs.
   */
  public MyCourseDetailsActivity_ViewBinding(MyCourseDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyCourseDetailsActivity_ViewBinding(MyCourseDetailsActivity target, View source) {
    this.target = target;

    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppBarLayout.class);
    target.coordinator = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'coordinator'", CoordinatorLayout.class);
    // The field back is bound to the id back_my_details, not to an id named back, so the layout
    // must use that id.
    target.back = Utils.findRequiredViewAsType(source, R.id.back_my_details, "field 'back'", ImageView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_course = Utils.findRequiredViewAsType(source, R.id.iv_course, "field 'iv_course'", ImageView.class);
    target.rg_course_video = Utils.findRequiredViewAsType(source, R.id.rg_course_video, "field 'rg_course_video'", RadioGroup.class);
    target.detailPlayer = Utils.findRequiredViewAsType(source, R.id.detail_player, "field 'detailPlayer'", HeaderGSYVideoPlayer.class);
  }

  @Override
  public void unbind() {
    MyCourseDetailsActivity target = this.target;
    // The first unbind sets target to null, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBar = null;
    target.coordinator = null;
    target.back = null;
    target.viewPager = null;
    target.tv_title = null;
    target.iv_course = null;
    target.rg_course_video = null;
    target.detailPlayer = null;
  }
}
