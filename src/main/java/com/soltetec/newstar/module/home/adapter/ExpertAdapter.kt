/*
 * Binds an expert content card whose look depends on the content type. Live items show a blurred,
 * colour-filtered remote image with a play icon and a status icon that depends on whether the
 * video is active. Article and video items load a local background and show a coloured action
 * button. The expert name and the container click are bound for every item, whatever its type. The
 * status icon is faded in at the end of each bind.
 */
package com.soltetec.newstar.module.home.adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.soltetec.newstar.module.GlideRequestManagers
import com.soltetec.newstar.base.support.widget.ShadowLayout
import com.sina.ggt.httpprovider.data.ContentType
import com.sina.ggt.httpprovider.data.ExpertInfo
import app.util2.FadeAnimator
import com.bumptech.glide.load.MultiTransformation
import referer.createRefererUrl
import jp.wasabeef.glide.transformations.BlurTransformation
import jp.wasabeef.glide.transformations.ColorFilterTransformation
class ExpertAdapter : BaseQuickAdapter<ExpertInfo, BaseViewHolder>(R.layout.item_home_expert) {
    public override fun convert(helper: BaseViewHolder, item: ExpertInfo) {
        val context = helper.itemView.context

        val backgroundView = helper.getView<ImageView>(R.id.iv_background)
        val statusView = helper.getView<ImageView>(R.id.iv_status)
        val typeView = helper.getView<TextView>(R.id.tv_type)
        val playView = helper.getView<ImageView>(R.id.iv_play)
        val actionLayout = helper.getView<ShadowLayout>(R.id.sl_action)
        val actionView = helper.getView<TextView>(R.id.tv_action)

        // Types other than LIVE, ARTICLE and VIDEO change none of the views in this block. Those
        // views keep whatever values the holder last had.
        when (item.type) {
            ContentType.LIVE -> {
                // A null roomVideoBean counts as inactive. In that case the status icon is hidden
                // and the replay text is shown.
                statusView.visibility = if (item.roomVideoBean?.videoActive == 1) View.VISIBLE else View.GONE
                typeView.text = if (item.roomVideoBean?.videoActive == 1) "直播中" else "回看"
                helper.setText(R.id.tv_title, item.periodBean?.periodName)
                // The remote image is wrapped with createRefererUrl before loading. The blur and
                // colour filter run in sequence inside one MultiTransformation, and the local
                // drawable serves as both placeholder and error image.
                GlideRequestManagers.getRequestManager(context)
                        .load(item.image.createRefererUrl())
                        .placeholder(R.drawable.bg_home_expert)
                        .error(R.drawable.bg_home_expert)
                        .transform(
                                MultiTransformation(
                                        BlurTransformation(10),
                                        ColorFilterTransformation(Color.parseColor("#66000000"))
                                )
                        )
                        .into(backgroundView)
                playView.visibility = View.VISIBLE
                actionLayout.visibility = View.GONE
            }

            ContentType.ARTICLE -> {
                statusView.visibility = View.GONE
                typeView.text = item.type.value
                helper.setText(R.id.tv_title, item.title)
                GlideRequestManagers.getRequestManager(context)
                        .load(R.drawable.bg_home_expert_article)
                        .centerCrop()
                        .into(backgroundView)
                playView.visibility = View.GONE
                actionLayout.visibility = View.VISIBLE
                actionLayout.setShadowColor(Color.parseColor("#0066E7"))
                actionView.text = "去阅读"
                actionView.setTextColor(Color.parseColor("#2D87F9"))
                actionView.setBackgroundResource(R.drawable.bg_home_expert_action_article)
                // The article branch clears the type text's compound drawables.
                typeView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }

            ContentType.VIDEO -> {
                statusView.visibility = View.GONE
                typeView.text = item.type.value
                helper.setText(R.id.tv_title, item.title)
                GlideRequestManagers.getRequestManager(context)
                        .load(R.drawable.bg_home_expert_video)
                        .into(backgroundView)
                playView.visibility = View.GONE
                actionLayout.visibility = View.VISIBLE
                actionLayout.setShadowColor(Color.parseColor("#F89C39"))
                actionView.text = "去观看"
                actionView.setTextColor(Color.parseColor("#F89C39"))
                actionView.setBackgroundResource(R.drawable.bg_home_expert_action_video)
            }

            else -> {
            }
        }

        // A missing author or name leaves the name text empty.
        helper.setText(R.id.tv_expert_name, item.author?.name.orEmpty())
        // Registering the container as a child click means taps reach the adapter's child-click
        // listener together with the item position.
        helper.addOnClickListener(R.id.rl_item_container)
        // The fade-in runs on every bind, including when the status icon was just set to GONE.
        FadeAnimator.fadeIn(statusView, -1)
    }
}
