package com.soltetec.newstar.liveroom.support.widget.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import com.sina.ggt.httpprovider.data.gift.Gift;
import com.soltetec.newstar.liveroom.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** When a gift track finishes while gifts wait, the track takes the next one and shows it. */
@RunWith(RobolectricTestRunner.class)
public class TrackViewTest {
    @Test
    public void aFinishedTrackShowsTheNextWaitingGift() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        GiftTrackLivingVideoView gifts = new GiftTrackLivingVideoView(host);
        for (int i = 1; i <= 3; i++) {
            gifts.getLinkedListMessage().enqueue(new Gift("", "user" + i, "gift", "", 1, "", "", "", false, false, 0, ""));
        }
        gifts.dispatchOnUiThread();
        TrackView track = gifts.findViewById(R.id.track_a);
        finish(track); // shown, then hiding
        finish(track); // hidden: the third gift takes this track
        assertEquals(0, gifts.getLinkedListMessage().size());
        assertTrue(!track.isDismissed());
        assertEquals(View.VISIBLE, track.getVisibility());
        assertEquals(View.VISIBLE, track.getCountView().getVisibility());
    }

    /** Runs the view's current animation from its first frame past its end. */
    private static void finish(View view) {
        Animation animation = view.getAnimation();
        long now = SystemClock.uptimeMillis();
        animation.getTransformation(now, new Transformation());
        animation.getTransformation(now + animation.getDuration() + animation.getStartOffset() + 1, new Transformation());
    }
}
