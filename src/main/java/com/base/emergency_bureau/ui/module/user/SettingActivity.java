/*
 * Shows the settings screen: image cache size with a clear action, a link to change the password,
 * and logout. Clearing the cache shows a loading dialog and hands mHandler to GlideCacheUtil. The
 * dialog closes and the size resets only when a message with what 1 arrives on that handler.
 * Logout saves the logged-out state and returns to LoginActivity.
 */
package com.base.emergency_bureau.ui.module.user;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.emergency_bureau.R;
import com.base.emergency_bureau.base.BaseActivity;
import com.base.emergency_bureau.base.UserInfoSP;
import com.base.emergency_bureau.ui.module.login.LoginActivity;
import com.base.emergency_bureau.utils.DataCleanManager;
import com.base.emergency_bureau.utils.GlideCacheUtil;
import com.base.emergency_bureau.utils.StatusBarUtil;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jakewharton.rxbinding3.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class SettingActivity extends BaseActivity {
    @BindView(R.id.imageCacheSizeTv)
    TextView imageCacheSizeTv;
    @BindView(R.id.clearImageCacheRl)
    RelativeLayout clearImageCacheRl;
    @BindView(R.id.changePasswordRl)
    RelativeLayout changePasswordRl;
    @BindView(R.id.aboutUsRl)
    RelativeLayout aboutUsRl;
    @BindView(R.id.loginOutBtn)
    Button loginOutBtn;

    /**
     * Created during field initialization, so it handles messages on the looper of the thread that
     * creates the activity. It returns true for every message, so messages other than what 1 are
     * consumed and ignored.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg != null && msg.what == 1) {
                dissLoadingDialog();
                imageCacheSizeTv.setText("0KB");
                ToastUtils.showShort("已为您清理图片缓存！");
            }
            return true;
        }
    });

    @Override
    protected void onResumeAction() {

    }

    @Override
    protected void initWindow() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @OnClick(R.id.finishActivityRl)
    public void finishBack() {
        finish();
    }

    @OnClick(R.id.changePasswordRl)
    public void intentChangePw() {
        Intent intent = new Intent(this, ChangePasswordActivity.class);
        // The extra is the String "1", so the receiving screen has to read it as a string.
        intent.putExtra("type", "1");
        startActivity(intent);
    }

    @Override
    protected void initView() {
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        StatusBarUtil.setColorNoTranslucent(this, Color.WHITE);
        StatusBarUtil.setLightMode(this);

        RxView.clicks(loginOutBtn).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // The logged-out flag is saved before any screen closes, so the stored state
                // already reads logged out when LoginActivity appears.
                UserInfoSP.setLoginOut(mcontext, UserInfoSP.LOGIN_OUT_FLAG);
                //退出登录后结束所有app界面
                ActivityUtils.finishToActivity(LoginActivity.class, false);

                // LoginActivity is then started, after the activities above it in the stack have
                // been finished.
                Intent intent = new Intent(mcontext, LoginActivity.class);
                startActivity(intent);
            }
        });
        try {
            // If computing the size throws, the error is only logged and the label keeps its
            // layout text.
            imageCacheSizeTv.setText(DataCleanManager.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        RxView.clicks(clearImageCacheRl).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                showLoadingDialog("正在清理图片缓存");
                GlideCacheUtil.clearImageDiskCache(mcontext, mHandler);
            }
        });
    }
}
