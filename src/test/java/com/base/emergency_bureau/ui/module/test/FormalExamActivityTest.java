/*
 * Robolectric tests of a course's formal exam. The exam button on the course details refuses to
 * start until three sections are marked watched, and then opens an info page with the pass line,
 * time limit and industry. That page asks for permissions on open, and its start button shows a
 * face-comparison dialog before the six-question paper. Handing in, by hand or when time runs out,
 * shows the result dialog, and the test server issues a certificate only for a pass. The
 * askedPermissions field carries the info page's permission request from openExamInfo to the test
 * that answers it.
 */
package com.base.emergency_bureau.ui.module.test;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.base.emergency_bureau.CourseTestBase;
import com.base.emergency_bureau.R;
import com.base.emergency_bureau.dialog.CompareFacesDialog;
import com.base.emergency_bureau.dialog.ExamTimeoutDialog;
import com.base.emergency_bureau.dialog.ShowResultDialog2;
import com.base.emergency_bureau.ui.module.all_people.MyCourseDetailsActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

import static androidx.test.platform.app.InstrumentationRegistry.getInstrumentation;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FormalExamActivityTest extends CourseTestBase {
    /** the permission request that the info page started */
    private Intent askedPermissions;

    /** from the catalog's formal exam to its info page, the user's avatar set */
    private ExamInfo2Activity openExamInfo(String phone, String userId) throws Exception {
        // A matching avatar lets the face check in startFormalExam succeed.
        setAvatar(phone, face(true));
        MyCourseDetailsActivity details = openCourse(phone);
        tapRow(details, "第三章：正式考试");
        rowView(details, "正式考试", R.id.startCatpterExamBtn).performClick();
        waitForToast("请先完成课程全部视频的学习！");
        // Marks this user's three video sections watched; before this the button only toasts.
        for (int section : new int[]{111, 112, 121}) {
            watched(userId, section);
        }
        rowView(details, "正式考试", R.id.startCatpterExamBtn).performClick();
        Intent intent = waitForStart(details);
        assertEquals("1", intent.getStringExtra("id"));
        // The key joins the user id and the course id "1".
        assertEquals(userId + "-1", intent.getStringExtra("entUserCourseKey"));
        ExamInfo2Activity info = open(intent);
        assertEquals("及格线：60（分）", ((TextView) info.findViewById(R.id.passLineTv)).getText().toString());
        assertEquals("考试时间：30（分钟）", ((TextView) info.findViewById(R.id.examTimeTv)).getText().toString());
        assertEquals("所属行业：危险化学品", ((TextView) info.findViewById(R.id.userIndustryTv)).getText().toString());
        // The info page asks for permissions as soon as it opens; the request is kept so a later
        // test can answer it and check it is not repeated.
        askedPermissions = shadowOf(info).getNextStartedActivity();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, askedPermissions.getAction());
        return info;
    }

    /** the info page's start: the face check before the exam, then the paper */
    private FormalExamActivity startFormalExam(String phone, String userId) throws Exception {
        ExamInfo2Activity info = openExamInfo(phone, userId);
        click(info, R.id.startExamTv);
        Dialog check = waitForDialog(CompareFacesDialog.class);
        assertEquals("考前身份比对", text(check, R.id.titleTextTv));
        // The paper starts only after a photo that matches the avatar.
        takePhoto(info, check, face(true));
        return open(waitForStart(info));
    }

    private static Dialog waitForDialog(Class<? extends Dialog> type) {
        // Checks the type and that the dialog is showing, since the latest dialog may still be an
        // earlier one.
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
        // Multiple-choice answers are scored whatever the order they are ticked in.
        answer(pager, 2, "C", "A"); // "A,C" in another order
        answer(pager, 3, "B", "C", "A");
        answer(pager, 4, "A");
        answer(pager, 5, "B");
        // Score keys are question numbers from 1, so page index 2 is key 3, worth 20 here.
        assertEquals(20, (int) exam.getMapEveryItemScore().get(3));
        click(exam, R.id.subExamLl);
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Six of six answered.
        assertEquals("本次考试一共6道题目，您已完成6道题目，确认要交卷么？", text(confirm, R.id.tv_title));
        confirm.findViewById(R.id.btn_confirm).performClick();

        Dialog result = waitForDialog(ShowResultDialog2.class);
        assertEquals("100", text(result, R.id.scoreTv));
        assertEquals("恭喜、成绩合格", text(result, R.id.passStateTv));
        assertEquals(View.INVISIBLE, result.findViewById(R.id.surebtn).getVisibility()); // no answers to show
        // Finds the certificate issued to user 507 among all certificates on the test server.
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
        // Only part of the multiple-choice answer is ticked, so it scores 0.
        answer(pager, 2, "A"); // "A,C" needs both
        assertEquals(0, (int) exam.getMapEveryItemScore().get(3));
        // Moves the clock by the whole 30-minute exam time shown on the info page.
        pass(Duration.ofMinutes(30));
        waitForDialog(ExamTimeoutDialog.class).findViewById(R.id.btn_confirm).performClick();

        Dialog result = waitForDialog(ShowResultDialog2.class);
        // The 20 comes from the first question alone, below the 60 pass line.
        assertEquals("20", text(result, R.id.scoreTv));
        assertEquals("遗憾、成绩不合格", text(result, R.id.passStateTv));
        assertTrue(server.certificates.stream().noneMatch(c -> c.get("userId").getAsString().equals("508")));
    }

    @Test
    public void aPaperWithoutTrueOrFalseQuestionsStillStarts() throws Exception {
        // Drops every question of type "2" from the first bank, and the finally block puts the
        // full list back for the tests that follow.
        JsonObject bank = server.data.getAsJsonArray("questionBanks").get(0).getAsJsonObject();
        JsonArray all = bank.getAsJsonArray("questions");
        JsonArray noJudge = new JsonArray();
        all.forEach(q -> {
            if (!"2".equals(q.getAsJsonObject().get("type").getAsString())) noJudge.add(q);
        });
        bank.add("questions", noJudge);
        try {
            FormalExamActivity exam = startFormalExam(newUser("13900000509", 509), "509");
            // Six questions minus the two removed ones leave four pages.
            assertEquals(4, ((ViewPager) exam.findViewById(R.id.examViewPager)).getAdapter().getCount());
        } finally {
            bank.add("questions", all);
        }
    }

    @Test
    public void theInfoPageAsksForItsPermissionsOnceAndAnotherFaceStartsNoExam() throws Exception {
        ExamInfo2Activity info = openExamInfo(newUser("13900000510", 510), "510");
        String[] names = askedPermissions.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        int[] denied = new int[names.length];
        // Answers the request with every permission denied.
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        shadowOf(info).receiveResult(askedPermissions, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, denied));
        assertEquals("请开启应用拍照权限和存储权限", latestToast());
        // The pause and resume stand for the system permission dialog closing; resuming must not
        // ask again.
        getInstrumentation().callActivityOnPause(info); // the permission dialog closes
        getInstrumentation().callActivityOnResume(info);
        assertNull(shadowOf(info).getNextStartedActivity()); // not asked again

        click(info, R.id.startExamTv);
        Dialog check = waitForDialog(CompareFacesDialog.class);
        // A face that does not match the avatar.
        takePhoto(info, check, face(false));
        // The first of three attempts fails and the dialog stays open.
        waitFor(() -> "比对失败（1/ 3）".equals(text(check, R.id.resultTv)));
        // No exam screen starts after the failed check.
        assertNull(shadowOf(info).getNextStartedActivity());
    }
}
