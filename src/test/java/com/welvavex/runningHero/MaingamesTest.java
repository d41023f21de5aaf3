/*
 * Drives the Maingames commands of JNITools.channelInterface and checks what reaches the game.
 * Each command that opens an SDK screen is answered through Robolectric as a player would answer
 * it. Callbacks to native code are read from the "cocos2djs" log after the GL thread has run.
 * Request codes 1, 4 and 16 tie the login, account switch and top-up results to their screens.
 * Sign-in state lives in the SDK's shared preferences, so the order of sign-in, logout and token
 * calls decides each result. nativeCallbacks() returns every callback so far, not only new ones.
 */
package com.welvavex.runningHero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

public class MaingamesTest extends AppTest {

    /**
     * Builds a screen answer with the four extras that IntentToMember reads. The token extra is
     * what makes a member, so an Intent without it counts as no member.
     */
    private static Intent member(String id) {
        return new Intent().putExtra("id", id).putExtra("username", "user" + id)
                .putExtra("fullname", "User " + id).putExtra("token", "token" + id);
    }

    /** Calls the bridge, checks the SDK screen it opened and answers it as the player would. */
    private void answer(String call, int requestCode, int resultCode, Intent data) {
        // getNextStartedActivityForResult takes the oldest screen not yet checked, so the call
        // must open one. receiveResult then delivers the answer to the activity's
        // onActivityResult.
        JNITools.channelInterface(call);
        ShadowActivity.IntentForResult screen = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(requestCode, screen.requestCode);
        shadowOf(activity).receiveResult(screen.intent, resultCode, data);
    }

    /**
     * Works only while the SDK keeps no session; otherwise showLogin opens no screen and answer
     * finds none.
     */
    private void signIn(String id) {
        JNITools.channelInterface("maingames,tokenInvalid");
        answer("maingames,showLogin", 1, Activity.RESULT_OK, member(id));
    }

    @Test
    public void loginOpensTheScreenThenAKeptSessionAuthenticatesAtOnce() {
        signIn("7");
        // The callback carries the token first, then the member ID.
        assertEquals(Arrays.asList("requestLoginServer,token7,7"), nativeCallbacks());
        assertTrue(messages("MaingamesSdk").contains("onLogin user7 maingames"));
        assertEquals("token7", JNITools.channelInterface("maingames,getChannelUserId"));

        JNITools.channelInterface("maingames,tokenInvalid");
        JNITools.channelInterface("maingames,showLogin");
        // The member that IntentToMember wrote is still in the SDK's preferences, since
        // tokenInvalid does not remove it. So authentication succeeds without opening a screen.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        // This is index 1 because the list still holds the first login's callback.
        assertEquals("requestLoginServer,token7,7", nativeCallbacks().get(1));
        assertEquals("token7", JNITools.channelInterface("maingames,getChannelUserId"));
    }

    @Test
    public void loginWithoutMemberFailsAndCancelIsReported() {
        // RESULT_OK without a token fails the login and RESULT_CANCELED reports a cancel.
        // RESULT_FIRST_USER adds no callback, which leaves two.
        answer("maingames,showLogin", 1, Activity.RESULT_OK, new Intent());
        answer("maingames,showLogin", 1, Activity.RESULT_CANCELED, null);
        answer("maingames,showLogin", 1, Activity.RESULT_FIRST_USER, null);
        assertEquals(Arrays.asList("loginFailed", "cancelLogin"), nativeCallbacks());
    }

    @Test
    public void accountSwitchSignsInTheNewMember() {
        // Request code 4 gives the same outcomes: a member signs in, RESULT_OK with null data
        // fails, and a cancel is reported.
        answer("maingames,accountSwitch", 4, Activity.RESULT_OK, member("8"));
        answer("maingames,accountSwitch", 4, Activity.RESULT_OK, null);
        answer("maingames,accountSwitch", 4, Activity.RESULT_CANCELED, null);
        assertEquals(Arrays.asList("requestLoginServer,token8,8", "loginFailed", "cancelLogin"),
                nativeCallbacks());
    }

    @Test
    public void topUpPassesWhetherTheAmountIsFromTen() {
        // The ampersand-separated form lets the fourth field keep its comma, so "order,1" arrives
        // whole as the extra. 9 is below ten, so fromTen is false; the check's default of true
        // means the extra must be present and set to false.
        JNITools.channelInterface("maingames&showPay&9");
        Intent small = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertFalse(small.getBooleanExtra("fromTen", true));
        JNITools.channelInterface("maingames&showPay&10&order,1");
        ShadowActivity.IntentForResult large = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(16, large.requestCode);
        assertTrue(large.intent.getBooleanExtra("fromTen", false));
        assertEquals("order,1", large.intent.getStringExtra("extra"));
    }

    @Test
    public void topUpResultsRefreshOrFail() {
        // RESULT_OK and RESULT_CANCELED both refresh the pay result; only the other code reports
        // payFailed.
        answer("maingames&showPay&50", 16, Activity.RESULT_OK, null);
        answer("maingames&showPay&50", 16, Activity.RESULT_CANCELED, null);
        answer("maingames&showPay&50", 16, Activity.RESULT_FIRST_USER, null);
        assertEquals(Arrays.asList("refresh_pay_result", "refresh_pay_result", "payFailed"),
                nativeCallbacks());
    }

    @Test
    public void logoutForgetsTheMember() {
        // Callback 0 is the sign-in, so logout lands at index 1, and getChannelUserId then answers
        // empty.
        signIn("9");
        JNITools.channelInterface("maingames,logout");
        assertEquals("logout", nativeCallbacks().get(1));
        assertTrue(messages("MaingamesSdk").contains("onLogout user9 maingames"));
        assertEquals("", JNITools.channelInterface("maingames,getChannelUserId"));

        // With no kept session the SDK reports no logout and no callback is added, so the count
        // stays at 2.
        JNITools.channelInterface("maingames,logout");
        assertEquals(2, nativeCallbacks().size());

        // tokenInvalid leaves the SDK session in place, so a logout after it still reaches the
        // game. It lands at index 3, after sign-in 4's callback at index 2.
        signIn("4");
        JNITools.channelInterface("maingames,tokenInvalid");
        JNITools.channelInterface("maingames,logout");
        assertEquals("logout", nativeCallbacks().get(3));
    }

    @Test
    public void tokenInvalidForgetsTheMemberAndExitGameDoesNothing() {
        signIn("5");
        // exitGame on this channel answers empty and keeps the signed-in user; only tokenInvalid
        // clears the user.
        assertEquals("", JNITools.channelInterface("maingames,exitGame"));
        assertEquals("token5", JNITools.channelInterface("maingames,getChannelUserId"));
        JNITools.channelInterface("maingames,tokenInvalid");
        assertEquals("", JNITools.channelInterface("maingames,getChannelUserId"));
    }

    @Test
    public void submitDataHandsTheServerIdToTheSdk() {
        // The server ID 42 is handed on, and the SDK's setServerInfo logs it.
        JNITools.channelInterface("maingames,submitData,42");
        assertTrue(messages("MaingamesSdk").contains("setServerInfo 42"));
    }

    @Test
    public void serverSelectionAndGuestVerificationAreLogged() {
        // Results for codes 3 (server) and 5 (member) go straight to onActivityResult, and no
        // screen is opened. IntentToServer needs an address and IntentToMember needs a token, so
        // null data, or an Intent without them, logs the null line.
        activity.onActivityResult(3, Activity.RESULT_OK, new Intent().putExtra("id", 3L)
                .putExtra("name", "Asia").putExtra("address", "game.local")
                .putExtra("baseAddress", "base.local"));
        activity.onActivityResult(3, Activity.RESULT_OK, null);
        activity.onActivityResult(5, Activity.RESULT_OK, member("6"));
        activity.onActivityResult(5, Activity.RESULT_OK, new Intent());
        assertTrue(messages("MainActivity").containsAll(Arrays.asList("server id: 3",
                "server name: Asia", "server address: game.local",
                "server base address: base.local", "Server is null", "member id: 6",
                "member username: user6", "member fullname: User 6", "Member is null")));
    }
}
