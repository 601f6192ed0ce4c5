package com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.UI;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.DataSetObserver;
import android.media.AudioTrack;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.Surface;
import android.view.View;

import androidx.appcompat.app.AlertController;

import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.R;

import g.b.c.g_2;

import i.h.b.a.f1;
import i.h.b.a.k2.e0;
import i.h.b.a.k2.o_2;
import i.h.b.a.k2.p_2;
import i.h.b.a.p0;
import i.h.b.a.q_2;
import i.h.b.a.r0;
import i.h.b.a.s0;
import i.h.b.a.s1;
import i.h.b.a.t1;
import i.h.b.a.v1;
import i.h.b.a.w1;
import i.h.b.a.x1.b1;
import i.h.b.a.x1.c1;
import i.h.b.a.x1.x;
import com.ads.sdk.AdManager;
import app.ui.ViewUtils;
import app.download.DownloadHelper;
import app.ui.listeners2.DetailDeleteListener;
import app.ui.listeners2.DetailFinishListener;
import app.ui.listeners2.DetailPageChangeListener;
import app.ui.listeners2.DetailShareDialogListener;
import app.ui.listeners2.DetailShareListener;
import app.gallery.adapter.VideoSlideAdapter;
import app.layout.binding.SingleDetailBinding;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;

/**
 * Full-screen pager over the files passed in the "ImageDataFile" extra, opened at the "Position"
 * extra. Share and delete both act on the file at position.
 */
public class SingleDetailView extends g_2
{
    public ArrayList<File> imageFiles;
    public SingleDetailBinding binding;
    public int position = 0;

    public VideoSlideAdapter adapter;
    public SingleDetailView detailActivity;

    /**
     * Asks before deleting. "Yes" deletes the file at position, and "no" only dismisses the
     * dialog.
     */
    public void Deletedialog(View view) {
        g.b.c.d.a builder = new g.b.c.d.a(detailActivity);
        String string = getResources().getString(R.string.yes);
        DialogInterface.OnClickListener yesListener = new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int which) {
                SingleDetailView.this.deleteCurrentFile();
            }
        };
        AlertController.b params = builder.a;
        params.g = string;
        params.h = yesListener;
        String string2 = getResources().getString(R.string.no);
        DialogInterface.OnClickListener noListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                dialogInterface.cancel();
            }
        };
        AlertController.b params2 = builder.a;
        params2.i = string2;
        params2.j = noListener;
        g.b.c.d create = builder.create();
        create.setTitle(getResources().getString(R.string.do_u_want_to_dlt));
        create.show();
    }

    @Override
    public void onBackPressed() {

        // In custom ad mode the back ad is opened and the screen finishes at once. Otherwise
        // finish waits for the ad callback, so the screen stays until the ad is done.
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
        // The custom start ad opens before the layout is inflated, on every onCreate, including
        // recreation.
        if (AdManager.customAdMode == 1 && !AdManager.customStartAdLink.equals("")) {
            AdManager.openCustomStartAd(SingleDetailView.this);

        }
        // 1024 is FLAG_FULLSCREEN. It is passed as both value and mask, so no other window flag
        // changes.
        getWindow().setFlags(1024, 1024);
        binding=(SingleDetailBinding)g.m.d.d(SingleDetailView.this, R.layout.activity_full_view);
        ViewUtils.applyHeaderTheme(this,null);

        detailActivity = this;

        SharedPreferences sharedPreferences = getSharedPreferences("AppLangPref", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        String lang = sharedPreferences.getString("en", "");
        DownloadHelper.setLocale(lang, detailActivity);
        // Without extras, imageFiles stays null and position stays 0.
        if (getIntent().getExtras() != null) {

            imageFiles = (ArrayList) getIntent().getSerializableExtra("ImageDataFile");
            position = getIntent().getIntExtra("Position", 0);
        }
        ViewUtils.applyIconTheme(binding.backButton);

        adapter = new VideoSlideAdapter(SingleDetailView.this, imageFiles,this);
        binding.viewPager.setAdapter(adapter);
        // The start page is selected only after the adapter is attached, so the index refers to
        // the loaded files.
        binding.viewPager.setCurrentItem(position);



        binding.viewPager.b(new DetailPageChangeListener(this));
        binding.deleteButton.setOnClickListener(new DetailDeleteListener(this));
        binding.shareButton.setOnClickListener(new DetailShareListener(this));
        binding.whatsappButton.setOnClickListener(new DetailShareDialogListener(this));
        binding.backButton.setOnClickListener(new DetailFinishListener(this));


    }

    @Override
    public void onDestroy() {

        // Release every player that was created for the pages
        for (s1 player : DownloadHelper.players) {
            player.W();
            if (e0.a_4 < 21) {
                AudioTrack audioTrack = player.r;
                if (audioTrack != null) {
                    audioTrack.release();
                    player.r = null;
                }
            }
            player.l.a(false);
            t1 volumeManager = player.n;
            t1.c volumeReceiver = volumeManager.e;
            if (volumeReceiver != null) {
                try {
                    volumeManager.a.unregisterReceiver(volumeReceiver);
                } catch (RuntimeException e) {
                    p_2.c("StreamVolumeManager", "Error unregistering stream volume receiver", e);
                }
                volumeManager.e = null;
            }
            v1 lockManager = player.o;
            lockManager.d = false;
            lockManager.a();
            w1 otherLockManager = player.p;
            otherLockManager.d = false;
            otherLockManager.a();
            i.h.b.a.e0 audioHelper = player.m;
            audioHelper.c = null;
            audioHelper.a();
            p0 playerImpl = player.d;
            String hashCode = Integer.toHexString(System.identityHashCode(playerImpl));
            String deviceInfo = e0.e;
            HashSet<String> registeredModules = s0.a;
            String modules;
            synchronized (s0.class) {
                modules = s0.b;
            }
            Log.i("ExoPlayerImpl", "Release " + hashCode + " [" + "ExoPlayerLib/2.13.2" + "] [" + deviceInfo + "] [" + modules + "]");
            r0 internalPlayer = playerImpl.g;
            boolean released;
            synchronized (internalPlayer) {
                // When D is already set or m is no longer alive, nothing is requested and the
                // release counts as done.
                if (!internalPlayer.D && internalPlayer.m.isAlive()) {
                    internalPlayer.l.d(7);
                    long remaining = internalPlayer.z;
                    // Wait until the playback thread confirms the release or the timeout runs out
                    synchronized (internalPlayer) {
                        // The deadline is fixed once and remaining is recomputed after each
                        // wake-up, so notifications and spurious wake-ups never stretch the total
                        // wait past z. With z at 0 or less the loop never waits.
                        long deadline = internalPlayer.u.elapsedRealtime() + remaining;
                        boolean interrupted = false;
                        while (!internalPlayer.D && remaining > 0L) {
                            try {
                                internalPlayer.wait(remaining);
                            } catch (InterruptedException e) {
                                interrupted = true;
                            }
                            remaining = deadline - internalPlayer.u.elapsedRealtime();
                        }
                        // An interrupt is held back during the wait and restored afterwards, so
                        // code further up still sees it.
                        if (interrupted) {
                            Thread.currentThread().interrupt();
                        }
                    }
                    released = internalPlayer.D;
                } else {
                    released = true;
                }
            }
            // The event on listeners is sent only when the wait ended without D being set.
            if (!released) {
                o_2 listeners = playerImpl.h;
                listeners.b(11, q_2.a);
                listeners.a();
            }
            playerImpl.h.c();
            playerImpl.e.a.removeCallbacksAndMessages(null);
            b1 analytics = playerImpl.m;
            if (analytics != null) {
                playerImpl.o.d(analytics);
            }
            f1 stoppedState = playerImpl.x.g(1);
            playerImpl.x = stoppedState;
            f1 resetState = stoppedState.a(stoppedState.b);
            playerImpl.x = resetState;
            resetState.p = resetState.r;
            playerImpl.x.q = 0L;
            b1 collector = player.k;
            c1.a event = collector.Y();
            collector.e.put(1036, event);
            o_2 collectorListeners = collector.f;
            x releaseEvent = new x(event);
            collectorListeners.b.a.obtainMessage(1, 1036, 0, releaseEvent).sendToTarget();
            player.N();
            Surface surface = player.s;
            // The surface is released only when t is set, and the reference is dropped either way.
            if (surface != null) {
                if (player.t) {
                    surface.release();
                }
                player.s = null;
            }
            if (player.I) {
                throw null;
            }
            player.D = Collections.emptyList();
        }
        // Cleared after the loop so a later screen never iterates players already released here.
        DownloadHelper.players.clear();
        // The parent's teardown runs last, after every player is released.
        super.onDestroy();
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // 16908332 is android.R.id.home, the toolbar's up button.
        if(menuItem.getItemId()==16908332)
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
        // This matches ".mp4" anywhere in the name and is case-sensitive. "clip.mp4.jpg" goes down
        // the video path, and "CLIP.MP4" goes down the image path.
        if (imageFiles.get(position).getName().contains(".mp4")) {


            Log.d("SSSSS", "onClick: "+imageFiles.get(position)+"");
            DownloadHelper.shareVideo(detailActivity, imageFiles.get(position).getPath());
        } else {

            DownloadHelper.shareImage(detailActivity, imageFiles.get(position).getPath());

        }
    }

    public void shareDialog(View view) {
        SingleDetailView singleDetailActivity = detailActivity;
        String str = imageFiles.get(position).getPath();
        boolean contains = imageFiles.get(position).getName().contains(".mp4");
        File chingariDir = DownloadHelper.chingariDir;
        Uri parse = Uri.parse(str);
        Intent intent = new Intent();
        intent.setAction("android.intent.action.SEND");
        intent.setPackage("com.whatsapp");
        intent.putExtra("android.intent.extra.TEXT", "");
        intent.putExtra("android.intent.extra.STREAM", parse);
        if (contains) {
            intent.setType("video/*");
        } else {
            intent.setType("image/*");
        }
        // 1 is FLAG_GRANT_READ_URI_PERMISSION, which lets the receiving app read the stream URI.
        intent.addFlags(1);
        // startActivity throws when no WhatsApp activity handles the intent. That case shows a
        // toast instead of crashing.
        try {
            singleDetailActivity.startActivity(intent);
        } catch (Exception unused) {
            DownloadHelper.showToast(singleDetailActivity, singleDetailActivity.getResources().getString(R.string.whatsapp_not_installed));
        }
    }

    /**
     * Drops the entry at index, refreshes the pager and leaves the screen once no files remain.
     */
    public void removeFile(int index) {
        imageFiles.remove(index);
        // Tell the pager that its data changed
        g.f0.a.a pagerAdapter = this.adapter;
        synchronized (pagerAdapter) {
            DataSetObserver observer = pagerAdapter.b_3;
            if (observer != null) {
                observer.onChanged();
            }
        }
        pagerAdapter.a_4.notifyChanged();
        DownloadHelper.showToast(detailActivity, getResources().getString(R.string.file_deleted));
        // Removing the last file exits through onBackPressed, so the back ad logic still applies.
        if (imageFiles.isEmpty()) {
            onBackPressed();
        }
    }

    public void deleteCurrentFile() {
        // The entry is removed only when File.delete returns true. A failed delete leaves the list
        // and pager unchanged and shows no message.
        if (imageFiles.get(position).delete()) {
            removeFile(position);
        }
    }


}
