/*
 * Lists short-video sources as rows. Each row calls AdManager.showAdThenLaunch, and once the ad
 * closes it starts the matching activity with sharedText under the "CopyIntent" extra key.
 * sharedText is filled in onCreate from the starting intent's EXTRA_TEXT, cut down to the first
 * URL the regex finds. While the activity exists, a clipboard listener passes each new primary
 * clip's text to showLinkNotification, which posts a high-priority notification only when the text
 * contains one of several fixed substrings. The listener is registered in onCreate and removed in
 * onDestroy, and back navigation shows an ad before finishing.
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
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.R;
import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.SocialAppication.ChingariActivity;
import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.SocialAppication.JoshActivity;
import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.SocialAppication.LikeeActivity;
import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.SocialAppication.MojActivity;
import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.SocialAppication.ReelsActivity;
import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.SocialAppication.RoposoActivity;
import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.SocialAppication.ShareChatActivity;
import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.SocialAppication.SnackVideoActivity;
import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.SocialAppication.TrellActivity;
import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.SocialAppication.TikTokActivity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationCompat;

import com.bumptech.glide.Glide;

import com.ads.sdk.AdManager;
import app.ui.ViewUtils;

import java.util.ArrayList;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressLint("WrongConstant")
public class Short_Video extends AppCompatActivity {
    /**
     * Extra key under which every row passes sharedText to its destination activity.
     */
    public String copyExtraKey = "CopyIntent";
    /**
     * Holds the extras key the onCreate loop is visiting; nothing outside that loop reads it.
     */
    public String currentExtraKey = "";
    /**
     * Stays "" when there are no extras or no EXTRA_TEXT key. Each row's onAdClosed reads it when
     * the ad closes.
     */
    public String sharedText = "";
    public ClipboardManager clipboardManager;
    /**
     * Kept as a field so onDestroy can remove the same listener instance that onCreate registered.
     */
    public ClipboardManager.OnPrimaryClipChangedListener clipListener;

    public LinearLayout reelsLayout, roposoLayout, likeeLayout, shareChatLayout, chingariLayout, snackVideoLayout, joshLayout, mojLayout, trellLayout;
    public TextView titleView, optionsTitleView;
    public ImageView backButton;
    public RelativeLayout headLayout;

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so the activity closes only through finish. In the
        // interstitial branch finish runs at once; in the other it runs from onAdClosed.
        if (AdManager.adType == 1 && !AdManager.interstitialId.equals(""))
        {
            AdManager.showInterstitialAd(this);
            finish();
        } else {
            AdManager.getInstance(this).showBackAd(this, new AdManager.AdCallback() {
                @Override
                public void onAdClosed() {
                    finish();
                }
            });
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (AdManager.adType == 1 && !AdManager.openAdId.equals(""))
        {
            AdManager.showOpenAd(this);
        }
        // The full-screen flag is set before the layout is inflated.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_short__video);
        // Only one ad surface is set up: the promo image when ad type 1 has a game id, otherwise
        // the native ad container.
        if (AdManager.adType == 1 && !AdManager.gameId.equals(""))
        {
            ImageView adsImage = findViewById(R.id.q_game);
            Glide.with(this)
                    .load(AdManager.gameImageUrl)
                    .into(adsImage);

            adsImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AdManager.openGame(Short_Video.this);
                }
            });
        } else {
            AdManager.getInstance(Short_Video.this).loadNativeAd(findViewById(R.id.native_container));
        }
        titleView = findViewById(R.id.tvTitle);
        backButton = findViewById(R.id.imBack);
        optionsTitleView = findViewById(R.id.tvDOptionsTitle);
        headLayout =  findViewById(R.id.head);
        ViewUtils.setupHead(this, headLayout);
        optionsTitleView.setTextColor(ViewUtils.primaryColor);
        reelsLayout = findViewById(R.id.LLReels);
        roposoLayout = findViewById(R.id.LLRoposo);
        likeeLayout = findViewById(R.id.LLLikee);
        shareChatLayout = findViewById(R.id.LLShareChat);
        chingariLayout = findViewById(R.id.LLChingari);
        snackVideoLayout = findViewById(R.id.LLSnackVideo);
        joshLayout = findViewById(R.id.LLJosh);
        mojLayout = findViewById(R.id.LLMoj);
        trellLayout = findViewById(R.id.LLTrell);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AdManager.adType == 1 && !AdManager.interstitialId.equals(""))
                {
                    AdManager.showInterstitialAd(Short_Video.this);
                    finish();
                } else {
                    AdManager.getInstance(Short_Video.this).showBackAd(Short_Video.this, new AdManager.AdCallback() {
                        @Override
                        public void onAdClosed() {
                            finish();
                        }
                    });
                }
            }
        });

        titleView.setText("Short Video");

        clipboardManager = (ClipboardManager) getApplicationContext().getSystemService(CLIPBOARD_SERVICE);
        // A key other than EXTRA_TEXT resets sharedText to "". The loop stops at EXTRA_TEXT, so
        // its link is kept whatever keys come after it.
        if (getIntent().getExtras() != null) {
            // Each iteration reads getIntent().getExtras() again. keySet order decides which other
            // keys come before EXTRA_TEXT, and each of those only sets sharedText to "".
            for (String extraKey : getIntent().getExtras().keySet()) {
                currentExtraKey = extraKey;
                getIntent().getExtras().getString(currentExtraKey);
                if (currentExtraKey.equals(Intent.EXTRA_TEXT)) {
                    String totalExtra = getIntent().getExtras().getString(currentExtraKey);
                    sharedText = totalExtra;
                    // Keep only the first URL found in the shared text
                    try {
                        String regex = "((https?|ftp|gopher|telnet|file):((//)|(\\\\))+[\\w\\d:#@%/;$()~_?\\+-=\\\\\\.&]*)";
                        ArrayList<String> mLinks = new ArrayList<String>();
                        Matcher m = Pattern.compile(regex, Pattern.CASE_INSENSITIVE).matcher(totalExtra);
                        while (m.find()) {
                            mLinks.add(totalExtra.substring(m.start(0), m.end(0)));
                        }
                        // get(0) throws when nothing matched. The catch then leaves sharedText as
                        // the whole EXTRA_TEXT string assigned above, so a caption with no link is
                        // passed on unchanged. A null value makes the matcher throw, and
                        // sharedText stays null.
                        sharedText = mLinks.get(0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                } else {
                    sharedText = "";
                }
            }
        }

        if (clipboardManager != null) {
            // Registered on the application-context clipboard on every onCreate, and removed in
            // onDestroy. It fires on each primary-clip change while registered, not only while this
            // screen is visible.
            clipboardManager.addPrimaryClipChangedListener(clipListener = new ClipboardManager.OnPrimaryClipChangedListener() {
                @Override
                public void onPrimaryClipChanged() {
                    try {
                        // getPrimaryClip can be null, and getText is null for non-text items.
                        // requireNonNull turns the second case into an exception, and the catch
                        // drops both cases, so no notification is posted.
                        CharSequence text = clipboardManager.getPrimaryClip().getItemAt(0).getText();
                        Objects.requireNonNull(text);
                        // The whole clip text is checked, not only a URL taken from it.
                        showLinkNotification(text.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        reelsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // sharedText is read when the ad closes, not when this listener is built, so every
                // row passes the value held at that moment.
                AdManager.getInstance(Short_Video.this).showAdThenLaunch(Short_Video.this, new AdManager.AdCallback() {
                    @Override
                    public void onAdClosed() {
                        Intent intent = new Intent(Short_Video.this, ReelsActivity.class);
                        intent.putExtra(copyExtraKey, sharedText);
                        startActivity(intent);
                    }
                }, "", AdManager.defaultUrl);
            }
        });

        likeeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdManager.getInstance(Short_Video.this).showAdThenLaunch(Short_Video.this, new AdManager.AdCallback() {
                    @Override
                    public void onAdClosed() {
                        Intent intent = new Intent(Short_Video.this, LikeeActivity.class);
                        intent.putExtra(copyExtraKey, sharedText);
                        startActivity(intent);
                    }
                }, "", AdManager.defaultUrl);
            }
        });

        roposoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdManager.getInstance(Short_Video.this).showAdThenLaunch(Short_Video.this, new AdManager.AdCallback() {
                    @Override
                    public void onAdClosed() {
                        Intent intent = new Intent(Short_Video.this, RoposoActivity.class);
                        intent.putExtra(copyExtraKey, sharedText);
                        startActivity(intent);
                    }
                }, "", AdManager.defaultUrl);
            }
        });


        shareChatLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdManager.getInstance(Short_Video.this).showAdThenLaunch(Short_Video.this, new AdManager.AdCallback() {
                    @Override
                    public void onAdClosed() {
                        Intent intent = new Intent(Short_Video.this, ShareChatActivity.class);
                        intent.putExtra(copyExtraKey, sharedText);
                        startActivity(intent);
                    }
                }, "", AdManager.defaultUrl);
            }
        });

        chingariLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdManager.getInstance(Short_Video.this).showAdThenLaunch(Short_Video.this, new AdManager.AdCallback() {
                    @Override
                    public void onAdClosed() {
                        Intent intent = new Intent(Short_Video.this, ChingariActivity.class);
                        intent.putExtra(copyExtraKey, sharedText);
                        startActivity(intent);
                    }
                }, "", AdManager.defaultUrl);
            }
        });

        snackVideoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdManager.getInstance(Short_Video.this).showAdThenLaunch(Short_Video.this, new AdManager.AdCallback() {
                    @Override
                    public void onAdClosed() {
                        Intent intent = new Intent(Short_Video.this, SnackVideoActivity.class);
                        intent.putExtra(copyExtraKey, sharedText);
                        startActivity(intent);
                    }
                }, "", AdManager.defaultUrl);
            }
        });

        joshLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdManager.getInstance(Short_Video.this).showAdThenLaunch(Short_Video.this, new AdManager.AdCallback() {
                    @Override
                    public void onAdClosed() {
                        Intent intent = new Intent(Short_Video.this, JoshActivity.class);
                        intent.putExtra(copyExtraKey, sharedText);
                        startActivity(intent);
                    }
                }, "", AdManager.defaultUrl);
            }
        });

        mojLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdManager.getInstance(Short_Video.this).showAdThenLaunch(Short_Video.this, new AdManager.AdCallback() {
                    @Override
                    public void onAdClosed() {
                        Intent intent = new Intent(Short_Video.this, MojActivity.class);
                        intent.putExtra(copyExtraKey, sharedText);
                        startActivity(intent);
                    }
                }, "", AdManager.defaultUrl);
            }
        });

        trellLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdManager.getInstance(Short_Video.this).showAdThenLaunch(Short_Video.this, new AdManager.AdCallback() {
                    @Override
                    public void onAdClosed() {
                        Intent intent = new Intent(Short_Video.this, TrellActivity.class);
                        intent.putExtra(copyExtraKey, sharedText);
                        startActivity(intent);
                    }
                }, "", AdManager.defaultUrl);
            }
        });

        // This row has no field; it is looked up inline and follows the same ad-then-launch
        // pattern as the rows above.
        findViewById(R.id.LLTikTok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdManager.getInstance(Short_Video.this).showAdThenLaunch(Short_Video.this, new AdManager.AdCallback() {
                    @Override
                    public void onAdClosed() {
                        Intent intent = new Intent(Short_Video.this, TikTokActivity.class);
                        intent.putExtra(copyExtraKey, sharedText);
                        startActivity(intent);
                    }
                }, "", AdManager.defaultUrl);
            }
        });
    }

    @Override
    public void onDestroy() {
        // Removes the listener before super.onDestroy so the application-context clipboard stops
        // calling into this activity. When clipboardManager was null, no listener was added and
        // there is nothing to remove.
        if (clipboardManager != null) {
            clipboardManager.removePrimaryClipChangedListener(clipListener);
        }
        super.onDestroy();
    }

    public void showLinkNotification(String str) {
        // Matching is a case-sensitive substring test anywhere in the text. The substrings are all
        // lowercase, so the same link typed entirely in upper case is ignored, and any text
        // without one of them posts nothing.
        if (str.contains("instagram.com") || str.contains("facebook.com") || str.contains("tiktok.com") || str.contains("twitter.com") || str.contains("likee") || str.contains("sharechat") || str.contains("roposo")) {
            // App_MainActivity receives the full copied text, not an extracted URL, under the
            // "Notification" extra.
            Intent intent = new Intent(getApplicationContext(), App_MainActivity.class);
            intent.putExtra("Notification", str);
            // Request code 0 with FLAG_ONE_SHOT means the pending intent can be sent only once.
            // FLAG_UPDATE_CURRENT puts this text into a pending intent that is still unsent.
            PendingIntent tapIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // Notification channels exist from API 26. Channel id and name are both the app_name
            // string, and createNotificationChannel accepts a repeat call with an id that already
            // exists.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel notificationChannel = new NotificationChannel(getResources().getString(R.string.app_name), getResources().getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH);
                notificationChannel.enableLights(true);
                notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                notificationManager.createNotificationChannel(notificationChannel);
            }
            // The builder's channel id must equal the id created above; it is given here and again
            // through setChannelId.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), getResources().getString(R.string.app_name));
            builder.setAutoCancel(true);
            builder.setSmallIcon(R.drawable.notification);
            builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.notification));
            builder.setDefaults(NotificationCompat.DEFAULT_ALL);
            builder.setPriority(NotificationCompat.PRIORITY_HIGH);
            builder.setContentTitle("Copied text");
            builder.setContentText(str);
            builder.setChannelId(getResources().getString(R.string.app_name));
            // The pending intent is attached only as the full-screen intent; no content intent is
            // set on the builder.
            builder.setFullScreenIntent(tapIntent, true);
            // The fixed id 1 makes each new match replace the previous notification instead of
            // adding another.
            notificationManager.notify(1, builder.build());
        }
    }
}
