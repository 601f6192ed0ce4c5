// Stand-in for android-youtubeExtractor's YouTubeExtractor (at.huber.youtubeExtractor, not served):
// it fetches the watch page it is given and hands on the streams named in the page's player response.
package at.huber.youtubeExtractor;

import android.content.Context;
import android.os.AsyncTask;
import android.util.SparseArray;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

import java.io.IOException;

public abstract class YouTubeExtractor extends AsyncTask<String, Void, SparseArray<YtFile>> {

    /**
     * The context is ignored here, whereas the library keeps it.
     */
    public YouTubeExtractor(Context context) {
    }

    /** The page's audio-and-video streams by itag, or null when the page names none. */
    @Override
    protected SparseArray<YtFile> doInBackground(String... links) {
        try {
            for (Element script : Jsoup.connect(links[0]).get().select("script")) {
                String data = script.data();
                int start = data.indexOf("ytInitialPlayerResponse");
                if (start < 0) {
                    continue;
                }
                JSONObject player = (JSONObject) new JSONTokener(data.substring(data.indexOf('{', start))).nextValue();
                JSONArray formats = player.getJSONObject("streamingData").getJSONArray("formats");
                SparseArray<YtFile> files = new SparseArray<>();
                for (int i = 0; i < formats.length(); i++) {
                    JSONObject format = formats.getJSONObject(i);
                    // Only formats with a plain url are kept and adaptiveFormats is never read,
                    // whereas the library also deciphers signed streams and includes the adaptive
                    // ones.
                    if (format.has("url")) {
                        files.put(format.getInt("itag"), new YtFile(format.getString("url")));
                    }
                }
                return files.size() > 0 ? files : null;
            }
        } catch (IOException | JSONException | ClassCastException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(SparseArray<YtFile> files) {
        onExtractionComplete(files, null);
    }

    /** files is null when nothing was found; no video details are read, so videoMeta is null. */
    protected abstract void onExtractionComplete(SparseArray<YtFile> files, VideoMeta videoMeta);
}
