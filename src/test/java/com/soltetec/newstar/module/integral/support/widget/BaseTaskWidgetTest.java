/*
 * Builds a root with a child frame pushed down by a 100 px top margin and puts an
 * IntegralTaskWidget in it. The test places the widget 10 px past the bottom drag limit, measured
 * on the screen, and sends a down then a move event. It then checks the widget's top on the screen
 * equals the limit.
 */
package com.soltetec.newstar.module.integral.support.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import app.util2.DensityUtil2;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The floating task widget is held at the bottom drag limit, measured on the screen, when its parent starts lower down. */
@RunWith(RobolectricTestRunner.class)
public class BaseTaskWidgetTest {
    @Test
    public void draggingPastTheBottomLimitPutsTheWidgetOnTheLimit() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        FrameLayout parent = new FrameLayout(activity);
        FrameLayout.LayoutParams parentParams =
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The margin makes the parent's screen position differ from the root's, so the widget's y
        // inside its parent differs from its screen y.
        parentParams.topMargin = 100;
        root.addView(parent, parentParams);
        IntegralTaskWidget widget = new IntegralTaskWidget(activity, null, 0);
        parent.addView(widget, new FrameLayout.LayoutParams(40, 40));
        activity.setContentView(root);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        // The limit is the screen height minus the bottom tab height, in pixels on the screen.
        int limit = (int) (DensityUtil2.getScreenHeight(activity.getResources())
                - activity.getResources().getDimensionPixelSize(com.hyphenate.im.R.dimen.common_bottom_tab_height));
        int[] at = new int[2];
        parent.getLocationOnScreen(at);
        // setY is relative to the parent. Subtracting the parent's screen top puts the widget 10
        // px below the limit on the screen.
        widget.setY(limit + 10 - at[1]); // 10px past the limit on the screen
        // Down at screen y limit + 20, then a move 10 px further down at limit + 30. This drags
        // the widget deeper past the limit.
        widget.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, limit + 20, 0));
        widget.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 20, limit + 30, 0));

        widget.getLocationOnScreen(at);
        // The location is read before detach, so the value checked is the one the drag left.
        widget.detach();
        assertEquals(limit, at[1]);
    }
}
