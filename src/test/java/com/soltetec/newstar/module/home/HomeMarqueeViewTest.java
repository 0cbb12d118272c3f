package com.soltetec.newstar.module.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The home live-program marquee (HomeMarqueeView): while it is on screen, each tick of its poll task moves the list
 * one row on.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeMarqueeViewTest {
    @Test
    public void aShownMarqueeMovesOneRowPerTick() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        HomeMarqueeView marquee = new HomeMarqueeView(host);
        host.setContentView(marquee);
        shadowOf(Looper.getMainLooper()).idle();

        marquee.getAutoPollTask().run();

        assertEquals(1, marquee.getAutoPollTask().getScrollPosition());
    }
}
