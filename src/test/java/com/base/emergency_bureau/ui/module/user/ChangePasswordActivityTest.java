/*
 * Runs the forgotten-password flow from the login screen's link through the SMS code and a new
 * password. It then logs in with that password to show that the change reached the server.
 */
package com.base.emergency_bureau.ui.module.user;

import android.widget.TextView;

import com.base.emergency_bureau.AppTestBase;
import com.base.emergency_bureau.R;
import com.base.emergency_bureau.ui.module.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import server.SmsService;

import static org.junit.Assert.assertEquals;

public class ChangePasswordActivityTest extends AppTestBase {

    @Test
    public void forgottenPasswordIsResetAndTheNewOneLogsIn() throws Exception {
        newUser("13922220001", 1);

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.forgetPasswordTv);
        ChangePasswordActivity activity = start(waitForStart(login));
        assertEquals("忘记密码", ((TextView) activity.findViewById(R.id.titleTextTv)).getText().toString());
        type(activity, R.id.userPhoneEt, "13922220001");
        click(activity, R.id.getCodeBtn);
        waitForToast("验证码已发送！");
        // The code comes from SmsService's last message to this phone. The test therefore sends
        // whatever code the request above produced, not a fixed value.
        type(activity, R.id.userCodeEt, SmsService.lastCode("13922220001"));
        type(activity, R.id.userPasswordEt, "newpass1");
        click(activity, R.id.btnFinish);
        // The screen finishing is the only sign of success here. The login below proves that the
        // new password was stored.
        waitFor(activity::isFinishing);

        login("13922220001", "newpass1");
    }
}
