/*
 * Robolectric tests of the two-step registration. RegisterActivity takes the phone and password,
 * Register2Activity takes the SMS code, and a correct code leads to MainActivity with the new user
 * logged in. The code the test server sends is read back through SmsService.lastCode. Screens
 * started by the app are captured with waitForStart and opened with start, so each step runs only
 * when the test starts it.
 */
package com.base.emergency_bureau.ui.module.login;

import android.content.Intent;

import com.base.emergency_bureau.AppTestBase;
import com.base.emergency_bureau.MainActivity;
import com.base.emergency_bureau.R;
import com.base.emergency_bureau.base.BaseApplication;
import com.base.emergency_bureau.base.UserInfoSP;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.SmsService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

public class RegisterActivityTest extends AppTestBase {

    /** from the login screen's 注册 to step two with that phone and password */
    private Register2Activity openStepTwo(String phone, String password) throws Exception {
        // Each step's next screen is only recorded as an intent; start turns it into the activity
        // the next step drives.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.startRegisterTv);
        RegisterActivity register = start(waitForStart(login));
        type(register, R.id.userPhoneEt, phone);
        type(register, R.id.userPasswordEt, password);
        click(register, R.id.nextStepBtn);
        return start(waitForStart(register));
    }

    @Test
    public void newPhoneRegistersWithTheSmsCodeAndIsLoggedIn() throws Exception {
        // Seeds a value left by an earlier user, so the last check can show that registering
        // clears it.
        UserInfoSP.setSetListingStandardUrl(RuntimeEnvironment.getApplication(), "the previous user's");
        Register2Activity step2 = openStepTwo("13911110001", "abc12345");
        click(step2, R.id.getCodeBtn);
        waitForToast("验证码已发送！");
        // The code comes from the test SMS service, not from the UI.
        String code = SmsService.lastCode("13911110001");
        assertNotNull(code);
        type(step2, R.id.userCodeEt, code);
        click(step2, R.id.nextStepBtn);
        Intent main = waitForStart(step2);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("13911110001", UserInfoSP.getLoginName(step2));
        assertFalse(UserInfoSP.getId(step2).isEmpty());
        // The earlier user's value seeded above is reset to empty.
        assertEquals("", UserInfoSP.getSetListingStandardUrl(step2));
        assertFalse(BaseApplication.getInstance().getToken().isEmpty());
    }

    @Test
    public void registerChecksThePasswordLengthAndTheCode() throws Exception {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.userPhoneEt, "13911110002");
        // Three characters, which the first step rejects before step two opens.
        type(register, R.id.userPasswordEt, "abc");
        click(register, R.id.nextStepBtn);
        assertEquals("请输入6位以上的密码！", latestToast());

        Register2Activity step2 = openStepTwo("13911110002", "abc12345");
        click(step2, R.id.getCodeBtn);
        waitForToast("验证码已发送！");
        String code = SmsService.lastCode("13911110002");
        // Any six-digit code other than the one sent: if the sent code happens to be 000000,
        // 111111 is typed instead.
        type(step2, R.id.userCodeEt, code.equals("000000") ? "111111" : "000000");
        click(step2, R.id.nextStepBtn);
        assertEquals("请输入正确的的验证码！", latestToast());

        click(step2, R.id.finishActivityRl); // the code sent to that phone is not taken for another one
        Register2Activity again = openStepTwo("13911110003", "abc12345");
        // The first phone's code is typed without requesting one for this phone.
        type(again, R.id.userCodeEt, code);
        click(again, R.id.nextStepBtn);
        assertEquals("请获取验证码！", latestToast());
        // The refused code creates no server user for the second phone.
        assertFalse(server.users.containsKey("13911110003"));
    }
}
