package compliance

/**
 * EventBus event: the user answered the compliance (video permission) notice; open web pages tell
 * their script through ytx:videoPermission.
 */
class ComplianceEvent
