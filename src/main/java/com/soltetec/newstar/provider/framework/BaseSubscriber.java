package com.soltetec.newstar.provider.framework;

/**
 * The plain subscriber of the live-room and news screens: every callback does nothing unless
 * overridden, and errors arrive as in ApiSubscriber.
 */
public class BaseSubscriber<T> extends ApiSubscriber<T> {
}
