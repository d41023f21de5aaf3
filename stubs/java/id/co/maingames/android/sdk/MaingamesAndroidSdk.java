/*
 * Stand-in for the Maingames Android SDK (sign-in, account switch, top-up, events): a sign-in and
 * billing service that is not served here and not rebuilt. The one instance opens its screens from
 * the activity it was last given, for a result with the request codes that runningHero reads
 * (1 login, 4 account switch, 16 top-up); the player's answer comes back through
 * onActivityResult, under Robolectric from a test. Top-up never pays by itself. A member read from
 * a screen's answer becomes the kept session (shared preferences "maingames_session"); events are
 * written to android.util.Log under the tag "MaingamesSdk".
 */
package id.co.maingames.android.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import id.co.maingames.android.common.TError;
import id.co.maingames.android.sdk.core.manager.AuthenticationManagerListener;
import id.co.maingames.android.sdk.core.model.SGameServer;
import id.co.maingames.android.sdk.core.model.SMember;

public class MaingamesAndroidSdk {

    public interface ILogoutListener {
        void onLogoutResult(boolean aLogout);
    }

    public static class Events {
        public void onActivateApp(Activity aActivity) {
            log("onActivateApp", aActivity.getLocalClassName());
        }

        public void onActivityStart(Activity aActivity, String aTag) {
            log("onActivityStart", aActivity.getLocalClassName(), aTag);
        }

        public void onActivityEnd(Activity aActivity) {
            log("onActivityEnd", aActivity.getLocalClassName());
        }

        public void onDeactivateApp(Activity aActivity) {
            log("onDeactivateApp", aActivity.getLocalClassName());
        }

        public void onLogin(String aUsername, String aChannel) {
            log("onLogin", aUsername, aChannel);
        }

        public void onLogout(String aUsername, String aChannel) {
            log("onLogout", aUsername, aChannel);
        }
    }

    private static final String KTag = "MaingamesSdk";
    private static final String KScreen = "id.co.maingames.android.sdk.";

    private static MaingamesAndroidSdk sInstance;

    private final Events mEvents = new Events();
    private Activity mActivity;
    private long mServerId;

    public static MaingamesAndroidSdk getInstance(Context aContext) {
        if (sInstance == null) {
            sInstance = new MaingamesAndroidSdk();
        }
        sInstance.mActivity = (Activity) aContext;
        return sInstance;
    }

    public Events events() {
        return mEvents;
    }

    public void authenticate(AuthenticationManagerListener aListener) {
        SharedPreferences session = session();
        if (session.contains("token")) {
            aListener.onAuthenticated(TError.KErrNone, "", new SMember(session.getString("id", null),
                    session.getString("username", null), session.getString("fullname", null),
                    session.getString("token", null)));
        } else {
            aListener.onAuthenticated(TError.KErrNotFound, "No kept session", null);
        }
    }

    public void login() {
        mActivity.startActivityForResult(new Intent(KScreen + "LOGIN"), 1);
    }

    public void switchAccount() {
        mActivity.startActivityForResult(new Intent(KScreen + "SWITCH_ACCOUNT"), 4);
    }

    public void topUp(boolean aFromTen) {
        topUp(aFromTen, null);
    }

    public void topUp(boolean aFromTen, String aExtra) {
        mActivity.startActivityForResult(new Intent(KScreen + "TOP_UP")
                .putExtra("fromTen", aFromTen).putExtra("extra", aExtra), 16);
    }

    public void logout(ILogoutListener aListener) {
        boolean signedIn = session().contains("token");
        session().edit().clear().commit();
        aListener.onLogoutResult(signedIn);
    }

    public void setServerInfo(long aServerId) {
        mServerId = aServerId;
        log("setServerInfo", String.valueOf(mServerId));
    }

    public static SMember IntentToMember(Intent aData) {
        if (aData == null || aData.getStringExtra("token") == null) {
            return null;
        }
        SMember member = new SMember(aData.getStringExtra("id"), aData.getStringExtra("username"),
                aData.getStringExtra("fullname"), aData.getStringExtra("token"));
        sInstance.session().edit().putString("id", member.getId())
                .putString("username", member.getUsername())
                .putString("fullname", member.getFullname())
                .putString("token", member.getToken()).commit();
        return member;
    }

    public static SGameServer IntentToServer(Intent aData) {
        if (aData == null || aData.getStringExtra("address") == null) {
            return null;
        }
        return new SGameServer(aData.getLongExtra("id", 0), aData.getStringExtra("name"),
                aData.getStringExtra("address"), aData.getStringExtra("baseAddress"));
    }

    private SharedPreferences session() {
        return mActivity.getSharedPreferences("maingames_session", Context.MODE_PRIVATE);
    }

    private static void log(String... aParts) {
        Log.i(KTag, TextUtils.join(" ", aParts));
    }
}
