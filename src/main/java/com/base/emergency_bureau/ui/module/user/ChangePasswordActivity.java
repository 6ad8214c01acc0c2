/*
 * Resets or changes a password after the user proves control of a phone number by SMS. A code from
 * Utils.getMessageCodeStr is sent by SendMessageUtil on a worker thread and kept in codeNumber,
 * with the target number in codePhone. The finish button checks the typed code against codeNumber
 * and the password length, then posts the new password for codePhone. A 60-second TimeCount locks
 * the send button after each send. Results from the worker thread reach the UI as toasts through
 * handler, and any failed send clears codeNumber so a new code is needed.
 */
package com.base.emergency_bureau.ui.module.user;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.aliyuncs.dysmsapi.model.v20170525.SendSmsResponse;
import com.base.emergency_bureau.R;
import com.base.emergency_bureau.base.BaseActivity;
import com.base.emergency_bureau.base.BaseRequestCallBack;
import com.base.emergency_bureau.base.BaseRequestParams;
import com.base.emergency_bureau.base.Config;
import com.base.emergency_bureau.base.XHttpUtils;
import com.base.emergency_bureau.utils.SendMessageUtil;
import com.base.emergency_bureau.utils.Utils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.RegexUtils;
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
 * 忘记密码（type "0"，从登录页进入）或修改密码（type "1"，从设置页进入）：短信验证码验证手机号后设置新密码。
 */
public class ChangePasswordActivity extends BaseActivity {

    @BindView(R.id.userPhoneEt)
    EditText userPhoneEt;
    @BindView(R.id.userCodeEt)
    EditText userCodeEt;
    @BindView(R.id.getCodeBtn)
    TextView getCodeBtn;
    @BindView(R.id.userPasswordEt)
    EditText userPasswordEt;
    @BindView(R.id.btnFinish)
    Button btnFinish;
    @BindView(R.id.titleTextTv)
    TextView titleTextTv;
    /**
     * Started when a send begins and cancelled in onDestroy.
     */
    private TimeCount time;
    /**
     * Null until a send starts, and reset to null on any failed send; the finish button refuses to
     * submit while it is empty.
     */
    private String codeNumber;
    /**
     * The number the code went to. This value, not the current text of the phone field, becomes
     * loginName, so editing the field after sending does not change which account is updated.
     */
    private String codePhone;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_password;
    }

    @Override
    protected void initWindow() {

    }

    @Override
    protected void initView() {
        // Only the type extra "1" gives 修改密码; any other value, or none, gives 忘记密码.
        setCommonTitle("1".equals(getIntent().getStringExtra("type")) ? "修改密码" : "忘记密码");
        // 60 s counted down in 1 s steps.
        time = new TimeCount(60000, 1000);

        /**
         * 获取验证码
         */
        RxView.clicks(getCodeBtn)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    // throttleFirst keeps only the first tap in each one-second window, so a
                    // double tap does not send two codes.
                    @Override
                    public void accept(Object o) throws Exception {
                        final String phone = userPhoneEt.getText().toString().trim();
                        if (StringUtils.isEmpty(phone)) {
                            ToastUtils.showShort("请输入手机号码！");
                            return;
                        }
                        // RegexUtils.isMobileSimple checks only the shape of the number.
                        if (!RegexUtils.isMobileSimple(phone)) {
                            ToastUtils.showShort("请输入正确的手机号码！");
                            return;
                        }
                        // The SMS call runs on a new thread because it does network I/O, which
                        // Android does not allow on the main thread; results come back only
                        // through sendMessage.
                        new Thread() {
                            public void run() {
                                try {
                                    // The code and phone are recorded and the countdown started
                                    // before the send, so the button is locked while the request
                                    // is in flight. A failure below clears codeNumber but leaves
                                    // the countdown running.
                                    codeNumber = Utils.getMessageCodeStr();
                                    codePhone = phone;
                                    time.start();
                                    SendSmsResponse sendSmsResponse = SendMessageUtil.getMessage(codeNumber, phone);
                                    // A null response or a null code counts as failure.
                                    if (sendSmsResponse == null || sendSmsResponse.getCode() == null) {
                                        sendMessage(0, "获取验证码失败，请稍后再试！");
                                    } else if (SendMessageUtil.SendSuccessFlag.equals(sendSmsResponse.getCode())) {
                                        sendMessage(1, "验证码已发送！");
                                    } else {
                                        // Out of service, account state, system error and balance
                                        // share one message. The daily limit and an illegal number
                                        // get their own, and any other code gets a generic one;
                                        // every non-success code is logged.
                                        if (SendMessageUtil.Error_OUT_OF_SERVICE.equals(sendSmsResponse.getCode())
                                                || SendMessageUtil.Error_ACCOUNT_ABNORMA.equals(sendSmsResponse.getCode())
                                                || SendMessageUtil.Error_SYSTEM_ERROR.equals(sendSmsResponse.getCode())
                                                || SendMessageUtil.Error_AMOUNT_NOT_ENOUGH.equals(sendSmsResponse.getCode())) {
                                            sendMessage(0, "短信服务暂不可用，请联系管理员！");
                                        } else if (SendMessageUtil.Error_BUSINESS_LIMIT_CONTROL.equals(sendSmsResponse.getCode())) {
                                            sendMessage(0, "当前手机号今日发送验证码已达上限！");
                                        } else if (SendMessageUtil.Error_MOBILE_NUMBER_ILLEGALL.equals(sendSmsResponse.getCode())) {
                                            sendMessage(0, "非法手机号，请重新确认手机号码，如无误，请联系管理员！");
                                        } else {
                                            sendMessage(0, "获取验证码错误，请稍后再试或联系管理员！");
                                        }
                                        LogUtils.e("阿里云短信：  " + sendSmsResponse.getCode());
                                    }
                                } catch (Exception e) {
                                    // Any exception from the send clears the code through
                                    // sendMessage(0).
                                    e.printStackTrace();
                                    sendMessage(0, "获取验证码失败，请稍后再试！");
                                }
                            }
                        }.start();
                    }
                });

        /**
         * 完成：校验验证码和新密码后提交
         */
        RxView.clicks(btnFinish)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Checks run in order: a code was sent, one was typed, the two match
                        // exactly, then the trimmed password is 6 to 20 characters. "abc12" (5) is
                        // rejected; "abc123" (6) passes.
                        String password = userPasswordEt.getText().toString().trim();
                        if (StringUtils.isEmpty(codeNumber)) {
                            ToastUtils.showShort("请获取验证码！");
                            return;
                        }
                        if (StringUtils.isEmpty(userCodeEt.getText().toString().trim())) {
                            ToastUtils.showShort("请输入验证码！");
                            return;
                        }
                        // Compared with codeNumber held in this activity; after a failed send it
                        // is null, which the first check already caught.
                        if (!codeNumber.equals(userCodeEt.getText().toString().trim())) {
                            ToastUtils.showShort("请输入正确的的验证码！");
                            return;
                        }
                        if (StringUtils.isEmpty(password)) {
                            ToastUtils.showShort("请输入密码！");
                            return;
                        }
                        if (password.length() < 6) {
                            ToastUtils.showShort("请输入6位以上的密码！");
                            return;
                        }
                        if (password.length() > 20) {
                            ToastUtils.showShort("请输入20位以下的密码！");
                            return;
                        }
                        subData(password);
                    }
                });
    }

    @Override
    protected void onResumeAction() {

    }

    @Override
    protected void onDestroy() {
        // Cancelled before super, so no further tick touches the button.
        time.cancel();
        super.onDestroy();
    }

    /**
     * what 0 marks failure and clears codeNumber; what 1 marks success and keeps it. Both only
     * show text. This runs on the worker thread, and the toast is shown by handler.
     */
    private void sendMessage(int what, String text) {
        if (what == 0) {
            codeNumber = null;
        }
        Message msg = new Message();
        msg.what = what;
        msg.obj = text;
        handler.sendMessage(msg);
    }

    /**
     * Created with the activity on the main thread, so handleMessage runs there, and toasts
     * requested from the worker thread are shown on the UI thread.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ToastUtils.showShort((String) msg.obj);
        }
    };

    private void subData(String password) {
        Map<String, Object> map = new HashMap();
        // codePhone, fixed when the code was sent.
        map.put("loginName", codePhone);
        map.put("password", password);
        showLoadingDialog("提交中");
        BaseRequestParams params = new BaseRequestParams(Config.UpdatePassword, mcontext, map);
        XHttpUtils.getInstance().doHttpPost(params, new BaseRequestCallBack() {

            @Override
            public void successEnd(String result) {
                dissLoadingDialog();
                try {
                    JSONObject object = new JSONObject(result);
                    // The server's msg is shown whether or not the update succeeded; only status 0
                    // closes the screen.
                    ToastUtils.showShort(object.getString("msg"));
                    if (object.getInt("status") == 0) {
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // On failure only the loading dialog closes; the inputs and codeNumber stay, so
                // the user can retry.
                dissLoadingDialog();
            }
        });
    }

    /*倒计时*/
    private class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // When the countdown ends, the button becomes tappable again with its blue style.
            getCodeBtn.setText("重新发送");
            getCodeBtn.setClickable(true);
            getCodeBtn.setTextColor(Color.WHITE);
            getCodeBtn.setBackgroundResource(R.drawable.blue_roundrect_4dp_shape);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates: with 59,400 ms left it shows "59s 重新发送". Each tick also
            // keeps the button disabled.
            getCodeBtn.setText(millisUntilFinished / 1000 + "s 重新发送");
            getCodeBtn.setClickable(false);
            getCodeBtn.setTextColor(Color.parseColor("#FF4A4AFF"));
            getCodeBtn.setBackgroundColor(Color.WHITE);
        }
    }
}
