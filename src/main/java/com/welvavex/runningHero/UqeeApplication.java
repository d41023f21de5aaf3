/*
 * Application subclass that initialises crash reporting when the process starts, before any
 * activity is created.
 */
package com.welvavex.runningHero;

import android.app.Application;

import com.tencent.bugly.crashreport.CrashReport;

public class UqeeApplication extends Application{  
  
    @Override  
    public void onCreate() {  
        super.onCreate();  
  
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);  
    } 
	

}
