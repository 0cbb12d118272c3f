package com.soltetec.newstar.module.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.FragmentActivity
import com.soltetec.newstar.databinding.LayoutQuataLiaBinding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 首页 AI 雷达 card: the closable card header with the data time, above a frame that takes the
 * container of the radar fragment.
 */
class QuataLiaView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayoutCompat(context, attrs) {

    private val binding = LayoutQuataLiaBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        orientation = VERTICAL
        // Header above the content.
        binding.root.orientation = VERTICAL
    }

    fun showFunCard(activity: FragmentActivity, label: String, onFunCloseEvent: () -> Unit) {
        binding.cardDismissLayout.showFunCard(activity, binding.root, label, onFunCloseEvent)
    }

    /** Puts the view (detached from any parent) into the card's content frame. */
    fun addToFrame(view: View) {
        (view.parent as? ViewGroup)?.removeView(view)
        binding.realContainer.removeAllViews()
        binding.realContainer.addView(view)
    }

    /** The time of the radar data (epoch millis) as the card's update time; 0 or less clears it. */
    fun setUpdateTime(timeMillis: Long) {
        binding.cardDismissLayout.setUpdateTime(
            if (timeMillis > 0) SimpleDateFormat("HH:mm", Locale.CHINA).format(Date(timeMillis)) else ""
        )
    }
}
