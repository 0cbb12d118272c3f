/*
 * Holds one process-wide on/off flag in a companion object, initially off.
 */
package app.dialog8

/**
 * 全局开关
 */
class GlobalFlag {
    companion object {
        private var enabled = false

        fun isEnabled() = enabled

        fun setEnabled(newValue: Boolean) {
            this.enabled = newValue
        }
    }
}
