// Stand-in for the Adlantis SDK's targeting parameters: only holds the location it is given.
package jp.adlantis.android;

import android.location.Location;

public class AdlantisTargetingParameters {

    private Location mLocation;

    public void setLocation(Location location) {
        mLocation = location;
    }
}
