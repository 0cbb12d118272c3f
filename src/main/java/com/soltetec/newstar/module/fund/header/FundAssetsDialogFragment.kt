/*
 * A centred, dimmed dialog that explains the held-assets figure and closes from its confirm
 * button. The Launcher companion toggles it: one call shows it under a fixed tag, and the next
 * call finds it by that tag and dismisses it. Its size is fixed in dp through the base class
 * overrides.
 */
package com.soltetec.newstar.module.fund.header

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StyleRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentManager
import com.soltetec.newstar.R
import com.soltetec.newstar.base.provider.framework.BaseBottomDialogFragment
import app.util.DensityUtils
import app.ext.setDebouncedClick

class FundAssetsDialogFragment : BaseBottomDialogFragment() {
  companion object Launcher {
    const val TAG = "FundAssetsDialogFragment"

    fun newInstance(): FundAssetsDialogFragment {
      return FundAssetsDialogFragment()
    }

    /**
     * 智能 show —— 无论 fragment 是否存在，都保证可以被展示或销毁
     *
     * @param manager FragmentManager，用于查询/提交 Fragment 事务
     */
    fun show(manager: FragmentManager) {
      // Looking up by TAG makes a second call reuse the shown instance rather than stacking a new
      // one.
      val fragment: FundAssetsDialogFragment =
          (manager.findFragmentByTag(TAG) ?: newInstance()) as FundAssetsDialogFragment

      // isAdded makes show act as a toggle, so a call while the dialog is open closes it.
      if (fragment.isAdded) {
        // 情况 ①：fragment 已存在且正在显示 => 走销毁流程
        fragment.dismiss()
      } else {
        // 情况 ②：fragment 尚未被添加 => 走新增流程
        fragment.show(manager, TAG)
      }
    }
  }

  override fun getDialogHeight(): Int {
    // 226 dp by 300 dp is converted to pixels for the current screen density.
    return DensityUtils.dpToPx(226)
  }

  override fun getDialogWidth(): Int {
    return DensityUtils.dpToPx(300)
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
  ): View? {
    // The base result is discarded and only the question layout is returned. That layout comes
    // from com.nortevio.silver.R, while the button id comes from this module's R.
    super.onCreateView(inflater, container, savedInstanceState)
    return inflater.inflate(
      com.nortevio.silver.R.layout.layout_fund_assets_question_dialog, container, false
    )
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    initView()
  }

  fun initView() {
    // view is non-null here only because initView is called from onViewCreated; calling it earlier
    // would fail on the !!.
    val sureTextView = view!!.findViewById<AppCompatTextView>(R.id.fund_dialog_sure)
    sureTextView.setDebouncedClick(block = {
      dismiss()
    })
  }

  override fun getGravity(): Int {
    // Centre gravity places this dialog in the middle even though its base class is a bottom
    // dialog.
    return Gravity.CENTER
  }

  override fun shouldDim(): Boolean {
    return true
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  @StyleRes
  override fun getAnimationStyle(): Int {
    return 0
  }
}
