/*
 * Shows one author's course videos in a list, with a contact-assistant view tied to paid entries
 * and an optional banner appended at the end. Loading starts on first visibility or on pull to
 * refresh, both calling the view model's loadVideos, and results return through
 * shortVideosLiveData into renderVideos. The banner arrives afterwards through bannerLiveData and
 * is appended to the shown items. paidIndex and hasPaidItem drive the assistant view, while
 * isPlaying gates exposure start and stop on the banner tracker.
 */
package com.soltetec.newstar.module.headline.publisher.course

import android.annotation.SuppressLint
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.banner3.BannerExposureEndTracker
import app.navigation.NavigationHelper
import com.drakeet.multitype.MultiTypeAdapter
import com.soltetec.newstar.base.adapter.CommonLoadMoreFooter
import com.soltetec.newstar.base.provider.framework.mvvm.BaseMVVMFragment
import com.soltetec.newstar.base.support.widget.ProgressContent
import com.soltetec.newstar.base.widget.ContactAssistantView
import com.soltetec.newstar.databinding.PublishCourseFragmentLayoutBinding
import com.soltetec.newstar.module.headline.shortvideo.detail.ShortVideoPlayActivity
import com.sina.ggt.httpprovider.data.BannerData
import com.sina.ggt.httpprovider.data.headline.ShortVideoInfo
import com.sina.ggt.sensorsdata.trackClickAd
import delegate.argument
import ext.dp2px
import publisher2.PublisherBannerAdapter
import publisher2.PublisherCourseAdapter

class PublisherCourseFragment :
    BaseMVVMFragment<PublisherCourseViewModel, PublishCourseFragmentLayoutBinding>() {

    companion object {
        fun newInstance(authorId: String): PublisherCourseFragment {
            return PublisherCourseFragment().apply {
                this.mAuthorId = authorId
            }
        }
    }

    /**
     * Used for the video request and the banner position tag; newInstance is the only shown place
     * that sets it.
     */
    private var mAuthorId: String by argument()

    private var assistantView: ContactAssistantView? = null
    /**
     * Set by renderVideos from the first paid entry: for [free, paid, free] paidIndex is 1 and
     * hasPaidItem true; with no paid entry they are -1 and false.
     */
    private var hasPaidItem = false
    private var paidIndex = -1

    private var playbackController: BannerExposureEndTracker? = null

    /**
     * Null until the banner adapter first reports, so that first report always differs and is
     * applied, e.g. null to false calls endExposure(0).
     */
    private var isPlaying: Boolean? = null

    private val adapter = MultiTypeAdapter()

    @SuppressLint("NotifyDataSetChanged")
    fun renderVideos(list: List<ShortVideoInfo>?) {
        if (list.isNullOrEmpty()) {
            binding.progressContent.showEmpty()
        } else {
            val index = list.indexOfFirst { it.isPaid() }
            paidIndex = index
            hasPaidItem = index > -1
            if (index > -1) {
                // Created only the first time a paid entry appears; later renders reuse it without
                // reloading its banner.
                if (assistantView == null) {
                    assistantView = ContactAssistantView(requireContext())
                    // Added with zero width and height, so it takes no layout space.
                    binding.root.addView(assistantView, 0, 0)

                    assistantView?.loadBannerForAuthor(
                        mAuthorId, "teacher_page"
                    )
                }
            }
            // Replaces all items, so an earlier banner is dropped until bannerLiveData delivers
            // again after the next load ends.
            adapter.items = list
            adapter.notifyDataSetChanged()
            binding.progressContent.showContent()
        }
        // Runs on both branches, so the list never pages further.
        binding.refreshLayout.setNoMoreData(true)
    }

    override fun initView() {
        super.initView()
        binding.progressContent.showProgress()
        binding.progressContent.setProgressItemClickListener(object : ProgressContent.ProgressItemClickListener {
            override fun onErrorClick() {
                binding.refreshLayout.autoRefresh()
            }

            override fun onEmptyClick() {
                binding.refreshLayout.autoRefresh()
            }
        })

        binding.refreshLayout.setOnRefreshListener {
            viewModel.loadVideos(mAuthorId)
        }
        binding.refreshLayout.setEnableFooterFollowWhenLoadFinished(true)
        binding.refreshLayout.setRefreshFooter(CommonLoadMoreFooter(requireContext()))
        binding.refreshLayout.setFooterHeightPx(dp2px(60))
        binding.refreshLayout.setEnableLoadMore(true)

        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        adapter.register(
            ShortVideoInfo::class.java,
            PublisherCourseAdapter(
                { data, index ->
                    if (data.isPaid()) {
                        // Paid entries open nothing themselves; the tap goes to the assistant
                        // view.
                        assistantView?.clickRoot()
                    } else {
                        ShortVideoPlayActivity.startByNewsId(
                            requireContext(), data.newsId, "curriculum"
                        )
                    }
                },
                {
                    // Only the position of the first paid entry shows the assistant; hiding is
                    // left to the scroll listener below.
                    if (hasPaidItem && it == paidIndex) {
                        assistantView?.setVisibleToUser(true)
                    }
                })
        )
        //适配banner广告
        adapter.register(
            BannerData::class.java,
            PublisherBannerAdapter({ data: BannerData ->
                data.position = "hxglxzl_db_$mAuthorId"
                trackClickAd(data, data.position)
                NavigationHelper.navigate(requireContext(), data.link, data.title, data.position)
            }, { value: Boolean ->
                if (isPlaying != value) {
                    isPlaying = value
                    if (true == isPlaying) {
                        playbackController?.beginExposure(0)
                    } else {
                        playbackController?.endExposure(0)
                    }
                }
            })
        )
        binding.recyclerView.adapter = adapter

        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (!hasPaidItem) return
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val value = viewModel.shortVideosLiveData.value
                    if (value.isNullOrEmpty()) return
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                    // findFirstVisibleItemPosition returns -1 when nothing is laid out, hence the
                    // clamp to 0.
                    val first = maxOf(0, layoutManager.findFirstVisibleItemPosition())
                    val end = layoutManager.findLastVisibleItemPosition()
                    // A single visible row also returns here, leaving the assistant as it was.
                    if (first >= end) return

                    var start = first
                    var hasPaid = false
                    // Positions are checked against the view model's list, whose indices match the
                    // adapter's because the banner is only appended after them; a range reaching
                    // past the list skips the scan and leaves hasPaid false.
                    if (start in 0..end && end < value.size) {
                        while (start <= end) {
                            if (value[start++].isPaid()) {
                                hasPaid = true
                                break
                            }
                        }
                    }
                    // Only hides; showing is left to the adapter callback.
                    if (!hasPaid) {
                        assistantView?.setVisibleToUser(hasPaid)
                    }
                }
            }
        })
    }

    /**
     * Exposure ended here is resumed in onFragmentVisible, but only while the banner is reported
     * as showing.
     */
    override fun onFragmentInvisible(isFirst: Boolean) {
        super.onFragmentInvisible(isFirst)
        assistantView?.onUserInvisible()
        if (true == isPlaying) {
            playbackController?.endExposure(0)
        }
    }

    override fun onFragmentVisible(isFirst: Boolean) {
        super.onFragmentVisible(isFirst)
        // Later visits keep the current list without reloading.
        if (isFirst) {
            viewModel.loadVideos(mAuthorId)
        }
        assistantView?.onUserVisible()
        if (true == isPlaying) {
            playbackController?.beginExposure(0)
        }
    }

    override fun initViewModel() {
        bindViewModel {
            shortVideosLiveData.observe(
                viewLifecycleOwner, Observer {
                    renderVideos(it)
                })
            bannerLiveData.observe(viewLifecycleOwner, Observer { data: BannerData? ->
                //添加banner广告数据
                if (data != null) {
                    // Copies the current items and adds the banner last, so only that new last
                    // position needs an insert notification.
                    val items = mutableListOf<Any>()
                    items.addAll(adapter.items)
                    items.add(data)
                    adapter.items = items
                    adapter.notifyItemInserted(items.lastIndex)

                    // A new tracker replaces the previous one on each banner delivery; exposure
                    // calls use index 0, the only banner it holds.
                    playbackController = BannerExposureEndTracker(
                        listOf(data),
                        data.position
                    )
                }
            })
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
