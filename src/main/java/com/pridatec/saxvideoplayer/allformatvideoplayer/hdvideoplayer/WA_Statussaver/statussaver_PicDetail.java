/*
 * Full-screen viewer that pages through a list of images passed in, starting at a given index,
 * with actions to share the current image or send it to one fixed app package. The intent supplies
 * the list as Parcelable DataModel items under images, and the start index under pos, which
 * defaults to 0. Both actions read the pager's current item at click time, so they act on the page
 * on screen, and each parses that item's path as a URI. The same adMode test as on the other
 * status screens picks either a game icon or a banner.
 */
package com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.WA_Statussaver;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.ads.sdk.AdManager;
import com.bumptech.glide.Glide;
import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.R;
import app.statussaver.StatusImagePagerAdapter;

import java.util.ArrayList;

@SuppressLint({"WrongConstant"})
public class statussaver_PicDetail extends AppCompatActivity
{
    public ImageView backButton;
    public ArrayList<DataModel> images = new ArrayList<>();
    public LinearLayout setAsLayout;
    public LinearLayout shareLayout;
    public Uri shareUri;
    public int startPosition;
    public ViewPager viewPager;

    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (AdManager.adMode == 1 && !AdManager.launchLink.equals(""))
        {
            AdManager.openLaunchLink(this);
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_pic_detail);
        if (AdManager.adMode == 1 && !AdManager.gameLink.equals(""))
        {
            ImageView q_game = (ImageView) findViewById(R.id.q_game);
            Glide.with(this).load(AdManager.gameIconUrl).into(q_game);
            q_game.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    AdManager.openGameLink(statussaver_PicDetail.this);
                }
            });
        }
        else
        {
            AdManager.getInstance(this).loadBanner((ViewGroup) findViewById(R.id.banner_container));
        }
        this.viewPager = (ViewPager) findViewById(R.id.viewPager);
        // The list goes straight to the pager adapter, and the share and set-as handlers index the
        // same list by getCurrentItem to find the image on screen.
        this.images = getIntent().getParcelableArrayListExtra("images");
        this.startPosition = getIntent().getIntExtra("pos", 0);
        this.backButton = (ImageView) findViewById(R.id.imgBack);
        this.shareLayout = (LinearLayout) findViewById(R.id.llShare);
        this.setAsLayout = (LinearLayout) findViewById(R.id.llSetAs);
        LinearLayout llInfo = (LinearLayout) findViewById(R.id.llInfo);
        LinearLayout llDelete = (LinearLayout) findViewById(R.id.llDelete);
        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        StatusImagePagerAdapter statusImagePagerAdapter = new StatusImagePagerAdapter(this, this.images);
        this.viewPager.setAdapter(statusImagePagerAdapter);
        // For example, pos 3 with five images opens on the fourth image. The adapter is set just
        // before this call so that the index has pages to refer to.
        this.viewPager.setCurrentItem(this.startPosition);

        this.backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Delegates to the default back handling, because this class doesn't override
                // onBackPressed.
                statussaver_PicDetail.this.onBackPressed();
            }
        });

        this.shareLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // shareUri is recomputed on each click from the current page; for example, page 2
                // shares images.get(2).path.
                shareUri = Uri.parse(images.get(viewPager.getCurrentItem()).path);
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/jpeg");
                intent.putExtra(Intent.EXTRA_STREAM, shareUri);
                startActivity(Intent.createChooser(intent, "Share Image Using"));
            }
        });
        this.setAsLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Uri imageUri = Uri.parse(images.get(viewPager.getCurrentItem()).path);
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                // Fixing the package skips the chooser. If that app isn't installed, startActivity
                // throws ActivityNotFoundException, which the catch turns into a toast.
                intent.setPackage("com.whatsapp");
                intent.putExtra(Intent.EXTRA_STREAM, imageUri);
                intent.setType("image/jpeg");
                // Grants the receiving app read access to the URI it is handed.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(statussaver_PicDetail.this, "Whatsapp have not been installed.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
