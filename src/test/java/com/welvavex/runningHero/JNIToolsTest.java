/*
 * Checks the static JNITools bridge for network type, device and app details, the clipboard,
 * exiting and the web container view, each with the app that AppTest launches. Network cases are
 * set up through Robolectric's ConnectivityManager shadow before the bridge is asked. The version
 * checks run in the order that isReplaced's kept state needs.
 */
package com.welvavex.runningHero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Process;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.zensara.sdk.c.WebContainerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowProcess;

public class JNIToolsTest extends AppTest {

    /**
     * Installs a connected active network of the given type and subtype, or no network when type
     * is negative, then answers "netType/state"; for example, TYPE_WIFI gives "wifi/1".
     */
    private String netType(int type, int subtype) {
        ConnectivityManager connectivity =
                (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(type < 0 ? null : ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, subtype, true, NetworkInfo.State.CONNECTED));
        return JNITools.getCurrentNetType(activity) + "/" + JNITools.getNetworkState();
    }

    @Test
    public void networkTypeAndState() {
        // EDGE, HSDPA and LTE map to "2g", "3g" and "4g" with state 2. NR gets an empty type and
        // state 3, the same state as having no network, whose type reads as the text "null".
        assertEquals("wifi/1", netType(ConnectivityManager.TYPE_WIFI, 0));
        assertEquals("2g/2", netType(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_EDGE));
        assertEquals("3g/2", netType(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_HSDPA));
        assertEquals("4g/2", netType(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE));
        assertEquals("/3", netType(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_NR));
        assertEquals("null/3", netType(-1, 0));
        // Through channelInterface, the same query answers the text "null", not a type name.
        assertEquals("null", JNITools.channelInterface("YunVa,getCurrentNetType"));
    }

    @Test
    public void appAndDeviceInfo() {
        assertEquals(Environment.getExternalStorageDirectory().getAbsolutePath(),
                JNITools.getExternalSdCardPath());
        assertEquals("maingames", JNITools.getChannelName());
        // The device ID set on the telephony shadow is expected back in the JSON under the key
        // "mac".
        shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE))
                .setDeviceId("356938035643809");
        assertEquals("{\"mac\":\"356938035643809\"}", JNITools.getDeviceInfo());
        assertEquals("1", JNITools.getVersionCode());
        // On a fresh launch the first isReplaced call answers "1" and the next one "0". PrefUtil
        // then holds last version 1, equal to getVersionCode, so these lines must stay in this
        // order.
        assertEquals("1", JNITools.isReplaced());
        assertEquals("0", JNITools.isReplaced());
        assertEquals(1, new PrefUtil(activity).getLastVersion());
    }

    @Test
    public void clipboard() {
        // An empty clipboard reads as an empty string, not null.
        assertEquals("", JNITools.getClipboard());
        JNITools.setClipboard("invite 1234");
        assertEquals("invite 1234", JNITools.getClipboard());
    }

    @Test
    public void exitGameKillsTheProcess() {
        // Robolectric's ShadowProcess records the kill of this process instead of ending the test
        // run.
        JNITools.exitGame();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void singleFieldCallAnswersEmpty() {
        // A call with a single field and no command after it answers an empty string.
        assertEquals("", JNITools.channelInterface("maingames"));
    }

    @Test
    public void webContainerHoldsOneBottomAlignedWebView() {
        WebContainerView container = new WebContainerView(activity);
        assertEquals(1, container.getChildCount());
        WebView web = container.getWebView();
        // The container's only child is the web view, found by the ID that this resource constant
        // gives it. It fills the container and is aligned to the container's bottom.
        assertEquals(web, container.findViewById(com.google.android.gms.R.attr.cameraBearing));
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) web.getLayoutParams();
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, params.width);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, params.height);
        assertEquals(RelativeLayout.TRUE, params.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
    }
}
