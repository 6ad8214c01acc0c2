/*
 * Stand-in for the UnionPay payment control's UPPayAssistEx (com.unionpay), a billing SDK that cannot be
 * had. It starts no payment and never reports one paid: the trade number is only logged, no payment
 * screen opens and no result comes back, so the order stays unpaid.
 */
package com.unionpay;

import android.content.Context;
import android.util.Log;

public class UPPayAssistEx {

    /** answers -1: no payment control here, nothing was started */
    public static int startPay(Context context, String spId, String sysProvider, String tn, String mode) {
        Log.i("UPPayAssistEx", "no payment started for tn " + tn + " (mode " + mode + ")");
        return -1;
    }
}
