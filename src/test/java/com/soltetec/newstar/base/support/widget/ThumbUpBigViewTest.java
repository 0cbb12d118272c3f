package com.soltetec.newstar.base.support.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;
import com.soltetec.newstar.base.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The big like button, made with the default thumb location, shows the like count it is given. */
@RunWith(RobolectricTestRunner.class)
public class ThumbUpBigViewTest {
    @Test
    public void showsTheLikeCountInItsBigLayout() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ThumbUpBigView view = new ThumbUpBigView(host);
        view.like(3L, true, false, true);
        assertEquals("3", ((TextView) view.findViewById(R.id.tv_like_count)).getText().toString());
    }
}
