package com.soltetec.newstar.module.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;
import com.nortevio.silver.R;
import data.EmoticonData;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start-up guide in a plain host activity, as nothing in the build opens it yet: three pictures to swipe
 * through, and only the last one has the go button, whose tap tells the app (EmoticonData on the event bus) that the
 * guide is done.
 */
@RunWith(RobolectricTestRunner.class)
public class GuideFragmentTest {
    private final List<EmoticonData> done = new ArrayList<>();

    @Subscribe
    public void onGuideDone(EmoticonData event) {
        done.add(event);
    }

    @Before
    public void listen() {
        EventBus.getDefault().register(this);
    }

    @After
    public void stopListening() {
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void theLastPagesGoButtonEndsTheGuide() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GuideFragment guide = new GuideFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, guide).commitNow();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);

        ViewPager pager = guide.getView().findViewById(R.id.vp);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
        assertNull("no go button before the last page", shownGoButton(pager));

        pager.setCurrentItem(2, false);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        View go = shownGoButton(pager);
        assertNotNull(go);
        assertTrue(done.isEmpty());

        go.performClick();
        assertEquals(1, done.size());
    }

    /** The go button of the page the pager shows, if that page has one. */
    private static View shownGoButton(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            View go = page.findViewById(R.id.bt_go);
            if (go != null && page.getLeft() - pager.getScrollX() == 0 && go.isShown()) {
                return go;
            }
        }
        return null;
    }
}
