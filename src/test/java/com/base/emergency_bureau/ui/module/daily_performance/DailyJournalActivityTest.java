/*
 * Tests the daily journal form: a submitted entry finishes the form and then appears in the
 * history list opened from a fresh form, while an empty entry is refused with a toast and the form
 * stays open.
 */
package com.base.emergency_bureau.ui.module.daily_performance;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.emergency_bureau.AppTestBase;
import com.base.emergency_bureau.MainActivity;
import com.base.emergency_bureau.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class DailyJournalActivityTest extends AppTestBase {

    @Test
    public void journalIsSavedAndListed() throws Exception {
        MainActivity main = loginAs("13970000021", 7021);
        click(main, R.id.entryDailyJournal);
        DailyJournalActivity journal = start(waitForStart(main));
        type(journal, R.id.ed_content, "巡检 一号罐区，\n无异常");
        click(journal, R.id.bt_submit);
        waitFor(journal::isFinishing);
        assertEquals("提交成功", latestToast());

        // The first form finished, so the history is reached through a new one.
        click(main, R.id.entryDailyJournal);
        journal = start(waitForStart(main));
        click(journal, R.id.tv_jilu);
        DailyListActivity list = start(waitForStart(journal));
        RecyclerView entries = list.findViewById(R.id.list_item_recycler);
        waitFor(() -> entries.getChildCount() > 0);
        // The listed text has lost the space and the line break that were typed, while the comma
        // stays.
        assertEquals("巡检一号罐区，无异常", ((TextView) entries.getChildAt(0).findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void emptyJournalIsNotSent() throws Exception {
        MainActivity main = loginAs("13970000022", 7022);
        click(main, R.id.entryDailyJournal);
        DailyJournalActivity journal = start(waitForStart(main));
        click(journal, R.id.bt_submit);
        assertEquals("请填写日志内容", latestToast());
        assertFalse(journal.isFinishing());
    }
}
