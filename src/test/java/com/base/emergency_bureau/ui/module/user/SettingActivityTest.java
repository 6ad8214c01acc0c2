/*
 * Walks the settings screen reached from the hub. A 3 KB file is placed in the image disk-cache
 * folder next to a 1 KB non-image file, and the shown size must count only the first. Clearing
 * must delete it and show 0KB. The password row must start ChangePasswordActivity with type "1".
 * Logging out must start LoginActivity and finish both the settings screen and the hub.
 */
package com.base.emergency_bureau.ui.module.user;

import android.content.Intent;
import android.widget.TextView;

import com.base.emergency_bureau.AppTestBase;
import com.base.emergency_bureau.MainActivity;
import com.base.emergency_bureau.R;
import com.base.emergency_bureau.ui.module.login.LoginActivity;
import com.bumptech.glide.Glide;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SettingActivityTest extends AppTestBase {

    @Test
    public void imageCacheIsShownAndClearedPasswordOpensAndLogOutReturnsToLogin() throws Exception {
        Glide.tearDown(); // Glide keeps the cache folder of the first test that used it; each test has its own
        MainActivity main = login(DEMO_PHONE, DEMO_PASSWORD);
        // The file goes in Glide's disk-cache folder under the cache directory, which is where the
        // screen measures and clears.
        File cached = new File(main.getCacheDir(), "image_manager_disk_cache/avatar.0");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached);
             FileOutputStream pdf = new FileOutputStream(new File(main.getCacheDir(), "standard.pdf"))) {
            // 3 * 1024 bytes must show as "3KB".
            out.write(new byte[3 * 1024]);
            pdf.write(new byte[1024]); // not an image: neither counted nor cleared
        }
        click(main, R.id.settingTv);
        SettingActivity setting = start(waitForStart(main));
        TextView size = setting.findViewById(R.id.imageCacheSizeTv);
        assertEquals("3KB", size.getText().toString());

        click(setting, R.id.clearImageCacheRl);
        waitForToast("已为您清理图片缓存！");
        // The label must update in place after clearing, without reopening the screen.
        assertEquals("0KB", size.getText().toString());
        assertFalse(cached.exists());

        click(setting, R.id.changePasswordRl);
        Intent password = waitForStart(setting);
        assertEquals(ChangePasswordActivity.class.getName(), password.getComponent().getClassName());
        // The settings screen opens the password screen with type "1", while the login screen's
        // link opens the forgotten-password mode.
        assertEquals("1", password.getStringExtra("type"));

        click(setting, R.id.loginOutBtn);
        assertEquals(LoginActivity.class.getName(), waitForStart(setting).getComponent().getClassName());
        // Logging out must close the hub as well, not only the settings screen.
        assertTrue(setting.isFinishing() && main.isFinishing());
    }
}
