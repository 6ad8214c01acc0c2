/*
 * Stand-in for the ChinaUMS payment SDK's UnifyPayPlugin (com.chinaums.pppay.unify), a billing SDK that
 * cannot be had. It starts no payment and never reports one paid: a request is only logged, so every
 * order stays unpaid and the backend's trade query answers so.
 */
package com.chinaums.pppay.unify;

import android.content.Context;
import android.util.Log;

public class UnifyPayPlugin {
    private static UnifyPayPlugin instance;

    public static synchronized UnifyPayPlugin getInstance(Context context) {
        if (instance == null) {
            instance = new UnifyPayPlugin();
        }
        return instance;
    }

    public void sendPayRequest(UnifyPayRequest request) {
        Log.i("UnifyPayPlugin", "no payment started (channel " + request.payChannel + "): " + request.payData);
    }
}
