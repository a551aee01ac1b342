// Stand-in for the manlgame ad SDK's ads (ad service, not rebuilt): a type is loaded once init asks for it;
// the shows display nothing and log what they were asked.
package com.manlgame.sdk.adinit;

import android.app.Activity;
import android.util.Log;

import com.manlgame.sdk.listener.MlyADCallback;

import java.util.HashSet;
import java.util.Set;

public class MlyAd {
    private static final String TAG = "MlyAd";
    private static final Set<Integer> loaded = new HashSet<Integer>();

    public static void init(Activity activity, int adType, MlyADCallback callback) {
        loaded.add(adType);
        Log.i(TAG, "init " + adType);
        callback.onSuccess("loaded " + adType);
    }

    public static boolean isShow(Activity activity, int adType) {
        return loaded.contains(adType);
    }

    public static void fristAd(Activity activity, int adType) {
        Log.i(TAG, "fristAd " + adType);
    }

    public static void secondAd(Activity activity, MlyADCallback callback) {
        Log.i(TAG, "secondAd");
        callback.onSuccess("secondAd");
    }
}
