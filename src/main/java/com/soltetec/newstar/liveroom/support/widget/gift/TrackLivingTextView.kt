/*
 * Text-style gift track: it supplies the layout and the animation resources that the TrackView
 * base uses for entering, leaving and count changes, and it fills the row from a Gift.
 */
package com.soltetec.newstar.liveroom.support.widget.gift

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.soltetec.newstar.base.support.widget.DinBoldGiftTextView
import com.soltetec.newstar.liveroom.R
import com.sina.ggt.httpprovider.data.gift.Gift
import de.hdodenhof.circleimageview.CircleImageView
import image.glide.clearImage
import image.glide.loadImageWithOptions
import image.glide.loadNoLoginLogo

class TrackLivingTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : TrackView(context, attrs, defStyleAttr) {
    override val layoutRes: Int
        get() = R.layout.view_track_text

    override val videoInAnimRes: Int
        get() = R.anim.gift_text_in

    override val videoOutAnimRes: Int
        get() = R.anim.gift_text_out

    override val countInAnimRes: Int
        get() = R.anim.gift_count_text_in

    override val countOutAnimRes: Int
        get() = R.anim.gift_count_text_out

    override val countView: View
        get() = findViewById<DinBoldGiftTextView>(R.id.mtv_count)

    /**
     * Called during dispatch just before playInAnimation, so the row is filled before it animates
     * in; a locally sent gift shows localSendCount and any other shows gainGiftNumber(), so a
     * local gift with localSendCount 3 reads x3.
     */
    override fun setData(gift: Gift) {
        (findViewById<TextView>(R.id.tv_user_name)).text = gift.nickname
        (findViewById<TextView>(R.id.tv_gift_name)).text = gift.giftName
        (findViewById<DinBoldGiftTextView>(R.id.mtv_count)).text = "x" + (if (gift.formLocal) gift.localSendCount else gift.gainGiftNumber())
        // Images are cleared when their URL is null or empty, because the same track is reused and
        // would otherwise keep the previous gift's pictures.
        if (!gift.photoUrl.isNullOrEmpty()) {
            findViewById<CircleImageView>(R.id.iv_header).loadNoLoginLogo(gift.photoUrl)
        } else {
            findViewById<CircleImageView>(R.id.iv_header).clearImage()
        }
        if (!gift.giftIcon.isNullOrEmpty()) {
            findViewById<AppCompatImageView>(R.id.iv_gift).loadImageWithOptions(gift.giftIcon, placeholder = 0)
        } else {
            findViewById<AppCompatImageView>(R.id.iv_gift).clearImage()
        }
    }
}
