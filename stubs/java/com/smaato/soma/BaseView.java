// Stand-in for the Smaato SDK's base ad view: the view type BannerStateListener is given, here a
// blank banner view.
package com.smaato.soma;

import android.content.Context;

import standin.ads.BlankBannerView;

public abstract class BaseView extends BlankBannerView {

    public BaseView(Context context) {
        super(context);
    }
}
