/*
 * Shows a live room's bulletins in a paged list with pull-to-refresh and load-more. Both triggers
 * go to loadData, which picks a start time, asks NewLiveRepository.getBulletinList for a page and
 * hands the result to handleBulletins. handleBulletins either replaces or appends the adapter's
 * data depending on refresh_layout.finishRefresh(), switches progress_content between its empty
 * and content states, and sets the load-more footer. initViews has to run before the first request
 * because both of the later steps read refresh_layout and the lateinit adapter.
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
import loadmore.CustomLoadMoreView
import com.sina.ggt.httpprovider.data.Bulletin
import kotlinx.android.synthetic.main.fragment_text_live_notice.*

class NoticeFragment : LazyFragment<Presenter<*, *>>(), BaseQuickAdapter.RequestLoadMoreListener {

    companion object {}

    // Assigned in initViews; reading it earlier throws UninitializedPropertyAccessException.
    lateinit var adapter: NoticeAdapter
    // Set from the "liveroomdata" argument and passed unchanged to getBulletinList; it stays null
    // when the fragment has no arguments.
    private var liveRoomData: String? = null
    private var liveRepository = NewLiveRepository()

    // Registered through setOnLoadMoreListener in initViews, so the adapter calls this when the
    // list reaches its footer.
    override fun onLoadMoreRequested() {
        loadData()
    }

    override fun getLayoutResource(): Int = R.layout.fragment_text_live_notice

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        // Read after initViews but before loadData, so the first request already carries the room
        // key.
        liveRoomData = arguments?.getString("liveroomdata")
        loadData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun initViews() {
        refresh_layout.setRefreshHeader(HeaderRefreshView(context))
        refresh_layout.a(false)
        refresh_layout.setOnRefreshListener {
            loadData()
        }
        adapter = NoticeAdapter()
        (adapter as NoticeAdapter).setEnableLoadMore(true)
        // Load-more and pull-to-refresh both call loadData; refresh_layout.finishRefresh() alone decides
        // whether a request replaces the list or extends it.
        recycler_view.layoutManager = LinearLayoutManager(activity!!)
        recycler_view.adapter = adapter
        (adapter as NoticeAdapter).setOnItemClickListener { _, _, _ -> }
        (adapter as NoticeAdapter).setEnableLoadMore(true)
        (adapter as NoticeAdapter).setOnLoadMoreListener(this, recycler_view)
        (adapter as NoticeAdapter).setLoadMoreView(CustomLoadMoreView())
    }

    fun loadData() {
        // A pull-to-refresh starts from now, a load-more continues from the last loaded item
        val startTime: Long = if (refresh_layout.finishRefresh()) {
            System.currentTimeMillis()
        } else {
            // This is the time of the last bulletin the adapter holds, so the next page continues
            // from there.
            adapter.getLastItemTime()
        }

        // The response arrives untyped and is cast to List<Bulletin>; a null result takes the
        // empty branch of handleBulletins.
        liveRepository.getBulletinList(liveRoomData, startTime)
                .b(object : ProviderSubscriber<Any>() {
                    override fun onNext(data: Any?) {
                        handleBulletins(data as List<Bulletin>?)
                    }

                    override fun onError(e: ProviderException?) {
                        super.onError(e)
                        // On failure an active refresh_layout.finishRefresh() state is ended with l();
                        // otherwise the load-more footer is marked failed.
                        if (refresh_layout.finishRefresh()) {
                            refresh_layout.l()
                        } else {
                            adapter.loadMoreFail()
                        }
                    }
                })
    }

    private fun handleBulletins(bulletins: List<Bulletin>?) {
        // A null or empty page marks load-more as ended. The empty view appears only when the
        // adapter holds nothing, so an empty load-more page leaves the earlier bulletins on
        // screen.
        if (bulletins == null || bulletins.isEmpty()) {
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

        // A refresh replaces the whole list with this page; a load-more page is appended after the
        // items already shown.
        if (refresh_layout.finishRefresh()) {
            refresh_layout.l()
            (adapter as NoticeAdapter).setNewData(bulletins)
        } else {
            (adapter as NoticeAdapter).addData(bulletins)
        }

        // A short page is taken as the last one: with 7 bulletins the footer ends, while with 10
        // or more it completes and the next scroll requests again.
        if (bulletins.size < 10) {
            adapter.loadMoreEnd()
        } else {
            adapter.loadMoreComplete()
        }
    }
}
