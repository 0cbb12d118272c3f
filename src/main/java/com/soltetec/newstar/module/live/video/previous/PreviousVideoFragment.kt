/*
 * Lazily loaded list of past videos for one room, whose id comes from the newInstance arguments or
 * from saved state. onCreate reads the room id before calling super.onCreate, so roomId is already
 * set if the presenter is created during that call. The view getters and show methods expose the
 * refresh layout, the RecyclerView and the ProgressContent states to the presenter.
 * Pull-to-refresh and a tap on the error state both call the presenter's loadData, while a tap on
 * the empty state does nothing.
 */
package com.soltetec.newstar.module.live.video.previous

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.nortevio.mvp.frameworks.LazyFragment
import mvp.presenter.PresenterBase as MvpPresenter
import com.soltetec.newstar.R
import com.soltetec.newstar.support.widget.HeaderRefreshView
import com.soltetec.newstar.base.support.widget.ProgressContent
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import previousvideo.PreviousVideoView
import previousvideo.PreviousVideoPresenter
class PreviousVideoFragment : LazyFragment<MvpPresenter<*, *>>(), PreviousVideoView {

    companion object {
        /**
         * One key serves both the arguments bundle and the saved-state bundle.
         */
        private val KEY_ROOM_ID = "key_room_id"

        fun newInstance(roomId: String): PreviousVideoFragment {
            return PreviousVideoFragment().also {
                it.arguments = Bundle().apply {
                    putString(KEY_ROOM_ID, roomId)
                }
            }
        }
    }

    override fun createPresenter(): MvpPresenter<*, *> {
        return newPresenter()
    }

    private var roomId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        loadRoomId(savedInstanceState)

        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_previous_video, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()
    }

    private fun loadRoomId(savedInstanceState: Bundle?) {
        // Saved state takes precedence over arguments, and a missing id in either becomes an empty
        // string. Without saved state, the fragment must have been created with arguments, as
        // newInstance does, or arguments!! throws.
        roomId = if (savedInstanceState != null) {
            savedInstanceState.getString(KEY_ROOM_ID) ?: ""
        } else {
            arguments!!.getString(KEY_ROOM_ID) ?: ""
        }
    }

    private fun initViews() {
        view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout).apply {
            setRefreshHeader(HeaderRefreshView(this@PreviousVideoFragment.context!!))
            // Only pull-to-refresh is enabled; load-more paging is turned off.
            setEnableLoadMore(false)
        }
        // Every refresh reloads through the presenter and calls finishRefresh() on the layout 2500 ms later,
        // whether or not the load has finished.
        view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener(OnRefreshListener {
            (presenter as PreviousVideoPresenter).loadData()
            view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout).postDelayed({
                // the fragment's view may already be gone when this runs
                view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh()
            }, 2500)
        })

        view!!.findViewById<ProgressContent>(R.id.progress_content).setProgressItemClickListener(object : ProgressContent.ProgressItemClickListener2 {
            override fun onErrorClick() {
                (presenter as PreviousVideoPresenter).loadData()
            }

            // A tap on the empty state is accepted but deliberately ignored.
            override fun onEmptyClick() {

            }
        })
    }

    fun newPresenter(): PreviousVideoPresenter {
        // This reads roomId, so it passes the real room only after loadRoomId has run; activity!!
        // requires the fragment to be attached.
        return PreviousVideoPresenter(this, activity!!, roomId)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Storing roomId lets a recreated fragment take it from saved state in loadRoomId, ahead
        // of the arguments.
        outState.putString(KEY_ROOM_ID, roomId)
    }

    /**
     * Each show method forwards to the same ProgressContent and needs the view to exist, because
     * view!! throws otherwise.
     */
    override fun showEmpty() {
        view!!.findViewById<ProgressContent>(R.id.progress_content).showEmpty()
    }

    override fun showContent() {
        view!!.findViewById<ProgressContent>(R.id.progress_content).showContent()
    }

    override fun showError() {
        view!!.findViewById<ProgressContent>(R.id.progress_content).showError()
    }

    override fun showLoading() {
        view!!.findViewById<ProgressContent>(R.id.progress_content).showProgress()
    }

    override fun getRefreshLayout(): SmartRefreshLayout {
        return view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
    }

    override fun getRecyclerView(): RecyclerView {
        return view!!.findViewById<RecyclerView>(R.id.recycler_view)
    }
}
