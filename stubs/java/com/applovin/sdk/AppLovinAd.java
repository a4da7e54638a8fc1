// Stand-in for the AppLovin SDK's loaded ad; carries nothing here.
package com.applovin.sdk;

public interface AppLovinAd {
}
