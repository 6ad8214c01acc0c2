/*
 * Lets a user complete real-name verification with a name and ID number, tied to an enterprise
 * looked up by name. Setup prefills the fields from UserInfoSP and locks them when the stored flag
 * says the user is verified. A throttled button press posts the enterprise name to the lookup
 * endpoint, and only a status 0 reply leads on to submit. submit checks the name and ID, posts
 * them with the enterprise and region codes, and on success writes everything back to UserInfoSP
 * and closes the screen.
 */
package com.base.emergency_bureau.ui.module.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.emergency_bureau.R;
import com.base.emergency_bureau.base.BaseActivity;
import com.base.emergency_bureau.base.BaseRequestCallBack;
import com.base.emergency_bureau.base.BaseRequestParams;
import com.base.emergency_bureau.base.Config;
import com.base.emergency_bureau.base.UserInfoSP;
import com.base.emergency_bureau.base.XHttpUtils;
import com.base.emergency_bureau.ui.bean.EnterpriseBean;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jakewharton.rxbinding3.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 补充个人信息
 */
public class CompleteInfoActivity extends BaseActivity {

    @BindView(R.id.loginNameEt)
    EditText loginNameEt;
    @BindView(R.id.idCardEt)
    EditText idCardEt;
    @BindView(R.id.btnLogin)
    Button btnLogin;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.entNameEt)
    EditText entNameEt;

    @BindView(R.id.entEtDaiMa)
    EditText entEtDaiMa;

    /**
     * Set in submit just before the request, then read back in its success callback to store the
     * verified values.
     */
    String idCard;//(必填)身份证号码
    String name;//(必填)姓名

    @Override
    protected void onResumeAction() {

    }

    @Override
    protected void initWindow() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_complete_info;
    }

    @Override
    protected void initView() {

        // Prefills the name only when the stored value is non-empty and is not the literal text
        // "null"; the ID number gets only the emptiness check.
        if (!StringUtils.isEmpty(UserInfoSP.getRealName(getApplicationContext())) && !UserInfoSP.getRealName(getApplicationContext()).equals("null")) {
            loginNameEt.setText(UserInfoSP.getRealName(getApplicationContext()));
        }
        if (!StringUtils.isEmpty(UserInfoSP.getIdCard(getApplicationContext()))) {
            idCardEt.setText(UserInfoSP.getIdCard(getApplicationContext()));
        }

        entNameEt.setText(UserInfoSP.getEntName(getApplicationContext()));
        // A stored flag of "1" marks the user verified, so the name, ID and enterprise fields and
        // the button are disabled and relabeled, and no new verification can start here.
        if ("1".equals(UserInfoSP.getIsReal(getApplicationContext()))) {
            loginNameEt.setEnabled(false);
            idCardEt.setEnabled(false);
            entNameEt.setEnabled(false);
            btnLogin.setEnabled(false);
            btnLogin.setText("已认证");
        }


        // throttleFirst passes only the first click in each two-second window, so a quick double
        // tap sends one enterprise lookup, not two.
        RxView.clicks(btnLogin).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                verifyComInfo(entNameEt.getText().toString().trim());
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick(R.id.tv_change_daima)
    public void changeDaiMa() {
        // Unlocks the code field for editing, puts the cursor at the end of its text and opens the
        // keyboard. It relabels the button but does not enable it.
        btnLogin.setText("开始认证");
        entEtDaiMa.setEnabled(true);
        entEtDaiMa.setFocusable(true);
        entEtDaiMa.setFocusableInTouchMode(true);
        entEtDaiMa.requestFocus();
        entEtDaiMa.setSelection(entEtDaiMa.getText().toString().length());
        KeyboardUtils.showSoftInput(this);
    }

    /**
     * Reached only from verifyComInfo's success path. Checks run in order: empty name, then empty
     * ID, then ID length, and the first failure shows a toast and sends nothing. For example, a
     * 15-character ID passes the emptiness check but fails the length test, which accepts exactly
     * 18.
     */
    private void submit(String provinceCode, String cityCode, String countyCode, String townCode, String entId, final String entName, final String manager, final String managerId) {
        if (StringUtils.isEmpty(loginNameEt.getText().toString().trim())) {
            ToastUtils.showShort("请输入姓名！");
            return;
        }

        if (StringUtils.isEmpty(idCardEt.getText().toString().trim())) {
            ToastUtils.showShort("请输入身份证号！");
            return;
        }

        if (idCardEt.getText().toString().trim().length() != 18) {
            ToastUtils.showShort("请输入正确的身份证号！");
            return;
        }

        idCard = idCardEt.getText().toString().trim();
        name = loginNameEt.getText().toString().trim();

        Map<String, Object> map = new HashMap<>();

        map.put("idCard", idCard);
        map.put("name", name);
        map.put("id", UserInfoSP.getId(mcontext));
        map.put("entId", entId);
        map.put("entName", entName);
        map.put("provinceCode", provinceCode);
        map.put("cityCode", cityCode);
        map.put("countyCode", countyCode);
        map.put("townCode", townCode);
        // Unlike the enterprise lookup, this request is built with the activity context.
        BaseRequestParams params = new BaseRequestParams(Config.RealName, mcontext, map);

        XHttpUtils.getInstance().doHttpPost(params, new BaseRequestCallBack() {
            @Override
            public void successEnd(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    // Only status 0 updates the stored profile; any other status just shows the
                    // server's msg. A reply that is not valid JSON, or lacks status or msg, is
                    // only logged and leaves the screen as it was.
                    if (object.getInt("status") == 0) {

                        // Stores the verified flag and identity, so initView locks the fields the
                        // next time this screen opens.
                        UserInfoSP.setIsReal(CompleteInfoActivity.this, "1");
                        UserInfoSP.setIdCard(mcontext, idCard);
                        UserInfoSP.setRealName(mcontext, name);
                        UserInfoSP.setEntName(CompleteInfoActivity.this, entName);
                        UserInfoSP.setEntId(mcontext, entId);

                        UserInfoSP.setManager(mcontext, manager);
                        UserInfoSP.setManagerID(mcontext, managerId);

                        ToastUtils.showShort(object.getString("msg"));

                        KeyboardUtils.hideSoftInput(CompleteInfoActivity.this);
                        finish();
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
     * Looks up the enterprise by name. On status 0 the reply is parsed a second time into
     * EnterpriseBean, the field shows the server's spelling of the name, and submit goes on with
     * that data. The ids are joined with an empty string, which turns their values into text.
     */
    private void verifyComInfo(String entName) {

        Map<String, Object> map = new HashMap<>();
        map.put("entName", entName);
        BaseRequestParams params = new BaseRequestParams(Config.GetEnterprise, map);
        XHttpUtils.getInstance().doHttpPost(params, new BaseRequestCallBack() {

            @Override
            public void successEnd(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.getInt("status") == 0) {

                        //企业信息
                        EnterpriseBean enterpriseBean = GsonUtils.fromJson(result, EnterpriseBean.class);
                        entNameEt.setText(enterpriseBean.getData().getEntName());

                        KeyboardUtils.hideSoftInput(CompleteInfoActivity.this);

                        submit(enterpriseBean.getData().getProvinceCode(), enterpriseBean.getData().getCityCode(), enterpriseBean.getData().getCountyCode(),
                                enterpriseBean.getData().getTownCode(), enterpriseBean.getData().getEntId() + "", enterpriseBean.getData().getEntName(), enterpriseBean.getData().getManager(),
                                enterpriseBean.getData().getManagerId() + "");
                    } else {
                        ToastUtils.showShort(object.getString("msg"));
                    }

                    // Hides the keyboard after either outcome; on success it was already hidden
                    // before submit.
                    KeyboardUtils.hideSoftInput(CompleteInfoActivity.this);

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


}
