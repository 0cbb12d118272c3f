package com.nortevio.silver.shadows;

import android.widget.TabHost;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Lets Android's TabHost and its TabSpec run their own code under Robolectric (named in robolectric.properties, so for
 * the tests and the start command alike). Robolectric's own TabHost shadow adds each tab's indicator to the TabHost
 * itself, a FrameLayout, so a page's tab labels lie over each other and a tap on one selects nothing; Android puts
 * them side by side in the page's TabWidget, each selecting its tab.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

    /** TabSpec keeps its indicator and content for the real TabHost to read. */
    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }
}
