/*
 * Checks AdManager's pacing of interstitials and the codes it reports, against the ad stubs and a
 * clock moved by hand. Each test calls init, then asks for ads at chosen times. A shown ad reports
 * only when closeAd finishes an AdActivity, because the stub's finish hands onAdClosed to the
 * listener it stored. The codes list records every reported code in order, so the asserts pin both
 * outcomes and their sequence.
 */
package com.zenvidex.mame4droid;

import static com.zenvidex.mame4droid.AdManager.CODE_AD_CLOSED;
import static com.zenvidex.mame4droid.AdManager.CODE_AD_NOT_SHOWED;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.google.android.gms.ads.AdActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// Instrumenting the app's package lets AdManager's System.currentTimeMillis follow Robolectric's
// clock, which starts near 0 and moves only when the main looper idles for a time.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.zenvidex.mame4droid")
public class AdManagerTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own activity and an empty
     * codes list.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<Integer> codes = new ArrayList<>();

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Idling first moves the clock and runs whatever waits on the main looper, such as the stub's
     * posted ad load, before the request.
     */
    private void showAdAfter(int seconds) {
        idle(seconds);
        AdManager.showAd(activity, codes::add);
    }

    /**
     * Finishes a fresh AdActivity, not the one the intent named, since the stub's finish calls the
     * static listener either way; idle(0) then runs any work the close posted.
     */
    private static void closeAd() {
        Robolectric.buildActivity(AdActivity.class).setup().get().finish();
        idle(0);
    }

    @Test
    public void showsAtMostOnceIn30SecondsAndReportsEachOutcome() {
        AdManager.init(activity, "ad");
        showAdAfter(0);
        showAdAfter(30);
        closeAd();
        showAdAfter(30);
        closeAd();
        // Trace: refused at 0 s, shown at 30 s and at 60 s, then refused at 89 s, which is only 29
        // s after the last show.
        showAdAfter(29);
        assertEquals(asList(CODE_AD_NOT_SHOWED, CODE_AD_CLOSED, CODE_AD_CLOSED, CODE_AD_NOT_SHOWED), codes);
    }

    @Test
    public void showAdWithoutListenerDropsTheEarlierOne() {
        AdManager.init(activity, "ad");
        showAdAfter(0);
        idle(30);
        // No listener is passed here, so the close that follows adds no code and the earlier
        // listener stays silent.
        AdManager.showAd(activity);
        closeAd();
        assertEquals(asList(CODE_AD_NOT_SHOWED), codes);
    }
}
