package com.base.emergency_bureau.ui.module.test;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.base.emergency_bureau.CourseTestBase;
import com.base.emergency_bureau.R;
import com.base.emergency_bureau.dialog.ExamTimeoutDialog;
import com.base.emergency_bureau.dialog.ShowResultDialog2;
import com.base.emergency_bureau.ui.module.all_people.MyCourseDetailsActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class FormalExamActivityTest extends CourseTestBase {

    /** from the catalog's formal exam, through its info page, to the paper */
    private FormalExamActivity startFormalExam(String phone, String userId) throws Exception {
        MyCourseDetailsActivity details = openCourse(phone);
        tapRow(details, "第三章：正式考试");
        rowView(details, "正式考试", R.id.startCatpterExamBtn).performClick();
        waitForToast("请先完成课程全部视频的学习！");
        for (int section : new int[]{111, 112, 121}) {
            watched(userId, section);
        }
        rowView(details, "正式考试", R.id.startCatpterExamBtn).performClick();
        Intent intent = waitForStart(details);
        assertEquals("1", intent.getStringExtra("id"));
        assertEquals(userId + "-1", intent.getStringExtra("entUserCourseKey"));
        ExamInfo2Activity info = open(intent);
        assertEquals("及格线：60（分）", ((TextView) info.findViewById(R.id.passLineTv)).getText().toString());
        assertEquals("考试时间：30（分钟）", ((TextView) info.findViewById(R.id.examTimeTv)).getText().toString());
        assertEquals("所属行业：危险化学品", ((TextView) info.findViewById(R.id.userIndustryTv)).getText().toString());
        click(info, R.id.startExamTv);
        return open(waitForStart(info));
    }

    private static Dialog waitForDialog(Class<? extends Dialog> type) {
        waitFor(() -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void aPassedFormalExamIssuesACertificate() throws Exception {
        FormalExamActivity exam = startFormalExam(newUser("13900000507", 507), "507");
        ViewPager pager = exam.findViewById(R.id.examViewPager);
        assertEquals(6, pager.getAdapter().getCount());
        answer(pager, 0, "A");
        answer(pager, 1, "A");
        answer(pager, 2, "C", "A"); // "A,C" in another order
        answer(pager, 3, "B", "C", "A");
        answer(pager, 4, "A");
        answer(pager, 5, "B");
        assertEquals(20, (int) exam.getMapEveryItemScore().get(3));
        click(exam, R.id.subExamLl);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("本次考试一共6道题目，您已完成6道题目，确认要交卷么？", text(confirm, R.id.tv_title));
        confirm.findViewById(R.id.btn_confirm).performClick();

        Dialog result = waitForDialog(ShowResultDialog2.class);
        assertEquals("100", text(result, R.id.scoreTv));
        assertEquals("恭喜、成绩合格", text(result, R.id.passStateTv));
        assertEquals(View.INVISIBLE, result.findViewById(R.id.surebtn).getVisibility()); // no answers to show
        JsonObject certificate = server.certificates.stream()
                .filter(c -> c.get("userId").getAsString().equals("507")).findFirst().get();
        assertEquals(COURSE, certificate.get("name").getAsString());
        assertEquals("100", certificate.get("sumScore").getAsString());
        assertEquals(2, certificate.getAsJsonArray("trainDetail").size());
    }

    @Test
    public void whenTheTimeRunsOutThePaperIsHandedInAndAFailIssuesNothing() throws Exception {
        FormalExamActivity exam = startFormalExam(newUser("13900000508", 508), "508");
        ViewPager pager = exam.findViewById(R.id.examViewPager);
        answer(pager, 0, "A");
        answer(pager, 2, "A"); // "A,C" needs both
        assertEquals(0, (int) exam.getMapEveryItemScore().get(3));
        pass(Duration.ofMinutes(30));
        waitForDialog(ExamTimeoutDialog.class).findViewById(R.id.btn_confirm).performClick();

        Dialog result = waitForDialog(ShowResultDialog2.class);
        assertEquals("20", text(result, R.id.scoreTv));
        assertEquals("遗憾、成绩不合格", text(result, R.id.passStateTv));
        assertTrue(server.certificates.stream().noneMatch(c -> c.get("userId").getAsString().equals("508")));
    }
}
