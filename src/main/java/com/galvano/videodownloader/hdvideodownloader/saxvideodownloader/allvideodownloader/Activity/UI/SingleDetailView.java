/*
 * Shows the files passed in by intent in a swipeable full-screen pager, starting at the passed
 * index, and lets the user delete, share or send the current file. onCreate reads the file list
 * and the start position, builds the adapter and hands this activity to the listener objects of
 * the pager and buttons. share, shareDialog and deleteCurrentFile all act on imageFiles at
 * position. A delete removes the file from disk, then from the list, then refreshes the pager, and
 * the screen closes once the list is empty. onDestroy releases and clears the players held in
 * DownloadHelper.players.
 */
package com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.UI;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.R;

import com.ads.sdk.AdManager;
import app.ui.ViewUtils;
import app.download.DownloadHelper;
import app.ui.gallery.DetailDeleteListener;
import app.ui.gallery.DetailFinishListener;
import app.ui.gallery.DetailPageChangeListener;
import app.ui.gallery.DetailShareDialogListener;
import app.ui.gallery.DetailShareListener;
import app.gallery.adapter.VideoSlideAdapter;
import app.layout.binding.SingleDetailBinding;

import java.io.File;
import java.util.ArrayList;

public class SingleDetailView extends AppCompatActivity
{
    /**
     * Files shown by the pager, read from the ImageDataFile extra, and only assigned when the
     * intent carries extras.
     */
    public ArrayList<File> imageFiles;
    public SingleDetailBinding binding;
    /**
     * Index into imageFiles of the file that share, shareDialog and deleteCurrentFile act on. It
     * comes from the Position extra and defaults to 0.
     */
    public int position = 0;

    public VideoSlideAdapter adapter;
    /**
     * Set in onCreate and again in onResume, then used as the Context for dialogs, toasts and
     * FileProvider lookups.
     */
    public SingleDetailView detailActivity;

    /**
     * Asks before deleting. Only the positive button reaches deleteCurrentFile; the negative
     * button just cancels the dialog.
     */
    public void Deletedialog(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(detailActivity);
        String yesText = getResources().getString(R.string.yes);
        DialogInterface.OnClickListener yesListener = new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int which) {
                SingleDetailView.this.deleteCurrentFile();
            }
        };
        builder.setPositiveButton(yesText, yesListener);
        String noText = getResources().getString(R.string.no);
        DialogInterface.OnClickListener noListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                dialogInterface.cancel();
            }
        };
        builder.setNegativeButton(noText, noListener);
        AlertDialog dialog = builder.create();
        dialog.setTitle(getResources().getString(R.string.do_u_want_to_dlt));
        dialog.show();
    }

    @Override
    public void onBackPressed() {

        // When the custom back-ad link is set, that ad opens and the screen closes at once.
        // Otherwise finish waits until onAdFinished is called.
        if (AdManager.customAdMode == 1 && !AdManager.customBackAdLink.equals("")) {
            AdManager.openCustomBackAd(SingleDetailView.this);
            finish();

        } else {
            AdManager.getInstance(SingleDetailView.this).showBackAd(SingleDetailView.this, new AdManager.AdCallback() {
                @Override
                public void onAdFinished() {
                    finish();
                }
            });

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The custom start ad opens only when customAdMode is 1 and its link is not empty.
        if (AdManager.customAdMode == 1 && !AdManager.customStartAdLink.equals("")) {
            AdManager.openCustomStartAd(SingleDetailView.this);

        }
        // FLAG_FULLSCREEN is passed as both value and mask, so no other window flag
        // changes.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        binding=DataBindingUtil.setContentView(SingleDetailView.this, R.layout.activity_full_view);
        ViewUtils.applyHeaderTheme(this,null);

        detailActivity = this;

        // Reads the stored language under key en, defaulting to empty, and applies it through
        // DownloadHelper.setLocale before the layout's pager is filled.
        SharedPreferences sharedPreferences = getSharedPreferences("AppLangPref", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        String lang = sharedPreferences.getString("en", "");
        DownloadHelper.setLocale(lang, detailActivity);
        if (getIntent().getExtras() != null) {

            imageFiles = (ArrayList) getIntent().getSerializableExtra("ImageDataFile");
            position = getIntent().getIntExtra("Position", 0);
        }
        ViewUtils.styleButton(binding.backButton);

        adapter = new VideoSlideAdapter(SingleDetailView.this, imageFiles,this);
        binding.viewPager.setAdapter(adapter);
        // setCurrentItem comes after setAdapter because the pager has no pages to select before an
        // adapter is set.
        binding.viewPager.setCurrentItem(position);



        binding.viewPager.addOnPageChangeListener(new DetailPageChangeListener(this));
        binding.deleteButton.setOnClickListener(new DetailDeleteListener(this));
        binding.shareButton.setOnClickListener(new DetailShareListener(this));
        binding.whatsappButton.setOnClickListener(new DetailShareDialogListener(this));
        binding.backButton.setOnClickListener(new DetailFinishListener(this));


    }

    @Override
    public void onDestroy() {

        // Release every player that was created for the pages
        for (SimpleExoPlayer player : DownloadHelper.players) {
            player.release();
        }
        // Clearing after release keeps a later screen from releasing the same players a second
        // time.
        DownloadHelper.players.clear();
        super.onDestroy();
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // android.R.id.home is the toolbar's up button.
        if(menuItem.getItemId()==android.R.id.home)
        {
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }
    @Override
    public void onResume() {
        super.onResume();

        detailActivity = this;
    }
    public void share(View view) {
        // Any name containing .mp4 goes out as a FileProvider content URI string, and anything
        // else goes out as a plain path. For example, clip.mp4 takes the first branch and
        // photo.jpg the second.
        if (imageFiles.get(position).getName().contains(".mp4")) {


            Log.d("SSSSS", "onClick: "+imageFiles.get(position)+"");
            DownloadHelper.shareVideo(detailActivity, FileProvider.getUriForFile(detailActivity, getPackageName() + ".provider", imageFiles.get(position)).toString());
        } else {

            DownloadHelper.shareImage(detailActivity, imageFiles.get(position).getPath());

        }
    }

    public void shareDialog(View view) {
        String path = imageFiles.get(position).getPath();
        boolean isVideo = imageFiles.get(position).getName().contains(".mp4");
        // The authority is the package name plus .provider, which has to match a FileProvider the
        // app declares, or getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(detailActivity, getPackageName() + ".provider", new File(path));
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        // setPackage limits the send to one app. If that app is missing, startActivity throws and
        // the catch shows a toast instead.
        intent.setPackage("com.whatsapp");
        intent.putExtra(Intent.EXTRA_TEXT, "");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        if (isVideo) {
            intent.setType("video/*");
        } else {
            intent.setType("image/*");
        }
        // FLAG_GRANT_READ_URI_PERMISSION lets the receiving app read the stream URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            detailActivity.startActivity(intent);
        } catch (Exception unused) {
            DownloadHelper.showToast(detailActivity, detailActivity.getResources().getString(R.string.whatsapp_not_installed));
        }
    }

    /**
     * Removes the entry at index and refreshes the pager. An empty list then goes through
     * onBackPressed, so closing still takes the back-ad path.
     */
    public void removeFile(int index) {
        imageFiles.remove(index);
        // Tell the pager that its data changed
        this.adapter.notifyDataSetChanged();
        DownloadHelper.showToast(detailActivity, getResources().getString(R.string.file_deleted));
        if (imageFiles.isEmpty()) {
            onBackPressed();
        }
    }

    public void deleteCurrentFile() {
        // The list entry is removed only when File.delete returns true, so a failed delete changes
        // neither the disk nor the pager.
        if (imageFiles.get(position).delete()) {
            removeFile(position);
        }
    }


}
