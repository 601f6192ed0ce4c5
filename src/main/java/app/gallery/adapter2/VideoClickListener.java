package app.gallery.adapter2;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.wastatus.HDvideo_WA_statussaver_VideoDetailActivity;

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
        Intent intent = new Intent(holder.fragment.getContext(), HDvideo_WA_statussaver_VideoDetailActivity.class);
        // The video is passed to the detail screen as a URI string under dataKey.
        intent.putExtra("dataKey", uri.toString());
        intent.setFlags(134217728);
        g.j.b.c.a(holder.fragment.getLifecycleActivity(), viewHolder.image, "videoTrans1");
        holder.fragment.startActivity(intent);
    }
}
