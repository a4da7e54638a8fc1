// Stand-in for the Smaato SDK's ad settings: holds the publisher and adspace ids a load uses.
package com.smaato.soma;

public class AdSettings {

    private long mPublisherId;
    private long mAdspaceId;

    public void setPublisherId(long publisherId) {
        mPublisherId = publisherId;
    }

    public void setAdspaceId(long adspaceId) {
        mAdspaceId = adspaceId;
    }

    public long getPublisherId() {
        return mPublisherId;
    }

    public long getAdspaceId() {
        return mAdspaceId;
    }
}
