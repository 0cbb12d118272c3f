/*
 * Shows one special-topic card (a subtitle and an image) and opens a special-topic web page when
 * the card is tapped. The init block sets the root's top padding and then calls bind with a
 * placeholder SpecialNewData, so the card has content before real data arrives. Later calls to
 * bind replace the click listener and the content. source is read when the tap happens and is
 * passed into the intent.
 */
package com.soltetec.newstar.module.headline.specialnew

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import app.util.DensityUtils
import app.ext.setDebouncedClick
import app.referer.RefererGlideUrlFactory
import app.viewbinding.ViewGroupViewBindingDelegate
import app.webview.WebViewActivityUtil
import com.nortevio.silver.R
import com.soltetec.newstar.databinding.ItemNewsSpecialTopic1Binding
import com.soltetec.newstar.module.GlideRequestManagers
import com.sina.ggt.httpprovider.data.headline.SpecialNewData
import org.jetbrains.anko.topPadding

class SpecialNewsView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var source: String? = "other"
) : LinearLayout(context, attrs, defStyleAttr) {
    val mViewBinding: ItemNewsSpecialTopic1Binding by ViewGroupViewBindingDelegate(ItemNewsSpecialTopic1Binding::class.java)
    fun bind(item: SpecialNewData) {
        mViewBinding.layoutRoot.setDebouncedClick {
            // A null or empty code makes the tap do nothing. This covers the placeholder, whose
            // code argument may be empty.
            if (item.code.isNullOrEmpty()) return@setDebouncedClick
            context.startActivity(
                WebViewActivityUtil.buildSpecialTopicIntent(
                    context,
                    item.code,
                    item.name,
                    item.subTitle,
                    item.code,
                    source
                )
            )
        }
        mViewBinding.apply {
            title.text = item.subTitle
            // The image URL is wrapped by RefererGlideUrlFactory. ic_default_image shows while the
            // image loads and also replaces it if the load fails.
            GlideRequestManagers.getRequestManager(context)
                .load(RefererGlideUrlFactory.createRefererUrl(item.imageUrl))
                .placeholder(R.drawable.ic_default_image)
                .error(R.drawable.ic_default_image)
                .into(img1)
        }
    }

    init {
        mViewBinding.layoutRoot.topPadding = DensityUtils.dp(14)
        // The placeholder bind runs after the padding is set, and a later bind call overwrites it.
        bind(SpecialNewData("", null, null, "- -", null, null, ""))
    }
}
