/*
 * Keeps one history table in which each row ties a profile key to a movie id and name; add writes
 * a row, and contains asks whether any row matches both the id and the profile.
 */
package db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.movies.MovieItem;

/**
 * The history of played movies, per profile.
 */
public class MovieStore extends SQLiteOpenHelper {

    public MovieStore(Context context) {
        super(context, "movie_history.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE history (profile TEXT, id INTEGER, name TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public boolean contains(int id, String profileKey) {
        try (Cursor cursor = getReadableDatabase().rawQuery(
                "SELECT 1 FROM history WHERE id = ? AND profile = ?",
                new String[] {String.valueOf(id), profileKey})) {
            // moveToFirst is true only when at least one matching row exists.
            return cursor.moveToFirst();
        }
    }

    public void add(MovieItem movie, String profileKey) {
        ContentValues values = new ContentValues();
        values.put("profile", profileKey);
        values.put("id", movie.id);
        values.put("name", movie.name);
        // No existing row is checked first, so playing a movie twice stores two rows; contains
        // answers the same either way.
        getWritableDatabase().insert("history", null, values);
    }
}
