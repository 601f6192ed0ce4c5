/*
 * Reads a text and a count when the repeat button is tapped, validates them, and writes the joined
 * result to the database before opening the share screen. The two inputs are read only inside
 * repeat(), never on typing, so nothing is stored until the button is pressed.
 */
package com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.wastatus;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.R;

import java.util.Collections;

import app.gallery.whatsapp.RepeatedTextDbHelper;

/**
 * Text repeater: a text and a count make the text repeated that many times, one per line. It is
 * kept as row 1 of RepeatedTextDbHelper's table, which the share screen previews and sends.
 */
public class HDvideo_downloader_TextRepeaterActivity extends AppCompatActivity {
    public EditText textInput;
    public EditText countInput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_repeater);
        textInput = findViewById(R.id.repeat_text);
        countInput = findViewById(R.id.repeat_count);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.button_repeat).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                repeat();
            }
        });
    }

    public void repeat() {
        String text = textInput.getText().toString();
        String count = countInput.getText().toString();
        // isEmpty is checked alongside isDigitsOnly because isDigitsOnly returns true for an empty
        // string; parseInt only runs once the string is known to be digits, and "0" is rejected by
        // the < 1 test.
        if (text.isEmpty() || !TextUtils.isDigitsOnly(count) || count.isEmpty() || Integer.parseInt(count) < 1) {
            Toast.makeText(this, R.string.repeat_input, Toast.LENGTH_SHORT).show();
            return;
        }
        // Example: text "hi" and count "3" give "hi\nhi\nhi"; nCopies returns a list of the same
        // reference repeated, and join puts a newline between items with none at the end.
        String repeated = TextUtils.join("\n", Collections.nCopies(Integer.parseInt(count), text));
        RepeatedTextDbHelper texts = new RepeatedTextDbHelper(this);
        // INSERT OR REPLACE on the fixed id 1 keeps a single row, so each repeat overwrites the
        // last one instead of adding a new row; the ? binding carries the text as a parameter, so
        // quotes or newlines in it need no escaping.
        texts.getWritableDatabase().execSQL(
                "INSERT OR REPLACE INTO repeated_text_recent(id, rep_text) VALUES (1, ?)", new Object[]{repeated});
        texts.close();
        // Started only after the write above has finished, so the next screen opens with the new
        // text already in row 1.
        startActivity(new Intent(this, HDvideo_downloader_ShareActivity2.class));
    }
}
