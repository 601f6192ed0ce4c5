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
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.R;
import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.UI.SingleDetailView;

import org.jetbrains.annotations.NotNull;

import app.download.DownloadHelper;
import app.download.PlayerEventListener;

import java.io.File;
import java.util.List;

/**
 * There is one page per entry in files. An .mp4 file gets its own SimpleExoPlayer, and any other file is
 * shown as a still image.
 */
@SuppressLint("WrongConstant")
public class VideoSlideAdapter extends PagerAdapter {

    public SingleDetailView detailView;
    public final List<File> files;
    public final Context context;
    public final LayoutInflater inflater;

    public VideoSlideAdapter(Context context, List<File> files, SingleDetailView detailView) {
        this.context = context;
        this.files = files;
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
    public Object instantiateItem(@NotNull ViewGroup container, int position) {
        View layout = inflater.inflate(R.layout.slidingimages_layout, container,
                false);
        ImageView imageView = layout.findViewById(R.id.im_fullViewImage);
        ImageView imageViewPlay = layout.findViewById(R.id.im_vpPlay);
        ImageView imageViewShare = layout.findViewById(R.id.im_share);
        ImageView imageViewDelete = layout.findViewById(R.id.im_delete);
        PlayerView playerView = layout.findViewById(R.id.im_videoPlayer);
        // The image is loaded for every file, videos included. For an .mp4 it is hidden right
        // after, so that frame is never visible.
        Glide.with(context).load(files.get(position).getPath())
                .into(imageView);
        // The page is attached before the file type is checked, so it is already in the container
        // if a later step throws.
        container.addView(layout, 0);
        // A name without a dot takes the image path. The match is case-sensitive, so "clip.MP4"
        // takes the image path too.
        if (files.get(position).getName().endsWith(".mp4")) {
            imageView.setVisibility(View.GONE);
            playerView.setVisibility(View.VISIBLE);
            Uri videoUri = Uri.fromFile(files.get(position));
            // Each video page builds its own player, with a default load control.
            SimpleExoPlayer player = new SimpleExoPlayer.Builder(context)
                    .setLoadControl(new DefaultLoadControl()).build();

            player.seekTo(player.getCurrentWindowIndex(),200);
            player.addListener(new PlayerEventListener(player));
            // The player goes into the shared DownloadHelper.players list. Nothing in this adapter
            // releases it, because destroyItem only removes the page view.
            DownloadHelper.players.add(player);

            playerView.setPlayer(player);
            String userAgent = null;
            // The result reads "<package>/<versionName> (Linux;Android <release>)
            // ExoPlayerLib/2.13.2". If the package lookup fails, the version stays "?". A null
            // versionName is written as "null".
            String applicationName="";
            String versionName="?";
            {
                applicationName = context.getPackageName();
                try {
                    PackageInfo info = context.getPackageManager().getPackageInfo(applicationName, 0);
                    versionName = info.versionName;
                } catch (PackageManager.NameNotFoundException e) {
                    // keep "?" as the version
                }
                String osVersion = Build.VERSION.RELEASE;
                userAgent = applicationName + "/" + versionName
                        + " (Linux;Android " + osVersion + ") " + "ExoPlayerLib/2.13.2";
            }

            // Create a data source factory.
            DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(
                    context,
                    userAgent
            );
            DefaultExtractorsFactory mediaSourceFactory = new DefaultExtractorsFactory();
            MediaSource videoSource = new ProgressiveMediaSource.Factory(dataSourceFactory, mediaSourceFactory)
                    .createMediaSource(MediaItem.fromUri(videoUri));

            // Set the media items to be played.
            player.setMediaSource(videoSource);
            player.prepare();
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
                // The player gets a content URI of the app's FileProvider and the right to read it.
                videoIntent.setDataAndType(FileProvider.getUriForFile(context,
                        context.getPackageName() + ".provider", files.get(position)), "video/*");
                videoIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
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
                if (files.get(position).getName().endsWith(".mp4")){
                    DownloadHelper.shareVideo(context, FileProvider.getUriForFile(context,
                            context.getPackageName() + ".provider", files.get(position)).toString());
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
     * @param object    The page view returned by instantiateItem(ViewGroup, int).
     */
    @Override
    public void destroyItem(@NotNull ViewGroup container, int position, @NotNull Object object) {
        container.removeView((View) object);
    }

    /**
     * Return the number of pages available.
     */
    @Override
    public int getCount() {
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
    public boolean isViewFromObject(@NotNull View view, @NotNull Object object) {
        return view.equals(object);
    }

    /**
     * Every page is reported as no longer present, so pages are always rebuilt.
     *
     * @param object Object representing a page.
     * @return POSITION_NONE for every page.
     */
    @Override
    public int getItemPosition(@NotNull Object object) {
        return POSITION_NONE;
    }

    /**
     * No state is saved.
     *
     * @return null
     */
    @Nullable
    @Override
    public Parcelable saveState() {
        return null;
    }

    /**
     * Only logs the call; nothing is restored.
     *
     * @param state  State previously saved
     * @param loader A ClassLoader for restored objects
     */
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        Log.d("Tag", "restoreState: ");
    }
}
