/*
 * Stand-in for the Maingames SDK's update-information callback; the SDK is not served here.
 */
package id.co.maingames.android.sdk.core.manager;

import id.co.maingames.android.common.TError;
import id.co.maingames.android.sdk.core.model.SUpdateInformation;

public interface UpdateManagerListener {
    void onUpdateInformationReceived(TError aError, SUpdateInformation aInformation);
}
