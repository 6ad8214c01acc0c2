/*
 * Opens the main screen, makes each entry view start its fixed screen, and lists the user's
 * courses from the server. initView first wires every entry through entry(), then calls
 * getCourseList, whose post completes later. When the reply arrives, one row is added per course.
 * Tapping a row saves that course's ids in UserInfoSP and then starts MyCourseDetailsActivity with
 * the same ids as extras. Two target screens serve several entries each and tell them apart only
 * by the integer extra "status".
 */
package com.base.emergency_bureau;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.emergency_bureau.base.BaseActivity;
import com.base.emergency_bureau.base.BaseRequestCallBack;
import com.base.emergency_bureau.base.BaseRequestParams;
import com.base.emergency_bureau.base.Config;
import com.base.emergency_bureau.base.UserInfoSP;
import com.base.emergency_bureau.base.XHttpUtils;
import com.base.emergency_bureau.ui.bean.CourseListBean;
import com.base.emergency_bureau.ui.module.all_people.FindMockExamActivity;
import com.base.emergency_bureau.ui.module.all_people.MyArchivesActivity;
import com.base.emergency_bureau.ui.module.all_people.MyCourseDetailsActivity;
import com.base.emergency_bureau.ui.module.all_people.OrderListActivity;
import com.base.emergency_bureau.ui.module.all_people.VipOrderActivity;
import com.base.emergency_bureau.ui.module.daily_performance.DailyCommitmentActivity;
import com.base.emergency_bureau.ui.module.daily_performance.DailyJournalActivity;
import com.base.emergency_bureau.ui.module.hidden_trouble.DangerRegistrationActivity;
import com.base.emergency_bureau.ui.module.hidden_trouble.DangerVerificationListActivity;
import com.base.emergency_bureau.ui.module.question.AnswerActivity;
import com.base.emergency_bureau.ui.module.test.MockExamActivity;
import com.base.emergency_bureau.ui.module.user.ChangeUserInfoActivity;
import com.base.emergency_bureau.ui.module.user.CompleteInfoActivity;
import com.base.emergency_bureau.ui.module.user.SettingActivity;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The hub that login opens: one entry for each screen that no other screen starts, and the user's courses.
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
        // Every id used here must exist in activity_main; otherwise findViewById gives null and
        // entry throws when it sets the click listener.
        entry(R.id.mockExamTv, new Intent(this, MockExamActivity.class));
        entry(R.id.findMockExamTv, new Intent(this, FindMockExamActivity.class));
        entry(R.id.myArchivesTv, new Intent(this, MyArchivesActivity.class));
        entry(R.id.entryAnswer, new Intent(this, AnswerActivity.class));
        entry(R.id.entryDailyCommitment, new Intent(this, DailyCommitmentActivity.class));
        entry(R.id.entryDailyJournal, new Intent(this, DailyJournalActivity.class));
        entry(R.id.entryDangerRegistration, new Intent(this, DangerRegistrationActivity.class));
        // The three entries that open DangerVerificationListActivity differ only in "status":
        // entryDangerVerification sends 0, entryDangerRectification 1, entryDangerAcceptance 2.
        entry(R.id.entryDangerVerification, new Intent(this, DangerVerificationListActivity.class).putExtra("status", 0));
        entry(R.id.entryDangerRectification, new Intent(this, DangerVerificationListActivity.class).putExtra("status", 1));
        entry(R.id.entryDangerAcceptance, new Intent(this, DangerVerificationListActivity.class).putExtra("status", 2));
        entry(R.id.changeUserInfoTv, new Intent(this, ChangeUserInfoActivity.class));
        entry(R.id.completeInfoTv, new Intent(this, CompleteInfoActivity.class));
        entry(R.id.settingTv, new Intent(this, SettingActivity.class));
        // VipOrderActivity works the same way: vipBuyTv sends status 0 and vipRenewTv sends status
        // 1.
        entry(R.id.vipBuyTv, new Intent(this, VipOrderActivity.class).putExtra("status", 0));
        entry(R.id.vipRenewTv, new Intent(this, VipOrderActivity.class).putExtra("status", 1));
        entry(R.id.orderListTv, new Intent(this, OrderListActivity.class));
        getCourseList();
    }

    @Override
    protected void onResumeAction() {

    }

    /**
     * Each Intent is built once in initView and kept by the listener, so every click starts a new
     * activity from that same Intent with the extras fixed there.
     */
    private void entry(int viewId, final Intent intent) {
        findViewById(viewId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(intent);
            }
        });
    }

    /**
     * 我的课程：点击进入课程详情
     */
    private void getCourseList() {
        // The only parameter is the stored user id; if none was ever saved, UserInfoSP returns an
        // empty string and that is what gets posted.
        Map<String, Object> map = new HashMap<>();
        map.put("userId", UserInfoSP.getId(mcontext));
        XHttpUtils.getInstance().doHttpPost(new BaseRequestParams(Config.GetUserCourseList, map), new BaseRequestCallBack() {
            @Override
            public void successEnd(String result) {
                CourseListBean bean = GsonUtils.fromJson(result, CourseListBean.class);
                // Any status other than 0 shows the server's message and adds no rows.
                if (bean.getStatus() != 0) {
                    ToastUtils.showShort(bean.getMsg());
                    return;
                }
                // The callback runs on the main thread, so rows can be added here directly. Rows
                // are appended to whatever the layout already holds, and an empty data list adds
                // none.
                LinearLayout courseListLl = findViewById(R.id.courseListLl);
                for (final CourseListBean.DataBean course : bean.getData()) {
                    // With attachToRoot false, inflate returns the item view itself, which can be
                    // cast to TextView; the parent only supplies layout params, and addView below
                    // attaches the row.
                    TextView item = (TextView) mInflater.inflate(R.layout.item_main_course, courseListLl, false);
                    item.setText(course.getName());
                    item.setOnClickListener(v -> {
                        // These three values are written before the details screen starts, so any
                        // screen that later reads the anu keys sees the course that was tapped
                        // last.
                        UserInfoSP.setAnuQuestionId(mcontext, course.getQuestionId());
                        UserInfoSP.setAnuCourseId(mcontext, course.getId());
                        UserInfoSP.setAnuEntUserCourseKey(mcontext, course.getEntUserCourseKey());
                        Intent intent = new Intent(mcontext, MyCourseDetailsActivity.class);
                        intent.putExtra("id", course.getId());
                        intent.putExtra("question_id", course.getQuestionId());
                        intent.putExtra("anuEntUserCourseKey", course.getEntUserCourseKey());
                        intent.putExtra("videoType", course.getVideoType());
                        intent.putExtra("type", course.getType());
                        startActivity(intent);
                    });
                    courseListLl.addView(item);
                }
            }
        });
    }
}
