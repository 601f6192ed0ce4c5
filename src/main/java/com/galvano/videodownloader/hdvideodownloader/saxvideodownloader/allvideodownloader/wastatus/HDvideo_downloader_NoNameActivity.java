/*
 * At start, reads the saved code and number into the inputs. On tap, strips both to digits, saves
 * them back and opens WhatsApp's send link for the joined number.
 */
package com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.wastatus;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.R;

import app.gallery.whatsapp.PhoneNumberDbHelper;

/**
 * Direct chat: a country code and a number open a WhatsApp chat with that number without saving
 * it as a contact. The last number is kept as row 1 of PhoneNumberDbHelper's table and shown again.
 */
public class HDvideo_downloader_NoNameActivity extends AppCompatActivity {
    public EditText codeInput;
    public EditText numberInput;
    /**
     * Source of the saved number at start and target of the write in openChat.
     */
    public PhoneNumberDbHelper numbers;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_name);
        codeInput = findViewById(R.id.country_code);
        numberInput = findViewById(R.id.phone_number);
        numbers = new PhoneNumberDbHelper(this);
        // Only row id 1 is read. With no saved row, moveToFirst returns false and both inputs stay
        // empty.
        Cursor last = numbers.getReadableDatabase().rawQuery("SELECT code, number FROM phone_number WHERE id = ?", new String[]{"1"});
        if (last.moveToFirst()) {
            codeInput.setText(last.getString(0));
            numberInput.setText(last.getString(1));
        }
        last.close();
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.open_chat).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openChat();
            }
        });
    }

    public void openChat() {
        // Non-digits are dropped: "+91" becomes "91", and "98765 43210" becomes "9876543210".
        String code = codeInput.getText().toString().replaceAll("\\D", "");
        String number = numberInput.getText().toString().replaceAll("\\D", "");
        if (code.isEmpty() || number.isEmpty()) {
            Toast.makeText(this, R.string.enter_number, Toast.LENGTH_SHORT).show();
            return;
        }
        SQLiteDatabase db = numbers.getWritableDatabase();
        // The id is fixed at 1, so INSERT OR REPLACE keeps a single row. It is written before the
        // launch, so the number is kept even when WhatsApp is missing.
        db.execSQL("INSERT OR REPLACE INTO phone_number(id, number, code) VALUES (1, ?, ?)", new Object[]{number, code});
        // Code and number are joined without a separator, so "91" and "9876543210" give
        // phone=919876543210.
        Intent chat = new Intent(Intent.ACTION_VIEW, Uri.parse("https://api.whatsapp.com/send?phone=" + code + number));
        // Limited to the com.whatsapp package. When it is not installed, startActivity throws
        // ActivityNotFoundException and the toast below is shown.
        chat.setPackage("com.whatsapp");
        try {
            startActivity(chat);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, R.string.whatsapp_not_installed, Toast.LENGTH_SHORT).show();
        }
    }
}
