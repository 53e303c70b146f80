/*
 * Fills HiddenCategoryStore's three tables with rows for profiles p1 and p2, then checks that
 * AppState's channel, series and movie lists for p1 leave out only p1's hidden names and gain
 * their fixed extra entries. It also checks that adding series items drops the censored ones.
 */
package app.movies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import db.HiddenCategoryStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Vector;

@RunWith(RobolectricTestRunner.class)
public class AppStateTest {

    static void hide(SQLiteDatabase db, String table, String entry) {
        ContentValues values = new ContentValues();
        values.put("name", entry);
        db.insert(table, null, values);
    }

    @Test
    public void hiddenCategoriesAreLeftOutForTheProfile() {
        SQLiteDatabase db = new HiddenCategoryStore(RuntimeEnvironment.getApplication()).getWritableDatabase();
        // Each row is a profile key followed by a name; "p2News" belongs to another profile, so
        // News stays visible for p1.
        hide(db, "cattable", "p1Adult");
        hide(db, "cattable", "p2News");
        hide(db, "seriestable", "p1Kids");
        hide(db, "movietable", "p1Horror");
        // Set after the inserts but before the add calls, which match rows against this prefix.
        AppConfig.profileKey = "p1";

        Vector<ChannelCategory> channels = new Vector<>();
        for (String name : new String[] {"All", "News", "Adult"}) {
            ChannelCategory category = new ChannelCategory();
            category.name = name;
            // Using the name length gives a checkable count: News gives 4.
            category.count = name.length();
            channels.add(category);
        }
        AppState.addChannelCategories(channels, RuntimeEnvironment.getApplication());
        // FAVORITE is placed after All, and Adult, hidden for p1, is gone.
        assertEquals(Arrays.asList("All", "FAVORITE", "News"), AppState.getChannelNames());
        assertEquals(Integer.valueOf(4), AppState.categoryCounts.get("News"));
        assertFalse(AppState.categoryCounts.containsKey("Adult"));

        AppState.addSeriesCategories(new Vector<>(Arrays.asList(new SeriesCategory("1", "All"),
                new SeriesCategory("2", "Kids"), new SeriesCategory("3", "Drama"))), RuntimeEnvironment.getApplication());
        // Series and movie lists gain Favourite and History after All, spelled differently from
        // the channel list's FAVORITE.
        assertEquals(Arrays.asList("All", "Favourite", "History", "Drama"), AppState.getSeriesNames());

        AppState.addMovieCategories(new Vector<>(Arrays.asList(new VodCategory("1", "All"),
                new VodCategory("2", "Horror"), new VodCategory("3", "Comedy"))), RuntimeEnvironment.getApplication());
        assertEquals(Arrays.asList("All", "Favourite", "History", "Comedy"), AppState.getMovieNames());

        SeriesItem shown = new SeriesItem();
        SeriesItem censored = new SeriesItem();
        censored.censored = true;
        AppState.addSeriesItems(new Vector<>(Arrays.asList(shown, censored)));
        // The censored flag alone decides removal, since both items are otherwise empty.
        assertEquals(Arrays.asList(shown), AppState.seriesItems);
    }
}
