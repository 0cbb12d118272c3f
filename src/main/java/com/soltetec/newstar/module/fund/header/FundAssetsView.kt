/*
 * Shows the user's total fund holdings and yesterday's income, or a login prompt, depending on
 * setContentVisibility. A hide flag kept in the key-value store "mmkv_fund_file_name" under
 * "mmkv_fund_assets_is_hide" drives both the eye icon and whether the amounts appear as "****".
 * The eye button flips that flag and rebinds from the last model passed to bindAssets, so the
 * amounts change without a new fetch. Other buttons open the explanation dialog or the login page.
 */
package com.soltetec.newstar.module.fund.header

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.nortevio.silver.R
import com.soltetec.newstar.databinding.LayoutFundAssetsViewBinding
import com.sina.ggt.httpprovider.data.fund.FundAssetsModel
import app.viewbinding.ViewGroupViewBindingDelegate
import app.keyvalue.DefaultKeyValueStore
import app.ext.setDebouncedClick
import app.ext.setVisibleWhen
import app.user.UserHelper
import app.util.ToastUtil
import app.util2.openLoginPage
import fund.formatAmount
import fund.formatSignedNumber
import fund.getChangeColor

/**
 * 持有金额View
 *
 */
class FundAssetsView @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
  private val viewBindingDelegate =
    ViewGroupViewBindingDelegate(LayoutFundAssetsViewBinding::class.java)
  private val mViewBinding: LayoutFundAssetsViewBinding by viewBindingDelegate
  /**
   * This is the last model passed to bindAssets; the eye toggle replays it.
   */
  private var assetsModel: FundAssetsModel? = null

  init {
    // The icon starts from the stored flag, which defaults to false, so amounts are shown the
    // first time.
    setAssetsEysStatus(
      DefaultKeyValueStore("mmkv_fund_file_name").getBoolean("mmkv_fund_assets_is_hide", false)
    )

    // For logged-in users a tap only shows a toast; logged-out taps do nothing.
    mViewBinding.assetsRoot.setDebouncedClick(block = {
      if (UserHelper.getInstance().isLogin()) {
        ToastUtil.showToast("跳转到交易tab页面")
      }
    })

    // Order matters: the flag is saved before bindAssets runs, because bindAssets reads it back
    // from the store.
    mViewBinding.assetsEyeOpen.setDebouncedClick(block = {
      val fundReplaceStore = DefaultKeyValueStore("mmkv_fund_file_name")
      val isEysPsd = fundReplaceStore.getBoolean("mmkv_fund_assets_is_hide", false)
      fundReplaceStore.saveBoolean("mmkv_fund_assets_is_hide", !isEysPsd)
      setAssetsEysStatus(!isEysPsd)
      bindAssets(assetsModel)
    })

    // This cast requires the view to be hosted in a FragmentActivity, or the tap throws.
    mViewBinding.assetsQuestion.setDebouncedClick(block = {
      val fm = (context as FragmentActivity).supportFragmentManager
      FundAssetsDialogFragment.show(fm)
    })

    mViewBinding.assetsLogin.setDebouncedClick(block = {
      openLoginPage(context, "")
    })
  }

  /**
   * 设置眼睛图标状态
   */
  private fun setAssetsEysStatus(isEysPsd: Boolean) {
    // true, meaning hidden, shows the closed-eye icon.
    mViewBinding.assetsEyeOpen.setImageResource(
      if (isEysPsd) {
        R.drawable.icon_fund_eye_close
      } else {
        R.drawable.icon_fund_eye_open
      }
    )
  }

  /**
   * 设置内容显示状态
   */
  fun setContentVisibility(isLogin: Boolean) {
    // Logged-in state shows the amounts, titles and buttons; logged-out state shows only the login
    // root.
    mViewBinding.assetsTitle.setVisibleWhen(isLogin)
    mViewBinding.assetsEyeOpen.setVisibleWhen(isLogin)
    mViewBinding.assetsYesterdayIncomesTitle.setVisibleWhen(isLogin)
    mViewBinding.assetsQuestion.setVisibleWhen(isLogin)
    mViewBinding.assetsTotal.setVisibleWhen(isLogin)
    mViewBinding.assetsYesterdayIncomes.setVisibleWhen(isLogin)

    mViewBinding.assetsLoginRoot.setVisibleWhen(!isLogin)
  }

  /**
   * 绑定数据
   */
  fun bindAssets(assetsModel: FundAssetsModel?) {
    // The model is stored before the null check. A null model is therefore remembered and clears
    // the texts, so later eye toggles leave no previous values on screen.
    this.assetsModel = assetsModel
    if (assetsModel == null || assetsModel?.body == null) {
      mViewBinding.assetsTotal.text = ""
      mViewBinding.assetsYesterdayIncomes.text = ""
      return
    }
    val isHideAssets =
      DefaultKeyValueStore("mmkv_fund_file_name").getBoolean("mmkv_fund_assets_is_hide", false)
    // The text colour is set only in the visible branch, so masked text keeps whatever colour it
    // last had.
    if (isHideAssets) {
      mViewBinding.assetsTotal.text = "****"
      mViewBinding.assetsYesterdayIncomes.text = "****"
    } else {
      // formatAmount and formatSignedNumber receive possibly null values through the safe calls.
      mViewBinding.assetsTotal.text = assetsModel?.body?.totalAmt.formatAmount()
      mViewBinding.assetsYesterdayIncomes.text =
        assetsModel?.body?.totalDayProfit.formatSignedNumber(true)
      mViewBinding.assetsYesterdayIncomes.setTextColor(
        getChangeColor(
          context, assetsModel?.body?.totalDayProfit
        )
      )
    }
  }
}
