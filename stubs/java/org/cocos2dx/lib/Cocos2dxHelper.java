// Stand-in for the cocos2d-x engine's helper: init keeps the activity's package and listener, as
// the engine does before it starts its native side. No engine runs here.
package org.cocos2dx.lib;

import android.content.Context;

public class Cocos2dxHelper {

    public interface Cocos2dxHelperListener {
    }

    private static String sPackageName;
    private static Cocos2dxHelperListener sCocos2dxHelperListener;

    public static void init(Context context, Cocos2dxHelperListener listener) {
        sPackageName = context.getApplicationInfo().packageName;
        sCocos2dxHelperListener = listener;
    }

    public static String getCocos2dxPackageName() {
        return sPackageName;
    }
}
