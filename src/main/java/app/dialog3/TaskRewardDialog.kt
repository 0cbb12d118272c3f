/*
 * Shows a finished task and the points it earned, built from plain values rather than a task
 * record. Confirming dismisses the dialog first and then runs onConfirmAction.
 */
package app.dialog3

import android.content.Context
import android.os.Bundle
import app.dialog5.MessageDialog
import app.ext.setDebouncedClick
import com.soltetec.newstar.databinding.DialogTaskSuccessBinding

class TaskRewardDialog(context: Context, val taskType: String, val points: Int) :
    MessageDialog(context) {

    /**
     * Set this before the user taps confirm. If it is still null at that moment, the tap only
     * dismisses.
     */
    var onConfirmAction: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = DialogTaskSuccessBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.day.text = "$taskType，获得"
        binding.integral.text = "积分+$points"
        binding.tvSure.setDebouncedClick {
            dismiss()
            onConfirmAction?.invoke()
        }
    }

    /**
     * Adds nothing to the base show.
     */
    override fun show() {
        super.show()
    }
}
