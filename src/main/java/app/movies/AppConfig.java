/*
 * Holds the active profile's key in one static field shared app-wide.
 */
package app.movies;

public class AppConfig {
    /**
     * Prefix of the current profile's rows in HiddenCategoryStore and MovieStore.
     */
    public static String profileKey = "";
}
