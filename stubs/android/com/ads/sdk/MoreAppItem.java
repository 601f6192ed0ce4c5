// Stand-in for the app's ad SDK (not published): one app of the "more apps" list in the ad config.
package com.ads.sdk;

public class MoreAppItem {
    public final String appId;
    public final String appName;
    public final String appPackageName;
    public final String appLogo;
    public final String appStatus;
    /** The logo URL, under the name the adapters read. */
    public final String iconUrl;

    public MoreAppItem(String appId, String appName, String appPackageName, String appLogo, String appStatus) {
        this.appId = appId;
        this.appName = appName;
        this.appPackageName = appPackageName;
        this.appLogo = appLogo;
        this.appStatus = appStatus;
        this.iconUrl = appLogo;
    }
}
