/*
 * Base for the app's screens. onCreate fixes a shared setup order: window features and initWindow,
 * then the layout, a white light status bar, the event bus, view binding, a portrait lock and a
 * hidden keyboard, and it ends with the subclass's initView. Each activity stays in
 * BaseApplication.activities from creation until destruction. Network changes are listened for
 * only between onResume and onPause, and onResumeAction runs on every resume. Vertical, horizontal
 * and web loading dialogs are shown and hidden through paired methods, and onDestroy dismisses all
 * three.
 */
package com.base.emergency_bureau.base;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.base.emergency_bureau.R;
import com.base.emergency_bureau.dialog.LoadingHorizontalDialog;
import com.base.emergency_bureau.dialog.LoadingVerticalDialog;
import com.base.emergency_bureau.dialog.WebLoadingDialog;
import com.base.emergency_bureau.utils.StatusBarUtil;
import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;

public abstract class BaseActivity extends AppCompatActivity implements NetworkUtils.OnNetworkStatusChangedListener {
    /**
     * Set to this in onCreate only after setContentView, so it is still null while initWindow
     * runs.
     */
    protected Activity mcontext = null;
    public LayoutInflater mInflater;
    private LoadingVerticalDialog mLoadingAnDialog;
    private LoadingHorizontalDialog mLoadingHorizontalDialog;
    private WebLoadingDialog mWebLoadingDialog;

    protected abstract int getLayoutId();

    /**
     * Called inside setContentView before the layout is set, so any window flags it sets apply
     * first; mcontext is not assigned yet at that point.
     */
    protected abstract void initWindow();

    /**
     * Called last in onCreate, after ButterKnife has bound the views.
     */
    protected abstract void initView();

    /**
     * Runs on every onResume, including the first, after the network listener is registered.
     */
    protected abstract void onResumeAction();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        mcontext = this;
        mInflater = LayoutInflater.from(this);
        StatusBarUtil.setColorNoTranslucent(mcontext, Color.WHITE);
        StatusBarUtil.setLightMode(mcontext);
        // onStop unregisters and onStart registers again, so the bus reaches the activity while it
        // is started.
        BusUtils.register(this);
        // Binding must follow setContentView, because ButterKnife looks the annotated views up in
        // the inflated layout.
        ButterKnife.bind(this);
        BaseApplication.activities.add(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//强制竖屏
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        initView();
    }

    /**
     * Fires only while the activity is resumed, since the listener is removed in onPause.
     */
    @Override
    public void onDisconnected() {
        ToastUtils.showShort("网络已断开连接");
    }

    @Override
    public void onConnected(NetworkUtils.NetworkType networkType) {
    }

    @Override
    public void setContentView(int layoutResID) {
        // 全屏的屏幕状态设置放在父类中设置
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        // Android requires window features such as FEATURE_NO_TITLE to be requested before content
        // is set, so both this request and initWindow come before super.setContentView.
        initWindow();
        super.setContentView(layoutResID);
    }

    @Override
    protected void onStart() {
        super.onStart();
        BusUtils.register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        BusUtils.unregister(this);
    }


    /**
     * Fills the shared title bar if the layout has one. Either view may be absent, and that part
     * is then skipped. Tapping the back area finishes this activity.
     */
    public void setCommonTitle(String titleStr) {
        TextView titleTv = findViewById(R.id.titleTextTv);
        RelativeLayout finishPageRl = findViewById(R.id.finishActivityRl);
        if (titleTv != null) {
            titleTv.setText(titleStr);
        }
        if (finishPageRl != null) {
            finishPageRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        NetworkUtils.registerNetworkStatusChangedListener(this);
        onResumeAction();
    }

    @Override
    protected void onPause() {
        super.onPause();
        NetworkUtils.unregisterNetworkStatusChangedListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dissLoadingDialog();
        dissLoadingHorizontalDialog();
        dissWebLoadingDialog();
        // Keeps BaseApplication.activities from holding activities that have been destroyed.
        BaseApplication.activities.remove(this);
    }

    /**
     * Every call resets the resources to a default Configuration, which sets fontScale back to 1,
     * so text size ignores the system font setting.
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        // When the system font scale moves away from 1, getResources is called to force the
        // default configuration back before the framework handles the change.
        if (newConfig.fontScale != 1) {
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Each show variant first dismisses the current vertical dialog and then builds a new one, so
     * only one of them is visible. The default text is used when none is passed.
     */
    public void showLoadingDialog() {
        dissLoadingDialog();
        mLoadingAnDialog = LoadingVerticalDialog.Builder(mcontext)
                .setLoadingText("加载中...")
                .build();
        if (mLoadingAnDialog != null && !mLoadingAnDialog.isShowing()) {
            mLoadingAnDialog.shown();
        }
    }

    public void showLoadingDialog(String tipMessageStr) {
        dissLoadingDialog();
        mLoadingAnDialog = LoadingVerticalDialog.Builder(mcontext)
                .setLoadingText(tipMessageStr)
                .build();
        if (mLoadingAnDialog != null && !mLoadingAnDialog.isShowing()) {
            mLoadingAnDialog.shown();
        }
    }

    public void showLoadingDialog(String tipMessageStr, String loadingStyle) {
        dissLoadingDialog();
        mLoadingAnDialog = LoadingVerticalDialog.Builder(mcontext)
                .setLoadingText(tipMessageStr)
                .setIndicatorName(loadingStyle)
                .build();
        if (mLoadingAnDialog != null && !mLoadingAnDialog.isShowing()) {
            mLoadingAnDialog.shown();
        }
    }

    /**
     * Does nothing if no dialog was built or it is already hidden, so it can be called repeatedly,
     * as onDestroy does.
     */
    public void dissLoadingDialog() {
        if (mLoadingAnDialog != null && mLoadingAnDialog.isShowing()) {
            mLoadingAnDialog.dismiss();
        }
    }

    /**
     * Follows the same pattern as the vertical dialog but uses its own field, so both kinds can be
     * open at once.
     */
    public void showLoadingHorizontalDialog() {
        dissLoadingHorizontalDialog();
        mLoadingHorizontalDialog = LoadingHorizontalDialog.Builder(mcontext)
                .setLoadingText("加载中...")
                .build();
        if (mLoadingHorizontalDialog != null && !mLoadingHorizontalDialog.isShowing()) {
            mLoadingHorizontalDialog.shown();
        }
    }

    public void showLoadingHorizontalDialog(String tipMessageStr) {
        dissLoadingHorizontalDialog();
        mLoadingHorizontalDialog = LoadingHorizontalDialog.Builder(mcontext)
                .setLoadingText(tipMessageStr)
                .build();
        if (mLoadingHorizontalDialog != null && !mLoadingHorizontalDialog.isShowing()) {
            mLoadingHorizontalDialog.shown();
        }
    }

    public void showLoadingHorizontalDialog(String tipMessageStr, String loadingStyle) {
        dissLoadingHorizontalDialog();
        mLoadingHorizontalDialog = LoadingHorizontalDialog.Builder(mcontext)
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

    /**
     * Unlike the loading dialogs, one WebLoadingDialog is created on first use and then reused.
     * Showing it again while it is visible does nothing.
     */
    public void showWebLoadingDialog() {
        if (mWebLoadingDialog == null) {
            mWebLoadingDialog = new WebLoadingDialog(mcontext);
        }
        if (mWebLoadingDialog != null && !mWebLoadingDialog.isShowing()) {
            mWebLoadingDialog.show();
        }
    }

    public void dissWebLoadingDialog() {
        if (mWebLoadingDialog != null && mWebLoadingDialog.isShowing()) {
            mWebLoadingDialog.dismiss();
        }
    }
}
