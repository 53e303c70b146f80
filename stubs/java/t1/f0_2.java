// Stand-in for the media player library (not served here under this shortened name). It renders
// nothing: it opens the stream and reports whether it answers.
package t1;

import android.os.Handler;
import android.os.Looper;

import java.net.HttpURLConnection;
import java.net.URL;

public class f0_2 {

    /** The player's listener. */
    public interface a_2 {
        void d();

        void E(l0 timeline, int reason);

        void k(boolean isLoading);

        void h(boolean playWhenReady, int playbackState);

        void m(int repeatMode);

        void v(boolean shuffleModeEnabled);

        void o(h_2 error);

        void z(int state);

        void t(r2.x_2 trackGroups, h3.i_2 trackSelections);

        void r(d0_2 playbackParameters);
    }

    public boolean released;

    /**
     * Opens url on a background thread. On the main thread the listener, when there is one, gets
     * h(true, 3) once the stream answers 200, or o(error) when it does not.
     */
    public f0_2(final String url, final a_2 listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            h_2 error = null;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                int code = connection.getResponseCode();
                connection.disconnect();
                if (code != 200) {
                    error = new h_2("HTTP " + code);
                }
            } catch (Exception e) {
                error = new h_2(e.toString());
            }
            final h_2 result = error;
            main.post(() -> {
                if (released || listener == null) {
                    return;
                }
                if (result == null) {
                    listener.h(true, 3);
                } else {
                    listener.o(result);
                }
            });
        }).start();
    }

    public void release() {
        released = true;
    }
}
