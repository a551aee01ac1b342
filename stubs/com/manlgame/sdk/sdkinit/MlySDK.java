// Stand-in for the manlgame ad SDK's start (ad service, not rebuilt): init succeeds at once.
package com.manlgame.sdk.sdkinit;

import android.app.Activity;
import android.util.Log;

import com.manlgame.sdk.listener.MSDKCallback;

public class MlySDK {
    public static void init(Activity activity, MSDKCallback callback) {
        Log.i("MlySDK", "init");
        callback.onSuccess(activity.getPackageName());
    }
}
