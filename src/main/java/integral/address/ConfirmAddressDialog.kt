/*
 * Asks the user to confirm a consignee before it is submitted, showing name, phone and full
 * address. The confirm button calls confirmListener and then closes the dialog, cancel only closes
 * it, and touches outside are ignored so one of the two buttons has to be used.
 */
package integral.address

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.TextView

import com.hyphenate.im.R

import com.soltetec.newstar.base.support.widget.MediumBoldTextView
import com.sina.ggt.httpprovider.data.integral.ConsigneeInfo

class ConfirmAddressDialog constructor(context: Context,
                                       private val consignee: ConsigneeInfo,
                                       private val confirmListener: () -> Unit):
    Dialog(context, R.style.BaseDialog), View.OnClickListener {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Requested before setContentView, as Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setCanceledOnTouchOutside(false)
        setContentView(com.nortevio.silver.R.layout.dialog_confirm_address_layout)

        findViewById<TextView>(com.soltetec.newstar.R.id.tv_name).text = "姓名：${consignee.consigneeName}"
        findViewById<TextView>(com.soltetec.newstar.R.id.tv_phone).text = "电话：${consignee.consigneePhone}"
        // Province, city, area and street are joined with no separator, so the address reads as
        // one continuous string.
        findViewById<TextView>(com.soltetec.newstar.R.id.tv_address).text = "地址：${consignee.consigneeProvince}${consignee.consigneeCity}${consignee.consigneeArea}${consignee.consigneeAddr}"

        findViewById<MediumBoldTextView>(com.soltetec.newstar.R.id.tv_cancel).setOnClickListener(this)
        findViewById<MediumBoldTextView>(com.soltetec.newstar.R.id.tv_confirm).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            com.nortevio.silver.R.id.tv_cancel -> {
                dismiss()
            }
            R.id.tv_confirm -> {
                confirmListener()
                dismiss()
            }
        }
    }

}
