/*
 * Banner events a container reports: load success, load failure and click.
 */
package com.pelralin.GnuAds.bannerAd;

public interface GnuAdListener {

	public void onReceiveAdSucceed();

	public void onReceiveAdFailed();

	public void onClickAd();
}
