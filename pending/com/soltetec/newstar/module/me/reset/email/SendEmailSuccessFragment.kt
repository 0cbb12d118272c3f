/*
 * Shows the confirmation screen after a reset email has been sent. It inflates its own layout,
 * displays the user's email and offers a confirm button that closes the host activity. When a
 * service phone is configured, it appends a colored, tappable number that dials through the host
 * activity.
 */
package com.soltetec.newstar.module.me.reset.email

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.soltetec.newstar.R
import app.user.UserHelper
import com.soltetec.newstar.module.me.reset.ResetTradePassWordActivity
import app.base.arch.BaseRxPresenter
import com.soltetec.newstar.base.provider.framework.NBBaseFragment
import com.soltetec.newstar.support.utils.AppConfigHelper
import com.soltetec.newstar.support.utils.SpanUtils

class SendEmailSuccessFragment : NBBaseFragment<BaseRxPresenter<*, *>>() {


    /**
     * The view is inflated without attaching it to the container, because the fragment manager
     * adds the returned view itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_send_email_success, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()

    }

    private fun initViews() {
        requireView().findViewById<TextView>(R.id.tv_op_email).text = UserHelper.getInstance().fdUser.email

        requireView().findViewById<TextView>(R.id.tv_confirm).setOnClickListener {//确定
            // Finishes the whole hosting activity, ending the reset flow rather than just removing
            // this fragment.
            activity?.finish();
        }
        val spanBuilder = SpannableStringBuilder()
        spanBuilder.append(requireActivity().resources.getString(R.string.text_call_cus_service))
        // Records where the prefix ends so only the appended phone number is colored.
        val startPosition = spanBuilder.length
        val phone = AppConfigHelper.getServicePhone(requireActivity())
        // With no configured phone, the label keeps its layout text and has no click handler.
        if (phone != null) {
            spanBuilder.append(phone)
            // The color is a fixed value parsed on each call rather than a skin color, so it does
            // not change with the skin.
            SpanUtils.setForegroundColor(spanBuilder, startPosition, spanBuilder.length, Color.parseColor("#4c97ff"))
            requireView().findViewById<TextView>(R.id.tv_call_service).text = spanBuilder
            requireView().findViewById<TextView>(R.id.tv_call_service).setOnClickListener {
                (activity as? ResetTradePassWordActivity)?.dialCustomerService()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
