// Stand-in for the Geniee SDK's banner sizes.
package jp.co.geniee.gnadsdk.banner;

public enum GNAdSize {
    W320H50
}
