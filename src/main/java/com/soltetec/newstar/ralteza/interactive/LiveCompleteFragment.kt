/*
 * End screen shown when a live broadcast has finished. newInstance stores the cover link in the
 * fragment arguments, and initArgs copies it into a field. initView then loads that cover as a
 * dark-tinted background image and makes the back icon close the host activity. initView depends
 * on initArgs having already run, or the image load gets no link.
 */
package com.soltetec.newstar.ralteza.interactive

import androidx.core.os.bundleOf
import com.bumptech.glide.Glide
import com.soltetec.newstar.base.provider.framework.mvvm.BaseMVVMFragment
import com.soltetec.newstar.base.provider.framework.mvvm.LifecycleViewModel
import com.soltetec.newstar.ralteza.databinding.RaltezaFragmentLiveCompleteBinding
import app.referer.RefererGlideUrlFactory
import overlay.ColorOverlayTransformation

/**
 * 大直播间直播结束页
 */
class LiveCompleteFragment : BaseMVVMFragment<LifecycleViewModel, RaltezaFragmentLiveCompleteBinding>() {
    
    companion object {
        fun newInstance(miniLiveCoverLink: String?): LiveCompleteFragment {
            val fragment = LiveCompleteFragment()
            // This key must match the one read in initArgs, or the cover link arrives as null.
            fragment.arguments = bundleOf(
                "minilivecoverlink" to miniLiveCoverLink,
            )
            return fragment
        }
    }

    private var miniLiveCoverLink: String? = null

    override fun initArgs() {
        miniLiveCoverLink = arguments?.getString("minilivecoverlink")
    }

    override fun initViewModel() {
        // 空实现
    }

    override fun initView() {
        with(binding){
            backLeftIcon.setOnClickListener {
                // This finishes the whole hosting activity rather than only removing this
                // fragment.
                activity?.finish()
            }
            // 设置背景图
            Glide.with(this@LiveCompleteFragment)
                .load(RefererGlideUrlFactory.createRefererUrl(miniLiveCoverLink ?: ""))
                .transform(ColorOverlayTransformation(0xD1000000.toInt()))
                .into(image)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
