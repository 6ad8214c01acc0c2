/*
 * Shows the signed-in user's quiz answer history as a list. initView posts the user's id to the
 * answer-list endpoint. When the reply's status is 0, Gson parses the whole reply and bindData
 * builds the list from its data. Any other status shows the server's msg as a toast. The recycler
 * gets its adapter only when the reply arrives, so until then it has none.
 */
package com.base.emergency_bureau.ui.module.daily_performance;

import android.view.LayoutInflater;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.emergency_bureau.R;
import com.base.emergency_bureau.base.BaseActivity;
import com.base.emergency_bureau.base.BaseRequestCallBack;
import com.base.emergency_bureau.base.BaseRequestParams;
import com.base.emergency_bureau.base.Config;
import com.base.emergency_bureau.base.UserInfoSP;
import com.base.emergency_bureau.base.XHttpUtils;
import com.base.emergency_bureau.ui.bean.DailyAnswerNoteBean;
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
 * 答题记录: the user's daily quiz results, newest first.
 */
public class DailyAnswerNoteActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_daily_note;
    }

    @Override
    protected void initWindow() {

    }

    @Override
    protected void initView() {
        setCommonTitle("答题记录");
        // The stored user id is sent under the key principalId. The two sibling record lists in
        // this package send it as userId and pUserId instead.
        Map<String, Object> map = new HashMap<>();
        map.put("principalId", UserInfoSP.getId(mcontext));
        BaseRequestParams params = new BaseRequestParams(Config.GetUserQuestionAnswerList, map);
        XHttpUtils.getInstance().doHttpPost(params, new BaseRequestCallBack() {
            @Override
            public void successEnd(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    // The reply is read twice. It is parsed as raw JSON to get status and msg, and
                    // only on success is it parsed again by Gson into the bean. A reply without a
                    // status key raises JSONException, which is only printed, so the screen shows
                    // neither a list nor a toast.
                    if (object.getInt("status") == 0) {
                        bindData(GsonUtils.fromJson(result, DailyAnswerNoteBean.class).getData());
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
     * Runs inside the network callback, and only after a successful reply.
     */
    private void bindData(List<DailyAnswerNoteBean.DataBean> list) {
        RecyclerView recycler = findViewById(R.id.list_item_recycler);
        recycler.setLayoutManager(new LinearLayoutManager(mcontext));
        BaseQuickAdapter<DailyAnswerNoteBean.DataBean, BaseViewHolder> adapter =
                new BaseQuickAdapter<DailyAnswerNoteBean.DataBean, BaseViewHolder>(R.layout.item_daily_note, list) {
                    @Override
                    protected void convert(BaseViewHolder helper, DailyAnswerNoteBean.DataBean item) {
                        // The content line is built from the two counts. For example, 8 right and
                        // 2 wrong gives 答对8题，答错2题.
                        helper.setText(R.id.tv_time, item.getCreateTime())
                                .setText(R.id.tv_content, "答对" + item.getRightNum() + "题，答错" + item.getWrongNum() + "题");
                    }
                };
        recycler.setAdapter(adapter);
        // The no-data layout is attached after the adapter and takes the place of the rows when
        // the list is empty.
        adapter.setEmptyView(LayoutInflater.from(mcontext).inflate(R.layout.common_nodata_layout, null));
    }

    @Override
    protected void onResumeAction() {

    }
}
