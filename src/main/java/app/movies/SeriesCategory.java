/*
 * Pairs a series category's id with its name, set at construction.
 */
package app.movies;

public class SeriesCategory {
    public String id;
    public String name;

    public SeriesCategory(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
