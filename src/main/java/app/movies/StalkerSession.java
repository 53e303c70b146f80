/*
 * Holds one portal login's host, mac and token; current is shared process-wide.
 */
package app.movies;

public class StalkerSession {
    public static StalkerSession current;
    public String host;
    public String mac;
    public String token;
}
