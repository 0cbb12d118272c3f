/*
 * Shows a publisher's audio items in a list that loads more as it scrolls. initPresenter builds
 * the presenter from the author in the fragment arguments and the fixed PUBLISHER_TYPE. loadData
 * runs once after the list is set up and again on each load-more request. The presenter reaches
 * the list through getAudioAdapter, and it switches progress_content between the empty, content
 * and error states.
 */
package com.soltetec.newstar.module.headline.detail

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.soltetec.newstar.R
import com.soltetec.newstar.base.provider.framework.NBLazyFragment
import kotlinx.android.synthetic.main.fragment_publisher_list_audio.*

class PublisherAudioFragment : NBLazyFragment<PublisherAudioPresenter>(),
    BaseQuickAdapter.RequestLoadMoreListener, PublisherAudioAdapter.Callback, PublisherAudioView {

    companion object {
        /**
         * A fixed type value passed to every presenter this fragment builds.
         */
        private const val PUBLISHER_TYPE = "5"
        private const val KEY_AUTHOR = "intent_author"
    }

    private var author: String? = null

    private lateinit var publisherAudioPresenter: PublisherAudioPresenter
    private lateinit var publisherAudioAdapter: PublisherAudioAdapter

    // initPresenter also keeps the instance in publisherAudioPresenter, which onLoadMoreRequested
    // uses.
    override fun createPresenter() = initPresenter()

    override fun getLayoutResource(): Int = R.layout.fragment_publisher_list_audio

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
        // Runs after initRecyclerView because the presenter reaches the adapter through
        // getAudioAdapter.
        presenter.loadData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun initRecyclerView() {
        rv_audio_list!!.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        publisherAudioAdapter = PublisherAudioAdapter(activity)
        publisherAudioAdapter.setEnableLoadMore(true)
        publisherAudioAdapter.setListener(this)
        rv_audio_list!!.adapter = publisherAudioAdapter
        // Binding to rv_audio_list makes the adapter call onLoadMoreRequested when the list nears
        // its end.
        publisherAudioAdapter.setOnLoadMoreListener(this, rv_audio_list)
    }

    fun initPresenter(): PublisherAudioPresenter {
        // Needs arguments that contain KEY_AUTHOR. The !! on arguments and on author throws if
        // either is missing.
        author = arguments!!.getString(KEY_AUTHOR)
        publisherAudioPresenter = PublisherAudioPresenter(
            this, activity!!, author!!, PUBLISHER_TYPE
        )
        return publisherAudioPresenter
    }

    override fun onLoadMoreRequested() {
        publisherAudioPresenter.loadData()
    }

    override fun getAudioAdapter(): PublisherAudioAdapter = publisherAudioAdapter

    override fun showEmpty() {
        progress_content.showEmpty()
    }

    override fun showContent() {
        progress_content.showContent()
    }

    override fun showError() {
        progress_content.showError()
    }
}
