/*
 * Shows a hidden-danger record after it has been rectified and lets the checker pass or fail it.
 * initView reads the record from the intent extra data and fills in its description, first danger
 * photo, rectification text, rectification photo and finish date. It also links a two-item spinner
 * to the status field. submit posts the record id and that status to the check-update endpoint.
 * The screen closes when the reply's status is 0.
 */
package com.base.emergency_bureau.ui.module.hidden_trouble;

import android.widget.ImageView;
import android.widget.TextView;

import com.base.emergency_bureau.R;
import com.base.emergency_bureau.base.BaseActivity;
import com.base.emergency_bureau.base.BaseRequestCallBack;
import com.base.emergency_bureau.base.BaseRequestParams;
import com.base.emergency_bureau.base.Config;
import com.base.emergency_bureau.base.XHttpUtils;
import com.base.emergency_bureau.ui.bean.LurkingPerilCheckList;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import org.angmarch.views.NiceSpinner;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 隐患验收：the rectified record with its rectification; passed it becomes status 3, failed status 4.
 */
public class DangerAcceptanceActivity extends BaseActivity {
    /**
     * The record arrives as a Serializable extra under data. initView uses it before filling any
     * view, so the extra must be present.
     */
    private LurkingPerilCheckList.DataBean.ListBean data;
    //3为通过，4为不通过
    private int status = 3;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_danger_acceptance;
    }

    @Override
    protected void initView() {
        setCommonTitle("隐患验收");
        data = (LurkingPerilCheckList.DataBean.ListBean) getIntent().getSerializableExtra("data");
        ((TextView) findViewById(R.id.tv_des)).setText(data.getDescription());
        // The danger photo field can hold several comma-separated URLs. Only the first is shown,
        // sized to 240 by 240 pixels.
        Glide.with(mcontext).load(data.getLurkingPerilUrl().split(",")[0]).override(240, 240).into((ImageView) findViewById(R.id.iv_pic));
        ((TextView) findViewById(R.id.tv_zhenggai)).setText(data.getCorrectContent());
        Glide.with(mcontext).load(data.getCorrectUrl()).override(240, 240).into((ImageView) findViewById(R.id.iv_pic_change));
        ((TextView) findViewById(R.id.tv_time)).setText(data.getCorrectFinishDate());
        NiceSpinner sp_is_pass = findViewById(R.id.sp_is_pass);
        sp_is_pass.attachDataSource(new LinkedList<>(Arrays.asList("通过", "不通过")));
        // Spinner position 0 maps to 3 and position 1 maps to 4. The field starts at 3, matching
        // the first item, so submitting without touching the spinner sends 3.
        sp_is_pass.setOnSpinnerItemSelectedListener((parent, view, position, id) -> status = position == 0 ? 3 : 4);
        // Debounced, so a quick double tap sends a single request.
        ClickUtils.applySingleDebouncing(findViewById(R.id.tv_submit), v -> submit());
    }

    /**
     * 提交验收结果
     */
    private void submit() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", data.getId());
        map.put("status", status);
        XHttpUtils.getInstance().doHttpPost(new BaseRequestParams(Config.UpdateCheckLurkingPerilCheck, map), new BaseRequestCallBack() {
            @Override
            public void successEnd(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.getInt("status") == 0) {
                        finish();
                    }
                    // The msg toast appears on failure and also on success, after finish has been
                    // called.
                    ToastUtils.showShort(object.getString("msg"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void initWindow() {

    }

    @Override
    protected void onResumeAction() {

    }
}
