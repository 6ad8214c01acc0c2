/*
 * Robolectric tests of the login screen: the launcher opens it pre-filled from the last login, a
 * demo login keeps the profile and token, its network listener is tied to the resumed state, and
 * the phone check and the server's error message show as toasts. The login, start, click, type and
 * toast helpers come from AppTestBase.
 */
package com.base.emergency_bureau.ui.module.login;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import com.base.emergency_bureau.AppTestBase;
import com.base.emergency_bureau.R;
import com.base.emergency_bureau.base.BaseApplication;
import com.base.emergency_bureau.base.UserInfoSP;
import com.blankj.utilcode.util.NetworkUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class LoginActivityTest extends AppTestBase {

    @Test
    public void launcherOpensLoginFilledFromTheLastLogin() throws Exception {
        // The credentials saved by this login are what the freshly started screen reads back.
        login(DEMO_PHONE, DEMO_PASSWORD);
        Context context = RuntimeEnvironment.getApplication();
        // Resolves the package's launcher intent, so the test also proves the launcher activity is
        // LoginActivity.
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        LoginActivity activity = start(launcher);
        assertEquals(DEMO_PHONE, ((EditText) activity.findViewById(R.id.userPhoneEt)).getText().toString());
        assertEquals(DEMO_PASSWORD, ((EditText) activity.findViewById(R.id.userPasswordEt)).getText().toString());
    }

    @Test
    public void demoUserLogsInAndTheProfileAndTokenAreKept() throws Exception {
        login(DEMO_PHONE, DEMO_PASSWORD);
        Context context = RuntimeEnvironment.getApplication();
        // The stored profile matches the demo user as the test server returns it.
        assertEquals("1", UserInfoSP.getId(context));
        assertEquals("张三", UserInfoSP.getRealName(context));
        assertEquals("应急示范企业有限公司", UserInfoSP.getEntName(context));
        assertFalse(BaseApplication.getInstance().getToken().isEmpty());
    }

    @Test
    public void aScreenListensToTheNetworkOnlyWhileResumed() {
        // setup takes the screen through create, start and resume.
        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class).setup();
        assertTrue(NetworkUtils.isRegisteredNetworkStatusChangedListener(screen.get()));
        // Pausing must unregister the listener, and resuming must register it again.
        screen.pause();
        assertFalse(NetworkUtils.isRegisteredNetworkStatusChangedListener(screen.get()));
        screen.resume();
        assertTrue(NetworkUtils.isRegisteredNetworkStatusChangedListener(screen.get()));
        // After a full teardown no listener may stay registered for the destroyed screen.
        screen.pause().stop().destroy();
        assertFalse(NetworkUtils.isRegisteredNetworkStatusChangedListener(screen.get()));
    }

    @Test
    public void loginChecksThePhoneAndShowsTheServersMessage() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // With an empty phone the screen rejects the tap at once, so latestToast can be read
        // without waiting.
        click(activity, R.id.LoginBtn);
        assertEquals("请输入手机号码！", latestToast());

        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(activity, R.id.userPhoneEt, DEMO_PHONE);
        type(activity, R.id.userPasswordEt, "wrong-password");
        click(activity, R.id.LoginBtn);
        // The wrong password is only caught by the server, so the test waits for the asynchronous
        // toast.
        waitForToast("密码错误");
    }
}
