/*
 * Shows one danger-check record received in the intent extra "data" and lets the user verify it by
 * choosing level, correction type, pass or fail, deadline and responsible person. initView fills
 * the views from the record and registers listeners. Spinner and time choices are written back
 * into the record, while the chosen person and the pass flag go into the fields correctUserId,
 * correctUser and status. Typing in tv_zerenren queries the enterprise's users and fills its
 * dropdown, and only picking a name from that dropdown sets a usable person. submit checks person
 * and deadline, posts the verification, and closes the screen when the server answers status 0.
 */
package com.base.emergency_bureau.ui.module.hidden_trouble;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.emergency_bureau.R;
import com.base.emergency_bureau.base.BaseActivity;
import com.base.emergency_bureau.base.BaseRequestCallBack;
import com.base.emergency_bureau.base.BaseRequestParams;
import com.base.emergency_bureau.base.Config;
import com.base.emergency_bureau.base.UserInfoSP;
import com.base.emergency_bureau.base.XHttpUtils;
import com.base.emergency_bureau.ui.bean.LurkingPerilCheckList;
import com.base.emergency_bureau.ui.bean.UserNameListBean;
import com.base.emergency_bureau.ui.module.web.PdfActivity;
import com.base.emergency_bureau.utils.Utils;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.angmarch.views.NiceSpinner;
import org.angmarch.views.OnSpinnerItemSelectedListener;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 隐患排查--验证详情
 */
public class DangerVerificationDetailsActivity extends BaseActivity {

    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_des)
    TextView tv_des;
    @BindView(R.id.iv_pic)
    ImageView iv_pic;
    @BindView(R.id.iv_pic_1)
    ImageView ivPic1;
    @BindView(R.id.iv_pic_2)
    ImageView ivPic2;
    @BindView(R.id.sp_level)
    NiceSpinner sp_level;
    @BindView(R.id.tv_leibie)
    TextView tv_leibie;
    @BindView(R.id.tv_paicha)
    TextView tv_paicha;
    @BindView(R.id.sp_type)
    NiceSpinner sp_type;
    @BindView(R.id.sp_is_pass)
    NiceSpinner sp_is_pass;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_zerenren)
    AutoCompleteTextView tv_zerenren;
    @BindView(R.id.tv_submit)
    Button tv_submit;
    @BindView(R.id.ed_standard)
    EditText ed_standard;
    @BindView(R.id.tv_standard)
    TextView tv_standard;
    @BindView(R.id.tv_organization)
    TextView tv_organization;

    /**
     * The record under review. The spinner and time-picker callbacks change it directly, and
     * submit reads id, date and correction type from it.
     */
    private LurkingPerilCheckList.DataBean.ListBean data;

    /**
     * Spinner positions map to codes by index. In levelList and correctTypeList the position
     * itself becomes the stored code ("0" or "1"), and in passList position 0 gives status 1 and
     * position 1 gives status 7.
     */
    private List<String> passList= new LinkedList<>(Arrays.asList("通过","不通过"));
    private List<String>correctTypeList=new LinkedList<>(Arrays.asList("立即整改","期限整改"));
    private List<String> levelList= new LinkedList<>(Arrays.asList("一般","重大"));

    /**
     * -1 means no person has been chosen. submit refuses to post while it is -1 or correctUser is
     * empty.
     */
    private int correctUserId = -1;
    private String correctUser;
    //1为通过，7为不通过
    private int status = 1;

    @OnClick(R.id.back)
    public void onBack() {
        finish();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and @OnClick methods to this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_danger_verification_details;
    }

    @Override
    protected void initView() {
        // Everything below that reads data assumes the caller put a
        // LurkingPerilCheckList.DataBean.ListBean under "data".
        data = (LurkingPerilCheckList.DataBean.ListBean) getIntent().getSerializableExtra("data");
        if (data != null) {
            tv_name.setText(data.getCheckUser());
            tv_des.setText(data.getDescription());
            // Splits on commas, dropping the trailing empty part. For example, "a.jpg,b.jpg," gives
            // ["a.jpg","b.jpg"]. One URL shows iv_pic only, two add ivPic1, and three or more fill
            // all three slots; URLs past the third are not shown.
            String[] image_url = data.getLurkingPerilUrl().split(",");
            // Each visible slot loads its URL scaled to 240 by 240 pixels, and slots without a URL
            // are hidden.
            if(image_url.length==1){
                iv_pic.setVisibility(View.VISIBLE);
                ivPic1.setVisibility(View.GONE);
                ivPic2.setVisibility(View.GONE);
                Glide.with(mcontext).load(image_url[0]).override(240,240).into(iv_pic);
            }else if(image_url.length==2){
                iv_pic.setVisibility(View.VISIBLE);
                ivPic1.setVisibility(View.VISIBLE);
                ivPic2.setVisibility(View.GONE);
                Glide.with(mcontext).load(image_url[0]).override(240,240).into(iv_pic);
                Glide.with(mcontext).load(image_url[1]).override(240,240).into(ivPic1);
            }else{
                iv_pic.setVisibility(View.VISIBLE);
                ivPic1.setVisibility(View.VISIBLE);
                ivPic2.setVisibility(View.VISIBLE);
                Glide.with(mcontext).load(image_url[0]).override(240,240).into(iv_pic);
                Glide.with(mcontext).load(image_url[1]).override(240,240).into(ivPic1);
                Glide.with(mcontext).load(image_url[2]).override(240,240).into(ivPic2);
            }

            // The record stores codes, so level, check type, correction type and organization are
            // turned into display text by the project's Utils helpers.
            sp_level.setText(Utils.rtLevelSt(data.getLurkingPerilLevel()));
            tv_leibie.setText(data.getTypeName());
            tv_paicha.setText(Utils.rtTypeSt(data.getSort()));
            sp_type.setText(Utils.rtCorrectTypeSt(data.getCorrectType()));
            tv_time.setText(data.getCorrectDate());
            tv_zerenren.setText(data.getCorrectUser());
            // Taking the person from the record lets submit pass without retyping. This works
            // because the text is set before the TextWatcher below is added, so it does not clear
            // these values.
            correctUserId = data.getCorrectUserId();
            correctUser = data.getCorrectUser();
            // From here correctType is "0", the first entry of correctTypeList, until an entry is picked in
            // sp_type. The loaded type is only displayed.
            data.setCorrectType("0");
            ed_standard.setText(data.getLurkingPerilStandard());
            tv_organization.setText(Utils.rtOrganizationSt(data.getOrganizationType()));
        }

        sp_level.attachDataSource(levelList);
        sp_level.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
            @Override
            public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
                // Stores the index as text, so picking the second level stores "1".
                data.setLurkingPerilLevel(position+"");
            }
        });
        sp_type.attachDataSource(correctTypeList);
        sp_type.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
            @Override
            public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
                data.setCorrectType(position + "");
            }
        });
        sp_is_pass.attachDataSource(passList);
        sp_is_pass.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
            @Override
            public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
                // Any position other than 0 or 1 leaves status unchanged; passList has only these
                // two entries.
                if (position == 0) {
                    status = 1;
                } else if (position==1){
                    status = 7;
                }
            }
        });
        // Single debouncing stops a double tap from posting the verification twice.
        ClickUtils.applySingleDebouncing(tv_submit, v -> submit());

        tv_zerenren.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Each edit drops the current choice and starts a new lookup. Typing a full name
                // without picking it from the dropdown leaves correctUserId at -1, so submit
                // rejects it.
                correctUserId = -1;
                correctUser = "";
                getEntUserList(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @OnClick(R.id.tv_standard)
    public void intentStandardPdf(){
        Intent intent = new Intent(mcontext, PdfActivity.class);
        intent.putExtra("url", UserInfoSP.getSetListingStandardUrl(mcontext));
        startActivity(intent);
    }

    /**
     * Posts the enterprise id and the typed text to the user-list endpoint. Every successful reply
     * replaces the dropdown adapter and its item listener, so the latest reply to arrive decides
     * which names are offered.
     */
    private void getEntUserList(String name){
        Map<String, Object> map = new HashMap<>();
        map.put("entId", UserInfoSP.getEntId(mcontext));
        map.put("name", name);
        BaseRequestParams params = new BaseRequestParams(Config.GetEntUserList, map);
        XHttpUtils.getInstance().doHttpPost(params, new BaseRequestCallBack() {
            @Override
            public void successEnd(String result) {
                try {
                    JSONObject jObject = new JSONObject(result);
                    int status_code = jObject.getInt("status");
                    if (status_code == 0) {
                        List<UserNameListBean.DataBean> list = GsonUtils.fromJson(result, UserNameListBean.class).getData();
                        List<String> list_data = new ArrayList<>();
                        for (UserNameListBean.DataBean bean : list) {
                            list_data.add(bean.getName());
                        }
                        ArrayAdapter<String> adapter = new ArrayAdapter<String>(mcontext, R.layout.item_spinner, list_data);
                        tv_zerenren.setAdapter(adapter);
                        tv_zerenren.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // list_data was built from list in the same order, so index i in
                                // one matches index i in the other. If two users share a name, the
                                // first one found is chosen.
                                for (int i =0;i<list_data.size();i++){
                                    if (tv_zerenren.getText().toString().equals(list_data.get(i))) {
                                        correctUserId = list.get(i).getId();
                                        correctUser = list.get(i).getName();
                                        break;
                                    }
                                }
                            }
                        });
                    }
                } catch (JSONException e) {
                    // An unreadable reply is only logged, which leaves the previous dropdown in
                    // place.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);

            }
        });
    }

    private void submit() {
        // Both checks are needed, because text typed without picking from the dropdown clears both
        // values.
        if (StringUtils.isEmpty(correctUser) || correctUserId == -1) {
            ToastUtils.showShort("请选择整改人");
            return;
        }

        if (StringUtils.isEmpty(data.getCorrectDate())) {
            ToastUtils.showShort("请选择整改时间");
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("id", data.getId());
        map.put("correctLimitDate", data.getCorrectDate());
        // This is "0" unless sp_type was changed, because initView resets it after loading.
        map.put("correctType", data.getCorrectType());
        map.put("correctUserId", correctUserId);
        map.put("correctUser", correctUser);
        // Without a choice in sp_is_pass, status stays 1, the value for a pass.
        map.put("status", status);
        BaseRequestParams params = new BaseRequestParams(Config.UpdateCheckLurkingPerilCheck, map);
        XHttpUtils.getInstance().doHttpPost(params, new BaseRequestCallBack() {
            @Override
            public void successEnd(String result) {
                try {
                    JSONObject jObject = new JSONObject(result);
                    // This local status shadows the field of the same name and holds only the
                    // server's reply code.
                    int status = jObject.getInt("status");
                    if (status==0){
                        finish();
                    }
                    // The server's message is shown on both success and failure, even after finish
                    // has been called.
                    ToastUtils.showShort(jObject.getString("msg"));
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

    @OnClick(R.id.tv_time)
    public void showTimePick(){
        TimePickerView timePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Formats as a four-digit year, two-digit month and two-digit day joined by
                // hyphens. This is the text shown in tv_time and sent as correctLimitDate.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                tv_time.setText(simpleDateFormat.format(date));
                // Writing the date into data is what lets submit's deadline check pass. The label
                // alone is not checked.
                data.setCorrectDate(simpleDateFormat.format(date));
            }
        }).build();
        timePickerView.show();
    }
    /**
     * Left empty, so this screen adds no work of its own on resume.
     */
    @Override
    protected void onResumeAction() {

    }

    @Override
    protected void initWindow() {

    }
}
