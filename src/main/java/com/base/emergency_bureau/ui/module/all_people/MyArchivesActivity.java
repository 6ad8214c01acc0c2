/*
 * Shows the signed-in user's archive records as a paged list with pull-to-refresh and load-more,
 * and opens a detail screen for a tapped record. initView wires both gestures and makes the first
 * request. Each request posts userId, pageNum and pageSize to the certificate-list endpoint.
 * getData replaces the list and calls bindData to rebuild the adapter, while getDataRef appends to
 * the same list field and only notifies the adapter. pageNum is the state shared between the
 * gestures and the callbacks: it is set or advanced before a request and stepped back when a
 * load-more fails.
 */
package com.base.emergency_bureau.ui.module.all_people;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.emergency_bureau.R;
import com.base.emergency_bureau.base.BaseActivity;
import com.base.emergency_bureau.base.BaseRequestCallBack;
import com.base.emergency_bureau.base.BaseRequestParams;
import com.base.emergency_bureau.base.Config;
import com.base.emergency_bureau.base.UserInfoSP;
import com.base.emergency_bureau.base.XHttpUtils;
import com.base.emergency_bureau.ui.bean.ArchivesBean;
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
 * 我的档案
 */
public class MyArchivesActivity extends BaseActivity {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshlayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Created only in bindData, which runs after a successful getData, or after a successful
     * load-more when no first page was bound.
     */
    private MyArchivesAdapter adapter;

    /**
     * pageSize and 1-based pageNum for the request. Refresh resets pageNum to 1, and load-more
     * increments it before fetching, so the third page with size 10 asks for items 21–30.
     */
    private int size = 10;
    private int pageNum = 1;
    /**
     * Holds the rows on screen. getData swaps in the list object from the response, and bindData
     * builds the adapter around whatever object this field holds at that moment.
     */
    private List<ArchivesBean.DataBean.ListBean> list = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_archives;
    }

    @Override
    protected void initWindow() {

    }

    @Override
    protected void initView() {
        mRefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh always starts again from the first page, however far load-more has
                // gone.
                pageNum = 1;
                getData();
            }
        });
        mRefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advanced before the request so the failure paths can undo it. For example, from
                // page 2 a load-more asks for page 3; if that fails, pageNum drops back to 2 and
                // the next swipe asks for page 3 again.
                pageNum++;
                getDataRef();
            }
        });
        // First load when the screen opens; on success it is the path that first creates the
        // adapter.
        getData();
    }

    @Override
    protected void onResumeAction() {

    }

    @OnClick(R.id.common_back_tv)
    public void finishBack() {
        finish();
    }


    /**
     * Fetches page pageNum and rebuilds the adapter around the returned list, replacing whatever was
     * shown before.
     */
    private void getData() {
        // This request's callbacks stop only the refresh indicator.
        showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("userId", UserInfoSP.getId(this));
        map.put("pageNum", pageNum);
        map.put("pageSize", size);
        BaseRequestParams params = new BaseRequestParams(Config.GetSysCertificateList, map);
        XHttpUtils.getInstance().doHttpPost(params, new BaseRequestCallBack() {
            @Override
            public void successEnd(String result) {
                dissLoadingDialog();
                mRefreshlayout.finishRefresh();
                try {
                    JSONObject object = new JSONObject(result);
                    // Only status 0 counts as success, and any other status shows the server's msg
                    // text. A body that is not JSON, or has no status, ends in the catch with only
                    // a stack trace, so the rows already shown stay.
                    int status = object.getInt("status");
                    if (status == 0) {
                        list.clear();
                        ArchivesBean bean = GsonUtils.fromJson(result, ArchivesBean.class);
                        // The field now points at the parsed page, so bindData has to run after
                        // this for the new adapter and its click handler to see it.
                        list = bean.getData().getList();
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
                dissLoadingDialog();
                // On a network error the rows already shown are kept, and pageNum is not changed.
                mRefreshlayout.finishRefresh();
            }
        });
    }

    /**
     * Fetches page pageNum and appends it to the current list. Both the refresh and load-more
     * indicators are stopped, since either gesture may be spinning.
     */
    private void getDataRef() {
        showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("userId", UserInfoSP.getId(this));
        map.put("pageNum", pageNum);
        map.put("pageSize", size);
        BaseRequestParams params = new BaseRequestParams(Config.GetSysCertificateList, map);
        XHttpUtils.getInstance().doHttpPost(params, new BaseRequestCallBack() {
            @Override
            public void successEnd(String result) {
                dissLoadingDialog();
                mRefreshlayout.finishRefresh();
                mRefreshlayout.finishLoadMore();
                try {
                    JSONObject object = new JSONObject(result);
                    int status = object.getInt("status");
                    if (status == 0) {
                        ArchivesBean bean = GsonUtils.fromJson(result, ArchivesBean.class);
                        // Appends to the list that bindData handed to the adapter, so
                        // notifyDataSetChanged below redraws the old and new rows together.
                        list.addAll(bean.getData().getList());
                        // No adapter means the first load never succeeded; bindData builds one
                        // here so that notifyDataSetChanged has a target.
                        if (adapter == null) {
                            bindData();
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        // Server rejected the page, so pageNum is stepped back to the last page
                        // that loaded.
                        pageNum--;
                        ToastUtils.showShort(object.getString("msg"));
                    }
                } catch (JSONException e) {
                    mRefreshlayout.finishRefresh();
                    mRefreshlayout.finishLoadMore();
                    // Unparseable reply, so the page counter is undone just as for a rejected
                    // page.
                    pageNum--;
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                mRefreshlayout.finishRefresh();
                mRefreshlayout.finishLoadMore();
                // Network failure, so pageNum is undone and both indicators are stopped.
                pageNum--;
                dissLoadingDialog();
            }
        });
    }

    /**
     * Runs after each successful first-page load, and after a successful load-more that finds no
     * adapter. A new layout manager and adapter replace the old ones each time.
     */
    public void bindData() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        adapter = new MyArchivesAdapter(R.layout.item_my_archives, list);
        recyclerView.setAdapter(adapter);

        // Empty view the adapter shows when the list has no rows, for example for a user with no
        // records yet.
        View view = LayoutInflater.from(mcontext).inflate(R.layout.common_nodata_layout, null);
        adapter.setEmptyView(view);
        // position indexes the list field, which is the list the adapter was built on. The tapped
        // bean goes to ArchivesDetailsActivity as the "data" extra.
        adapter.setOnItemClickListener((adapter, view1, position) -> {
            Intent intent = new Intent(this, ArchivesDetailsActivity.class);
            intent.putExtra("data", list.get(position));
            startActivity(intent);
        });
    }
}
