/*
 * Tests the order list opened from MainActivity. Orders added to the server's ORDERS array are
 * listed ten per page with number, product, amount, pay status and pay type. A row's copy control
 * opens a popup whose QR code encodes that order's group key. The other tests make one request
 * fail, the first page, a refresh or a load-more, and check that later pages still arrive. Users
 * come from VipOrderActivityTest.user.
 */
package com.base.emergency_bureau.ui.module.all_people;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.emergency_bureau.AppTestBase;
import com.base.emergency_bureau.MainActivity;
import com.base.emergency_bureau.R;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import server.OrderApi;

import static com.base.emergency_bureau.ui.module.all_people.VipOrderActivityTest.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OrderListActivityTest extends AppTestBase {

    private static void order(int userId, int n, String payStatus, String payType) {
        JsonObject order = new JsonObject();
        // Example: user 921 with n = 12 gives orderNo "T92112" and amount "960.0" (12 × 80). n % 9
        // + 1 keeps the day between 1 and 9.
        order.addProperty("orderNo", "T" + userId + n);
        order.addProperty("userId", String.valueOf(userId));
        order.addProperty("productName", "企业会员开通（" + n + "人）");
        order.addProperty("imgPath", "");
        order.addProperty("payAmount", n * 80 + ".0");
        order.addProperty("payType", payType);
        order.addProperty("payStatus", payStatus);
        order.addProperty("groupKey", "group-key-" + n);
        order.addProperty("gmtCreate", "2024-05-0" + (n % 9 + 1) + " 10:00:00");
        synchronized (server.data) {
            server.data.getAsJsonArray(OrderApi.ORDERS).add(order);
        }
    }

    /**
     * Works like rowText but lays the list out 40000 px tall, room for up to 22 rows.
     */
    private static String text(RecyclerView list, int position, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 40000);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void myOrdersShowNewestFirstByPagesWithTheGroupKeysQrCode() throws Exception {
        for (int n = 1; n <= 11; n++) {
            order(921, n, "1", "4");
        }
        // Only order 12 has payStatus "2" and payType "2", which show as 交易成功 and 支付宝支付. The
        // others' "1" and "4" show as 未支付 and 银联支付.
        order(921, 12, "2", "2");
        MainActivity main = login(user(921, "13977000021", "应急示范企业有限公司"), DEMO_PASSWORD);
        click(main, R.id.orderListTv);
        OrderListActivity orders = start(waitForStart(main));
        RecyclerView list = orders.findViewById(R.id.list_item_recycler);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        // Row 0 is order 12, the last one added, and row 11 is order 1, so the rows come in
        // reverse order of insertion.
        assertEquals("订单编号：T92112", text(list, 0, R.id.tv_order_number));
        assertEquals("企业会员开通（12人）", text(list, 0, R.id.tv_order_name));
        assertEquals("960.0", text(list, 0, R.id.tv_order_money));
        assertEquals("交易成功", text(list, 0, R.id.tv_order_type));
        assertEquals("支付方式：支付宝支付", text(list, 0, R.id.tv_pay_type));
        assertEquals("未支付", text(list, 1, R.id.tv_order_type));
        assertEquals("支付方式：银联支付", text(list, 1, R.id.tv_pay_type));

        assertTrue(((SmartRefreshLayout) orders.findViewById(R.id.refreshLayout)).autoLoadMore());
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        assertEquals("订单编号：T9211", text(list, 11, R.id.tv_order_number));

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_copy).performClick();
        // The wait is always true and is used only to let queued work run before the popup is
        // looked up.
        waitFor(() -> true);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        Bitmap code = ((BitmapDrawable) ((ImageView) popup.getContentView().findViewById(R.id.iv_code)).getDrawable()).getBitmap();
        // The 300 x 300 bitmap is copied into an ARGB int array, the input RGBLuminanceSource
        // expects for decoding.
        int[] pixels = new int[300 * 300];
        code.getPixels(pixels, 0, 300, 0, 0, 300, 300);
        assertEquals("group-key-12", new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(300, 300, pixels)))).getText());
        assertEquals(0xFF2E7D32, code.getPixel(150, 150)); // the anquan logo in the centre
    }

    @Test
    public void aFailedFirstPageStillLetsTheNextPageShow() throws Exception {
        for (int n = 1; n <= 12; n++) {
            order(938, n, "1", "4");
        }
        MainActivity main = login(user(938, "13977000038", "应急示范企业有限公司"), DEMO_PASSWORD);
        click(main, R.id.orderListTv);
        Intent intent = waitForStart(main);
        // The first page request fails, so the activity opens with no rows.
        OrderListActivity orders = unreachable("GetThirdOrderList", () -> start(intent));
        SmartRefreshLayout refresh = orders.findViewById(R.id.refreshLayout);
        assertTrue(refresh.autoLoadMore());
        RecyclerView list = orders.findViewById(R.id.list_item_recycler);
        // Example: load-more after the failed first page asks for page two, which holds orders 2
        // and 1 of the 12, so row 0 is T9382.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals("订单编号：T9382", text(list, 0, R.id.tv_order_number));
    }

    @Test
    public void afterAFailedRefreshOrLoadMoreTheNextPagesShow() throws Exception {
        for (int n = 1; n <= 22; n++) {
            order(939, n, "1", "4");
        }
        MainActivity main = login(user(939, "13977000039", "应急示范企业有限公司"), DEMO_PASSWORD);
        click(main, R.id.orderListTv);
        OrderListActivity orders = start(waitForStart(main));
        RecyclerView list = orders.findViewById(R.id.list_item_recycler);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        SmartRefreshLayout refresh = orders.findViewById(R.id.refreshLayout);
        // The refresh fails, and the ten rows shown stay.
        assertTrue(unreachable("GetThirdOrderList", refresh::autoRefresh));
        waitFor(refresh::autoLoadMore); // once the failure is handled
        // The next load-more brings page two, so the list grows to 20 rows.
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        assertTrue(unreachable("GetThirdOrderList", refresh::autoLoadMore));
        waitFor(refresh::autoLoadMore);
        // After the failed load-more, the retry asks for page three again, which holds orders 2
        // and 1, so row 21 is T9391.
        waitFor(() -> list.getAdapter().getItemCount() == 22);
        assertEquals("订单编号：T9391", text(list, 21, R.id.tv_order_number));
    }
}
