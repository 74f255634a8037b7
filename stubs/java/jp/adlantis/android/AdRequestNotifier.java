/* Stand-in for the Adlantis SDK's request notifier: what an icon ad listener is told about. */
package jp.adlantis.android;

public interface AdRequestNotifier {
}
