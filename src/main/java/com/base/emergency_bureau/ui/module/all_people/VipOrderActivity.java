/*
 * Lets a user set how many members to buy for each post, choose one of three payment channels, and
 * pay for a first-time membership or a renewal. initView reads the "status" extra and loads either
 * the post list (getPostData) or the current member data (getMemberInfo). Both loads refill the
 * shared postDataLists and call bindDate, which builds the adapter and computes the total. The buy
 * button posts an order built from tv_total, the first row's count and buyType, then passes the
 * returned appPayRequest to the method for the chosen channel. For UnionPay the result comes back
 * through onActivityResult, and for Alipay through onResume; both forward orderNo to
 * PayBackActivity.
 */
package com.base.emergency_bureau.ui.module.all_people;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.emergency_bureau.R;
import com.base.emergency_bureau.base.BaseActivity;
import com.base.emergency_bureau.base.BaseApplication;
import com.base.emergency_bureau.base.BaseRequestCallBack;
import com.base.emergency_bureau.base.BaseRequestParams;
import com.base.emergency_bureau.base.Config;
import com.base.emergency_bureau.base.UserInfoSP;
import com.base.emergency_bureau.base.XHttpUtils;
import com.base.emergency_bureau.dialog.TipsPopup;
import com.base.emergency_bureau.ui.bean.PayRequestBean;
import com.base.emergency_bureau.ui.bean.PostDataBean;
import com.base.emergency_bureau.ui.module.user.CompleteInfoActivity;
import com.base.emergency_bureau.utils.Utils;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.chinaums.pppay.unify.UnifyPayRequest;
import com.unionpay.UPPayAssistEx;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VipOrderActivity extends BaseActivity {
    @BindView(R.id.ly_yunshanfu)
    LinearLayout ly_yunshanfu;
    @BindView(R.id.ly_zhifubao)
    LinearLayout ly_zhifubao;
    @BindView(R.id.ly_weixin)
    LinearLayout ly_weixin;
    @BindView(R.id.tv_total)
    TextView tv_total;
    @BindView(R.id.iv_type_yunshanfu)
    ImageView iv_type_yunshanfu;
    @BindView(R.id.iv_type_zhifubao)
    ImageView iv_type_zhifubao;
    @BindView(R.id.iv_type_weixin)
    ImageView iv_type_weixin;
    @BindView(R.id.list_item_recycler)
    RecyclerView list_item_recycler;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_buy)
    TextView tv_buy;
    @BindView(R.id.tv_add_time)
    TextView tv_add_time;
    @BindView(R.id.tv_first_buy)
    TextView tv_first_buy;
    /**
     * Read once in initView, with a default of 0. It chooses which list is loaded, which controls
     * are shown, and whether createOrder sends orderType "3" or "4".
     */
    private int status;//0：首次购买vip；其他：续费

    /**
     * Only the three buy* click handlers change this. createOrder receives it as the pay type, and
     * onResume checks it again when deciding on the Alipay follow-up.
     */
    private String buyType = Utils.PAY_TYPE_YUNSHANFU_FLAG;//购买方式：微信、支付宝、银联，默认银联
    /**
     * Stays null until a createOrder response with status 0 is parsed. A non-empty value is what
     * lets onResume and onActivityResult open PayBackActivity.
     */
    private String orderNo = null;
    /**
     * The adapter is given this same list instance, so count edits made here are what the rows
     * show after notifyItemChanged. The load callbacks clear and refill it instead of replacing
     * it.
     */
    private List<PostDataBean.DataBean> postDataLists = new ArrayList<>();
    /**
     * Null until bindDate runs. subtract, add and setCount dereference it, so they work only after
     * a load has succeeded.
     */
    private VipOrderAdapter adapter = null;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_order;
    }

    @Override
    protected void initWindow() {

    }

    @Override
    protected void initView() {
        // With no stored enterprise name, the certification prompt is shown, but setup carries on
        // and the page still loads.
        if (StringUtils.isEmpty(UserInfoSP.getEntName(this))) {
            showDialogs(this);
        }
        status = getIntent().getIntExtra("status", 0);
        // A first purchase uses rows without the expand arrow (bindDate(false)) and hides the
        // expiry text. A renewal shows tv_add_time and fills tv_time from the member-info
        // response.
        if (status == 0) {
            getPostData();
            tv_time.setVisibility(View.GONE);
            tv_first_buy.setVisibility(View.VISIBLE);
        } else {
            getMemberInfo();
            tv_add_time.setVisibility(View.VISIBLE);
        }
        // Single debouncing stops a quick double tap from creating two orders.
        ClickUtils.applySingleDebouncing(tv_buy, v -> {
            try {
                // Only the first row's count is checked. If the list is still empty because no
                // load has succeeded, get(0) throws, and the catch below shows the
                // contact-administrator toast instead of ordering.
                if (postDataLists.get(0).getCount() == 0) {
                    ToastUtils.showShort("会员开通数量不能为0，至少开通一个会员");
                } else {
                    createOrder(buyType);
                }
            } catch (IndexOutOfBoundsException ie) {
                ToastUtils.showShort("下单异常，请联系管理员");
            }
        });
    }

    /**
     * Each call builds a new centered TipsPopup. Confirming it opens CompleteInfoActivity and then
     * dismisses the popup.
     */
    private void showDialogs(Context context) {
        TipsPopup popup = new TipsPopup(context, "您还未完成企业社会信用代码的认证，无法进行企业购买。点击确定去认证。");
        popup.setPopupGravity(Gravity.CENTER);
        popup.showPopupWindow();
        popup.setClickLis(() -> {
            context.startActivity(new Intent(context, CompleteInfoActivity.class));
            popup.dismiss();
        });
    }

    /**
     * Bound to two views, ly_yunshanfu and ly_yun_. It selects UnionPay and swaps the icons so
     * that only one channel looks selected. The selection still changes when the certification
     * prompt is shown.
     */
    @OnClick({R.id.ly_yunshanfu, R.id.ly_yun_})
    public void buyYunShanFu() {
        if (StringUtils.isEmpty(UserInfoSP.getEntName(this))) {
            showDialogs(this);
        }
        buyType = Utils.PAY_TYPE_YUNSHANFU_FLAG;
        iv_type_yunshanfu.setBackgroundResource(R.drawable.select_pay_type_icon);
        iv_type_zhifubao.setBackgroundResource(R.drawable.unselect_pay_type_icon);
        iv_type_weixin.setBackgroundResource(R.drawable.unselect_pay_type_icon);
    }

    /**
     * Same pattern as buyYunShanFu, selecting Alipay from either of its two views.
     */
    @OnClick({R.id.ly_zhifubao, R.id.ly_zhi_})
    public void buyZhiFuBao() {
        if (StringUtils.isEmpty(UserInfoSP.getEntName(this))) {
            showDialogs(this);
        }
        buyType = Utils.PAY_TYPE_ZHIFUBAO_FLAG;
        iv_type_yunshanfu.setBackgroundResource(R.drawable.unselect_pay_type_icon);
        iv_type_zhifubao.setBackgroundResource(R.drawable.select_pay_type_icon);
        iv_type_weixin.setBackgroundResource(R.drawable.unselect_pay_type_icon);
    }

    /**
     * Same pattern as buyYunShanFu, selecting WeChat Pay from either of its two views.
     */
    @OnClick({R.id.ly_weixin, R.id.ly_wei_})
    public void buyWeiXin() {
        if (StringUtils.isEmpty(UserInfoSP.getEntName(this))) {
            showDialogs(this);
        }
        buyType = Utils.PAY_TYPE_WEIXIN_FLAG;
        iv_type_yunshanfu.setBackgroundResource(R.drawable.unselect_pay_type_icon);
        iv_type_zhifubao.setBackgroundResource(R.drawable.unselect_pay_type_icon);
        iv_type_weixin.setBackgroundResource(R.drawable.select_pay_type_icon);
    }

    @OnClick(R.id.back)
    public void vipFinish() {
        finish();
    }

    /**
     * payAmount is the text that sumMoney last wrote, for example "200.0", and employeeNum is the
     * first row's count. A response with status 0 is parsed into PayRequestBean and sent to the
     * payment method for mPayType. Any other status shows the server's "msg".
     */
    private void createOrder(final String mPayType) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", UserInfoSP.getId(this));
        map.put("payAmount", tv_total.getText().toString());
        map.put("employeeNum", postDataLists.get(0).getCount());
        map.put("payType", mPayType);
        if (status == 0) {
            map.put("orderType", "3");
        } else {
            map.put("orderType", "4");
        }
        // The loading dialog is dismissed in both successEnd and onError, so every request that
        // reaches a callback closes it.
        showLoadingHorizontalDialog(getResources().getString(R.string.creating_order));
        BaseRequestParams requestParams = new BaseRequestParams(Config.MemberOrder, map);
        XHttpUtils.getInstance().doHttpPost(requestParams, new BaseRequestCallBack() {
            @Override
            public void successEnd(String result) {
                dissLoadingHorizontalDialog();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("status") == 0) {
                        PayRequestBean requestBean = GsonUtils.fromJson(result, PayRequestBean.class);
                        if (Utils.PAY_TYPE_WEIXIN_FLAG.equals(mPayType)) {//微信
                            payWX(requestBean.getData().getAppPayRequest());
                        } else if (Utils.PAY_TYPE_ZHIFUBAO_FLAG.equals(mPayType)) {//支付宝
                            payAliPay(requestBean.getData().getAppPayRequest());
                        } else if (Utils.PAY_TYPE_YUNSHANFU_FLAG.equals(mPayType)) {//银联
                            payCloudQuickPay(requestBean.getData().getAppPayRequest());
                        }
                        // Recorded after the channel call returns. It is what the later Alipay
                        // resume check and the UnionPay result handler send to PayBackActivity.
                        orderNo = requestBean.getData().getOrderDetailEntity().getOrderNo();
                    } else {
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    ToastUtils.showShort("订单创建失败");
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                dissLoadingHorizontalDialog();
            }
        });
    }

    /**
     * Wraps the server's pay data in a UnifyPayRequest with channel "01". The request is sent
     * through the application-wide payPlugin only when the Utils check passes; otherwise a toast
     * asks the user to install WeChat. No result is handled in this activity.
     */
    private void payWX(String parms) {
        UnifyPayRequest payRequest = new UnifyPayRequest();
        payRequest.payChannel = "01";
        payRequest.payData = parms;
        boolean canSend = Utils.isWxAppInstalledAndSupported(getApplicationContext(), payRequest);
        if (canSend) {
            BaseApplication.getInstance().payPlugin.sendPayRequest(payRequest);
        } else {
            ToastUtils.showShort("请安装微信后重试");
        }
    }

    /**
     * Takes the "tn" field from the appPayRequest JSON and starts the UnionPay client with it. If
     * parsing fails, the initial placeholder text is passed on unchanged. The outcome arrives
     * later in onActivityResult.
     */
    private void payCloudQuickPay(String appPayRequest) {
        String TN_URL_01 = "空";
        try {
            JSONObject jsonObject = new JSONObject(appPayRequest);
            TN_URL_01 = jsonObject.getString("tn");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("test", "云闪付支付 tn = " + TN_URL_01);
        UPPayAssistEx.startPay(this, null, null, TN_URL_01, "00");
    }

    /**
     * Sends channel "02" through a UnifyPayPlugin obtained for this activity, not through the
     * application's plugin. It returns no result, so completion is detected in onResume.
     */
    private void payAliPay(String parms) {
        final boolean hasInstalledAlipay = Utils.hasInstalledAlipayClient(getApplicationContext());
        if (hasInstalledAlipay) {
            UnifyPayRequest request = new UnifyPayRequest();
            request.payChannel = "02";//支付类型，必填
            request.payData = parms;
            UnifyPayPlugin plugin = UnifyPayPlugin.getInstance(this);
            plugin.sendPayRequest(request);
        } else {
            ToastUtils.showShort("请安装支付宝后重试");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume. Once an order exists and Alipay is the current selection, it opens
        // PayBackActivity with the order number and finishes this screen. The check reads buyType
        // at resume time, not the type the order was created with.
        if (!StringUtils.isEmpty(orderNo) && buyType.equals(Utils.PAY_TYPE_ZHIFUBAO_FLAG)) {
            Intent intent = new Intent(mcontext, PayBackActivity.class);
            intent.putExtra("pay_type", Utils.PAY_TYPE_ZHIFUBAO_FLAG);
            intent.putExtra("orderNo", orderNo);
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onResumeAction() {
    }

    /**
     * type is passed to the adapter: true (renewal) shows the expand arrow and member numbers.
     * Child clicks toggle a row's details or step its count. A new adapter is created on each
     * successful load, and the closing sumMoney sets the first total.
     */
    private void bindDate(boolean type) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        list_item_recycler.setLayoutManager(layoutManager);
        adapter = new VipOrderAdapter(R.layout.item_vip_info, postDataLists, type, UserInfoSP.getEntName(mcontext));
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            switch (view.getId()) {
                case R.id.ly_jiantou:
                    // Flips isShow so that convert shows or hides the row's detail section, then
                    // redraws only that row.
                    if (postDataLists.get(position).isShow()) {
                        postDataLists.get(position).setShow(false);
                    } else {
                        postDataLists.get(position).setShow(true);
                    }
                    adapter1.notifyItemChanged(position);
                    break;
                case R.id.tv_subtract://-
                    subtract(position);
                    break;
                case R.id.tv_add://+
                    add(position);
                    break;
            }
        });
        list_item_recycler.setAdapter(adapter);
        sumMoney();
    }

    /**
     * The count never goes below 0. For example, 1 becomes 0, and 0 stays 0, yet the total and the
     * row are still refreshed.
     */
    private void subtract(int position) {
        int count = postDataLists.get(position).getCount();
        if (count > 0) {
            count--;
            postDataLists.get(position).setCount(count);
        }
        sumMoney();
        adapter.notifyItemChanged(position);
    }

    /**
     * There is no upper bound: each tap adds one and recalculates the total.
     */
    private void add(int position) {
        int count = postDataLists.get(position).getCount();
        count++;
        postDataLists.get(position).setCount(count);
        sumMoney();
        adapter.notifyItemChanged(position);
    }

    /**
     * Sets a count directly instead of stepping it. The total is updated at once, while the row
     * redraw is posted for later.
     */
    private void setCount(int count, int position) {
        postDataLists.get(position).setCount(count);
        sumMoney();
        list_item_recycler.post(new Runnable() {
            //列表正在布局时直接调用notifyItemChanged会报错，所以延后刷新
            @Override
            public void run() {
                adapter.notifyItemChanged(position);
            }
        });
    }

    /**
     * Sums price × count over all rows with BigDecimal and shows the result through doubleValue.
     * For example, prices 100 and 50 with counts 1 and 2 give 100 + 100 = 200, shown as "200.0",
     * which createOrder then sends as payAmount.
     */
    private void sumMoney() {
        BigDecimal c = BigDecimal.ZERO;
        for (PostDataBean.DataBean bean : postDataLists) {
            c = c.add(new BigDecimal(bean.getCurrentPrice()).multiply(BigDecimal.valueOf(bean.getCount())));
        }
        tv_total.setText("" + c.doubleValue());
    }

    /**
     * Requests posts with parentId -1. On status 0 the list is replaced and bound without expand
     * arrows. On any failure the list stays as it was, so it remains empty if nothing has loaded
     * yet.
     */
    private void getPostData() {
        Map<String, Object> map = new HashMap<>();
        map.put("parentId", -1);
        BaseRequestParams requestParams = new BaseRequestParams(Config.GetPost, map);
        XHttpUtils.getInstance().doHttpPost(requestParams, new BaseRequestCallBack() {
            @Override
            public void successEnd(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("status") == 0) {
                        postDataLists.clear();
                        PostDataBean postData = GsonUtils.fromJson(result, PostDataBean.class);
                        postDataLists.addAll(postData.getData());
                        bindDate(false);
                    } else {
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }
        });
    }

    /**
     * Requests the enterprise's member data by entId and binds it with expand arrows. tv_time is
     * set only after binding, so if "entTime" is missing the list still shows but the expiry text
     * does not.
     */
    private void getMemberInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("entId", UserInfoSP.getEntId(mcontext));
        BaseRequestParams requestParams = new BaseRequestParams(Config.GetMemberInfo, map);
        XHttpUtils.getInstance().doHttpPost(requestParams, new BaseRequestCallBack() {
            @Override
            public void successEnd(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("status") == 0) {
                        postDataLists.clear();
                        PostDataBean postData = GsonUtils.fromJson(result, PostDataBean.class);
                        postDataLists.addAll(postData.getData());
                        bindDate(true);
                        // The expiry sentence wraps the server's "entTime" string unchanged.
                        tv_time.setText("该会员将于" + jsonObject.getString("entTime") + "日到期");
                    } else {
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }
        });
    }

    /**
     * 银联支付 返回回调处理
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is treated as a UnionPay outcome, and a null Intent is ignored. "success"
        // opens PayBackActivity without finishing this screen, unlike the Alipay path. Any value
        // other than success, fail or cancel leaves msg empty for the toast.
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("ddebug", "---onActivityResult---");
        if (data == null) {
            return;
        }
        String msg = "";
        String str = data.getExtras().getString("pay_result");
        if (str.equalsIgnoreCase("success")) {
            msg = "云闪付支付成功";
            Intent intent = new Intent(mcontext, PayBackActivity.class);
            intent.putExtra("pay_type", Utils.PAY_TYPE_YUNSHANFU_FLAG);
            intent.putExtra("orderNo", orderNo);
            startActivity(intent);
        } else if (str.equalsIgnoreCase("fail")) {
            msg = "云闪付支付失败！";
        } else if (str.equalsIgnoreCase("cancel")) {
            msg = "取消云闪付支付";
        }
        ToastUtils.showShort(msg);
    }
}
