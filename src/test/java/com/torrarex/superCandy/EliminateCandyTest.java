package com.torrarex.superCandy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mly.SDK;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class EliminateCandyTest {
    /** pay(i) as the game's C++ calls it, once the handlers ran */
    private static void pay(int i) {
        ShadowLog.clear();
        EliminateCandy.pay(i);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void payThroughMiBuysProductsA1ToA6() throws Exception {
        Phone.startGame();
        EliminateCandy.showType = 1;
        MiCommplatform.payResult = 0;
        Set<String> orders = new HashSet<>();
        for (int i = 1; i <= 6; i++) {
            pay(99 + i);
            String asked = Phone.log("MiCommplatform").get(0);
            assertTrue(asked, asked.startsWith("miUniPay productCode=A" + i + " count=1 cpOrderId="));
            orders.add(asked.split("cpOrderId=")[1]);
            assertEquals("购买成功", ShadowToast.getTextOfLatestToast());
            assertEquals(List.of("buySuccess " + i), Phone.log("cocos2dcpp"));
        }
        assertEquals(6, orders.size());
    }

    @Test
    public void miPayResultCodesGiveTheirToastAndTellTheGameOnlyOfAFailure() throws Exception {
        Phone.startGame();
        EliminateCandy.showType = 1;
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
        EliminateCandy.showType = 0;
        SDK.paid = true;
        for (int i = 1; i <= 6; i++) {
            pay(99 + i);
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
        assertNull(ShadowToast.getLatestToast());
    }
}
