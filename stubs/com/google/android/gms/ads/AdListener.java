// Stand-in for Google Mobile Ads, which no registry serves here: the callbacks an ad view can
// report; as no ad is ever served, none is called.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
