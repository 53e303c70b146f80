// Stand-in for the HTTP request library (not served here under this shortened name).
package p0;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class p_2 {

    /** Gets a response, or a failure. */
    public interface b_2 {
        void a(Object response);
    }

    /**
     * GETs url on a background thread. On the main thread the body goes to onResponse, or the
     * failure (the exception, also for an answer that is not 200) to onError.
     */
    public static void get(final String url, final b_2 onResponse, final b_2 onError) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                if (connection.getResponseCode() != 200) {
                    throw new IOException(url + ": HTTP " + connection.getResponseCode());
                }
                String body = new String(connection.getInputStream().readAllBytes(),
                        StandardCharsets.UTF_8);
                main.post(() -> onResponse.a(body));
            } catch (Exception e) {
                main.post(() -> onError.a(e));
            }
        }).start();
    }
}
