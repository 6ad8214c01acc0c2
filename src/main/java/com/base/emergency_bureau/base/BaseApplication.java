/*
 * Keeps a process-wide instance and the login token, and starts the libraries that the rest of the
 * app calls when the process begins.
 */
package com.base.emergency_bureau.base;

import android.app.Activity;
import android.app.Application;

import com.blankj.utilcode.util.AppBuses;
import com.chinaums.pppay.unify.UnifyPayPlugin;

import org.xutils.x;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: keeps the open activities and the login token, and starts utilcode and xUtils.
 */
public class BaseApplication extends Application {
    public static List<Activity> activities = new ArrayList<>();
    private static BaseApplication instance;
    private String token = "";
    // 银商支付（微信）
    public UnifyPayPlugin payPlugin;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance returns null until this line has run. Utils.init must come before any
        // GsonUtils or ToastUtils call, and x.Ext.init must come before x.http() in XHttpUtils.
        instance = this;
        com.blankj.utilcode.util.Utils.init(this);
        x.Ext.init(this);
        // 注册总线接收方法（@BusUtils.Bus）
        AppBuses.register();
        payPlugin = UnifyPayPlugin.getInstance(this);
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
