/*
 * Drives the identity-card check in the trade-password reset flow. Tapping tv_valid passes the
 * typed text to the presenter, which reports back through showToast or onVerifySuccess. On success
 * the host activity is asked to advance, but only when it is a ResetTradePassWordActivity. The
 * view also builds a customer-service line with a highlighted phone number that can be tapped.
 */
package com.soltetec.newstar.module.me.reset.validId

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.soltetec.newstar.R
import com.soltetec.newstar.module.me.reset.ResetTradePassWordActivity
import com.soltetec.newstar.base.provider.framework.NBBaseFragment
import com.soltetec.newstar.support.utils.AppConfigHelper
import com.soltetec.newstar.support.utils.SpanUtils
import com.soltetec.newstar.support.utils.ToastUtils
import com.sina.ggt.skin.SkinManager
import kotlinx.android.synthetic.main.fragment_valid_id_card.*

class ValidIdCardFragment : NBBaseFragment<ValidIdCardPresenter>(), ValidIdCardView {

    // The presenter gets this fragment as its view, so its results come back through the two
    // callbacks below.
    override fun createPresenter(): ValidIdCardPresenter = ValidIdCardPresenter(ValidIdCardModel(), this)

    override fun showToast(msg: String) {
        ToastUtils.show(msg)
    }

    override fun onVerifySuccess() {
        ToastUtils.show("验证成功")
        hideSoftKeyboard()
        (activity as? ResetTradePassWordActivity)?.goToNextStep()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_valid_id_card, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        tv_valid.setOnClickListener {
            // The ID text is read when the button is tapped, not when the listener is attached.
            presenter.verifyIdCard(activity!!, et_id.editableText.toString())
        }

        val callServiceBuilder = SpannableStringBuilder()
        callServiceBuilder.append(activity!!.resources.getString(R.string.text_call_cus_service))
        // startPosition is the prompt's length, so the colour span covers only the number. For
        // example, a 6-char prompt and an 11-digit number give the span 6..17.
        val startPosition = callServiceBuilder.length
        var server = AppConfigHelper.getServicePhone(activity!!)   //返回客服电话号码
        // With no service number, tv_call_service keeps its layout text and gets no click
        // listener.
        if (server != null) {
            callServiceBuilder.append(server)
            val endPosition = callServiceBuilder.length
            SpanUtils.setForegroundColor(callServiceBuilder, startPosition, endPosition, SkinManager.getInstance().getColor(R.color.reset_password_phone_color))
            tv_call_service.text = callServiceBuilder
            tv_call_service.setOnClickListener {
                (activity as? ResetTradePassWordActivity)?.callCustomerService()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
