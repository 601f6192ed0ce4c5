/*
 * Opens SingleDetailView once the ad manager reports completion, handing it the fragment's file
 * list and the position captured when the listener was made.
 */
package app.gallery.view;

import android.content.Intent;

import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.UI.SingleDetailView;

import com.ads.sdk.AdManager;

public class SingleDetailClickListener implements AdManager.AdCallback {
    public final GalleryFragment host;
    public final int position;

    public SingleDetailClickListener(GalleryFragment fragment, int pos) {
        this.host = fragment;
        this.position = pos;
    }

    @Override
    public void onComplete() {
        Intent intent = new Intent(host.activity, SingleDetailView.class);
        // The ArrayList of File goes as a Serializable extra, and the field is read when the
        // callback fires, not when the listener was created.
        intent.putExtra("ImageDataFile", host.files);
        intent.putExtra("Position", position);
        host.activity.startActivity(intent);
    }
}
