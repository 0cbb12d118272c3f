/*
 * A composite view that shows a live room's title, introduction, heat count and a horizontal
 * teacher list. The binding inflates its layout straight into this view on first access, which the
 * init block triggers. The title is split over two text views using the space left beside the heat
 * label. Both setLiveRoom and setLiveHeatCount re-run that split, so the title stays correct
 * whichever of them is called first or later.
 */
package com.soltetec.newstar.ralteza.replay

import android.content.Context
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ext.dp
import app.ext.setGone
import app.ext.setVisible
import app.ext.setVisibleWhen
import util.NumberFormatter
import app.util.ScreenUtils
import com.soltetec.newstar.ralteza.databinding.LayoutLiveRoomInfoViewBinding
import com.sina.ggt.httpprovider.data.LiveRoomTeacher
import com.sina.ggt.httpprovider.data.NewLiveRoom
import decoration.ItemRightSpaceDecoration
import kotlin.math.floor

/**
 * @Description: 直播间信息（课程描述，讲师信息，直播间名称、热度等）
 * */
class LiveRoomInfoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var liveRoom: NewLiveRoom? = null

    /**
     * Passing this with attachToParent true adds the inflated children to this ConstraintLayout,
     * so nothing else has to add them.
     */
    private val mViewBinding by lazy {
        LayoutLiveRoomInfoViewBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
    }

    /**
     * Width in pixels held back from the title row, on top of the heat label's width, when
     * deciding how many title characters fit on the first line.
     */
    private val rightPadding = 42.dp

    /**
     * 老师列表
     * */
    private val mTeacherAdapter by lazy { TeacherAdapter() }

    init {
        // This is the first access to mViewBinding, so the layout is inflated here, during
        // construction.
        setupTeacherList()
    }

    /**
     * 设置直播热度
     * */
    fun setLiveHeatCount(heat: Long) {
        mViewBinding.livingHeat.setVisibleWhen(heat > 0)
        mViewBinding.livingHeat.text = "热度${NumberFormatter.formatRelativeGeneric(heat)}"
        // The heat text changes the heat label's width, which changes how much of the title fits,
        // so the title is split again.
        updateRoomName()
    }

    /**
     * 设置直播间数据
     * */
    fun setLiveRoom(liveRoom: NewLiveRoom?) {
        this.liveRoom = liveRoom
        updateRoomName()
        // A null room or an empty introduction hides the introduction view.
        if (this.liveRoom != null && !TextUtils.isEmpty(this.liveRoom!!.introduction)) {
            mViewBinding.livingRoomIntroduction.setVisible()
            mViewBinding.livingRoomIntroduction.text = this.liveRoom?.introduction
        } else {
            mViewBinding.livingRoomIntroduction.setGone()
        }
    }

    /**
     * 设置老师信息
     * */
    fun setTeacherList(teacherList: List<LiveRoomTeacher>?) {
        // A null or empty list only hides the list, and the adapter keeps whatever data it already
        // had.
        if (teacherList.isNullOrEmpty()) {
            mViewBinding.livingTeacherInfoList.setGone()
            return
        }
        mViewBinding.livingTeacherInfoList.setVisible()
        mTeacherAdapter.setNewData(teacherList)
    }

    private fun setupTeacherList() {
        mViewBinding.livingTeacherInfoList.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            addItemDecoration(ItemRightSpaceDecoration())
            adapter = mTeacherAdapter
        }
    }

    /**
     * Estimates the per-character width as the title's width at 18dp divided by its length, then
     * fits whole characters into the screen width minus the heat label and rightPadding. Example:
     * 50 chars measuring 900px gives 18px each; with a screen of 1080, heat 200 and padding 126
     * the available width is 754, floor(754/18)=41, so 41 chars go on the first line and 9 on the
     * second.
     */
    private fun updateRoomName() {
        if (liveRoom != null && !TextUtils.isEmpty(liveRoom!!.title)) {
            mViewBinding.livingRoomName.setVisible()
            val textPaint = TextPaint()
            textPaint.textSize = 18.dp.toFloat()
            val textWidth = textPaint.measureText(liveRoom?.title ?: "")
            val emptyMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            // Measuring with UNSPECIFIED gives the heat label's natural width even when no layout
            // pass has run yet.
            mViewBinding.livingHeat.measure(emptyMeasureSpec, emptyMeasureSpec)
            // 直播室名称字符数
            val titleTextLength = liveRoom?.title?.length!!
            // 名称控件剩余宽度
            val nameTextAvailableWidth =
                ScreenUtils.getScreenWidth(context) - mViewBinding.livingHeat.measuredWidth - rightPadding
            // 每个字符平均宽度
            val singleCharWidth = textWidth.div(titleTextLength)
            // 名称控件在一行上可以完全展示的字符个数
            val nameTextLineMaxLength =
                floor(nameTextAvailableWidth.div(singleCharWidth)).toInt()
            // Only a title longer than one line's capacity shows the second name view, which
            // receives the remainder.
            if (titleTextLength > nameTextLineMaxLength) {
                mViewBinding.livingRoomSecondName.setVisible()
                mViewBinding.livingRoomName.text = liveRoom?.title?.substring(0, nameTextLineMaxLength)
                mViewBinding.livingRoomSecondName.text =
                    liveRoom?.title?.substring(nameTextLineMaxLength)
            } else {
                mViewBinding.livingRoomSecondName.setGone()
                mViewBinding.livingRoomName.text = liveRoom?.title
            }
        } else {
            mViewBinding.livingRoomName.setGone()
        }
    }
}
