/*
 * Shows the sign-in result dialog. After the base dialog is created, it inflates its own layout,
 * fills in the consecutive sign-in day count and the earned points from the given status, and
 * closes on a debounced confirm tap.
 */
package app.dialog3

import android.content.Context
import android.os.Bundle
import app.dialog5.MessageDialog
import app.ext.orZero
import app.ext.setDebouncedClick
import app.ext.setVisibleWhen
import com.soltetec.newstar.databinding.DialogUserSignSuccessBinding
import com.sina.ggt.httpprovider.data.integral.SignInStatus

class SignInSuccessDialog(context: Context, var signInStatus: SignInStatus) :
    MessageDialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = DialogUserSignSuccessBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.day.text = "连续签到" + signInStatus.continuousSignDays.orZero() + "天"
        binding.integral.text = "积分+" + signInStatus.integral.orZero()
        // tradeDayStatus must be non-null before the dialog is shown, because the !! throws
        // otherwise. The one flag shows or hides both the add icon and the stock list text.
        val it = signInStatus.tradeDayStatus!!
        binding.ivAdd.setVisibleWhen(it)
        binding.tvStockList.setVisibleWhen(it)

        binding.tvSure.setDebouncedClick {
            dismiss()
        }
    }
}
