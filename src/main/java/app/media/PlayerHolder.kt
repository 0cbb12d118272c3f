/*
 * Holds a player view list that starts with two null slots, 0 and 1.
 */
package app.media

import com.tencent.liteav.demo.play.SuperPlayerView

class PlayerHolder {
    val players = mutableListOf<SuperPlayerView?>()
    init {
        players.add(0, null)
        players.add(1, null)
    }
}
