/*
 * Shows a collapsible "today's choice" news block: expanded, it is a list with an update time, and
 * collapsed, it is a single-line marquee that flips through the same items. The list adapter and
 * the marquee factory are fed the same list by showNews, and both send clicks to openArticle,
 * which opens the article screen and records the click. Tapping the header flips the shared
 * expanded flag, animates the list height, and then calls updateVisibility. That call swaps the
 * time text and the marquee and starts or stops flipping.
 */
package com.soltetec.newstar.module.home.view

import com.nortevio.marquee.MarqueeFactory
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import com.nortevio.silver.R
import com.soltetec.newstar.databinding.DelegateHomeTodayChoiceBinding
import com.soltetec.newstar.module.home.adapter.NewsHotAdapter
import com.sina.ggt.httpprovider.data.RecommendInfo
import com.sina.ggt.httpprovider.data.home.HomeUpdateDataWrapper
import com.sina.ggt.sensorsdata.SensorsDataHelper
import com.sina.ggt.sensorsdata.todayChoiceCloseTrack
import com.sina.ggt.sensorsdata.todayChoiceOpenTrack
import app.util.DensityUtils
import app.ext.setGone
import app.ext.setVisible
import app.ext.setVisibleWhen
import ext.toInt
import ext.toLong
import home.HomeNewsMarqueeAdapter
import skeleton.SkeletonScreen

import util.formatMonthDayTime
import app.user.UserHelper
import app.webview.WebViewActivityUtil

class HotNewsView constructor(
  context: Context,
  attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {
  /**
   * Inflated in init before initMarquee and initViews run, because both read it.
   */
  private var binding: DelegateHomeTodayChoiceBinding? = null

  private val dpDefault by lazy {
    DensityUtils.dp(32)
  }
  private val newsAdapter by lazy {
    NewsHotAdapter()
  }
  private val factory by lazy {
    HomeNewsMarqueeAdapter(context)
  }
  /**
   * Measured list height used as the expand and collapse target; it stays 0 until the list has
   * been laid out.
   */
  private var expandedHeight = 0
  private var skeletonScreen: SkeletonScreen? = null
  /**
   * Starts true, so the list is shown and the marquee is hidden at first.
   */
  private var expanded: Boolean = true

  init {
    binding = DelegateHomeTodayChoiceBinding.inflate(LayoutInflater.from(context), this,true)
    initMarquee()
    initViews()
  }

  private fun initMarquee() {
    binding?.newsMarquee?.apply {
      // The binding declares the view without type arguments.
      @Suppress("UNCHECKED_CAST")
      marqueeFactory = factory as MarqueeFactory<View, Any>
      setOnItemClickListener { _, data, position ->
        openArticle(data as RecommendInfo, position)
      }
    }
  }

  private fun initViews() {
    binding?.apply {
      timeText.setGone()
      newsList.adapter = newsAdapter
      newsAdapter.setOnItemClickListener { adapter, _, position ->
        openArticle(adapter.data[position] as RecommendInfo, position)
      }
      // When no height has been measured yet, it falls back to 32dp per marquee item, for example
      // four items give 128dp.
      topLayout.setOnClickListener {
        var height = expandedHeight
        if (height <= 0) {
          height = dpDefault
          val num = factory.data?.size.toInt()
          height *= num
        }

        expanded = !expanded

        if (expanded) {
          todayChoiceOpenTrack()
        } else {
          todayChoiceCloseTrack()
        }

        // 更新箭头图标
        if (expanded) {
          indicateImage.rotation = 0f
        } else {
          indicateImage.rotation = 180f
        }

        // 开始动画
        if (expanded) {
          // Expanding grows the list from 0 and collapsing shrinks it to 0, over the 300ms set in
          // animateHeight.
          animateHeight(0, height)
        } else {
          animateHeight(height, 0)
        }

        // 延迟更新可见性
        val delay = if (expanded) 0L else 300L
        newsMarquee.postDelayed({
          updateVisibility(this)
        }, delay)
      }

      loadingLayout.setVisible()
      // Shows four placeholder rows, the same number of items bindUpdateData keeps.
      skeletonScreen = SkeletonScreen.bind(newsList, R.layout.skeleton_home_today_choice, 4)

      binding?.newsList?.apply {
        // If the list is already laid out its height is read now; otherwise a listener reads it
        // once at the next layout and removes itself.
        if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {
          expandedHeight = height.toInt()
        } else {
          addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
              view: View,
              left: Int,
              top: Int,
              right: Int,
              bottom: Int,
              oldLeft: Int,
              oldTop: Int,
              oldRight: Int,
              oldBottom: Int
            ) {
              view.removeOnLayoutChangeListener(this)
              expandedHeight = view.height.toInt()
            }
          })
        }
      }
    }
  }

  private fun updateFlipping() {
    val count = factory.data?.size.toInt()
    // The marquee flips only while collapsed and only with more than one item to cycle.
    if (!expanded && count > 1) {
      binding?.newsMarquee?.startFlipping()
    } else {
      binding?.newsMarquee?.stopFlipping()
    }
  }

  /**
   * Each call builds a new animator that writes every frame into the list's layout height.
   */
  private fun animateHeight(startHeight: Int, endHeight: Int) {
    ValueAnimator.ofInt(startHeight, endHeight)
      .apply {
        duration = 300
        addUpdateListener { animator: ValueAnimator ->
          onHeightAnimationUpdate(animator)
        }
        if (!isRunning) {
          start()
        }
      }
  }

  private fun onHeightAnimationUpdate(animator: ValueAnimator) {
    binding?.newsList?.apply rv@{
      layoutParams?.apply {
        height = animator.animatedValue as Int
      }
      requestLayout()
    }
  }

  private fun updateVisibility(binding: DelegateHomeTodayChoiceBinding) {
    updateFlipping()
    binding.newsMarquee.setVisibleWhen(!expanded)
    binding.timeText.setVisibleWhen(expanded)
  }

  /**
   * Items with no news id are ignored, and the account is the first column's code only when the
   * item shows a column.
   */
  fun openArticle(data: RecommendInfo, position: Int) {
    if (data.newsId.isNullOrEmpty()) {
      return
    }
    var account = ""
    if (data.displayColumn()) {
      account = data.columnBeans[0].code
    }
    // Set on the item before it is passed into the intent.
    data.sensorType = "article"
    context?.startActivity(
      WebViewActivityUtil.buildRecoArticleDetailIntent(
        this.context,
        "文章",
        data.newsId,
        UserHelper.getInstance().token,
        0, 0, account,
        0, data, "main_jrjx", ""
      )
    )
    trackArticleClick(data, position)
  }

  /**
   * Null data is ignored, and at most the first four items are shown.
   */
  fun bindUpdateData(data: HomeUpdateDataWrapper<List<RecommendInfo>>?) {
    if (data == null) return
    showNews(
      updateTime = data.updateTime.toLong(),
      newsList = data.data?.take(4)
    )
  }

  fun showNews(updateTime: Long, newsList: List<RecommendInfo>?) {
    // A null or empty list hides the whole block instead of showing an empty one.
    if (newsList.isNullOrEmpty()) {
      binding?.root?.setGone()
      return
    }
    binding?.apply {
      root.setVisible()
      timeText.text = updateTime.formatMonthDayTime().let {
        "更新于$it"
      }
      // Visibility follows the current expanded state, so a refresh does not undo the user's
      // toggle.
      timeText.setVisibleWhen(this@HotNewsView.expanded)
      newsMarquee.setVisibleWhen(!this@HotNewsView.expanded)
    }
    factory.setData(newsList)
    newsAdapter.setNewData(newsList)
    binding?.loadingLayout?.setGone()
    skeletonScreen?.hide()
    // Starts flipping directly, with the same more-than-one rule that updateFlipping uses.
    if (!expanded && newsList.size > 1) {
      binding?.newsMarquee?.startFlipping()
    }
  }

  fun stopFlipping() {
    binding?.newsMarquee?.stopFlipping()
  }

  private fun trackArticleClick(info: RecommendInfo, position: Int) {
    SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
      .withElementContent("click_main_jrjx_article")
      .withParam("publisher_id", info.author.id)
      .withParam("news_id", info.newsId)
      .withParam("title", info.title)
      .withParam("rank", "${position + 1}")
      .track()
  }
}
