/*
 * Handles a Volley response holding a JSON array. The first object's "host" becomes the splash
 * activity's server URL and its "alias" becomes HomeActivity.hostAlias, and then a relogin with
 * the saved PIN starts. An empty array does nothing, and any parse failure falls back to
 * SplashActivity.fetchReadme.
 */
package app.movies;

import com.android.volley.Response;
import com.shstore.likeqq515.HomeActivity;
import com.shstore.likeqq515.SplashActivity;

import org.json.JSONArray;
import org.json.JSONObject;

public final class HostInfoCallback implements Response.Listener<String> {
    public final SplashActivity activity;

    public HostInfoCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String json) {
        try {
            JSONArray jArray = new JSONArray(json);
            if (jArray.length() > 0) {
                JSONObject jObject = jArray.getJSONObject(0);
                activity.serverUrl = jObject.getString("host");
                HomeActivity.hostAlias = jObject.getString("alias");
                SplashActivity.reloginWithSavedPin(activity, "P3 UP");
            }
        } catch (Exception e) {
            e.printStackTrace();
            SplashActivity.fetchReadme(activity);
        }
    }
}
