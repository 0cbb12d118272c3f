/*
 * Shows a research news screen with a bold-titled toolbar whose left icon closes it. Its pager of
 * OptionalInfoPagerAdapter pages is tied to a sliding tab strip titled from a string array
 * resource. Selecting page 0 is tracked as a news tab click.
 */
package com.soltetec.newstar.module.quote.optional

import android.graphics.Typeface
import android.os.Bundle
import com.nortevio.silver.R
import com.soltetec.newstar.provider.framework.NBBaseActivity
import kotlinx.android.synthetic.main.activity_research_news.*
import app.base.arch.BaseMvpPresenter
import app.optional.OptionalTracker
import org.jetbrains.anko.support.v4.onPageChangeListener
import quote.optional2.OptionalInfoPagerAdapter

class ResearchNewsActivity : NBBaseActivity<BaseMvpPresenter<*,*>>() {

  companion object {}

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_research_news)

    initView()
  }

  private fun initView() {
    tb_research_news.tvTitle.typeface = Typeface.DEFAULT_BOLD
    tb_research_news.setLeftIconAction { finish() }
    val adapter = OptionalInfoPagerAdapter(this, supportFragmentManager)
    with(vp_research_news) {
      this.adapter = adapter
      // The limit equals the page count, so every page stays loaded.
      offscreenPageLimit = adapter.count

      onPageChangeListener {
        onPageSelected {
          // Only page 0 is tracked; other pages send nothing.
          when (it) {
            0 -> OptionalTracker.trackNewsTabClick("selectpage_news")
          }
        }
      }
    }

    // Titles come from resources rather than the adapter, so tabs and pages line up only by order
    // and count.
    val mTitles = resources.getStringArray(R.array.research_news_titles)
    slide_tab.setViewPager(vp_research_news, mTitles)
  }
}
