/*
 * Checks picture-in-picture from start to close. A plain activity asks the PipManager singleton to
 * start, the test runs the service intent that call queued, and it searches the window manager
 * shadow's window list for the floating view. Clicking the close button in that view must leave no
 * such view in the same list.
 */
package com.sina.ggt.ytxplayer.player;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import com.sina.ggt.ytxplayer.R;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/**
 * Picture in picture (PipManager.startPip, as a player's startPip calls it): the service opens a floating window
 * holding the player, and the window's close button takes the window away.
 */
@RunWith(RobolectricTestRunner.class)
public class PipWindowTest {

    @Test
    public void startingPipShowsThePlayerInAFloatingWindowThatCloses() {
        Activity player = Robolectric.buildActivity(Activity.class).setup().get();
        PipManager.getInstance().startPip(player, UriParam.buildSample("http://127.0.0.1:1/live.m3u8"), 0);
        Intent command = shadowOf(player).getNextStartedService();
        assertNotNull("no picture-in-picture service started", command);
        // Robolectric only records started services. Building PIPService from the captured intent
        // and calling startCommand is what runs it.
        Robolectric.buildService(PIPService.class, command).create().startCommand(0, 1);
        // Runs the work posted to the main looper, so the window is attached before the list is
        // read.
        ShadowLooper.idleMainLooper();

        WindowManager windows = (WindowManager) player.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        ShadowWindowManagerImpl screen = Shadow.extract(windows);
        View window = pipWindow(screen.getViews());
        assertNotNull("no floating window", window);
        assertTrue(window.findViewById(R.id.pip_video) instanceof YtxPlayerView);

        window.findViewById(R.id.iv_pip_close).performClick();
        assertNull("the window stays after close", pipWindow(screen.getViews()));
    }

    private static View pipWindow(List<View> windows) {
        // The floating window is whichever view holds the close button; null means no such window
        // is attached.
        for (View window : windows) {
            if (window.findViewById(R.id.iv_pip_close) != null) {
                return window;
            }
        }
        return null;
    }
}
