/*
 * Groups movies under a category id, and each constructor call also registers the new category in
 * the static byId map.
 */
package app.movies;

import java.util.HashMap;
import java.util.Vector;

public class VodCategory {
    /**
     * Every category made so far, keyed by id. MovieItem.parse looks movies' categories up here.
     */
    public static HashMap byId = new HashMap();
    public String id;
    public String name;
    public Vector<MovieItem> movies = new Vector<>();

    public VodCategory(String id, String name) {
        this.id = id;
        this.name = name;
        // A later category with the same id replaces the earlier one in byId.
        byId.put(id, this);
    }

    public void addMovie(MovieItem movie) {
        movies.add(movie);
    }
}
