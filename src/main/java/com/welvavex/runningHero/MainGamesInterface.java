/*
 * Callback contract for login and payment outcomes; runningHero calls it with a Status and, on a
 * successful login, the member.
 */
package com.welvavex.runningHero;

import id.co.maingames.android.sdk.core.model.SMember;

public interface MainGamesInterface {
	public enum Status {
		Success,
		Cancel,
		Failed,
		Unknow,
		Invalid,
	}
	
	public void LoginResult(Status aStatus,SMember aMember);
	public void PayResult(Status aStatus,SMember aMember);
}
