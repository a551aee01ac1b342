// Stand-in for the mly SDK (billing and settings service, not rebuilt): init succeeds, the pay mode is
// extraValue, the IMSI is the phone's, and every payment fails unless a test sets paid.
package org.mly;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.util.Log;

import org.mly.callback.ISDKCallback;

import java.util.HashMap;

public class SDK {
    private static final String TAG = "mlySDK";
    private static Context context;
    public static int extraValue = 1;
    public static boolean paid = false;

    public static void init(Activity activity, ISDKCallback callback) {
        context = activity.getApplicationContext();
        Log.i(TAG, "init");
        callback.onSuccess(0, new HashMap());
    }

    public static int getExtraValue() {
        return extraValue;
    }

    /** type 6: the IMSI, empty where there is none or it may not be read */
    public static String getDeviceInfo(int type) {
        if (type != 6 || context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        String imsi = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
        return imsi == null ? "" : imsi;
    }

    public static void setPayToastInfo(boolean show) {
        Log.i(TAG, "setPayToastInfo " + show);
    }

    public static void startPay(int productId, ISDKCallback callback) {
        Log.i(TAG, "startPay " + productId + (paid ? " paid" : " failed"));
        if (paid) {
            callback.onSuccess(0, new HashMap());
        } else {
            callback.onFail(-1, 0, "unpaid");
        }
    }
}
