/*
 * Optionally saves a mac and pin from system properties, starts SplashActivity, and waits for it
 * to start another activity. The splash text is printed either way, and if a next screen was
 * started it is built from the recorded Intent and its title printed.
 */
package com.shstore.likeqq515;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start: the launcher under Robolectric, against the portal stand-in, printing what
 * the screen shows. Plain `mvn test` leaves it out. -Dmac and -Dpin save a login first.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() throws Exception {
        if (System.getProperty("mac") != null) {
            RuntimeEnvironment.getApplication().getSharedPreferences("login", Context.MODE_PRIVATE).edit()
                    .putString("mac", System.getProperty("mac")).putString("pin", System.getProperty("pin")).commit();
        }
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        Intent[] next = new Intent[1];
        try {
            // The array lets the lambda keep the Intent it found; a timeout raises AssertionError,
            // which is swallowed so the splash text still prints.
            Portal.waitFor(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        } catch (AssertionError stillOnTheSplash) {
        }
        System.out.println("Splash screen: " + splash.statusText.getText());
        if (next[0] != null) {
            // The class named in the Intent's component is loaded, so whichever screen came next
            // can be built.
            Class<? extends Activity> screen = Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class);
            System.out.println("Next screen: " + Robolectric.buildActivity(screen, next[0]).setup().get().getTitle());
        }
    }
}
