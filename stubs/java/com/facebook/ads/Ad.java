// Stand-in for the Audience Network SDK's Ad: the ad object passed back to listeners.
package com.facebook.ads;

public interface Ad {
}
