/*
 * Gathers the status folder's .jpg and .png files, newest first, and pages through them with
 * PhotoPagerAdapter.
 */
package com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.wastatus;

import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.R;

import org.apache.commons.io.comparator.LastModifiedFileComparator;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.gallery.whatsapp.PhotoPagerAdapter;

/**
 * Full-screen pager over the status folder's pictures, in the images tab's order, opened at the
 * tapped one (the "pos" extra, a decimal string).
 */
public class HDvideo_WA_statussaver_PicDetail extends AppCompatActivity {
    public ViewPager viewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wa_pic_detail);
        List<File> pictures = new ArrayList<>();
        // listFiles returns null when the folder is missing or unreadable, which leaves the pager
        // empty.
        File[] files = new File(Environment.getExternalStorageDirectory() + HDvideo_WA_statussaver_WaActivity.statusFolderPath).listFiles();
        if (files != null) {
            // LASTMODIFIED_REVERSE puts the most recently modified file first.
            Arrays.sort(files, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
            for (File file : files) {
                // The suffix test is case-sensitive, so "a.JPG" is skipped.
                if (file.getName().endsWith(".jpg") || file.getName().endsWith(".png")) {
                    pictures.add(file);
                }
            }
        }
        viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new PhotoPagerAdapter(this, pictures));
        // "pos" must be present and decimal, because parseInt throws on null or on non-digits. "3"
        // opens the fourth picture.
        viewPager.setCurrentItem(Integer.parseInt(getIntent().getStringExtra("pos")));
        findViewById(R.id.imgBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
