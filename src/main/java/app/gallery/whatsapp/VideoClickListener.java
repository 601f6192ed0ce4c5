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
    public final VideosFragment.VideosAdapter holder;
    public final Uri uri;
    public final VideosFragment.VideosAdapter.VideoViewHolder viewHolder;

    public VideoClickListener(VideosFragment.VideosAdapter holder, Uri uri, VideosFragment.VideosAdapter.VideoViewHolder viewHolder) {
        this.holder = holder;
        this.uri = uri;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(holder.fragment.getContext(), VideoPlaylActivity.class);
        // The video is passed to the detail screen as a URI string under dataKey.
        intent.putExtra("dataKey", uri.toString());
        intent.setFlags(134217728);
        holder.fragment.startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(holder.fragment.getActivity(), viewHolder.image, "videoTrans1").toBundle());
    }
}
