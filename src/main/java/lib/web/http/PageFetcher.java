/*
 * Returns Jsoup's Connection for the URL; nothing is fetched until the caller runs get or execute.
 */
package lib.web.http;

import org.jsoup.Connection;
import org.jsoup.Jsoup;

/**
 * Fetches a web page for the site screens; connect(url).get() gives the parsed page.
 */
public class PageFetcher {

    public static Connection connect(String url) {
        return Jsoup.connect(url);
    }
}
