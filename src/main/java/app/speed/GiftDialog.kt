/*
 * A dialog showing one gift's icon, count and fan score whose send button passes the bound gift
 * and the construction-time source to the listener, then closes. Views are looked up only after
 * onCreate sets the content, so bindGiftInfo must come after showWithListener has shown the
 * dialog.
 */
package app.speed

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import app.referer.RefererGlideUrlFactory
import com.bumptech.glide.Glide
import com.soltetec.newstar.base.support.widget.MediumBoldTextView
import com.soltetec.newstar.liveroom.R
import com.sina.ggt.httpprovider.data.GiftInfo

class GiftDialog(context: Context, private val source: String) : Dialog(context) {
    private var listener: SendGiftListener? = null
    private var giftInfo: GiftInfo? = null

    interface SendGiftListener {
        fun onSendGift(giftInfo: GiftInfo, source: String)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_live_gift_dialog)
        setupClickListeners()
    }

    private fun setupClickListeners() {
        findViewById<MediumBoldTextView>(R.id.send_gift)!!.setOnClickListener {
            // A non-null gift must have been bound before the button is pressed, since giftInfo is
            // forced non-null here.
            listener?.onSendGift(giftInfo!!, source)
            dismiss()
        }
    }

    fun showWithListener(listener: SendGiftListener) {
        this.listener = listener
        this.show()
    }

    /**
     * A null info leaves the previous gift and views unchanged; the icon URL goes through
     * RefererGlideUrlFactory before Glide loads it.
     */
    fun bindGiftInfo(info: GiftInfo?) {
        info?.apply {
            giftInfo = this
            Glide.with(context).load(RefererGlideUrlFactory.createRefererUrl(giftIcon)).into(findViewById<ImageView>(R.id.iv_gift)!!)
            findViewById<TextView>(R.id.tv_number)!!.text = "x " + giftNumber
            findViewById<TextView>(R.id.tv_fans_num)!!.text =  "送礼可获得" + fanScore + "粉丝值"
        }
    }
}
