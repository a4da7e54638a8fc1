// Stand-in for the Smaato SDK's base ad view: only the view type BannerStateListener is given.
package com.smaato.soma;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class BaseView extends FrameLayout {

    public BaseView(Context context) {
        super(context);
    }
}
