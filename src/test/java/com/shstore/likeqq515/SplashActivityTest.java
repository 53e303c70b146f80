/*
 * Robolectric tests of SplashActivity against one local portal server shared by the whole class,
 * started on the first @Before and stopped after the last test. Each test writes hosts.json, sets
 * up the "login" preferences, starts a splash and waits on the looper for a status text or for the
 * next started activity.
 */
package com.shstore.likeqq515;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    static Portal portal;

    /** The portal stand-in at the address that the host_info_url setting names. */
    @Before
    public void startPortal() throws Exception {
        // @Before runs before every test, so this guard keeps one server; binding the same port a
        // second time would throw.
        if (portal != null) {
            return;
        }
        String url = RuntimeEnvironment.getApplication().getString(R.string.host_info_url);
        // If that URL names no port, Uri.getPort gives -1, which InetSocketAddress rejects.
        portal = new Portal(Uri.parse(url).getPort());
        portal.write("readme.txt", "No host is available.");
    }

    @AfterClass
    public static void stopPortal() {
        portal.server.stop(0);
    }

    static SharedPreferences login() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("login", Context.MODE_PRIVATE);
    }

    @Test
    public void theHostListLogsInAgainAndOpensHome() throws Exception {
        portal.write("hosts.json", "[{\"host\":\"" + portal.host + "\",\"alias\":\"Home TV\"}]");
        // A mac but no pin: the first splash must stop at the status "P3 UP" without saving a
        // host.
        login().edit().clear().putString("mac", "00:1A:79:00:00:01").commit();
        SplashActivity withoutPin = Robolectric.setupActivity(SplashActivity.class);
        Portal.waitFor(() -> "P3 UP".equals(withoutPin.statusText.getText().toString()));
        assertEquals(null, login().getString("host", null));

        login().edit().putString("pin", "1234").commit();
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        Intent[] next = new Intent[1];
        // The lambda keeps the intent it finds, because getNextStartedActivity takes it off the
        // queue and a later call would give null.
        Portal.waitFor(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        assertEquals(portal.host, login().getString("host", null));
        // The captured intent starts HomeActivity, which checks that the alias from hosts.json
        // reached its title.
        HomeActivity home = (HomeActivity) Robolectric.buildActivity(HomeActivity.class, next[0]).setup().get();
        assertEquals("Home TV", home.getTitle().toString());
    }

    @Test
    public void aBadHostListShowsTheReadme() throws Exception {
        // Both an unparsable body and an entry with a host but no alias must end on the readme
        // text.
        for (String hosts : new String[] {"not json", "[{\"host\":\"" + portal.host + "\"}]"}) {
            portal.write("hosts.json", hosts);
            SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
            Portal.waitFor(() -> "No host is available.".equals(splash.statusText.getText().toString()));
        }
    }
}
