// Stand-in for the app's ad SDK (not published): it decodes nothing. The config server's base URL
// is the setting adsdk.config.url (a system property), by default a server on this machine.
package com.ads.sdk;

public class UrlDecoder {
    public static final String CONFIG_URL_PROPERTY = "adsdk.config.url";

    public static String decode(String encoded) {
        return System.getProperty(CONFIG_URL_PROPERTY, "http://localhost:8090/");
    }
}
