/*
 * onCreate queues the host-list request on requestQueue, and the error path falls back to
 * fetchReadme, which reuses that same queue. reloginWithSavedPin writes serverUrl into the saved
 * login, authenticates on a worker thread, and hands the result back to the UI thread. The new
 * session is kept in StalkerSession.current for later screens.
 */
package com.shstore.likeqq515;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import app.movies.HostInfoCallback;
import app.movies.StalkerClient;
import app.movies.StalkerSession;

/**
 * The launcher. It asks for the host list at R.string.host_info_url; HostInfoCallback takes the
 * answer and logs in again, and a failed request shows the readme instead.
 */
public class SplashActivity extends Activity {
    public String serverUrl;
    public TextView statusText;
    /** One queue for the activity's requests: each Volley queue starts its own threads. */
    public RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        statusText = findViewById(R.id.status);
        requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(new StringRequest(getString(R.string.host_info_url),
                new HostInfoCallback(this), error -> fetchReadme(this)));
    }

    /**
     * Shows status, and with a PIN saved in the login logs in to serverUrl: HomeActivity opens on
     * success.
     */
    public static void reloginWithSavedPin(final SplashActivity activity, String status) {
        activity.statusText.setText(status);
        SharedPreferences login = activity.getSharedPreferences("login", Context.MODE_PRIVATE);
        // Without a saved pin only the status changes: nothing is written and no login starts.
        if (login.getString("pin", null) == null) {
            return;
        }
        // This must come before authenticate, which reads "host" from these preferences; apply
        // updates the in-memory values at once, so the thread sees the new host.
        login.edit().putString("host", activity.serverUrl).apply();
        // A worker thread is used because Android forbids network calls on the main thread.
        new Thread(() -> {
            StalkerSession.current = StalkerClient.newSession();
            int code = StalkerClient.authenticate(StalkerSession.current, activity);
            activity.runOnUiThread(() -> {
                // Codes 1 (portal refused) and 2 (no host or mac saved) both end in the failure
                // text.
                if (code == 0) {
                    activity.startActivity(new Intent(activity, HomeActivity.class));
                    // Finishing takes the splash off the back stack.
                    activity.finish();
                } else {
                    activity.statusText.setText("Login failed");
                }
            });
        }).start();
    }

    /** Shows the text at R.string.readme_url. */
    public static void fetchReadme(final SplashActivity activity) {
        // Both outcomes land in statusText: the body on success, and the error's string otherwise.
        activity.requestQueue.add(new StringRequest(activity.getString(R.string.readme_url),
                body -> activity.statusText.setText(body),
                error -> activity.statusText.setText(String.valueOf(error))));
    }
}
