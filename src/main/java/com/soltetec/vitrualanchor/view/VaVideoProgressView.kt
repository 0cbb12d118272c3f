/*
 * Draws one progress segment for a ContentModule, with a bar, a name and a not-played overlay.
 * setupView runs after construction, gives the segment an equal weighted share of a LinearLayout
 * row and wires the click. setProgressFor turns a position into bar progress and reports whether
 * the segment is mid-playback. updateNoPlayState shows or hides the overlay and writes hadPlay
 * back to the module, which VaVideoProgressGroup.allItemsPlayed reads.
 */
package com.soltetec.vitrualanchor.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.ext.setGone
import app.ext.setVisible
import com.soltetec.vitrualanchor.data.ContentModule
import com.soltetec.vitrualanchor.databinding.VaLayoutProgressItemBinding

class VaVideoProgressView constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {

    /**
     * Holds the last result of setProgressFor; clicks are ignored while it is true.
     */
    private var isPlaying: Boolean = false

    private var module: ContentModule? = null
    private var progressClickListener: ((ContentModule) -> Unit)? = null

    private val viewBinding by lazy {
        // Inflates on first use with this view as the parent, so the layout's children are added
        // here.
        VaLayoutProgressItemBinding.inflate(LayoutInflater.from(context), this)
    }

    /**
     *@description  更新无播放时的View显示和隐藏
     **/
    fun updateNoPlayState(isPlayed: Boolean) {
        if (isPlayed) {
            viewBinding.noPlayView.setGone()
        } else {
            viewBinding.noPlayView.setVisible()
        }
        //不管播放完成的回调先后，这里都需要更新了赋值
        module?.hadPlay = isPlayed
    }

    init {
        post {
            setupView()
        }
    }

    fun setData(data: ContentModule) {
        module = data
    }

    fun setOnProgressClick(listener: ((ContentModule) -> Unit)?) {
        progressClickListener = listener
    }

    private fun setupView() {
        (layoutParams as LinearLayout.LayoutParams).apply {
            // Zero width with weight 1 gives each segment an equal share of the row.
            width = 0
            weight = 1f
            height = ViewGroup.LayoutParams.MATCH_PARENT
            // Assigning the params back applies them and requests a new layout.
            layoutParams = this
        }
        setOnClickListener {
            // A click on a segment that is not mid-playback passes its module to the listener and
            // marks the segment as played.
            if (!isPlaying) {
                module?.let {
                    progressClickListener?.invoke(it)
                    updateNoPlayState(true)
                }
            }
        }
        viewBinding.progressBar.max = module?.getProgressMax() ?: 100
        viewBinding.progressBar.progress = 0
        viewBinding.nameText.text = module?.name ?: ""
    }

    /**
     * @description:设置进度
     * @return:
     * 返回true代表当前处于播放中（进度大于0且未满）
     */
    fun setProgressFor(position: Int, reset: Boolean): Boolean {
        //reset.reset，以非isPlaying状态刷新
         if (reset) {
            viewBinding.progressBar.progress = 0
            updateNoPlayState(false)
            isPlaying = false
        } else {
            val progress = module?.getProgress(position) ?: 0
            // A zero duration is treated as all or nothing. Any positive progress fills the bar to
            // 100 and marks it played, but it never counts as playing.
            val duration = module?.duration ?: 0
            if (duration == 0) {
                if (progress > 0) {
                    viewBinding.progressBar.progress = 100
                    updateNoPlayState(true) //更新当前module的播放状态
                } else {
                    viewBinding.progressBar.progress = 0
                }
                isPlaying = false
            } else {
                viewBinding.progressBar.progress = progress
                // For example, with max 100, progress 40 returns true and hides the overlay.
                // Progress 100 returns false and leaves the overlay and hadPlay as they were.
                if (progress > 0 && progress < viewBinding.progressBar.max) {
                    updateNoPlayState(true)
                    isPlaying = true
                }else{
                    isPlaying = false
                }
            }
        }
        return isPlaying
    }

}
