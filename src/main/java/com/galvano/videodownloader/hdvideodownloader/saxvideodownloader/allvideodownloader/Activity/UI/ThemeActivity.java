/*
 * Lets the user pick one of twenty fixed colours and saves the choice as the int "theme_color" in
 * PrefsManager's preferences. The palette list and the button list are matched by index. Each
 * button's background is an oval ShapeDrawable painted with its colour, and both the click handler
 * and OK read the colour back from that drawable. A check mark shows the current choice. OK,
 * Cancel, the back key, the home item and the toolbar navigation all leave through
 * openMainActivity.
 */
package com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.UI;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.ads.sdk.AdManager;
import com.bumptech.glide.Glide;
import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.R;
import app.ui.UiConstants;
import app.ui.ViewUtils;
import app.download.PrefsManager;

import java.util.ArrayList;

public class ThemeActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Replaced on each openMainActivity call.
     */
    public Intent intent;
    /**
     * Starts as the saved colour, or 0 if none is saved, and follows each tap. OK saves the
     * selected button's paint colour, not this field.
     */
    public Integer selectedColor;
    /**
     * Null until the saved colour matches a palette entry or the user taps a swatch.
     */
    public ImageButton selectedButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (AdManager.adMode == 1 && !AdManager.startAdLink.equals("")) {
            AdManager.openStartAd(this);
        }


        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.theme_activity);
        // Either the banner ad or the game icon is shown, never both.
        if (AdManager.adMode != 1 || AdManager.gameLink.equals("")) {
            AdManager.getInstance(this).showBannerAd((ViewGroup) findViewById(R.id.banner_container));
        } else {
            ImageView img_qgame = (ImageView) findViewById(R.id.q_game);
            Glide.with(this).load(AdManager.gameIcon).into(img_qgame);
            img_qgame.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    AdManager.openGame(ThemeActivity.this);
                }
            });
        }
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        ViewUtils.applyTheme(this, toolbar);

        // Toolbar navigation goes to the main screen rather than just closing this one.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openMainActivity();
            }
        });

        // The order here must match the button order in colorsIds, because index i of one list
        // pairs with index i of the other.
        final ArrayList<Integer> colors = new ArrayList<>();
        colors.add(0xFFF44336); // red
        colors.add(0xFFE91E63); // pink
        colors.add(0xFF9C27B0); // purple
        colors.add(0xFF673AB7); // deep purple
        colors.add(0xFF3F51B5); // indigo
        colors.add(0xFF2196F3); // blue
        colors.add(0xFF03A9F4); // light blue
        colors.add(0xFF00BCD4); // cyan blue
        colors.add(0xFF009688); // teal
        colors.add(0xFF4CAF50); // green
        colors.add(0xFF8BC34A); // light green
        colors.add(0xFFCDDC39); // lime green
        colors.add(0xFFFFEB3B); // yellow
        colors.add(0xFFFFC107); // amber
        colors.add(0xFFFF9800); // orange
        colors.add(0xFFFF5722); // deep orange
        colors.add(0xFF795548); // brown
        colors.add(0xFF9E9E9E); // grey
        colors.add(0xFF607D8B); // blue grey
        colors.add(0xFF000000); // black

        // Both lists hold 20 entries, which matches the loop bound below. A shorter list would
        // make get throw IndexOutOfBoundsException.
        final ArrayList<ImageButton> colorsIds = new ArrayList<>();
        colorsIds.add((ImageButton) findViewById(UiConstants.b1));
        colorsIds.add((ImageButton) findViewById(UiConstants.b2));
        colorsIds.add((ImageButton) findViewById(UiConstants.b3));
        colorsIds.add((ImageButton) findViewById(UiConstants.b4));
        colorsIds.add((ImageButton) findViewById(UiConstants.b5));
        colorsIds.add((ImageButton) findViewById(UiConstants.b6));
        colorsIds.add((ImageButton) findViewById(UiConstants.b7));
        colorsIds.add((ImageButton) findViewById(UiConstants.b8));
        colorsIds.add((ImageButton) findViewById(UiConstants.b9));
        colorsIds.add((ImageButton) findViewById(UiConstants.b10));
        colorsIds.add((ImageButton) findViewById(UiConstants.b11));
        colorsIds.add((ImageButton) findViewById(UiConstants.b12));
        colorsIds.add((ImageButton) findViewById(UiConstants.b13));
        colorsIds.add((ImageButton) findViewById(UiConstants.b14));
        colorsIds.add((ImageButton) findViewById(UiConstants.b15));
        colorsIds.add((ImageButton) findViewById(UiConstants.b16));
        colorsIds.add((ImageButton) findViewById(UiConstants.b17));
        colorsIds.add((ImageButton) findViewById(UiConstants.b18));
        colorsIds.add((ImageButton) findViewById(UiConstants.b19));
        colorsIds.add((ImageButton) findViewById(UiConstants.b20));

        // The default 0 has alpha zero, while every palette entry has alpha FF; for example, black
        // is 0xFF000000, not 0. So with nothing saved no button is checked and selectedButton
        // stays null.
        selectedColor = PrefsManager.getInstance(this).preferences.getInt("theme_color", 0);

        for (int i = 0; i < 20; i++) {
            ShapeDrawable drawable = new ShapeDrawable(new OvalShape());
            drawable.setBounds(58, 58, 58, 58);
            drawable.getPaint().setStyle(Paint.Style.FILL);
            drawable.getPaint().setColor(colors.get(i));
            colorsIds.get(i).setBackground(drawable);
            // Integer.equals compares values, so the match works even for colours outside the
            // small Integer cache.
            if (selectedColor.equals(colors.get(i))) {
                selectedButton = colorsIds.get(i);
                colorsIds.get(i).setImageDrawable(getResources().getDrawable(R.drawable.ic_check_black_24dp));
            }
            // A single listener, this activity, serves all twenty swatches; onClick tells them
            // apart by the view passed in.
            colorsIds.get(i).setOnClickListener(this);
        }

        ViewUtils.applyButtonTheme(findViewById(UiConstants.okBtn));
        ViewUtils.applyButtonTheme(findViewById(UiConstants.cancelBtn));

        RelativeLayout bannerAdContainer = findViewById(R.id.bannerAdContainer);
    }

    @Override
    public void onClick(View v) {
        // Clearing the old button's image keeps exactly one check mark visible.
        if (selectedButton != null) {
            selectedButton.setImageDrawable(null);
        }
        selectedButton = (ImageButton) v;
        selectedButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_check_black_24dp));
        // The colour comes from the tapped button's background paint; tapping the sixth swatch,
        // for example, gives 0xFF2196F3.
        selectedColor = ((ShapeDrawable) selectedButton.getBackground()).getPaint().getColor();
    }

    public void onClickOK(View view) {
        // With no selection, OK does nothing and the screen stays open.
        if (selectedButton != null) {
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so the main screen can read the new colour right away.
            PrefsManager.getInstance(this).preferences.edit().putInt("theme_color", ((ShapeDrawable) selectedButton.getBackground())
                    .getPaint().getColor()).apply();
            openMainActivity();
        }
    }

    /**
     * Discards any tapped swatch; the saved preference is left as it was.
     */
    public void onClickCancel(View view) {
        openMainActivity();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item goes through onBackPressed, which reopens the main screen; super is still
        // called afterwards.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Instead of just finishing, back always returns through openMainActivity.
        openMainActivity();
    }

    public void openMainActivity() {
        intent = new Intent(this, App_MainActivity.class);
        // Back to the main screen already in the stack, closing this screen and those above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        // Finishing keeps this screen from staying under the main screen.
        finish();
    }
}
