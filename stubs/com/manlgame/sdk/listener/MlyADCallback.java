// Stand-in for the manlgame ad SDK's ad callback.
package com.manlgame.sdk.listener;

public interface MlyADCallback {
    void onSuccess(String response);

    void onFail(String response);
}
