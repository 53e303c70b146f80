/*
 * Holds static state shared across screens: category lists, channel, live, movie and series lists,
 * EPG entries and the current selections. Every add and get method below synchronizes on one lock,
 * but the selection fields and any list used directly are not covered by it. The category adders
 * drop categories that a HiddenCategoryStore lists for the current profile. The series and movie
 * adders then insert Favourite and History entries after the first category. getChannelCategories
 * and the name getters build new vectors, while getSeriesCategories and getMovieCategories return
 * the live ones.
 */
package app.movies;

import android.content.Context;

import db.HiddenCategoryStore;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Vector;

public final class AppState {

    public static LinkedList recentSearches = new LinkedList();
    /**
     * Maps a channel category name to its count. Only addChannelCategories writes it, and a
     * repeated name keeps the last count.
     */
    public static HashMap<String, Integer> categoryCounts = new HashMap<>();

    public static Vector<ChannelCategory> channelCategories = new Vector<>();
    public static Vector<ContentItem> channels = new Vector<>();
    /**
     * Monitor used by each add and get method here; fields read or assigned directly bypass it.
     */
    public static Object lock = new Object();
    public static Vector<VodCategory> movieCategories = new Vector<>();
    public static Vector<MovieItem> movies = new Vector<>();
    public static MovieItem selectedMovie = null;
    public static VodCategory selectedMovieCategory = null;

    public static Vector<SeriesCategory> seriesCategories = new Vector<>();
    public static SeriesCategory selectedSeriesCategory = null;
    public static Vector<SeriesItem> seriesItems = new Vector<>();
    public static SeriesItem selectedSeries = null;

    public static Vector<ContentItem> liveChannels = new Vector<>();
    public static Vector<EpgEntry> epgs = new Vector<>();
    public static ChannelSource selectedChannelSource = null;


    public static Provider selectedProvider = null;
    public static Vector<String> recentNames = new Vector<>();

    /**
     * Puts "FAVORITE" second, after the first channel category, so [All, News] gives [All,
     * FAVORITE, News]. An empty channelCategories makes get(0) throw.
     */
    public static Vector<String> getChannelNames() {
        synchronized(lock) {
            Vector<String> names = new Vector<>();
            names.add(channelCategories.get(0).name);
            names.add("FAVORITE");
            for (int i = 1; i < channelCategories.size(); i++) {
                names.add(channelCategories.get(i).name);
            }
            return names;
        }
    }

    public static Vector<String> getSeriesNames() {
        synchronized(lock) {
            Vector<String> cats = new Vector<>();
            for (SeriesCategory cat : seriesCategories) {
                cats.add(cat.name);
            }
            return cats;
        }
    }

    public static Vector<String> getMovieNames() {
        synchronized(lock) {
            Vector<String> cats = new Vector<>();
            for (VodCategory cat : movieCategories) {
                cats.add(cat.name);
            }
            return cats;
        }
    }

    public static void addChannelCategories(Vector<ChannelCategory> cats, Context context) {
        HiddenCategoryStore hiddenCategoryStore = new HiddenCategoryStore(context);
        // Hidden entries are stored as the profile key followed by the category name, so hiding
        // applies per profile. The store is read before the lock is taken.
        Vector<String> hiddenChannelCategory = hiddenCategoryStore.getEntries("cattable");
        synchronized(lock) {
            for ( ChannelCategory cat : cats) {
                if (!hiddenChannelCategory.contains(AppConfig.profileKey + cat.name)) {
                    channelCategories.add(cat);
                    categoryCounts.put(cat.name, cat.count);
                }
            }
        }
    }

    public static void addSeriesCategories(Vector<SeriesCategory> cats, Context context) {
        HiddenCategoryStore hiddenCategoryStore = new HiddenCategoryStore(context);
        Vector<String> hiddenSeriesCategory = hiddenCategoryStore.getEntries("seriestable");
        synchronized(lock) {
            for (SeriesCategory cat : cats) {
                if (!hiddenSeriesCategory.contains(AppConfig.profileKey + cat.name))
                    seriesCategories.add(cat);
            }
            // Favourite and History go at positions 1 and 2, after the first kept category, so
            // [All, Drama] becomes [All, Favourite, History, Drama]. If every category was
            // filtered out and the vector is empty, add(1, ...) throws
            // ArrayIndexOutOfBoundsException.
            seriesCategories.add(1, new SeriesCategory("Favourite", "Favourite"));
            seriesCategories.add(2, new SeriesCategory("History", "History"));
        }
    }

    public static void addSeriesItems(Vector<SeriesItem> items) {
        synchronized(lock) {
            for (SeriesItem item : items) {
                // Items flagged censored are dropped here.
                if(!item.censored)
                    seriesItems.add(item);
            }
        }
    }

    public static void addMovieCategories(Vector<VodCategory> cats, Context context) {
        HiddenCategoryStore hiddenCategoryStore = new HiddenCategoryStore(context);
        Vector<String> hiddenMovieCategory = hiddenCategoryStore.getEntries("movietable");
        synchronized(lock) {
            for ( VodCategory cat : cats) {
                if (!hiddenMovieCategory.contains(AppConfig.profileKey + cat.name))
                    movieCategories.add(cat);
            }
            // Same layout as for series: Favourite and History at 1 and 2, which needs at least
            // one category already present.
            movieCategories.add(1, new VodCategory("Favourite", "Favourite"));
            movieCategories.add(2, new VodCategory("History", "History"));
        }
    }

    public static Vector<ChannelCategory> getChannelCategories() {
        synchronized(lock) {
            Vector<ChannelCategory> cats = new Vector<>();
            // Returns a copy, so later adds do not show up in the caller's vector.
            for (ChannelCategory cat : channelCategories)
                cats.add(cat);
            return cats;
        }
    }

    public static Vector<SeriesCategory> getSeriesCategories() {
        synchronized(lock) {
            // Returns the live vector itself. The lock covers only reading the reference, not the
            // caller's later use of it.
            return seriesCategories;
        }
    }

    public static Vector<VodCategory> getMovieCategories() {
        synchronized(lock) {
            return movieCategories;
        }
    }

    public static void addChannels(Vector<ContentItem> items) {
        synchronized(lock) {
            for (ContentItem item : items)
                channels.add(item);
        }
    }
    public static void addLiveChannels(Vector<ContentItem> items) {
        // A null argument is ignored here. addChannels and addMovies have no such check, and their
        // loops throw on null.
        if(items == null)
            return;
        synchronized(lock) {
            liveChannels.addAll(items);
        }
    }

    public static void addMovies(Vector<MovieItem> items) {
        synchronized(lock) {
            for (MovieItem item : items)
                movies.add(item);
        }
    }

    public static Vector<SeriesItem>playlistItems  = new Vector<>();

    public static Vector<Integer> savedPositions = new Vector<>();

    /**
     * MoviesDetailFragment copies this into its movie index after the player returns, unless it is
     * -1.
     */
    public static int selectedIndex = 0 ;

}
