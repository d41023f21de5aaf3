/*
 * Checks what launching and the activity lifecycle set up and log: the application class, the
 * static activity and clipboard fields, the GL content view, the keep-screen-on flag and the
 * Maingames SDK events. Lifecycle steps go through AppTest's ActivityController. Event lines are
 * read from the "MaingamesSdk" tag that MaingamesAndroidSdk.Events writes.
 */
package com.welvavex.runningHero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.WindowManager;

import com.tencent.bugly.crashreport.CrashReport;

import java.util.Arrays;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The start command runs this test: the app launched as a launcher launches it. */
public class LaunchTest extends AppTest {

    /**
     * getLocalClassName drops only the app's own package prefix. The app package (see YunVaTest)
     * differs from this class's package, so the full class name is logged.
     */
    private static final String KActivity = "com.welvavex.runningHero.runningHero";

    @Test
    public void startCreatesTheApplicationAndTheGameActivity() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof UqeeApplication);
        assertEquals("YOUR_BUGLY_APP_ID", CrashReport.getAppID());
        assertSame(activity, runningHero.mainActivity);
        assertNotNull(runningHero.mClipboard);
        assertSame(Cocos2dxGLSurfaceView.getInstance(), shadowOf(activity).getContentView());
        assertTrue((activity.getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        // Only the first two entries are compared, so any entries after them don't matter.
        assertEquals(Arrays.asList("onActivateApp " + KActivity,
                "onActivityStart " + KActivity + " MainActivity"),
                messages("MaingamesSdk").subList(0, 2));
    }

    @Test
    public void pauseEndsEventsResumeRestartsThemDestroyReleasesVoice() {
        // Clearing the log makes pause's two entries the whole list.
        ShadowLog.clear();
        controller.pause();
        assertEquals(Arrays.asList("onActivityEnd " + KActivity, "onDeactivateApp " + KActivity),
                messages("MaingamesSdk"));
        controller.resume();
        // Resume appends its two entries after pause's two, at indexes 2 and 3.
        assertEquals(Arrays.asList("onActivateApp " + KActivity,
                "onActivityStart " + KActivity + " MainActivity"),
                messages("MaingamesSdk").subList(2, 4));

        // A chat queued after init would otherwise come back from getMsg. An answer of "null"
        // after destroy shows that the voice SDK was released along with the activity.
        JNITools.YvInitSdk(1, "runningHero", false);
        JNITools.channelInterface("YunVa,chat,hello");
        controller.pause().stop().destroy();
        assertEquals("null", JNITools.channelInterface("YunVa,getMsg"));
    }
}
