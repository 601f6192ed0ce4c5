/*
 * Handles a tap on a video cell by starting the play screen with that video's URI and a
 * shared-element transition from the cell's image. It reaches the fragment through the adapter, so
 * that fragment must still be attached to an activity when the tap arrives.
 */
package app.gallery.whatsapp;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;

import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.WA_Statussaver.VideoPlaylActivity;

/**
 * Opens the tapped video in the detail screen.
 */
public class VideoClickListener implements View.OnClickListener {
    public final VideosFragment.VideosAdapter adapter;
    public final Uri uri;
    public final VideosFragment.VideosAdapter.VideoViewHolder viewHolder;

    public VideoClickListener(VideosFragment.VideosAdapter adapter, Uri uri, VideosFragment.VideosAdapter.VideoViewHolder viewHolder) {
        this.adapter = adapter;
        this.uri = uri;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.fragment.getContext(), VideoPlaylActivity.class);
        // The video is passed to the detail screen as a URI string under dataKey.
        intent.putExtra("dataKey", uri.toString());
        // setFlags replaces any flags already on the intent rather than adding to them.
        intent.setFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        // The name videoTrans1 must match a view's transition name on the play screen for the
        // shared image animation to run.
        adapter.fragment.startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(adapter.fragment.getActivity(), viewHolder.image, "videoTrans1").toBundle());
    }
}
