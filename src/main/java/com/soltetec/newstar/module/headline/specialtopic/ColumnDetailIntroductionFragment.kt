/*
 * A fragment that shows one introduction image. newInstance stores the image URL in a plain field,
 * not in the fragment's arguments. onCreateView only inflates the layout. Once the view exists,
 * loadImage fetches the URL with Glide through a referer-wrapped request and paints the result as
 * the background of aiv. Because loadImage uses requireContext and the synthetic aiv view, it
 * needs both an attached fragment and a created view.
 */
package com.soltetec.newstar.module.headline.specialtopic

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.soltetec.newstar.R
import com.soltetec.newstar.base.provider.framework.NBLazyFragment
import com.bumptech.glide.request.target.CustomTarget
import kotlinx.android.synthetic.main.fragment_column_detail_introduction.*
import com.bumptech.glide.request.transition.Transition
import presenter.BasePresenter2
import app.referer.RefererGlideUrlFactory

class ColumnDetailIntroductionFragment : NBLazyFragment<BasePresenter2<*, *>>() {

    /**
     * Stays empty unless newInstance sets it. It is not restored when the system recreates the
     * fragment.
     */
    var url: String = ""

    companion object {
        fun newInstance(url: String) = ColumnDetailIntroductionFragment().apply {
            this.url = url
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_column_detail_introduction, container, false)
    }

    fun loadImage() {
        Glide.with(requireContext()).asDrawable().load(RefererGlideUrlFactory.createRefererUrl(url))
            .into(object : CustomTarget<Drawable>() {
                override fun onLoadFailed(drawable: Drawable?) {
                    super.onLoadFailed(drawable)
                }

                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    aiv.apply {
                        // Only the width is changed, to the drawable's intrinsic width (for
                        // example, a 750-pixel-wide image makes aiv 750 pixels wide). The height
                        // keeps the value from the layout.
                        layoutParams = (layoutParams as ViewGroup.LayoutParams).apply {
                            width = resource.intrinsicWidth
                        }
                    }
                    // The image is set as a background, not as image content, so it is stretched
                    // to fill aiv's bounds.
                    aiv.background = resource
                }

                override fun onLoadCleared(drawable: Drawable?) {
                }
            })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
