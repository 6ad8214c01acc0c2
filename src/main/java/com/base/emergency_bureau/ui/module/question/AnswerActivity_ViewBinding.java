/*
 * Wires AnswerActivity to its layout. Six views are looked up by id into the activity's fields.
 * Three of them, the back row, the submit button and the answer-note text, get click listeners
 * that all forward to the activity's single onClick(View). The clickable views are also kept in
 * this object, so unbind() can detach their listeners after nulling the fields; unbind() works
 * only once.
 */
package com.base.emergency_bureau.ui.module.question;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.emergency_bureau.R;

public class AnswerActivity_ViewBinding implements Unbinder {
  private AnswerActivity target;

  private View llBackView;

  private View tvSubmitView;

  private View tvAnswerNoteView;

  @UiThread
  public AnswerActivity_ViewBinding(AnswerActivity target) {
    // The decor view is the search root, so setContentView() must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnswerActivity_ViewBinding(final AnswerActivity target, View source) {
    this.target = target;

    View view;
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    // The lookup and the cast are separate steps here, so the raw view can be stored for later
    // listener removal and also cast for the field.
    view = Utils.findRequiredView(source, R.id.llBack, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.llBack, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // DebouncingOnClickListener drops a click that arrives right after one it has already handled.
    // It then passes the clicked view on, so the activity can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCurPage = Utils.findRequiredViewAsType(source, R.id.tvCurPage, "field 'tvCurPage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", Button.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.viewPagerExam = Utils.findRequiredViewAsType(source, R.id.viewPagerExam, "field 'viewPagerExam'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tvAnswerNote, "field 'tvAnswerNote' and method 'onClick'");
    target.tvAnswerNote = Utils.castView(view, R.id.tvAnswerNote, "field 'tvAnswerNote'", TextView.class);
    tvAnswerNoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.llBack = null;
    target.tvCurPage = null;
    target.tvSubmit = null;
    target.viewPagerExam = null;
    target.tvAnswerNote = null;

    // Clearing the listeners drops the references to the activity that the anonymous classes hold
    // through the final target parameter.
    llBackView.setOnClickListener(null);
    llBackView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    tvAnswerNoteView.setOnClickListener(null);
    tvAnswerNoteView = null;
  }
}
