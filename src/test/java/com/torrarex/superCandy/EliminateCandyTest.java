/*
 * Drives EliminateCandy, the game activity reached after the notice screen, under Robolectric and
 * checks what it does through the messages logged per tag, the toasts and the dialogs. Most tests
 * enter through Phone.startGame, so the sign-in and the SDK starts have already logged before a
 * test acts. The statics of EliminateCandy, MlyAd, MiCommplatform and SDK carry over from test to
 * test, so each test sets the showType, payResult, paid, session or exitTime it relies on. Pays
 * and dialog clicks are followed by idling the main looper, so that work they posted has run
 * before the log is read.
 */
package com.torrarex.superCandy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;

import com.manlgame.sdk.adinit.MlyAd;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mly.SDK;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class EliminateCandyTest {
    /** pay(i) as the game's C++ calls it, once the handlers ran */
    private static void pay(int i) {
        // Clearing first leaves only this purchase's lines, so tests can read index 0 and compare
        // whole lists.
        ShadowLog.clear();
        EliminateCandy.pay(i);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void gameStartsItsSdksWithItsGlViewAsContent() throws Exception {
        // The game is built from the intent the notice really started, not from a fresh one.
        ActivityController<EliminateCandy> game = Phone.next(Phone.launch());
        ViewGroup content = game.get().findViewById(android.R.id.content);
        assertSame(Cocos2dxGLSurfaceView.getInstance(), content.getChildAt(0));
        // The six numbers are red, green, blue, alpha, depth and stencil sizes, in
        // setEGLConfigChooser's order.
        assertEquals(List.of("EGL config 5,6,5,0,16,8"), Phone.log("Cocos2dxGLSurfaceView"));
        // MlySDK is the ad SDK's start tag and mlySDK is org.mly.SDK's; each is expected to log
        // exactly once.
        assertEquals(List.of("init"), Phone.log("MlySDK"));
        assertEquals(List.of("init"), Phone.log("mlySDK"));
        // Expected in this order: the channel config first, then the id and secret.
        assertEquals(List.of("init channel 0", "initSdk YOUR_APP_ID YOUR_APP_SECRET"), Phone.log("SdkFacade"));
        // Pausing and resuming with every SDK started must not throw.
        game.pause().resume();
    }

    @Test
    public void payModeIsTheExtraValueUnlessTheImsiIsForeign() {
        Application app = RuntimeEnvironment.getApplication();
        // Without READ_PHONE_STATE, SDK.getDeviceInfo(6) returns an empty string, so every case
        // would look like the last one.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // extraValue defaults to 1, so 0 is set to tell the extra value apart from the IMSI rule:
        // the first and the empty IMSI keep 0, while the second forces 1.
        SDK.extraValue = 0;
        String[][] cases = {{"460001234567890", "0"}, {"310260123456789", "1"}, {"", "0"}};
        for (String[] c : cases) {
            shadowOf(app.getSystemService(TelephonyManager.class)).setSubscriberId(c[0]);
            // Only create runs, and a fresh activity per case makes each IMSI be read again.
            Robolectric.buildActivity(EliminateCandy.class).create();
            assertEquals(Integer.parseInt(c[1]), EliminateCandy.showType);
            // getShowType is expected true exactly when showType is 0.
            assertEquals(c[1].equals("0"), EliminateCandy.getShowType());
        }
    }

    @Test
    public void miSignInKeepsTheSession() throws Exception {
        EliminateCandy game = Phone.startGame();
        Field session = Phone.field(EliminateCandy.class, "session");
        // Cleared first, so the match below can only come from this sign-in, not from the one
        // startGame did.
        session.set(null, null);
        ShadowLog.clear();
        EliminateCandy.initMiSDK(game);
        // miLogin logs a new random session on each call, so equality shows initMiSDK kept the
        // very session it was given.
        assertEquals(List.of("miLogin session " + session.get(null)), Phone.log("MiCommplatform"));
    }

    /** the Mi exit dialog's button, clicked */
    private static void clickExitDialog(int button) {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(button).performClick();
        // Runs whatever the click's listener posted before the cocos2dcpp log is read.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void confirmedExitTellsTheGame() throws Exception {
        Phone.startGame();
        EliminateCandy.exitGame();
        // The positive button answers 10001 to the exit listener, and the game is expected to call
        // ExitGame once.
        clickExitDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals(List.of("ExitGame"), Phone.log("cocos2dcpp"));
    }

    @Test
    public void cancelledExitTellsTheGameNothingAndNoSignInExitsAtOnce() throws Exception {
        Phone.startGame();
        EliminateCandy.exitGame();
        // The negative button answers 10000, which must not reach the game.
        clickExitDialog(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(List.of(), Phone.log("cocos2dcpp"));
        // With no session, exitGame is expected to skip the Mi dialog: the count stays at the one
        // dialog shown before, and ExitGame is logged without any idling.
        Phone.field(EliminateCandy.class, "session").set(null, null);
        EliminateCandy.exitGame();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertEquals(List.of("ExitGame"), Phone.log("cocos2dcpp"));
    }

    @Test
    public void secondBackWithinTwoSecondsExits() throws Exception {
        Field exitTime = Phone.field(EliminateCandy.class, "exitTime");
        // With exitTime 0 the first press is far outside the window and returns false; the second,
        // immediate press returns true.
        exitTime.set(null, 0L);
        assertFalse(EliminateCandy.isAppExit());
        assertTrue(EliminateCandy.isAppExit());
        // 2001 ms is one past the two-second window, so the press counts as a first one again.
        exitTime.set(null, System.currentTimeMillis() - 2001);
        assertFalse(EliminateCandy.isAppExit());
    }

    @Test
    public void queriesAnswerTheStorageAndTheGame() throws Exception {
        EliminateCandy game = Phone.startGame();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        assertEquals(Environment.getExternalStorageDirectory().toString(), EliminateCandy.getSDPath());
        // isSDExist is expected false even with the storage mounted, while getSDPath still gives
        // the external directory.
        assertFalse(EliminateCandy.isSDExist());
        assertFalse(EliminateCandy.getMusicState());
        assertSame(game, EliminateCandy.getContext());
    }

    @Test
    public void adsLoadAndShowOnTheMainLooper() throws Exception {
        Phone.startGame();
        // getAd(2) runs MlyAd.init at once, which marks type 2 loaded, so isVideo is true;
        // getFrist and getSecond only post, so their lines appear after the idle.
        EliminateCandy.getAd(2);
        assertTrue(EliminateCandy.isVideo());
        EliminateCandy.getFrist(2);
        EliminateCandy.getSecond();
        assertEquals(List.of("init 2"), Phone.log("MlyAd"));
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("init 2", "fristAd 2", "secondAd"), Phone.log("MlyAd"));
    }

    @Test
    public void noVideoWhileNoTypeTwoAdIsLoaded() throws Exception {
        Phone.startGame();
        ((Set<?>) Phone.field(MlyAd.class, "loaded").get(null)).clear();
        EliminateCandy.getAd(1);
        assertFalse(EliminateCandy.isVideo());
    }

    @Test
    public void payThroughMiBuysProductsA1ToA6() throws Exception {
        Phone.startGame();
        // showType 1 sends the pay through Mi, and payResult 0 makes every purchase succeed.
        EliminateCandy.showType = 1;
        MiCommplatform.payResult = 0;
        Set<String> orders = new HashSet<>();
        for (int i = 1; i <= 6; i++) {
            // Pay ids 100 to 105 map to products A1 to A6, and the game is told the id minus 99;
            // for example, 103 buys A4 and logs buySuccess 4.
            pay(99 + i);
            String asked = Phone.log("MiCommplatform").get(0);
            assertTrue(asked, asked.startsWith("miUniPay productCode=A" + i + " count=1 cpOrderId="));
            orders.add(asked.split("cpOrderId=")[1]);
            assertEquals("购买成功", ShadowToast.getTextOfLatestToast());
            assertEquals(List.of("buySuccess " + i), Phone.log("cocos2dcpp"));
        }
        // Six distinct cpOrderId values mean no two purchases reused an order id.
        assertEquals(6, orders.size());
    }

    @Test
    public void miPayResultCodesGiveTheirToastAndTellTheGameOnlyOfAFailure() throws Exception {
        Phone.startGame();
        EliminateCandy.showType = 1;
        // Only -18003 tells the game anything, as buySuccess 400; every other code only shows its
        // toast.
        Object[][] cases = {
            {-18003, "购买失败", List.of("buySuccess 400")},
            {-18004, "取消购买", List.of()},
            {-12, "取消购买", List.of()},
            {-18005, "您已经购买过，无需购买", List.of()},
            {-18006, "正在执行，不要重复操作", List.of()},
            {-102, "您还没有登陆，请先登陆", List.of()},
        };
        for (Object[] c : cases) {
            MiCommplatform.payResult = (Integer) c[0];
            pay(100);
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
            assertEquals(c[2], Phone.log("cocos2dcpp"));
        }
    }

    @Test
    public void payThroughMlySdkStartsProducts1To6() throws Exception {
        Phone.startGame();
        // showType 0 sends the pay through org.mly.SDK, and paid true makes startPay succeed.
        EliminateCandy.showType = 0;
        SDK.paid = true;
        for (int i = 1; i <= 6; i++) {
            pay(99 + i);
            // setPayToastInfo false is expected before every startPay, and ids 100 to 105 become
            // products 1 to 6.
            assertEquals(List.of("setPayToastInfo false", "startPay " + i + " paid"), Phone.log("mlySDK"));
            assertEquals(List.of("buySuccess " + i), Phone.log("cocos2dcpp"));
        }
    }

    @Test
    public void failedMlySdkPayTellsTheGame400() throws Exception {
        Phone.startGame();
        EliminateCandy.showType = 0;
        SDK.paid = false;
        pay(103);
        assertEquals(List.of("buySuccess 400"), Phone.log("cocos2dcpp"));
        // A failed pay through this SDK shows no toast; only the game hears of it.
        assertNull(ShadowToast.getLatestToast());
    }
}
