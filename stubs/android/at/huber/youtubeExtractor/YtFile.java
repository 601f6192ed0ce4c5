// Stand-in for android-youtubeExtractor's YtFile (at.huber.youtubeExtractor, not served): one stream's URL.
package at.huber.youtubeExtractor;

public class YtFile {
    private final String url;

    /**
     * Only the URL is kept here; the library's YtFile also carries a Format.
     */
    YtFile(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
