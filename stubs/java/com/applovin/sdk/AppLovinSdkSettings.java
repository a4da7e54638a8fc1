// Stand-in for the AppLovin SDK's settings object; holds nothing here.
package com.applovin.sdk;

public class AppLovinSdkSettings {
}
