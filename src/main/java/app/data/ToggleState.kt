package app.data

/**
 * 选中状态值持有者
 * @property selected 是否选中
 */
class ToggleState(
    var selected: Boolean
)
