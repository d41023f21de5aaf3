/*
 * Stand-in for the YunVa voice SDK's voice service (a class apart from YunVaImSdk, its name
 * differing only in case); the voice server can't be had here. initVoiceService starts the
 * stand-in service for the given context's package and says so in android.util.Log, tag "YunVa".
 */
package com.yunva.sdk;

import android.content.Context;
import android.util.Log;

public class YunvaImSdk {

    private static Context sContext;

    public static void initVoiceService(Context context) {
        sContext = context.getApplicationContext();
        Log.i("YunVa", "initVoiceService " + sContext.getPackageName());
    }
}
