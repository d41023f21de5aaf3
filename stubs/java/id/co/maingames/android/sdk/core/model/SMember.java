/*
 * Stand-in for the Maingames SDK's signed-in member; the SDK is not served here.
 */
package id.co.maingames.android.sdk.core.model;

public class SMember {
    private final String mId;
    private final String mUsername;
    private final String mFullname;
    private final String mToken;

    public SMember(String aId, String aUsername, String aFullname, String aToken) {
        mId = aId;
        mUsername = aUsername;
        mFullname = aFullname;
        mToken = aToken;
    }

    public String getId() {
        return mId;
    }

    public String getUsername() {
        return mUsername;
    }

    public String getFullname() {
        return mFullname;
    }

    public String getToken() {
        return mToken;
    }
}
