/*
 * Stand-in for the Maingames SDK's authentication callback; the SDK is not served here.
 */
package id.co.maingames.android.sdk.core.manager;

import id.co.maingames.android.common.TError;
import id.co.maingames.android.sdk.core.model.SMember;

public interface AuthenticationManagerListener {
    void onAuthenticated(TError aError, String aMessage, SMember aMember);
}
