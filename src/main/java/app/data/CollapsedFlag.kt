package app.data

/**
 * 折叠状态值持有者
 * @property visible 是否可见
 */
class CollapsedFlag(
    var visible: Boolean
)
