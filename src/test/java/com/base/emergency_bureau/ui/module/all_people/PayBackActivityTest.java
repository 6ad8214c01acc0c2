/*
 * Drives a membership purchase through the VIP screen with Alipay chosen, then checks the
 * payment-result screen that the return opens. payWithAlipay makes the Alipay package appear
 * installed, buys one unit, and simulates coming back by pausing and resuming the VIP screen,
 * which starts the result screen. result waits until the result panel replaces the loading panel
 * and reads its text. The two tests differ only in whether the server's order is still unpaid or
 * has been marked paid before the result screen queries it.
 */
package com.base.emergency_bureau.ui.module.all_people;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import com.base.emergency_bureau.AppTestBase;
import com.base.emergency_bureau.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static com.base.emergency_bureau.ui.module.all_people.VipOrderActivityTest.buy;
import static com.base.emergency_bureau.ui.module.all_people.VipOrderActivityTest.open;
import static com.base.emergency_bureau.ui.module.all_people.VipOrderActivityTest.orders;
import static com.base.emergency_bureau.ui.module.all_people.VipOrderActivityTest.tap;
import static com.base.emergency_bureau.ui.module.all_people.VipOrderActivityTest.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PayBackActivityTest extends AppTestBase {

    /**
     * Buys one membership with Alipay (the device has it; its stand-in pays nothing), comes back to the VIP
     * screen as from the Alipay app, and answers the result screen that this opens.
     */
    private static PayBackActivity payWithAlipay(int id, String phone) throws Exception {
        PackageInfo alipay = new PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        // Registering a package under this name in the shadow package manager makes the Alipay app
        // appear installed to the code under test.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(alipay);
        ActivityController<VipOrderActivity> controller = open(user(id, phone, "应急示范企业有限公司"), R.id.vipBuyTv, 3);
        VipOrderActivity vip = controller.get();
        // Adds one unit in the first row so the purchase is not refused for a count of zero.
        tap(vip, 0, R.id.tv_add);
        click(vip, R.id.ly_zhi_);
        buy(vip);
        // Pausing then resuming acts as the return from the payment app; on resume the VIP screen
        // starts the result screen and finishes, as the next asserts check.
        controller.pause().resume();
        Intent result = waitForStart(vip);
        assertEquals("2", result.getStringExtra("pay_type"));
        // The expected orderNo is the first order the server holds for this user id, so each test
        // needs an id no other test uses.
        assertEquals(orders(id).get(0).get("orderNo").getAsString(), result.getStringExtra("orderNo"));
        assertTrue(vip.isFinishing());
        return start(result);
    }

    private static String result(PayBackActivity payBack) {
        // The wait is on visibility, because the result panel appears only once the screen has an
        // answer; the loading panel must then already be gone.
        waitFor(() -> payBack.findViewById(R.id.ly_pay_result).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, payBack.findViewById(R.id.ly_pay_load).getVisibility());
        return ((TextView) payBack.findViewById(R.id.tv_pay_result)).getText().toString();
    }

    @Test
    public void anUnpaidOrderShowsTheTradeFailedAndLeadsToTheOrders() throws Exception {
        PayBackActivity payBack = payWithAlipay(911, "13977000011");
        assertEquals("交易失败", result(payBack));
        // With the order still unpaid, the screen's status query ends in this toast as well as the
        // failure text.
        waitForToast("查询订单支付结果失败，请联系管理员！");

        click(payBack, R.id.tv_intent);
        assertEquals(OrderListActivity.class.getName(), waitForStart(payBack).getComponent().getClassName());
    }

    @Test
    public void anOrderTheServerHoldsPaidShowsTheTradeSucceeded() throws Exception {
        // the test alone marks the order paid, before the result screen asks (2 s after it opens)
        PayBackActivity payBack = payWithAlipay(912, "13977000012");
        JsonObject order = orders(912).get(0);
        // Takes the same lock as orders() and the other helpers that touch server.data, since the
        // server may read the order list while the test edits it.
        synchronized (server.data) {
            order.addProperty("payStatus", "2");
        }
        assertEquals("交易成功", result(payBack));
        waitForToast("交易成功");
    }
}
