package com.soltetec.newstar.provider.event;

/**
 * EventBus event: the session was ended by the server (the account signed in elsewhere).
 */
public class KickOutEvent {
}
