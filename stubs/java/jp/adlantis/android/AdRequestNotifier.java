// Stand-in for the Adlantis SDK's AdRequestNotifier: the ad object passed back to request listeners.
package jp.adlantis.android;

public interface AdRequestNotifier {
}
