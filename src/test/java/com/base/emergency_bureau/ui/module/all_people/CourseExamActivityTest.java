/*
 * Checks a chapter test in the course catalog. Its button answers with a toast until every section
 * of its chapter is learned. Once that is done it opens the exam, which sums the per-question
 * scores on submit and reports the finished test back to the catalog. CourseTestBase helpers
 * create the user, mark a section watched on the server and open the catalog before the test
 * drives the exam pager.
 */
package com.base.emergency_bureau.ui.module.all_people;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.base.emergency_bureau.CourseTestBase;
import com.base.emergency_bureau.R;
import com.base.emergency_bureau.ui.bean.CourseCatalogContentListBean;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CourseExamActivityTest extends CourseTestBase {

    @Test
    public void aChapterTestOpensOnceItsSectionsAreWatchedAndSubmitsTheSummedScore() throws Exception {
        String phone = newUser("13900000506", 506);
        // Only section 121 is marked watched, so chapter one's test button is refused below.
        watched("506", 121);
        MyCourseDetailsActivity details = openCourse(phone);
        tapRow(details, "第一章：安全生产法律法规");
        rowView(details, "章节测试", R.id.startCatpterExamBtn).performClick();
        waitForToast("请先完成该章所有小节的视频学习！");
        tapRow(details, "第一章：安全生产法律法规");

        tapRow(details, "第二章：事故隐患排查治理");
        assertEquals("已学完", rowView(details, "第一节：隐患的分级与治理", R.id.courseLearnStatusTv).getText().toString());
        rowView(details, "章节测试", R.id.startCatpterExamBtn).performClick();
        // The exam is started for a result, so its intent is kept here and fed back through
        // receiveResult at the end.
        ShadowActivity.IntentForResult started = shadowOf(details).getNextStartedActivityForResult();
        CourseExamActivity exam = open(started.intent);
        ViewPager pager = exam.findViewById(R.id.courseViewPage);
        // The pager is ready only once it has built its three question pages from the server's
        // reply.
        waitFor(() -> pager.getAdapter().getCount() == 3);

        answer(pager, 0, "A"); // single choice, right
        // With only C and B chosen, the multiple-choice answer is incomplete, so the score kept
        // under key 2 stays 0.
        answer(pager, 1, "C", "B");
        assertEquals(0, (int) CourseExamActivity.mapEveryItemScore.get(2));
        // Adding A makes the chosen set match even though the picks came out of order, so the same
        // entry becomes 20.
        answer(pager, 1, "A"); // multiple choice "A,B,C", chosen as C, B, A: right
        assertEquals(20, (int) CourseExamActivity.mapEveryItemScore.get(2));
        answer(pager, 2, "A"); // true/false, wrong
        // Example: the toast below reports 40. The right multiple choice gives 20 and the wrong
        // true/false gives 0, so the right single choice also counts 20.
        click(exam, R.id.subResultLl);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("该次测试一共3道题目，您已完成3道题目，是否结束测试？",
                ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        dialog.findViewById(R.id.btn_confirm).performClick();
        waitForToast("提交成功，本次测试得分：40分");
        assertTrue(exam.isFinishing());
        // Result code 100 is what the exam sets after a successful submit, and that code is handed
        // back to the details page.
        assertEquals(100, shadowOf(exam).getResultCode());
        assertEquals("1", serverSection("506", 12).get("status").getAsString());

        Intent result = shadowOf(exam).getResultIntent();
        shadowOf(details).receiveResult(started.intent, 100, result);
        // The result's "position" extra names the catalog row of the test, and that row's bean now
        // reports the exam as finished.
        CourseCatalogContentListBean test = (CourseCatalogContentListBean) ((MyCourseDesCatalogAdapter) catalog(details).getAdapter())
                .getItem(result.getIntExtra("position", -1));
        assertTrue(test.isExam() && test.isExamFinished());
    }
}
