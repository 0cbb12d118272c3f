/*
 * Shows the live room's bottom dialog of extra actions: fans rank, share, report, a comment filter
 * toggle and an effects toggle. The two toggles read their current state from the MMKV file
 * "mmkv_live_file" and draw the label and icon for that state. Each then inverts its local flag,
 * so it already holds the value a tap should save. A tap writes that value back under the same key
 * and reports it to the listener. show() reuses the instance found by class-name tag and shows it
 * only when it is not already added.
 */
package com.soltetec.newstar.liveroom.livemain

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import app.ext.setDebouncedClick
import app.ext.setDrawableTop
import app.util.MmkvUtils
import com.soltetec.newstar.base.provider.framework.BaseBottomDialogFragment
import com.soltetec.newstar.liveroom.R

/**
 * @Desc 直播间-更多icon的弹窗
 */
class MoreIconFragment : BaseBottomDialogFragment() {

    private var listener: IconClickListener? = null

    companion object {
        fun show(fragmentManager: FragmentManager, iconClickListener: IconClickListener) {
            val fragment = (fragmentManager.findFragmentByTag(MoreIconFragment::class.java.simpleName)
                ?: MoreIconFragment()) as MoreIconFragment
            fragment.listener = iconClickListener
            if (!fragment.isAdded) {
                fragment.show(fragmentManager, MoreIconFragment::class.java.simpleName)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_more_icon, container, false)
    }

    override fun shouldDim(): Boolean = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        var isFilterTeacherOn = MmkvUtils.getBoolean2("mmkv_live_file","filter_teacher_on")
        //初始化从本地中获取是否开启特效
        var isEffectOpen = MmkvUtils.getBoolean2("mmkv_live_file","open_special_effect")
        //如果是开启特效，需要点击就去关闭，反之亦然
        if (isEffectOpen) {
            // Example: a stored true lands here, so the label and icon offer switching effects off
            // and isEffectOpen becomes false, meaning a tap saves false and calls
            // onEffectChanged(false).
            isEffectOpen = false
            requireView().findViewById<TextView>(R.id.tv_effect_switch)!!.text = "屏蔽特效"
            requireView().findViewById<TextView>(R.id.tv_effect_switch)!!
                .setTopDrawable(R.mipmap.icon_effect_switch)
        } else {
            isEffectOpen = true
            requireView().findViewById<TextView>(R.id.tv_effect_switch)!!.text = "开启特效"
            requireView().findViewById<TextView>(R.id.tv_effect_switch)!!
                .setTopDrawable(R.mipmap.icon_effect_switch_close)
        }

        //与特效开关一样，先取反得到点击后要保存的值
        if (isFilterTeacherOn) {
            isFilterTeacherOn = false
            requireView().findViewById<TextView>(R.id.tv_filter_comments)!!
                .setTopDrawable(R.mipmap.icon_filter_comment_all)
            requireView().findViewById<TextView>(R.id.tv_filter_comments)!!.text = "看所有"
        } else {
            // Example: a stored false lands here, so icon_filter_comment is shown and the flag
            // becomes true, which a tap saves under filter_teacher_on and passes to
            // onFilterChanged(true).
            isFilterTeacherOn = true
            requireView().findViewById<TextView>(R.id.tv_filter_comments)!!
                .setTopDrawable(R.mipmap.icon_filter_comment)
            requireView().findViewById<TextView>(R.id.tv_filter_comments)!!.text = "看老师"
        }

        requireView().findViewById<TextView>(R.id.tv_fans_rank)!!.setDebouncedClick {
            dismiss()
            listener?.onFansRankClick()
        }

        requireView().findViewById<TextView>(R.id.tv_share)!!.setDebouncedClick {
            dismiss()
            listener?.onShareClick()
        }

        // This dismisses first, then saves and notifies; the captured flag is not changed after
        // setup, so every tap writes the same inverted value.
        requireView().findViewById<TextView>(R.id.tv_filter_comments)!!.setDebouncedClick {
            dismiss()
            //修改本地文件是否点击了不看其他人的评论只看老师的
            MmkvUtils.putBoolean2("mmkv_live_file","filter_teacher_on",isFilterTeacherOn)
            listener?.onFilterChanged(isFilterTeacherOn)
        }

        // Unlike the other buttons, this uses a plain click listener: the value is saved and
        // reported at once, and the dialog closes 300 ms later through a callback posted on this
        // view.
        requireView().findViewById<TextView>(R.id.tv_effect_switch)!!.setOnClickListener {
            //修改本地文件是否开启了特效
            MmkvUtils.putBoolean2("mmkv_live_file","open_special_effect",isEffectOpen)
            listener?.onEffectChanged(isEffectOpen)
            requireView().findViewById<TextView>(R.id.tv_effect_switch)!!.postDelayed(
                {
                    dismiss()
                },
                300
            )
        }

        requireView().findViewById<TextView>(R.id.tv_report)!!.setDebouncedClick {
            dismiss()
            listener?.onReportClick()
        }
    }

    interface IconClickListener {
        fun onFilterChanged(isOn: Boolean)
        fun onEffectChanged(isOpen: Boolean)
        fun onShareClick()
        fun onFansRankClick()
        fun onReportClick()
    }

    /**
     * A member extension, so it can reach the fragment's resources; the drawable is loaded with no
     * theme and given bounds of its minimum width and height before setDrawableTop receives it.
     */
    fun TextView.setTopDrawable(resId: Int) {
        val top = this@MoreIconFragment.resources.getDrawable(resId, null).apply {
            setBounds(0, 0, minimumWidth, minimumHeight)
        }
        setDrawableTop(top)
    }
}
