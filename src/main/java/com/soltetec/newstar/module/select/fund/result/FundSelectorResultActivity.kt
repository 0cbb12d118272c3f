/*
 * Shows the stocks picked by a set of fund filter labels, in a paged, pull-to-refresh list with a
 * live count of the stocks found. The launching intent carries the labels, a fund id, a strategy
 * name and the from_main flag. parseIntent hands the labels to the view model, and each change of
 * labelsLiveData reruns initData from page 1. The from_main flag decides whether the bottom button
 * saves the strategy or deletes the stored one. Two instances of FundSelectorContentFragment are
 * used: one inline, and one floating over a transparent background that a tap dismisses.
 */
package com.soltetec.newstar.module.select.fund.result

import app.fund.list.FundStockResultAdapter
import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import chart3.ChartSelection
import com.nortevio.silver.R
import com.soltetec.newstar.base.adapter.CommonLoadMoreFooter
import com.soltetec.newstar.base.provider.framework.mvvm.BaseMVVMActivity
import com.soltetec.newstar.base.support.widget.ProgressContent
import com.soltetec.newstar.databinding.ActivityFundSelectorResultBinding
import com.soltetec.newstar.module.select.fund.result.list.FundResultListActivity
import com.sina.ggt.httpprovider.data.select.fund.FundLabelItem
import app.dialog5.MessageDialog
import app.ext.ColorUtils
import app.ext.MainThreadUtils
import ext.dp
import app.ext.setDebouncedClick
import app.ext.setGone
import app.ext.setPaddingBottom
import app.ext.setVisibleWhen
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import app.login.LoginHelper
import org.jetbrains.anko.textColor
import com.scwang.smartrefresh.layout.api.RefreshLayout
import app.util.DrawableFactory
import app.util.ToastUtil

class FundSelectorResultActivity : BaseMVVMActivity<FundSelectorResultViewModel, ActivityFundSelectorResultBinding>() {

    /**
     * When true, the bottom button deletes the strategy instead of saving it. The view model also
     * receives this value through setChecked.
     */
    var fromMain: Boolean = false

    private var strategyName = ""
    private var fundId: Long? = 0

    /**
     * Tapping a row opens FundResultListActivity with the row's symbol and market, the top flag
     * from the adapter, and the view model's current key value.
     */
    private val adapter: FundStockResultAdapter = FundStockResultAdapter { item, top ->
        FundResultListActivity.start(
            this,
            top,
            item.symbol,
            item.market,
            viewModel!!.keyLiveData.value
        )
    }

    private var contentFragment: FundSelectorContentFragment? = null

    override fun initParams() {
        parseIntent(intent)
    }

    companion object {
        /**
         * The context must be a FragmentActivity and the list must be an ArrayList, or the casts
         * throw. The activity starts for a result with request code 300. FLAG_ACTIVITY_CLEAR_TOP
         * lets an existing instance receive the new extras in onNewIntent.
         */
        fun start(
            context: Context,
            fundLabelItemList: List<FundLabelItem>,
            fromMain: Boolean,
            fundId: Long?,
            strategyName: String?
        ) {
            val activity = context as FragmentActivity
            val intent = Intent(context, FundSelectorResultActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.putParcelableArrayListExtra("condition_list", fundLabelItemList as ArrayList<FundLabelItem>)
            intent.putExtra("from_main", fromMain)
            intent.putExtra("fund_id", fundId)
            intent.putExtra("strategy_name", strategyName)
            activity.startActivityForResult(intent, 300)
        }
    }

    /**
     * When from_main is set, this asks before deleting. Otherwise a login is required before the
     * save dialog opens with the current fund id and name.
     */
    private fun saveStrategy() {
        if (fromMain) {
            showDeleteDialog()
        } else {
            LoginHelper.requireLoginOrRun(this, "") {
                FundResultSaveDialog.show(this , fundId, strategyName, block = {})
            }
        }
    }

    /**
     * Does nothing until setupContentFragment has created the floating fragment. It also hides the
     * dimmed background.
     */
    private fun hideContentFragment() {
        contentFragment?.let {
            supportFragmentManager.beginTransaction()
                .remove(it)
                .commitAllowingStateLoss()
            binding.transparentBg.setGone()
        }
    }

    private fun showDeleteDialog() {
        val messageDialog = MessageDialog(this)
        messageDialog.setTitleText("提示")
        messageDialog.setContentText(getString(R.string.fund_delete_desc))
        messageDialog.setRightListener {
            // The id is read again from the intent, defaulting to 0. onNewIntent calls setIntent,
            // so this is the id from the latest launch.
            val id = intent.getLongExtra("fund_id", 0)
            viewModel!!.deleteFund(fundId = id, block = {
                ToastUtil.showToast("已删除")
                messageDialog.dismiss()
                setResult(Activity.RESULT_OK)
                this.finish()
            })
        }
        messageDialog.show()
    }

    /**
     * The inline fragment calls this to open a floating copy. Its first callback closes the
     * overlay and its second reloads through the view model. The background appears 50 ms after
     * the add is committed, and tapping it closes the overlay.
     */
    private fun setupContentFragment() {
        val fragment = FundSelectorContentFragment.newInstance(true, {
            hideContentFragment()
        }, {
            loadResults()
        })
        contentFragment = fragment
        supportFragmentManager.beginTransaction()
            .add(binding.floatFragment.id, fragment)
            .commitAllowingStateLoss()
        MainThreadUtils.postDelayed(50L) {
            binding.transparentBg.setVisibleWhen(true)
        }
        binding.transparentBg.setDebouncedClick {
            hideContentFragment()
        }
    }

    /**
     * The condition_list extra must be present, since the !! throws otherwise. A missing fund_id
     * becomes 0 and a missing name becomes an empty string.
     */
    private fun parseIntent(intent: Intent) {
        val conditionList = intent.getParcelableArrayListExtra<FundLabelItem>("condition_list")
        viewModel!!.setLabels(conditionList!!)

        fromMain = intent.getBooleanExtra("from_main", false)
        strategyName = intent.getStringExtra("strategy_name") ?: ""
        fundId = intent.getLongExtra("fund_id", 0)
    }

    /**
     * Passes the current fund id and strategy name to the view model's condition selector.
     */
    private fun loadResults() {
        viewModel!!.openConditionSelector(this, fundId , strategyName)
    }


    /**
     * Runs from initView and again from onNewIntent, so the button's text, outline or brand fill,
     * and text colour always follow the latest from_main value.
     */
    private fun bindSaveButton() {
        binding.appBarLayout.outlineProvider = null
        binding.saveBtn.text = if (fromMain) "删除选股策略 " else "保存策略"
        binding.saveBtn.background =
            if (fromMain) DrawableFactory.createStrokedDrawable(
                this,
                cornerRadius = 22f
            ) else DrawableFactory.createBrandDrawable(
                this,
                cornerRadius = 22f
            )
        binding.saveBtn.textColor =
            if (fromMain) ColorUtils.getColor(this, R.color.common_brand) else ColorUtils.getColor(
                this,
                com.hyphenate.im.R.color.white
            )
        binding.saveBtn.setDebouncedClick {
            saveStrategy()
        }

        // The loading state stays until a successful first-page load in initData hides it.
        binding.progressContent.showLoading()
    }

    /**
     * Adds the inline fragment. Its first callback opens the floating overlay instead of closing
     * it.
     */
    private fun addContentFragment() {
        val fragment = FundSelectorContentFragment.newInstance(false, {
            setupContentFragment()
        }, {
            loadResults()
        })
        supportFragmentManager.beginTransaction()
            .add(
                binding.fragmentContainer.id,
                fragment,
            )
            .commitAllowingStateLoss()
    }

    /**
     * The adapter gets the label view's horizontal scroll view. It also starts with any stock list
     * the view model already holds, or an empty list.
     */
    private fun setupRecyclerView() {
        adapter.bindScrollView(binding.horizontalLabelView.getNewHorizontalScrollView())
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        adapter.setItems(viewModel!!.stockListLiveData.value ?: emptyList())
    }

    /**
     * This is a 1-based page index. onLoadMore raises it before each request and lowers it again
     * if the request fails.
     */
    private var page = 1

    /**
     * Clears the list and fetches page 1 again. On failure the count is reset and the error view
     * shown only when no rows are left. Otherwise the existing rows stay and only the refresh
     * spinner stops.
     */
    override fun initData() {
        page = 1
        adapter.clearItems()
        viewModel!!.executeSelectStock(this, successBlock = {
            binding.smartRefreshLayout.finishRefresh()
            binding.progressContent.hideLoading()
            adapter.setItems(it)
        }, failedBlock = {
            binding.smartRefreshLayout.finishRefresh()
            if (adapter.getData().isEmpty()) {
                viewModel!!.resetStockCount()
                binding.progressContent.showError()
            }

        })
    }

    override fun initView() {
        setupTitleBar()

        addContentFragment()

        setupRefresh()

        setupRecyclerView()

        bindSaveButton()

        binding.horizontalLabelView.setDataList(viewModel!!.createLabelItems())
    }

    private fun setupRefresh() {
        binding.smartRefreshLayout.setOnRefreshLoadMoreListener(object :
            OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // For example, with pageSize 20, a page of 12 rows is appended and the footer then
                // shows that there is no more data. An empty page is handled the same way.
                page++
                viewModel!!.executeSelectStock(this@FundSelectorResultActivity, page, successBlock = {
                    adapter.addItems(it)

                    binding.smartRefreshLayout.finishLoadMore(300)

                    if (it.isNullOrEmpty() || it.size < viewModel!!.pageSize) {
                        refreshLayout.finishLoadMoreWithNoMoreData()
                    }
                }, failedBlock = {
                        page--
                        binding.smartRefreshLayout.finishLoadMore(false)
                    })
            }

            // A pull-to-refresh runs the same full reload as the first load.
            override fun onRefresh(refreshLayout: RefreshLayout) {
                initData()
            }
        })

        // The footer gets 50 dp of bottom padding.
        val footer = CommonLoadMoreFooter(this)
        footer.setPaddingBottom(50.dp())

        binding.smartRefreshLayout.setRefreshFooter(footer)
        binding.smartRefreshLayout.setEnableLoadMore(true)

        // Reload and retry on the error view both restart from page 1.
        binding.progressContent.setProgressItemClickListener(object :
            ProgressContent.ProgressItemClickListener {
            override fun onReloadClick() {
                initData()
            }

            override fun onRetryClick() {
                initData()
            }
        })
    }

    private fun setupTitleBar() {
        binding.titleBar.setLeftIconAction {
            finish()
        }
    }

    /**
     * With FLAG_ACTIVITY_CLEAR_TOP a running instance receives new extras here. setIntent keeps
     * showDeleteDialog in step with them. The new labels go to the view model, and the save button
     * is styled again.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
        parseIntent(intent!!)
        bindSaveButton()
    }

    override fun onPause() {
        super.onPause()
        // Releases the shared chart selection while the screen is not in the foreground.
        ChartSelection.getInstance().release()
    }

    override fun onResume() {
        super.onResume()
        // Lets the adapter restore its scroll position after returning, for example from
        // FundResultListActivity.
        adapter.notifyScrollPosition()
    }

    override fun initData5() {
    }

    /**
     * Each emission of labelsLiveData triggers initData, which is how new labels from parseIntent
     * lead to a reload.
     */
    override fun initViewModel() {
        viewModel!!.setChecked(fromMain)
        viewModel!!.stockCountLiveData.observe(this) {
            binding.stockCountDesc.text = "选出股票数：${it}只"
        }
        viewModel!!.labelsLiveData.observe(this) {
            initData()
        }
    }
}
