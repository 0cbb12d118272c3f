/*
 * No-argument function object that forwards each call to the fragment's handleRoomActionZ.
 */
package com.soltetec.newstar.liveroom.livemain

class RoomActionZ(private val fragment: LiveRoomMainFragment) : () -> Unit {
    override fun invoke() {
        fragment.handleRoomActionZ()
    }
}
