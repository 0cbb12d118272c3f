/*
 * Dialog that shows text read from RemoteConfig, 300 dp wide, and closes when tv_know is tapped.
 * Binding happens in onViewCreated, after onCreateView has returned the layout that the synthetic
 * tv_know reference depends on.
 */
package com.soltetec.newstar.support.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.nortevio.silver.R
import kotlinx.android.synthetic.main.dialog_fragment_strategy_question.*
import app.text.StringUtils
import app.util2.DensityUtil2
import app.util2.RemoteConfig

class StrategyDialogFragment : DialogFragment() {

    companion object {}
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_fragment_strategy_question, container, false)
    }

    override fun onResume() {
        super.onResume()
        dialog?.window?.setLayout(DensityUtil2.dpToPxFloat(resources, 300f).toInt(),
            ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindQuestionText(view)
    }

    fun bindQuestionText(view: View) {
        tv_know.setOnClickListener {
            // dismissAllowingStateLoss avoids an exception if the tap arrives after the fragment
            // state has been saved.
            dismissAllowingStateLoss()
        }
        val tvInformationText = view.findViewById<TextView>(R.id.tv_information)
        val questionText = RemoteConfig.getStrategicDiagnosisPrivacy(activity)
        // The text is replaced only when the config value is non-empty and not the literal string
        // "null"; otherwise the layout's own text stays.
        if (!StringUtils.isEmpty(questionText) && questionText != "null") {
            tvInformationText.text = questionText
        }
    }
}
