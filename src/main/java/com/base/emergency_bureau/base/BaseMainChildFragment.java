/*
 * Base for Fragmentation child fragments. onCreateView inflates the subclass layout, binds views
 * with ButterKnife and runs initView, and onDestroyView dismisses the loading dialogs and releases
 * the binding. onResumeAction runs on every onResume. Back presses are consumed here, and it takes
 * two presses within two seconds to finish the host activity. Loading dialogs are built on the
 * host activity _mActivity, and each show dismisses the old dialog before building a new one.
 */
package com.base.emergency_bureau.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.base.emergency_bureau.dialog.LoadingHorizontalDialog;
import com.base.emergency_bureau.dialog.LoadingVerticalDialog;

import me.yokeyword.fragmentation.SupportFragment;

public abstract class BaseMainChildFragment extends SupportFragment {
    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void onResumeAction();

    private Unbinder unbinder;
    /**
     * Time of the last back press that showed the hint. Starting at 0 makes the first press always
     * show it.
     */
    private long TOUCH_TIME = 0;
    private static final long WAIT_TIME = 2000L;
    private LoadingVerticalDialog mLoadingAnDialog;
    private LoadingHorizontalDialog mLoadingHorizontalDialog;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        // The Unbinder is kept so onDestroyView can release the bound views; it is set only here.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        onResumeAction();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        dissLoadingDialog();
        dissLoadingHorizontalDialog();
        // Unbinding comes after the dialogs are dismissed and relies on onCreateView having run.
        unbinder.unbind();
    }

    @Override
    public boolean onBackPressedSupport() {
        // Example: a press at 10,000 ms stores that time. A second press at 11,500 ms is 1,500 ms
        // later, under WAIT_TIME, and finishes the activity. A press at 12,500 ms instead shows
        // the hint again and restarts the two-second window.
        if (System.currentTimeMillis() - TOUCH_TIME < WAIT_TIME) {
            _mActivity.finish();
        } else {
            TOUCH_TIME = System.currentTimeMillis();
            Toast.makeText(_mActivity, "再按一次退出", Toast.LENGTH_SHORT).show();
        }
        // Returning true always consumes the event, so default back handling never runs from this
        // fragment.
        return true;
    }

    /**
     * Each show replaces any visible vertical dialog with a new one. The default text is used when
     * none is passed.
     */
    public void showLoadingDialog() {
        dissLoadingDialog();
        mLoadingAnDialog = LoadingVerticalDialog.Builder(_mActivity)
                .setLoadingText("加载中...")
                .build();
        if (mLoadingAnDialog != null && !mLoadingAnDialog.isShowing()) {
            mLoadingAnDialog.shown();
        }
    }

    public void showLoadingDialog(String tipMessageStr) {
        dissLoadingDialog();
        mLoadingAnDialog = LoadingVerticalDialog.Builder(_mActivity)
                .setLoadingText(tipMessageStr)
                .build();
        if (mLoadingAnDialog != null && !mLoadingAnDialog.isShowing()) {
            mLoadingAnDialog.shown();
        }
    }

    public void showLoadingDialog(String tipMessageStr, String loadingStyle) {
        dissLoadingDialog();
        mLoadingAnDialog = LoadingVerticalDialog.Builder(_mActivity)
                .setLoadingText(tipMessageStr)
                .setIndicatorName(loadingStyle)
                .build();
        if (mLoadingAnDialog != null && !mLoadingAnDialog.isShowing()) {
            mLoadingAnDialog.shown();
        }
    }

    public void dissLoadingDialog() {
        if (mLoadingAnDialog != null && mLoadingAnDialog.isShowing()) {
            mLoadingAnDialog.dismiss();
        }
    }

    /**
     * The horizontal dialog is tracked separately, so it can be open together with the vertical
     * one.
     */
    public void showLoadingHorizontalDialog() {
        dissLoadingHorizontalDialog();
        mLoadingHorizontalDialog = LoadingHorizontalDialog.Builder(_mActivity)
                .setLoadingText("加载中...")
                .build();
        if (mLoadingHorizontalDialog != null && !mLoadingHorizontalDialog.isShowing()) {
            mLoadingHorizontalDialog.shown();
        }
    }

    public void showLoadingHorizontalDialog(String tipMessageStr) {
        dissLoadingHorizontalDialog();
        mLoadingHorizontalDialog = LoadingHorizontalDialog.Builder(_mActivity)
                .setLoadingText(tipMessageStr)
                .build();
        if (mLoadingHorizontalDialog != null && !mLoadingHorizontalDialog.isShowing()) {
            mLoadingHorizontalDialog.shown();
        }
    }

    public void showLoadingHorizontalDialog(String tipMessageStr, String loadingStyle) {
        dissLoadingHorizontalDialog();
        mLoadingHorizontalDialog = LoadingHorizontalDialog.Builder(_mActivity)
                .setLoadingText(tipMessageStr)
                .setIndicatorName(loadingStyle)
                .build();
        if (mLoadingHorizontalDialog != null && !mLoadingHorizontalDialog.isShowing()) {
            mLoadingHorizontalDialog.shown();
        }
    }

    public void dissLoadingHorizontalDialog() {
        if (mLoadingHorizontalDialog != null && mLoadingHorizontalDialog.isShowing()) {
            mLoadingHorizontalDialog.dismiss();
        }
    }
}
