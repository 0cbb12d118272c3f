/*
 * Shows a risk warning that the user can close only through its confirm button. newInstance marks
 * the dialog non-cancelable, so back presses and outside taps do not dismiss it. onViewCreated
 * wires the confirm click, which records a "NativeAppClick" event with content
 * "Identify_risk_tips" and then dismisses the dialog.
 */
package com.soltetec.newstar.module.headline.publisher

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.nortevio.silver.R
import com.soltetec.newstar.base.dialog.BaseDialogFragment
import com.sina.ggt.sensorsdata.SensorsDataHelper
import kotlinx.android.synthetic.main.dialog_fragment_risk_wraning.*

class RiskWarningDialogFragment : BaseDialogFragment() {

    fun initConfirmClick() {
        // rl_confirm is a synthetic view lookup that resolves only after the view is created,
        // which is why this is called from onViewCreated.
        rl_confirm.setOnClickListener {
            SensorsDataHelper.SensorsDataBuilder("NativeAppClick").withElementContent("Identify_risk_tips").track()
            dismiss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_fragment_risk_wraning, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initConfirmClick()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object RiskWarningDialogFragmentCompanion {

        fun newInstance(): RiskWarningDialogFragment {
            val newInstance = RiskWarningDialogFragment()
            // Set on the instance before it is returned, so every caller that uses newInstance
            // gets a dialog that cannot be cancelled.
            newInstance.isCancelable = false
            return newInstance
        }
    }
}
