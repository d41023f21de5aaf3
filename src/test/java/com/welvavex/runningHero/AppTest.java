package com.welvavex.runningHero;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app as a launcher does (UqeeApplication, then runningHero) and reads what the
 * engine stand-in logs for each native callback. All tests share this one configuration.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected ActivityController<runningHero> controller;
    protected runningHero activity;

    @Before
    public void launch() {
        controller = Robolectric.buildActivity(runningHero.class).setup();
        activity = controller.get();
    }

    /** Runs the engine's GL thread until its queued callbacks are done, then answers them all. */
    protected static List<String> nativeCallbacks() {
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            if (looper.getThread().getName().equals("GLThread") && looper.getThread().isAlive()) {
                shadowOf(looper).idle();
            }
        }
        return messages("cocos2djs");
    }

    protected static List<String> messages(String tag) {
        List<String> messages = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }
}
