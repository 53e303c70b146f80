/*
 * Subclass of ContentItem adding no members; it inherits every field unchanged.
 */
package app.movies;

public class SeriesItem extends ContentItem {
}
