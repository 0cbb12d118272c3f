/*
 * Binds expert content cards for a home list. convert hands each item to bindExpert, which picks
 * the status badge, type text, title, cover image and action button from the item's ContentType.
 * LIVE cards show a play icon and a blurred, color-filtered cover of the item image. ARTICLE and
 * VIDEO cards instead use a fixed drawable cover and a styled action button. The author name, the
 * container click registration and the status fade-in run for every type.
 */
package com.soltetec.newstar.module.home

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.load.MultiTransformation
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.soltetec.newstar.R
import com.soltetec.newstar.module.GlideRequestManagers
import app.util2.FadeAnimator
import com.soltetec.newstar.base.support.widget.ShadowLayout
import com.sina.ggt.httpprovider.data.ContentType
import com.sina.ggt.httpprovider.data.ExpertInfo
import jp.wasabeef.glide.transformations.BlurTransformation
import jp.wasabeef.glide.transformations.ColorFilterTransformation

class ExpertAdapter : BaseQuickAdapter<ExpertInfo, BaseViewHolder>(R.layout.item_home_expert) {

    override fun convert(helper: BaseViewHolder, item: ExpertInfo) {
        bindExpert(helper, item)
    }

    /**
     * All views are fetched up front, and each branch sets only the views it needs. Properties a
     * branch leaves untouched keep whatever a previous bind of the same reused holder set.
     */
    protected fun bindExpert(helper: BaseViewHolder, item: ExpertInfo) {
        val ctx = helper.itemView.context
        val ivCover = helper.getView<ImageView>(R.id.iv_background)
        val ivStatus = helper.getView<ImageView>(R.id.iv_status)
        val tvType = helper.getView<TextView>(R.id.tv_type)
        val ivPlay = helper.getView<ImageView>(R.id.iv_play)

        val slAction = helper.getView<ShadowLayout>(R.id.sl_action)
        val tvAction = helper.getView<TextView>(R.id.tv_action)

        when(item.type) {
            ContentType.LIVE -> {
                // The item counts as live only when roomVideoBean exists and videoActive is
                // exactly 1. Any other value, or a null bean, shows the replay text and hides the
                // status badge.
                val liveOn = item.roomVideoBean?.videoActive == 1
                ivStatus.visibility = if (liveOn) View.VISIBLE else View.GONE
                tvType.text = if (liveOn) "直播中" else "回看"
                helper.setText(com.nortevio.silver.R.id.tv_title, item.periodBean?.periodName)
                // Blur and color filter are combined in one MultiTransformation so both apply to
                // the loaded image. The placeholder and error drawable are the same, so a failed
                // load looks like a load still in progress.
                GlideRequestManagers.with(ctx!!).load(item.image)
                        .placeholder(R.drawable.bg_home_expert)
                        .error(R.drawable.bg_home_expert)
                        .transform(MultiTransformation(BlurTransformation(10), ColorFilterTransformation(Color.parseColor("#66000000"))))
                        .into(ivCover)

                ivPlay.visibility = View.VISIBLE
                slAction.visibility = View.GONE
            }
            ContentType.ARTICLE -> {
                ivStatus.visibility = View.GONE
                // The type label comes from the ContentType value itself, not from a fixed string
                // as in the LIVE branch.
                tvType.text = item.type.value
                helper.setText(com.nortevio.silver.R.id.tv_title, item.title)
                GlideRequestManagers.with(ctx!!).load(R.drawable.bg_home_expert_article)
                        .centerCrop()
                        .into(ivCover)

                ivPlay.visibility = View.GONE
                slAction.visibility = View.VISIBLE
                slAction.setShadowColor(Color.parseColor("#0066E7"))
                tvAction.text = "去阅读"
                tvAction.setTextColor(Color.parseColor("#2D87F9"))
                tvAction.setBackgroundResource(R.drawable.bg_home_expert_action_article)
                // Removes any compound drawables from the type label. The VIDEO branch does not do
                // this.
                tvType.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }
            ContentType.VIDEO -> {
                ivStatus.visibility = View.GONE
                tvType.text = item.type.value
                helper.setText(com.nortevio.silver.R.id.tv_title, item.title)
                GlideRequestManagers.with(ctx!!).load(R.drawable.bg_home_expert_video).into(ivCover)

                ivPlay.visibility = View.GONE
                slAction.visibility = View.VISIBLE
                slAction.setShadowColor(Color.parseColor("#F89C39"))
                tvAction.text = "去观看"
                tvAction.setTextColor(Color.parseColor("#F89C39"))
                tvAction.setBackgroundResource(R.drawable.bg_home_expert_action_video)
            }
            // Nothing is updated for unknown content, so every view keeps its previous state.
            ContentType.UNKNOWN -> {
            }
        }

        // A null author or name gives an empty string, which clears any name left from a previous
        // bind.
        helper.setText(R.id.tv_expert_name, item?.author?.name ?: "")

        // Registers the container so the adapter's child-click listener receives taps on the whole
        // card.
        helper.addOnClickListener(R.id.rl_item_container)

        ivStatus.let {
            // Runs on every bind, even when the LIVE branch has just hidden ivStatus.
            FadeAnimator.fadeIn(it, -1)
        }
    }
}
