/*
 * Shows a centred dialog where the user names a set of fund selection conditions and saves it.
 * show packs the fund id and a prefilled name into the arguments, and onCreate reads them back
 * along with an activity-scoped view model. onViewCreated wires the input: a filter caps the
 * length and the allowed characters, and a watcher dims the submit button while the text is empty.
 * Submitting asks the view model to save, and only its success callback closes the dialog, passes
 * the name to the caller's block and opens the selector main screen.
 */
package com.soltetec.newstar.module.select.fund.result

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import app.ext.ColorUtils
import app.util.DensityUtils
import app.util.DrawableFactory
import app.util.ToastUtil
import app.viewmodel.createViewModel
import com.nortevio.silver.R
import com.soltetec.newstar.base.provider.framework.BaseCenterDialogFragment
import com.soltetec.newstar.databinding.FundResultSaveDialogLayoutBinding
import com.soltetec.newstar.module.select.fund.main.FundSelectorMainActivity
import fund.select.trackSaveConditions
import java.util.regex.Pattern

/**
 * 保存弹框
 */
class FundResultSaveDialog(private val block: (String) -> Unit = {}): BaseCenterDialogFragment() {

    private var viewModel: FundSelectorResultViewModel? = null
    private var binding: FundResultSaveDialogLayoutBinding? = null
    // This is a whole-string rule used by validateInput: Latin letters, digits and CJK ideographs,
    // with at most 10 of them.
    private var inputPattern = "[a-zA-Z0-9\\u4e00-\\u9fa5]{0,10}"
    private var strategyName : String?= ""
    private val maxLength = 10
    private var fundId : Long ? = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = createViewModel(requireActivity(), FundSelectorResultViewModel::class.java)
        strategyName = arguments?.getString(EXTRA_STRATEGY_NAME) ?: ""
        // If arguments exist but the id is missing or was stored as null, getLong falls back to
        // -1. If there are no arguments at all, fundId becomes null.
        fundId = arguments?.getLong(EXTRA_FUND_ID, -1)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        //去掉dialog的标题
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window!!.apply {
            //将弹窗的padding设置为0
            decorView.setPadding(0, 0, 0, 0)
            val lp = attributes
            //将弹窗宽度设定为占屏幕的百分比
            lp.width = (DensityUtils.screenWidth(requireContext()) * 0.8).toInt()
            // Height and gravity come from the base dialog class.
            lp.height = getDialogHeight()
            lp.gravity = getGravity()
            attributes = lp
            setBackgroundDrawable(ColorDrawable())
        }
        return FundResultSaveDialogLayoutBinding.inflate(inflater, container, false).apply {
            binding = this
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            submitButton.background = DrawableFactory.createBrandDrawable(requireContext(), 22F)
            // An alpha of 0.3 only makes the button look inactive; it stays clickable, so the
            // click handler repeats the empty check.
            submitButton.alpha = 0.3f
            submitButton.setOnClickListener {
                val content = edittext.text.toString()
                if(content.isNotEmpty()) {
                    submit(content)
                }
            }
            edittext.requestFocus()
            ColorUtils.showKeyboard(requireActivity(), edittext)
            cancelButton.background = DrawableFactory.createStrokedDrawable(requireContext(),22F)
            cancelButton.setOnClickListener {
                dismiss()
            }
            editLayout.background = DrawableFactory.createRoundedDrawable(requireContext(), 4, com.hyphenate.im.R.color.divider_F5F5F5)
            val value = strategyName ?: ""
            // The prefilled name is set before the filters below are installed, so it is neither
            // trimmed nor validated by them.
            edittext.setText(value)
            updateConfirmButton(value)
            edittext.setSelection(value.length)
            edittext.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    updateConfirmButton(s.toString())
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }
            })
            edittext.filters = arrayOf(object : InputFilter{
                override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? {
                    // This is the room left after the edit: maxLength minus the text that survives
                    // outside the replaced range. For example, with 8 characters kept and "xyz"
                    // typed, the room is 2, so only "xy" is passed on for validation.
                    val length = maxLength - (dest!!.length - (dend - dstart))
                    return if (length <= 0) {
                        ToastUtil.showToast("最多可输入10个字")
                        ""
                    } else if (length >= end - start) {
                        validateInput(source)
                    } else {
                        var filterEnd = start + length
                        // If the cut would fall between the two halves of a surrogate pair, back
                        // up one character. If that leaves nothing, insert nothing.
                        if (Character.isHighSurrogate(source!![filterEnd - 1]) && --filterEnd == start) {
                            ""
                        } else {
                            validateInput(source.subSequence(start, filterEnd))
                        }
                    }
                }
            })
        }
    }

    private fun updateConfirmButton(value: String) {
        val isValid = value.isNotEmpty()
        binding?.submitButton?.alpha = if (isValid) 1f else 0.3f
    }

    // Returning an empty string rejects the whole inserted chunk, while returning args accepts it
    // unchanged.
    private fun validateInput(args: CharSequence?): CharSequence? {
        return if (!Pattern.matches(inputPattern, args?.toString().orEmpty())) {
            ToastUtil.showToast("只可输入中英文、数字")
            ""
        } else {
            args
        }
    }

    private fun submit(content: String) {
        trackSaveConditions()
        // The failure callback does nothing, so the dialog stays open with the entered name.
        viewModel?.saveNameAndCondition(requireActivity(), content, fundId, {
            dismiss()
            block(content)
            FundSelectorMainActivity.Launcher.start(requireActivity(), "")
        }, {})
    }

    override fun getTheme(): Int {
        return R.style.InputDialog
    }

    companion object {

        /**
         * 战法名称
         */
        private const val EXTRA_STRATEGY_NAME = "strategy_name"

        private const val EXTRA_FUND_ID = "fund_id"

        /**
         * fundId may be null, in which case onCreate reads it back as -1.
         */
        fun show(context: FragmentActivity, fundId: Long?, strategyName:String?, block: (String) -> Unit) {
            val fragment = FundResultSaveDialog(block)
            fragment.arguments = bundleOf(
                EXTRA_FUND_ID to fundId,
                EXTRA_STRATEGY_NAME to strategyName
            )
            fragment.show(context.supportFragmentManager, "FundResultSaveDialog")
        }
    }
}
