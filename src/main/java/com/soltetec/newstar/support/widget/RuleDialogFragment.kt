/*
 * Shows a fixed list of withdrawal and prize rules in a dialog, with two ranges of the text
 * coloured red. The layout is inflated in onCreateView and the text is bound in onViewCreated. The
 * window is sized to 300 dp wide on every onResume.
 */
package com.soltetec.newstar.support.widget

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.nortevio.silver.R
import android.graphics.Color as ColorParser
import app.util2.DensityUtil2

class RuleDialogFragment : DialogFragment() {

    companion object {}
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_fragment_bounds_ruler, container, false)
    }

    override fun onResume() {
        super.onResume()
        // The size is applied in onResume, once the dialog window exists, to replace the default
        // dialog width; the height wraps the content.
        dialog?.window?.setLayout(DensityUtil2.dpToPxFloat(resources, 300f).toInt(),
            ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindRuleText(view)
    }

    fun bindRuleText(view: View) {
        // The layout must contain tv_information, otherwise findViewById returns null and the
        // assignment at the end fails.
        val tvInformationText = view.findViewById<TextView>(R.id.tv_information)

        val ruleText = "1、请在获奖后前往【示例公众号】微信公众号提现领取，每日可提现1次。单次最低提现金额：5元，单日最高提现金额：500元。\n" +
                       "2、提现有效期：自发放日起至活动结束后10个工作日内可提现，逾期视作主动放弃。\n" +
                       " 3、若您获得赛季奖，请在名单公布后前往【示例公众号】微信公众号联系客服，回复个人身份信息领奖，平台将代扣20%个税。"

        val ruleSpanningText = SpannableStringBuilder(ruleText).apply {
            // Spans use fixed character offsets into ruleText, end exclusive (characters 9–15 and
            // 26–32). Any edit to the wording before or inside these ranges shifts which
            // characters turn red.
            setSpan(ForegroundColorSpan(ColorParser.parseColor("#F84236")), 9, 16,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(ForegroundColorSpan(ColorParser.parseColor("#F84236")), 26, 33,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        tvInformationText.text = ruleSpanningText
    }
}
