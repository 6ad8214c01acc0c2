/*
 * Tests the daily commitment form. openForm opens it from the main screen and waits for its
 * special-operations adapter; fillAllButConditions sets every answer except the five condition
 * rows; each test then completes, omits or disturbs parts before submitting. The first test
 * submits, then follows the notes list into the detail screen to check the stored answers come
 * back; the others check the incompleteness toast, the form without its operations request, and
 * that a recycled list row shows its own item's checkbox. The two check overloads set a compound
 * button directly, which fires change listeners but no click.
 */
package com.base.emergency_bureau.ui.module.daily_performance;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.base.emergency_bureau.AppTestBase;
import com.base.emergency_bureau.MainActivity;
import com.base.emergency_bureau.R;
import com.chad.library.adapter.base.BaseViewHolder;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class DailyCommitmentActivityTest extends AppTestBase {

    @Test
    public void commitmentIsSavedAndItsDetailShowsWhatWasSubmitted() throws Exception {
        MainActivity main = loginAs("13970000011", 7011);
        DailyCommitmentActivity form = openForm(main);
        RecyclerView operations = form.findViewById(R.id.list_item_recycler);
        fillAllButConditions(form);
        // the rows of the conditions, in order: rg_1 .. rg_5
        check(form, R.id.rb_condition1_0);
        // On the form, row 2 holds the rb_condition5_* buttons, so choosing index 1 there comes
        // back on the detail as rb_condition2_1 in rg_2; likewise the chosen indexes 0, 1, 2, 0, 1
        // reappear row by row.
        check(form, R.id.rb_condition5_1);
        check(form, R.id.rb_condition2_2);
        check(form, R.id.rb_condition3_0);
        check(form, R.id.rb_condition4_1);
        // cb_0 selects the first special operation and rb_0 answers it; the detail later lists
        // only that operation.
        check(operations.getChildAt(0), R.id.cb_0);
        check(operations.getChildAt(0), R.id.rb_0);
        click(form, R.id.tv_submit);
        // The form finishes only after a successful submit, so this wait also proves the request
        // succeeded.
        waitFor(form::isFinishing);
        assertEquals("提交成功", latestToast());

        // A fresh form is opened because the first one finished.
        form = openForm(main);
        click(form, R.id.tv_promit_notes);
        DailyPromitNoteActivity notes = start(waitForStart(form));
        RecyclerView records = notes.findViewById(R.id.list_item_recycler);
        waitFor(() -> records.getChildCount() > 0);
        // The summary lists the two parts chosen by cb_4_0 and cb_4_2, joined by a comma.
        assertEquals("隐患排查部位：车间,罐区", text(records.getChildAt(0), R.id.tv_content));
        assertTrue(records.getChildAt(0).performClick());
        DailyPromitDetailActivity detail = start(waitForStart(notes));
        // rb_1_0 turning checked shows the detail has been filled from the server before the other
        // fields are read.
        waitFor(() -> ((CompoundButton) detail.findViewById(R.id.rb_1_0)).isChecked());
        int[] rows = {R.id.rg_1, R.id.rg_2, R.id.rg_3, R.id.rg_4, R.id.rg_5};
        int[] shown = {R.id.rb_condition1_0, R.id.rb_condition2_1, R.id.rb_condition3_2, R.id.rb_condition4_0, R.id.rb_condition5_1};
        for (int i = 0; i < rows.length; i++) {
            assertEquals(shown[i], ((RadioGroup) detail.findViewById(rows[i])).getCheckedRadioButtonId());
        }
        assertTrue(((CompoundButton) detail.findViewById(R.id.cb_4_0)).isChecked());
        assertFalse(((CompoundButton) detail.findViewById(R.id.cb_4_1)).isChecked());
        assertTrue(((CompoundButton) detail.findViewById(R.id.cb_4_2)).isChecked());
        assertEquals("6", text(detail, R.id.ed_number));
        assertEquals("120", text(detail, R.id.ed_productNum));
        RecyclerView approved = detail.findViewById(R.id.list_item_recycler);
        waitFor(() -> approved.getChildCount() > 0);
        // Only the operation chosen with cb_0 is listed, not the whole operations list.
        assertEquals(1, approved.getAdapter().getItemCount());
        assertEquals("动火作业", text(approved.getChildAt(0), R.id.tv_content));
        assertTrue(((CompoundButton) approved.getChildAt(0).findViewById(R.id.rb_0)).isChecked());
    }

    @Test
    public void incompleteCommitmentIsNotSent() throws Exception {
        DailyCommitmentActivity form = openForm(loginAs("13970000012", 7012));
        fillAllButConditions(form);
        // Rows 1 to 4 are answered and row 5, which holds the rb_condition4_* buttons, is left
        // empty, so submit must be refused.
        for (int id : new int[]{R.id.rb_condition1_0, R.id.rb_condition5_0, R.id.rb_condition2_0, R.id.rb_condition3_0}) {
            check(form, id);
        }
        click(form, R.id.tv_submit);
        assertEquals("请将承诺填写完整", latestToast());
        assertFalse(form.isFinishing());
    }

    @Test
    public void formWithoutItsSpecialOperationsStillChecksTheCommitment() throws Exception {
        MainActivity main = loginAs("13970000013", 7013);
        click(main, R.id.entryDailyCommitment);
        Intent intent = waitForStart(main);
        // unreachable makes the named request fail while the form starts, so the operations list
        // never loads; the form must still validate the commitment.
        DailyCommitmentActivity form = unreachable("GetSysEntSpecialOperationAll", () -> start(intent));
        waitForToast("无法连接到服务器！");
        click(form, R.id.tv_submit);
        assertEquals("请将承诺填写完整", latestToast());
    }

    @Test
    public void aRowBoundAgainShowsItsOwnOperationsChoice() throws Exception {
        DailyCommitmentActivity form = openForm(loginAs("13970000014", 7014));
        check(form, R.id.rb_5_0);
        RecyclerView operations = form.findViewById(R.id.list_item_recycler);
        waitFor(() -> operations.getChildCount() > 0);
        View row = operations.getChildAt(0);
        check(row, R.id.cb_0);
        DailyCommitAdapter adapter = (DailyCommitAdapter) operations.getAdapter();
        // what the list does when it recycles the row for the second operation, and back
        adapter.bindViewHolder((BaseViewHolder) operations.getChildViewHolder(row), 1);
        assertFalse(((CompoundButton) row.findViewById(R.id.cb_0)).isChecked());
        assertEquals(View.INVISIBLE, row.findViewById(R.id.ly_content).getVisibility());
        adapter.bindViewHolder((BaseViewHolder) operations.getChildViewHolder(row), 0);
        assertTrue(((CompoundButton) row.findViewById(R.id.cb_0)).isChecked());
        assertTrue(adapter.getData().get(0).isChoose() && !adapter.getData().get(1).isChoose());
    }

    /** the form from the main screen, once its special operations have loaded */
    private static DailyCommitmentActivity openForm(MainActivity main) throws Exception {
        click(main, R.id.entryDailyCommitment);
        DailyCommitmentActivity form = start(waitForStart(main));
        RecyclerView operations = form.findViewById(R.id.list_item_recycler);
        // A non-null adapter marks that the operations request has answered.
        waitFor(() -> operations.getAdapter() != null);
        return form;
    }

    private static void fillAllButConditions(DailyCommitmentActivity form) {
        for (int id : new int[]{R.id.rb_1_0, R.id.rb_2_0, R.id.rb_3_1, R.id.rb_4_0, R.id.rb_5_0, R.id.rb_6_0, R.id.cb_4_0, R.id.cb_4_2}) {
            check(form, id);
        }
        type(form, R.id.ed_number, "6");
        type(form, R.id.ed_name, "王五");
        type(form, R.id.ed_productNum, "120");
        // Waiting for operation rows lets the callers check boxes inside them right away.
        waitFor(() -> ((RecyclerView) form.findViewById(R.id.list_item_recycler)).getChildCount() > 0);
    }

    private static void check(Activity activity, int id) {
        ((CompoundButton) activity.findViewById(id)).setChecked(true);
    }

    private static void check(android.view.View row, int id) {
        ((CompoundButton) row.findViewById(id)).setChecked(true);
    }

}
