/*
 * A title bar whose child views come from CommonTitleLayoutBinding through a view-binding
 * delegate. At construction, applyAttributes reads the CommonTitleView styled attributes once to
 * pick a text or image title, the right icon and which optional parts show. The public setters
 * later change the same child views. The title text and left title image are kept mutually
 * exclusive: the attribute path, setTitle and setTitleImage each show one and hide the other.
 * Click callbacks go to seeMoreText, to rightImage through a debounced click, and to the root
 * view.
 */
package com.soltetec.newstar.support.widget

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.soltetec.newstar.R
import com.soltetec.newstar.databinding.CommonTitleLayoutBinding
import app.ext.setDebouncedClick
import app.ext.setGone
import app.ext.setVisible
import app.ext.setVisibleWhen
import app.viewbinding.ViewGroupViewBindingDelegate

/**
 * @Description 自定义通用的头控件
 */

class CommonTitleView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    val bind: CommonTitleLayoutBinding by ViewGroupViewBindingDelegate(CommonTitleLayoutBinding::class.java)


    init {
        applyAttributes(context, attributeSet)
    }

    //获取自定义属性
    fun applyAttributes(context: Context, attributeSet: AttributeSet?) {
        // Values are read by position in the R.styleable.CommonTitleView array, so each number
        // must match that array's order.
        val array = context.obtainStyledAttributes(attributeSet, R.styleable.CommonTitleView)
        // 标题
        val titleText = array.getString(7)
        //更多文字显隐
        val seeMoreShow = array.getBoolean(6, false)
        //图标
        val titleImage = array.getResourceId(8, -1)
        //右边图片
        val rightPicShow = array.getBoolean(5, false)
        val rightPicIcon = array.getDrawable(3)
        val rightMoreShow = array.getBoolean(4, false)
        //标题左侧图标
        val clearTitleDrawables = array.getBoolean(0, false)
        val explainTextVisible = array.getBoolean(1, false)
        val showUpdateTime = array.getBoolean(2, false)
        // -1 is the default when no title image resource is given; in that case the text title is
        // shown instead.
        if (titleImage != -1) {
            bind.titleText.setGone()
            bind.leftTitleImage.setVisible()
            bind.leftTitleImage.setImageResource(titleImage)
        } else {
            bind.titleText.setVisible()
            bind.leftTitleImage.setGone()
        }
        // The visibility set here is overridden below by rightPicShow, so that flag decides
        // whether rightImage is finally shown.
        if (rightPicIcon == null) {
            bind.rightImage.setGone()
        } else {
            bind.rightImage.setVisible()
            bind.rightImage.setImageDrawable(rightPicIcon)
        }
        // The TypedArray is recycled only after every value has been read from it, and it must not
        // be touched afterwards.
        array.recycle() //回收
        bind.titleText.text = titleText
        bind.seeMoreText.setVisibleWhen(seeMoreShow)
        bind.rightImage.setVisibleWhen(rightPicShow)
        bind.moreImage.setVisibleWhen(rightMoreShow)
        bind.updateTimeLayout.setVisibleWhen(showUpdateTime)
        // Passing nulls removes all four compound drawables from the title text, not just the left
        // one.
        if (clearTitleDrawables) {
            bind.titleText.setCompoundDrawables(null, null, null, null)
        }
        // These two views are only ever made visible here, never hidden. When the flag is false
        // they keep whatever visibility the layout gives them.
        if (explainTextVisible) {
            bind.dividerView.setVisible()
            bind.explanationText.setVisible()
        }
    }

    /**
     * 设置标题
     */
    fun setTitle(text: String) {
        bind.titleText.setVisible()
        bind.leftTitleImage.setGone()
        bind.titleText.text = text
    }

    /**
     * 设置标题图标
     */
    fun setTitleImage(@DrawableRes resId: Int) {
        bind.titleText.setGone()
        bind.leftTitleImage.setVisible()
        bind.leftTitleImage.setImageResource(resId)
    }

    /**
     * Setting clearLeftPic removes every compound drawable from seeMoreText. Passing false leaves
     * them as they are rather than restoring them.
     */
    fun setMoreText(text: String, clearLeftPic: Boolean = false) {
        bind.seeMoreText.text = text
        if (clearLeftPic) {
            bind.seeMoreText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }
    }

    /**
     * 查看更多显隐
     */
    fun setSeeMoreVisible(b: Boolean) {
        bind.seeMoreText.setVisibleWhen(b)
    }

    /**
     * 更多按钮点击事件
     */
    fun setMoreAction(action: () -> Unit) {
        // Unlike the right image, this click is not debounced, so each tap calls the action.
        bind.seeMoreText.setOnClickListener {
            action.invoke()
        }
    }

    /**
     * 说明文案
     */
    fun setExplainText(text: String?) {
        bind.explanationText.text = text
    }

    /**
     * 右侧图片点击事件
     */
    fun setPicRightAction(action: () -> Unit) {
        bind.rightImage.setDebouncedClick {
            action.invoke()
        }
    }

    /**
     * 根布局点击事件
     */
    fun setRightPicMoreAction(action: () -> Unit) {
        // The listener is set on the whole root view, not on moreImage.
        bind.root.setOnClickListener {
            action.invoke()
        }
    }

    /**
     * 右边图片显示
     */
    fun setRightPicMoreShow(isShow: Boolean) {
        bind.moreImage.setVisibleWhen(isShow)
    }

    /**
     * 右边图片显隐
     */
    fun setPicRightVisible(isShow: Boolean) {
        bind.rightImage.setVisibleWhen(isShow)
    }

    /**
     * 右侧图标
     */
    fun setPicRightIcon(@DrawableRes resId: Int) {
        // Only the drawable changes here. If rightImage is hidden, it stays hidden until
        // setPicRightVisible(true) is called.
        bind.rightImage.setImageDrawable(context.getDrawable(resId))
    }

    /**
     * 展示更新时间
     */
    fun setShowUpdateTime(isShow: Boolean) {
        // Only the two children are toggled. If updateTimeLayout was made gone from the attribute,
        // they stay hidden whatever isShow is.
        bind.run {
            if (isShow) {
                timeText.setVisible()
                updateLabel.setVisible()
            } else {
                timeText.setGone()
                updateLabel.setGone()
            }
        }
    }

    /**
     * 设置更新时间
     */
    fun setUpdateTimeText(time: String?) {
        // Only the text changes here; whether it shows depends on setShowUpdateTime and on
        // updateTimeLayout.
        bind.timeText.text = time
    }
}
