/*
 * Fills the list-row layouts of news adapters through a BaseViewHolder: the bottom meta row
 * (label, source, time, read count, likes, comments) and up to three thumbnails. It also reads two
 * paging timestamps from adapter data. Each binder looks views up by id, and many lookups use safe
 * calls, so a layout that lacks such a view is skipped. bindVipNews calls hideMetaViews first and
 * then shows only what it fills, so that hide has to stay ahead of the fills. In
 * bindNewsItemWithSource, the numeric item type decides which meta views appear.
 */
package app.headline.list

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.ext.NumberUtils
import app.ext.setGone
import app.ext.setVisible
import app.ext.setVisibleWhen
import app.news.home.NewsItemEntity
import app.referer.RefererGlideUrlFactory
import util.NumberFormatter as CountFormatter
import app.util.DisplayFormatter
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseViewHolder
import com.soltetec.newstar.base.support.widget.ThumbUpView
import com.soltetec.newstar.module.GlideRequestManagers
import com.soltetec.newstar.module.headline.detail.SpecialTopicAdapter
import com.soltetec.newstar.module.headline.mainnews.MainNewsAdapter
import com.sina.ggt.httpprovider.data.VipNewsInfo

// 返回第一条非置顶新闻的排序时间戳，loadMoreEnable 为 false 时返回 0
fun getLatestNonTopTimestamp(loadMoreEnable: Boolean, adapter: MainNewsAdapter): Long {
    // When paging is off the cursor is 0. Otherwise rows are scanned in adapter order, and the
    // first qualifying sortTimestamp goes through NumberUtils.toSafeLong.
    if (!loadMoreEnable) return 0L
    for (itemEntity in adapter.data) {
        // 排除置顶新闻和 dataType 为 100 的数据
        if (!itemEntity.newsInfo.isTop() && itemEntity.newsInfo.dataType != 100) {
            return NumberUtils.toSafeLong(itemEntity.newsInfo.sortTimestamp)
        }
    }
    // If no row qualifies, including when the list is empty, the result is also 0.
    return 0L
}

// enable 为 true 时返回 0，否则返回专题列表项的排序时间戳
fun getSpecialTopicTimestamp(enable: Boolean, adapter: SpecialTopicAdapter): Long {
    // The flag works the opposite way from getLatestNonTopTimestamp: true here returns 0.
    if (enable) {
        return 0
    }
    // Reads the last row of the adapter. An empty list, or a missing recommendInfo or
    // sortTimestamp, gives 0.
    val any =
        adapter.data.lastOrNull()
    return any?.recommendInfo?.sortTimestamp ?: 0L
}

/**
 * 隐藏底部元信息视图
 */
fun hideMetaViews(helper: BaseViewHolder) {
    helper.getView<TextView>(R.id.tv_type).visibility = View.GONE
    helper.getView<TextView>(R.id.tv_source).visibility = View.GONE
    helper.getView<TextView>(com.hyphenate.im.R.id.tv_time).visibility = View.GONE
    helper.getView<TextView>(R.id.tv_subject_count).visibility = View.GONE
    helper.getView<TextView>(R.id.tv_like)?.visibility = View.GONE
    helper.getView<TextView>(R.id.tv_comment).visibility = View.GONE
}

/**
 * Runs the same binding with an empty source argument.
 */
fun bindNewsItem(context: Context, helper: BaseViewHolder, item: NewsItemEntity) {
    bindNewsItemWithSource(context, helper, item, "")
}

/**
 * Sets the meta row's visibility and text by item.itemType. Types 3, 29, 31 and 32 show a label, a
 * shortened source and a formatted time. Type 99 shows only the ad share description as the label.
 * Every other type hides the label, source, time and read count.
 */
fun bindNewsItemWithSource(
    context: Context,
    helper: BaseViewHolder,
    item: NewsItemEntity,
    source: String
) {
    val mainInfo = item.newsInfo
    // 底部元素
    val tvSource = helper.getView<TextView>(R.id.tv_source)
    val tvLabel = helper.getView<TextView>(R.id.tv_label)
    val tvTime = helper.getView<TextView>(com.hyphenate.im.R.id.tv_time)
    val tvReadCount = helper.getView<TextView>(R.id.tv_subject_count)

    when (item.itemType) {
        3, 29, 31, 32 -> {
            tvSource.setVisible()
            tvTime?.setVisible()
            // A label flagged by labelShow takes priority. Otherwise the first label's name
            // appears only when topStatus is 1 and labels is not empty. A null or empty labels
            // list hides the label.
            val labelShow = item.newsInfo.labelShow()
            if (labelShow) {
                tvLabel?.setVisibleWhen(true)
                tvLabel?.text = item.newsInfo.labelText()
            } else {
                val labels = item.newsInfo.labels
                when {
                    (mainInfo.topStatus != 1) -> {
                        tvLabel?.setGone()
                    }

                    labels.isNullOrEmpty() -> {
                        tvLabel?.setGone()
                    }

                    else -> {
                        tvLabel?.setVisible()
                        tvLabel?.text = labels?.get(0)?.name
                    }
                }
            }
            if (TextUtils.isEmpty(mainInfo.source)) {
                tvSource.setGone()
            } else {
                tvSource.setVisible()
                mainInfo.source?.let {
                    // A source longer than five characters is cut to its first five plus "...".
                    // For example, ABCDEFG becomes ABCDE.... Sources of five or fewer characters
                    // are shown whole.
                    if (it.length > 5) {
                        tvSource.text = it.substring(0, 5) + "..."
                    } else {
                        tvSource.text = it
                    }
                }
            }
            val time = mainInfo.showTime
            tvTime?.text = String.format("%s", (DisplayFormatter.formatTime(time)))
            // 来源、时间、阅读数均为空时隐藏底部布局
            if (tvSource.text.isEmpty() && tvTime.text.isEmpty() && tvReadCount.text.isEmpty()) {
                helper.getView<RelativeLayout>(R.id.layout_bottom)?.setGone()
            } else {
                helper.getView<RelativeLayout>(R.id.layout_bottom)?.setVisible()
            }
        }

        // 广告
        99 -> {
            // This is null when the row has no newsAD, and the label is then hidden just as it is
            // for an empty description.
            val shareDescription = if (mainInfo.ext?.newsAD != null) {
                mainInfo.ext?.newsAD?.shareDescription
            } else {
                null
            }
            if (TextUtils.isEmpty(shareDescription)) {
                tvLabel.setGone()
            } else {
                tvLabel.setVisible()
                tvLabel?.text = mainInfo.ext?.newsAD?.shareDescription
            }
        }

        else -> {
            // Safe calls on label, time and read count let layouts without those views bind
            // without failing.
            tvLabel?.setGone()
            tvSource.setGone()
            tvTime?.setGone()
            tvReadCount?.setGone()
        }
    }
}

fun bindVipNews(helper: BaseViewHolder, info: VipNewsInfo?) {
    // Hiding happens before the null check, so a null info leaves every meta view hidden.
    hideMetaViews(helper)
    if (info == null) return
    // 底部元素准备
    val tvLike = helper.getView<TextView>(R.id.tv_like)
    // A null praisesCount sets null text. A count of 0 shows the literal "点赞", and any other count
    // goes through formatCompactCount.
    tvLike?.text = info.praisesCount?.let { count ->
        if (info.praisesCount?.toLong() != 0L) {
            CountFormatter.formatCompactCount(count.toLong())
        } else {
            "点赞"
        }
    }
    // A support of null counts as false and leaves the view unselected.
    tvLike?.isSelected = info.support == true

    helper.getView<TextView>(R.id.tv_subject_count).visibility = View.VISIBLE
    helper.getView<TextView>(R.id.tv_comment).visibility = View.VISIBLE
    // A zero reviewCount shows the literal "评论" in place of a number.
    helper.getView<TextView>(R.id.tv_comment).text =
        if (info.reviewCount == 0L) "评论" else CountFormatter.formatCount(info.reviewCount)

    val tvReadCount = helper.getView<TextView>(R.id.tv_subject_count)
    val hitCount = info.hitCount
    // A hitCount of 0 hides the read count and clears its text. A non-zero count shows formatCount
    // output followed by 阅. A null hitCount sets null text but leaves the view visible from the
    // earlier line.
    tvReadCount.text = hitCount?.let {
        val c = it.toLong()
        if (c == 0L) {
            helper.getView<TextView>(R.id.tv_subject_count).visibility = View.GONE
            ""
        } else {
            helper.getView<TextView>(R.id.tv_subject_count).visibility = View.VISIBLE
            String.format("%s阅", CountFormatter.formatCount(c))
        }
    }

    helper.getView<ThumbUpView>(R.id.thumpUpView).visibility = View.VISIBLE
}

/**
 * Chooses which of img1 to img3 to load from the number of URLs, as the size branches below show.
 * Each load passes the URL through RefererGlideUrlFactory.createRefererUrl and uses
 * ic_default_image as both the placeholder and the error image.
 */
fun bindNewsImages(context: Context, helper: BaseViewHolder, listUrl: List<String>) {
    when (listUrl.size) {

        0 -> {
            helper.getView<ImageView>(R.id.img1)?.visibility = View.GONE
        }

        1 -> {
            // If the layout has no img1, the safe call skips the load instead of failing.
            helper.getView<ImageView>(R.id.img1)?.let {
                it.visibility = View.VISIBLE
                GlideRequestManagers.getRequestManager(context)
                    .load(RefererGlideUrlFactory.createRefererUrl(listUrl[0]))
                    .placeholder(R.drawable.ic_default_image)
                    .error(R.drawable.ic_default_image)
                    .into(it)
            }
        }

        // For 4, 5 or 6 URLs only indexes 0 to 2 are loaded, and the rest are ignored. This branch
        // needs at least three entries so that listUrl[2] exists.
        3, 6, 4, 5 -> {
            helper.getView<ImageView>(R.id.img1)?.let {
                it.visibility = View.VISIBLE
                GlideRequestManagers.getRequestManager(context)
                    .load(RefererGlideUrlFactory.createRefererUrl(listUrl[0]))
                    .placeholder(R.drawable.ic_default_image)
                    .error(R.drawable.ic_default_image)
                    .into(helper.getView<ImageView>(R.id.img1))
            }
            helper.getView<ImageView>(R.id.img2)?.let {
                it.visibility = View.VISIBLE
                GlideRequestManagers.getRequestManager(context)
                    .load(RefererGlideUrlFactory.createRefererUrl(listUrl[1]))
                    .placeholder(R.drawable.ic_default_image)
                    .error(R.drawable.ic_default_image)
                    .into(helper.getView<ImageView>(R.id.img2))
            }
            helper.getView<ImageView>(R.id.img3)?.let {
                it.visibility = View.VISIBLE
                GlideRequestManagers.getRequestManager(context)
                    .load(RefererGlideUrlFactory.createRefererUrl(listUrl[2]))
                    .placeholder(R.drawable.ic_default_image)
                    .error(R.drawable.ic_default_image)
                    .into(helper.getView<ImageView>(R.id.img3))
            }

        }

        // Two URLs fill img1 and img2. img3 is not touched here.
        2 -> {
            helper.getView<ImageView>(R.id.img1)?.let {
                it.visibility = View.VISIBLE
                GlideRequestManagers.getRequestManager(context)
                    .load(RefererGlideUrlFactory.createRefererUrl(listUrl[0]))
                    .placeholder(R.drawable.ic_default_image)
                    .error(R.drawable.ic_default_image)
                    .into(helper.getView<ImageView>(R.id.img1))
            }
            helper.getView<ImageView>(R.id.img2)?.let {
                it.visibility = View.VISIBLE
                GlideRequestManagers.getRequestManager(context)
                    .load(RefererGlideUrlFactory.createRefererUrl(listUrl[1]))
                    .placeholder(R.drawable.ic_default_image)
                    .error(R.drawable.ic_default_image)
                    .into(helper.getView<ImageView>(R.id.img2))
            }
        }

        else -> {
            // Seven or more URLs hide all three images rather than showing a subset.
            helper.getView<ImageView>(R.id.img1)?.visibility = View.GONE
            helper.getView<ImageView>(R.id.img2)?.visibility = View.GONE
            helper.getView<ImageView>(R.id.img3)?.visibility = View.GONE
        }
    }
}
