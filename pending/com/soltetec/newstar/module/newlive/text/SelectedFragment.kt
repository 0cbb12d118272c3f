/*
 * Shows a live room's selected comments with pull-to-refresh and load-more paging. The first load
 * and each refresh call loadComments with Int.MAX_VALUE, and load-more passes the adapter's last
 * item time. Each request goes through NewLiveRepository.getCommentList into handleComments, which
 * replaces or appends data according to refresh_layout.finishRefresh(). Tapping the iv_comment
 * view of an image message opens PictureDialog on its first image.
 */
package com.soltetec.newstar.module.newlive.text

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.nortevio.mvp.frameworks.LazyFragment
import mvp.presenter.PresenterBase as Presenter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.soltetec.newstar.R
import com.soltetec.newstar.base.provider.framework.ProviderException
import com.soltetec.newstar.module.newlive.NewLiveRepository
import com.soltetec.newstar.provider.framework.ProviderSubscriber
import com.soltetec.newstar.support.widget.HeaderRefreshView
import com.nortevio.silver.widget.PictureDialog
import loadmore.CustomLoadMoreView
import com.sina.ggt.httpprovider.data.NewLiveComment
import kotlinx.android.synthetic.main.fragment_text_live_seleted.*

class SelectedFragment : LazyFragment<Presenter<*, *>>(), BaseQuickAdapter.RequestLoadMoreListener {

    companion object {}

    // Assigned in initViews before any request; loadComments and handleComments both read it.
    lateinit var adapter: SelectedAdapter
    // onViewCreated reads this with arguments!!, so a fragment created without arguments throws a
    // NullPointerException there.
    private var liveRoomData: String? = null
    private var liveRepository = NewLiveRepository()

    override fun onLoadMoreRequested() {
        loadComments(adapter.getLastItemTime())
    }

    override fun getLayoutResource(): Int = R.layout.fragment_text_live_seleted

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        liveRoomData = arguments!!.getString("liveroomdata")
        // Int.MAX_VALUE widened to Long is 2147483647, which is also the value a pull-to-refresh
        // passes.
        loadComments(Int.MAX_VALUE.toLong())
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun initViews() {
        refresh_layout.setRefreshHeader(HeaderRefreshView(context))
        refresh_layout.a(false)
        refresh_layout.setOnRefreshListener {
            loadComments(Int.MAX_VALUE.toLong())
        }
        adapter = SelectedAdapter()
        recycler_view.layoutManager = LinearLayoutManager(activity!!)
        recycler_view.adapter = adapter
        adapter.setOnItemClickListener { _, _, _ -> }
        // Only taps on iv_comment react, and only for messages whose messageType is "img"; all
        // other child clicks do nothing.
        adapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.iv_comment) {
                val newLiveComment =  adapter.getItem(position) as NewLiveComment
                val activity  = activity
                if ("img" == newLiveComment!!.messageType) {
                    // Image messages carry their image URLs separated by "###"
                    val strImages = newLiveComment .content.split("###".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    PictureDialog(activity).showImage(strImages[0])
                }
            }
        }

        (adapter as SelectedAdapter).setEnableLoadMore(true)
        (adapter as SelectedAdapter).setOnLoadMoreListener(this, recycler_view)
        (adapter as SelectedAdapter).setLoadMoreView(CustomLoadMoreView())
    }

    fun loadComments(startTime: Long) {

        liveRepository.getCommentList(liveRoomData, "")
                .b(object : ProviderSubscriber<Any>() {
                    override fun onNext(data: Any) {
                        // The untyped result is cast to List<NewLiveComment>; a null list goes to
                        // the empty branch.
                        handleComments(data as List<NewLiveComment>?)
                    }

                    // As with bulletins, the refresh state decides between calling l() and marking
                    // the load-more footer as failed.
                    override fun onError(e: ProviderException?) {
                        super.onError(e)
                        if (refresh_layout.finishRefresh()) {
                            refresh_layout.l()
                        } else {
                            adapter.loadMoreFail()
                        }
                    }
                })
    }

    private fun handleComments(comments: List<NewLiveComment>?) {
        // An empty result ends load-more, and the empty view appears only when no comments were
        // loaded before.
        if (comments == null || comments.isEmpty()) {
            if (refresh_layout.finishRefresh()) {
                refresh_layout.l()
            }
            adapter.loadMoreEnd()
            if (adapter.itemCount == 0) {
                progress_content.showEmpty()
            }
            return
        }

        progress_content.showContent()

        if (refresh_layout.finishRefresh()) {
            refresh_layout.l()
            (adapter as SelectedAdapter).setNewData(comments)
        } else {
            (adapter as SelectedAdapter).addData(comments)
        }

        // Load-more is ended after every non-empty batch, whatever its size, unlike the bulletin
        // list, which counts the items first.
        adapter.loadMoreEnd()
    }
}
