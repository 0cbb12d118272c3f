package com.soltetec.newstar.provider.event;

/**
 * Posted when a live room's video starts playing.
 */
public class VideoPlayEvent {
}
