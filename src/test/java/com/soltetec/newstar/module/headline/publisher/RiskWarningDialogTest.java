/*
 * Each run starts a LocalBackend that serves the publisherlive resource folder, points the app at
 * it through the silver.server property and logs a user in, and tearDown undoes both. The lookups
 * chain from the publisher page to the live tab to the warning, and each counts a fragment only
 * once it has a view. await polls a lookup while advancing the main looper. The test opens two
 * PublisherHomeActivity instances one after the other. Its last assertion passes only if something
 * kept from the first visit stops the second visit from warning again.
 */
package com.soltetec.newstar.module.headline.publisher;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import androidx.fragment.app.Fragment;
import app.user.UserHelper;
import com.nortevio.silver.R;
import com.sina.ggt.httpprovider.HttpApiFactory;
import com.sina.ggt.httpprovider.data.User;
import com.soltetec.newstar.module.headline.publisher.newlive.NewLiveFragment;
import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import localbackend.LocalBackend;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * A publisher with a live room (function 3): the live tab (NewLiveFragment) warns about investment risk the first time
 * the user meets that room (RiskWarningDialogFragment); "confirm" closes the warning, and the same room does not warn
 * again on the next visit.
 */
@RunWith(RobolectricTestRunner.class)
public class RiskWarningDialogTest {
    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        // The backend is started before the property is set, because url() supplies the address
        // the app is pointed at.
        backend = new LocalBackend(new File(getClass().getResource("/g/publisherlive").toURI()), 0).start();
        System.setProperty("silver.server", backend.url());
        // This is called after the property is set, so whatever it resets is rebuilt against this
        // run's backend.
        HttpApiFactory.clear();
        User user = new User();
        user.token = "token-1";
        // Of the tests here, only this one gives the user a room token.
        user.roomToken = "room-token-1";
        user.username = "viewer";
        UserHelper.getInstance().login(user, false);
    }

    @After
    public void tearDown() {
        System.clearProperty("silver.server");
        backend.stop();
    }

    /**
     * Each of up to 200 rounds sleeps 50 ms of real time and then runs main-looper tasks due
     * within the next 100 ms, about 10 s in all. It returns quietly when the budget runs out, so
     * every caller follows it with its own assertion.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * A plain host activity calls startWithSource, the intent it fired is read back from its
     * shadow, and a new PublisherHomeActivity is built from that intent and made visible.
     */
    private static ActivityController<PublisherHomeActivity> openPublisher() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        PublisherHomeActivity.startWithSource(from, "T-9", "", "other");
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        return Robolectric.buildActivity(PublisherHomeActivity.class, intent).setup().visible();
    }

    private static NewLiveFragment liveTab(PublisherHomeActivity home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            // A live tab that is added but has no view yet, or has lost it, is skipped.
            if (f instanceof NewLiveFragment && f.getView() != null) {
                return (NewLiveFragment) f;
            }
        }
        return null;
    }

    private static RiskWarningDialogFragment warning(PublisherHomeActivity home) {
        NewLiveFragment live = liveTab(home);
        if (live == null) {
            return null;
        }
        // The warning lives in the live tab's child fragment manager under this tag, so it can
        // only be found once the live tab exists.
        Fragment f = live.getChildFragmentManager().findFragmentByTag("RiskWarningDialogFragment");
        return f instanceof RiskWarningDialogFragment && f.getView() != null ? (RiskWarningDialogFragment) f : null;
    }

    @Test
    public void aLiveRoomWarnsOfRiskOnceAndConfirmCloses() throws Exception {
        ActivityController<PublisherHomeActivity> first = openPublisher();
        PublisherHomeActivity home = first.get();
        await(() -> warning(home) != null);
        RiskWarningDialogFragment shown = warning(home);
        assertNotNull("the live tab did not warn of risk", shown);
        shown.getView().findViewById(R.id.rl_confirm).performClick();
        await(() -> warning(home) == null);
        assertNull("the warning stayed open", warning(home));
        // The first activity is torn down before the second is built, so the later lookups see
        // only the new instance's fragments.
        first.pause().stop().destroy();

        // the next visit to the same room: the live tab opens without the warning
        PublisherHomeActivity again = openPublisher().get();
        await(() -> liveTab(again) != null);
        assertNotNull("no live tab", liveTab(again));
        // await returned as soon as the tab existed, and a warning could still be posted after
        // that. The extra 500 ms gives it the chance, so the assertion cannot pass too early.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertNull("the same room warned again", warning(again));
    }
}
