/*
 * Shows the result of a payment. On start it loads loading_logo into the loading image. If the
 * intent's pay_type equals either of two Utils pay-type flags, it waits two seconds on a
 * background thread and then posts the intent's orderNo to the Config.ThirdQuery endpoint. A
 * status-0 reply replaces the loading panel with the result panel and marks the trade as failed
 * unless its status is "1". Two buttons are wired: one returns to MainActivity and opens the order
 * list, the other just closes this screen.
 */
package com.base.emergency_bureau.ui.module.all_people;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.emergency_bureau.MainActivity;
import com.base.emergency_bureau.R;
import com.base.emergency_bureau.base.BaseActivity;
import com.base.emergency_bureau.base.BaseRequestCallBack;
import com.base.emergency_bureau.base.BaseRequestParams;
import com.base.emergency_bureau.base.Config;
import com.base.emergency_bureau.base.XHttpUtils;
import com.base.emergency_bureau.ui.bean.PayQueryBean;
import com.base.emergency_bureau.utils.Utils;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PayBackActivity extends BaseActivity {

    @BindView(R.id.iv_pay_loading)
    ImageView iv_pay_loading;
    @BindView(R.id.ly_pay_load)
    LinearLayout ly_pay_load;
    @BindView(R.id.ly_pay_result)
    LinearLayout ly_pay_result;
    @BindView(R.id.iv_pay_result)
    ImageView iv_pay_result;
    @BindView(R.id.tv_pay_result)
    TextView tv_pay_result;
    @BindView(R.id.tv_intent)
    TextView tv_intent;
    @BindView(R.id.tv_finish)
    TextView tv_finish;



    /**
     * 通用初始化
     */
    @Override
    protected void initWindow() {

    }

    /**
     * 当前页面布局
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_back;
    }

    @Override
    protected void initView() {

        // loading_logo is loaded through Glide into the image shown while the payment result is
        // still unknown.
        Glide.with(mcontext)
                .load(R.drawable.loading_logo)
                .into(iv_pay_loading);
        String pay_type = getIntent().getStringExtra("pay_type");

        // For any other pay type no query is sent, and this class never switches the panels.
        if (Utils.PAY_TYPE_YUNSHANFU_FLAG.equals(pay_type) || Utils.PAY_TYPE_ZHIFUBAO_FLAG.equals(pay_type)) {
            String orderNo = getIntent().getStringExtra("orderNo");
            sleepCheckPay(orderNo);
        }
        tv_intent.setOnClickListener(v -> {
            // With false, finishToActivity closes the activities above MainActivity but keeps
            // MainActivity itself, so the order list opens on top of it.
            ActivityUtils.finishToActivity(MainActivity.class, false);
            startActivity(new Intent(getApplicationContext(), OrderListActivity.class));
        });
        tv_finish.setOnClickListener(v -> {
            finish();
        });
    }

    @Override
    protected void onResumeAction() {

    }

    @OnClick(R.id.back)
    public void payFinish() {
        finish();
    }

    /**
     * Waits 2000 ms on a new thread, so the main thread stays responsive during the delay; if the
     * thread is interrupted during the sleep, the query is skipped.
     */
    private void sleepCheckPay(String orderNo) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(2000);
                    checkOrderPayResult(orderNo);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Sends the order number as merOrderId. The reply's top-level status is read first, and only
     * status 0 leads to parsing the body into PayQueryBean for the trade status.
     */
    private void checkOrderPayResult(String orderNo) {
        Map<String, Object> params = new HashMap<>();
        params.put("merOrderId", orderNo);
        BaseRequestParams baseRequestParams = new BaseRequestParams(Config.ThirdQuery, params);
        XHttpUtils.getInstance().doHttpPost(baseRequestParams, new BaseRequestCallBack() {
            @Override
            public void successEnd(String result) {
                // The loading dialog is dismissed on both the success path and the error path.
                dissLoadingHorizontalDialog();
                try {
                    JSONObject object = new JSONObject(result);
                    int status = object.getInt("status");
                    // A non-zero status only toasts the server's msg and leaves the loading panel
                    // showing.
                    if (status == 0) {
                        PayQueryBean payQueryBean = GsonUtils.fromJson(result, PayQueryBean.class);
                        ly_pay_load.setVisibility(View.GONE);
                        ly_pay_result.setVisibility(View.VISIBLE);
                        String tradeStatus = payQueryBean.getData().getStatus();
                        // Trade status "1" keeps the result panel's layout defaults and only shows
                        // a success toast; any other value, including null, sets the error image
                        // and the failure text.
                        if ("1".equals(tradeStatus)) {
                            ToastUtils.showLong("交易成功");
                        } else {
                            iv_pay_result.setBackgroundResource(R.mipmap.pay_error);
                            tv_pay_result.setText("交易失败");
                            ToastUtils.showLong("查询订单支付结果失败，请联系管理员！");
                        }
                    } else {
                        ToastUtils.showShort(object.getString("msg"));
                    }
                } catch (JSONException e) {
                    ToastUtils.showShort("订单查询失败");
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // After the base handling, network errors only dismiss the dialog, so the loading
                // panel stays up.
                super.onError(ex, isOnCallback);
                dissLoadingHorizontalDialog();
            }
        });
    }
}
