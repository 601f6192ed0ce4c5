package com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.SocialAppication;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Placeholder while src/main/java's Twitter download screen (opened from the social-network picker; not written yet) is not in the build yet; its issue deletes this file.
 */
public class TwitterActivity extends AppCompatActivity {
}
