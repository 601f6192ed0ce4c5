package app.gallery.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.ui.PlayerView;
import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.R;
import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.UI.SingleDetailView;

import org.jetbrains.annotations.NotNull;

import i.h.b.a.b2.v;
import i.h.b.a.c2.f_2;
import i.h.b.a.d1;
import i.h.b.a.f1;
import i.h.b.a.f2.c0;
import i.h.b.a.f2.y;
import i.h.b.a.i2.j_2;
import i.h.b.a.j2.r_2;
import i.h.b.a.j2.t;
import i.h.b.a.k2.e0;
import i.h.b.a.l0;
import i.h.b.a.l1;
import i.h.b.a.p0;
import i.h.b.a.r0;
import i.h.b.a.s1;
import i.h.b.a.v0;
import i.h.b.a.x0;

import app.download.DownloadHelper;
import app.download.PlayerEventListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * There is one page per entry in files. An .mp4 file gets its own s1 player, and any other file is
 * shown as a still image.
 */
@SuppressLint("WrongConstant")
public class VideoSlideAdapter extends g.f0.a.a {

    public SingleDetailView detailView;
    public final List<File> files;
    public final Context context;
    public final LayoutInflater inflater;

    public VideoSlideAdapter(Context context, List<File> file, SingleDetailView detailView) {
        this.context = context;
        this.files = file;
        this.detailView = detailView;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Create the page for the given position and add it to the container.
     * Videos are played in their own player, other files are shown as images.
     *
     * @param container The containing View in which the page will be shown.
     * @param position  The page position to be instantiated.
     * @return the page view.
     */
    @NotNull
    @Override
    public Object g(@NotNull ViewGroup container, int position) {
        View layout = inflater.inflate(R.layout.slidingimages_layout, container,
                false);
        ImageView imageView = layout.findViewById(R.id.im_fullViewImage);
        ImageView imageViewPlay = layout.findViewById(R.id.im_vpPlay);
        ImageView imageViewShare = layout.findViewById(R.id.im_share);
        ImageView imageViewDelete = layout.findViewById(R.id.im_delete);
        PlayerView playerView = layout.findViewById(R.id.im_videoPlayer);
        // The image is loaded for every file, videos included. For an .mp4 it is hidden right
        // after, so that frame is never visible.
        i.c.a.b.d(context).n(files.get(position).getPath())
                .E(imageView);
        // The page is attached before the file type is checked, so it is already in the container
        // if a later step throws.
        container.addView(layout, 0);
        // The file name must contain a dot, since substring(-1) throws. The match is
        // case-sensitive, so "clip.MP4" takes the image path.
        if (files.get(position).getName()
                .substring(files.get(position).getName().lastIndexOf(".")).equals(".mp4")) {
            imageView.setVisibility(View.GONE);
            playerView.setVisibility(View.VISIBLE);
            Context _context = context;
            Uri videoUri = Uri.fromFile(files.get(position));
            File _downloadDirectory = DownloadHelper.chingariDir;
            // Each video page builds its own player, and a new l0 is assigned to the builder
            // before builder.q is set to true.
            s1.b builder = new s1.b(_context);
            l0 loadControl = new l0();
            j_2.g(!builder.q);
            builder.f = loadControl;
            j_2.g(!builder.q);
            builder.q = true;
            s1 player = new s1(builder);

            player.j(player.d(),200);
            player.p(new PlayerEventListener(player));
            // The player goes into the shared DownloadHelper.players list. Nothing in this adapter
            // releases it, because a() only removes the page view.
            DownloadHelper.players.add(player);

            playerView.setPlayer(player);
            String userAgent = null;
            // The result reads "<package>/<versionName> (Linux;Android <release>)
            // ExoPlayerLib/2.13.2". If the package lookup fails, the version stays "?". A null
            // versionName is written as "null".
            String applicationName="";
            String versionName="?";
            {
                applicationName = _context.getPackageName();
                try {
                    String packageName = _context.getPackageName();
                    PackageInfo info = _context.getPackageManager().getPackageInfo(packageName, 0);
                    versionName = info.versionName;
                } catch (PackageManager.NameNotFoundException e) {
                    // keep "?" as the version
                }
                String applicationVersion = versionName;
                String osVersion = Build.VERSION.RELEASE;
                userAgent = applicationName + "/" + applicationVersion
                        + " (Linux;Android " + osVersion + ") " + "ExoPlayerLib/2.13.2";
            }

            // Create a data source factory.
            r_2 dataSourceFactory = new r_2(
                    _context,
                    userAgent
            );
            f_2 mediaSourceFactory = new f_2();
            i.h.b.a.b2.r_2 drmSessionManagerProvider = new i.h.b.a.b2.r_2();
            t loadErrorHandlingPolicy = new t();
            x0.c mediaItemBuilder = new x0.c();
            mediaItemBuilder.b = videoUri;
            x0 mediaItem = mediaItemBuilder.a();
            Objects.requireNonNull(mediaItem.b);
            x0.g_2 playbackProperties = mediaItem.b;
            Object tag = playbackProperties.h;
            Objects.requireNonNull(playbackProperties);
            x0.e_2 drmConfiguration = mediaItem.b.c;
            v drmSessionManager;
            // A DRM session manager is only built for DRM content on API 18 and above.
            if (drmConfiguration != null && e0.a_4 >= 18) {
                synchronized (drmSessionManagerProvider.a_4) {
                    // c is rebuilt and b replaced only when e0.a(drmConfiguration, b) is false;
                    // otherwise the previous c is reused, and it must be non-null.
                    if (!e0.a(drmConfiguration, drmSessionManagerProvider.b)) {
                        drmSessionManagerProvider.b = drmConfiguration;
                        drmSessionManagerProvider.c = drmSessionManagerProvider.a(drmConfiguration);
                    }
                    drmSessionManager = drmSessionManagerProvider.c;
                    Objects.requireNonNull(drmSessionManager);
                }
            } else {
                drmSessionManager = v.a;
            }
            // The last argument, 1048576, is 1024 × 1024.
            y videoSource =
                 new c0(
                        mediaItem,
                        dataSourceFactory,
                        mediaSourceFactory,
                        drmSessionManager,
                        loadErrorHandlingPolicy,
                        1048576);

            // Set the media items to be played.
            player.W();
            List<y> mediaSources = Collections.singletonList(videoSource);
            player.W();
            Objects.requireNonNull(player.k);
            p0 player1 = player.d;
            player1.I();
            player1.getCurrentPosition();
            player1.s++;
            // N(0, size) runs only when j is non-empty. The loop then inserts each holder at its
            // own index counted from 0, here a single one.
            if (!player1.j.isEmpty()) {
                player1.N(0, player1.j.size());
            }
            List<d1.c> holders = new ArrayList<>();
            for (int i2 = 0; i2 < mediaSources.size(); i2++) {
                y mediaSource = mediaSources.get(i2);
                d1.c holder = new d1.c(mediaSource,player1.k);
                holders.add(holder);
                player1.j.add(i2 + 0, new p0.a(holder.b, holder.a.n));
            }
            player1.w = player1.w.f(0, holders.size());
            l1 timeline = new l1(player1.j, player1.w);
            // -9223372036854775807L is Long.MIN_VALUE + 1. A non-empty timeline whose e is 0 or
            // less throws v0 for start index 0.
            if (!timeline.q() && 0 >= timeline.e) {
                throw new v0(timeline, 0, -9223372036854775807L);
            }
            f1 playbackInfo = player1.L(player1.x, timeline, player1.J(timeline, 0, -9223372036854775807L));
            int state = playbackInfo.d;
            // State 1 is kept. Any other state becomes 2 when the timeline is non-empty with e
            // above 0, and 4 otherwise.
            if (state != 1) {
                if (!timeline.q() && timeline.e > 0) {
                    state = 2;
                } else {
                    state = 4;
                }
            }
            playbackInfo = playbackInfo.g(state);
            player1.g.l.c(17, new r0.a(holders, player1.w, 0, i.h.b.a.h0.a(-9223372036854775807L), null)).sendToTarget();
            player1.P(playbackInfo, false, 4, 0, 1, false);
            player.b();
            s1 exoPlayer = (s1) playerView.getPlayer();
        } else {
            imageView.setVisibility(View.VISIBLE);
            playerView.setVisibility(View.GONE);
            imageViewPlay.setVisibility(View.GONE);
        }
        // This is set on every page, but the image branch hides the button, so it can only be
        // pressed on video pages.
        imageViewPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent videoIntent = new Intent(Intent.ACTION_VIEW);
                videoIntent.setDataAndType(Uri.parse(files.get(position).getPath()),
                        "video/*");
                context.startActivity(videoIntent);
            }
        });
        imageViewDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // removeFile runs only when File.delete() returns true; a failed delete leaves
                // files and the pager unchanged.
                if (files.get(position).delete()) {
                    detailView.removeFile(position);
                }
            }
        });
        imageViewShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This uses the same case-sensitive .mp4 test as page creation, so a file is
                // shared the same way it is displayed.
                if (files.get(position).getName()
                        .substring(files.get(position).getName().lastIndexOf(".")).equals(".mp4")){
                    DownloadHelper.shareVideo(context,files.get(position).getPath());
                }else {
                    DownloadHelper.shareImage(context,files.get(position).getPath());
                }
            }
        });

        return layout;
    }

    /**
     * Remove the page view from its container.
     *
     * @param container The containing View from which the page will be removed.
     * @param position  The page position to be removed.
     * @param object    The page view returned by g(ViewGroup, int).
     */
    @Override
    public void a(@NotNull ViewGroup container, int position, @NotNull Object object) {
        container.removeView((View) object);
    }

    /**
     * Return the number of pages available.
     */
    @Override
    public int c() {
        return files.size();
    }

    /**
     * Tells whether the page view belongs to the given key object.
     *
     * @param view   Page View to check for association with <code>object</code>
     * @param object Object to check for association with <code>view</code>
     * @return true if <code>view</code> equals <code>object</code>
     */
    @Override
    public boolean h(@NotNull View view, @NotNull Object object) {
        return view.equals(object);
    }

    /**
     * Every page is reported as no longer present, so pages are always rebuilt.
     *
     * @param object Object representing a page.
     * @return -2 for every page.
     */
    @Override
    public int d(@NotNull Object object) {
        return -2;
    }

    /**
     * No state is saved.
     *
     * @return null
     */
    @Nullable
    @Override
    public Parcelable k() {
        return null;
    }

    /**
     * Only logs the call; nothing is restored.
     *
     * @param state  State previously saved
     * @param loader A ClassLoader for restored objects
     */
    @Override
    public void j(Parcelable state, ClassLoader loader) {
        Log.d("Tag", "restoreState: ");
    }
}
