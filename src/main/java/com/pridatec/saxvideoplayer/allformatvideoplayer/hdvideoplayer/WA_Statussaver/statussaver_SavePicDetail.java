/*
 * Full-screen screen for one saved image whose location arrives as the string extra pos. The image
 * is loaded into an ImageView with Glide and offered to other apps through share and set-as
 * actions. Both actions turn the location into a URI the same way. A string with a scheme is used
 * as parsed, while a bare file path becomes a content URI from the app's FileProvider, whose
 * authority is the package name plus .provider. Share opens a chooser, while set-as targets one
 * fixed app package and shows a toast if that app is missing. The same adMode test as on the other
 * status screens picks a game icon or a banner.
 */
package com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.WA_Statussaver;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.ads.sdk.AdManager;
import com.bumptech.glide.Glide;
import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.R;

import java.io.File;

@SuppressLint({"WrongConstant"})
public class statussaver_SavePicDetail extends AppCompatActivity {
    public String imagePath;
    public ImageView savedImageView;
    public ImageView backButton;
    public LinearLayout setAsLayout;
    public LinearLayout shareLayout;
    public Uri shareUri;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (AdManager.adMode == 1 && !AdManager.launchLink.equals("")) {
            AdManager.openLaunchLink(this);
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_save_pic_detail);
        if (AdManager.adMode == 1 && !AdManager.gameLink.equals("")) {
            ImageView q_game = (ImageView) findViewById(R.id.q_game);
            Glide.with(this).load(AdManager.gameIconUrl).into(q_game);
            q_game.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    AdManager.openGameLink(statussaver_SavePicDetail.this);
                }
            });
        } else {
            AdManager.getInstance(this).loadBanner((ViewGroup) findViewById(R.id.banner_container));
        }
        // Here the extra key pos holds a location string, not an index. It may be a file path or a
        // URI string, and the click handlers tell the two apart by scheme.
        this.imagePath = getIntent().getStringExtra("pos");
        Log.e("Check45", "onCreate: " + this.imagePath);
        this.backButton = (ImageView) findViewById(R.id.imgBack);
        this.savedImageView = (ImageView) findViewById(R.id.save_image);
        this.shareLayout = (LinearLayout) findViewById(R.id.llShare);
        this.setAsLayout = (LinearLayout) findViewById(R.id.llSetAs);
        LinearLayout llInfo = (LinearLayout) findViewById(R.id.llInfo);
        LinearLayout llDelete = (LinearLayout) findViewById(R.id.llDelete);
        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        // Loading with the application context ties the Glide request to the app rather than to
        // this activity's lifecycle.
        Glide.with(getApplicationContext()).load(this.imagePath).into(this.savedImageView);
        this.backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                statussaver_SavePicDetail.this.onBackPressed();
            }
        });
        this.shareLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The share URI is rebuilt from imagePath on every click; a plain file path is
                // shared as a content URI of the app's FileProvider.
                shareUri = Uri.parse(imagePath);
                if (shareUri.getScheme() == null) {
                    shareUri = FileProvider.getUriForFile(statussaver_SavePicDetail.this, getPackageName() + ".provider", new File(imagePath));
                }
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/jpeg");
                intent.putExtra(Intent.EXTRA_STREAM, shareUri);
                startActivity(Intent.createChooser(intent, "Share Image Using"));
            }
        });
        this.setAsLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Uri imageUri = Uri.parse(imagePath);
                if (imageUri.getScheme() == null) {
                    imageUri = FileProvider.getUriForFile(statussaver_SavePicDetail.this, getPackageName() + ".provider", new File(imagePath));
                }
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                // Fixing the package skips the chooser. If no such app is installed, startActivity
                // throws ActivityNotFoundException, which is caught below.
                intent.setPackage("com.whatsapp");
                intent.putExtra(Intent.EXTRA_STREAM, imageUri);
                intent.setType("image/jpeg");
                // The read grant lets the target app open a FileProvider content URI, which it
                // otherwise could not read.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(statussaver_SavePicDetail.this, "Whatsapp have not been installed.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
