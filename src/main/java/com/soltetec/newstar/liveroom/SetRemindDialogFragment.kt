/*
 * Shows a reminder dialog with cancel and confirm buttons. Both buttons close the dialog, and
 * confirm then sends the user to the system notification settings for this app. onViewCreated
 * wires the buttons through setUpView, which reads the inflated view, so it can only run after
 * onCreateView has returned a layout. The settings intent is built differently for each API level,
 * and if starting it throws, it is retried as the app details screen.
 */
package com.soltetec.newstar.liveroom

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.networkbench.agent.impl.instrumentation.NBSInstrumented

@NBSInstrumented
class SetRemindDialogFragment : DialogFragment() {

    companion object {
        /**
         * Takes no arguments, so each instance carries no state beyond its layout.
         */
        fun newInstance(): SetRemindDialogFragment {
            return SetRemindDialogFragment()
        }
    }

    /**
     * 跳转到系统APP的通知权限界面
     */
    fun openNotificationSettings() {
        val intent = Intent()
        try {
            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
            // On API 26 and above the provider extra keys are used. From API 21 to 25 the
            // app_package and app_uid keys are added instead. Below API 21 the action is replaced
            // by the app details screen, keyed by package.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent.putExtra("android.provider.extra.APP_PACKAGE", context?.packageName)
                intent.putExtra("android.provider.extra.CHANNEL_ID", context?.applicationInfo?.uid)
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
                intent.putExtra("app_package", context?.packageName)
                intent.putExtra("app_uid", context?.applicationInfo?.uid)
            }
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                intent.putExtra("package", context?.packageName)
            }
            // When the fragment is detached, context is null, so nothing is started and no
            // exception is raised.
            context?.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
            intent.data = Uri.fromParts("package", context?.packageName, null)
            intent.putExtra("package", context?.packageName)
            context?.startActivity(intent)
        }

    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_set_remind, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpView()
    }

    fun setUpView() {
        // requireView throws if the view does not exist yet, which is why this runs from
        // onViewCreated.
        requireView().findViewById<TextView>(R.id.tv_cancel)!!.setOnClickListener {
            dismiss()
        }

        requireView().findViewById<TextView>(R.id.tv_confirm)!!.setOnClickListener {
            dismiss()

            openNotificationSettings()
        }
    }
}
