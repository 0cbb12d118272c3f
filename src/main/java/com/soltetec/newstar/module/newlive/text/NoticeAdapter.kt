/*
 * Renders each bulletin as a list row with its text, an adaptively formatted creation time and,
 * when it has images, a nested three-column image grid. Each bind creates a fresh
 * NoticeImagesAdapter and ImageClickListener over the same image list, so tapping a thumbnail
 * opens MultiPictureDialog at that thumbnail's index.
 */
package com.soltetec.newstar.module.newlive.text

import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.DateFormatter
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.soltetec.newstar.module.newlive.support.MultiPictureDialog
import com.sina.ggt.httpprovider.data.Bulletin

class NoticeAdapter : BaseQuickAdapter<Bulletin, BaseViewHolder>(R.layout.item_text_live_notice) {

    override fun convert(helper: BaseViewHolder, item: Bulletin) {
        // A null content becomes empty and so takes the hidden branch, where setGone with false
        // hides the view. Both branches set visibility because a recycled row would otherwise keep
        // the previous bulletin's state.
        val content = item.content ?: ""
        if (TextUtils.isEmpty(content)) {
            helper.setGone(com.hyphenate.im.R.id.tv_content, false)
        } else {
            helper.setGone(com.hyphenate.im.R.id.tv_content, true)
            helper.setText(com.hyphenate.im.R.id.tv_content, content)
        }

        helper.setText(com.hyphenate.im.R.id.tv_time, DateFormatter.formatAdaptive(item.createTime))

        val rvImages = helper.getView<RecyclerView>(R.id.rv_images)
        if (item.getImagesCount() > 0) {
            rvImages.visibility = View.VISIBLE
            val imagesArray = item.getImagesArray()
            val adapter = NoticeImagesAdapter(imagesArray)
            val listener = ImageClickListener(imagesArray)
            adapter.onItemClickListener = listener
            rvImages.layoutManager = GridLayoutManager(rvImages.context, 3)
            rvImages.adapter = adapter
            // Returning early skips the GONE line below, so each row ends with its grid either
            // shown and filled or hidden.
            return
        }
        rvImages.visibility = View.GONE
    }

    class ImageClickListener(private val imagesArray: List<String>) : BaseQuickAdapter.OnItemClickListener {

        override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
            val context = view!!.context
            MultiPictureDialog(context).showPictures(imagesArray, position)
        }
    }
}
