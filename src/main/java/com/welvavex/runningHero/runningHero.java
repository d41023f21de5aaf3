/*
 * Hosts the Cocos2d-x game as the main activity and exposes it to JNITools through static fields.
 * The native libraries load in the static block, and mainActivity and mClipboard are set in
 * onCreate; both must happen before native code calls into JNITools. Results from the Maingames
 * SDK screens are routed by request code. Login and account switch become LoginResult, top-up
 * becomes PayResult, and the other codes are only logged. Lifecycle callbacks report activation to
 * the SDK, and onDestroy releases the voice SDK.
 */
package com.welvavex.runningHero;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;

import com.yunva.sdk.YunVaImSdk;
import com.yunva.sdk.YunvaImSdk;

import id.co.maingames.android.common.TError;
import id.co.maingames.android.sdk.MaingamesAndroidSdk;
import id.co.maingames.android.sdk.core.manager.AuthenticationManagerListener;
import id.co.maingames.android.sdk.core.manager.UpdateManagerListener;
import id.co.maingames.android.sdk.core.model.SGameServer;
import id.co.maingames.android.sdk.core.model.SMember;
import id.co.maingames.android.sdk.core.model.SUpdateInformation;

import org.cocos2dx.lib.Cocos2dxActivity;

public class runningHero extends Cocos2dxActivity implements
        AuthenticationManagerListener, UpdateManagerListener,
        MaingamesAndroidSdk.ILogoutListener {

    private static final String KTag = "MainActivity";

    static {

        // Runs once when the class is initialised, so both native libraries are loaded before
        // onCreate and before any JNI call.
        System.loadLibrary("YvImSdk");
        System.loadLibrary("cocos2djs");

    }

    /**
     * Static handle that JNITools reads; onCreate sets it and nothing clears it, so it refers to
     * the most recently created instance.
     */
    public static Activity mainActivity;

    /**
     * Receives the login and payment results below; this initializer also creates the JNITools
     * singleton.
     */
    public MainGamesInterface mDelgate = JNITools.instance();

    public static ClipboardManager mClipboard = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned before anything reads it through JNITools or getMainActivity.
        mainActivity = this;

        mClipboard = (ClipboardManager) mainActivity.getSystemService(Context.CLIPBOARD_SERVICE);

        // Keeps the display on while this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onDestroy() {
        // Releases the voice SDK before the activity is torn down.
        YunVaImSdk.getInstance().YvRelease();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pause reports activity end and then deactivation; onResume reports activation and then
        // activity start.
        MaingamesAndroidSdk.getInstance(this).events().onActivityEnd(this);
        MaingamesAndroidSdk.getInstance(this).events().onDeactivateApp(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        MaingamesAndroidSdk.getInstance(this).events().onActivateApp(this);
        MaingamesAndroidSdk.getInstance(this).events().onActivityStart(this, KTag);

    }

    @Override
    protected void onActivityResult(int aRequestCode, int aResultCode, Intent aData) {
        super.onActivityResult(aRequestCode, aResultCode, aData);

        // The log text ties each request code to an SDK screen: 1 is login, 4 is switchAccount, 16
        // is topup, 3 is displayServerSelection and 5 is verifyGuestAccount.
        if (aRequestCode == 1) {
            Log.d(KTag, "Coming from login()");
            // An OK result without member data counts as a failed login; any result code other
            // than OK or CANCELED sends nothing.
            if (aResultCode == RESULT_OK) {
                // success scenario
                // get member objects
                SMember m = MaingamesAndroidSdk.IntentToMember(aData);
                if (m != null) {
                    // login screen returns valid login data
                    mDelgate.LoginResult(MainGamesInterface.Status.Success, m);
                } else {
                    mDelgate.LoginResult(MainGamesInterface.Status.Failed, null);
                }
            } else if (aResultCode == RESULT_CANCELED) {
                // cancelled scenario
                mDelgate.LoginResult(MainGamesInterface.Status.Cancel, null);
                Log.d(KTag, "Operation is cancelled");
            }
        } else if (aRequestCode == 4) {
            Log.d(KTag, "Coming from switchAccount()");
            // Handled the same way as login, so a switched account goes through JNITools.login
            // again.
            if (aResultCode == RESULT_OK) {
                // get member objects
                SMember m = MaingamesAndroidSdk.IntentToMember(aData);
                if (m != null) {
                    // switch account returns valid login data
                    mDelgate.LoginResult(MainGamesInterface.Status.Success, m);
                } else {
                    mDelgate.LoginResult(MainGamesInterface.Status.Failed, null);
                    Log.d(KTag, "Member is null");
                }
            } else if (aResultCode == RESULT_CANCELED) {
                // cancelled scenario
                mDelgate.LoginResult(MainGamesInterface.Status.Cancel, null);
                Log.d(KTag, "Operation is cancelled");
            }
        } else if (aRequestCode == 16) {
            Log.d(KTag, "Coming from topup()");
            // Any result other than OK or CANCELED counts as a failed payment; no member is
            // passed.
            if (aResultCode == RESULT_OK) {
                mDelgate.PayResult(MainGamesInterface.Status.Success, null);
            } else if (aResultCode == RESULT_CANCELED) {
                mDelgate.PayResult(MainGamesInterface.Status.Cancel, null);
            } else {
                mDelgate.PayResult(MainGamesInterface.Status.Failed, null);
            }
        } else if (aRequestCode == 3) {
            Log.d(KTag, "Coming from displayServerSelection()");
            // Server selection only logs; nothing reaches JNITools or native code.
            if (aResultCode == RESULT_OK) {
                SGameServer gs = MaingamesAndroidSdk.IntentToServer(aData);
                if (gs != null) {
                    Log.d(KTag, "server id: " + gs.getId());
                    Log.d(KTag, "server name: " + gs.getName());
                    Log.d(KTag, "server address: " + gs.getAddress());
                    Log.d(KTag, "server base address: " + gs.getBaseAddress());
                } else {
                    Log.d(KTag, "Server is null");
                }
            } else if (aResultCode == RESULT_CANCELED) {
                Log.d(KTag, "Operation is cancelled");
            }
        } else if (aRequestCode == 5) {
            Log.d(KTag, "Coming from verifyGuestAccount()");
            // Guest verification only logs, and the member is not cached.
            if (aResultCode == RESULT_OK) {

                SMember m = MaingamesAndroidSdk.IntentToMember(aData);
                if (m != null) {
                    Log.d(KTag, "member id: " + m.getId());
                    Log.d(KTag, "member username: " + m.getUsername());
                    Log.d(KTag, "member fullname: " + m.getFullname());
                    Log.d(KTag, "member mg_token received");
                } else {
                    Log.d(KTag, "Member is null");
                }
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * Makes the same call as the YunVa initVoiceService command in channelInterface, without
     * needing a command string.
     */
    public static void initVoiceService() {

        YunvaImSdk.initVoiceService(mainActivity);
    }

    public static Activity getMainActivity() {
        return mainActivity;
    }

    /**
     * Empty here; logout and authentication results are handled by the listeners that JNITools
     * passes to the SDK.
     */
    @Override
    public void onLogoutResult(boolean aLogout) {
    }

    @Override
    public void onUpdateInformationReceived(TError aError, SUpdateInformation aInformation) {
    }

    @Override
    public void onAuthenticated(TError aError, String aMessage, SMember aMember) {
    }

}
