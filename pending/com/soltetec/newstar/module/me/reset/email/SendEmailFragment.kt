/*
 * Drives the email branch of the trade-password reset screen. When the view is created it wires
 * the call-service label and then chooses one of two states based on whether the logged-in user
 * has an email. With an email, the send button asks the presenter to send a reset mail, and the
 * presenter reports back through showMessage or onSendSuccess. Without one, the send button
 * instead dials customer service. Dialing and the sent state are delegated to the host activity,
 * and both silently do nothing if the host is not ResetTradePassWordActivity.
 */
package com.soltetec.newstar.module.me.reset.email

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import app.base.arch.BaseRxPresenter as MvpPresenter
import com.soltetec.newstar.R
import app.user.UserHelper
import com.soltetec.newstar.module.me.reset.ResetTradePassWordActivity
import com.soltetec.newstar.base.provider.framework.NBBaseFragment
import com.soltetec.newstar.support.utils.AppConfigHelper
import com.soltetec.newstar.support.utils.SpanUtils
import com.soltetec.newstar.support.utils.ToastUtils
import com.sina.ggt.skin.SkinManager

class SendEmailFragment : NBBaseFragment<SendEmailPresenter>(), SendEmailView {
    /**
     * Each call builds a new presenter with its own model and this fragment as its view.
     */
    override fun createPresenter(): MvpPresenter<*, *> {
        return newPresenter()
    }

    override fun showMessage(messgae: String) {
        ToastUtils.showToast(messgae)
    }

    /**
     * Toasts first, then asks the host activity to switch to the sent state.
     */
    override fun onSendSuccess() {//发送成功
        ToastUtils.showToast("已发送")
        (activity as? ResetTradePassWordActivity)?.showEmailSent()
    }

    fun newPresenter(): SendEmailPresenter {
        return SendEmailPresenter(SendEmailModel(), this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both steps use requireView, which is valid only from this callback until the view is
        // destroyed.
        bindCallService()
        updateEmailState()
    }

    private fun bindCallService() {
        requireView().findViewById<TextView>(R.id.tv_call_service).setOnClickListener {
            dialCustomerService()
        }
    }


    private fun updateEmailState() {//判断是是否有邮箱
        val user = UserHelper.getInstance().fdUser
        val email = user?.email
        // A missing user, a null email and a whitespace-only email all count as having no email.
        if (email.isNullOrBlank()) {
            //用户没有设置邮箱
            showNoEmailView()
        } else {
            //用户已设置邮箱
            showEmailView()
        }
    }

    private fun showEmailView() {
        requireView().findViewById<ImageView>(R.id.iv_email).setImageDrawable(getThemeMipmap(R.mipmap.ggt_ic_email))
        requireView().findViewById<TextView>(R.id.tv_op_email).text = UserHelper.getInstance().fdUser.email
        requireView().findViewById<TextView>(R.id.tv_send).text = requireActivity().resources.getString(R.string.text_send_reset_email)
        val spanBuilder = SpannableStringBuilder()
        spanBuilder.append(requireActivity().resources.getString(R.string.text_call_cus_service))
        // Marks where the phone number begins so only the number is colored. For example, a
        // 5-character prefix and an 11-digit number give a colored span from 5 to 16.
        val startPosition = spanBuilder.length
        val phone = AppConfigHelper.getServicePhone(requireActivity())
        // If no service phone is configured, the call-service label keeps its layout text and the
        // send button gets no click handler.
        if (phone != null) {
            spanBuilder.append(phone)
            SpanUtils.setForegroundColor(spanBuilder, startPosition, spanBuilder.length,
                    SkinManager.getInstance().getColor(R.color.reset_password_phone_color))
            requireView().findViewById<TextView>(R.id.tv_call_service).text = spanBuilder
            requireView().findViewById<TextView>(R.id.tv_send).setOnClickListener {
                presenter.sendEmail(requireActivity())
            }
        }
    }

    private fun showNoEmailView() {//没有邮箱
        requireView().findViewById<ImageView>(R.id.iv_email).setImageResource(R.mipmap.ic_email_null)
        requireView().findViewById<TextView>(R.id.tv_op_email_hint).text = "您未设置开户邮箱，请联系客服"
        requireView().findViewById<TextView>(R.id.tv_op_email).text = AppConfigHelper.getServicePhone(requireActivity())
        // INVISIBLE keeps the label's space in the layout; its click handler from bindCallService
        // remains attached but cannot be reached while hidden.
        requireView().findViewById<TextView>(R.id.tv_call_service).visibility = View.INVISIBLE
        requireView().findViewById<TextView>(R.id.tv_send).text = "拨打客服电话"
        requireView().findViewById<TextView>(R.id.tv_send).setOnClickListener {
            dialCustomerService()
        }
    }

    private fun dialCustomerService() {
        (activity as? ResetTradePassWordActivity)?.dialCustomerService()
    }

    override fun getLayoutResource(): Int {
        return R.layout.fragment_send_email
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
