/*
 * Creates three one-column tables on first open, and getEntries returns every row of one of them
 * as a vector. Rows of all profiles come back together, so callers must keep only the names that
 * start with AppConfig.profileKey, as AppStateTest expects.
 */
package db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.Vector;

/**
 * Categories hidden per profile. Each row of cattable (channels), seriestable and movietable is
 * AppConfig.profileKey followed by the category's name.
 */
public class HiddenCategoryStore extends SQLiteOpenHelper {

    public HiddenCategoryStore(Context context) {
        super(context, "hidden_categories.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (String table : new String[] {"cattable", "seriestable", "movietable"}) {
            db.execSQL("CREATE TABLE " + table + " (name TEXT)");
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Callers must pass one of the three tables created above; any other name makes the query
     * throw.
     */
    public Vector<String> getEntries(String table) {
        Vector<String> names = new Vector<>();
        // try-with-resources closes the cursor even if reading fails.
        try (Cursor cursor = getReadableDatabase().query(table, new String[] {"name"},
                null, null, null, null, null)) {
            while (cursor.moveToNext()) {
                names.add(cursor.getString(0));
            }
        }
        return names;
    }
}
