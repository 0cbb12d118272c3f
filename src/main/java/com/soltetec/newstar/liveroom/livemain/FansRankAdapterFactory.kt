/*
 * Singleton factory that returns a fresh LiveRoomFansRankAdapter on each invocation, so callers
 * never share an adapter.
 */
package com.soltetec.newstar.liveroom.livemain

import com.soltetec.newstar.liveroom.adapter.LiveRoomFansRankAdapter

object FansRankAdapterFactory : () -> LiveRoomFansRankAdapter {
    override fun invoke(): LiveRoomFansRankAdapter {
        return LiveRoomFansRankAdapter()
    }
}
