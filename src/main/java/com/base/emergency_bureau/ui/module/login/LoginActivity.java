/*
 * Signs a user in by phone number and password. The screen prefills both fields from values saved
 * through UserInfoSP, asks for location permissions, and sets up throttled click streams for the
 * register screen, the password-reset screen and the login request. A login click runs startLogin,
 * which checks the input on the main thread and posts the credentials to Config.UserLogin through
 * XHttpUtils. When the response status is 0, it copies the returned user fields into UserInfoSP
 * and the token into BaseApplication, opens MainActivity and closes itself. The loading dialog is
 * dismissed on success, on a non-zero status, on a JSONException and on a network error.
 */
package com.base.emergency_bureau.ui.module.login;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.base.emergency_bureau.MainActivity;
import com.base.emergency_bureau.R;
import com.base.emergency_bureau.base.BaseActivity;
import com.base.emergency_bureau.base.BaseApplication;
import com.base.emergency_bureau.base.BaseRequestCallBack;
import com.base.emergency_bureau.base.BaseRequestParams;
import com.base.emergency_bureau.base.Config;
import com.base.emergency_bureau.base.UserInfoSP;
import com.base.emergency_bureau.base.XHttpUtils;
import com.base.emergency_bureau.ui.bean.UserBean;
import com.base.emergency_bureau.ui.module.user.ChangePasswordActivity;
import com.base.emergency_bureau.utils.Utils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jakewharton.rxbinding3.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.userPhoneEt)
    EditText userPhoneEt;
    @BindView(R.id.userPasswordEt)
    EditText userPasswordEt;
    @BindView(R.id.seePasswordIv)
    ImageView seePasswordIv;
    @BindView(R.id.forgetPasswordTv)
    TextView forgetPasswordTv;
    @BindView(R.id.LoginBtn)
    Button LoginBtn;
    @BindView(R.id.startRegisterTv)
    Button startRegisterTv;
    @BindView(R.id.redioIv)
    ImageView redioIv;
    @BindView(R.id.agreementsTv)
    TextView agreementsTv;
    @BindView(R.id.selectlayout)
    LinearLayout selectlayout;

    @Override
    protected void initWindow() {

    }


    @Override
    protected int getLayoutId() {
        // The binding fails if this layout lacks any of the ids bound above, so every bound id
        // must exist in it.
        return R.layout.activity_login;
    }


    @Override
    protected void initView() {
        // Requests the location permission group defined in Utils. Both outcomes are only logged,
        // so login goes ahead whether or not the permissions are granted.
        PermissionUtils.permission(Utils.LOCATION_PERMISSIONS)
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        LogUtils.w(permissionsGranted.toString());

                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever,
                                         List<String> permissionsDenied) {
                        LogUtils.w(permissionsDeniedForever.toString());
                        LogUtils.w(permissionsDenied.toString());
                    }
                })
                .request();


        // Prefills the fields from the last successful login. startLogin's success branch saves
        // the login name and the trimmed password, so a returning user can sign in with one tap.
        if (!StringUtils.isEmpty(UserInfoSP.getLoginName(mcontext))) {
            userPhoneEt.setText(UserInfoSP.getLoginName(mcontext));
        }
        if (!StringUtils.isEmpty(UserInfoSP.getLoginPassword(mcontext))) {
            userPasswordEt.setText(UserInfoSP.getLoginPassword(mcontext));
        }

        /**
         * 注册按钮
         */
        RxView.clicks(startRegisterTv)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // throttleFirst lets the first click through and drops further clicks for
                        // two seconds, so a double tap opens only one RegisterActivity.
                        Intent intent = new Intent(mcontext, RegisterActivity.class);
                        startActivity(intent);

                    }
                });


        /**
         * 忘记密码
         */
        RxView.clicks(forgetPasswordTv)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Intent intent = new Intent(mcontext, ChangePasswordActivity.class);
                        // Passes type "0" as an extra for ChangePasswordActivity to read.
                        intent.putExtra("type", "0");
                        startActivity(intent);

                    }
                });

        /**
         * 登录
         */
        RxView.clicks(LoginBtn)
                .throttleFirst(3, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Login clicks are throttled to one every three seconds, so taps within
                        // three seconds of the first one do not post a second request.
                        startLogin();

                    }
                });
    }

    @Override
    protected void onResumeAction() {

    }

    /**
     * Checks the input in order and stops at the first failure with a toast: empty phone, then a
     * phone that fails RegexUtils.isMobileSimple after trimming, then an empty password. The
     * request is built only after all three checks pass.
     */
    private void startLogin() {
        if (StringUtils.isEmpty(userPhoneEt.getText().toString())) {
            ToastUtils.showShort("请输入手机号码！");
            return;
        }
        if (!RegexUtils.isMobileSimple(userPhoneEt.getText().toString().trim())) {
            ToastUtils.showShort("请输入正确的手机号码！");
            return;
        }
        if (StringUtils.isEmpty(userPasswordEt.getText().toString())) {
            ToastUtils.showShort("请输入密码！");
            return;
        }
        // Both values are trimmed before sending. A phone typed as " 13800001234 " passes the
        // format check and is sent without the spaces.
        Map<String, Object> map = new HashMap();
        map.put("loginName", userPhoneEt.getText().toString().trim());
        map.put("password", userPasswordEt.getText().toString().trim());
        // The dialog shown here is closed only by the callback below, so each branch there calls
        // dissLoadingDialog.
        showLoadingDialog("登录中");
        BaseRequestParams params = new BaseRequestParams(Config.UserLogin, mcontext, map);
        XHttpUtils.getInstance().doHttpPost(params, new BaseRequestCallBack() {

            @Override
            public void successEnd(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    // A status of 0 means success. Any other value carries text in msg, which is
                    // shown as a toast.
                    if (object.getInt("status") == 0) {
                        // The same response text is parsed a second time, into UserBean, to read
                        // the fields of its data object.
                        UserBean bean = GsonUtils.fromJson(result, UserBean.class);
                        // Marks the session as logged in, then stores each user field. Fields that
                        // are not already strings are turned into text by appending "".
                        UserInfoSP.setLoginOut(mcontext, UserInfoSP.LOGIN_IN_FLAG);
                        UserInfoSP.setId(mcontext, bean.getData().getId() + "");
                        UserInfoSP.setRealName(mcontext, bean.getData().getName());
                        // The password comes from the input field, not the response. It is trimmed
                        // the same way as the value sent, so the prefill in initView reproduces
                        // the credentials that succeeded.
                        UserInfoSP.setLoginPassword(mcontext, userPasswordEt.getText().toString().trim());
                        UserInfoSP.setLoginName(mcontext, bean.getData().getLoginName());
                        UserInfoSP.setDepartId(mcontext, bean.getData().getDepartId() + "");
                        UserInfoSP.setDepartName(mcontext, bean.getData().getDepartName() + "");
                        UserInfoSP.setIdCard(mcontext, bean.getData().getIdCard() + "");
                        UserInfoSP.setImgPath(mcontext, bean.getData().getImgPath() + "");
                        UserInfoSP.setPostId(mcontext, bean.getData().getPostId() + "");
                        UserInfoSP.setPostName(mcontext, bean.getData().getPost() + "");
                        UserInfoSP.setRank(mcontext, bean.getData().getRank() + "");
                        UserInfoSP.setRole(mcontext, bean.getData().getRole() + "");
                        UserInfoSP.setEntId(mcontext, bean.getData().getEntId() + "");
                        UserInfoSP.setEntName(mcontext, bean.getData().getEntName() + "");
                        UserInfoSP.setEducationId(mcontext, bean.getData().getEducationType() + "");

                        UserInfoSP.setManager(mcontext, bean.getData().getManager());
                        UserInfoSP.setManagerID(mcontext, bean.getData().getManagerId());
                        UserInfoSP.setIsReal(mcontext, bean.getData().getIsRealname());
                        UserInfoSP.setSetListingStandardUrl(mcontext, bean.getData().getSetListingStandardUrl());
                        UserInfoSP.setIndustryName(mcontext, bean.getData().getIndustryName());
                        // The token is handed to the BaseApplication instance rather than to
                        // UserInfoSP.
                        BaseApplication.getInstance().setToken(bean.getData().getToken() + "");
                        Intent intent = new Intent(mcontext, MainActivity.class);
                        startActivity(intent);
                        // finish takes the login screen off the back stack, so pressing back in
                        // MainActivity does not return here.
                        finish();
                        dissLoadingDialog();
                    } else {
                        dissLoadingDialog();
                        ToastUtils.showShort(object.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    dissLoadingDialog();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network and callback errors first go through BaseRequestCallBack's own handling,
                // then the dialog is closed so the screen can be used again.
                super.onError(ex, isOnCallback);
                dissLoadingDialog();
            }


        });
    }
}
