/*
 * Shows a horizontal strip of hot live rooms. setupAdapter creates the adapter, wires its item
 * clicks and attaches it to the inflated RecyclerView, and updateData then feeds it items, so
 * setupAdapter must run first or the data is dropped. A click first checks authorization expiry.
 * It then opens the publisher page for text lives that have a teacher number, and otherwise opens
 * the live room, requiring login for activity items. It finally records an analytics event.
 */
package com.soltetec.newstar.module.home.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.AuthorizeExpiry
import com.soltetec.newstar.databinding.ViewHomeHotLiveBinding
import com.soltetec.newstar.liveroom.PopularLiveRoomActivity
import com.soltetec.newstar.module.headline.publisher.PublisherHomeActivity
import com.soltetec.newstar.module.home.adapter.HomeHotLiveAdapter
import com.sina.ggt.httpprovider.data.live.HomeHotLive
import com.sina.ggt.sensorsdata.SensorsDataHelper
import app.base.arch.ComplianceDialog
import app.util2.HotLiveTypes
import app.util2.isLoggedIn
import app.util2.openLoginPage
import app.text.StringUtils

class HomeHotLiveView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr) {
    private var adapter: HomeHotLiveAdapter? = null
    /**
     * Inflated with attachToParent true, so the layout is added to this view during construction.
     */
    private var binding: ViewHomeHotLiveBinding? =
        ViewHomeHotLiveBinding.inflate(LayoutInflater.from(context), this, true)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    fun setupAdapter(activity: FragmentActivity) {
        binding?.let { binding ->
            val listAdapter = HomeHotLiveAdapter().also {
                // Kept in a field so updateData can reach the same adapter.
                this.adapter = it
            }.apply {
                setOnItemClickListener { adapter, view, position ->
                    if (AuthorizeExpiry.isAuthorizeExpired()) {
                        ComplianceDialog(activity).show()
                        return@setOnItemClickListener
                    }
                    // The cast assumes the adapter holds only HomeHotLive items.
                    val item = adapter.getItem(position) as HomeHotLive
                    // teacherNo is checked non-empty here before the !! below.
                    if (item.isTextLive() && StringUtils.isNotEmpty(item.teacherNo)) {
                        PublisherHomeActivity.startWithSource(
                            context,
                            item.teacherNo!!,
                            "interactive",
                            "main_icon"
                        )
                    } else {
                        // Activity items need a logged-in user; otherwise the login page opens and
                        // the click is not tracked.
                        if (item.isActivity() && !isLoggedIn()) {
                            openLoginPage(activity, "")
                            return@setOnItemClickListener
                        }
                        // With no roomNo no intent is built, nothing starts, but the click is
                        // still tracked below.
                        val intent = item.roomNo?.let {
                            PopularLiveRoomActivity.newIntent(
                                context,
                                source = "main_broadcast_card",
                                roomId = it,
                                periodNo = item.periodNo.orEmpty(),
                                activityType = item.activityType ?: 0
                            )
                        }
                        intent?.let { context.startActivity(it) }
                    }
                    // Reached by both branches, but not after either early return above.
                    trackClick(item)
                }
            }
            binding.liveList.apply {
                adapter = listAdapter
                layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            }
        }
    }

    private fun trackClick(item: HomeHotLive) {
        // Records the card click with its room and video type names, publisher, period number and
        // room number.
        SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
            .withElementContent("click_broadcast_card")
            .withParam("position", "main")
            .withParam("status", HotLiveTypes.roomTypeName(item))
            .withParam("type", HotLiveTypes.videoTypeName(item))
            .withParam("publisher_id", item.teacherNo)
            .withParam("code", item.periodNo)
            .withParam("room_id", item.roomNo)
            .track()
    }

    fun updateData(data: List<HomeHotLive>) {
        // Replaces the adapter's items; before setupAdapter the adapter is null and this does
        // nothing.
        adapter?.setNewData(data)
    }
}
