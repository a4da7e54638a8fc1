// Shared part of the ad SDK stand-ins: a banner view whose load answers later on the main looper
// (without a key it reports failed, else it shows a blank light-grey child view, added once, and
// reports loaded); a click on it once the blank ad is shown reports clicked.
package standin.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

public abstract class BlankBannerView extends FrameLayout {

    private View mBlankAd;

    public BlankBannerView(Context context) {
        super(context);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBlankAd != null) {
                    reportClicked();
                }
            }
        });
    }

    // Whether the load can succeed; asked when the load runs.
    protected abstract boolean hasKey();

    protected abstract void reportLoaded();

    protected abstract void reportFailed();

    protected abstract void reportClicked();

    protected void loadLater() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!hasKey()) {
                    reportFailed();
                    return;
                }
                showBlankAd();
                reportLoaded();
            }
        });
    }

    protected void showBlankAd() {
        if (mBlankAd == null) {
            View ad = new View(getContext());
            ad.setBackgroundColor(Color.LTGRAY);
            addView(ad, new LayoutParams(LayoutParams.MATCH_PARENT, blankAdHeight()));
            mBlankAd = ad;
        }
    }

    // The blank ad fills the view unless a subclass gives a height in pixels.
    protected int blankAdHeight() {
        return LayoutParams.MATCH_PARENT;
    }

    protected int dpToPx(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
