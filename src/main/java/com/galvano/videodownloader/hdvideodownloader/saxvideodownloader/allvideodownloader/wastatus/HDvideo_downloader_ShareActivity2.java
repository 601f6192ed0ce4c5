/*
 * Shows a full-screen page whose preview, send, copy and share actions all use the text of item 1
 * from a ShareLinkProvider. onCreate runs the open-ad check, inflates the layout, creates the
 * provider and then wires three click handlers. Each handler fetches item 1 again rather than
 * reusing the item loaded for the preview. Each action sits in a try/catch that only prints the
 * stack trace, so a failure shows no message.
 */
package com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.wastatus;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.R;

import androidx.appcompat.app.AppCompatActivity;
import com.ads.sdk.AdManager;
import app.gallery.whatsapp.ShareLinkProvider;
import app.gallery.whatsapp.TextItem;

@SuppressLint("WrongConstant")
public class HDvideo_downloader_ShareActivity2 extends AppCompatActivity {
    public ShareLinkProvider linkProvider;
    public TextView previewText;
    public Button repeatButton;
    public Button copyButton;
    public CardView shareAppCard;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (AdManager.adFlag == 1) {
            if (AdManager.adFlag == 1)
                if (!AdManager.openAdId.equals("")) {
                    AdManager.showOpenAd(this);

                }
        }

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_share2);

        // This call comes after setContentView and asks for dark status-bar icons; passing only
        // this flag replaces any other system UI visibility flags on the decor view.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        linkProvider = new ShareLinkProvider(this);

        previewText = findViewById(R.id.text_repeat_preview);
        previewText.setMovementMethod(new ScrollingMovementMethod());
        repeatButton = findViewById(R.id.button_repeat);
        copyButton = findViewById(R.id.button_copy);
        shareAppCard = findViewById(R.id.share_app);
        // Item 1 is fetched once for the preview; if its text can't be set, the exception is
        // printed and the preview keeps whatever the layout gave it.
        TextItem firstItem = linkProvider.getTextItem(1);
        try {
            previewText.setText(firstItem.text);
        } catch (Exception e) {
            e.printStackTrace();
        }

        repeatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    TextItem txt = linkProvider.getTextItem(1);
                    Intent repeatIntent = new Intent();
                    repeatIntent.setAction(Intent.ACTION_SEND);
                    // A leading "." is added, so the sent text differs from the preview and from
                    // the copied text; for a text of "abc" the message is ".abc".
                    repeatIntent.putExtra(Intent.EXTRA_TEXT, "." + txt.text);
                    repeatIntent.setType("text/plain");
                    // The intent is aimed at the com.whatsapp package; if no activity there
                    // handles it, startActivity throws and the catch only logs the error.
                    repeatIntent.setPackage("com.whatsapp");
                    startActivity(repeatIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    ClipboardManager clipboard = (ClipboardManager) HDvideo_downloader_ShareActivity2.this.getSystemService(HDvideo_downloader_ShareActivity2.this.CLIPBOARD_SERVICE);
                    // The raw item text is copied, without the "." that the send button adds,
                    // under the clip label "text".
                    ClipData clip = ClipData.newPlainText("text", linkProvider.getTextItem(1).text);
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(HDvideo_downloader_ShareActivity2.this, "Copied.", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        shareAppCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    // Unlike the send button, this intent names no package, so the system lets the
                    // user choose the target app.
                    shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, linkProvider.getTextItem(1).text);
                    startActivity(shareIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }
}
