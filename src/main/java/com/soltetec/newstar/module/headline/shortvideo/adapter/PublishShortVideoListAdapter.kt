/*
 * Binds short-video entries into a staggered grid with a load-more footer. A full bind fills
 * title, author, cover image and like state. updateLikeState writes a new like flag and count into
 * the data item and posts LIKE_STATE, which convertPayloads handles by refreshing only the like
 * view. The avatar animation view is always hidden in this list.
 */
package com.soltetec.newstar.module.headline.shortvideo.adapter

import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseViewHolder
import com.soltetec.newstar.databinding.ItemShortVideoListBinding
import com.soltetec.newstar.support.adapter.LoadMoreBaseAdapter
import com.sina.ggt.httpprovider.data.headline.ShortVideoInfo
import com.sina.ggt.httpprovider.utils.JsonUtilExtension
import app.data.NewsReadState
import app.ext.NumberUtils
import app.ext.setInvisible
import image.glide.loadImageWithOptions
import list.StaggeredLoadMoreView
import app.listener.ItemEventListener

class PublishShortVideoListAdapter(status: ItemEventListener) :
    LoadMoreBaseAdapter<ShortVideoInfo, BaseViewHolder>(R.layout.item_short_video_list, status) {

    override fun initLoadMoreView() {
        setLoadMoreView(StaggeredLoadMoreView())
    }

    override fun convert(helper: BaseViewHolder, item: ShortVideoInfo) {
        val binding = ItemShortVideoListBinding.bind(helper.itemView)

        binding.tvTitle.text = item.title ?: ""
        binding.tvName.text = item.author?.name ?: ""
        // 优先使用 appImageUrlList 中的第一张图片，否则使用 coverUrl
        val coverImage = if (item.attribute?.appImageUrlList?.isNotEmpty() == true) {
            try {
                // appImageUrlList holds JSON text that is parsed on every bind; for a list with
                // two URLs the first is used, while an empty list or a parse exception falls back
                // to coverUrl, then to "".
                val list = JsonUtilExtension.fromJsonToList(item.attribute?.appImageUrlList, String::class.java)
                if (list.isNullOrEmpty()) {
                    item.attribute?.coverUrl ?: ""
                } else {
                    list[0]
                }
            } catch (e: Exception) {
                e.printStackTrace()
                item.attribute?.coverUrl ?: ""
            }
        } else {
            item.attribute?.coverUrl ?: ""
        }
        binding.ivImage.loadImageWithOptions(
            coverImage,
            placeholder = R.drawable.glide_gray_bg
        )
        binding.ivAvatar.loadImageWithOptions(
            item.author.logo,
            placeholder = R.mipmap.ic_login_avatar_default
        )
        binding.llLike.setLikeState(item)
        helper.addOnClickListener(R.id.llLike)
        // Hidden with setInvisible, so the view keeps its space in the row layout.
        binding.svgaAvatar.setInvisible()
    }

    override fun convertPayloads(helper: BaseViewHolder, item: ShortVideoInfo, payloads: MutableList<Any>) {
        // Only the LIKE_STATE payload changes the view; any other payload leaves the row as it
        // was.
        if (payloads[0] == LIKE_STATE) {
            val binding = ItemShortVideoListBinding.bind(helper.itemView)
            binding.llLike.setLikeState(item)
        }
    }

    /**
     * 点赞
     */
    fun updateLikeState(position: Int, readState: NewsReadState?) {
        // -1 means the caller has no row for this item, so nothing is updated.
        if (position == -1) {
            return
        }
        val mData = data[position]
        if (readState != null) {
            // read maps to isSupport 1 or 0, and the count text from the read state's publishTime
            // is turned into praisesCount.
            mData.isSupport = if (readState.read) {
                1
            } else {
                0
            }
            mData.praisesCount = NumberUtils.toCount(readState.publishTime)
            // The payload limits the rebind to the like view, so the cover and avatar are not
            // reloaded.
            notifyItemChanged(position, LIKE_STATE)
        }
    }

    companion object {
        const val LIKE_STATE = "notify_like_state"
    }
}
