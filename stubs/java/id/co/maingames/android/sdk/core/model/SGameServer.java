/*
 * Stand-in for the Maingames SDK's game server entry; the SDK is not served here.
 */
package id.co.maingames.android.sdk.core.model;

public class SGameServer {
    private final long mId;
    private final String mName;
    private final String mAddress;
    private final String mBaseAddress;

    public SGameServer(long aId, String aName, String aAddress, String aBaseAddress) {
        mId = aId;
        mName = aName;
        mAddress = aAddress;
        mBaseAddress = aBaseAddress;
    }

    public long getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public String getAddress() {
        return mAddress;
    }

    public String getBaseAddress() {
        return mBaseAddress;
    }
}
