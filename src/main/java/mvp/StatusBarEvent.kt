package mvp

/** EventBus event: the host screen's status bar style is to change; it carries no data. */
class StatusBarEvent
