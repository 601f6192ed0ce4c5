// Stand-in for the Prebid Mobile SDK (not served): the server host setting.
package org.prebid.mobile;

public enum Host {
    CUSTOM;

    private String url = "";

    public String getHostUrl() {
        return url;
    }

    public void setHostUrl(String url) {
        this.url = url;
    }
}
