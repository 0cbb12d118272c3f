/*
 * Binds each account row of the picker owned by TradeGradleActivity. convert derives the row's
 * label, status, account id, action button and check state from the account and the
 * AccountStatusHelper checks. It reads and writes selection state that lives on the activity:
 * defaultPosition, isDefaultShown and selectedPositions. Clicks are forwarded to the activity
 * through two inner listeners, which capture the item and position at bind time. Every view
 * property is set again on each bind, because list rows are reused.
 */
package com.soltetec.newstar.module.fdzq

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.soltetec.newstar.R
import com.soltetec.newstar.support.account.status.AccountStatusHelper
import com.soltetec.newstar.support.widget.BaseListAdapter
import com.soltetec.newstar.support.widget.CommonViewHolder
import com.sina.ggt.httpprovider.data.AccountInfoList
import com.sina.ggt.skin.SkinManager

class AccountAdapter constructor(private val activity: TradeGradleActivity, context: Context, layoutId: Int, list: List<AccountInfoList.Account>) : BaseListAdapter<AccountInfoList.Account>(context, layoutId, list) {
    override fun convert(holder: CommonViewHolder, item: AccountInfoList.Account, position: Int) {
        // Maps openMarket to a fixed account-type label. Any other value, including null, gives an
        // empty string, so a reused row never keeps the previous label.
        holder.getView<TextView>(R.id.tv_account_type).text = when (item.openMarket) {
            "FDHongKong" -> "环球账户"
            "FDInternational" -> "标准账户"
            "FDInteractive" -> "IB账户"
            "FDSaxo" -> "盛宝账户"
            else -> ""
        }

        // The recommend badge appears only when openMarket equals "FDSaxo". A null or blank value
        // hides it.
        holder.getView<TextView>(R.id.tv_recommend).visibility = if (!item.openMarket.isNullOrBlank() && item.openMarket == "FDSaxo") View.VISIBLE else View.GONE

        holder.getView<TextView>(R.id.tv_account_status).text = activity.getAccountStatusText(item)
        // The trade account id is shown only for an opened account that is neither not-opened nor
        // pending and has a non-blank tradeAccount. An opened account with an empty id hides the
        // field.
        holder.getView<TextView>(R.id.tv_account_id).visibility = if (!AccountStatusHelper.isNotOpened(item) && !AccountStatusHelper.isPending(item) && AccountStatusHelper.isOpened(item)
            && !item.tradeAccount.isNullOrBlank()) View.VISIBLE else View.GONE
        holder.getView<TextView>(R.id.tv_account_id).text = item.tradeAccount

        holder.getView<TextView>(R.id.tv_open_check_account).visibility = if (AccountStatusHelper.isNotOpened(item) || AccountStatusHelper.isPending(item)) View.VISIBLE else View.GONE
        // isNotOpened is checked first, so an account that passes both checks shows the not-opened
        // label. Opened accounts get an empty string, but the button is already GONE for them.
        holder.getView<TextView>(R.id.tv_open_check_account).text = when {
            AccountStatusHelper.isNotOpened(item) -> "立即开户"
            AccountStatusHelper.isPending(item) -> "查看"
            else -> ""
        }
        holder.getView<TextView>(R.id.tv_open_check_account).setOnClickListener(AccountClickListener(item))
        //首次展示选择的账户
        if (position == activity.defaultPosition && !activity.isDefaultShown) {
            activity.updateDefaultShown(true)
            activity.selectAccount(item)
            activity.selectedPositions.add(position)
        }
        // The highlighted background needs both an opened account and its position in
        // selectedPositions. An unopened account at a selected position still gets the normal
        // drawable.
        holder.getView<ConstraintLayout>(R.id.cl_root).background = if (AccountStatusHelper.isOpened(item) && activity.selectedPositions.contains(position)) SkinManager.getInstance().getDrawable(R.drawable.ggt_account_select_item_select) else SkinManager.getInstance().getDrawable(R.drawable.ggt_account_select_item_normal)
        holder.getView<CheckBox>(R.id.account_check).visibility = if (AccountStatusHelper.isOpened(item)) View.VISIBLE else View.GONE
        holder.getView<CheckBox>(R.id.account_check).setButtonDrawable(SkinManager.getInstance().getDrawable(R.drawable.ggt_account_select_checkbox))
        // The check state is recomputed from selectedPositions on every bind, so a reused CheckBox
        // cannot carry over another row's state. Unopened accounts are always unchecked.
        holder.getView<CheckBox>(R.id.account_check).isChecked = if (AccountStatusHelper.isOpened(item)) activity.selectedPositions.contains(position) else false

        holder.getView<CheckBox>(R.id.account_check).setOnClickListener(CheckBoxClickListener(item, position))
    }

    /**
     * Inner class, so it can reach the adapter's activity. It passes this adapter to toggleAccount
     * together with the bound item and position.
     */
    inner class CheckBoxClickListener constructor(private val item: AccountInfoList.Account, private val position: Int) : View.OnClickListener {
        override fun onClick(v: View?) {
            activity.toggleAccount(item, position, this@AccountAdapter)
        }
    }

    /**
     * Sends the bound account to activity.openOrCheckAccount, which handles both the open-account
     * and view actions.
     */
    inner class AccountClickListener constructor(private val item: AccountInfoList.Account) : View.OnClickListener {
        override fun onClick(v: View?) {
            activity.openOrCheckAccount(item)
        }
    }
}
