package com.ixtafen.ravenlink;

import android.app.Activity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StubServer;

/**
 * The README's start command (not part of the test run): starts the stub server, launches the app's
 * launcher screen against it, prints what the screen shows and saves target/launch.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {
    @Test
    public void launch() throws Exception {
        StubServer server = StubServer.start(Integer.getInteger("stub.port", 0));
        try {
            Activity screen = AppStart.launch("http://127.0.0.1:" + server.port());
            System.out.println("Screen: " + screen.getClass().getSimpleName());
            for (String text : AppStart.visibleTexts(screen)) System.out.println("  " + text);
            File png = new File("target/launch.png");
            System.out.println(AppStart.screenshot(screen, png) ? "Screenshot: " + png : "No screenshot on this host");
        } finally {
            server.stop();
        }
    }
}
