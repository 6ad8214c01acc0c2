/*
 * Handles xUtils string responses sent as plain JSON. onSuccess parses the body into BaseBean to
 * check the status, then either returns the user to login or passes the raw text to successEnd.
 * onError reports HTTP codes and common network messages with toasts and logs. Cancel and finish
 * do nothing.
 */
package com.base.emergency_bureau.base;

import com.base.emergency_bureau.ui.module.login.LoginActivity;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.io.EOFException;

import org.xutils.common.Callback;
import org.xutils.ex.HttpException;

public abstract class BaseRequestCallBack implements Callback.CommonCallback<String> {
    public static String NET_ERROR_CONNECTIONREFUSED = "Connection refused";
    public static String NET_ERROR_TIMEOUT = "timeout";

    /**
     * Gets the unmodified response text, and only when parsing succeeded and the status is not
     * 101.
     */
    public abstract void successEnd(String result);

    @Override
    public void onSuccess(String result) {

        try {
            BaseBean bean = GsonUtils.fromJson(result, BaseBean.class);
            if (bean.getStatus() == 101) {
                // Unlike BaseAESRequestCallBack, this toast text comes from the server's msg
                // field.
                ToastUtils.showShort(bean.getMsg());
                ActivityUtils.finishAllActivities();
                ActivityUtils.startActivity(LoginActivity.class);
            } else {
                LogUtils.w(result);
                successEnd(result);
            }
        } catch (Exception e) {
            // Parse errors, a null bean and exceptions from successEnd all end here, with no call
            // to the subclass.
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        if (ex instanceof HttpException) { // 服务器返回的错误
            HttpException httpEx = (HttpException) ex;
            int responseCode = httpEx.getCode();
            String responseMsg = httpEx.getMessage();
            String errorResult = httpEx.getResult();
            // Only 404 and 500 get toasts; other codes are only logged.
            if (responseCode == 404) {
                ToastUtils.showShort("404无法连接到服务器！");
            } else if (responseCode == 500) {
                ToastUtils.showShort("500系统错误，请稍后重试！");
            }
            LogUtils.v("错误码：" + responseCode + "  错误信息：" + responseMsg);
            LogUtils.v("错误结果：" + errorResult);
        } else { // 其他网络错误
            LogUtils.v("网络其他错误:" + ex.getMessage());
            // The message must match exactly and case-sensitively. A null message from an
            // exception that is not an EOFException gets no toast.
            if (NET_ERROR_CONNECTIONREFUSED.equals(ex.getMessage())) {
                ToastUtils.showShort("无法连接到服务器！");
            } else if (NET_ERROR_TIMEOUT.equals(ex.getMessage())) {
                ToastUtils.showShort("请求数据超时，请稍后重试！");
            } else if (ex.getMessage() != null || ex instanceof EOFException) {
                // Any other error with a message, or an EOFException, gets the timeout toast.
                ToastUtils.showShort("请求数据超时，请稍后重试！");
            }
        }
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {
    }

    @Override
    public void onFinished() {
    }
}
