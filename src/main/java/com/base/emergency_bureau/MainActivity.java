package com.base.emergency_bureau;

import android.content.Intent;
import android.view.View;

import com.base.emergency_bureau.base.BaseActivity;
import com.base.emergency_bureau.ui.module.user.ChangeUserInfoActivity;
import com.base.emergency_bureau.ui.module.user.CompleteInfoActivity;
import com.base.emergency_bureau.ui.module.user.SettingActivity;

/**
 * The hub that login opens: one entry for each screen that no other screen starts.
 */
public class MainActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initWindow() {

    }

    @Override
    protected void initView() {
        entry(R.id.changeUserInfoTv, new Intent(this, ChangeUserInfoActivity.class));
        entry(R.id.completeInfoTv, new Intent(this, CompleteInfoActivity.class));
        entry(R.id.settingTv, new Intent(this, SettingActivity.class));
    }

    @Override
    protected void onResumeAction() {

    }

    private void entry(int viewId, final Intent intent) {
        findViewById(viewId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(intent);
            }
        });
    }
}
