/*
 * Plain mutable record of one content entry; every field is public and is read and written
 * directly by parsers, screens and tests.
 */
package app.movies;

import java.io.Serializable;

/**
 * A channel, movie or series entry. Serializable so a channel can travel in an Intent.
 */
public class ContentItem implements Serializable {
    public int id;
    public String url;
    public String categoryId;
    public String name;
    public String description;
    public String logo;
    public String streamId;
    public String categoryName;
    public boolean censored;
}
