package com.sina.ggt.ytxplayer.event;

/**
 * Posted when the viewer picks another live channel; selectedChannel is 1-based.
 */
public class ChannelSelectedEvent {

    public final int selectedChannel;

    public ChannelSelectedEvent(int selectedChannel) {
        this.selectedChannel = selectedChannel;
    }
}
