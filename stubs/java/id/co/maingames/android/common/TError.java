/*
 * Stand-in for the Maingames SDK's error codes; the SDK is not served here. KErrNone is success,
 * KErrNotFound answers an authentication with no kept session.
 */
package id.co.maingames.android.common;

public enum TError {
    KErrNone,
    KErrNotFound
}
