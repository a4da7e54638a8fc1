// Stand-in for the Smaato SDK's received banner: its status tells a loaded banner from an error.
package com.smaato.soma;

import com.smaato.soma.bannerutilities.constant.BannerStatus;

public interface ReceivedBannerInterface {
    BannerStatus getStatus();
}
