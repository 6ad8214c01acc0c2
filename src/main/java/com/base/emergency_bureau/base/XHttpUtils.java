package com.base.emergency_bureau.base;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Every request of the app goes through here; xUtils calls back on the main thread.
 */
public class XHttpUtils {
    private static XHttpUtils instance;

    public static synchronized XHttpUtils getInstance() {
        if (instance == null) {
            instance = new XHttpUtils();
        }
        return instance;
    }

    public Callback.Cancelable doHttpPost(RequestParams params, Callback.CommonCallback<String> callback) {
        return x.http().post(params, callback);
    }
}
