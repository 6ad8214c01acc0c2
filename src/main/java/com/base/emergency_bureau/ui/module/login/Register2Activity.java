/*
 * Second step of registration: takes the phone number and password from the previous screen, sends
 * an SMS verification code, checks the code the user types, then registers and logs in. A code
 * click starts a background thread that generates a code with Utils.getMessageCodeStr, starts a
 * one-minute countdown on the button and sends the SMS through SendMessageUtil. The thread reports
 * to handler with what 1 for a sent code and what 0 for any failure, and each failure clears
 * codeNumber. On a matching code, subData posts to Config.UserRegistered. A status of 0 leads into
 * startLogin, which saves the user as LoginActivity does and opens MainActivity.
 */
package com.base.emergency_bureau.ui.module.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.aliyuncs.dysmsapi.model.v20170525.SendSmsResponse;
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
import com.base.emergency_bureau.utils.SendMessageUtil;
import com.base.emergency_bureau.utils.Utils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jakewharton.rxbinding3.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class Register2Activity extends BaseActivity {


    @BindView(R.id.finishActivityRl)
    RelativeLayout finishActivityRl;
    @BindView(R.id.showUserPhoneTv)
    TextView showUserPhoneTv;
    @BindView(R.id.userCodeEt)
    EditText userCodeEt;
    @BindView(R.id.getCodeBtn)
    Button getCodeBtn;
    @BindView(R.id.nextStepBtn)
    Button nextStepBtn;
    /**
     * userPhone and userPassword come from the intent extras and are sent unchanged in both the
     * register request and the login request.
     */
    private String userPhone;
    private String userPassword;
    /**
     * Countdown shown on getCodeBtn. It is created in initView and cancelled in onDestroy.
     */
    private TimeCount time;
    /**
     * The code most recently generated for sending. It is null before any request and after any
     * failed send, and while it is null the next-step click asks the user to request a code first.
     */
    private String codeNumber;
    /**
     * The last four digits of an 11-digit userPhone, used in the confirmation text. It is null
     * when the extra is missing or has another length.
     */
    private String lastDigits;

    @Override
    protected void initWindow() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register2;
    }


    @Override
    protected void initView() {
        // 60000 ms in total with a tick every 1000 ms, so the button counts down in whole seconds
        // over one minute.
        time = new TimeCount(60000, 1000);//构造CountDownTimer对象
        userPhone = getIntent().getStringExtra("userPhone");
        userPassword = getIntent().getStringExtra("userPassword");
        // For "13800001234", substring(7) gives "1234". A null number or one of another length
        // skips the label and leaves lastDigits null.
        if (userPhone != null && userPhone.length() == 11) {
            showUserPhoneTv.setText("当前手机号：" + userPhone);
            lastDigits = userPhone.substring(7);
        } else {
            lastDigits = null;
        }

        /**
         * 退出注册
         */
        RxView.clicks(finishActivityRl)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        finish();

                    }
                });

        /**
         * 获取验证码
         */
        RxView.clicks(getCodeBtn)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // SendMessageUtil.getMessage runs on a new Thread off the main thread. Its
                        // results reach the UI only through handler messages.
                        new Thread() {
                            public void run() {
                                try {
                                    // The code is generated here on the device and kept in
                                    // codeNumber, which the next-step click compares against the
                                    // typed code.
                                    codeNumber = Utils.getMessageCodeStr();
                                    // The countdown starts before the send result is known, so it
                                    // runs even when the send then fails.
                                    time.start();//开始计时
                                    SendSmsResponse sendSmsResponse = SendMessageUtil.getMessage(codeNumber, userPhone);
                                    // A missing response, or a response without a code, counts as
                                    // a failure.
                                    if (sendSmsResponse == null || sendSmsResponse.getCode() == null) {
                                        sendErrorMessage("获取验证码失败，请稍后再试！");
                                    } else if (SendMessageUtil.SendSuccessFlag.equals(sendSmsResponse.getCode())) {
                                        //验证码发送成功
                                        Message msg = new Message();
                                        msg.what = 1;
                                        Bundle data = new Bundle();// 存放数据
                                        data.putString("codeMesaage", "验证码已发送！");
                                        msg.setData(data);
                                        handler.sendMessage(msg);
                                    } else {
                                        // Response codes are matched against SendMessageUtil
                                        // constants. Four service-side codes share one message,
                                        // then come the daily-limit code and the invalid-number
                                        // code, and any other code gets a generic error. Every
                                        // path here goes through sendErrorMessage.
                                        if (SendMessageUtil.Error_OUT_OF_SERVICE.equals(sendSmsResponse.getCode())
                                                || SendMessageUtil.Error_ACCOUNT_ABNORMA.equals(sendSmsResponse.getCode())
                                                || SendMessageUtil.Error_SYSTEM_ERROR.equals(sendSmsResponse.getCode())
                                                || SendMessageUtil.Error_AMOUNT_NOT_ENOUGH.equals(sendSmsResponse.getCode())
                                        ) {//短信服务暂不可用，请联系管理员！
                                            sendErrorMessage("短信服务暂不可用，请联系管理员！");
                                        } else if (SendMessageUtil.Error_BUSINESS_LIMIT_CONTROL.equals(sendSmsResponse.getCode())) {//手机号今日发送验证码已达上限！
                                            sendErrorMessage("当前手机号今日发送验证码已达上限！");
                                        } else if (SendMessageUtil.Error_MOBILE_NUMBER_ILLEGALL.equals(sendSmsResponse.getCode())) {//非法手机号，请重新确认手机号码，如无误，请联系管理员！
                                            sendErrorMessage("非法手机号，请重新确认手机号码，如无误，请联系管理员！");

                                        } else {
                                            //其他错误码
                                            sendErrorMessage("获取验证码错误，请稍后再试或联系管理员！");
                                        }
                                        // The raw code is logged for each response that is not a
                                        // success.
                                        LogUtils.e("阿里云短信：  " + sendSmsResponse.getCode());
                                    }
                                } catch (Exception e) {
                                    // Any exception during code generation or sending ends in the
                                    // generic failure toast and also clears codeNumber.
                                    e.printStackTrace();
                                    sendErrorMessage("获取验证码失败，请稍后再试！");
                                }

                            }
                        }.start();
                    }
                });

        /**
         * 提交数据
         */
        RxView.clicks(nextStepBtn)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Checks in order: a code must have been obtained, the input must be
                        // non-empty after trimming, and it must equal codeNumber exactly.
                        if (StringUtils.isEmpty(codeNumber)) {
                            ToastUtils.showShort("请获取验证码！");
                            return;
                        }
                        if (StringUtils.isEmpty(userCodeEt.getText().toString().trim())) {
                            ToastUtils.showShort("请输入验证码！");
                            return;
                        }
                        if (!codeNumber.equals(userCodeEt.getText().toString().trim())) {
                            ToastUtils.showShort("请输入正确的的验证码！");
                            return;
                        }
                        // Only a code that matches reaches subData.
                        subData();

                    }
                });
    }

    /**
     * Clears codeNumber before posting, so a failed send cannot be confirmed with an earlier code
     * and the user must request a new one.
     */
    private void sendErrorMessage(String errorInfoStr) {
        codeNumber = null;
        Message msg = new Message();
        msg.what = 0;
        Bundle data = new Bundle();// 存放数据
        data.putString("codeMesaage", errorInfoStr);
        msg.setData(data);
        handler.sendMessage(msg);
    }

    /**
     * Created on the main thread with the no-argument Handler constructor, so handleMessage runs
     * on that thread's looper and may touch views. what 0 only shows the toast; what 1 also puts
     * the phone's last digits into showUserPhoneTv.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    ToastUtils.showShort(msg.getData().getString("codeMesaage"));
                    break;
                case 1:
                    showUserPhoneTv.setText("已向您的手机尾号" + lastDigits + "短信推送验证码");
                    ToastUtils.showShort(msg.getData().getString("codeMesaage"));
                    break;
            }
        }
    };

    @Override
    protected void onResumeAction() {

    }

    @Override
    protected void onDestroy() {
        // Cancelling before super.onDestroy stops onTick and onFinish from touching getCodeBtn
        // once the activity is destroyed.
        time.cancel();
        super.onDestroy();
    }

    /*验证通过提交数据*/
    private void subData() {
        // Registers with the phone and password passed from the previous screen. A status of 0
        // leads straight into startLogin, so the new account is signed in without going back to
        // LoginActivity.
        Map<String, Object> map = new HashMap();
        map.put("loginName", userPhone);
        map.put("password", userPassword);
        BaseRequestParams params = new BaseRequestParams(Config.UserRegistered, mcontext, map);
        XHttpUtils.getInstance().doHttpPost(params, new BaseRequestCallBack() {

            @Override
            public void successEnd(String result) {
                // The dialog is closed before parsing. A non-zero status shows the server's msg
                // and leaves the user on this screen.
                dissLoadingDialog();
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.getInt("status") == 0) {
                        startLogin();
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
            }


        });
    }

    /**
     * Follows LoginActivity's login: same request, same saved fields and same token handoff. The
     * difference is that the credentials come from the intent extras, and the stored password is
     * the extra exactly as received.
     */
    private void startLogin() {
        Map<String, Object> map = new HashMap();
        map.put("loginName", userPhone);
        map.put("password", userPassword);
        showLoadingDialog("登录中");
        BaseRequestParams params = new BaseRequestParams(Config.UserLogin, mcontext, map);
        XHttpUtils.getInstance().doHttpPost(params, new BaseRequestCallBack() {

            @Override
            public void successEnd(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.getInt("status") == 0) {
                        UserBean bean = GsonUtils.fromJson(result, UserBean.class);
                        UserInfoSP.setLoginOut(mcontext, UserInfoSP.LOGIN_IN_FLAG);
                        UserInfoSP.setId(mcontext, bean.getData().getId() + "");
                        UserInfoSP.setRealName(mcontext, bean.getData().getName());
                        UserInfoSP.setLoginPassword(mcontext, userPassword);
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
                        BaseApplication.getInstance().setToken(bean.getData().getToken() + "");
                        Intent intent = new Intent(mcontext, MainActivity.class);
                        startActivity(intent);
                        // finish closes this step, so the MainActivity just started becomes the
                        // visible screen.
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
                super.onError(ex, isOnCallback);
                dissLoadingDialog();
            }


        });
    }


    /*定义一个倒计时的内部类*/
    private class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // When the countdown ends, the button is made clickable again and restyled so the user
            // can ask for a new code.
            getCodeBtn.setText("重新发送");
            getCodeBtn.setClickable(true);
            getCodeBtn.setTextColor(Color.WHITE);
            getCodeBtn.setBackgroundResource(R.drawable.blue_roundrect_4dp_shape);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Shows the remaining whole seconds: 42500 ms / 1000 gives "42s", because integer
            // division drops the fraction. Each tick also turns clicking off, and only onFinish
            // turns it back on.
            getCodeBtn.setText(millisUntilFinished / 1000 + "s 重新发送");
            getCodeBtn.setClickable(false);
            getCodeBtn.setTextColor(Color.parseColor("#FF4A4AFF"));
            getCodeBtn.setBackgroundColor(Color.WHITE);
        }
    }

}
