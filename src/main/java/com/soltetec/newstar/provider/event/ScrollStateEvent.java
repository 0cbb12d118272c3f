package com.soltetec.newstar.provider.event;

/**
 * Posted when a list starts (true) or stops (false) scrolling.
 */
public class ScrollStateEvent {
    public final boolean isScrolling;

    public ScrollStateEvent(boolean isScrolling) {
        this.isScrolling = isScrolling;
    }

    public boolean isScrolling() {
        return isScrolling;
    }
}
