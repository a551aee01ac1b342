// Stand-in for the mly SDK's callback.
package org.mly.callback;

import java.util.HashMap;

public interface ISDKCallback {
    void onSuccess(int ret, HashMap hashMap);

    void onProgress(int ret, String tradeName, String orderName);

    void onFail(int ret, int extRet, String desc);
}
