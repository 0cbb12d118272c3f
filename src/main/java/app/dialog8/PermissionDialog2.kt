/*
 * Shows a dialog with a close icon that only dismisses and one action button whose behaviour
 * depends on the mode given at construction. In activate mode the button logs an activation click
 * and disables itself. In any other mode it logs a follow click. Either way it then calls the
 * listener's onConfirm. Tapping outside does not close it.
 */
package app.dialog8

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatDialog
import com.nortevio.silver.R
import com.sina.ggt.sensorsdata.SensorsDataHelper
import kotlinx.android.synthetic.main.dialog_permission.*

class PermissionDialog2(context: Context, private val mode: Int)
    : AppCompatDialog(context, R.style.GoldStockDialog) {

    // Must be set, directly or through setActionListener, before the button is tapped, or reading
    // it throws UninitializedPropertyAccessException.
    lateinit var listener: ActionListener

    companion object {
        const val MODE_ACTIVATED = 1
    }

    interface ActionListener {
        fun onConfirm()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_permission)
        // This must run after setContentView, because the synthetic view references resolve
        // against the inflated layout.
        bindClickListeners()
        setCanceledOnTouchOutside(false)
    }

    fun bindClickListeners() {
        iv_close.setOnClickListener(this::onCancelClick)
        tv_button.setOnClickListener(this::onButtonClick)
    }

    fun setActionListener(listener: ActionListener) {
        this.listener = listener
    }

    /**
     * 激活
     */
    fun activate() {
        SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
            .withElementContent("click_button")
            .withParam("button_content", "jihuo")
            .track()
        // The button is disabled so a second tap cannot repeat the activation; follow leaves it
        // enabled.
        tv_button.isEnabled = false
        listener.onConfirm()

    }

    /**
     * 关注
     */
    fun follow() {
        SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
            .withElementContent("click_button")
            .withParam("button_content", "guanzhu")
            .track()
        listener.onConfirm()
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    private fun onButtonClick(view: View) {
        // Every mode other than MODE_ACTIVATED, including zero, takes the follow path.
        if (mode == MODE_ACTIVATED) {
            activate()
        } else {
            follow()
        }
    }
}
