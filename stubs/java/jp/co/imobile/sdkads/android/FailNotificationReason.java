/* Stand-in for the i-mobile SDK's failure reason: a run or test hands its own to ImobileSdkAdListener.onFailed. */
package jp.co.imobile.sdkads.android;

public class FailNotificationReason {
}
