/*
 * Checks WelcomeActivity's timed logo and Start button, its storage permission request, its
 * banner, and how Start waits on the interstitial before opening the game. Every test builds a
 * fresh activity against the ad stubs. Nothing moves the main looper unless a test idles it, so
 * posted ad loads and delayed steps run only inside idle calls. Started activities are read one
 * Intent at a time from the shadow's queue.
 */
package com.zenvidex.mame4droid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowView;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    {
        // Robolectric's own view animations would move the clock to the logo animation's end; the
        // permission is granted so that its request is not among the started activities.
        ShadowView.setUseRealViewAnimations(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Initializers run in source order, so placing this after the block builds the activity only
     * once real animations are on and the permission is granted; above the block, it would be
     * built first.
     */
    private final WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void logoAnimatesAndStartShowsAfterNineSeconds() {
        assertNotNull(activity.findViewById(R.id.activity_logo_name).getAnimation());
        View start = activity.findViewById(R.id.StartGame);
        // Hidden at 8900 ms and shown at 9000 ms, so the button appears after 8.9 s and no later
        // than 9 s.
        idle(8900);
        assertEquals(View.INVISIBLE, start.getVisibility());
        idle(100);
        assertEquals(View.VISIBLE, start.getVisibility());
    }

    @Test
    public void storagePermissionIsAskedOnlyWhenMissing() {
        // The permission was granted in the block, so no request is made. Denying it and building
        // a second activity makes that one ask, with request code 1.
        assertNull(shadowOf(activity).getLastRequestedPermission());
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        WelcomeActivity asking = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertEquals(1, shadowOf(asking).getLastRequestedPermission().requestCode);
    }

    @Test
    public void loadedBannerSitsInTheLayoutOnce() {
        LinearLayout banner = activity.findViewById(R.id.banner_bottom);
        assertTrue(banner.getChildAt(0) instanceof AdView);
        ((AdView) banner.getChildAt(0)).loadAd(new AdRequest.Builder().build());
        idle(0);
        assertEquals(1, banner.getChildCount());
    }

    @Test
    public void startOpensTheGameOnceAfterTheAdCloses() {
        activity.findViewById(R.id.StartGame).performClick();
        // At first Start queues only the ad; the game must not be queued until the ad closes.
        Intent ad = shadowOf(activity).getNextStartedActivity();
        assertEquals(AdActivity.class.getName(), ad.getComponent().getClassName());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Building the ad screen from the captured intent and finishing it fires the listener the
        // stub stored in AdActivity; idle(0) then runs whatever that close posted.
        Robolectric.buildActivity(AdActivity.class, ad).setup().get().finish();
        idle(0);
        assertGameOpenedOnce();
    }

    @Test
    public void startOpensTheGameAtOnceWhileNoAdIsReady() {
        // The stub's load only posts, and no idle follows, so the ad is not yet loaded when Start
        // is tapped.
        AdManager.init(activity, "ca-app-pub-0000000000000000/0000000000"); // the ad is loading again
        activity.findViewById(R.id.StartGame).performClick();
        assertGameOpenedOnce();
    }

    private void assertGameOpenedOnce() {
        // The game must be the only activity queued, and the welcome screen must finish itself.
        Intent game = shadowOf(activity).getNextStartedActivity();
        assertEquals(MAME4droid.class.getName(), game.getComponent().getClassName());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }
}
