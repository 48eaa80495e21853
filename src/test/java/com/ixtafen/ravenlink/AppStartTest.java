/*
 * Each test gets a fresh StubServer, started before it and stopped after it, and checks which
 * activity AppStart.launch ends on. With nothing saved the launch ends at LoginActivity and the
 * raven_notif_chat channel exists; with a user id and auth token saved first, it ends at
 * MainActivity.
 */
package com.ixtafen.ravenlink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.NotificationManager;

import com.ixtafen.ravenlink.data.PreferencesManager;
import com.ixtafen.ravenlink.ui.LoginActivity;
import com.ixtafen.ravenlink.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** The app starts from its manifest's launcher intent, and the splash screen routes by login state. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void freshInstallRoutesToLogin() throws Exception {
        Activity screen = AppStart.launch("http://127.0.0.1:" + server.port());
        assertEquals(LoginActivity.class, screen.getClass());
        // The manifest's application ran its onCreate: the notification channels exist.
        assertEquals(RavenLinkApp.class, RuntimeEnvironment.getApplication().getClass());
        assertNotNull(screen.getSystemService(NotificationManager.class).getNotificationChannel("raven_notif_chat"));
    }

    @Test
    public void loggedInUserRoutesToMain() throws Exception {
        PreferencesManager prefs = new PreferencesManager(RuntimeEnvironment.getApplication());
        // Both values are saved before launch because the routing reads the login state while
        // launch is following the screen's starts.
        prefs.setUserId("usr-1");
        prefs.setAuthToken("token-1");
        Activity screen = AppStart.launch("http://127.0.0.1:" + server.port());
        assertEquals(MainActivity.class, screen.getClass());
    }
}
