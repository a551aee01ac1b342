/*
 * Hosts the Cocos2d-x game view and connects the native game to login, payment, exit, analytics
 * and ad services. onCreate stores the activity in static fields and then starts the services. The
 * static helpers that native code calls all depend on actInstance already being set. A purchase
 * goes from pay to handler1, which picks Mi payment or SDK payment by showType, and each result
 * reaches native code through buySuccessJava on the GL thread. Exit checks the Mi session that
 * initMiSDK stores after login.
 */
package com.torrarex.superCandy;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.thirdparty.sdk.core.Cfg;
import com.thirdparty.sdk.core.SdkFacade;
import com.manlgame.sdk.adinit.MlyAd;
import com.manlgame.sdk.listener.MSDKCallback;
import com.manlgame.sdk.listener.MlyADCallback;
import com.manlgame.sdk.sdkinit.MlySDK;
import com.umeng.analytics.game.UMGameAgent;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;
import com.xiaomi.gamecenter.sdk.entry.ScreenOrientation;

import java.io.File;
import java.util.HashMap;
import java.util.UUID;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.mly.SDK;
import org.mly.callback.ISDKCallback;

public class EliminateCandy extends Cocos2dxActivity {
    /**
     * Time in ms of the last exit prompt. Starting at 0 makes the first isAppExit call always open
     * a new window.
     */
    private static long exitTime = 0;
    public static Context STATIC_REF = null;
    /**
     * Every static helper and handler uses this activity. It stays null until onCreate runs, so
     * pay, exit and ad calls need the game activity to be created first.
     */
    static Activity actInstance;
    private static boolean musicState = true;

    private ScreenOrientation orientation = ScreenOrientation.vertical; //横屏(ScreenOrientation.horizontal)或竖屏(ScreenOrientation.vertical)
    private int demoScreenOrientation = 1;

    /**
     * A value of 1 selects Mi payment; any other value, taken from SDK.getExtraValue, selects
     * SDK.startPay.
     */
    public static int showType = 1;
    private static MiAccountInfo accountInfo;
    /**
     * Non-empty only after a successful Mi login; exitGame uses it to choose between the Mi exit
     * flow and exiting at once.
     */
    private static String session;

    static {
        // Has to run before the native buySuccess can be called.
        System.loadLibrary("cocos2dcpp");
    }

    /**调用Cocos2d-x C++的方法*/
    public static native void buySuccess(int param);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both fields are assigned before initSDK, because every SDK init call inside it passes
        // actInstance.
        STATIC_REF = this;
        actInstance = this;
        initSDK();
    }
    /**小米账号登录*/
    public static void initMiSDK(final Activity activity){
        MiCommplatform.getInstance().miLogin(activity,new OnLoginProcessListener() {
            @Override
            public void finishLoginProcess(int code, MiAccountInfo accountInfo) {
                // The result arrives asynchronously. Only code 0 stores the account and session;
                // other codes leave any earlier session as it was.
                switch (code) {
                    case 0://登录成功
                        EliminateCandy.accountInfo = accountInfo;
                        session = accountInfo.getSessionId();
                        break;
                }
            }
        });
    }

    /**
     * Starts the ad, payment, analytics and third-party SDKs with actInstance. Their init
     * callbacks do nothing, except SDK's success callback, which sets showType.
     */
    private void initSDK(){
        MlySDK.init(actInstance,new MSDKCallback() {
            @Override
            public void onSuccess(String mByID) {
            }
            @Override
            public void onFail(String mByID) {
            }
        });

        SDK.init(actInstance,new ISDKCallback() {
            @Override
            public void onSuccess(int ret, HashMap hashMap) {
                showType = SDK.getExtraValue();
                // 非国内IMSI时不使用快充
                String imsi = "";
                imsi =  SDK.getDeviceInfo(6);
                // An empty IMSI keeps the extra value. For example, with an extra value of 2, an
                // IMSI starting "460" keeps 2 and uses SDK payment, while one starting "310"
                // forces 1 and uses Mi payment.
                if(!TextUtils.isEmpty(imsi) && !imsi.startsWith("460"))
                    showType = 1;
            }

            @Override
            public void onProgress(int ret, String tradeName, String orderName) {
            }

            @Override
            public void onFail(int ret, int extRet, String desc) {
            }
        });

        //全局禁止log打印
        UMGameAgent.setDebugMode(false);
        //初始化友盟游戏统计
        UMGameAgent.init(actInstance);
        Cfg cfg = new Cfg();
        cfg.mChannelID = "0";
        SdkFacade.init(actInstance, cfg);
        SdkFacade.initSdk(actInstance, "YOUR_APP_ID", "YOUR_APP_SECRET");//初始化
    }

    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // EliminateCandy should create stencil buffer
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        return glSurfaceView;
    }
    public static Context getContext() {
        return STATIC_REF;
    }
    static boolean getMusicState(){
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        UMGameAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        UMGameAgent.onPause(this);
    }

    public static void exitGame(){
        // With a Mi session the Mi exit flow runs, and only callback code 10001 reaches
        // JavaCallCpp.ExitGame. Without a session the game exits directly.
        if(!TextUtils.isEmpty(session)){
            MiCommplatform.getInstance().miAppExit(actInstance,new OnExitListner() {
                @Override
                public void onExit(int code) {
                    if(code == 10001){
                        JavaCallCpp.ExitGame();
                    }
                }
            });
        }else{
            JavaCallCpp.ExitGame();
        }
    }
    public static void sendEvent(int type){
    }

    static boolean isAppExit()
    {
        // Two calls within 2000 ms confirm exit. A first call at t=10000 records the time and
        // returns false. A second call at 11500 (gap 1500) returns true, but one at 13000 (gap
        // 3000) returns false and restarts the window.
        boolean flag = false;
        if(System.currentTimeMillis() - exitTime > 2000)
        {
            sendEvent(5);
            exitTime = System.currentTimeMillis();
        }else{
            flag = true;
        }
        return flag;
    }
    static boolean isSDExist()
    {
        return false;
    }
    static String getSDPath()
    {
        File sdDir = null;
        // Returns the external storage root only when it is mounted, otherwise an empty string,
        // never null.
        boolean sdCardExist = Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED); // 判断sd卡是否存在
        if (sdCardExist)
        {
            sdDir = Environment.getExternalStorageDirectory();// 获取跟目录
        }
        return sdDir == null ? "" : sdDir.toString();
    }

    /**增加游戏币ID对应关系
     * 计费类型,计费名称,计费金额,项目代码
     * */
    private static String getGiftNameByIndex(int tNameId){
        // Maps item ids 100–105 to "type,name,amount,code". handler1 uses field 0 as the order id
        // and payMi uses field 3 as the Mi product code. Any other id gives an empty string.
        String map = "";
        switch (tNameId) {
            case 100:// 购买钻石10个
                map = "1,钻石10个,1.00,A1";
                break;
            case 101:// 购买钻石44个
                map = "2,钻石44个,4.00,A2";
                break;
            case 102:// 购买钻石80个
                map = "3,钻石80个,6.00,A3";
                break;
            case 103:// 购买钻石140个
                map = "4,钻石140个,10.00,A4";
                break;
            case 104:// 购买钻石300个
                map = "5,钻石300个,20.00,A5";
                break;
            case 105:// 购买精品大礼包
                map = "6,精品大礼包,10.00,A6";
                break;
        }
        return map;

    }
    /**
     * pay posts its requests here, so payment starts on this handler's looper and not on the
     * caller's thread.
     */
    static Handler handler1 = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Example: pay(102) gives "3,钻石80个,6.00,A3" and orderID 3. If showType is 1,
                    // payMi runs with product code A3; otherwise paySDK("3", "3") runs.
                    indexBuy = msg.arg1;
                    String[] param = EliminateCandy.getGiftNameByIndex(EliminateCandy.indexBuy).split(",");
                    int orderID = Integer.parseInt(param[0]);
                    if(!EliminateCandy.getShowType())
                        EliminateCandy.payMi(param,orderID);
                    else
                        EliminateCandy.paySDK(param[0],param[0]);
                    break;

            }
        }
    };
    /**
     * The item id of the last request; handler1 is the only code that writes and reads it.
     */
    private static int indexBuy = 0;

    public static void pay(int i) {
        // Ids 998 and 999 post messages with what set to 2 and 1. Every other id posts what 0 and
        // carries the id in arg1.
        Message msg = null;
        switch (i) {
            case 998: {
                msg = handler1.obtainMessage(2);
                handler1.sendMessage(msg);
                break;
            }
            case 999: {
                msg = handler1.obtainMessage(1);
                handler1.sendMessage(msg);
                break;
            }
            default:
                msg = handler1.obtainMessage(0);
                msg.arg1 = i;
                handler1.sendMessage(msg);
                break;
        }
    }
    public static void paySDK(final String tag, final String order){

        SDK.setPayToastInfo(false);
        // tag has to be numeric. Through handler1 it is the first item field, such as "3", which
        // is used both as the product id and as the reported order.
        int productId = Integer.parseInt(tag);
        SDK.startPay(productId,new ISDKCallback() {

            @Override
            public void onSuccess(int ret, HashMap hashMap){
                // Reports order to native code as the purchased index. onFail reports 400 instead,
                // the same failure value that handlerPay uses.
                buySuccessJava(Integer.parseInt(order));
            }

            @Override
            public void onProgress(int ret, String tradeName, String orderName) {
            }

            @Override
            public void onFail(int ret, int extRet,String desc) {
                //计费失败的操作
                buySuccessJava(400);
            }
        });
    }

    static void payMi(String[] param,final int order) {
        // param[3] is the Mi product code, and each purchase gets one unit under a fresh order id.
        MiBuyInfo miBuyInfo = createMiBuyInfo(param[3], 1);
        MiCommplatform.getInstance().miUniPay(actInstance, miBuyInfo, new OnPayProcessListener() {
            @Override
            public void finishPayProcess(int code) {

                // The callback only forwards the result code, with order in arg1, so handlerPay
                // decides the outcome on its own looper.
                Message msg = handlerPay.obtainMessage();
                msg.what = code;
                msg.arg1 = order;
                handlerPay.sendMessage(msg);
            }
        });
    }

    private static MiBuyInfo createMiBuyInfo(String productCode, int count) {

        MiBuyInfo miBuyInfo = new MiBuyInfo();
        miBuyInfo.setProductCode(productCode);// 购买计费点

        miBuyInfo.setCount(count);// 设置购买数量
        miBuyInfo.setCpOrderId(UUID.randomUUID().toString());//订单号，每次购买都不一样
        return miBuyInfo;
    }

    static Handler handlerPay = new Handler() {
        public void handleMessage(Message msg) {
            // Only code 0 (reports the order) and -18003 (reports 400) reach native code. Cancel,
            // already bought, in progress and not logged in just show a toast. Other codes do
            // nothing, so in those cases native code gets no result.
            switch (msg.what) {

                case 0:// 成功
                    Toast.makeText(actInstance, "购买成功", Toast.LENGTH_LONG).show();
                    buySuccessJava(msg.arg1);
                    break;
                case -18004://购买取消
                case -12:
                    Toast.makeText(actInstance, "取消购买", Toast.LENGTH_LONG).show();
                    break;
                case -18003:

                    Toast.makeText(actInstance, "购买失败", Toast.LENGTH_LONG).show();
                    buySuccessJava(400);//  交易失败
                    break;
                case -18005:
                    Toast.makeText(actInstance, "您已经购买过，无需购买", Toast.LENGTH_LONG).show();
                    break;
                case -18006:
                    Toast.makeText(actInstance, "正在执行，不要重复操作", Toast.LENGTH_SHORT).show();
                    break;
                case -102://未登录
                    Toast.makeText(actInstance, "您还没有登陆，请先登陆", Toast.LENGTH_LONG).show();
                    break;
            }

        }
    };

    public static void buySuccessJava(final int realIndex) {
        // The native buySuccess is queued to run on the GL renderer thread, not called from the
        // thread that delivers the payment result. This needs the game's GL view to exist.
        Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
            @Override
            public void run() {
                EliminateCandy.buySuccess(realIndex);
            }
        });
    }

    public static boolean getShowType(){
        // true means SDK payment and false means Mi payment; this is the value handler1 branches
        // on.
        return showType != 1;
    }
    public static boolean isVideo(){
        return MlyAd.isShow(actInstance,2);
    }
    public static void getAd(int adType){
        MlyAd.init(actInstance,adType,new MlyADCallback() {
            @Override
            public void onSuccess(String response){
            }
            @Override
            public void onFail(String response){
            }
        });
    }
    public static void getFrist(final int adType){
        // Posted to the main looper, so the ad call runs on the UI thread whatever thread calls
        // this method.
        Handler handler= new Handler(Looper.getMainLooper());
        handler.post(new Runnable(){
            @Override
            public void run() {
                MlyAd.fristAd(actInstance, adType);
            }
        });
    }
    public static void getSecond(){
        // Uses the same main-looper posting as getFrist; the ad callback ignores both success and
        // failure.
        Handler handler= new Handler(Looper.getMainLooper());
        handler.post(new Runnable(){
            @Override
            public void run() {
                MlyAd.secondAd(actInstance,new MlyADCallback() {
                    @Override
                    public void onSuccess(String response){

                    }
                    @Override
                    public void onFail(String response){
                    }
                });
            }
        });
    }
}
