// Stand-in for com.thirdparty.sdk.core's facade (outside SDK, not here): keeps what it is given.
package com.thirdparty.sdk.core;

import android.app.Activity;
import android.util.Log;

public class SdkFacade {
    public static Cfg cfg;
    public static String appId;
    public static String appSecret;

    public static void init(Activity activity, Cfg config) {
        cfg = config;
        Log.i("SdkFacade", "init channel " + config.mChannelID);
    }

    public static void initSdk(Activity activity, String id, String secret) {
        appId = id;
        appSecret = secret;
        Log.i("SdkFacade", "initSdk " + id + " " + secret);
    }
}
