package app.data

/**
 * 可见性标志持有者
 * @property visible 是否可见
 */
class VisibilityFlag(
    var visible: Boolean
)
