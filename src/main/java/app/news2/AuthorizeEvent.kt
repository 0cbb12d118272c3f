package app.news2

/**
 * Posted on the EventBus when the user confirms the compliance (authorization) notice.
 */
class AuthorizeEvent
