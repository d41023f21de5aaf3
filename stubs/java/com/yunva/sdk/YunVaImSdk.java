/*
 * Stand-in for the YunVa voice SDK: no registry serves it, and its voice chat server and the
 * microphone can't be had here. Every answer comes from the arguments and this object's state.
 * - YvInitSdk keeps the app key, name and environment; the SDK is initialised once it holds a
 *   positive app key and an app name. YvRelease drops them, the waiting messages and a running
 *   recording.
 * - The stand-in chat room hands each message that an initialised client sends back to it, in
 *   order; getFirstMsg takes the first waiting one, null when none waits.
 * - decodeParser(type, payload, extra, sender) decodes a message's four parsed fields into the one
 *   line that the game reads: the fields in order, joined by commas. getFirstMsg answers each
 *   message in that form, its sender being the app name.
 * - startRecordVoice(path, extra) starts a recording into that file, when the SDK is initialised
 *   and no other recording runs, and answers whether it started; the extra goes with a voice
 *   message to the server, which isn't here. stopRecordVoice ends it, writes the file and answers
 *   its path, null when nothing was recorded. The microphone is a device: the recording is
 *   silence, raw 8 kHz 16-bit mono PCM of zeros for as long as it ran.
 * - setDeviceInfo keeps the device's details.
 */
package com.yunva.sdk;

import android.os.SystemClock;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.LinkedList;

public class YunVaImSdk {

    private static final int KBytesPerMillisecond = 16;

    private static YunVaImSdk sInstance;

    private long mAppKey;
    private String mAppName;
    private boolean mUseTestEnv;
    private String[] mDeviceInfo;
    private final LinkedList<String> mMessages = new LinkedList<String>();
    private String mRecordPath;
    private long mRecordStart;

    public static synchronized YunVaImSdk getInstance() {
        if (sInstance == null) {
            sInstance = new YunVaImSdk();
        }
        return sInstance;
    }

    public boolean YvInitSdk(long appKey, String appName, boolean useTestEnv) {
        mAppKey = appKey;
        mAppName = appName;
        mUseTestEnv = useTestEnv;
        return isInitialised();
    }

    public void setDeviceInfo(String imsi, String imei, String macAddress, String appVersion,
            String netWorkStatus) {
        mDeviceInfo = new String[] { imsi, imei, macAddress, appVersion, netWorkStatus };
    }

    public void sendMsg(String type, String payload, String extra) {
        if (isInitialised()) {
            mMessages.add(decodeParser(type, payload, extra, mAppName));
        }
    }

    public String getFirstMsg() {
        return mMessages.poll();
    }

    public String decodeParser(String type, String payload, String extra, String sender) {
        return type + "," + payload + "," + extra + "," + sender;
    }

    public boolean startRecordVoice(String path, String extra) {
        if (!isInitialised() || mRecordPath != null) {
            return false;
        }
        mRecordPath = path;
        mRecordStart = SystemClock.uptimeMillis();
        return true;
    }

    public String stopRecordVoice() {
        String path = mRecordPath;
        mRecordPath = null;
        if (path == null) {
            return null;
        }
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(new byte[(int) (SystemClock.uptimeMillis() - mRecordStart) * KBytesPerMillisecond]);
        } catch (IOException e) {
            return null;
        }
        return path;
    }

    public void YvRelease() {
        mAppKey = 0;
        mAppName = null;
        mUseTestEnv = false;
        mMessages.clear();
        mRecordPath = null;
    }

    private boolean isInitialised() {
        return mAppKey > 0 && mAppName != null && !mAppName.isEmpty();
    }
}
