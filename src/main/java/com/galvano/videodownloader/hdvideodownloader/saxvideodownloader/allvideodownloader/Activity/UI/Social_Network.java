/*
 * Presents a menu of social sites. Each tap shows an interstitial ad and then opens that site's
 * screen, passing along a link taken from incoming text. onCreate sets up the ads and header,
 * pulls the first link out of the EXTRA_TEXT or Notification extra into sharedText, and registers
 * a clipboard listener. While the activity lives, each copied text goes to notifyCopiedLink. For
 * text naming certain sites, that method posts a notification whose tap reopens this activity with
 * the text under Notification, which feeds the same extraction. onDestroy unregisters the
 * listener, so these notifications come only while the activity exists.
 */
package com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.UI;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.R;
import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.SocialAppication.FacebookActivity;
import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.SocialAppication.LinkedInActivity;
import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.SocialAppication.InstagramActivity;
import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.SocialAppication.TumblrActivity;
import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.SocialAppication.TwitterActivity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationCompat;

import com.bumptech.glide.Glide;

import com.ads.sdk.AdManager;
import app.ui.ViewUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressLint({"WrongConstant"})
public class Social_Network extends AppCompatActivity {
    // Clipboard service from the application context. Its null check guards both registration in
    // onCreate and removal in onDestroy.
    public ClipboardManager clipboardManager;
    // Kept as a field so onDestroy can remove the very listener object that onCreate registered.
    public ClipboardManager.OnPrimaryClipChangedListener clipListener;
    // Name of the extra key that the onCreate loop looked at last.
    public String currentExtraName = "";
    public LinearLayout facebookLayout;
    public LinearLayout linkedInLayout;
    public LinearLayout tumblrLayout;
    public LinearLayout twitterLayout;
    public RelativeLayout headerLayout;
    public LinearLayout instagramLayout;
    public ImageView backButton;

    public TextView titleView, optionsTitleView;
    // Key under which sharedText is put on the intent for each site screen.
    public String extraKey = "CopyIntent";
    // The first link found in the incoming text. It is the whole text when no link matches, and
    // empty when the keys before the loop ends match neither extra name.
    public String sharedText = "";

    @Override
    public void onBackPressed() {

        // Applies the same ad-then-finish rule as the header back button.
        if (AdManager.customAdMode == 1 && !AdManager.customBackAdLink.equals("")) {
            AdManager.openCustomBackAd(Social_Network.this);
            finish();

        } else {
            AdManager.getInstance(Social_Network.this).showBackAd(Social_Network.this, new AdManager.AdCallback() {
                @Override
                public void onAdFinished() {
                    finish();
                }
            });

        }
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (AdManager.customAdMode == 1 && !AdManager.customStartAdLink.equals("")) {
            AdManager.openCustomStartAd(Social_Network.this);

        }
        // Keeps the screen on and hides the status bar. setFlags with the same value and mask
        // changes only FLAG_FULLSCREEN.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_social__network);
        // In custom mode with a native link, Glide loads the custom image into q_game and a tap on
        // it opens the custom native ad. Otherwise the ad SDK fills native_container.
        if (AdManager.customAdMode == 1&&!AdManager.customNativeAdLink.equals("")) {
            ImageView adImage;
            adImage = (ImageView) findViewById(R.id.q_game);
            Glide.with(this).load(AdManager.customNativeAdImage).into(adImage);
            adImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AdManager.openCustomNativeAd(Social_Network.this);
                }

            });
        }else {
            ViewGroup bottomAd = findViewById(R.id.native_container);
            AdManager.getInstance(Social_Network.this).showNativeAd(bottomAd);
        }
        titleView = findViewById(R.id.tvTitle);
        backButton = findViewById(R.id.imBack);
        // The header back button repeats onBackPressed's ad logic rather than calling it, so both
        // paths must be changed together.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AdManager.customAdMode == 1 && !AdManager.customBackAdLink.equals("")) {
                    AdManager.openCustomBackAd(Social_Network.this);
                    finish();

                } else {
                    AdManager.getInstance(Social_Network.this).showBackAd(Social_Network.this, new AdManager.AdCallback() {
                        @Override
                        public void onAdFinished() {
                            finish();
                        }
                    });

                }
            }
        });
        titleView.setText("Social NetWork");
        optionsTitleView = findViewById(R.id.tvDOptionsTitle);
        headerLayout = findViewById(R.id.head);
        ViewUtils.applyHeaderTheme(this,headerLayout);
        optionsTitleView.setTextColor(ViewUtils.themeColor);
        this.facebookLayout = (LinearLayout) findViewById(R.id.LLFB);
        this.instagramLayout = (LinearLayout) findViewById(R.id.LLInsta);
        this.linkedInLayout = (LinearLayout) findViewById(R.id.LLinkedIn);
        this.tumblrLayout = (LinearLayout) findViewById(R.id.LLtumblr);
        this.twitterLayout = (LinearLayout) findViewById(R.id.LLtwitter);
        this.clipboardManager = (ClipboardManager) getApplicationContext().getSystemService(CLIPBOARD_SERVICE);
        // EXTRA_TEXT, or the copied text that the notification below passes, yields its link and
        // ends the loop. Any key before it yields "".
        if (getIntent().getExtras() != null) {
            Iterator<String> it = getIntent().getExtras().keySet().iterator();
            while (it.hasNext()) {
                this.currentExtraName = it.next();
                getIntent().getExtras().getString(this.currentExtraName);
                // Keys are compared by exact name. The break at the first match keeps a later key
                // from resetting sharedText to empty.
                if (this.currentExtraName.equals("android.intent.extra.TEXT") || this.currentExtraName.equals("Notification")) {
                    String string = getIntent().getExtras().getString(this.currentExtraName);
                    this.sharedText = string;
                    // Keep only the first link found in the shared text
                    try {
                        ArrayList arrayList = new ArrayList();
                        // Matches one of the listed schemes, a colon, one or more runs of slashes
                        // or backslashes, and then a run of URL characters. Every match is
                        // collected, but only the first is kept.
                        Matcher matcher = Pattern.compile("((https?|ftp|gopher|telnet|file):((//)|(\\\\))+[\\w\\d:#@%/;$()~_?\\+-=\\\\\\.&]*)", Pattern.CASE_INSENSITIVE).matcher(string);
                        while (matcher.find()) {
                            arrayList.add(string.substring(matcher.start(0), matcher.end(0)));
                        }
                        // With no match, get(0) throws IndexOutOfBoundsException, which the catch
                        // only logs. string then still holds the whole text, and that becomes
                        // sharedText. A null string makes the matcher throw NullPointerException,
                        // and sharedText ends up null the same way.
                        string = (String) arrayList.get(0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    this.sharedText = string;
                    break;
                } else {
                    this.sharedText = "";
                }
            }
        }
        ClipboardManager manager = this.clipboardManager;
        if (manager != null) {
            // Fires on every clipboard change while the listener stays registered, until onDestroy.
            // A null clip or a non-text item throws inside the try and is only logged.
            manager.addPrimaryClipChangedListener(clipListener = new ClipboardManager.OnPrimaryClipChangedListener() {
                @Override
                public void onPrimaryClipChanged() {
                    String charSequence;
                    try {
                        charSequence = Social_Network.this.clipboardManager.getPrimaryClip().getItemAt(0).getText().toString();
                        Objects.requireNonNull(charSequence);
                        // Every copy is checked, including text copied inside this app.
                        Social_Network.this.notifyCopiedLink(charSequence);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
        }
        // Each site button waits for the interstitial callback before starting its screen. The
        // intent carries sharedText as it is when the ad finishes.
        this.facebookLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdManager.getInstance(Social_Network.this).showInterstitialAd(Social_Network.this, new AdManager.AdCallback() {
                    @Override
                    public void onAdFinished() {
                        Intent intent = new Intent(Social_Network.this, FacebookActivity.class);
                        intent.putExtra(extraKey, sharedText);
                        startActivity(intent);
                    }
                }, "", AdManager.interstitialInterval);

            }
        });
        this.instagramLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdManager.getInstance(Social_Network.this).showInterstitialAd(Social_Network.this, new AdManager.AdCallback() {
                    @Override
                    public void onAdFinished() {
                        Intent intent = new Intent(Social_Network.this, InstagramActivity.class);
                        intent.putExtra(extraKey, sharedText);
                        startActivity(intent);
                    }
                }, "", AdManager.interstitialInterval);

            }
        });
        this.linkedInLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdManager.getInstance(Social_Network.this).showInterstitialAd(Social_Network.this, new AdManager.AdCallback() {
                    @Override
                    public void onAdFinished() {
                        Intent intent = new Intent(Social_Network.this, LinkedInActivity.class);
                        intent.putExtra(extraKey, sharedText);
                        startActivity(intent);
                    }
                }, "", AdManager.interstitialInterval);

            }
        });
        this.tumblrLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdManager.getInstance(Social_Network.this).showInterstitialAd(Social_Network.this, new AdManager.AdCallback() {
                    @Override
                    public void onAdFinished() {
                        Intent intent = new Intent(Social_Network.this, TumblrActivity.class);
                        intent.putExtra(extraKey, sharedText);
                        startActivity(intent);
                    }
                }, "", AdManager.interstitialInterval);

            }
        });
        this.twitterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdManager.getInstance(Social_Network.this).showInterstitialAd(Social_Network.this, new AdManager.AdCallback() {
                    @Override
                    public void onAdFinished() {
                        // The Context here only supplies the package for the component name, so
                        // the application context reaches the same target as this activity would.
                        Intent intent = new Intent(getApplicationContext(), TwitterActivity.class);
                        intent.putExtra(extraKey, sharedText);
                        startActivity(intent);
                    }
                }, "", AdManager.interstitialInterval);

            }
        });
    }

    @Override
    public void onDestroy() {
        // Removal has to use the same listener object that was added. Otherwise the clipboard
        // keeps calling into a destroyed activity.
        if (this.clipboardManager != null) {
            this.clipboardManager.removePrimaryClipChangedListener(clipListener);
        }
        super.onDestroy();
    }

    public void notifyCopiedLink(String str) {
        // This is a plain substring test, so a site name anywhere in the text counts. Text naming
        // none of the listed sites posts nothing.
        if (str.contains("instagram.com") || str.contains("facebook.com") || str.contains("tiktok.com") || str.contains("twitter.com") || str.contains("likee") || str.contains("sharechat") || str.contains("roposo")) {
            // Tapping relaunches this activity with the copied text under Notification, which the
            // onCreate loop accepts just like EXTRA_TEXT.
            Intent intent = new Intent(getApplicationContext(), Social_Network.class);
            intent.putExtra("Notification", str);
            // FLAG_ONE_SHOT means the tap intent can be sent only once.
            // FLAG_UPDATE_CURRENT puts this text into a tap intent still unsent.
            PendingIntent tapIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The channel id and name are both the app_name string, so changing that string
                // creates a new channel. The importance is IMPORTANCE_HIGH, and recreating an
                // existing channel does not change its importance.
                NotificationChannel notificationChannel = new NotificationChannel(getResources().getString(R.string.app_name), getResources().getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH);
                notificationChannel.enableLights(true);
                // VISIBILITY_PUBLIC shows the full content on the lock screen.
                notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                notificationManager.createNotificationChannel(notificationChannel);
            }
            // The channel id matches the channel created above. Versions before O have no
            // channels, so the id has no effect there.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), getResources().getString(R.string.app_name));
            builder.setAutoCancel(true);
            builder.setSmallIcon(R.drawable.notification);
            builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.notification));
            builder.setDefaults(NotificationCompat.DEFAULT_ALL);
            builder.setPriority(NotificationCompat.PRIORITY_HIGH);
            builder.setContentTitle("Copied text");
            builder.setContentText(str);
            builder.setChannelId(getResources().getString(R.string.app_name));
            // Passing true asks the system to treat the notification as urgent, and on a locked
            // device it may launch tapIntent directly.
            builder.setFullScreenIntent(tapIntent, true);
            // The id is fixed at 1, so each new copied link replaces the previous notification
            // instead of stacking.
            notificationManager.notify(1, builder.build());
        }
    }
}
