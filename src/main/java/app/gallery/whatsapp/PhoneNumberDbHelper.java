/*
 * Opens the SQLite database "numberManager" at version 1 and creates table phone_number with an
 * integer id key and text columns number and code. An upgrade drops the table and recreates it
 * empty.
 */
package app.gallery.whatsapp;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class PhoneNumberDbHelper extends SQLiteOpenHelper {
    public PhoneNumberDbHelper(Context context) {
        super(context, "numberManager", null, 1);
    }

    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE phone_number(id INTEGER PRIMARY KEY,number TEXT,code TEXT)");
    }

    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS phone_number");
        db.execSQL("CREATE TABLE phone_number(id INTEGER PRIMARY KEY,number TEXT,code TEXT)");
    }
}
