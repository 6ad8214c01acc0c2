/*
 * Shows one daily promise record as a read-only form. initView calls getData, which takes the "id"
 * int extra from the launching intent and posts it to Config.getEntDailyPromiseRecordInfo. On a
 * status of 0 the success callback parses the whole response into dailyPromitBean and appends its
 * entity rows to list. It then calls initDate, which maps each server field onto the bound radio
 * buttons, check boxes and edit texts. initDate reads dailyPromitBean with no guard, so it must
 * run only after a successful parse, and its only caller is that callback.
 */
package com.base.emergency_bureau.ui.module.daily_performance;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.emergency_bureau.R;
import com.base.emergency_bureau.base.BaseActivity;
import com.base.emergency_bureau.base.BaseRequestCallBack;
import com.base.emergency_bureau.base.BaseRequestParams;
import com.base.emergency_bureau.base.Config;
import com.base.emergency_bureau.base.XHttpUtils;
import com.base.emergency_bureau.ui.bean.DailyDateListBean;
import com.base.emergency_bureau.ui.bean.DailyPromitBean;
import com.base.emergency_bureau.ui.bean.EntitiesBean;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity whose view fields are filled by the matching _ViewBinding class; the fields stay null
 * after unbind runs there.
 */
public class DailyPromitDetailActivity extends BaseActivity {

    @BindView(R.id.list_item_recycler)
    RecyclerView list_item_recycler;

    @BindView(R.id.tv_submit)
    Button tv_submit;

    @BindView(R.id.ed_number)
    EditText ed_number;
    @BindView(R.id.ed_name)
    EditText ed_name;
    @BindView(R.id.ed_other)
    EditText ed_other;
    @BindView(R.id.ed_productNum)
    EditText ed_productNum;

    @BindView(R.id.rb_condition1_0)
    RadioButton rb_condition1_0;
    @BindView(R.id.rb_condition1_1)
    RadioButton rb_condition1_1;
    @BindView(R.id.rb_condition1_2)
    RadioButton rb_condition1_2;
    @BindView(R.id.rb_condition5_0)
    RadioButton rb_condition5_0;
    @BindView(R.id.rb_condition5_1)
    RadioButton rb_condition5_1;
    @BindView(R.id.rb_condition5_2)
    RadioButton rb_condition5_2;
    @BindView(R.id.rb_condition3_0)
    RadioButton rb_condition3_0;
    @BindView(R.id.rb_condition3_1)
    RadioButton rb_condition3_1;
    @BindView(R.id.rb_condition3_2)
    RadioButton rb_condition3_2;
    @BindView(R.id.rb_condition2_0)
    RadioButton rb_condition2_0;
    @BindView(R.id.rb_condition2_1)
    RadioButton rb_condition2_1;
    @BindView(R.id.rb_condition2_2)
    RadioButton rb_condition2_2;
    @BindView(R.id.rb_condition4_0)
    RadioButton rb_condition4_0;
    @BindView(R.id.rb_condition4_1)
    RadioButton rb_condition4_1;
    @BindView(R.id.rb_condition4_2)
    RadioButton rb_condition4_2;

    @BindView(R.id.rb_productNum)
    CheckBox rb_productNum;

    @BindView(R.id.rb_1_0)
    RadioButton rb_1_0;
    @BindView(R.id.rb_1_1)
    RadioButton rb_1_1;
    @BindView(R.id.rb_2_0)
    RadioButton rb_2_0;
    @BindView(R.id.rb_2_1)
    RadioButton rb_2_1;
    @BindView(R.id.rb_3_0)
    RadioButton rb_3_0;
    @BindView(R.id.rb_3_1)
    RadioButton rb_3_1;
    @BindView(R.id.rb_4_0)
    RadioButton rb_4_0;
    @BindView(R.id.rb_4_1)
    RadioButton rb_4_1;
    @BindView(R.id.rb_5_0)
    RadioButton rb_5_0;
    @BindView(R.id.rb_5_1)
    RadioButton rb_5_1;
    @BindView(R.id.rb_6_0)
    RadioButton rb_6_0;
    @BindView(R.id.rb_6_1)
    RadioButton rb_6_1;
    @BindView(R.id.cb_4_0)
    CheckBox cb_4_0;
    @BindView(R.id.cb_4_1)
    CheckBox cb_4_1;
    @BindView(R.id.cb_4_2)
    CheckBox cb_4_2;
    @BindView(R.id.cb_4_3)
    CheckBox cb_4_3;

    @BindView(R.id.radio_group)
    RadioGroup radio_group;
    @BindView(R.id.rg_1)
    RadioGroup rg_1;
    @BindView(R.id.rg_2)
    RadioGroup rg_2;
    @BindView(R.id.rg_3)
    RadioGroup rg_3;
    @BindView(R.id.rg_4)
    RadioGroup rg_4;
    @BindView(R.id.rg_5)
    RadioGroup rg_5;

    @BindView(R.id.tv_promit_notes)
    TextView tvPromitNotes;

    private DailyCommitDetailAdapter adapter;
    /**
     * Rows copied from the response's entity list. initDate passes this same instance to the
     * adapter, so rows added in getData before initDate appear without a separate notify.
     */
    private List<DailyPromitBean.DataDTO.EntitiessDTO> list = new ArrayList<>();
    private List<EntitiesBean> entitiesBeanList = new ArrayList<>();
    private ArrayList<DailyDateListBean.DataBean> dailyDateListBean = new ArrayList<>();
    private DailyPromitBean dailyPromitBean;
    private String condition1;
    private String condition2;
    private String condition3;
    private String condition4;
    private String condition5;


    private String status;
    private String status1;
    private String status2;
    private String status3;
    private String status4;
    private String status5;
    private String status6;
    private String lurkingPerilPosition;


    @Override
    protected int getLayoutId() {
        // Layout inflated for this screen; every id bound below must exist in it, or the binding
        // constructor throws.
        return R.layout.activity_daily_commitment_detail;
    }

    @Override
    protected void initView() {
        // The only startup work is the network fetch, so the form shows its layout defaults until
        // the callback fills it.
        getData();
    }

    @Override
    protected void initWindow() {

    }

    @Override
    protected void onResumeAction() {

    }

    @OnClick(R.id.back)
    public void onBack() {
        // Reached through the back view's click listener that the binding class installs.
        finish();
    }


    // 根据服务器返回的数据填充表单内容
    private void initDate() {

//     商品情况
        if (dailyPromitBean.getData().getProductNum() == 0 || ("" + dailyPromitBean.getData().getProductNum() == null)) {
            // A product number of 0 ticks this check box. A nonzero number is instead written into
            // ed_productNum at the end of this method.
            rb_productNum.setChecked(true);
        }

        // Each statusN is a two-way choice: exactly "1" selects the _0 button and any other string
        // selects the _1 button, so status1 "0" or "2" both check rb_1_1.
        if (dailyPromitBean.getData().getStatus1().equals("1")) {
            rb_1_0.setChecked(true);
        } else {
            rb_1_1.setChecked(true);
        }
        if (dailyPromitBean.getData().getStatus2().equals("1")) {
            rb_2_0.setChecked(true);
        } else {
            rb_2_1.setChecked(true);
        }
        if (dailyPromitBean.getData().getStatus3().equals("1")) {
            rb_3_0.setChecked(true);
        } else {
            rb_3_1.setChecked(true);
        }
        if (dailyPromitBean.getData().getStatus4().equals("1")) {
            rb_4_0.setChecked(true);
        } else {
            rb_4_1.setChecked(true);
        }
        // Only status5 equal to "1" reveals and wires the detail list. Otherwise the recycler
        // keeps its layout visibility and no adapter is created.
        if (dailyPromitBean.getData().getStatus5().equals("1")) {
            rb_5_0.setChecked(true);

            //初始化商品详情列表
            list_item_recycler.setVisibility(View.VISIBLE);
            LinearLayoutManager manager = new LinearLayoutManager(mcontext);
            list_item_recycler.setLayoutManager(manager);
            // Shares the field list, which getData has already filled, so no copy or later add is
            // needed.
            adapter = new DailyCommitDetailAdapter(R.layout.item_daily_commit_detail, list);
            list_item_recycler.setAdapter(adapter);
            View view = LayoutInflater.from(mcontext).inflate(R.layout.common_nodata_layout, null);
            // Shown when list is empty, for example when the response had no entity array and
            // getData added nothing.
            adapter.setEmptyView(view);
            // The listener body is empty, so tapping a row has no effect.
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                }
            });

        } else {
            rb_5_1.setChecked(true);
        }
        if (dailyPromitBean.getData().getStatus6().equals("1")) {
            rb_6_0.setChecked(true);
        } else {
            rb_6_1.setChecked(true);
        }


        // Each conditionN is three-way: "1" selects the _0 button, "0" selects _1, and any other
        // string selects _2. For example, condition1 "2" checks rb_condition1_2.
        if (dailyPromitBean.getData().getCondition1().equals("1")) {
            rb_condition1_0.setChecked(true);
        } else if (dailyPromitBean.getData().getCondition1().equals("0")) {
            rb_condition1_1.setChecked(true);
        } else {
            rb_condition1_2.setChecked(true);
        }

        if (dailyPromitBean.getData().getCondition2().equals("1")) {
            rb_condition2_0.setChecked(true);
        } else if (dailyPromitBean.getData().getCondition2().equals("0")) {
            rb_condition2_1.setChecked(true);

        } else {
            rb_condition2_2.setChecked(true);

        }

        if (dailyPromitBean.getData().getCondition3().equals("1")) {
            rb_condition3_0.setChecked(true);
        } else if (dailyPromitBean.getData().getCondition3().equals("0")) {
            rb_condition3_1.setChecked(true);

        } else {
            rb_condition3_2.setChecked(true);

        }

        if (dailyPromitBean.getData().getCondition4().equals("1")) {
            rb_condition4_0.setChecked(true);
        } else if (dailyPromitBean.getData().getCondition4().equals("0")) {
            rb_condition4_1.setChecked(true);

        } else {
            rb_condition4_2.setChecked(true);

        }

        if (dailyPromitBean.getData().getCondition5().equals("1")) {
            rb_condition5_0.setChecked(true);
        } else if (dailyPromitBean.getData().getCondition5().equals("0")) {
            rb_condition5_1.setChecked(true);
        } else {
            rb_condition5_2.setChecked(true);
        }

//    其他
        if (dailyPromitBean.getData().getWorkUserNum() != 0) {
            ed_number.setText(dailyPromitBean.getData().getWorkUserNum() + "");
        }
        if (dailyPromitBean.getData().getPuserName() != null) {
            ed_name.setText(dailyPromitBean.getData().getPuserName());
        }

        // Matched by substring, so one value can tick several boxes. For example, "车间,仓库" ticks
        // cb_4_0 and cb_4_1, and a value containing none of the four words ticks nothing.
        if (dailyPromitBean.getData().getLurkingPerilPosition().contains("车间")) {
            cb_4_0.setChecked(true);
        }
        if (dailyPromitBean.getData().getLurkingPerilPosition().contains("仓库")) {
            cb_4_1.setChecked(true);
        }
        if (dailyPromitBean.getData().getLurkingPerilPosition().contains("罐区")) {
            cb_4_2.setChecked(true);
        }
        if (dailyPromitBean.getData().getLurkingPerilPosition().contains("其他部位")) {
            cb_4_3.setChecked(true);
        }

        // Mirrors the check at the top of this method: 0 ticks rb_productNum, while for example 12
        // writes "12" here.
        if (dailyPromitBean.getData().getProductNum() != 0) {
            ed_productNum.setText(dailyPromitBean.getData().getProductNum() + "");
        }
    }

    /**
     * Builds a one-key request from the intent's id and handles the reply asynchronously through
     * the callback.
     */
    private void getData() {

        Bundle bundle = getIntent().getExtras();
        // Bundle.getInt yields 0 when the key is absent, so a launch without "id" still sends id
        // 0.
        int id = bundle.getInt("id");
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        BaseRequestParams requestParams = new BaseRequestParams(Config.getEntDailyPromiseRecordInfo, params);
        XHttpUtils.getInstance().doHttpPost(requestParams, new BaseRequestCallBack() {
            @Override
            public void successEnd(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    // The status in the top-level JSON decides success. Only 0 leads to parsing
                    // and filling the form; any other value shows the server's msg text as a
                    // toast.
                    if (object.getInt("status") == 0) {
                        dailyPromitBean = GsonUtils.fromJson(result, DailyPromitBean.class);
                        // The entity array may be absent, in which case list stays empty and the
                        // adapter shows its empty view.
                        if (dailyPromitBean.getData().getEntitiess()!=null){
                            for (int i = 0; i < dailyPromitBean.getData().getEntitiess().size(); i++) {
                                list.add(dailyPromitBean.getData().getEntitiess().get(i));
                            }
                        }
                        // Called after list is filled, so the adapter created inside sees every
                        // row at once.
                        initDate();
                    } else {
                        ToastUtils.showShort(object.getString("msg"));
                    }
                } catch (JSONException e) {
                    // A reply that is not valid JSON only logs the trace; the form keeps its
                    // layout defaults.
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Error handling is left entirely to the base callback.
                super.onError(ex, isOnCallback);
            }
        });
    }
}
