/*
 * Connects ExamInfo2Activity's view fields to the layout and releases them again. The constructors
 * look up each required view by id under the given root (the window's decor view by default) and
 * cast it to the field's type. They also route clicks on the start and user-switch views through
 * debouncing listeners to onViewClicked. unbind clears every field and listener, and a second call
 * throws IllegalStateException.
 */
package com.base.emergency_bureau.ui.module.test;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.emergency_bureau.R;

public class ExamInfo2Activity_ViewBinding implements Unbinder {
  private ExamInfo2Activity target;

  /**
   * Kept so that unbind can remove the click listener after the target's field has been nulled.
   */
  private View changeCurrentUserView;

  private View startExamTvView;

  public ExamInfo2Activity_ViewBinding(ExamInfo2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws an exception naming the field if the view is missing or of the wrong type,
   * so the layout ids and the field types must stay in step.
   */
  public ExamInfo2Activity_ViewBinding(final ExamInfo2Activity target, View source) {
    this.target = target;

    View view;
    target.userHeaderImage = Utils.findRequiredViewAsType(source, R.id.userHeaderImage, "field 'userHeaderImage'", ImageView.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.userNameTv, "field 'userNameTv'", TextView.class);
    target.examNumTv = Utils.findRequiredViewAsType(source, R.id.examNumTv, "field 'examNumTv'", TextView.class);
    target.titleTextTv = Utils.findRequiredViewAsType(source, R.id.titleTextTv, "field 'titleTextTv'", TextView.class);
    target.userIndustryTv = Utils.findRequiredViewAsType(source, R.id.userIndustryTv, "field 'userIndustryTv'", TextView.class);
    target.userPostTv = Utils.findRequiredViewAsType(source, R.id.userPostTv, "field 'userPostTv'", TextView.class);
    target.examTimeTv = Utils.findRequiredViewAsType(source, R.id.examTimeTv, "field 'examTimeTv'", TextView.class);
    target.passLineTv = Utils.findRequiredViewAsType(source, R.id.passLineTv, "field 'passLineTv'", TextView.class);
    target.examRuleTv = Utils.findRequiredViewAsType(source, R.id.examRuleTv, "field 'examRuleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.changeCurrentUser, "field 'changeCurrentUser' and method 'onViewClicked'");
    target.changeCurrentUser = Utils.castView(view, R.id.changeCurrentUser, "field 'changeCurrentUser'", TextView.class);
    changeCurrentUserView = view;
    // The debouncing listener suppresses rapid repeat clicks before handing the click to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.startExamTv, "field 'startExamTv' and method 'onViewClicked'");
    target.startExamTv = Utils.castView(view, R.id.startExamTv, "field 'startExamTv'", Button.class);
    startExamTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ExamInfo2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before anything else, so a repeated unbind hits the check above.
    this.target = null;

    target.userHeaderImage = null;
    target.userNameTv = null;
    target.examNumTv = null;
    target.titleTextTv = null;
    target.userIndustryTv = null;
    target.userPostTv = null;
    target.examTimeTv = null;
    target.passLineTv = null;
    target.examRuleTv = null;
    target.changeCurrentUser = null;
    target.startExamTv = null;

    changeCurrentUserView.setOnClickListener(null);
    changeCurrentUserView = null;
    startExamTvView.setOnClickListener(null);
    startExamTvView = null;
  }
}
