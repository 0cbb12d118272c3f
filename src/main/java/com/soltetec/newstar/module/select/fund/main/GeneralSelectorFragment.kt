/*
 * Shows the intro screen of the fund selector. After the view is created, it paints the action
 * button and the items of the first section. The button tap fires trackStartBrivoNo and then opens
 * FundConditionSelectorActivity. Tapping the detail text opens a one-button explanation dialog.
 */
package com.soltetec.newstar.module.select.fund.main

import android.os.Bundle
import android.view.View
import app.dialog5.MessageDialog
import app.util.DrawableFactory
import com.nortevio.silver.R
import com.soltetec.newstar.base.provider.framework.mvvm.BaseMVVMFragment
import com.soltetec.newstar.base.provider.framework.mvvm.LifecycleViewModel
import com.soltetec.newstar.databinding.FragmentGeneralSelectorBinding
import com.soltetec.newstar.module.select.fund.condition.FundConditionSelectorActivity
import fund.select.trackStartBrivoNo

/**
 * @desc: 非登录页面
 */
class GeneralSelectorFragment : BaseMVVMFragment<LifecycleViewModel, FragmentGeneralSelectorBinding>() {

    companion object Factory {

        fun create(): GeneralSelectorFragment {
            return GeneralSelectorFragment()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Gradient background for the action button, with a corner radius of 22.
        binding.btnLayout.background = DrawableFactory.createBrandGradient(requireContext(), 22f)

        val parentView = binding.firstContentLayout
        val childCount = parentView.childCount
        // Only direct children of firstContentLayout are styled. Each child gets its own drawable
        // from createItemBackground, because one Drawable instance shared between views also
        // shares its state.
        for (index in 0 until childCount) {
            parentView.getChildAt(index).background = createItemBackground()
        }

        bindClickListeners()
    }

    /**
     * Rounded drawable with radius argument 2, filled with the color_blue_light resource.
     */
    private fun createItemBackground() =
        DrawableFactory.createRoundedDrawable(requireContext(), 2, R.color.color_blue_light)

    override fun initViewModel() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun bindClickListeners() {
        binding.apply {
            btnLayout.setOnClickListener {
                trackStartBrivoNo()
                // requireContext can be used here because the click only arrives while the
                // fragment's view is attached.
                FundConditionSelectorActivity.start(requireContext())
            }
            detailText.setOnClickListener { showTipDialog() }
        }
    }

    private fun showTipDialog() {
        // The dialog keeps only the right button, since clearLeftText removes the left one, and
        // that button's listener closes the same dialog instance.
        val tipDialog = MessageDialog(requireActivity())
        tipDialog.setTitleText(getString(R.string.fund_selector))
            .setContentText(getString(R.string.fund_desc))
            .setGravityStart()
            .clearLeftText()
            .setRightText(getString(R.string.text_got_it))
            .setRightListener { tipDialog.dismiss() }
            .show()
    }
}
