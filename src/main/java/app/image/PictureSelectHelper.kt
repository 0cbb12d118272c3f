/*
 * Keeps one process-wide picture-selector configuration and fills it with toolbar, grid,
 * bottom-bar and animation styling built from app colors and drawables. applyStyle must run with a
 * non-null context before the styled result of getStyle is used. A null context leaves the
 * configuration untouched. Each call builds new style objects and sets them on the same config
 * instance, so a reference taken earlier from getStyle also sees the new styling.
 */
package app.image

import android.content.Context
import android.graphics.Color
import androidx.core.content.ContextCompat
import com.soltetec.newstar.base.R
import picture.config.AnimationStyle
import picture.config.PictureConfig
import picture.config.PictureSelectorConfig
import picture.config.PictureStyle
import picture.config.ToolbarStyle

object PictureSelectHelper {
    /**
     * Created once and never reassigned, so every getStyle call returns the instance that
     * applyStyle mutates.
     */
    private var style: PictureSelectorConfig = PictureSelectorConfig()
    /**
     * Public and mutable. A new value reaches the config only on the next applyStyle call, because
     * applyStyle reads it as its last step.
     */
    var animation: AnimationStyle = AnimationStyle(R.anim.ps_anim_up_in, R.anim.ps_anim_down_out)

    fun getStyle(): PictureSelectorConfig {
        return style
    }

    fun applyStyle(context: Context?) {
        context?.let {
            val mToolbarStyle = ToolbarStyle()
            mToolbarStyle.setBackgroundColor(ContextCompat.getColor(it, R.color.white))
            mToolbarStyle.setTitleColor(ContextCompat.getColor(it, R.color.ps_color_black))
            mToolbarStyle.setBackResource(R.drawable.ps_icon_back_black)
            // The status bar color is a fixed literal rather than a color resource, so it does not
            // change with resource qualifiers.
            mToolbarStyle.setStatusBarColor(Color.parseColor("#444444"))
            mToolbarStyle.setBackIcon(R.drawable.ps_icon_back_black)

            val mPictureStyle = PictureStyle()
            mPictureStyle.setTextColor(ContextCompat.getColor(it, R.color.color_666666))
            mPictureStyle.setSelectedTextColor(ContextCompat.getColor(it, R.color.common_brand))
            mPictureStyle.setBackgroundColor(ContextCompat.getColor(it, R.color.white))
            mPictureStyle.setCheckNumDrawable(R.drawable.ps_red_num_selected)
            mPictureStyle.setPreviewTextColor(ContextCompat.getColor(it, R.color.ps_color_53575e))
            mPictureStyle.setPreviewBackgroundColor(ContextCompat.getColor(it, R.color.ps_color_53575e))

            // Bottom-bar settings: numbered check marks are shown with the red selector, preview
            // is enabled, and the complete button uses the brand color and the ps_completed
            // string.
            val mPictureConfig = PictureConfig()
            mPictureConfig.setBottomBarColor(ContextCompat.getColor(it, R.color.white))
            mPictureConfig.setCheckNumEnabled(true)
            mPictureConfig.setShowCheckNum(true)
            mPictureConfig.setCheckNumBackground(R.drawable.ps_red_num_selector)
            mPictureConfig.setCheckNumTextColor(ContextCompat.getColor(it, R.color.ps_color_white))
            mPictureConfig.setPreviewEnabled(true)
            mPictureConfig.setPreviewCheckNumBackground(R.drawable.ps_preview_red_num_selector)
            mPictureConfig.setDisabledTextColor(ContextCompat.getColor(it, R.color.ps_color_9b))
            mPictureConfig.setCompleteTextPrefix("")
            mPictureConfig.setCompleteTextColor(ContextCompat.getColor(it, R.color.common_brand))
            mPictureConfig.setCompleteStringRes(R.string.ps_completed)

            // The three style objects are fully built before any is set, so the shared config
            // never holds a half-filled style.
            getStyle().setToolbarStyle(mToolbarStyle)
            getStyle().setPictureStyle(mPictureStyle)
            getStyle().setPictureConfig(mPictureConfig)
            getStyle().setAnimationStyle(animation)
        }
    }
}
