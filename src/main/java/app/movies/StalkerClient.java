/*
 * Every portal call goes through request, which builds the portal.php URL from the session's host,
 * sends the mac as a cookie and any token as a bearer header, and returns the answer's inner
 * object. authenticate must run first: it loads host and mac from the saved login into the session
 * and stores the handshake token there for createLink's later requests. Each call's outcome lands
 * in the static responseCode, which all threads share.
 */
package app.movies;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Talks to a Stalker middleware portal: the handshake that issues a token, and create_link that
 * turns a VOD command into a playable URL.
 */
public class StalkerClient {
    /**
     * Shared by all sessions; request puts it in front of every portal URL.
     */
    public static String scheme = "http";
    /**
     * 0 when the last portal request was answered with 200, else its HTTP status, or -1 when the
     * portal could not be reached.
     */
    public static int responseCode;

    public static StalkerSession newSession() {
        return new StalkerSession();
    }

    /**
     * Returns 0 once the session holds a token, 1 when the portal refuses, and 2 when no login
     * (SharedPreferences "login", keys "host" and "mac") is saved.
     */
    public static int authenticate(StalkerSession session, Context context) {
        // Reading the saved login here overwrites any host or mac the session already held.
        SharedPreferences login = context.getSharedPreferences("login", Context.MODE_PRIVATE);
        session.host = login.getString("host", null);
        session.mac = login.getString("mac", null);
        if (session.host == null || session.mac == null) {
            return 2;
        }
        JSONObject js = request(session, "type=stb&action=handshake", "");
        if (js == null) {
            return 1;
        }
        session.token = js.optString("token");
        return 0;
    }

    /**
     * The link's leading word is cut off, e.g. "ffmpeg http://x" gives "http://x". Returns "" when
     * the portal does not answer 200.
     */
    public static String createLink(StalkerSession session, String cmd, String userAgent) {
        // Encoding keeps spaces, slashes and ampersands in the command from splitting the query,
        // e.g. "/media/42.mpg" travels as "%2Fmedia%2F42.mpg".
        JSONObject js = request(session, "type=vod&action=create_link&cmd="
                + URLEncoder.encode(cmd, StandardCharsets.UTF_8), userAgent);
        if (js == null) {
            return "";
        }
        String link = js.optString("cmd");
        int i = link.indexOf(" ");
        // Because the test is i > 0, a link with no space, or one that starts with a space, comes
        // back unchanged.
        return i > 0 ? link.substring(i + 1) : link;
    }

    /**
     * Returns the "js" object of the answer, or null when it is not 200.
     */
    static JSONObject request(StalkerSession session, String query, String userAgent) {
        HttpURLConnection connection;
        int code;
        try {
            connection = (HttpURLConnection) new URL(scheme + "://" + session.host
                    + "/portal.php?" + query + "&JsHttpRequest=1-xml").openConnection();
            connection.setRequestProperty("Cookie", "mac=" + session.mac);
            // A fresh session has no token yet, so the handshake goes out without this header.
            if (session.token != null) {
                connection.setRequestProperty("Authorization", "Bearer " + session.token);
            }
            if (userAgent != null && !userAgent.isEmpty()) {
                connection.setRequestProperty("User-Agent", userAgent);
            }
            // getResponseCode sends the request; an unreachable host or a refused connection ends
            // in the catch below.
            code = connection.getResponseCode();
        } catch (IOException e) {
            responseCode = -1;
            return null;
        }
        responseCode = code == 200 ? 0 : code;
        if (code != 200) {
            return null;
        }
        try {
            // A body that is not JSON, or that lacks a "js" object, is printed and treated like a
            // failed request.
            return new JSONObject(new String(connection.getInputStream().readAllBytes(),
                    StandardCharsets.UTF_8)).getJSONObject("js");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
