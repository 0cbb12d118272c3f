/*
 * No-argument function object that calls the fragment's refreshRoom each time it is invoked.
 */
package com.soltetec.newstar.liveroom.livemain

class RoomRefreshActionThree(private val fragment: LiveRoomMainFragment) : () -> Unit {
    override fun invoke() {
        fragment.refreshRoom()
    }
}
