/*
 * Hosts one BetterVideoPlayer that plays the file named in the fragment arguments and starts on
 * its own. onCreateView reads "path" and "type" from the arguments. Type 1 attaches a
 * PlayerCallback that passes prepare, play, pause and restart events on to the hosting
 * VideoListResultActivity's light and light animation. Any other type turns the player's controls
 * off. The player is released in onDestroyView, so it lives only as long as the view.
 */
package app.ui.projector;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.R;
import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.VideoProjector.Activity.VideoListResultActivity;
import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.VideoProjector.VideoPlayer.BetterVideoPlayer;

import app.ui.projector.player.PlayerEventListener;

/**
 * Video player inside a fragment
 *
 */
public class VideoFragment extends Fragment {

    public View rootView;
    public String path;
    public int type = 0;
    public BetterVideoPlayer videoPlayer;

    public VideoFragment() {
    }

    /**
     * Releases the embedded video player.
     */
    public void releasePlayer() {
        // Relies on onCreateView having assigned videoPlayer; onDestroyView is its caller here.
        videoPlayer.release();
    }

    /**
     * Forwards player events to the hosting VideoListResultActivity.
     */
    public class PlayerCallback implements PlayerEventListener {

        public final VideoFragment fragment;

        public PlayerCallback(final VideoFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onBufferingUpdate(final int percent) {
        }

        @Override
        public void onLoading(BetterVideoPlayer player) {
        }

        /**
         * When the player is ready, the activity's light animation starts. Every handler casts
         * getActivity(), so the fragment must be hosted by a VideoListResultActivity.
         */
        @Override
        public void onPrepared(BetterVideoPlayer player) {

            ((VideoListResultActivity) fragment.getActivity()).lightAnimation.start();

        }

        @Override
        public void onPaused(BetterVideoPlayer player) {
            ((VideoListResultActivity) fragment.getActivity()).lightAnimation.stop();
        }


        @Override
        public void onPlayed(BetterVideoPlayer player) {
            // On play, the activity's light is turned off before its animation starts again.
            VideoListResultActivity act = (VideoListResultActivity) fragment.getActivity();
            act.light.turnOff();
            act.lightAnimation.start();

        }

        @Override
        public void onCompletion(BetterVideoPlayer player, boolean end) {
        }

        @Override
        public void onError(final BetterVideoPlayer player, final Exception e) {
        }

        @Override
        public void onRestart(BetterVideoPlayer player) {
            VideoListResultActivity act = (VideoListResultActivity) fragment.getActivity();
            // A restart hands control to the activity, which stops both playback and the light.
            act.stopPlaybackAndLight();
        }
    }

    /**
     * Handling the elements of the layouts
     */

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_video1, container, false);

        // A missing "type" gives 0, so no callback is attached and the controls are disabled.
        type = getArguments().getInt("type", 0);

        // The arguments bundle must be present and must hold "path", since both are used here
        // without a check.
        path = getArguments().getString("path");

        videoPlayer = rootView.findViewById(R.id.bvp1);
        videoPlayer.setAutoPlay(true);
        videoPlayer.setHideControlsOnPlay(true);
        videoPlayer.setSource(Uri.parse(path));
        // Only type 1 listens to the player's events
        if (type == 1) {
            videoPlayer.setCallback(new PlayerCallback(this));
        } else {
            videoPlayer.disableControls();
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        releasePlayer();
    }


}
