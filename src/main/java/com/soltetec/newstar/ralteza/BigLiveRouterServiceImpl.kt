/*
 * Routes live-room navigation requests that arrive through the BigRouterService interface to
 * screens. openLiveRoom and openPage both build an intent with RalteZaActivity.createIntent and
 * start it. They differ only in what they pass: the converted entry or the detail id.
 * openLiveRoomAt opens BigReplayActivity at a given position instead.
 */
package com.soltetec.newstar.ralteza

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.soltetec.newstar.base.routerService.BigRouterService
import com.soltetec.newstar.base.template.IRalteZaInfo
import com.soltetec.newstar.ralteza.data.iBig2RalteZa
import com.soltetec.newstar.ralteza.replay.BigReplayActivity
import com.sina.ggt.httpprovider.data.NewLiveRoom

@Route(path = "/liveComponent/service/liveService")
class BigLiveRouterServiceImpl : BigRouterService {
    override fun openLiveRoom(context: Context, newLiveRoom: NewLiveRoom?, entrance: IRalteZaInfo?,
                              source: String) {
        val intent = RalteZaActivity.createIntent(context, null, entrance.iBig2RalteZa(newLiveRoom), source)
        context.startActivity(intent)
    }

    override fun openPage(context: Context, liveRoomDetailId: String?, source: String) {
        val intent =
                RalteZaActivity.createIntent(context, liveRoomDetailId, null, source)
        context.startActivity(intent)
    }

    override fun openLiveRoomAt(context: Context, newLiveRoom: NewLiveRoom, ralteZa: IRalteZaInfo, position: Int) {
        // The !! makes this throw NullPointerException when iBig2RalteZa returns null, so the
        // replay screen is not opened.
        BigReplayActivity.start(context, ralteZa.iBig2RalteZa(newLiveRoom)!!, position)
    }

    override fun init(context: Context?) {
    }

}
