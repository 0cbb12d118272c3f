/*
 * Password-change screen: the confirm button hands the trimmed texts of three input fields to a
 * ModifyTradePsPresenter, which is built with a new ModifyTradePsModel and this fragment as its
 * view. The ModifyTradePsView callbacks set input-length rules, show toasts, or close the host
 * activity on success. Those callbacks reach the fields through view!!, so they must run only
 * while the fragment's view exists. Below the form, a customer-service line shows the configured
 * phone number in blue and opens the dialer when tapped.
 */
package com.soltetec.newstar.module.me.modify

import android.graphics.Color
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.base.arch.BaseRxPresenter as MvpPresenter
import com.soltetec.newstar.R
import com.soltetec.newstar.base.provider.framework.NBBaseFragment
import com.soltetec.newstar.support.utils.AppConfigHelper
import com.soltetec.newstar.support.utils.SpanUtils
import com.soltetec.newstar.support.utils.ToastUtils
import com.soltetec.newstar.support.widget.ClearableEditText

class ModifyTradePsFragment : NBBaseFragment(), ModifyTradePsView {

    override fun createPresenter(): MvpPresenter<*, *> {
        return newPresenter()
    }

    override fun showPasswordRule15() {
        // Each rule replaces the whole filter array of all three fields, so any earlier filter on
        // them is dropped; here input is capped at 15 characters.
        view!!.findViewById<ClearableEditText>(R.id.et_ori_ps).filters = arrayOf(InputFilter.LengthFilter(15))
        view!!.findViewById<ClearableEditText>(R.id.et_new_ps).filters = arrayOf(InputFilter.LengthFilter(15))
        view!!.findViewById<ClearableEditText>(R.id.et_confirm_ps).filters = arrayOf(InputFilter.LengthFilter(15))
        view!!.findViewById<ClearableEditText>(R.id.et_new_ps).hint = "请输入8～15位字母/数字"
    }

    override fun showPasswordRule8() {
        // This sets the same 8-character caps as showTradePasswordRule; only the hint on the
        // new-password field differs.
        view!!.findViewById<ClearableEditText>(R.id.et_ori_ps).filters = arrayOf(InputFilter.LengthFilter(8))
        view!!.findViewById<ClearableEditText>(R.id.et_new_ps).filters = arrayOf(InputFilter.LengthFilter(8))
        view!!.findViewById<ClearableEditText>(R.id.et_confirm_ps).filters = arrayOf(InputFilter.LengthFilter(8))
        view!!.findViewById<ClearableEditText>(R.id.et_new_ps).hint = "请输入8位数字"
    }

    override fun showTradePasswordRule() {
        view!!.findViewById<ClearableEditText>(R.id.et_ori_ps).filters = arrayOf(InputFilter.LengthFilter(8))
        view!!.findViewById<ClearableEditText>(R.id.et_new_ps).filters = arrayOf(InputFilter.LengthFilter(8))
        view!!.findViewById<ClearableEditText>(R.id.et_confirm_ps).filters = arrayOf(InputFilter.LengthFilter(8))
        view!!.findViewById<ClearableEditText>(R.id.et_new_ps).hint = "设置8位交易密码"
    }

    override fun onModifySuccess() {
        ToastUtils.showToast("修改成功")
        // If the fragment is already detached, activity is null, so the toast still shows but
        // nothing is finished.
        activity?.finish()
    }

    override fun showToast(s: String) {
        ToastUtils.showToast(s)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_modify_trade_ps, container, false)
    }

    fun newPresenter(): ModifyTradePsPresenter {
        return ModifyTradePsPresenter(ModifyTradePsModel(), this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each field is trimmed before it reaches the presenter, so " 1234 " arrives as "1234".
        view.findViewById<TextView>(R.id.tv_confirm_modify).setOnClickListener {
            (presenter as ModifyTradePsPresenter).modifyPassword(activity!!,
                    view.findViewById<ClearableEditText>(R.id.et_ori_ps).editableText.toString().trim(),
                    view.findViewById<ClearableEditText>(R.id.et_new_ps).editableText.toString().trim(),
                view.findViewById<ClearableEditText>(R.id.et_confirm_ps).editableText.toString().trim())
        }
        val msg = SpannableStringBuilder()
        msg.append(activity!!.resources.getString(R.string.text_call_cus_service))
        // start and end bracket only the appended phone number, so only the number is tinted; for
        // example, a 6-character prefix and an 11-digit number give the span 6..17.
        val start = msg.length
        // If no service phone is configured, onViewCreated returns here, and tv_call_service keeps
        // its layout text with no click listener; the confirm listener above is already set.
        val tel = AppConfigHelper.getServicePhone(activity!!) ?: return
        msg.append(tel)
        val end = msg.length
        SpanUtils.setForegroundColor(msg, start, end, Color.parseColor("#4c97ff"))
        view.findViewById<TextView>(R.id.tv_call_service).text = msg
        view.findViewById<TextView>(R.id.tv_call_service).setOnClickListener {
            // The phone is read again at click time instead of reusing tel; if it is null by then,
            // the click does nothing.
            val intent: Intent? = Intent(Intent.ACTION_DIAL, Uri.parse("tel://" + (AppConfigHelper.getServicePhone(activity!!)
                    ?: return@setOnClickListener)))
            startActivity(intent)
        }
    }
}
