package app.dialog4

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Spanned
import android.widget.TextView

import com.soltetec.newstar.base.R
import com.soltetec.newstar.base.support.widget.MediumBoldTextView

/**
 * 打卡提示弹窗
 */
class ClockInDialog(context: Context) : Dialog(context, R.style.BaseDialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_clock_in_dialog)
        findViewById<MediumBoldTextView>(R.id.tv_i_know)!!.setOnClickListener {
            dismiss()
        }
    }

    /**
     * 设置排名文本信息
     */
    fun setRankText(txt: Spanned) {
        // The view exists only after onCreate has set the layout, so call this once the dialog is
        // shown, or the !! throws.
        findViewById<TextView>(R.id.tv_clock_in_rank)!!.text = txt
    }

    /**
     * 设置粉丝数量值
     */
    fun setFansValue(msg: String) {
        findViewById<TextView>(R.id.tv_fans_value)!!.text = msg
    }

}
