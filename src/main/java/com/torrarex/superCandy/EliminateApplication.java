/*
 * Initializes MiCommplatform with AppID and AppKEY when the process starts, before any activity
 * runs, so the later Mi login, pay and exit calls find it set up.
 */
package com.torrarex.superCandy;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

import org.mly.SDKApplication;

public class EliminateApplication extends SDKApplication {
    public static  String AppID = "YOUR_MI_APP_ID";
    public static String AppKEY = "YOUR_MI_APP_KEY";

    @Override
    public void onCreate() {
        super.onCreate();
        MiAppInfo appInfo = new MiAppInfo();
        appInfo.setAppId(AppID);  //替换为游戏的AppId
        appInfo.setAppKey(AppKEY);
        MiCommplatform.Init(this, appInfo);
    }
}
