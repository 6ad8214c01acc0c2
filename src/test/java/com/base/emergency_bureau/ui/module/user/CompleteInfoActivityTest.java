/*
 * Checks real-name completion for a user shaped like a fresh registration, who fills in a name, an
 * ID card number and an enterprise name. A success must mark the server user as real-named with
 * the enterprise's id and manager, cache the enterprise name locally, and show the form locked
 * when reopened. The second test checks that an unknown enterprise and then a short ID card are
 * each refused and leave the stored user unchanged.
 */
package com.base.emergency_bureau.ui.module.user;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import com.base.emergency_bureau.AppTestBase;
import com.base.emergency_bureau.MainActivity;
import com.base.emergency_bureau.R;
import com.base.emergency_bureau.base.UserInfoSP;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class CompleteInfoActivityTest extends AppTestBase {

    /** a user as registration leaves one: no enterprise, not real-named */
    private static JsonObject newUser(String phone) {
        // The copy is deep, so blanking its values leaves the demo user untouched while keeping
        // the same set of keys the server stores.
        JsonObject user = server.users.get(DEMO_PHONE).deepCopy();
        for (String key : user.keySet()) {
            user.addProperty(key, "");
        }
        // With n users already stored, the new one gets id n+1. This is computed before the put
        // below adds it.
        user.addProperty("id", server.users.size() + 1);
        user.addProperty("loginName", phone);
        user.addProperty("name", phone);
        user.addProperty("password", DEMO_PASSWORD);
        // "0" marks the user as not yet real-named. The success test expects it to become "1".
        user.addProperty("isRealname", "0");
        server.users.put(phone, user);
        return user;
    }

    private static void fill(CompleteInfoActivity activity, String idCard, String entName) {
        type(activity, R.id.loginNameEt, "王小明");
        type(activity, R.id.idCardEt, idCard);
        type(activity, R.id.entNameEt, entName);
        click(activity, R.id.btnLogin);
    }

    @Test
    public void realNameStoresTheEnterpriseAndLocksTheForm() throws Exception {
        JsonObject user = newUser("13922240001");
        MainActivity main = login("13922240001", DEMO_PASSWORD);
        click(main, R.id.completeInfoTv);
        CompleteInfoActivity activity = start(waitForStart(main));
        fill(activity, "110101199202023456", "安泰化工有限公司");
        waitFor(activity::isFinishing);
        assertEquals("实名认证成功", latestToast());
        assertEquals("1", user.get("isRealname").getAsString());
        assertEquals("王小明", user.get("name").getAsString());
        assertEquals("110101199202023456", user.get("idCard").getAsString());
        // The enterprise id and manager are not typed in. They must come from the server's record
        // for the enterprise name that was entered.
        assertEquals("2", user.get("entId").getAsString());
        assertEquals("王五", user.get("manager").getAsString());
        // The enterprise name must also be cached locally for the logged-in user.
        assertEquals("安泰化工有限公司", UserInfoSP.getEntName(main));

        // The reopened screen has to rebuild its state from the now real-named user.
        CompleteInfoActivity again = Robolectric.buildActivity(CompleteInfoActivity.class, new Intent(main, CompleteInfoActivity.class)).setup().get();
        Button button = again.findViewById(R.id.btnLogin);
        assertEquals("已认证", button.getText().toString());
        // One assertion over both: it fails if either the button or the enterprise field is still
        // enabled.
        assertFalse(button.isEnabled() || again.findViewById(R.id.entNameEt).isEnabled());
        assertEquals("王小明", ((EditText) again.findViewById(R.id.loginNameEt)).getText().toString());
    }

    @Test
    public void unknownEnterpriseAndShortIdCardAreRefused() throws Exception {
        JsonObject user = newUser("13922240002");
        login("13922240002", DEMO_PASSWORD);
        // The form is built directly after login, without going through the hub.
        fill(Robolectric.buildActivity(CompleteInfoActivity.class).setup().get(), "110101199202023456", "不存在的企业");
        waitForToast("未查询到该企业，请核对企业名称");

        // the ID card is checked only after the enterprise is found
        fill(Robolectric.buildActivity(CompleteInfoActivity.class).setup().get(), "11010119920202", "应急示范企业有限公司");
        waitForToast("请输入正确的身份证号！");
        // Neither refusal may have changed the stored user.
        assertEquals("0", user.get("isRealname").getAsString());
        assertEquals("", user.get("entName").getAsString());
    }
}
