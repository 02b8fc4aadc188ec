/*
 * Builds the chosen activity from an intent, lets time pass, and renders its window into a PNG.
 * The intent only names a component, so Class.forName turns that name into the class Robolectric
 * needs. Setup takes the activity to resumed. After idling, the decor view is drawn into a bitmap.
 * Native graphics mode is what makes that drawing put real pixels into the bitmap.
 */
package com.zenvidex.mame4droid;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start, with Robolectric as the app's host: opens the manifest's launcher activity, or the
 * one that -Dactivity names, runs its main looper past the 9 s splash delay and writes
 * target/NAME.png. Surefire runs it only when asked: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        String name = System.getProperty("activity");
        // For example, -Dactivity=HelpActivity names the package plus .HelpActivity. With no
        // property, a manifest without a launcher activity gives a null intent, and getComponent
        // then throws.
        Intent intent = name == null
                ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : new Intent().setClassName(app, app.getPackageName() + "." + name);
        // asSubclass throws ClassCastException if the named class is not an Activity.
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Ten seconds is one past the splash delay, so the delayed step has run before drawing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        View screen = activity.getWindow().getDecorView();
        // createBitmap throws on a zero width or height, so the window must already be laid out.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The target folder must already exist, as it does after a Maven build; the name comes
        // from the class, e.g. target/WelcomeActivity.png.
        try (FileOutputStream out = new FileOutputStream("target/" + type.getSimpleName() + ".png")) {
            // PNG is lossless, so the quality of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
