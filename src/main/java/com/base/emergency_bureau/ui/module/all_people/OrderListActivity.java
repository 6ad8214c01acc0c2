/*
 * Shows the current user's order list, paged from the server, with pull-to-refresh and load-more.
 * getData fetches the page in pageNum, replaces the shared list and rebuilds the adapter through
 * bindData. getDataRef appends the next page to the same list and notifies the adapter. Both
 * requests finish the refresh and load-more indicators, and only getDataRef moves pageNum back
 * when it fails. Clicking an order shows a centred CodeImgPopup built from the clicked item's
 * erweima value.
 */
package com.base.emergency_bureau.ui.module.all_people;

import android.view.Gravity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.base.emergency_bureau.R;
import com.base.emergency_bureau.base.BaseActivity;
import com.base.emergency_bureau.base.BaseRequestCallBack;
import com.base.emergency_bureau.base.BaseRequestParams;
import com.base.emergency_bureau.base.Config;
import com.base.emergency_bureau.base.UserInfoSP;
import com.base.emergency_bureau.base.XHttpUtils;
import com.base.emergency_bureau.dialog.CodeImgPopup;
import com.base.emergency_bureau.ui.bean.OrderListBean;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 下单列表
 */
public class OrderListActivity extends BaseActivity {


    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshlayout;
    @BindView(R.id.list_item_recycler)
    RecyclerView list_item_recycler;

    /**
     * Stays null until the first successful getData, or a successful getDataRef, builds it in
     * bindData. getDataRef calls notifyDataSetChanged on it.
     */
    private OrderListEnterpriseAdapter orderListAdapter;

    /**
     * Shared backing list, cleared by a successful getData and appended to by getDataRef. bindData
     * passes it to the adapter, and later in-place changes are followed by notifyDataSetChanged.
     */
    private List<OrderListBean.DataBean> list = new ArrayList<>();
    /**
     * Page size sent to the server. pageNum is a 1-based page number: refresh resets it to 1, and
     * load-more raises it before each request, so the third load-more asks for page 4.
     */
    private int size = 10;
    private int pageNum = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_list;
    }

    @Override
    protected void onResumeAction() {

    }

    @Override
    protected void initWindow() {
    }

    @Override
    protected void initView() {

        mRefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNum = 1;
                getData();
            }
        });
        mRefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // A failed load-more lowers it again, so the next attempt asks for the same page.
                pageNum++;
                getDataRef();
            }
        });

        // The first load asks for page 1.
        getData();
    }

    /**
     * 加载更多
     */
    private void getDataRef() {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", UserInfoSP.getId(mcontext));
        map.put("pageNum", pageNum);
        map.put("pageSize", size);
        BaseRequestParams params = new BaseRequestParams(Config.GetThirdOrderList, map);
        XHttpUtils.getInstance().doHttpPost(params, new BaseRequestCallBack() {
            @Override
            public void successEnd(String result) {
                // Both indicators are finished whichever one started the request, so the running
                // one always stops.
                mRefreshlayout.finishRefresh();
                mRefreshlayout.finishLoadMore();
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.getInt("status") == 0) {
                        OrderListBean bean = GsonUtils.fromJson(result, OrderListBean.class);
                        list.addAll(bean.getData());

                        // If every earlier getData failed, no adapter exists yet, so it is built
                        // here before being notified.
                        if (orderListAdapter == null) {
                            bindData();
                        }
                        orderListAdapter.notifyDataSetChanged();
                    } else {
                        // A non-zero status moves pageNum back and leaves the list unchanged.
                        pageNum--;
                        ToastUtils.showShort(object.getString("msg"));

                    }
                } catch (JSONException e) {
                    mRefreshlayout.finishRefresh();
                    mRefreshlayout.finishLoadMore();
                    // A malformed response also moves pageNum back, after stopping both indicators
                    // again.
                    pageNum--;
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                mRefreshlayout.finishRefresh();
                mRefreshlayout.finishLoadMore();
                // A network error undoes the page increment as well.
                pageNum--;
            }
        });
    }

    /**
     * 获取下单列表
     */
    private void getData() {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", UserInfoSP.getId(mcontext));
        map.put("pageNum", pageNum);
        map.put("pageSize", size);
        BaseRequestParams params = new BaseRequestParams(Config.GetThirdOrderList, map);
        XHttpUtils.getInstance().doHttpPost(params, new BaseRequestCallBack() {
            @Override
            public void successEnd(String result) {
                mRefreshlayout.finishRefresh();
                mRefreshlayout.finishLoadMore();
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.getInt("status") == 0) {
                        // Cleared before adding so a refresh replaces the list instead of
                        // appending page 1 again.
                        list.clear();
                        OrderListBean bean = GsonUtils.fromJson(result, OrderListBean.class);
                        list.addAll(bean.getData());
                        // Each successful refresh makes a new layout manager and adapter over the
                        // same list.
                        bindData();
                    } else {
                        // On a non-zero status the list and adapter stay as they were, and pageNum
                        // stays 1.
                        ToastUtils.showShort(object.getString("msg"));

                    }
                } catch (JSONException e) {
                    mRefreshlayout.finishRefresh();
                    mRefreshlayout.finishLoadMore();
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                mRefreshlayout.finishRefresh();
                mRefreshlayout.finishLoadMore();
            }
        });

    }

    /**
     * 绑定数据
     */
    private void bindData() {

        // Called by getData on every success, and by getDataRef only while the adapter is still
        // null.
        LinearLayoutManager manager = new LinearLayoutManager(mcontext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        list_item_recycler.setLayoutManager(manager);

        orderListAdapter = new OrderListEnterpriseAdapter(mcontext, list);
        list_item_recycler.setAdapter(orderListAdapter);
        // The popup closes when the user touches outside it.
        orderListAdapter.setOnItemClick(erweima -> {
            CodeImgPopup popup = new CodeImgPopup(mcontext, erweima);
            popup.setPopupGravity(Gravity.CENTER);
            popup.setOutSideDismiss(true);
            popup.showPopupWindow();
        });
    }


}
