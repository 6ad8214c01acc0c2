/*
 * Shows a top-aligned loading spinner, using a disabled SwipeRefreshLayout purely as the animated
 * indicator. show() and dismiss() start and stop its refresh animation.
 */
package com.base.emergency_bureau.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.base.emergency_bureau.R;

public class WebLoadingDialog extends Dialog {
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Never changed after construction in the code shown, so back presses and outside taps are
     * allowed.
     */
    private boolean mCancelable = true;

    public WebLoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public WebLoadingDialog(Context context) {
        this(context, R.style.LoadingDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        setContentView(R.layout.dialog_loading);
        setCancelable(mCancelable);
        setCanceledOnTouchOutside(mCancelable);
        getWindow().setGravity(Gravity.TOP);
        mSwipeRefreshLayout = findViewById(R.id.swipe_layout);
        mSwipeRefreshLayout.setProgressViewOffset(true, -20, 120);
        mSwipeRefreshLayout.setSize(140);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.base_black);
        // Disabled so that a pull gesture can't trigger it; setRefreshing then runs the spinner on
        // its own.
        mSwipeRefreshLayout.setEnabled(false);
        mSwipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void show() {
        super.show();
        // The null check matters because the layout is found only in onCreate, which the first
        // super.show() triggers.
        if (mSwipeRefreshLayout != null)
            mSwipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing())
            mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning here skips the default Dialog key handling for back.
            return mCancelable;
        }
        return super.onKeyDown(keyCode, event);
    }
}
