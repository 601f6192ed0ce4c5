/*
 * Looks up one row of the repeated_text_recent table by id and turns its two columns into a
 * TextItem.
 */
package app.gallery.whatsapp;

import android.content.Context;
import android.database.Cursor;

/**
 * Reads the repeated texts kept in RepeatedTextDbHelper's table.
 */
public class ShareLinkProvider {
    public final RepeatedTextDbHelper dbHelper;

    public ShareLinkProvider(Context context) {
        this.dbHelper = new RepeatedTextDbHelper(context);
    }

    /** The row with this id, or null when there is none. */
    public TextItem getTextItem(int id) {
        Cursor cursor = dbHelper.getReadableDatabase().rawQuery(
                "SELECT id, rep_text FROM repeated_text_recent WHERE id = ?", new String[]{String.valueOf(id)});
        try {
            // Only the first row is read, so a duplicate id yields whichever row the query returns
            // first; the finally block closes the cursor even if reading a column throws.
            return cursor.moveToFirst() ? new TextItem(cursor.getInt(0), cursor.getString(1)) : null;
        } finally {
            cursor.close();
        }
    }
}
