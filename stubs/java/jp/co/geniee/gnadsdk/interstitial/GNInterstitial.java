// Stand-in for the Geniee SDK's interstitial: load answers later on the main looper with
// onReceiveSetting (onFailedToReceiveSetting for an app id below 1); show on a loaded one shows
// nothing and only posts onClose to the dialog listener.
package jp.co.geniee.gnadsdk.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class GNInterstitial {

    public interface GNInterstitialListener {
        void onReceiveSetting();

        void onFailedToReceiveSetting();
    }

    public interface GNInterstitialDialogListener {
        void onButtonClick(int buttonIndex);

        void onClose();
    }

    private final Context mContext;
    private final int mAppId;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private int mLogPriority;
    private GNInterstitialListener mListener;
    private GNInterstitialDialogListener mDialogListener;
    private boolean mSettingReceived;

    public GNInterstitial(Context context, int appId) {
        mContext = context;
        mAppId = appId;
    }

    /**
     * The priority is stored only, and nothing in this stub logs, so any value has no effect.
     */
    public void setLogPriority(int priority) {
        mLogPriority = priority;
    }

    public void setListener(GNInterstitialListener listener) {
        mListener = listener;
    }

    public void setDialoglistener(GNInterstitialDialogListener listener) {
        mDialogListener = listener;
    }

    public void load(Activity activity) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mAppId < 1) {
                    if (mListener != null) {
                        mListener.onFailedToReceiveSetting();
                    }
                    return;
                }
                mSettingReceived = true;
                if (mListener != null) {
                    mListener.onReceiveSetting();
                }
            }
        });
    }

    public void show(Activity activity) {
        if (!mSettingReceived) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mDialogListener != null) {
                    mDialogListener.onClose();
                }
            }
        });
    }
}
