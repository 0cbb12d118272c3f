/*
 * Top-level helpers, exposed to Java as ExchangeTextHelper, that set an exchange button's label
 * and enabled state from whether the item can still be exchanged. One helper also maps a numeric
 * order status to its label.
 */
@file:JvmName("ExchangeTextHelper")

package app.widget2

import android.view.View
import android.widget.TextView
import app.ext.setGone
import com.sina.ggt.httpprovider.data.integral.GoodsType

fun setExchangeText(textView: TextView, isExchangeable: Boolean) {
    textView.isEnabled = isExchangeable
    if (isExchangeable) {
        textView.text = "兑换"
    } else {
        textView.text = "已兑换"
    }
}

/**
 * Shows the view first. Rights goods stay enabled and switch to the view-rights label once
 * exchanged, entity goods are disabled once exchanged, and any other type hides the view.
 */
fun setGoodsTypeText(textView: TextView, isExchangeable: Boolean, goodType: Int) {
    textView.visibility = View.VISIBLE
    if (goodType == GoodsType.RIGHTS.type) {
        textView.isEnabled = true
        textView.text = if (isExchangeable) "兑换" else "查看权益"
    } else if (goodType == GoodsType.ENTITY.type) {
        textView.isEnabled = isExchangeable
        textView.text = if (isExchangeable) "兑换" else "已兑换"
    } else {
        textView.setGone()
    }
}

/**
 * Status 0, 1 and 2 map to the fill-address, processing and shipped labels; null or any other
 * value gives an empty string.
 */
fun statusLabel(status: Int?): String {
    return when (status) {
        0 -> "填地址"
        1 -> "处理中"
        2 -> "已发货"
        else -> ""
    }
}

/**
 * Unlike setExchangeText, the view stays enabled after exchange, so the go-view label can still be
 * tapped.
 */
fun setViewDetailText(textView: TextView, isExchangeable: Boolean) {
    textView.isEnabled = true
    if (isExchangeable) {
        textView.text = "兑换"
    } else {
        textView.text = "去查看"
    }
}

fun setFreeExchangeText(textView: TextView, isExchangeable: Boolean) {
    textView.isEnabled = isExchangeable
    if (isExchangeable) {
        textView.text = "免费兑换"
    } else {
        textView.text = "已兑换"
    }
}
