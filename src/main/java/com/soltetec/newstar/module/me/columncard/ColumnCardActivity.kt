/*
 * Shows a list of cards, each with an on/off switch, and lets the user flip whether each card is
 * shown. A switch tap goes from the adapter's child-click listener to toggleCard, then to the view
 * model. The view model call is remote when logged in and local otherwise. The row's switch is
 * redrawn only when modifyCardLiveData reports success. initView sets up the adapter and
 * listeners, initViewModel subscribes to both LiveData streams, and initData loads the cards with
 * cache.
 */
package com.soltetec.newstar.module.me.columncard

import android.content.Context
import android.graphics.Color
import com.nortevio.silver.R
import com.soltetec.newstar.base.provider.framework.mvvm.BaseMVVMActivity
import com.soltetec.newstar.databinding.ActivityColumnCardBinding
import com.soltetec.newstar.module.home.viewmodel.RecommendViewModel
import app.ext.setDebouncedClick
import app.router.AppHelper
import launcher.ActivityLauncher
import app.util.StatusBarUtils
import app.util.ToastUtil

class ColumnCardActivity : BaseMVVMActivity<RecommendViewModel, ActivityColumnCardBinding>() {
    /**
     * Stays null until setupAdapter runs; every use goes through ?., so calls made before then do
     * nothing.
     */
    private var adapter: ColumnCardAdapter? = null

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(ActivityLauncher.createIntent(context, ColumnCardActivity::class.java, arrayOf()))
        }
    }

    private fun setupAdapter() {
        adapter = ColumnCardAdapter().apply {
            // Only taps on switchButton toggle a card; the adapter registers that id for child
            // clicks in convert.
            setOnItemChildClickListener { adapter, view, position ->
                if (view.id == R.id.switchButton) {
                    toggleCard(position)
                }
            }
        }
        binding.rvContentList.adapter = adapter
    }

    private fun setupStatusBar() {
        binding.apply {
            window.setStatusBarColor(Color.parseColor("#ffffff"))
            StatusBarUtils.setStatusBarStyle(true, false, this@ColumnCardActivity)
        }
    }

    /**
     * The requested state is the negation of the current isNeedShow, and a null cardCode is sent
     * as an empty string. The item itself is not changed here; the row flips only when the modify
     * result comes back successful, and position is passed along so that result can name the row.
     */
    private fun toggleCard(position: Int) {
        adapter?.getItem(position)?.let {
            if (AppHelper.isLogin) {
                //需要登录操作
                viewModel!!.modifyColumnCardState(it.cardCode ?: "", !it.isNeedShow, position)
            } else {
                //不需要登录
                viewModel!!.modifyColumnCardStateLocal(it.cardCode ?: "", !it.isNeedShow, position)
            }
        }
    }

    override fun initData() {
        viewModel!!.fetchColumnCardWithCache()
    }

    private fun initListener() {
        binding.ivBack.setDebouncedClick {
            // The fetched list, or an empty list for null, is handed to TraceColumnCardsAction to
            // report which cards are shown and which are hidden.
            viewModel!!.fetchColumnCards { TraceColumnCardsAction(it.orEmpty()) }
            onBackPressed()
        }
    }

    override fun initView() {
        setupStatusBar()
        setupAdapter()
        initListener()
    }

    private fun observeColumnCards() {
        viewModel?.columnCardLiveData?.observe(this) {
            adapter?.setNewData(it)
        }
    }

    private fun observeModifyResult() {
        viewModel?.modifyCardLiveData?.observe(this) {
            // A null result or a failed one shows the toast and leaves the switch as it was drawn.
            if (it?.isSuccess == true) {
                adapter?.updateSwitch(it.position, it.isShow)
            } else {
                ToastUtil.showToast("操作失败，请稍候重试")
            }
        }
    }

    override fun initViewModel() {
        observeColumnCards()
        observeModifyResult()
    }

}
