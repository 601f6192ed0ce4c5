/*
 * Builds the settings screen. It first shows an optional open ad, then either a promo image or a
 * native ad, and wires rows that open help behind an ad, open the theme screen, or show a language
 * sheet. A language choice goes from the sheet's click handler through onEnglishSelected or
 * onHindiSelected into setAppLanguage, which applies the locale, starts App_MainActivity and
 * finishes this screen. The chosen code is written to LanguagePrefs after that. The header back
 * button and the system back key share the same ad-then-finish branching, keyed on static
 * AdManager fields.
 */
package com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.UI;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.R;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ads.sdk.AdManager;
import app.download.LanguagePrefs;
import app.ui.ViewUtils;

import java.util.Locale;

public class Setting_Activity extends AppCompatActivity {
    public LinearLayout themeLayout;
    public LinearLayout languageLayout;
    public LinearLayout helpLayout;
    public TextView titleView;
    public TextView optionsTitleView;
    public RelativeLayout headLayout;
    public ImageView backButton;
    /**
     * Created in onCreate; the language handlers write through its editor, so they must not run
     * before onCreate has set it.
     */
    public LanguagePrefs languagePrefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The open ad is requested only when ad type 1 is active and an open-ad id is configured.
        if (AdManager.adType == 1 && !AdManager.openAdId.equals(""))
        {
            AdManager.showOpenAd(this);
        }
        // The full-screen window flag is set before setContentView, which follows on the same
        // line.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);setContentView(R.layout.activity_setting);
        // Only one ad surface is set up. With ad type 1 and a game id, the q_game image loads
        // AdManager.gameImageUrl through Glide and opens the game on tap. Otherwise
        // native_container is handed to loadNativeAd.
        if (AdManager.adType == 1 && !AdManager.gameId.equals(""))
        {
            ImageView adsImage = findViewById(R.id.q_game);
            Glide.with(this)
                    .load(AdManager.gameImageUrl)
                    .into(adsImage);

            adsImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AdManager.openGame(Setting_Activity.this);
                }
            });
        } else {
            AdManager.getInstance(Setting_Activity.this).loadNativeAd(findViewById(R.id.native_container));
        }
        optionsTitleView = findViewById(R.id.tvDOptionsTitle);
        headLayout =  findViewById(R.id.head);
        ViewUtils.setupHead(this, headLayout);
        // The options title takes ViewUtils.primaryColor, the same color the language sheet gives
        // its cancel text.
        optionsTitleView.setTextColor(ViewUtils.primaryColor);
        helpLayout = findViewById(R.id.LLHelp);
        themeLayout = findViewById(R.id.LLTheme);
        languageLayout = findViewById(R.id.LLLanguage);
        titleView = findViewById(R.id.tvTitle);
        backButton = findViewById(R.id.imBack);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The interstitial branch finishes right after the show call without waiting for
                // the ad. The other branch finishes only from onAdClosed, so the screen stays open
                // until that callback runs.
                if (AdManager.adType == 1 && !AdManager.interstitialId.equals(""))
                {
                    AdManager.showInterstitialAd(Setting_Activity.this);
                    finish();
                } else {
                    AdManager.getInstance(Setting_Activity.this).showBackAd(Setting_Activity.this, new AdManager.AdCallback() {
                        @Override
                        public void onAdClosed() {
                            finish();
                        }
                    });
                }
            }
        });

        titleView.setText("Setting");
        // Must exist before any language row can be tapped, since both language handlers use
        // languagePrefs.editor.
        languagePrefs = new LanguagePrefs(this);

        helpLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // HelpActivity is started only from onAdClosed, and this activity stays open
                // underneath it.
                AdManager.getInstance(Setting_Activity.this).showAdThenLaunch(Setting_Activity.this, new AdManager.AdCallback() {
                    @Override
                    public void onAdClosed() {
                        Intent intent = new Intent(Setting_Activity.this, HelpActivity.class);
                        startActivity(intent);
                    }
                }, "", AdManager.defaultUrl);
            }
        });

        themeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The theme screen opens directly with no ad, using the application context.
                startActivity(new Intent(getApplicationContext(), ThemeActivity.class));
            }
        });

        languageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLanguageDialog(view);
            }
        });
    }

    /**
     * setAppLanguage runs first and calls finish. finish does not end this method, so the put and
     * the synchronous commit below still execute.
     */
    public void onEnglishSelected(View view) {
        setAppLanguage("en");
        // The chosen language code is stored under the key "en"
        languagePrefs.editor.putString("en", "en");
        languagePrefs.editor.commit();
    }

    public void onHindiSelected(View view) {
        setAppLanguage("hi");
        languagePrefs.editor.putString("en", "hi");
        languagePrefs.editor.commit();
    }

    /**
     * Same branching as the header back button. super.onBackPressed is never called, so the screen
     * closes only through finish in one of the two branches.
     */
    @Override
    public void onBackPressed() {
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

    /**
     * Every choice dismisses the dialog. Picking a language then goes through setAppLanguage, which
     * finishes this activity.
     */
    public void showLanguageDialog(View view) {
        final BottomSheetDialog localeDialog = new BottomSheetDialog(this, R.style.SheetDialog);
        localeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        localeDialog.setContentView(R.layout.dialog_language);

        TextView tv_english = localeDialog.findViewById(R.id.tv_english);
        ViewUtils.applyFont(tv_english);

        TextView tv_hindi = localeDialog.findViewById(R.id.tv_hindi);
        ViewUtils.applyFont(tv_hindi);


        TextView tv_cancel = localeDialog.findViewById(R.id.tv_cancel);
        tv_cancel.setTextColor(ViewUtils.primaryColor);

        // Listeners are attached after show. They are set on the main thread, which also delivers
        // taps, so they are in place before any tap is handled.
        localeDialog.show();

        tv_english.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                localeDialog.dismiss();
                // Passes the tapped TextView along; onEnglishSelected ignores its view argument.
                onEnglishSelected(view);
            }
        });

        tv_hindi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                localeDialog.dismiss();
                onHindiSelected(view);
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                localeDialog.dismiss();
            }
        });

    }

    /**
     * An empty code falls back to "en", so setAppLanguage("") builds Locale("en").
     * Locale.setDefault changes the process-wide default before the copied configuration is given
     * the same locale.
     */
    public void setAppLanguage(String lang) {
        if (lang.equals("")) {
            lang = "en";
        }
        String languageCode = lang;
        Locale locale = new Locale(languageCode);
        Configuration config = new Configuration(getResources().getConfiguration());
        Locale.setDefault(locale);
        config.setLocale(locale);
        // Only the base context's resources receive the new configuration. App_MainActivity is
        // started and this screen finished after that update.
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        startActivity(new Intent(Setting_Activity.this, App_MainActivity.class));
        finish();
    }
}
