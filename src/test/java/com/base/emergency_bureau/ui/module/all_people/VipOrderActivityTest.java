/*
 * Tests the VIP membership purchase screen against the stub server. user gives a login an
 * enterprise name or none, open logs in and starts the screen from a main-screen entry once its
 * rows load, row and tap lay the list out and press controls inside one row, buy presses the buy
 * button past its one-second guard, and orders reads back what the server stored.
 * PayBackActivityTest reuses these static helpers, so their signatures and waits matter to both
 * files. The tests cover totals and stored order fields, renewal with its zero-count refusal, and
 * the redirect to certification for users without an enterprise.
 */
package com.base.emergency_bureau.ui.module.all_people;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.base.emergency_bureau.AppTestBase;
import com.base.emergency_bureau.MainActivity;
import com.base.emergency_bureau.R;
import com.base.emergency_bureau.ui.module.user.CompleteInfoActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import server.OrderApi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class VipOrderActivityTest extends AppTestBase {

    /** a user of its own (of the demo enterprise, or of none when entName is "") */
    static String user(int id, String phone, String entName) {
        // newUser returns the key of the user object in server.users; the entName set on it
        // decides whether the screen offers buying, as the empty name in the third test shows.
        server.users.get(newUser(phone, id)).addProperty("entName", entName);
        return phone;
    }

    /** logs in and opens the VIP screen from that MainActivity entry, with its rows loaded */
    static ActivityController<VipOrderActivity> open(String phone, int entry, int rows) throws Exception {
        MainActivity main = login(phone, DEMO_PASSWORD);
        click(main, entry);
        // The activity is built from the intent MainActivity started, so it gets the extras that
        // entry set; setup runs it through create, start and resume.
        ActivityController<VipOrderActivity> controller = Robolectric.buildActivity(VipOrderActivity.class, waitForStart(main)).setup();
        RecyclerView list = controller.get().findViewById(R.id.list_item_recycler);
        // rows is the expected adapter count, 3 for both entries used here; waiting for it means
        // later row() calls find bound view holders.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
        return controller;
    }

    /** the row at position, once laid out */
    static View row(VipOrderActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.list_item_recycler);
        // A RecyclerView binds no holders until it is measured and laid out; the tall exact height
        // gives every row of this short list a holder, or findViewHolderForAdapterPosition would
        // return null and itemView would throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static void tap(VipOrderActivity activity, int position, int id) {
        row(activity, position).findViewById(id).performClick();
        // A condition that is true at once makes waitFor only let queued work run, so the click's
        // effects are in place before the next assertion.
        waitFor(() -> true);
    }

    /** taps buy a second after the last tap (buy ignores taps within a second), and waits until the answer is handled */
    static void buy(VipOrderActivity activity) {
        // Moving the shadow clock forward by a second gets past the buy guard even when tap() ran
        // just before.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        click(activity, R.id.tv_buy);
        // The buy request shows a loading dialog; its closing marks that the server's answer has
        // been handled.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /** the orders the server keeps for that user */
    static java.util.List<JsonObject> orders(int userId) {
        java.util.List<JsonObject> found = new java.util.ArrayList<>();
        // Same lock as the tests that edit orders; userId is compared as a string, which matches
        // whether the server stored it as a number or as text.
        synchronized (server.data) {
            for (JsonElement order : server.data.getAsJsonArray(OrderApi.ORDERS)) {
                if (order.getAsJsonObject().get("userId").getAsString().equals(String.valueOf(userId))) {
                    found.add(order.getAsJsonObject());
                }
            }
        }
        return found;
    }

    @Test
    public void buyingOrdersTheCountsAtTheirPricesAndLeavesTheOrderUnpaid() throws Exception {
        VipOrderActivity vip = open(user(901, "13977000001", "应急示范企业有限公司"), R.id.vipBuyTv, 3).get();
        assertEquals(View.VISIBLE, vip.findViewById(R.id.tv_first_buy).getVisibility());
        assertEquals(View.GONE, vip.findViewById(R.id.tv_time).getVisibility());
        assertEquals("主要负责人", text(row(vip, 0), R.id.tv_vip_content));
        assertEquals("200.00", text(row(vip, 0), R.id.tv_vip_money));

        // Three adds and one subtract leave row 0 at 2, plus one add in row 2; with row 0 at
        // 200.00 the total 480.0 means a unit in row 2 costs 80, since 2 × 200 + 80 = 480.
        tap(vip, 0, R.id.tv_add);
        tap(vip, 0, R.id.tv_add);
        tap(vip, 0, R.id.tv_add);
        tap(vip, 0, R.id.tv_subtract);
        tap(vip, 2, R.id.tv_add);
        assertEquals("2", text(row(vip, 0), R.id.tv_sum));
        assertEquals("480.0", text(vip.getWindow().getDecorView(), R.id.tv_total));

        buy(vip); // UnionPay, the default: its stand-in starts no payment
        // A single order shows the default channel made one order and started no payment; payType
        // "4" is that channel and payStatus "1" leaves it unpaid.
        assertEquals(1, orders(901).size());
        JsonObject order = orders(901).get(0);
        assertEquals("480.0", order.get("payAmount").getAsString());
        assertEquals("2", order.get("employeeNum").getAsString());
        assertEquals("4", order.get("payType").getAsString());
        assertEquals("3", order.get("orderType").getAsString());
        assertEquals("1", order.get("payStatus").getAsString());

        click(vip, R.id.ly_wei_); // WeChat: the real SDK finds no WeChat app on this device
        buy(vip);
        waitForToast("请安装微信后重试");
        // The WeChat attempt still creates a second order, with payType "1", before the missing
        // app is reported.
        assertEquals("1", orders(901).get(1).get("payType").getAsString());
    }

    @Test
    public void renewalShowsTheMembershipAndRefusesACountOfZero() throws Exception {
        VipOrderActivity vip = open(user(902, "13977000002", "应急示范企业有限公司"), R.id.vipRenewTv, 3).get();
        assertEquals("该会员将于2030-12-31日到期", text(vip.getWindow().getDecorView(), R.id.tv_time));
        assertEquals(View.VISIBLE, vip.findViewById(R.id.tv_add_time).getVisibility());

        // No unit has been added yet, so buy is refused before any order reaches the server.
        buy(vip);
        waitForToast("会员开通数量不能为0，至少开通一个会员");
        assertEquals(0, orders(902).size());

        assertEquals(View.GONE, row(vip, 1).findViewById(R.id.ly_add_content).getVisibility());
        // Tapping the arrow expands row 1, whose details are checked once a unit has been added to
        // it.
        tap(vip, 1, R.id.ly_jiantou);
        tap(vip, 0, R.id.tv_add);
        tap(vip, 1, R.id.tv_add);
        View second = row(vip, 1);
        assertEquals(View.VISIBLE, second.findViewById(R.id.ly_add_content).getVisibility());
        assertEquals("应急示范企业有限公司", text(second, R.id.tv_name));
        assertEquals("3/份", text(second, R.id.tv_number));
        assertEquals("1/份", text(second, R.id.tv_add_number));

        buy(vip);
        // orderType "4" marks a renewal where the first test's purchase stored "3"; 350.0 is the
        // cost of the two units just added in rows 0 and 1.
        assertEquals("4", orders(902).get(0).get("orderType").getAsString());
        assertEquals("350.0", orders(902).get(0).get("payAmount").getAsString());
    }

    @Test
    public void aUserWithoutAnEnterpriseIsToldToCertifyFirst() throws Exception {
        VipOrderActivity vip = open(user(903, "13977000003", ""), R.id.vipBuyTv, 3).get();
        // The tips popup is shown while the screen opens, so it is already the latest popup window
        // here.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View tips = popup.getContentView();
        assertEquals("您还未完成企业社会信用代码的认证，无法进行企业购买。点击确定去认证。", text(tips, R.id.tv_tips));
        tips.findViewById(R.id.tv_submit).performClick();
        Intent next = waitForStart(vip);
        assertEquals(CompleteInfoActivity.class.getName(), next.getComponent().getClassName());
        // Pressing submit must both start certification and dismiss the popup.
        assertEquals(false, popup.isShowing());
    }
}
