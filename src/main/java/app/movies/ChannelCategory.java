/*
 * Plain mutable holder pairing a category name with a count.
 */
package app.movies;

public class ChannelCategory {
    public String name;
    public int count;
}
