/*
 * Stores and reads the last recorded app version code as an int under the key "version" in a
 * private SharedPreferences file. Reads default to 0 when nothing has been stored, and writes
 * commit synchronously.
 */
package com.welvavex.runningHero;

import android.content.Context;
import android.content.SharedPreferences;

//保存上次运行的版本号
public class PrefUtil {
	private String identifer = "uqeePreference"; 
	private Context context;
	
	public PrefUtil(Context context) {
		super();
		this.context = context;
	}
	
	public int getLastVersion(){
		SharedPreferences pre = context.getSharedPreferences(identifer, context.MODE_PRIVATE);
		return pre.getInt("version", 0);
	}
	
	public void setLastVersion(int version){
		SharedPreferences shared = context.getSharedPreferences(identifer, context.MODE_PRIVATE);
		SharedPreferences.Editor editor = shared.edit();
		editor.putInt("version", version);
		editor.commit();
	}

}
