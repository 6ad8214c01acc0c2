/*
 * Shows a paged list of hidden-danger records for the current user, filtered by the status extra,
 * and opens the matching screen for a tapped row. getData loads page pageNum from scratch,
 * replaces list and rebuilds the adapter; getDataRf appends one more page to the existing list.
 * Pull-to-refresh and onResumeAction reset pageNum to 1 before calling getData, while load-more
 * advances it before calling getDataRf. Both requests stop the refresh and load-more animations on
 * success and on error.
 */
package com.base.emergency_bureau.ui.module.hidden_trouble;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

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
import com.base.emergency_bureau.ui.bean.LurkingPerilCheckList;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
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

public class DangerVerificationListActivity extends BaseActivity {


    /**
     * Null until bindData first runs; getDataRf relies on this to know whether an adapter exists
     * yet.
     */
    private DangerVerificationListAdapter adapter;
    /**
     * A 1-based page index sent to the server along with pageSize.
     */
    private int pageNum = 1;
    private int pageSize = 20;
    /**
     * getData replaces this object, and the adapter keeps a reference to the old one, so each
     * replacement needs a fresh adapter from bindData.
     */
    private List<LurkingPerilCheckList.DataBean.ListBean> list = new ArrayList<>();
    /**
     * Sent with every request, and also chooses which screen a tapped row opens.
     */
    private int status;


    @BindView(R.id.back)
    RelativeLayout back;

    @BindView(R.id.list_item_recycler)
    RecyclerView list_item_recycler;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshlayout;

    @Override
    protected void initView() {
        // A missing extra gives 0, which filters and routes as the verification list.
        status = getIntent().getIntExtra("status", 0);
        back.setOnClickListener(view -> finish());
        mRefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Going back to page 1 makes the next getData replace the list instead of
                // appending to it.
                pageNum = 1;
                getData();
            }
        });
        mRefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                // pageNum is advanced before the request, and taken back when it fails. After page
                // 1, for example, the next call asks for page 2 of 20 rows and appends it.
                pageNum++;
                getDataRf();
            }
        });
        // The first load of page 1 when the screen is built.
        getData();
    }

    /**
     * Appends one page to list, building the adapter over it first when no full load has.
     */
    private void getDataRf() {
        // Sends the same parameters as getData; only the handling of the response differs.
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        map.put("userId", UserInfoSP.getId(mcontext));
        map.put("status", status);
        BaseRequestParams params = new BaseRequestParams(Config.LurkingPerilCheckList, map);
        XHttpUtils.getInstance().doHttpPost(params, new BaseRequestCallBack() {
            @Override
            public void successEnd(String result) {
                // Both animations are stopped because this method does not track whether a refresh
                // or a load-more gesture started it.
                mRefreshlayout.finishRefresh();
                mRefreshlayout.finishLoadMore();
                try {
                    JSONObject object = new JSONObject(result);

                    if (object.getInt("status") == 0) {
                        LurkingPerilCheckList data = GsonUtils.fromJson(result, LurkingPerilCheckList.class);
                        // If load-more succeeds before any full load has built an adapter, the
                        // adapter is created here over the current list.
                        if (adapter == null) {
                            bindData();
                        }
                        // addAll changes the same list object the adapter holds, so a notify call
                        // is enough for the new rows to appear.
                        list.addAll(data.getData().getList());
                        adapter.notifyDataSetChanged();

                    } else {
                        // The server rejected the page, so the increment is undone and the next
                        // load-more asks for the same page again.
                        pageNum--;
                        ToastUtils.showShort(object.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // The request failed, so the page number is taken back to the last page actually
                // loaded.
                pageNum--;
                mRefreshlayout.finishRefresh();
                mRefreshlayout.finishLoadMore();
            }
        });
    }

    private void getData() {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        map.put("userId", UserInfoSP.getId(mcontext));
        map.put("status", status);
        BaseRequestParams params = new BaseRequestParams(Config.LurkingPerilCheckList, map);
        XHttpUtils.getInstance().doHttpPost(params, new BaseRequestCallBack() {
            @Override
            public void successEnd(String result) {

                mRefreshlayout.finishRefresh();
                mRefreshlayout.finishLoadMore();

                try {
                    JSONObject object = new JSONObject(result);

                    if (object.getInt("status") == 0) {
                        LurkingPerilCheckList data = GsonUtils.fromJson(result, LurkingPerilCheckList.class);
                        // The server's list becomes the activity's list, replacing any pages
                        // appended earlier.
                        list = data.getData().getList();
                        // Every successful full load builds a new layout manager and a new adapter
                        // over the replaced list.
                        bindData();

                    } else {
                        ToastUtils.showShort(object.getString("msg"));
                    }
                } catch (JSONException e) {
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

    private void bindData() {
        LinearLayoutManager manager = new LinearLayoutManager(mcontext);

        list_item_recycler.setLayoutManager(manager);
        adapter = new DangerVerificationListAdapter(R.layout.item_danger_verification, list);
        list_item_recycler.setAdapter(adapter);

        // Shown by the adapter in place of rows when the list is empty.
        View view = LayoutInflater.from(mcontext).inflate(R.layout.common_nodata_layout, null);
        adapter.setEmptyView(view);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // The list status decides which screen handles the selected item
                if (status == 0) {
                    // Status 0 opens the details screen, 1 opens rectification and 2 opens
                    // acceptance; any other status opens nothing.
                    Intent intent = new Intent(mcontext, DangerVerificationDetailsActivity.class);
                    // position indexes list, which matches the rows only while list is the
                    // adapter's data.
                    intent.putExtra("data", list.get(position));
                    // The record is passed as the "data" extra, so its class must be one that
                    // putExtra accepts, such as Serializable or Parcelable.
                    startActivity(intent);

                } else if (status == 1) {
                    Intent intent = new Intent(mcontext, DangerRectificationActivity.class);
                    intent.putExtra("data", list.get(position));
                    startActivity(intent);
                } else if (status == 2) {
                    Intent intent = new Intent(mcontext, DangerAcceptanceActivity.class);
                    intent.putExtra("data", list.get(position));
                    startActivity(intent);

                }
            }
        });


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_danger_verification;
    }

    @Override
    protected void initWindow() {

    }

    @Override
    protected void onResumeAction() {

        // Every resume, including a return from a detail screen, reloads page 1 and drops any
        // pages appended by load-more.
        pageNum = 1;
        getData();
    }
}
