/*
 * Shows three clickable summary cards above a paged area and keeps the highlighted card matched to
 * the visible page. setup must run first: it installs the adapter, then links page changes and
 * card taps to selectTab. selectTab gives the chosen card the highlighted background and no bottom
 * margin. The other two cards share one lazily built gray rounded drawable and the default margin.
 * The update methods only write already-fetched numbers into the cards' text views, so they can be
 * called in any order.
 */
package com.soltetec.newstar.module.quote.quote.quotelist.hushen.marketsummary

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.FragmentManager
import app.quote.chart.InflowPagerAdapter
import com.nortevio.silver.R
import com.soltetec.newstar.databinding.LayoutSmartSummaryBinding
import app.util.DensityUtils
import app.ext.setDebouncedClick
import app.ext.setInvisible
import app.ext.setVisible
import app.ext.toSafeDouble
import ext.toValidDouble
import org.jetbrains.anko.textColor
import app.quote.trackScgkTab
import app.reactive.addOnPageSelected
import app.stock.format.StockFormatter
import app.util.DrawableFactory
import util.formatWithWan
import app.viewbinding.ViewGroupViewBindingDelegate

class MarketSummaryView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val viewBindingDelegate = ViewGroupViewBindingDelegate(LayoutSmartSummaryBinding::class.java)
    private val viewBinding by viewBindingDelegate
    /**
     * Built on first access from the context, a corner argument of 8 and a color resource, then
     * reused as the background for every non-selected card.
     */
    private val grayDrawableLazy = lazy {
        DrawableFactory.createRoundedDrawable(context, 8, com.hyphenate.im.R.color.color_F6F6F6)
    }
    private val grayDrawable by grayDrawableLazy

    /**
     * Indexes other than 0, 1 and 2 fall through and change nothing. Each branch sets all three
     * cards, so no earlier highlight survives. When setting currentItem changes the page, the
     * listener added in setup calls this again with ifTrack true, so a card tap is tracked through
     * that path even though the tap itself passes false.
     */
    fun selectTab(index: Int, ifTrack: Boolean = false) {
        when (index) {
            0 -> {
                viewBinding.clOverView.setBackgroundResource(R.drawable.bg_market_summary)
                viewBinding.clOverView.updateLayoutParams<LinearLayout.LayoutParams> {
                    bottomMargin = 0
                }

                viewBinding.clNorth.background = grayDrawable
                viewBinding.clNorth.updateLayoutParams<LinearLayout.LayoutParams> {
                    bottomMargin = DensityUtils.defaultMargin()
                }

                viewBinding.clNorthMainNetInflow.background = grayDrawable
                viewBinding.clNorthMainNetInflow.updateLayoutParams<LinearLayout.LayoutParams> {
                    bottomMargin = DensityUtils.defaultMargin()
                }


                viewBinding.viewPager.currentItem = 0
                if(ifTrack) trackScgkTab("zdfb")
            }
            1 -> {
                viewBinding.clOverView.background = grayDrawable
                viewBinding.clOverView.updateLayoutParams<LinearLayout.LayoutParams> {
                    bottomMargin = DensityUtils.defaultMargin()
                }

                viewBinding.clNorth.setBackgroundResource(R.drawable.bg_market_summary)
                viewBinding.clNorth.updateLayoutParams<LinearLayout.LayoutParams> {
                    bottomMargin = 0
                }

                viewBinding.clNorthMainNetInflow.background = grayDrawable
                viewBinding.clNorthMainNetInflow.updateLayoutParams<LinearLayout.LayoutParams> {
                    bottomMargin = DensityUtils.defaultMargin()
                }

                viewBinding.viewPager.currentItem = 1
                if(ifTrack) trackScgkTab("bszjjlr")
            }
            2 -> {
                viewBinding.clOverView.background = grayDrawable
                viewBinding.clOverView.updateLayoutParams<LinearLayout.LayoutParams> {
                    bottomMargin = DensityUtils.defaultMargin()
                }

                viewBinding.clNorth.background = grayDrawable
                viewBinding.clNorth.updateLayoutParams<LinearLayout.LayoutParams> {
                    bottomMargin = DensityUtils.defaultMargin()
                }

                viewBinding.clNorthMainNetInflow.setBackgroundResource(R.drawable.bg_market_summary)
                viewBinding.clNorthMainNetInflow.updateLayoutParams<LinearLayout.LayoutParams> {
                    bottomMargin = 0
                }

                viewBinding.viewPager.currentItem = 2
                if(ifTrack) trackScgkTab("zljlr")
            }
        }
    }

    /**
     * Call once with a FragmentManager that can host the pages, before the update or refresh
     * methods are used.
     */
    fun setup(fm: FragmentManager) {
        viewBinding.viewPager.apply {
            adapter = InflowPagerAdapter(fm)
            // Keeps three pages on each side of the current one alive, so switching among the
            // three cards does not rebuild page fragments.
            offscreenPageLimit = 3
            addOnPageSelected {
                selectTab(it, true)
            }
        }
        // Styles the cards for the first page without tracking, since no user picked it.
        selectTab(0)
        viewBinding.clOverView.setDebouncedClick {
            selectTab(0)
        }

        viewBinding.clNorth.setDebouncedClick {
            selectTab(1)
        }

        viewBinding.clNorthMainNetInflow.setDebouncedClick {
            selectTab(2)
        }
    }

    /**
     * Puts the first card back in front and asks the adapter to rebuild its pages. The call is
     * skipped if setup never installed an adapter.
     */
    fun refresh(){
        selectTab(0)
        viewBinding.viewPager.adapter?.notifyDataSetChanged()
    }

    /**
     * Only an explicit true hides the outer numbers; null and false both show them. For example,
     * 2100, 300 and 1800 read "2100:", "300:" and "1800" across the three views.
     */
    fun updateHighLow(high: Int, mid: Int, low: Int, empty: Boolean? = false) {
        if (empty == true) {
            viewBinding.ftHigh.setInvisible()
            viewBinding.ftMd.text = "- -"
            viewBinding.ftLow.setInvisible()
        } else {
            viewBinding.ftHigh.setVisible()
            viewBinding.ftLow.setVisible()
            viewBinding.ftHigh.text = "$high:"
            viewBinding.ftMd.text = "$mid:"
            viewBinding.ftLow.text = "$low"
        }
    }

    fun updateNorthInflow(value: Double, empty: Boolean) {
        // The color is taken from the value even when empty is true, so the "--" placeholder still
        // carries the up or down color of whatever value was passed.
        viewBinding.ftNorth.textColor =
            StockFormatter.getChangeColor(
                context,
                value.toValidDouble()
            )
        if (empty) {
            viewBinding.ftNorth.text = "--"
        } else {
            viewBinding.ftNorth.text = value.toSafeDouble().formatWithWan(2)
        }
    }

    /**
     * Same flow as updateNorthInflow, except the value goes to formatWithWan without the
     * toSafeDouble step.
     */
    fun updateMainNetInflow(value: Double, empty: Boolean) {
        viewBinding.ftMainNetInflow.textColor =
            StockFormatter.getChangeColor(
                context,
                value.toValidDouble()
            )
        if (empty) {
            viewBinding.ftMainNetInflow.text = "--"
        } else {
            viewBinding.ftMainNetInflow.text = value.formatWithWan(2)
        }
    }

}
