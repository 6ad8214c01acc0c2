package com.base.emergency_bureau;

import android.content.Intent;
import android.view.View;

import com.base.emergency_bureau.base.BaseActivity;
import com.base.emergency_bureau.ui.module.all_people.FindMockExamActivity;
import com.base.emergency_bureau.ui.module.all_people.MyArchivesActivity;
import com.base.emergency_bureau.ui.module.test.MockExamActivity;
import com.base.emergency_bureau.ui.module.daily_performance.DailyCommitmentActivity;
import com.base.emergency_bureau.ui.module.daily_performance.DailyJournalActivity;
import com.base.emergency_bureau.ui.module.question.AnswerActivity;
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
        entry(R.id.mockExamTv, new Intent(this, MockExamActivity.class));
        entry(R.id.findMockExamTv, new Intent(this, FindMockExamActivity.class));
        entry(R.id.myArchivesTv, new Intent(this, MyArchivesActivity.class));
        entry(R.id.entryAnswer, new Intent(this, AnswerActivity.class));
        entry(R.id.entryDailyCommitment, new Intent(this, DailyCommitmentActivity.class));
        entry(R.id.entryDailyJournal, new Intent(this, DailyJournalActivity.class));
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
