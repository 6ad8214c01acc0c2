/*
 * Lists the user's mock-exam records for one calendar day, ten per page, with pull-to-refresh and
 * load-more. The chosen day is kept in selectStr as a zero-padded year-month-day string; it starts
 * at today and changes when a calendar date is picked, which triggers a refresh. getListData posts
 * user id, date, page size and currentPage. Its type flag is 0 for a first-page reload and 1 for
 * the next page, and it decides which animation stops and whether the page counter rolls back.
 * Results build up in examDatas, which the adapter displays.
 */
package com.base.emergency_bureau.ui.module.all_people;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.base.emergency_bureau.ui.bean.FindMockExamBean;
import com.base.emergency_bureau.utils.Utils;
import com.blankj.utilcode.util.GsonUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 查找模拟考试记录
 */
public class FindMockExamActivity extends BaseActivity implements CalendarView.OnCalendarSelectListener
        , CalendarView.OnYearChangeListener {
    @BindView(R.id.nodataRl)
    RelativeLayout nodataRl;
    @BindView(R.id.calendarView)
    CalendarView calendarView;
    @BindView(R.id.calendarLayout)
    CalendarLayout calendarLayout;
    @BindView(R.id.currentSelectDayTv)
    TextView currentSelectDayTv;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private FindMockExamAdapter examHistoryAdapter;
    private List<FindMockExamBean.DataBean.ListBean> examDatas = new ArrayList<>();
    public int mpassScore = 0;
    /**
     * The page number is 1-based. It is incremented before a load-more and rolled back when that
     * load fails or comes back empty.
     */
    private int currentPage = 1;
    /**
     * These are saved by the listeners so the callback can stop the right animation. They are
     * still null for the load started from onResumeAction, hence the null checks.
     */
    private RefreshLayout mrefreshlayout, mloadmorelayout;
    private String selectStr = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_find_mock_exam;
    }

    @Override
    protected void initWindow() {

    }

    @Override
    protected void initView() {
        //监听日历选择和年份切换
        calendarView.setOnCalendarSelectListener(FindMockExamActivity.this);
        calendarView.setOnYearChangeListener(FindMockExamActivity.this);
        // The label uses unpadded month and day, unlike the padded string that is sent to the
        // server.
        currentSelectDayTv.setText(calendarView.getCurYear() + "年" + calendarView.getCurMonth() + "月" + calendarView.getCurDay() + "日");
        // selectStr must be set before the first load, because every request sends it as
        // createTime.
        selectStr = getCurrentDateStr();
        initAdapter();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mrefreshlayout = refreshlayout;
                currentPage = 1;
                getListData(0);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                mloadmorelayout = refreshlayout;
                currentPage = currentPage + 1;
                getListData(1);
            }
        });

    }

    @Override
    protected void onResumeAction() {
        // Each resume reloads the first page for the selected day, which replaces the list.
        currentPage = 1;
        getListData(0);
    }

    private void getListData(final int type) {
        Map<String, Object> maps = new HashMap<>();
        maps.put("userId", UserInfoSP.getId(getApplicationContext()));
        maps.put("createTime", selectStr);
        maps.put("pageSize", 10);
        maps.put("pageNum", currentPage);

        BaseRequestParams params = new BaseRequestParams(Config.FindMockExam, maps);
        XHttpUtils.getInstance().doHttpPost(params, new BaseRequestCallBack() {
            @Override
            public void successEnd(String result) {
                // The empty view is hidden on every response. It is shown again only when page 1
                // comes back empty.
                nodataRl.setVisibility(View.GONE);
                if (type == 0) {
                    if (mrefreshlayout != null) {
                        mrefreshlayout.finishRefresh(0);
                    }
                }
                if (type == 1) {
                    if (mloadmorelayout != null) {
                        mloadmorelayout.finishLoadMore(0);
                    }
                }
                FindMockExamBean bean = GsonUtils.fromJson(result, FindMockExamBean.class);
                if (bean.getStatus() == 0) {
                    // If the adapter is somehow missing, it is rebuilt over the same examDatas
                    // list before use.
                    if (examHistoryAdapter == null) {
                        initAdapter();
                    }
                    if (Utils.isListCanUse(bean.getData().getList())) {
                        // Page 1 clears the old rows first so a refresh replaces the list instead
                        // of appending to it.
                        if (currentPage == 1) {
                            examDatas.clear();
                            examHistoryAdapter.notifyDataSetChanged();
                        }
                        examDatas.addAll(bean.getData().getList());
                        examHistoryAdapter.notifyDataSetChanged();
                    } else {
                        if (currentPage == 1) {
                            examDatas.clear();
                            examHistoryAdapter.notifyDataSetChanged();
                            nodataRl.setVisibility(View.VISIBLE);
                        } else {
                            // An empty later page means there is no more data. Rolling back makes
                            // the next load-more ask for the same page again: an empty page 3 sets
                            // the counter back to 2, and the next pull requests 3.
                            currentPage--;
                        }
                    }
                } else if (type == 1) {
                    // A non-zero status on load-more undoes the increment. On a refresh the list
                    // is left as it was.
                    currentPage--;
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // On error, the running animation is stopped and a load-more's page number is
                // rolled back. The list and the no-data view stay as they were.
                if (type == 0) {
                    if (mrefreshlayout != null) {
                        mrefreshlayout.finishRefresh(0);
                    }
                }
                if (type == 1) {
                    currentPage--;
                    if (mloadmorelayout != null) {
                        mloadmorelayout.finishLoadMore(0);
                    }
                }
            }
        });
    }

    /**
     * The adapter is bound to examDatas, so getListData only has to change that list and notify.
     */
    private void initAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mcontext));
        examHistoryAdapter = new FindMockExamAdapter(R.layout.item_exam_history, mcontext, examDatas);
        recyclerView.setAdapter(examHistoryAdapter);
        examHistoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });

    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {

    }

    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        // Month and day are padded to two digits, so month 3, day 5 become "03" and "05". Any
        // expanded calendar is collapsed, and autoRefresh fires the refresh listener, which resets
        // the page and loads.
        currentSelectDayTv.setText(calendar.getYear() + "年" + calendar.getMonth() + "月" + calendar.getDay() + "日");
        String month, day;
        if(calendar.getMonth()<10){
            month = "0"+calendar.getMonth();
        }else {
            month=""+calendar.getMonth();
        }
        if(calendar.getDay()<10){
            day = "0"+calendar.getDay();
        }else {
            day=""+calendar.getDay();
        }
        selectStr = calendar.getYear() + "-" + month + "-" + day;
        if (calendarLayout.isExpand()) {
            calendarLayout.shrink();
        }
        refreshLayout.autoRefresh();
    }

    @Override
    public void onYearChange(int year) {

    }

    /**
     * Builds today's date in the same padded form as onCalendarSelect: day 7 becomes "07" and day
     * 12 stays "12".
     */
    private String getCurrentDateStr() {
        String result = calendarView.getCurYear() + "-";
        if (calendarView.getCurMonth() < 10) {
            result = result + "0" + calendarView.getCurMonth() + "-";
        } else {
            result = result + calendarView.getCurMonth() + "-";
        }
        if (calendarView.getCurDay() < 10) {
            result = result + "0" + calendarView.getCurDay();
        } else {
            result = result + calendarView.getCurDay();
        }
        return result;
    }
}
