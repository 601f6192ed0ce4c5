/*
 * Shared stateless scan callback that ignores the scanned path and URI and writes one fixed debug
 * line.
 */
package app.download;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

public final class ScanLogListener implements MediaScannerConnection.OnScanCompletedListener {
    public static final ScanLogListener INSTANCE = new ScanLogListener();

    public final void onScanCompleted(String path, Uri uri) {
        Log.d("Tag", "startDownload");
    }
}
