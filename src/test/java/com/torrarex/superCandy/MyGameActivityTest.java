/*
 * Checks the app's start ahead of the game: the application registers the Mi app id and key, and
 * the launcher notice signs in to Mi, waits five seconds and then hands over to EliminateCandy.
 */
package com.torrarex.superCandy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.game.chulian.tanguo.mi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MyGameActivityTest {
    @Test
    public void applicationPassesMiAppIdAndKey() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof EliminateApplication);
        // Init runs when the application is created, before any activity, so it is the first
        // MiCommplatform line.
        assertEquals("Init appId=YOUR_MI_APP_ID appKey=YOUR_MI_APP_KEY", Phone.log("MiCommplatform").get(0));
    }

    @Test
    public void noticeSignsInThenOpensTheGameAfterFiveSeconds() throws Exception {
        Activity notice = Phone.launch();
        assertTrue(notice instanceof MyGameActivity);
        assertTrue(((TextView) notice.findViewById(R.id.tv)).getText().toString().startsWith("抵制不良游戏"));
        // Index 1 is the notice's sign-in, which comes right after the application's Init.
        assertTrue(Phone.log("MiCommplatform").get(1).startsWith("miLogin session "));

        // At four seconds nothing has started and the notice is still open; the fifth second
        // starts EliminateCandy and finishes the notice.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertNull(shadowOf(notice).getNextStartedActivity());
        assertFalse(notice.isFinishing());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent next = shadowOf(notice).getNextStartedActivity();
        assertEquals(EliminateCandy.class.getName(), next.getComponent().getClassName());
        assertTrue(notice.isFinishing());
    }
}
