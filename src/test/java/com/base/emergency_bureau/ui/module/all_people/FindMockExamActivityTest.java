/*
 * Tests the mock exam record screen opened from MainActivity. Records seeded into the server's
 * MOCK_RECORDS array are listed for the selected day, ten per page. Picking a calendar day reloads
 * the list, and load-more appends the next page even after a failed request. The helpers record,
 * open, rowText and pickDay hold the seeding, navigation, layout and calendar taps the three tests
 * share, and other tests in the package reuse rowText.
 */
package com.base.emergency_bureau.ui.module.all_people;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.emergency_bureau.AppTestBase;
import com.base.emergency_bureau.MainActivity;
import com.base.emergency_bureau.R;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import server.ExamApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class FindMockExamActivityTest extends AppTestBase {

    /**
     * Logs in as that user, taps the entry on the main screen and starts the activity from the
     * intent MainActivity issued.
     */
    private static FindMockExamActivity open(int id, String phone) throws Exception {
        MainActivity main = loginAs(phone, id);
        click(main, R.id.findMockExamTv);
        return start(waitForStart(main));
    }

    private static void record(int userId, String day, String sumScore, String isPass) {
        JsonObject record = new JsonObject();
        record.addProperty("userId", String.valueOf(userId));
        record.addProperty("sumScore", sumScore);
        record.addProperty("isPass", isPass);
        // Every record is timed 09:30:00, so the time column can be predicted as the day plus that
        // time.
        record.addProperty("createTime", day + " 09:30:00");
        // The lock is held on server.data so the array does not change while any other holder of
        // that lock reads it.
        synchronized (server.data) {
            server.data.getAsJsonArray(ExamApi.MOCK_RECORDS).add(record);
        }
    }

    /** the text of that view in the row at position, once laid out */
    static String rowText(RecyclerView list, int position, int id) {
        // Laying the list out at 1080 x 20000 px gives room for every row these tests read, so
        // findViewHolderForAdapterPosition finds a holder for it.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /** taps that day in the calendar's month */
    private static void pickDay(View view, int day) {
        // The match uses the text alone, so every TextView in the tree whose text is the day
        // number gets clicked, not only the first one.
        if (view instanceof TextView && String.valueOf(day).equals(((TextView) view).getText().toString())) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                pickDay(((ViewGroup) view).getChildAt(i), day);
            }
        }
    }

    @Test
    public void pickingADayShowsThatDaysRecordsWithPassScoreAndTime() throws Exception {
        Calendar now = Calendar.getInstance();
        int today = now.get(Calendar.DAY_OF_MONTH);
        // Example: the three days never collide. On the 1st, otherDay is 2 and emptyDay is 3. On
        // the 2nd they are 1 and 3, and on the 3rd they are 1 and 4.
        int otherDay = today == 1 ? 2 : 1;
        int emptyDay = today == 3 || otherDay == 3 ? 4 : 3;
        // The trailing dash is kept so that appending a two-digit day gives a full yyyy-MM-dd.
        String month = new SimpleDateFormat("yyyy-MM-").format(now.getTime());
        record(602, new SimpleDateFormat("yyyy-MM-dd").format(now.getTime()), "85", "1");
        record(602, month + String.format("%02d", otherDay), "40", "0");

        FindMockExamActivity activity = open(602, "13966000002");
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // At first only today's record shows, so the screen opens with today selected, as the
        // header check below confirms.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // Calendar months are zero-based, hence the +1: month index 4 is shown as 5月.
        assertEquals(now.get(Calendar.YEAR) + "年" + (now.get(Calendar.MONTH) + 1) + "月" + today + "日",
                ((TextView) activity.findViewById(R.id.currentSelectDayTv)).getText().toString());
        assertEquals("合格", rowText(list, 0, R.id.tv_status));
        assertEquals("85", rowText(list, 0, R.id.tv_fenshu));

        pickDay(activity.findViewById(R.id.calendarView), otherDay);
        // The row count stays 1 across the reload, so the wait watches the score instead.
        waitFor(() -> "40".equals(rowText(list, 0, R.id.tv_fenshu)));
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("不合格", rowText(list, 0, R.id.tv_status));
        assertEquals(month + String.format("%02d", otherDay) + " 09:30:00", rowText(list, 0, R.id.tv_time));
        assertEquals(View.GONE, activity.findViewById(R.id.nodataRl).getVisibility());

        pickDay(activity.findViewById(R.id.calendarView), emptyDay);
        waitFor(() -> activity.findViewById(R.id.nodataRl).getVisibility() == View.VISIBLE);
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void loadMoreAppendsTheNextPage() throws Exception {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime());
        // Twelve records scored 60 to 71 on one day give a first page of ten, and load-more brings
        // the last two.
        for (int i = 0; i < 12; i++) {
            record(603, today, String.valueOf(60 + i), "1");
        }
        FindMockExamActivity activity = open(603, "13966000003");
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        String first = rowText(list, 0, R.id.tv_fenshu);

        SmartRefreshLayout refresh = activity.findViewById(R.id.refreshLayout);
        assertTrue(refresh.autoLoadMore());
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        // Row 0 keeps its value, so page two is appended rather than replacing page one.
        assertEquals(first, rowText(list, 0, R.id.tv_fenshu));
        // Row 11 holds 60, the first record added, so the rows come in reverse order of insertion.
        assertEquals("60", rowText(list, 11, R.id.tv_fenshu));
    }

    @Test
    public void aFailedLoadMoreAsksForTheSamePageAgain() throws Exception {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime());
        for (int i = 0; i < 12; i++) {
            record(619, today, String.valueOf(60 + i), "1");
        }
        FindMockExamActivity activity = open(619, "13966000019");
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 10);

        SmartRefreshLayout refresh = activity.findViewById(R.id.refreshLayout);
        // autoLoadMore still returns true because the load starts, but the FindMockExam request
        // fails while unreachable wraps the call.
        assertTrue(unreachable("FindMockExam", refresh::autoLoadMore));
        waitFor(refresh::autoLoadMore); // once the failure is handled
        // The retried load brings exactly the last two rows, so the failed attempt did not move
        // the page forward.
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        assertEquals("60", rowText(list, 11, R.id.tv_fenshu));
    }
}
