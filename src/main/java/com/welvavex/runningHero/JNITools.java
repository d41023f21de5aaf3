/*
 * Bridges the Cocos2d-x game's native code to Android services and to the Maingames and YunVa SDKs
 * through static methods. Native code calls channelInterface with a delimited command string. That
 * method splits the string and dispatches on channel and method name, then either answers in the
 * returned string or posts SDK work to the UI thread. Maingames results reach LoginResult and
 * PayResult through runningHero.onActivityResult, or arrive in listeners passed here, and go back
 * to native code as strings queued on the GL thread by executeOnMain. mMember is the shared login
 * state: login sets it, and logout or tokenInvalid clears it. Helpers that touch Android services
 * read runningHero.mainActivity, so runningHero.onCreate must have run first.
 */
package com.welvavex.runningHero;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.yunva.sdk.YunVaImSdk;
import com.yunva.sdk.YunvaImSdk;

import id.co.maingames.android.common.TError;
import id.co.maingames.android.sdk.MaingamesAndroidSdk;
import id.co.maingames.android.sdk.core.manager.AuthenticationManagerListener;
import id.co.maingames.android.sdk.core.model.SMember;

import java.io.File;
import java.io.IOException;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

@SuppressLint({ "ServiceCast", "NewApi" })
public class JNITools implements MainGamesInterface {
    private static final String TAG = "RunningHero.Uqee.JNITools";
    // Receives command strings such as "logout" or "requestLoginServer,<token>,<id>"; every call
    // in this class goes through executeOnMain, so it runs on the GL thread.
    static public native void NativeCallBack(String function);

    // Lazily created singleton; runningHero's mDelgate field initializer creates it when the
    // activity object is constructed.
    public static JNITools tools = null;

    // Member from the last successful login, or null; getChannelUserId and the SDK logout event
    // read it.
    protected static SMember mMember = null;

    // Creates the instance on the first call and returns that same instance on every later call.
    public static JNITools instance() {
        if (tools == null) {
            tools = new JNITools();
        }
        return tools;
    }

    /*
     * @function 取得外部设备的路径
     * @return sdcard
     */
    static public String getExternalSdCardPath() {

        String path = Environment.getExternalStorageDirectory()
                .getAbsolutePath();
        return path;

    }

    /*
     * @function 取渠道名字
     * @return 渠道标
     */
    static public String getChannelName() {

        // Fixed value that matches the only Maingames channel name channelInterface accepts.
        return "maingames";

    }

    /*
     * @function 退出游戏
     */
    static public void exitGame() {
        // Kills the current process at once, so lifecycle callbacks such as runningHero.onDestroy,
        // and its YvRelease call, do not run.
        int id = android.os.Process.myPid();
        android.os.Process.killProcess(id);

    }

    static public String getDeviceInfo() {
        // The JSON key is "mac", but its value is the telephony device ID; a null ID becomes the
        // text null inside the quotes through string concatenation.
        TelephonyManager phoneManager = (TelephonyManager) runningHero.mainActivity
                .getSystemService(Context.TELEPHONY_SERVICE);
        String phoneMac = phoneManager.getDeviceId();
        return "{\"mac\":\"" + phoneMac + "\"}";
    }

    /*
     * @function 初始化
     */
    public static boolean YvInitSdk(long appKey, String appName,
            boolean useTestEnv) {

        // Passes straight through to the YunVa SDK singleton and returns its success flag.
        return YunVaImSdk.getInstance().YvInitSdk(appKey, appName, useTestEnv);

    }

    /*
     * @function 复制信息到剪切板
     * @para text 要复制的内容
     */
    static public void setClipboard(final String text) {
        // Writes a plain-text clip; the label "simple text" is metadata only and is not part of
        // the pasted content.
        ClipboardManager clipboardManager = (ClipboardManager) runningHero.mainActivity.getSystemService(runningHero.mainActivity.CLIPBOARD_SERVICE);
        // 复制 粘贴
        ClipData clipData = ClipData.newPlainText("simple text",text);
        clipboardManager.setPrimaryClip(clipData);  
    }

    /*
     * @function 获取剪切板信息
     */
    static public String getClipboard() {

        // Uses the manager cached in runningHero.onCreate, so it is null until that method has
        // run.
        ClipboardManager mClipboard = runningHero.mClipboard;

        String pasteData = "";

        // Returns "" both when there is no clip and when the first item carries no text, for
        // example a URI clip.
        boolean isPrimary = mClipboard.hasPrimaryClip();
        if (!isPrimary) {
            return "";
        }
        ClipData clip = mClipboard.getPrimaryClip();

        ClipData.Item item = clip.getItemAt(0);
        if (item.getText() == null) {
            return "";
        }
        pasteData = item.getText().toString();

        return pasteData;

    }

    /*
     * @function 取版本号
     */
    static public String getVersionCode() {

        String version = "0";
        try {
            // The int versionCode becomes a String by concatenation with ""; "0" is kept when the
            // package lookup fails.
            version = runningHero.mainActivity.getPackageManager()
                    .getPackageInfo(runningHero.mainActivity.getPackageName(), 0).versionCode
                    + "";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return version;

    }

    /*
    * 是否为覆盖安装的新版本，并记录当前版本号
    */
    static public String isReplaced() {
        String version = "0";
        try {
            int versionCode = runningHero.mainActivity.getPackageManager()
                    .getPackageInfo(runningHero.mainActivity.getPackageName(), 0).versionCode;
            			
			      PrefUtil prefUtil = new PrefUtil(runningHero.mainActivity);

            int lastVersionCode = prefUtil.getLastVersion();

            // Returns "1" once per upgrade. For example, with 5 stored and 7 installed, it stores
            // 7 and returns "1"; the next call sees 7 < 7 as false and returns "0". A fresh
            // install reads the default 0, so any positive code reports "1" on first run. A
            // downgrade keeps the higher stored value.
            if(lastVersionCode < versionCode){
            	prefUtil.setLastVersion(versionCode);
                version = "1";
            }
            Log.e(TAG,"versionCode: " + versionCode + " ,LastVersion: " + lastVersionCode + " ,是否覆盖："+version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return version;

    }
	

    /*
     * @function 在GL线程执行原生回调
     */
    protected static void executeOnMain(final String fun) {
        // Posts the callback to the Cocos2d-x GL render thread instead of running it on the
        // caller's thread; fun is final so that the Runnable can capture it.
        Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
            @Override
            public void run() {
                NativeCallBack(fun);
            }
        });
    }

    /*
     * @function from MainGamesInterface
     * @para aStatus 返回的状态
     * @para aMember 用户信息
     */
    @Override
    public void LoginResult(Status aStatus, SMember aMember) {
        // On Success the member is cached before login is called, because login reads mMember.
        // Unknow and Invalid are ignored, and nothing reaches native code for them.
        switch (aStatus) {
            case Success:
                mMember = aMember;
                login(aMember);

                break;
            case Cancel:
                executeOnMain("cancelLogin");
                break;
            case Failed:
                executeOnMain("loginFailed");
                break;
            default:
                break;
        }
    }

    /*
     * @function from MainGamesInterface
     * @para aStatus 返回的状态
     * @para aMember 用户信息
     */
    @Override
    public void PayResult(Status aStatus, SMember aMember) {
        // Success and Cancel both tell native code to refresh the payment result; only Failed
        // sends payFailed. aMember is not read, and runningHero passes null.
        switch (aStatus) {
            case Success:
                executeOnMain("refresh_pay_result");
                break;
            case Cancel:
                executeOnMain("refresh_pay_result");
                break;
            case Failed:
                executeOnMain("payFailed");

                break;
            default:
                break;
        }

    }

    /*
     * @function 登录管理
     * @para aMember 用户信息
     */
    static void login(SMember aMember) {
        // Joins the token and id with commas: token abc and id 42 give
        // "requestLoginServer,abc,42". The event below reads mMember rather than aMember, so
        // callers set mMember first, as both callers do.
        executeOnMain("requestLoginServer,"
                + aMember.getToken() + "," + aMember.getId());
        MaingamesAndroidSdk
                .getInstance(runningHero.mainActivity)
                .events()
                .onLogin(mMember.getUsername(),
                        "maingames");
    }

    /*
     * @function 登录的管理
     */
    private static void doSdkLogin() {
        // The SDK call is posted to the UI thread; a successful result is forwarded back to the GL
        // thread through login.
        runningHero.mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MaingamesAndroidSdk.getInstance(runningHero.mainActivity)
                        .authenticate(new AuthenticationManagerListener() {
                            public void onAuthenticated(TError aError,
                                    String aMessage, SMember aMemberData) {
                                // Only KErrNone counts as authenticated; any other error opens the
                                // SDK's interactive login.
                                if (aError == TError.KErrNone) {
                                    mMember = aMemberData;
                                    login(aMemberData);
                                } else {
                                    MaingamesAndroidSdk
                                            .getInstance(runningHero.mainActivity)
                                            .login();
                                }
                            }

                        });
            }
        });
    }

    /*
     * @function 充值
     * @para parArr 传入的参数
     */
    private static void doSdkPay(String[] parArr) {
        // Copied into a final local so that the Runnable can capture it.
        final String[] par = parArr;
        runningHero.mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // par[2] is parsed as an int and compared with 10: "maingames&showPay&12" calls
                // topUp(true), and "maingames&showPay&5" calls topUp(false). A fourth field is
                // passed on as an extra argument. Other lengths do nothing, and a non-numeric
                // par[2] throws NumberFormatException on the UI thread.
                if (par.length == 3) {
                    MaingamesAndroidSdk
                            .getInstance(runningHero.mainActivity)
                            .topUp(Integer.parseInt(par[2]) < 10 ? false
                                    : true);
                } else if (par.length == 4) {
                    MaingamesAndroidSdk
                            .getInstance(runningHero.mainActivity)
                            .topUp(Integer.parseInt(par[2]) < 10 ? false
                                    : true, par[3]);
                }
            }
        });
    }

    /*
     * @function 登出账户
     */
    private static void doSdkLogout() {
        runningHero.mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MaingamesAndroidSdk
                        .getInstance(runningHero.mainActivity)
                        .logout(new MaingamesAndroidSdk.ILogoutListener() {
                            @Override
                            public void onLogoutResult(boolean aLogout) {
                                // Only a confirmed logout notifies native code and clears the
                                // member; the logout event reads the username before mMember is
                                // cleared, and is skipped when tokenInvalid already cleared it.
                                if (aLogout) {
                                    executeOnMain("logout");

                                    if (mMember != null)
                                        MaingamesAndroidSdk
                                            .getInstance(runningHero.mainActivity)
                                            .events()
                                            .onLogout(
                                                    mMember.getUsername(),
                                                    "maingames");
                                    mMember = null;
                                }
                            }
                        });
            }
        });
    }

    /*
     * @function 转换账户
     */
    private static void doSdkSwitch() {
        // Only starts the switch; the chosen account returns through runningHero.onActivityResult
        // as a LoginResult.
        runningHero.mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MaingamesAndroidSdk.getInstance(runningHero.mainActivity)
                        .switchAccount();
            }
        });
    }

    /*
     * @function 提交数据
     */
    private static void doSubmitData(final String par) {
        runningHero.mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // par must be a decimal long, because Long.parseLong throws on anything else.
                MaingamesAndroidSdk.getInstance(runningHero.mainActivity)
                        .setServerInfo(Long.parseLong(par));
            }
        });
    }

    /*
     * @function 渠道接口 參數分割
     * @para par 以逗号或&分隔的调用参数
     */
    public static String channelInterface(String par) {

        // Stays "" for unrecognised channels, unrecognised methods and commands that produce no
        // value.
        String ret = "";

        Log.e(TAG, "channelInterface: " + par);

        String[] parArr = null;
        // 支付参数传过来的时候中间有逗号
        if (par.indexOf("showPay") > 0) {
            // showPay must appear after position 0, as in "maingames&showPay&12&extra", so such
            // commands split on & and keep commas inside fields; a command that starts with
            // showPay is split on commas.
            parArr = par.split("&");
        } else {
            parArr = par.split(",");
        }

        // Fewer than two fields, for example "maingames" alone, returns "" with no action.
        if (parArr == null || !(parArr.length > 1)) {
            return ret;
        }

        String chanelName = parArr[0];
        String methodName = parArr[1];

        if (chanelName.equals("maingames")) {
            if (methodName.equals("showLogin")) {

                doSdkLogin();

            } else if (methodName.equals("getChannelUserId")) {

                // Returns the cached member's token, not its id, or "" when nobody is logged in.
                if (mMember != null)
                    ret = mMember.getToken();

            } else if (methodName.equals("showPay")) {

                doSdkPay(parArr);

            } else if (methodName.equals("exitGame")) {

            } else if (methodName.equals("logout")) {
                doSdkLogout();

            } else if (methodName.equals("accountSwitch")) {
                doSdkSwitch();

            } else if (methodName.equals("tokenInvalid")) {
                // Only clears the cache; a later logout still notifies native code but skips the
                // SDK logout event.
                mMember = null;
            } else if (methodName.equals("submitData")) {

                // Requires a third field holding the server id.
                doSubmitData(parArr[2]);

            }
        } else if (chanelName.equals("YunVa")) {
            if (methodName.equals("initVoiceService")) {
                YunvaImSdk.initVoiceService(runningHero.mainActivity);
                ret = "initVoiceService";

            } else if (methodName.equals("setDeviceInfo")) {

                String appVersion = "jni_20150414";
                // Gathers the subscriber id, device id, Wi-Fi MAC, a fixed version string and the
                // network type for the voice SDK.
                String netWorkStatus = getCurrentNetType(runningHero.mainActivity);
                TelephonyManager mTelephonyMgr = (TelephonyManager) runningHero.mainActivity
                        .getSystemService(Context.TELEPHONY_SERVICE);
                String IMSI = mTelephonyMgr.getSubscriberId();
                String IMEI = mTelephonyMgr.getDeviceId();

                WifiManager wifi = (WifiManager) runningHero.mainActivity
                        .getSystemService(Context.WIFI_SERVICE);
                WifiInfo info = wifi.getConnectionInfo();
                String macAddress = info.getMacAddress();

                YunVaImSdk.getInstance().setDeviceInfo(IMSI, IMEI, macAddress,
                        appVersion, netWorkStatus);
                ret = "setDeviceInfo";

            } else if (methodName.equals("YvRelease")) {
                YunVaImSdk.getInstance().YvRelease();
                ret = "YvRelease";

            } else if (methodName.equals("getMsg")) {
                // String concatenation turns a null message into the text "null".
                ret += YunVaImSdk.getInstance().getFirstMsg();

            } else if (methodName.equals("decode")) {
                // Requires fields 2 to 5, which are passed through unchanged.
                ret += YunVaImSdk.getInstance().decodeParser(parArr[2],
                        parArr[3], parArr[4], parArr[5]);

            } else if (methodName.equals("newFile")) {
                // Returns "file==unexists===true" when the file is created,
                // "file==unexists===false" on IOException, and "file==exists" when it already
                // exists; parent directories are not created.
                File file = new File(parArr[2]);
                if (!file.exists()) {
                    try {
                        file.createNewFile();
                        ret = "file==unexists===" + true;
                    } catch (IOException e) {
                        e.printStackTrace();
                        ret = "file==unexists===" + false;
                    }

                } else
                    ret = "file==exists";
            } else if (methodName.equals("deleteFile")) {
                File file = new File(parArr[2]);
                // Returns "true" whenever the file existed, even if delete() itself fails.
                if (file.exists()) {
                    file.delete();
                    ret = "true";
                } else
                    ret = "false";
            } else if (methodName.equals("startRecordVoice")) {
                ret += YunVaImSdk.getInstance().startRecordVoice(parArr[2],
                        parArr[3]);
            } else if (methodName.equals("stopRecordVoice")) {
                ret += YunVaImSdk.getInstance().stopRecordVoice();

            } else if (methodName.equals("getCurrentNetType")) {
                ret += getCurrentNetType(runningHero.mainActivity);

            } else {
                // This branch requires at least three fields, since parArr[2] is read first; field
                // 2 is also the return value.
                if(parArr[2].equals("90115")){
                    Log.i("uqeeTest", "90115:");
                }
                // 其余方法名作为消息类型发送
                if (parArr.length > 3)
                    YunVaImSdk.getInstance().sendMsg(methodName, parArr[2],
                            parArr[3]);
                else
                    YunVaImSdk.getInstance().sendMsg(methodName, parArr[2], "");
                ret = parArr[2];
            }

        }

        return ret;
    }

    /*
     * @function 获取网络的类型
     * @para mcContext
     * @return 网络类型
     */
	public static String getCurrentNetType(Context mcContext) {
		// Returns "wifi", "2g", "3g" or "4g". Returns the text "null" when there is no active
		// network, and "" for other network types or unlisted mobile subtypes such as HSPA.
		String netType = "";
		ConnectivityManager connectivityManager = (ConnectivityManager)mcContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		if (networkInfo == null) {
			netType = "null";
		} else if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
			netType = "wifi";
		} else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
			int nSubType = networkInfo.getSubtype();
			
			if (nSubType == TelephonyManager.NETWORK_TYPE_GPRS
					|| nSubType == TelephonyManager.NETWORK_TYPE_CDMA
					|| nSubType == TelephonyManager.NETWORK_TYPE_EDGE) {
				netType = "2g";
			} else if (nSubType == TelephonyManager.NETWORK_TYPE_UMTS
					|| nSubType == TelephonyManager.NETWORK_TYPE_EVDO_0
					|| nSubType == TelephonyManager.NETWORK_TYPE_HSDPA
					|| nSubType == TelephonyManager.NETWORK_TYPE_EVDO_A
					|| nSubType == TelephonyManager.NETWORK_TYPE_EVDO_B) {
				netType = "3g";
			} else if (nSubType == TelephonyManager.NETWORK_TYPE_LTE) {
				netType = "4g";
			}
		}
		return netType;
	}
    	

	/*
	 * @function 网络状态
	 * @return 网络状态
	 */
    public static String getNetworkState() {
        String retState = "";
        String netType = getCurrentNetType(runningHero.mainActivity);
        
        // Maps wifi to "1" and any mobile generation to "2"; everything else, including "null" and
        // "", maps to "3".
        if (netType.equals("wifi")) {            
        	retState = "1";
        } else if (netType.equals("2g") || netType.equals("3g") || netType.equals("4g")) {
        	retState = "2"; 
		} else {
			retState = "3";
		}		
		
		return retState;
	}

}
