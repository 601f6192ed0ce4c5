package com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.SocialAppication;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Placeholder while src/main/java's Moj download screen (opened from the site pickers) is not in the build yet; its issue deletes this file.
 */
public class MojActivity extends AppCompatActivity {
}
