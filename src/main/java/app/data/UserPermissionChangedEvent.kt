package app.data

/**
 * Posted on the EventBus after the signed-in user's permissions were stored anew (or cleared), so
 * pages that depend on them reload.
 */
class UserPermissionChangedEvent
