/*
 * Shows a dialog listing review videos for one period and opens a live room when an entry's child
 * view is tapped. newInstance stores the period number in the arguments. onViewCreated reads it,
 * builds the adapter on the inflated RecyclerView, then starts the request, so the adapter exists
 * before any result arrives. Loading and the lifecycle methods share the one subscription field:
 * onPause cancels an active request and sets reloadOnResume, and onResume clears that flag and
 * requests again.
 */
package com.soltetec.newstar.liveroom

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.soltetec.newstar.liveroom.adapter.LiveRoomReviewAdapter
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.RecommendVideoInfo
import com.sina.ggt.httpprovider.data.Result
import app.http.ResultSubscriber
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
/**
 * 课程回顾列表弹窗，点击条目进入对应直播间
 * */
class LiveRoomReviewDialogFragment : DialogFragment() {

    private var subscription: Subscription? = null

    private lateinit var adapter: LiveRoomReviewAdapter

    private var periodNo: String? = null

    private var reloadOnResume = false


    private fun loadReviewList() {
        unsubscribeIfNeeded(subscription)
        // Results are observed on the main thread because onNext updates the adapter's rows.
        subscription = HttpApiFactory.getNewVideoApi().getReviewVideoListData(
            100, periodNo)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResultSubscriber<Result<List<RecommendVideoInfo>>>() {
                override fun onNext(result: Result<List<RecommendVideoInfo>>) {
                    result.data?.run {
                        // A null or empty list keeps the adapter's current rows, so an empty
                        // reload does not clear entries already shown.
                        if (this.isNotEmpty()) {
                            adapter.setNewData(result.data)
                        }
                    }
                }
            })
    }

    private fun initAdapter() {
        adapter = LiveRoomReviewAdapter().also {

            // requireView throws until onCreateView has returned a view, which is why this runs
            // from onViewCreated.
            requireView().findViewById<RecyclerView>(R.id.review_list)!!.adapter = it
            it.setOnItemChildClickListener { quickAdapter, _, position ->
                val info = quickAdapter.data[position] as RecommendVideoInfo
                context?.run {
                    startActivity(PopularLiveRoomActivity.newIntent(context!!, "other", info.roomNo, info.periodNo, 0))
                }
                // The dialog is dismissed after every tap, even when no context is attached and no
                // activity was started.
                dismiss()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return inflater.inflate(R.layout.fragment_live_room_review, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        periodNo = arguments?.getString("period_no")

        initAdapter()
        loadReviewList()
    }


    override fun onPause() {
        super.onPause()
        // A request cancelled here is restarted on resume.
        if (subscription?.isUnsubscribed == false) {
            reloadOnResume = true
        }
        unsubscribeIfNeeded(subscription)
    }

    override fun onResume() {
        super.onResume()
        if (reloadOnResume) {
            reloadOnResume = false
            loadReviewList()
        }
    }

    /**
     * Skips null and already-cancelled subscriptions, so both loadReviewList and onPause can call
     * this without checking first.
     */
    private fun unsubscribeIfNeeded(subscription: Subscription?) {
        if (subscription != null && !subscription.isUnsubscribed) {
            subscription.unsubscribe()
        }
    }

    companion object {


        fun newInstance(periodNo: String?): LiveRoomReviewDialogFragment {
            return LiveRoomReviewDialogFragment().also {
                val bundle = Bundle().apply {
                    putString("period_no", periodNo)
                }
                it.arguments = bundle
            }
        }
    }
}
