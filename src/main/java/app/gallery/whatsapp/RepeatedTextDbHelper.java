/*
 * Creates a database named "textManager" at version 1. It has one table, repeated_text_recent,
 * with an integer id as primary key and a rep_text string.
 */
package app.gallery.whatsapp;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class RepeatedTextDbHelper extends SQLiteOpenHelper {
    public RepeatedTextDbHelper(Context context) {
        super(context, "textManager", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE repeated_text_recent(id INTEGER PRIMARY KEY,rep_text TEXT)");
    }

    /**
     * Any version change drops the table with all its rows, then recreates it empty.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS repeated_text_recent");
        db.execSQL("CREATE TABLE repeated_text_recent(id INTEGER PRIMARY KEY,rep_text TEXT)");
    }
}
