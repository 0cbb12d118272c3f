package com.soltetec.newstar.module.contact.detail.event;

/**
 * EventBus event: the contract chart switches to full screen (landscape) or back.
 */
public class FullScreenEvent {

    public final boolean fullScreen;

    public FullScreenEvent(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }
}
