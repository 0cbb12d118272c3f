package app.news2

/** EventBus event: the account was signed in on another device and this session was ended. */
class KickEvent
