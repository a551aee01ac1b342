/*
 * Checks that PayHandler.sendPayMsg buys through Mi for pay ids 11 to 15, tells the game each id
 * back, and does not ask Mi for 16.
 */
package com.torrarex.superCandy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PayHandlerTest {
    @Test
    public void sendPayMsgBuysThroughMiAndTellsTheGameThePayId() throws Exception {
        Phone.startGame();
        MiCommplatform.payResult = 0;
        for (int payId = 11; payId <= 15; payId++) {
            ShadowLog.clear();
            PayHandler.sendPayMsg(payId);
            ShadowLooper.idleMainLooper();
            String asked = Phone.log("MiCommplatform").get(0);
            // The product code is 90216719 plus the id, so id 11 asks for 90216730.
            assertTrue(asked, asked.startsWith("miUniPay productCode=" + (90216719 + payId) + " count=1 "));
            assertEquals("购买成功", ShadowToast.getTextOfLatestToast());
            assertEquals(List.of("buySuccess " + payId), Phone.log("cocos2dcpp"));
        }
        ShadowLog.clear();
        // 16 is one past the range, so Mi is expected not to be asked at all.
        PayHandler.sendPayMsg(16);
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(), Phone.log("MiCommplatform"));
    }
}
