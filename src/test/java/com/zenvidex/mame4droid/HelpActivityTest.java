/*
 * Checks that HelpActivity shows the raw readme and closes on Continue, how its stream reader
 * rewrites line ends, and which keys it consumes.
 */
package com.zenvidex.mame4droid;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.widget.TextView;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest {

    private final HelpActivity activity = Robolectric.buildActivity(HelpActivity.class).setup().get();

    @Test
    public void showsTheReadmeAndContinueCloses() throws IOException {
        byte[] readme = activity.getResources().openRawResource(R.raw.readme).readAllBytes();
        // If the view is filled through convertStreamToString, this match needs the readme to use
        // only \n line ends and to end in a newline, since that method rewrites both.
        assertEquals(new String(readme, UTF_8), ((TextView) activity.findViewById(R.id.TextView01)).getText().toString());
        activity.findViewById(R.id.ButtonContinue).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void everyLineEndsInNewlineAndNoStreamIsEmpty() throws IOException {
        // The input a\r\nb comes back as a\nb\n: the \r is dropped and the last line also gets a
        // newline.
        assertEquals("a\nb\n", activity.convertStreamToString(new ByteArrayInputStream("a\r\nb".getBytes(UTF_8))));
        // A null stream gives an empty string, not an exception.
        assertEquals("", activity.convertStreamToString(null));
    }

    @Test
    public void backAndHomeAreConsumedAndOtherKeysAreNot() {
        // A null event is enough for these calls, so the result turns on the key code alone.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, null));
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_HOME, null));
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_DPAD_DOWN, null));
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_A, null));
    }
}
