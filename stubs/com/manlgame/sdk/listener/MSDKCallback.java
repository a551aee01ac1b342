// Stand-in for the manlgame ad SDK's init callback.
package com.manlgame.sdk.listener;

public interface MSDKCallback {
    void onSuccess(String mByID);

    void onFail(String mByID);
}
