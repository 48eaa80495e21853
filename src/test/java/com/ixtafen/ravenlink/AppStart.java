/*
 * Runs the app under Robolectric as a launcher would: launch saves the server URL, runs the
 * androidx.startup provider, starts the launcher activity and then follows each activity the
 * current one starts until a quiet spell passes. settle is that loop's time step, and tests use it
 * too: a real sleep, then the same span on the paused main looper. visibleTexts and screenshot
 * read the screen launch ends on.
 */
package com.ixtafen.ravenlink;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.startup.InitializationProvider;

import com.ixtafen.ravenlink.data.PreferencesManager;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Starts the app the way a user does: the manifest's launcher intent, then each screen it opens. */
public final class AppStart {
    private AppStart() {
    }

    /** Points the server setting at serverUrl, launches the launcher activity and follows its starts. */
    public static Activity launch(String serverUrl) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        new PreferencesManager(app).setServerUrl(serverUrl);
        // Robolectric starts no content provider on its own, so the startup provider is set up
        // here under its authority, the package name plus .androidx-startup, letting the app's
        // startup initializers run.
        Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = start(intent);
        // quiet counts 100 ms steps in a row with no new start; 30 of them, about 3 s, end the
        // loop, and any start sets it back to 0, so a splash that forwards after a delay is still
        // followed.
        for (int quiet = 0; quiet < 30; ) {
            settle(Duration.ofMillis(100));
            Intent next = shadowOf(screen).getNextStartedActivity();
            // A started intent without a component counts as a quiet step and is not followed.
            if (next == null || next.getComponent() == null) {
                quiet++;
                continue;
            }
            screen = start(next);
            quiet = 0;
        }
        return screen;
    }

    static Activity start(Intent intent) throws ClassNotFoundException {
        // The class is read from the intent's component, so only explicit intents can be started;
        // setup takes the activity through create, start and resume.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the main looper's due work and lets background threads answer. */
    public static void settle(Duration step) throws InterruptedException {
        // Sleeping first gives background threads time to post their results before the looper
        // runs what has come due.
        Thread.sleep(step.toMillis());
        shadowOf(Looper.getMainLooper()).idleFor(step);
    }

    /** The texts of the visible TextViews (buttons and fields included), in layout order. */
    public static List<String> visibleTexts(Activity screen) {
        List<String> texts = new ArrayList<>();
        collect(screen.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // Returning here skips the whole subtree, so texts inside a hidden container are left out
        // too.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            // Text wins over hint; an empty field whose hint is Email shows up as [Email].
            if (text != null && text.length() > 0) texts.add(text.toString());
            else if (hint != null && hint.length() > 0) texts.add("[" + hint + "]");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
        }
    }

    /** Draws the screen into a PNG; returns false where the host can't draw. */
    public static boolean screenshot(Activity screen, File png) {
        try {
            View root = screen.getWindow().getDecorView().getRootView();
            // A root not yet laid out reports 0, so a 480 by 800 bitmap is used instead.
            int width = root.getWidth() > 0 ? root.getWidth() : 480;
            int height = root.getHeight() > 0 ? root.getHeight() : 800;
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            png.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(png)) {
                return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        } catch (Throwable e) {
            return false;
        }
    }
}
