// Stand-in for the MoPub SDK's error codes: the one its stand-ins report for an empty ad unit id.
package com.mopub.mobileads;

public enum MoPubErrorCode {
    MISSING_AD_UNIT_ID
}
