/*
 * Shows the first registration step, with phone and password fields, a back control and a next
 * button. initView() sets up click streams through RxBinding. The next-button handler checks the
 * trimmed inputs in a fixed order and stops at the first failure with a toast. When every check
 * passes, it opens Register2Activity with both values as intent extras.
 */
package com.base.emergency_bureau.ui.module.login;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.base.emergency_bureau.R;
import com.base.emergency_bureau.base.BaseActivity;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jakewharton.rxbinding3.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class RegisterActivity extends BaseActivity {
    @BindView(R.id.finishActivityRl)
    RelativeLayout finishActivityRl;
    @BindView(R.id.userPhoneEt)
    EditText userPhoneEt;
    @BindView(R.id.userPasswordEt)
    EditText userPasswordEt;
    @BindView(R.id.nextStepBtn)
    Button nextStepBtn;
    @BindView(R.id.redioIv)
    ImageView redioIv;
    @BindView(R.id.agreementsTv)
    TextView agreementsTv;
    @BindView(R.id.selectlayout)
    LinearLayout selectlayout;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initWindow() {

    }

    @Override
    protected void onResumeAction() {

    }

    @Override
    protected void initView() {
        /**
         * 返回上级页面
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
         * 下一步：校验手机号和密码后进入第二步
         */
        RxView.clicks(nextStepBtn)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    // throttleFirst lets only the first click in each one-second window reach this
                    // handler, so a quick double tap starts Register2Activity only once.
                    @Override
                    public void accept(Object o) throws Exception {
                        // Each check reads and trims the field text again, so surrounding spaces
                        // are ignored and a field holding only spaces counts as empty.
                        if (StringUtils.isEmpty(userPhoneEt.getText().toString().trim())) {
                            ToastUtils.showShort("请输入手机号码！");
                            return;
                        }
                        // Text that is not empty but fails the library's simple mobile-number
                        // pattern stops here with its own message.
                        if (!RegexUtils.isMobileSimple(userPhoneEt.getText().toString().trim())) {
                            ToastUtils.showShort("请输入正确的手机号码！");
                            return;
                        }
                        if (StringUtils.isEmpty(userPasswordEt.getText().toString().trim())) {
                            ToastUtils.showShort("请输入密码！");
                            return;
                        }
                        // The password length is counted after trimming and must be 6 to 20
                        // characters inclusive: 5 characters stops here, 6 or 20 pass, and 21 is
                        // caught by the next check.
                        if (userPasswordEt.getText().toString().trim().length()<6){
                            ToastUtils.showShort("请输入6位以上的密码！");
                            return;
                        }
                        if (userPasswordEt.getText().toString().trim().length()>20){
                            ToastUtils.showShort("请输入20位以下的密码！");
                            return;
                        }
                        // Whatever reads these extras must use the exact keys "userPhone" and
                        // "userPassword". The values are the trimmed text, not the raw field
                        // contents.
                        Intent intent = new Intent(mcontext, Register2Activity.class);
                        intent.putExtra("userPhone", userPhoneEt.getText().toString().trim());
                        intent.putExtra("userPassword", userPasswordEt.getText().toString().trim());
                        startActivity(intent);
                    }
                });
    }
}
