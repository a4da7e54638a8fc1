// Stand-in for the Adlantis SDK's AdlantisUtils: the banner height, 50dp in pixels.
package jp.adlantis.android.utils;

import android.content.Context;

public class AdlantisUtils {

    public static int adHeightPixels(Context context) {
        return (int) (50 * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
