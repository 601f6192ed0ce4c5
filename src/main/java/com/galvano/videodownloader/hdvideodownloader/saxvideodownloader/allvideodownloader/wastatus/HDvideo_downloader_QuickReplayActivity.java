/*
 * Shows the quick_replies string array as a plain list, and a tap on a row sends that row's text
 * to WhatsApp only, through a text/plain send intent. The array read in onCreate is captured by
 * the click listener and indexed by the tapped position. No state is kept between taps. When the
 * intent has no handler, a toast appears instead of the exception.
 */
package com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.wastatus;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.R;

/**
 * Quick reply: ready replies, each sent to WhatsApp with a tap.
 */
public class HDvideo_downloader_QuickReplayActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_reply);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Declared final so the anonymous listener can read it; the adapter is built from this
        // same array, so a list position is always a valid index into it.
        final String[] replies = getResources().getStringArray(R.array.quick_replies);
        ListView list = findViewById(R.id.reply_list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, replies));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // setPackage limits the send to the one package, so no chooser appears and no
                // other app can take the text.
                Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").setPackage("com.whatsapp")
                        .putExtra(Intent.EXTRA_TEXT, replies[position]);
                try {
                    // With a package set and no matching app installed, startActivity throws
                    // ActivityNotFoundException, which the catch turns into the not-installed
                    // toast.
                    startActivity(send);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(HDvideo_downloader_QuickReplayActivity.this, R.string.whatsapp_not_installed, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
