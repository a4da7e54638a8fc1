// Stand-in for the cocos2d-x engine's activity: onCreate puts an empty frame where the engine's
// GL view would be. No scenes, no rendering.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

public class Cocos2dxActivity extends Activity implements Cocos2dxHelper.Cocos2dxHelperListener {

    protected FrameLayout mFrameLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Unlike the engine's onCreate, this one does not call Cocos2dxHelper.init.
        super.onCreate(savedInstanceState);
        mFrameLayout = new FrameLayout(this);
        setContentView(mFrameLayout);
    }
}
