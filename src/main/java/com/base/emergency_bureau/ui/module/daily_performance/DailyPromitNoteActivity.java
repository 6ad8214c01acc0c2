/*
 * Lists the signed-in user's daily commitment records and opens one when it is tapped. initView
 * posts the user id to the commitment-list endpoint. On status 0 Gson maps the reply to
 * DailyDateListBean and bindData builds the list; otherwise the server's msg is toasted. A tap
 * starts DailyPromitDetailActivity and passes the tapped record's id under the extra key id. The
 * page and row layouts are shared with the other two record lists in this package.
 */
package com.base.emergency_bureau.ui.module.daily_performance;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.emergency_bureau.R;
import com.base.emergency_bureau.base.BaseActivity;
import com.base.emergency_bureau.base.BaseRequestCallBack;
import com.base.emergency_bureau.base.BaseRequestParams;
import com.base.emergency_bureau.base.Config;
import com.base.emergency_bureau.base.UserInfoSP;
import com.base.emergency_bureau.base.XHttpUtils;
import com.base.emergency_bureau.ui.bean.DailyDateListBean;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 承诺记录: the user's daily commitments, newest first; a tap opens one in DailyPromitDetailActivity.
 */
public class DailyPromitNoteActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_daily_note;
    }

    @Override
    protected void initWindow() {

    }

    @Override
    protected void initView() {
        setCommonTitle("承诺记录");
        Map<String, Object> map = new HashMap<>();
        // Sent under pUserId, unlike the userId and principalId keys used by the sibling lists.
        map.put("pUserId", UserInfoSP.getId(mcontext));
        BaseRequestParams params = new BaseRequestParams(Config.GetEntDailyPromiseRecordList, map);
        XHttpUtils.getInstance().doHttpPost(params, new BaseRequestCallBack() {
            @Override
            public void successEnd(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.getInt("status") == 0) {
                        bindData(GsonUtils.fromJson(result, DailyDateListBean.class).getData());
                    } else {
                        ToastUtils.showShort(object.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The list is final because the click listener below reads it to find the tapped record.
     */
    private void bindData(final List<DailyDateListBean.DataBean> list) {
        RecyclerView recycler = findViewById(R.id.list_item_recycler);
        recycler.setLayoutManager(new LinearLayoutManager(mcontext));
        BaseQuickAdapter<DailyDateListBean.DataBean, BaseViewHolder> adapter =
                new BaseQuickAdapter<DailyDateListBean.DataBean, BaseViewHolder>(R.layout.item_daily_note, list) {
                    @Override
                    protected void convert(BaseViewHolder helper, DailyDateListBean.DataBean item) {
                        // The content line is the fixed label 隐患排查部位： followed by the record's
                        // position field.
                        helper.setText(R.id.tv_time, item.getCreateTime())
                                .setText(R.id.tv_content, "隐患排查部位：" + item.getLurkingPerilPosition());
                    }
                };
        recycler.setAdapter(adapter);
        adapter.setEmptyView(LayoutInflater.from(mcontext).inflate(R.layout.common_nodata_layout, null));
        // The click listener is registered after setAdapter, on the same adapter instance.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mcontext, DailyPromitDetailActivity.class);
                // The tapped position is used as an index into the same list the adapter was built
                // from. The detail screen receives only the id, not the whole record.
                intent.putExtra("id", list.get(position).getId());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResumeAction() {

    }
}
