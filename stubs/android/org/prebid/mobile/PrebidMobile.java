// Stand-in for the Prebid Mobile SDK (not served): it keeps its settings and sends no auction.
package org.prebid.mobile;

import android.content.Context;

public class PrebidMobile {
    private static int timeoutMillis;
    private static String accountId = "";
    private static Host host = Host.CUSTOM;
    private static boolean shareGeoLocation;
    private static Context applicationContext;

    public static void setTimeoutMillis(int timeout) {
        timeoutMillis = timeout;
    }

    public static void setPrebidServerAccountId(String id) {
        accountId = id;
    }

    public static void setPrebidServerHost(Host serverHost) {
        host = serverHost;
    }

    public static void setShareGeoLocation(boolean share) {
        shareGeoLocation = share;
    }

    public static void setApplicationContext(Context context) {
        applicationContext = context;
    }
}
