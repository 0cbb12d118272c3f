/*
 * A confirmation dialog that shows the name, amount, price and their computed total. It runs the
 * listener and closes on confirm, and closes without running it on cancel.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.dialog5.MessageDialog
import com.example.lorrorix.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import java.math.BigDecimal

class CancelConfirmDialog(context: Context, var name: String, var amount: String, var price: String, val listener:() -> Unit) : MessageDialog(context) {

    @SensorsDataInstrumented
    private fun onCancelClick(view: View?) {
        dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun onConfirmClick(view: View?) {
        // The listener runs before dismiss, so it executes while the dialog is still showing.
        listener.invoke()
        dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super<MessageDialog>.onCreate(savedInstanceState)
        setContentView(R.layout.cancel_confirm_dialog)
        // The total is computed with BigDecimal on the amount and price strings. Non-numeric input
        // throws NumberFormatException here. For example, "100" times "12.50" gives "1250.00",
        // since the scales add up (0 + 2).
        val allMoney = BigDecimal(amount).multiply(BigDecimal(price)).toString()
        findViewById<TextView>(R.id.tvName)?.text = name
        findViewById<TextView>(R.id.tvAmount)?.text = amount
        findViewById<TextView>(R.id.all_money)?.text = allMoney
        findViewById<TextView>(R.id.tvPrice)?.text = price
        // The left view cancels and the right view confirms. Both must exist in the layout, or the
        // !! throws.
        findViewById<TextView>(R.id.left)!!.setOnClickListener { onCancelClick(it) }
        findViewById<TextView>(R.id.right)!!.setOnClickListener { onConfirmClick(it) }
    }
}
