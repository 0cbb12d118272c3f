/*
 * Shows a short list of contest discussion items and opens the game forum from them.
 * loadContestData asks the repository for the first page of three items, and showActivityInfo
 * either fills areaAdapter and shows the comment container or hides it when the list is null or
 * empty. refresh, the RefreshEvent handler and the load-more callback all run that same request;
 * each run disposes the previous subscription first, so only the latest response reaches the view,
 * and onDestroy disposes the last one. Item taps open the forum at the tapped item's id, while the
 * more link opens it without one.
 */
package app.simulate.delegate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.base.arch.ResultObserver
import app.common.disposeQuietly
import app.ext.setGone
import app.ext.setVisible
import app.presenter.HeadlessPresenter
import app.renteno.RenteNoRepository
import app.user.UserHelper
import com.nortevio.silver.R as SilverR
import com.chad.library.adapter.base.BaseQuickAdapter
import com.soltetec.newstar.R
import com.soltetec.newstar.base.support.widget.TextDrawable
import com.soltetec.newstar.module.quote.fenveren.CommunicationAreaAdapter
import com.soltetec.newstar.module.simulateStock.GameForumActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.ActivityInfoData
import com.sina.ggt.httpprovider.data.ItemData
import com.sina.ggt.sensorsdata.track
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import event.RefreshEvent
import ui.lifecycle.BaseFragment2

class CommunicationFragment : BaseFragment2<HeadlessPresenter<*, *>>(),
    BaseQuickAdapter.RequestLoadMoreListener,
    BaseQuickAdapter.OnItemClickListener,
    View.OnClickListener {

    companion object {}

    private val apiService: RenteNoRepository by lazy {
        val renteNoApi = HttpApiFactory.getRenteNoApi()
        RenteNoRepository(renteNoApi)
    }

    /**
     * Lazy, so it is built on first use; the child click lambda refers back to areaAdapter, which
     * works because it only runs after construction has finished.
     */
    private val areaAdapter: CommunicationAreaAdapter by lazy {
        CommunicationAreaAdapter().apply {
            setOnItemChildClickListener { adapter, view, position ->
                openGameForum(areaAdapter.data[position])
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        return inflater.inflate(SilverR.layout.delegate_communication, group, false)
    }

    private fun showActivityInfo(activityInfoData: ActivityInfoData) {
        if (activityInfoData.data.isNullOrEmpty()) {
            // Uses fragmentView!!, so it throws if contentView is null when the response arrives.
            fragmentView!!.findViewById<ConstraintLayout>(R.id.cl_game_comment_container).setGone()
        } else {
            areaAdapter.setNewData(activityInfoData.data)
            fragmentView!!.findViewById<ConstraintLayout>(R.id.cl_game_comment_container).setVisible()
        }
    }

        private val fragmentView: View?
            get() {
                return contentView
            }

        private fun initListeners() {
            // Run from onViewCreated, once contentView exists; item clicks and child clicks both
            // lead to openGameForum with the same item.
            areaAdapter.setOnItemClickListener(this)
            fragmentView!!.findViewById<RecyclerView>(R.id.rv_simulate_comment).adapter =
                areaAdapter
            fragmentView!!.findViewById<TextDrawable>(R.id.tv_more_communication)
                .setOnClickListener(this)
        }

    override fun onDestroy() {
        super.onDestroy()
        disposeQuietly(subscription)
    }

        @SensorsDataInstrumented
        override fun onClick(v: View?) {
            // Matches by identity against a fresh lookup of the more link; any other view is only
            // passed to the click tracker.
            if (v == fragmentView?.findViewById<TextDrawable>(R.id.tv_more_communication)) {
                track("click_more_interaction")
                GameForumActivity.start(context, 1)
            }

            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

    private fun openGameForum(commentItemData: ItemData) {
            GameForumActivity.start(context, 1, commentItemData.id)
        }

        override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            openGameForum(areaAdapter.data[position])
        }

        override fun onLoadMoreRequested() {
            loadContestData()
        }

        private var subscription: ResultObserver<*>? = null

    /**
     * Reloads the comment list (the host page calls this on each refresh).
     */
    fun refresh() {
        loadContestData()
    }

        private fun loadContestData() {
            val map = mutableMapOf<String, String>()
            // Page 1 with size 3 is fixed here, so a load-more request gets back the same first
            // page.
            map["columnCode"] = "hxg.contest"
            map["pageNo"] = "1"
            map["pageSize"] = "3"
            val token = UserHelper.getInstance().token
            // A missing or empty token is sent as an empty string, not left out.
            map["token"] = if (token.isNullOrEmpty()) "" else token

            disposeQuietly(subscription)
            subscription = apiService.getActivityInfo(map)
                .subscribeWith(object : ResultObserver<ActivityInfoData>() {
                    override fun onNext(activityInfoData: ActivityInfoData) {
                        showActivityInfo(activityInfoData)
                    }
                })
        }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListeners()
    }

    /**
     * Delivered on the main thread, so showActivityInfo can touch views; it fires only while this
     * object is registered with EventBus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
        fun onRefreshEvent(refreshEvent: RefreshEvent) {
            loadContestData()
        }
    }
