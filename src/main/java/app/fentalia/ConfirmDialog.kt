/*
 * Shows a buy or sell confirmation dialog for a simulated trade. It fills its layout from the
 * stock, quantity, price and price type passed in, and computes the total as quantity times price.
 * The confirm listener is kept here by setRightListener, not handed to the parent, and the right
 * button calls it before the dialog closes itself.
 */
package app.fentalia

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.dialog5.MessageDialog
import com.example.lorrorix.R
import com.lorneza.data.Stock
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import java.math.BigDecimal

/**
 * 模拟交易买卖确认弹窗
 */
class ConfirmDialog(context: Context,
                    var stock: Stock,
                    var amount: String,
                    var price: String,
                    var buy: Boolean,
                    var priceType: Int) : MessageDialog(context) {

    var confirmListener: View.OnClickListener? = null

    /**
     * The listener is only stored here and is read when the right button is tapped, so it can be
     * set any time before that tap.
     */
    override fun setRightListener(listener: View.OnClickListener?): ConfirmDialog {
        this.confirmListener = listener
        return this
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_sim_buysell_confirm)
        // amount and price must be decimal strings, or BigDecimal throws NumberFormatException.
        // The product is exact: "100" times "12.50" gives 1250.00, with no binary rounding.
        val total = BigDecimal(amount).multiply(BigDecimal(price))
        if (buy) {
            findViewById<TextView>(R.id.tvTitle)!!.text = "买入确认"
        } else {
            findViewById<TextView>(R.id.tvTitle)!!.text = "卖出确认"
        }
        findViewById<TextView>(R.id.tvAmount)!!.text = amount
        findViewById<TextView>(R.id.tvOperation)!!.text = stock.symbol + " " + stock.name
        // Type 0 shows the entered price and the exact total. Any other value is shown as a market
        // order, so the total is marked as an estimate.
        if (priceType == 0) {
            findViewById<TextView>(R.id.tvName)!!.text = price
            findViewById<TextView>(R.id.tvPrice)!!.text = total.toString()
        } else {
            findViewById<TextView>(R.id.tvName)!!.text = "市价"
            findViewById<TextView>(R.id.tvPrice)!!.text = total.toString() + "(估算)"
        }
        findViewById<TextView>(R.id.left)!!.setOnClickListener { v ->
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        // The listener runs before dismiss, while the dialog is still showing. With no listener
        // set, the button only closes the dialog.
        findViewById<TextView>(R.id.right)!!.setOnClickListener {
            if (confirmListener != null) {
                confirmListener!!.onClick(it)
            }
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }
}
