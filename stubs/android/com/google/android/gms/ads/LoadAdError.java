// Stand-in for Google Mobile Ads (not served): the error of a load that found no ad.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(String message) {
        super(message);
    }
}
