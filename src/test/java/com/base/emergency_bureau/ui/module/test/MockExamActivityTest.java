/*
 * Robolectric test of the mock exam opened from the main screen, whose six questions are pages in
 * a ViewPager. The tap and text helpers select a page and find its view by a tag equal to the
 * page's 0-based index. The test answers some pages, hands in through a confirm dialog, checks the
 * score and the stored mock record, then reads each page's right, wrong or unanswered state. At
 * the end it checks that answers are frozen after hand-in.
 */
package com.base.emergency_bureau.ui.module.test;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.base.emergency_bureau.AppTestBase;
import com.base.emergency_bureau.MainActivity;
import com.base.emergency_bureau.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import server.ExamApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MockExamActivityTest extends AppTestBase {

    /** taps the view of that page (0-based) */
    private static void tap(ViewPager pager, int page, int id) {
        // Switching without smooth scrolling shows the page at once.
        pager.setCurrentItem(page, false);
        assertTrue(pager.findViewWithTag(page).findViewById(id).performClick());
        // Runs the work posted by the click before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(ViewPager pager, int page, int id) {
        pager.setCurrentItem(page, false);
        return ((TextView) pager.findViewWithTag(page).findViewById(id)).getText().toString();
    }

    @Test
    public void mockExamIsScoredSubmittedAndEachPageShowsRightWrongOrUnanswered() throws Exception {
        MainActivity main = loginAs("13966000001", 601);
        click(main, R.id.mockExamTv);
        MockExamActivity exam = start(waitForStart(main));
        ViewPager pager = exam.findViewById(R.id.mockViewPage);
        // The paper loads asynchronously; the test waits until all six pages are in the adapter.
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 6);

        // the paper: 2 single choice (15 each), 2 multiple choice (20 each), 2 true or false (15 each)
        assertTrue(text(pager, 0, R.id.text_question).startsWith("1 / 6（ 单选题，本题15分 ）"));
        // The second question has no D option.
        assertEquals(View.GONE, pager.findViewWithTag(1).findViewById(R.id.optionBtnLayoutD).getVisibility());
        assertTrue(text(pager, 4, R.id.text_question).startsWith("5 / 6（判断题，本题15分）"));
        tap(pager, 0, R.id.optionBtnLayoutB);                     // right
        tap(pager, 2, R.id.optionBtnLayoutD);                     // right answer A,B,D given as D,B,A
        tap(pager, 2, R.id.optionBtnLayoutB);
        tap(pager, 2, R.id.optionBtnLayoutA);
        // Page 3 is scored wrong because D is missing.
        tap(pager, 3, R.id.optionBtnLayoutA);                     // right answer A,C,D: A,C only is wrong
        tap(pager, 3, R.id.optionBtnLayoutC);
        tap(pager, 4, R.id.judgeRightBtn);                        // right
        // pages 2 and 6 are left unanswered

        click(exam, R.id.subResultLl);
        Dialog finish = ShadowDialog.getLatestDialog();
        // Pages 1, 3, 4 and 5 were answered, so 4 of 6.
        assertEquals("该次考试一共6道题目，您已完成4道题目，是否交卷？",
                ((TextView) finish.findViewById(R.id.tv_title)).getText().toString());
        finish.findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> exam.isExamFinish);

        Dialog result = ShadowDialog.getLatestDialog();
        // Pages 1 (15), 3 (20) and 5 (15) are right, so 15 + 20 + 15 = 50. Page 4 is wrong and
        // pages 2 and 6 are unanswered.
        assertEquals("50", ((TextView) result.findViewById(R.id.scoreTv)).getText().toString());
        assertEquals("遗憾、成绩不合格", ((TextView) result.findViewById(R.id.passStateTv)).getText().toString());
        JsonObject record = null;
        // Keeps the last matching record for user 601.
        for (JsonElement element : server.data.getAsJsonArray(ExamApi.MOCK_RECORDS)) {
            if ("601".equals(element.getAsJsonObject().get("userId").getAsString())) {
                record = element.getAsJsonObject();
            }
        }
        assertEquals("50", record.get("sumScore").getAsString());
        assertEquals("0", record.get("isPass").getAsString());
        result.findViewById(R.id.surebtn).performClick();
        assertTrue(!result.isShowing());
        // After the result dialog closes, the submit button stays hidden.
        assertEquals(View.GONE, exam.findViewById(R.id.subResultLl).getVisibility());

        assertEquals("答对了！", text(pager, 0, R.id.resultStateTv));
        assertEquals("未答！", text(pager, 1, R.id.resultStateTv));
        assertEquals("答对了！", text(pager, 2, R.id.resultStateTv));
        // The given answer is shown as ABD even though it was tapped as D, B, A.
        assertEquals("ABD", text(pager, 2, R.id.currentResult));
        assertEquals("答错了！", text(pager, 3, R.id.resultStateTv));
        assertEquals("AC", text(pager, 3, R.id.currentResult));
        assertEquals("ACD", text(pager, 3, R.id.rightResult));
        assertEquals("答对了！", text(pager, 4, R.id.resultStateTv));
        assertEquals("未答！", text(pager, 5, R.id.resultStateTv));

        // the answers are frozen once the exam is handed in
        tap(pager, 5, R.id.judgeRightBtn);
        // Answer keys count from 1, so page index 5 is key 6, and the tap did not record it.
        assertTrue(!exam.getMapAnswer().containsKey(6));
    }
}
