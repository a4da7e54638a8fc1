/*
 * Loads a native ad through AppTracker and renders it into an inflated layout inside this
 * container, downloading the icon on a background task. loadAds installs the native listener,
 * starts the session with the api key and requests ads. onAdsLoaded takes the first ad, builds its
 * view through displayNativeAd, reports an impression and signals success. The container must be
 * created with an Activity context, because displayNativeAd casts it to get a layout inflater.
 */
package com.pelralin.GnuAds.bannerAd;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.apptracker.android.nativead.ATNativeAd;
import com.apptracker.android.nativead.ATNativeAdCollection;
import com.apptracker.android.nativead.ATNativeAdOptions;
import com.apptracker.android.nativead.ATNativeListener;
import com.apptracker.android.track.AppTracker;
import com.pelralin.GnuUtil.GnuLogger;
import com.bratelor.BakeryShop.R;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class GnuLeadboltAdContainer extends GnuAdContainer {
    String mApiKey;
    public static String TAG = "leadbolt";
    Context mContext;
    boolean mAutofireEnabled;
    int mAutofireDelay = 30;
    int mAutofireChance = 2;
    GnuAdListener mGnuAdListener;

    public GnuLeadboltAdContainer(Context context,AttributeSet attrs) {
        super(context,attrs);
        mContext = context;
    }

    @Override
    public void setJSONObject(JSONObject adobject){
        try {
            GnuLogger.logd("Gnu",TAG + ":setJSONObject"+ adobject.toString());
            // A missing "api_key" leaves mApiKey unchanged once the exception is printed, and
            // loadAds then only logs.
            mApiKey = adobject.getString("api_key");
        }catch (JSONException e){
            e.printStackTrace();
        }
    }

    @Override
    public void setGnuAdListener(GnuAdListener GnuAdListener){
        this.mGnuAdListener = GnuAdListener;
    }

    @Override
    public void loadAds(){
        if(mApiKey == null){
            GnuLogger.logd("Gnu",TAG + ":mPublisherId is null");
        }else{
            // The listener is installed before the session starts and the load is requested, so it
            // is in place for the results of loadNativeAds.
            AppTracker.setNativeListener(new ATNativeListener() {
                @Override
                public void onAdsLoaded(ATNativeAdCollection adCollection) {
                    // Only the first ad in the collection is shown; an empty collection makes
                    // get(0) throw.
                    final ATNativeAd nativeAd = adCollection.getAds().get(0);
                    displayNativeAd(nativeAd);
                    // Reports an impression for the shown ad
                    nativeAd.doImpression();

                    if(mGnuAdListener != null) {
                        mGnuAdListener.onReceiveAdSucceed();
                    }
                }
                @Override
                public void onAdsFailed(String message) {
                    if(mGnuAdListener != null) {
                        mGnuAdListener.onReceiveAdFailed();
                    }
                }
                @Override
                public void onAdClicked(ATNativeAd atNativeAd) {
                    // Clicks on the call-to-action button go to doClick, and the SDK then reports
                    // them here, where they are passed on as onClickAd.
                    if(mGnuAdListener != null) {
                        mGnuAdListener.onClickAd();
                    }
                }
            });

            // Start the session with the ad network
            AppTracker.startSession(mContext.getApplicationContext(), mApiKey);

            ATNativeAdOptions options = new ATNativeAdOptions();
            // The native ad is requested at 320 wide by 480 high.
            options.setWidth(320);
            options.setHeight(480);
            AppTracker.loadNativeAds(options);
        }
    }

    public void displayNativeAd(final ATNativeAd nativeAd) {
        String title = nativeAd.getTitle();
        String desc = nativeAd.getDescription();
        String calltoAction = nativeAd.getCallToAction();

        String iconUrl = nativeAd.getIconUrl();

        // This cast throws ClassCastException if the container was built with a context that is
        // not an Activity.
        LayoutInflater inflater = ((Activity) mContext).getLayoutInflater();

        // The layout is inflated with no parent and not attached, then given RelativeLayout params
        // and added by hand, so the params set here are the ones it uses.
        final View layout = inflater.inflate(R.layout.leadbolt_container, null, false);
        layout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        addView(layout);

        //update view contents
        TextView titleView = layout.findViewById(org.cocos2dx.lib.R.id.title);
        titleView.setText(title);

        TextView descrView = layout.findViewById(R.id.description);
        descrView.setText(desc);

        Button ctaView = layout.findViewById(R.id.callToActionButton);
        ctaView.setText(calltoAction);
        // The button sends clicks through the ad's doClick with the application context rather
        // than the Activity.
        ctaView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nativeAd.doClick(mContext.getApplicationContext());
            }
        });

        final ImageView img = layout.findViewById(R.id.icon_image);
        // The icon loads off the main thread; the ImageView shows whatever the layout gave it
        // until onPostExecute sets the bitmap.
        new DownloadImageTask(img).execute(iconUrl);

        GnuLogger.logd("Gnu",TAG + ":title = "+title+", desc="+desc+", cta="+calltoAction);
    }

    /**
     * Downloads the first URL it is given in doInBackground and sets the result on the given
     * ImageView in onPostExecute, which runs on the UI thread.
     */
    public class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {
        ImageView imageView;

        public DownloadImageTask(ImageView imageView) {
            this.imageView = imageView;
        }

        @Override
        protected Bitmap doInBackground(String... urls) {
            return downloadImageMedia(urls[0]);
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            // A null result means the download or decode failed, and the ImageView is left as it
            // was.
            if (result != null) {
                imageView.setImageBitmap(result);
            }
        }

        /**
         * Opens the connection, decodes the stream into a Bitmap, then closes the stream and
         * disconnects whether decoding succeeded or not. Any exception, such as a malformed URL or
         * a network error, is swallowed and yields null. BitmapFactory.decodeStream also returns
         * null for data it cannot decode.
         */
        private Bitmap downloadImageMedia(String url) {
            Bitmap bitmap = null;
            try {
                URL imageURL = new URL(url);
                HttpURLConnection connection = (HttpURLConnection) imageURL.openConnection();
                try (InputStream inputStream = connection.getInputStream()) {
                    bitmap = BitmapFactory.decodeStream(inputStream);
                } finally {
                    connection.disconnect();
                }
            } catch (Exception e) {
            }
            return bitmap;
        }
    }
}
