package com.base.emergency_bureau;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListPopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.base.emergency_bureau.base.Config;
import com.base.emergency_bureau.ui.module.login.LoginActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowListPopupWindow;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.function.Supplier;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the server stand-in, started once on a free port.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    public static final String DEMO_PHONE = "13800138000";
    public static final String DEMO_PASSWORD = "123456";
    protected static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            server = new StubServer(0, 0);
            // read by Config, which loads after this
            System.setProperty("bureau.server", server.baseUrl());
            System.setProperty("bureau.sms", server.sms.domain());
        }
    }

    /** FileProvider keeps the folders of the first test that used it; each test has its own */
    @Before
    public void forgetFileProviderRoots() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** Runs the main looper until the condition holds, for up to 10 s (xUtils answers from its own threads). */
    public static void waitFor(Supplier<Boolean> condition) {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.get()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** the text of the last toast (utilcode draws its own toast view) */
    public static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        if (toast.getView() == null) return ShadowToast.getTextOfLatestToast();
        return ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    /** waits for a toast with that text */
    public static void waitForToast(String text) {
        waitFor(() -> text.equals(latestToast()));
    }

    /** waits until the activity starts another one, and answers that intent */
    public static Intent waitForStart(Activity activity) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null
                && !next[0].getComponent().getClassName().startsWith("com.blankj"));
        return next[0];
    }

    /** what the action answers, with that endpoint of Config pointing at a port where nothing listens */
    public static <T> T unreachable(String endpoint, Callable<T> action) throws Exception {
        Field field = Config.class.getField(endpoint);
        Object url = field.get(null);
        field.set(null, "http://127.0.0.1:1/" + endpoint);
        try {
            return action.call();
        } finally {
            field.set(null, url);
        }
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** starts the intent's activity as the system would */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) throws ClassNotFoundException {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** a copy of the demo user (its enterprise and password) under its own phone and id; answers the phone */
    public static String newUser(String phone, int id) {
        JsonObject user = server.users.get(DEMO_PHONE).deepCopy();
        user.addProperty("loginName", phone);
        user.addProperty("id", id);
        server.users.put(phone, user);
        return phone;
    }

    /** logs in as a new copy of the demo user */
    public static MainActivity loginAs(String phone, int id) throws Exception {
        return login(newUser(phone, id), DEMO_PASSWORD);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** taps the spinner until its dropdown lists the position, and picks it */
    public static void choose(Activity activity, int id, int position) {
        ListPopupWindow before = ShadowListPopupWindow.getLatestListPopupWindow();
        waitFor(() -> {
            activity.findViewById(id).performClick();
            ListPopupWindow popup = ShadowListPopupWindow.getLatestListPopupWindow();
            return popup != before && popup.getListView().getCount() > position;
        });
        ShadowListPopupWindow.getLatestListPopupWindow().performItemClick(position);
    }

    /** logs in from the launcher's login screen, and answers the screen it opens */
    public static MainActivity login(String phone, String password) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.userPhoneEt, phone);
        type(login, R.id.userPasswordEt, password);
        click(login, R.id.LoginBtn);
        Intent main = waitForStart(login);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        return start(main);
    }
}
