// Stand-in for the Smaato SDK's banner state listener: landing page open and close.
package com.smaato.soma;

public interface BannerStateListener {
    void onWillOpenLandingPage(BaseView baseView);

    void onWillCloseLandingPage(BaseView baseView);
}
