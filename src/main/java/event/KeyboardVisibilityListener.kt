package event

/** Told when the soft keyboard of a KeyboardHelper is shown or hidden. */
interface KeyboardVisibilityListener {
    fun onKeyboardVisible(shown: Boolean)
}
