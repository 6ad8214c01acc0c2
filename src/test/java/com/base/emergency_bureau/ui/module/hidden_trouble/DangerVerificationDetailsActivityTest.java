/*
 * Robolectric tests of the hazard verification flow that starts from the main screen. Helpers from
 * DangerTestBase log a user in, seed extra users and hazard records on the test server, and open
 * the first record from the verification list. After a submit, each test reads the stored record
 * back with recordOf to see what was written. Each test uses its own phone, user id and unit
 * value, so the seeded records and users do not mix between tests.
 */
package com.base.emergency_bureau.ui.module.hidden_trouble;

import android.content.Intent;
import android.widget.AutoCompleteTextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.emergency_bureau.MainActivity;
import com.base.emergency_bureau.R;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowListPopupWindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class DangerVerificationDetailsActivityTest extends DangerTestBase {

    @Test
    public void verifiedHazardGetsItsRectifierDeadlineAndCorrectionType() throws Exception {
        MainActivity main = loginAs("13980000031", 8031, "831");
        // Two users share the name 王五, but only this one has the logged-in user's "831". The
        // single suggestion expected below shows that the other user, with "839", is not offered.
        addUser("13980000032", 8032, "王五", "831");
        addUser("13980000033", 8033, "王五", "839");
        addRecord("831", 0);
        DangerVerificationDetailsActivity details = openFirst(main, R.id.entryDangerVerification);
        assertEquals("张三 二号车间疏散通道堆放物料 疏散通道堵塞 自查自纠 车间级", text(details, R.id.tv_name) + " "
                + text(details, R.id.tv_des) + " " + text(details, R.id.tv_leibie) + " " + text(details, R.id.tv_paicha)
                + " " + text(details, R.id.tv_organization));

        // The spinner position chosen here is stored as correctType "1" in the record checked at
        // the end.
        choose(details, R.id.sp_type, 1);
        AutoCompleteTextView rectifier = details.findViewById(R.id.tv_zerenren);
        rectifier.setText("王");
        // The adapter is filled asynchronously after typing, so the test waits for it before
        // opening the drop-down.
        waitFor(() -> rectifier.getAdapter() != null && rectifier.getAdapter().getCount() == 1);
        rectifier.showDropDown();
        ShadowListPopupWindow.getLatestListPopupWindow().performItemClick(0);
        assertEquals("王五", rectifier.getText().toString());
        // The month argument counts from zero: 2024, 6, 1 is stored as 2024-07-01.
        pickDate(details, R.id.tv_time, 2024, 6, 1);
        click(details, R.id.tv_submit);
        // On a successful submit the screen finishes itself, so the toast and the stored record
        // are only checked after that.
        waitFor(details::isFinishing);
        assertEquals("提交成功", latestToast());

        JsonObject record = recordOf("831");
        // The status seeded as 0 by addRecord becomes 1, and the rectifier's id and name come from
        // the picked suggestion.
        assertEquals("1 8032 王五 2024-07-01 1", record.get("status").getAsString() + " " + record.get("correctUserId").getAsString()
                + " " + record.get("correctUser").getAsString() + " " + record.get("correctDate").getAsString()
                + " " + record.get("correctType").getAsString());
    }

    @Test
    public void verificationNeedsARectifierFromTheList() throws Exception {
        MainActivity main = loginAs("13980000034", 8034, "834");
        addRecord("834", 0);
        DangerVerificationDetailsActivity details = openFirst(main, R.id.entryDangerVerification);
        pickDate(details, R.id.tv_time, 2024, 6, 1);
        click(details, R.id.tv_submit);
        assertEquals("请选择整改人", latestToast());

        ((AutoCompleteTextView) details.findViewById(R.id.tv_zerenren)).setText("张三");
        // Lets pending work from the text change run before the second submit.
        later();
        click(details, R.id.tv_submit);
        assertEquals("请选择整改人", latestToast());
        assertFalse(details.isFinishing());
        // A rejected submit leaves the record unverified, with status 0.
        assertEquals("0", recordOf("834").get("status").getAsString());
    }

    @Test
    public void aHazardWithoutPhotosOpens() throws Exception {
        MainActivity main = loginAs("13980000035", 8035, "835");
        // Empty photo URL on the seeded record.
        addRecord("835", 0).addProperty("lurkingPerilUrl", "");
        DangerVerificationDetailsActivity details = openFirst(main, R.id.entryDangerVerification);
        assertEquals("二号车间疏散通道堆放物料", text(details, R.id.tv_des));
    }

    @Test
    public void loadMoreAfterAFailedFirstLoadShowsTheList() throws Exception {
        MainActivity main = loginAs("13980000036", 8036, "836");
        click(main, R.id.entryDangerVerification);
        Intent intent = waitForStart(main);
        // The check-list request fails while the list screen starts, so the first load ends with
        // the server-unreachable toast.
        DangerVerificationListActivity list = unreachable("LurkingPerilCheckList", () -> start(intent));
        waitForToast("无法连接到服务器！");
        // A load-more after that failure must still build the list adapter.
        assertTrue(((SmartRefreshLayout) list.findViewById(R.id.refreshLayout)).autoLoadMore());
        RecyclerView rows = list.findViewById(R.id.list_item_recycler);
        waitFor(() -> rows.getAdapter() != null);
    }
}
