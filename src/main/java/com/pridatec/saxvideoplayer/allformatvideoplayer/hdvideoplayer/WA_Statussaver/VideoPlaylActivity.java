/*
 * Full-screen player for one video whose location arrives as the string extra dataKey. The string
 * is parsed into a URI and played in a VideoView with a MediaController. The same URI is offered
 * to other apps as video/mp4 through a share chooser. onPause and onResume pause and resume the
 * view.
 */
package com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.WA_Statussaver;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.ads.sdk.AdManager;
import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.R;

@SuppressLint({"WrongConstant"})
public class VideoPlaylActivity extends AppCompatActivity {
    public MediaController mediaController;
    public ImageView shareButton;
    public VideoView videoView;
    public String videoPath;
    public Uri videoUri;

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (AdManager.adMode == 1 && !AdManager.launchLink.equals("")) {
            AdManager.openLaunchLink(this);
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_vidoe_view);
        Bundle extras = getIntent().getExtras();
        // Without extras the method returns here, before the video view, controller and share
        // button are set up.
        if (extras == null) {
            return;
        }
        this.videoPath = extras.getString("dataKey");
        this.videoView = (VideoView) findViewById(R.id.bettervideoplayer);
        this.mediaController = new MediaController(this);
        // videoUri is kept in a field so that the share click sends the same URI that playback
        // uses.
        this.videoUri = Uri.parse(this.videoPath);
        this.videoView.setVideoURI(Uri.parse(this.videoPath));
        this.videoView.setMediaController(this.mediaController);
        // Anchoring to the video view places the controller's bar over it. Playback then starts
        // right after the URI and controller are set.
        this.mediaController.setAnchorView(this.videoView);
        this.videoView.start();
        this.shareButton = (ImageView) findViewById(R.id.ivShare);
        this.shareButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("video/mp4");
                intent.putExtra(Intent.EXTRA_STREAM, VideoPlaylActivity.this.videoUri);
                VideoPlaylActivity.this.startActivity(Intent.createChooser(intent, "Share video Using"));
            }
        });
    }

    public void onPause() {
        super.onPause();
        this.videoView.pause();
    }

    public void onResume() {
        super.onResume();
        this.videoView.resume();
    }
}
