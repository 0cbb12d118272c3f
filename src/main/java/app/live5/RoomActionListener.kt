package app.live5

/**
 * Title:RoomActionListener
 */
interface RoomActionListener {

    /**
     * 展示
     */
    fun onPageShown()

    /**
     * 隐藏
     */
    fun onPageHidden()
}
