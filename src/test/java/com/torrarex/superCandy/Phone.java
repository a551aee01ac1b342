/*
 * Starts the app the way a phone's launcher would: the manifest's launch intent picks the first
 * activity, the main looper is advanced past the notice's delay, and the activity that the notice
 * started is built from that same intent. Tests read results as the messages logged under each tag
 * and reach private statics by reflection. The start test runs the same path and prints the notice
 * text, for running the app by hand.
 */
package com.torrarex.superCandy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.game.chulian.tanguo.mi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The app as a phone starts it, under Robolectric: the start (mvn test -Dtest=Phone) and the tests' way in. */
@RunWith(RobolectricTestRunner.class)
public class Phone {
    /** the manifest's launcher, started from the phone's launch intent */
    static Activity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Taken from the intent's component, so a change of launcher in the manifest changes what
        // the tests start.
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs create, start, resume and visible, so the notice's work from those steps has
        // already run.
        return Robolectric.buildActivity(launcher, intent).setup().get();
    }

    /** after the notice's 5 s, the activity that it started */
    static ActivityController<EliminateCandy> next(Activity notice) {
        // Anything shorter than five seconds leaves getNextStartedActivity null.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        // getNextStartedActivity takes the intent off Robolectric's list, so it can be read only
        // once per start.
        Intent intent = shadowOf(notice).getNextStartedActivity();
        return Robolectric.buildActivity(EliminateCandy.class, intent).setup();
    }

    static EliminateCandy startGame() throws Exception {
        return next(launch()).get();
    }

    /** what a tag logged, the game's C++ stand-in's tag cocos2dcpp among them */
    static List<String> log(String tag) {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            lines.add(item.msg);
        }
        return lines;
    }

    /** a private static, which lives on between tests: each test sets what it needs */
    static Field field(Class<?> owner, String name) throws Exception {
        Field field = owner.getDeclaredField(name);
        // Needed because the fields are private.
        field.setAccessible(true);
        return field;
    }

    @Test
    public void start() throws Exception {
        Activity notice = launch();
        System.out.println(((TextView) notice.findViewById(R.id.tv)).getText());
        next(notice);
    }
}
