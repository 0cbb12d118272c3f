/*
 * Binds each barrage user's avatar into a horizontal row. Every item after the first gets a
 * negative start margin, so the avatars overlap. A non-empty payload refresh only makes the avatar
 * visible again and leaves the other bindings as they were.
 */
package com.soltetec.newstar.module.home.adapter

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sina.ggt.httpprovider.data.DiagnosisBarrageData
import app.util.DensityUtils
import image.glide.loadImageWithOptions

class AiStockUserAdapter : BaseQuickAdapter<DiagnosisBarrageData, BaseViewHolder>(R.layout.item_examine_stock_user) {
    public override fun convert(helper: BaseViewHolder, item: DiagnosisBarrageData) {
        // The default avatar is shown while the image loads. Because it comes from the mipmap set,
        // it does not depend on any item field.
        helper.getView<ImageView>(R.id.iv_avatar).loadImageWithOptions(item.headImg, placeholder = R.mipmap.ic_login_avatar_default)
        val view = helper.getView<View>(R.id.ll_stock_layout)
        val params = view.layoutParams as RecyclerView.LayoutParams
        // The margin is set on every bind, not only on the first, because recycled holders move
        // between positions. For example, a holder reused at position 0 must get its margin reset
        // from -5dp back to 0.
        params.marginStart = if (helper.layoutPosition == 0) {
            0
        } else {
            DensityUtils.dpToPx(-5)
        }
        view.layoutParams = params
    }

    /**
     * Any payload at all takes the short path of only showing the avatar. Only an empty payload
     * list falls through to the full convert from the base adapter.
     */
    public override fun convertPayloads(helper: BaseViewHolder, data: DiagnosisBarrageData?, payloads: MutableList<Any?>) {
            if (payloads.isNotEmpty()) {
                helper.setVisible(R.id.iv_avatar, true)
            } else {
                super.convertPayloads(helper, data, payloads)
            }
        }
}
