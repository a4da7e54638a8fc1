// Stand-in for the Audience Network SDK's AdError: passed to onError, carries nothing read here.
package com.facebook.ads;

public class AdError {

    AdError() {
    }
}
