// Stand-in for the Geniee SDK's banner touch modes.
package jp.co.geniee.gnadsdk.banner;

public enum GNTouchType {
    TAP_AND_FLICK
}
