/*
 * Robolectric tests of the daily quiz, whose three questions (single choice, multiple choice, true
 * or false) are fragments in a ViewPager. page waits until a fragment's view shows its question
 * text, and question matches that text to the bank in the test server's data to find the right
 * answer. The tests tap options, hand the quiz in and read the summary on the first row of the
 * answer record list. Unanswered questions count as wrong in that summary.
 */
package com.base.emergency_bureau.ui.module.question;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.base.emergency_bureau.AppTestBase;
import com.base.emergency_bureau.MainActivity;
import com.base.emergency_bureau.R;
import com.base.emergency_bureau.ui.module.daily_performance.DailyAnswerNoteActivity;
import com.base.emergency_bureau.ui.module.question.fragment.FragmentOne;
import com.base.emergency_bureau.ui.module.question.fragment.FragmentThree;
import com.base.emergency_bureau.ui.module.question.fragment.FragmentTwo;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class AnswerActivityTest extends AppTestBase {

    @Test
    public void dailyQuizIsScoredSubmittedAndListedInTheRecords() throws Exception {
        MainActivity main = loginAs("13970000001", 7001);
        click(main, R.id.entryAnswer);
        AnswerActivity quiz = start(waitForStart(main));
        // Nothing has been answered yet and the submit button is hidden.
        assertEquals(View.GONE, quiz.findViewById(R.id.tvSubmit).getVisibility());

        // Pages 1 and 3 right and page 2 unanswered, which is summed later as 2 right and 1 wrong.
        answerSingleAndJudge(quiz);
        assertEquals(View.VISIBLE, quiz.findViewById(R.id.tvSubmit).getVisibility());
        click(quiz, R.id.tvSubmit);
        waitForToast("提交成功");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The back-home button in the result dialog closes the quiz screen.
        assertTrue(dialog.findViewById(R.id.bt_back_home).performClick());
        assertTrue(quiz.isFinishing());

        click(main, R.id.entryAnswer);
        quiz = start(waitForStart(main));
        // The record list is reached from a new quiz screen.
        click(quiz, R.id.tvAnswerNote);
        assertEquals("答对2题，答错1题", firstRecord(start(waitForStart(quiz))));
    }

    @Test
    public void rightMultipleChoiceWithoutAIsCountedRight() throws Exception {
        MainActivity main = loginAs("13970000002", 7002);
        click(main, R.id.entryAnswer);
        AnswerActivity quiz = start(waitForStart(main));
        page(quiz, FragmentOne.class); // each page loads the paper itself: a page not yet loaded would score as right
        View page = page(quiz, FragmentTwo.class);
        String right = question(page).get("rightAnswer").getAsString();
        // Option A is toggled below, so it must not be part of the right answer.
        assertFalse(right.contains("A"));
        // Ticking A first and unticking it last checks that a choice once removed is not scored.
        click(page, R.id.cb_1);
        for (String letter : right.split(",")) {
            // Maps a letter to its box by its offset from A, e.g. "C" − 'A' = 2 gives cb_3.
            click(page, new int[]{R.id.cb_1, R.id.cb_2, R.id.cb_3, R.id.cb_4}[letter.charAt(0) - 'A']);
        }
        click(page, R.id.cb_1);
        ((ViewPager) quiz.findViewById(R.id.viewPagerExam)).setCurrentItem(2);
        page(quiz, FragmentThree.class);
        // Only page 2 is answered here, and the button still shows once the last page has loaded.
        waitFor(() -> quiz.findViewById(R.id.tvSubmit).getVisibility() == View.VISIBLE);
        click(quiz, R.id.tvSubmit);
        waitForToast("提交成功");
        // Page 2 right and pages 1 and 3 unanswered give 1 right and 2 wrong.
        assertEquals("答对1题，答错2题", firstRecord(start(new Intent(main, DailyAnswerNoteActivity.class))));
    }

    /** answers page 1 (single choice) and page 3 (true or false) right, leaving page 2 unanswered */
    private static void answerSingleAndJudge(AnswerActivity quiz) {
        View one = page(quiz, FragmentOne.class);
        // The first letter of the right answer chooses the radio button, as with the check boxes.
        click(one, new int[]{R.id.rb_1, R.id.rb_2, R.id.rb_3, R.id.rb_4}[question(one).get("rightAnswer").getAsString().charAt(0) - 'A']);
        ((ViewPager) quiz.findViewById(R.id.viewPagerExam)).setCurrentItem(2);
        View three = page(quiz, FragmentThree.class);
        // "A" in the bank stands for true here.
        click(three, "A".equals(question(three).get("rightAnswer").getAsString()) ? R.id.rb_ture : R.id.rb_fslse);
    }

    /** the view of that page, once its question has loaded */
    private static View page(AnswerActivity quiz, Class<? extends Fragment> type) {
        // A one-element array, because the lambda cannot assign a local variable.
        View[] view = new View[1];
        waitFor(() -> {
            for (Fragment fragment : quiz.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(fragment) && fragment.getView() != null) {
                    view[0] = fragment.getView();
                }
            }
            // Non-empty content means the fragment has received its question.
            return view[0] != null && ((TextView) view[0].findViewById(R.id.tv_content)).length() > 0;
        });
        return view[0];
    }

    /** the bank's question that the page shows */
    private static JsonObject question(View page) {
        String shown = ((TextView) page.findViewById(R.id.tv_content)).getText().toString();
        for (JsonElement question : server.data.getAsJsonArray("dailyQuestions")) {
            // The shown text may carry a prefix before the bank's content, so matching is done on
            // the end.
            if (shown.endsWith(question.getAsJsonObject().get("content").getAsString())) {
                return question.getAsJsonObject();
            }
        }
        // Fails the test with the shown text when no bank question matches.
        throw new AssertionError(shown);
    }

    private static void click(View page, int id) {
        page.findViewById(id).performClick();
    }

    private static String firstRecord(DailyAnswerNoteActivity records) {
        RecyclerView list = records.findViewById(R.id.list_item_recycler);
        // Waits until the first row is laid out, not just until the adapter is set.
        waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);
        return ((TextView) list.getChildAt(0).findViewById(R.id.tv_content)).getText().toString();
    }
}
