/*
 * Drives the four-category panel of the north star map. Each category button posts a
 * NorthStarEvent on the default EventBus and records a title click. The select and clear methods
 * set which button shows as selected and which description text appears. A click does not change
 * any button's selection by itself; the view reflects state only when one of those methods is
 * called. The ids are 1 for btHotSpot, 2 for btNorthUnderweight, 3 for btWaitAndSeeAttitude and 4
 * for btTuyereLurking.
 */
package com.soltetec.newstar.module.select.northwardcapital.northstar.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.ext.ColorUtils
import app.ext.setThrottledClick
import app.ext.setVisible
import app.ext.setVisibleWhen
import app.northstar.trackTitleClick
import app.viewbinding.ViewGroupViewBindingDelegate
import com.nortevio.silver.R
import com.soltetec.newstar.databinding.LayoutNorthStarMapOverviewBinding
import com.soltetec.newstar.module.select.northwardcapital.northstar.data.NorthStarEvent
import org.greenrobot.eventbus.EventBus

class NorthStarMapOverview @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {

    val mViewBind by ViewGroupViewBindingDelegate(LayoutNorthStarMapOverviewBinding::class.java)
    /**
     * Passed as the setThrottledClick argument for each of the four category buttons.
     */
    val TIME = 500L

    init {
        with(mViewBind) {
            btHotSpot.setThrottledClick(TIME) {
                // The event carries the opposite of the button's current selection, so clicking a
                // selected button asks for it to be deselected.
                EventBus.getDefault().post(NorthStarEvent(1, !it.isSelected))
                trackTitleClick("风口追涨")
            }
            btNorthUnderweight.setThrottledClick(TIME) {
                EventBus.getDefault().post(NorthStarEvent(2, !it.isSelected))
                trackTitleClick("逢高减持")
            }
            btWaitAndSeeAttitude.setThrottledClick(TIME) {
                EventBus.getDefault().post(NorthStarEvent(3, !it.isSelected))
                trackTitleClick("下跌出逃")
            }
            btTuyereLurking.setThrottledClick(TIME) {
                EventBus.getDefault().post(NorthStarEvent(4, !it.isSelected))
                trackTitleClick("打压吸筹")
            }
            titleView.setPicRightAction {
                // The right icon posts the single-argument event with id -1, which is separate
                // from the category ids 1 to 4.
                EventBus.getDefault().post(NorthStarEvent(-1))
            }
            // 更改图标
            titleView.setPicRightIcon(R.drawable.north_star_map_scale_small)
            titleView.setSeeMoreVisible(false)
        }
    }

    /**
     * 选择风口
     */
    fun selectHotSpot(isSelected: Boolean) {
        with(mViewBind) {
            tvNorthStarMap.setVisible()
            tvNorthStarMap.text = ColorUtils.getString(context, R.string.north_star_map_text_first)
            // Each select method sets its own button to isSelected and forces the other three to
            // false, so at most one button is selected. The description strings first to fourth
            // follow the order of the event ids.
            btHotSpot.isSelected = isSelected
            btNorthUnderweight.isSelected = false
            btWaitAndSeeAttitude.isSelected = false
            btTuyereLurking.isSelected = false
        }
    }

    /**
     * 选择打压
     */
    fun selectSuppressAccumulation(isSelected: Boolean) {
        with(mViewBind) {
            tvNorthStarMap.setVisible()
            tvNorthStarMap.text = ColorUtils.getString(context, R.string.north_star_map_text_fourth)
            btHotSpot.isSelected = false
            btNorthUnderweight.isSelected = false
            btWaitAndSeeAttitude.isSelected = false
            btTuyereLurking.isSelected = isSelected
        }
    }

    /**
     * 选择减持
     */
    fun selectUnderweight(isSelected: Boolean) {
        with(mViewBind) {
            tvNorthStarMap.setVisible()
            tvNorthStarMap.text = ColorUtils.getString(context, R.string.north_star_map_text_second)
            btHotSpot.isSelected = false
            btNorthUnderweight.isSelected = isSelected
            btWaitAndSeeAttitude.isSelected = false
            btTuyereLurking.isSelected = false
        }
    }

    /**
     * 选择下跌
     */
    fun selectDownsideEscape(isSelected: Boolean) {
        with(mViewBind) {
            tvNorthStarMap.setVisible()
            tvNorthStarMap.text = ColorUtils.getString(context, R.string.north_star_map_text_third)
            btHotSpot.isSelected = false
            btNorthUnderweight.isSelected = false
            btWaitAndSeeAttitude.isSelected = isSelected
            btTuyereLurking.isSelected = false
        }
    }

    /**
     * 清除选择数据
     */
    fun clearSelection(isMapDescriptionVisible: Boolean) {
        with(mViewBind) {
            btHotSpot.isSelected = false
            btNorthUnderweight.isSelected = false
            btWaitAndSeeAttitude.isSelected = false
            btTuyereLurking.isSelected = false
            // Unlike the select methods, this only shows or hides the description according to the
            // argument and leaves its text unchanged.
            tvNorthStarMap.setVisibleWhen(isMapDescriptionVisible)
        }
    }

    /**
     * 设置各个类型股票数
     */
    fun setCounts(hotSpotCount: Int, northUnderweightCount: Int, waitAndSeeAttitudeCount: Int, tuyereLurkingCount: Int) {
        with(mViewBind) {
            // Each label puts the count in full-width parentheses, so a count of 3 gives "风口追涨
            // （3）".
            btHotSpot.text = "风口追涨 （$hotSpotCount）"
            btNorthUnderweight.text = "逢高减持 （$northUnderweightCount）"
            btWaitAndSeeAttitude.text = "下跌出逃 （$waitAndSeeAttitudeCount）"
            btTuyereLurking.text = "打压吸筹 （$tuyereLurkingCount）"
        }
    }

    /**
     * 设置地图缩放图标可见
     */
    fun setPicRightIconVisible(isVisible: Boolean) {
        mViewBind.titleView.setPicRightVisible(isVisible)
    }
}
