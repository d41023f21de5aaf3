/*
 * Stand-in for the Maingames SDK's update information; the SDK is not served here and nothing in
 * the game reads its contents.
 */
package id.co.maingames.android.sdk.core.model;

public class SUpdateInformation {
}
