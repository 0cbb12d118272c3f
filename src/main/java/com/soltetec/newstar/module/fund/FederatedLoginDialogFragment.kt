package com.soltetec.newstar.module.fund

import android.app.Dialog
import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import app.util.MmkvUtils
import com.soltetec.newstar.databinding.FragmentDialogFederatedLoginBinding

/**
 * Asks the user to agree to log in to the fund partner with the app's account. Login needs the
 * agreement box ticked; then the agreement is remembered ("HowBuy_Federated_Login", so the dialog
 * is not shown again) and [onLogin] runs.
 */
class FederatedLoginDialogFragment(private val onLogin: (() -> Unit)? = null) : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext())
        val binding = FragmentDialogFederatedLoginBinding.inflate(layoutInflater)
        dialog.setContentView(binding.root)
        binding.loginButton.setOnClickListener {
            if (!binding.agreementCheckBox.isChecked) {
                Toast.makeText(requireContext(), "请先阅读并同意相关协议", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            MmkvUtils.putBoolean2(STORE, KEY_AGREED, true)
            dismissAllowingStateLoss()
            onLogin?.invoke()
        }
        // Re-created by the system without its action: nothing to do.
        if (onLogin == null) {
            dismissAllowingStateLoss()
        }
        return dialog
    }

    companion object {
        private const val STORE = "com.nortevio.silve"
        private const val KEY_AGREED = "HowBuy_Federated_Login"
    }
}
