/*
 * Daily commitment form with six yes/no statuses, five three-way conditions, a worker count and
 * name, a product number or its opt-out box, hazard locations, and an optional list of
 * special-operation rows loaded from the server. initView starts the row request first, then wires
 * listeners that keep related views consistent and record condition codes as groups change.
 * submit() reads the remaining widgets, rebuilds the location string and the entities list, checks
 * that every required value is present and posts one map. A status of 0 in the reply closes the
 * screen. The condition fields, the row list and the adapter are the state shared by the
 * listeners, the load callback and submit().
 */
package com.base.emergency_bureau.ui.module.daily_performance;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.base.emergency_bureau.base.UserInfoSP;
import com.base.emergency_bureau.base.XHttpUtils;
import com.base.emergency_bureau.ui.bean.EntSpeciaListBean;
import com.base.emergency_bureau.ui.bean.EntitiesBean;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 每日承诺
 */
public class DailyCommitmentActivity extends BaseActivity {
    @BindView(R.id.list_item_recycler)
    RecyclerView list_item_recycler;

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

    /**
     * Each rb_N_0 is read only in submit(). Checked gives statusN "1"; anything else, including
     * neither button of the pair checked, gives "0".
     */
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

    @BindView(R.id.ed_number)
    EditText ed_number;
    @BindView(R.id.ed_name)
    EditText ed_name;

    /**
     * Opt-out for the product number: while it is checked, productNum is left out of the request.
     * Its listener and the text watcher on ed_productNum keep the box and the typed text from both
     * holding a value.
     */
    @BindView(R.id.rb_productNum)
    CheckBox rb_productNum;
    @BindView(R.id.ed_productNum)
    EditText ed_productNum;

    @BindView(R.id.rb_condition1_0)
    RadioButton rb_condition1_0;
    @BindView(R.id.rb_condition1_1)
    RadioButton rb_condition1_1;
    @BindView(R.id.rb_condition1_2)
    RadioButton rb_condition1_2;

    @BindView(R.id.rb_condition2_0)
    RadioButton rb_condition2_0;
    @BindView(R.id.rb_condition2_1)
    RadioButton rb_condition2_1;
    @BindView(R.id.rb_condition2_2)
    RadioButton rb_condition2_2;

    @BindView(R.id.rb_condition3_0)
    RadioButton rb_condition3_0;
    @BindView(R.id.rb_condition3_1)
    RadioButton rb_condition3_1;
    @BindView(R.id.rb_condition3_2)
    RadioButton rb_condition3_2;

    @BindView(R.id.rb_condition4_0)
    RadioButton rb_condition4_0;
    @BindView(R.id.rb_condition4_1)
    RadioButton rb_condition4_1;
    @BindView(R.id.rb_condition4_2)
    RadioButton rb_condition4_2;

    @BindView(R.id.rb_condition5_0)
    RadioButton rb_condition5_0;
    @BindView(R.id.rb_condition5_1)
    RadioButton rb_condition5_1;
    @BindView(R.id.rb_condition5_2)
    RadioButton rb_condition5_2;


    @BindView(R.id.tv_promit_notes)
    TextView tvPromitNotes;
    /**
     * Selecting rb_5_0 here shows the row list and also makes submit() set status5 to "1" and
     * attach the entities.
     */
    @BindView(R.id.radio_group)
    RadioGroup radio_group;
    @BindView(R.id.cb_4_0)
    CheckBox cb_4_0;
    @BindView(R.id.cb_4_1)
    CheckBox cb_4_1;
    @BindView(R.id.cb_4_2)
    CheckBox cb_4_2;
    @BindView(R.id.cb_4_3)
    CheckBox cb_4_3;
    @BindView(R.id.ed_other)
    EditText ed_other;
    @BindView(R.id.tv_submit)
    Button tv_submit;

    /**
     * Rows the adapter shows. getData() replaces the whole list on success; until then it is
     * empty.
     */
    private List<EntSpeciaListBean.DataBean> list = new ArrayList<>();
    private DailyCommitAdapter adapter;

    /**
     * Set only in submit(), each to "1" or "0".
     */
    private String status1;
    private String status2;
    private String status3;
    private String status4;
    private String status5;
    private String status6;

    /**
     * Null until the matching radio group reports a choice, then "1", "0" or "2" for its _0, _1 or
     * _2 button. Nothing resets them, so each holds the last selection made.
     */
    private String condition1;
    private String condition2;
    private String condition3;
    private String condition4;
    private String condition5;

    /**
     * Comma-joined hazard locations, built from scratch in submit() from the four location boxes.
     */
    private String lurkingPerilPosition;

    /**
     * Reused across submits. It is cleared before each rebuild, so repeated taps do not pile up
     * duplicate rows.
     */
    private List<EntitiesBean> entitiesBeanList = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_daily_commitment;
    }

    @Override
    protected void initWindow() {

    }

    @Override
    protected void initView() {
        // The row list arrives asynchronously. The adapter stays null until it does, and submit()
        // sends no rows until then.
        getData();


        // Unchecking hides and empties the other-location field, so a later re-check starts blank.
        // submit() reads ed_other only while this box is checked.
        cb_4_3.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                ed_other.setVisibility(View.VISIBLE);
            } else {
                ed_other.setVisibility(View.GONE);
                ed_other.setText("");
            }
        });

        // Checking the opt-out box wipes any typed number.
        rb_productNum.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                ed_productNum.setText("");
            }
        });

        ed_productNum.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


                // Typing a non-empty number unchecks the opt-out box. The setText("") from the
                // checkbox listener also lands here, but with empty text, so it does not turn the
                // box back off.
                if (!StringUtils.isEmpty(s.toString())) {
                    rb_productNum.setChecked(false);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // The row list is visible only while rb_5_0 is selected. Any other id, including a cleared
        // group, hides it.
        radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_5_0) {
                    list_item_recycler.setVisibility(View.VISIBLE);
                } else {
                    list_item_recycler.setVisibility(View.GONE);
                }
            }
        });

        // Each of rg_1 to rg_5 maps its three buttons to "1", "0" and "2". The pairing follows the
        // group, not the button's number: rg_2 reads rb_condition5_*, rg_3 rb_condition2_*, rg_4
        // rb_condition3_* and rg_5 rb_condition4_*.
        rg_1.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rb_condition1_0) {
                condition1 = "1";
            }
            if (checkedId == R.id.rb_condition1_1) {
                condition1 = "0";
            }
            if (checkedId == R.id.rb_condition1_2) {
                condition1 = "2";
            }

        });


        rg_2.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rb_condition5_0) {
                condition2 = "1";
            }
            if (checkedId == R.id.rb_condition5_1) {
                condition2 = "0";
            }
            if (checkedId == R.id.rb_condition5_2) {
                condition2 = "2";
            }

        });


        rg_3.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rb_condition2_0) {
                condition3 = "1";
            }
            if (checkedId == R.id.rb_condition2_1) {
                condition3 = "0";
            }
            if (checkedId == R.id.rb_condition2_2) {
                condition3 = "2";
            }

        });


        rg_4.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rb_condition3_0) {
                condition4 = "1";
            }
            if (checkedId == R.id.rb_condition3_1) {
                condition4 = "0";
            }
            if (checkedId == R.id.rb_condition3_2) {
                condition4 = "2";
            }

        });


        rg_5.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rb_condition4_0) {
                condition5 = "1";
            }
            if (checkedId == R.id.rb_condition4_1) {
                condition5 = "0";
            }
            if (checkedId == R.id.rb_condition4_2) {
                condition5 = "2";
            }

        });
        // Debounced so that quick repeated taps run submit() once within the debounce window
        // instead of posting the same commitment several times.
        ClickUtils.applySingleDebouncing(tv_submit, v -> {
            submit();
        });

    }

    @OnClick({R.id.back})
    public void onBack() {
        finish();
    }


    private void submit() {
        // A pair with neither button checked also yields "0". status1 to status6 are therefore
        // never empty after this block, and the completeness test below depends on the other
        // values.
        if (rb_1_0.isChecked()) {
            status1 = "1";
        } else {
            status1 = "0";
        }

        if (rb_2_0.isChecked()) {
            status2 = "1";
        } else {
            status2 = "0";
        }

        if (rb_3_0.isChecked()) {
            status3 = "1";
        } else {
            status3 = "0";
        }

        if (rb_4_0.isChecked()) {
            status4 = "1";
        } else {
            status4 = "0";
        }

        if (rb_5_0.isChecked()) {
            status5 = "1";
        } else {
            status5 = "0";
        }

        if (rb_6_0.isChecked()) {
            status6 = "1";
        } else {
            status6 = "0";
        }


        // rebuilt from the current checkboxes on every submit
        lurkingPerilPosition = null;

        if (cb_4_0.isChecked()) {
            lurkingPerilPosition = "车间";
        }

        // Each later box adds a comma only when something came before, so the string never starts
        // with one. Example: with only cb_4_1 and cb_4_2 checked, the result is "仓库,罐区".
        if (cb_4_1.isChecked()) {
            if (!StringUtils.isEmpty(lurkingPerilPosition)) {
                lurkingPerilPosition = lurkingPerilPosition + ",仓库";
            } else {
                lurkingPerilPosition = "仓库";
            }
        }

        if (cb_4_2.isChecked()) {
            if (!StringUtils.isEmpty(lurkingPerilPosition)) {
                lurkingPerilPosition = lurkingPerilPosition + ",罐区";
            } else {
                lurkingPerilPosition = "罐区";
            }
        }
        // The free-text place is appended trimmed. If cb_4_3 is the only box checked and ed_other
        // is blank, the string stays empty and the form counts as incomplete.
        if (cb_4_3.isChecked()) {
            if (!StringUtils.isEmpty(lurkingPerilPosition)) {
                lurkingPerilPosition = lurkingPerilPosition + "," + ed_other.getText().toString().trim();
            } else {
                lurkingPerilPosition = ed_other.getText().toString().trim();
            }
        }


        // Until getData() has built the adapter, or when it failed, there are no rows: the empty
        // list. Only rows with choose set are sent. check true maps to isApprove "1", otherwise "0".
        List<EntSpeciaListBean.DataBean> data = adapter == null ? list : adapter.getData();
        entitiesBeanList.clear();
        for (EntSpeciaListBean.DataBean bean : data) {
            if (bean.isChoose()) {
                EntitiesBean entity = new EntitiesBean();
                entity.setSpecialId(bean.getSpecialId());
                entity.setSpecialName(bean.getSpecialName());
                if (bean.isCheck()) {
                    entity.setIsApprove("1");
                } else {
                    entity.setIsApprove("0");
                }

                entitiesBeanList.add(entity);
            }
        }


        // The post happens only when no listed value is empty. productNum and entities are not
        // part of this test, so either may be absent from the request.
        if (!(StringUtils.isEmpty(status1) || StringUtils.isEmpty(status2) || StringUtils.isEmpty(status3) || StringUtils.isEmpty(status4) || StringUtils.isEmpty(status5)
                || StringUtils.isEmpty(status6) || StringUtils.isEmpty(condition1) || StringUtils.isEmpty(condition2) || StringUtils.isEmpty(condition3) || StringUtils.isEmpty(condition4) || StringUtils.isEmpty(condition5)
                || StringUtils.isEmpty(ed_number.getText().toString().trim()) || StringUtils.isEmpty(ed_name.getText().toString().trim()) || StringUtils.isEmpty(lurkingPerilPosition))) {
            Map<String, Object> map = new HashMap<>();
            // Enterprise and user identity come from the stored login values, not from the form.
            map.put("entId", UserInfoSP.getEntId(mcontext));
            map.put("entName", UserInfoSP.getEntName(mcontext));
            map.put("pUserId", UserInfoSP.getId(mcontext));
            map.put("pUserName", UserInfoSP.getRealName(mcontext));
            map.put("status1", status1);
            map.put("status2", status2);
            map.put("status3", status3);
            map.put("status4", status4);
            map.put("lurkingPerilPosition", lurkingPerilPosition);
            map.put("status5", status5);
            map.put("status6", status6);
            map.put("condition1", condition1);
            map.put("condition2", condition2);
            map.put("condition3", condition3);
            map.put("condition4", condition4);
            map.put("condition5", condition5);
            map.put("workUserNum", ed_number.getText().toString().trim());
            map.put("workUser", ed_name.getText().toString().trim());

            // productNum is sent whenever the opt-out box is clear, even if the text is empty.
            if (!rb_productNum.isChecked()) {
                map.put("productNum", ed_productNum.getText().toString().trim());
            }
            // entities goes only with a yes on rb_5_0, although the list was built above either
            // way.
            if (rb_5_0.isChecked()) {
                map.put("entities", entitiesBeanList);
            }

            BaseRequestParams params = new BaseRequestParams(Config.AddEntDailyPromiseRecord, map);
            XHttpUtils.getInstance().doHttpPost(params, new BaseRequestCallBack() {
                @Override
                public void successEnd(String result) {
                    try {
                        JSONObject object = new JSONObject(result);
                        // The server's msg is shown on success and on failure alike, and status 0
                        // also closes the screen. getInt and getString throw when the reply is not
                        // JSON or lacks a key; that is only logged, so no message appears.
                        if (object.getInt("status") == 0) {
                            finish();
                        }
                        ToastUtils.showShort(object.getString("msg"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // Network errors go only to the base callback's handling; the form stays open
                    // with its values.
                    super.onError(ex, isOnCallback);
                }
            });
        } else {
            ToastUtils.showShort("请将承诺填写完整");
        }
    }


    /**
     * Posts an empty parameter map to fetch all special-operation rows. On status 0 the body is
     * parsed again with Gson, its data replaces list, and bindData() builds the adapter. On any
     * other status the server message is shown and the adapter stays null.
     */
    private void getData() {
        HashMap<String, Object> map = new HashMap<>();
        BaseRequestParams params = new BaseRequestParams(Config.GetSysEntSpecialOperationAll, map);
        XHttpUtils.getInstance().doHttpPost(params, new BaseRequestCallBack() {
            @Override
            public void successEnd(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.getInt("status") == 0) {
                        EntSpeciaListBean bean = GsonUtils.fromJson(result, EntSpeciaListBean.class);
                        list = bean.getData();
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
            }
        });
    }

    /**
     * Called once per successful load. It creates a new adapter over the fetched list, and the
     * adapter's row listeners record the user's choices that submit() reads back through
     * adapter.getData().
     */
    private void bindData() {

        LinearLayoutManager manager = new LinearLayoutManager(mcontext);
        list_item_recycler.setLayoutManager(manager);

        adapter = new DailyCommitAdapter(R.layout.item_daily_commit, list);
        list_item_recycler.setAdapter(adapter);
        // Placeholder the adapter shows when the fetched list has no rows.
        View view = LayoutInflater.from(mcontext).inflate(R.layout.common_nodata_layout, null);
        adapter.setEmptyView(view);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });

    }

    @Override
    protected void onResumeAction() {

    }

    /**
     * Opens the commitment notes screen without finishing this one, so back returns to the partly
     * filled form.
     */
    @OnClick(R.id.tv_promit_notes)
    public void onClick() {
        startActivity(new Intent(DailyCommitmentActivity.this, DailyPromitNoteActivity.class));
    }
}
