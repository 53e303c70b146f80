/*
 * Empty class with no fields or methods; instances carry no state.
 */
package app.movies;

public class EpgEntry {
}
