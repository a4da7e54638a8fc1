// Stand-in for the Smaato SDK's banner status: the outcome of a banner load.
package com.smaato.soma.bannerutilities.constant;

public enum BannerStatus {
    SUCCESS,
    ERROR
}
