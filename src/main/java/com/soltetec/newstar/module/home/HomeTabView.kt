/*
 * Bottom tab view that swaps a static icon for an animation view when selected. Its icon,
 * animation file, image asset folder and label come from HomeTabView attributes read once in init.
 * updateSelected keeps mChoose as the source of truth, because selection is applied on a later
 * main-thread pass while deselection is applied at once.
 */
package com.soltetec.newstar.module.home

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ext.setGone
import app.ext.setInvisibleWhen
import app.ext.setVisible
import com.soltetec.newstar.R
import com.soltetec.newstar.databinding.WidgetTabBarBinding

/**
 * 首页底部tab
 * */
class HomeTabView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {

    private val mViewBinding by lazy {
        WidgetTabBarBinding.inflate(LayoutInflater.from(context), this, true)
    }
    var tabName: String = ""
    var tabFileName: String? = ""
    var tabImageAssetsFolder = ""
    var tabIcon = -1

    var mChoose = false

    /**
     * 动画显示有延时，需要记录选中状态
     * */
    fun updateSelected(mChoose: Boolean) {
        // Only selection skips a repeated call; deselection always reapplies its views.
        if (mChoose) {
            if (this.mChoose == mChoose) {
                return
            }
            this.mChoose = mChoose
            // The flag is set before posting and rechecked inside, so a deselect that arrives
            // before this block runs cancels it; the block still passes the true captured from
            // this call to updateIconVisibility.
            mViewBinding.lottieHome.post {
                if (!this@HomeTabView.mChoose) return@post
                mViewBinding.ivIcon.setGone()
                mViewBinding.lottieHome.setVisible()
                mViewBinding.lottieHome.setImageResource(tabIcon)
                // With no asset folder, the tab shows only the static image in the animation view
                // and keeps its label.
                if (tabImageAssetsFolder.isNotEmpty()) {
                    mViewBinding.tvHome.setGone()
                    mViewBinding.lottieHome.setImageAssetsFolder(tabImageAssetsFolder)
                    mViewBinding.lottieHome.setAnimation(tabFileName)
                    mViewBinding.lottieHome.playAnimation()
                }
                updateIconVisibility(mChoose)
            }
        } else {
            mViewBinding.lottieHome.setGone()
            mViewBinding.tvHome.setVisible()
            this.mChoose = mChoose
            updateIconVisibility(mChoose)
            mViewBinding.ivIcon.setImageResource(tabIcon)

        }
    }

    fun updateIconVisibility(mChoose: Boolean) {
        mViewBinding.ivIcon.setInvisibleWhen(mChoose)
        mViewBinding.lottieHome.setInvisibleWhen(!mChoose)
    }

    init {

        // Attribute indices are 0 icon resource (-1 if absent), 1 animation file, 2 asset folder
        // and 3 label; missing strings become empty, except tabFileName, which may stay null.
        val obs = context.obtainStyledAttributes(attrs, R.styleable.HomeTabView)
        tabName = obs.getString(3) ?: ""
        tabFileName = obs.getString(1)
        tabImageAssetsFolder = obs.getString(2) ?: ""
        tabIcon = obs.getResourceId(0, -1)
        obs.recycle()

        mViewBinding.lottieHome.setImageResource(tabIcon)
        if (tabImageAssetsFolder.isNotEmpty()) {
            mViewBinding.lottieHome.setImageAssetsFolder(tabImageAssetsFolder)
            mViewBinding.lottieHome.setAnimation(tabFileName)
        }
        mViewBinding.tvHome.text = tabName
    }


}
