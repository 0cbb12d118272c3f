/*
 * Hosts the card deck screen. The view model's stock result feeds TinderStackLayout, and a
 * progress view covers the error and empty cases. A first-visit guide is driven by
 * firstEnterOneKeyFund. When the screen is opened with the welfare center extra, finishing the
 * deck completes a daily integral task and shows a reward dialog. The entry source is tracked in
 * initLazyData, and retry taps on the progress view request the data again.
 */
package com.soltetec.newstar.module.select.fund.condition.selection

import android.annotation.SuppressLint
import app.base.arch.ResultObserver
import app.base.arch.observeResource
import app.dialog3.TaskRewardDialog
import app.ext.ColorUtils
import app.ext.setDebouncedClick
import app.ext.setGone
import app.ext.setVisible
import app.ext.setVisibleWhen
import app.util.DrawableFactory
import app.util.StatusBarUtils
import com.soltetec.newstar.base.provider.framework.mvvm.BaseMVVMActivity
import com.soltetec.newstar.base.support.widget.ProgressContent
import com.soltetec.newstar.databinding.LayoutTinderStockActivityBinding
import com.soltetec.newstar.module.NBApplication
import com.soltetec.newstar.module.select.onekey.TinderSelectorViewModel
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.integral.TaskListInfo
import fund.select.markConditionsShown
import fund.select.trackOneKeyEnter
import integral.signin.code7
import integral.signin.codeM105
import newstock.IntegralTaskRepository

class TinderStockActivity : BaseMVVMActivity<TinderSelectorViewModel, LayoutTinderStockActivityBinding>() {

    /**
     * This string serves as both the intent extra key and its expected value.
     */
    private val welfareCenterTip = "welfareCenter"

    override fun initLazyData() {
        super.initLazyData()
        trackOneKeyEnter(intent.getStringExtra("source"))
    }

    override fun initData() {
    }

    private fun isWelfareCenter(): Boolean {
        // Returns true only when the extra holds exactly the key string itself. A missing extra
        // gives false.
        return this.intent.getStringExtra(welfareCenterTip) == welfareCenterTip
    }

    override fun initView() {
        StatusBarUtils.setStatusBarColor(this, com.hyphenate.im.R.color.color_072C83)
        StatusBarUtils.setDarkMode(this)
        viewBinding.titleBar.resetTitleColor()
        viewBinding.tvAgree.background = DrawableFactory.createBrandDrawable(this, 22F)
        viewBinding.titleBar.setLeftIconAction { finish() }
        // Tapping anywhere on the guide hides it and marks the conditions guide as shown.
        viewBinding.guideLayout.setDebouncedClick {
            it.setGone()
            markConditionsShown()
        }
        // The error state and the empty state both retry with the same request.
        viewBinding.progressLayout.setProgressItemClickListener(object : ProgressContent.ProgressItemClickListener {
            override fun onErrorClick() {
                viewModel!!.requestData()
            }

            override fun onEmptyClick() {
                viewModel!!.requestData()
            }
        })
    }

    @SuppressLint("AutoDispose")
    override fun initViewModel() {
        // On success, hides the progress view and hands the data to the stack layout. The data may
        // be null or empty, and in that case the layout shows its finished view itself.
        viewModel!!.stockResult.observeResource(this, {
            viewBinding.progressLayout.setGone()
            viewBinding.tinderStackLayout.setData(it.data)
            if (isWelfareCenter()) {
                // This callback is set right after setData, so it is in place before the last card
                // can be swiped. The layout invokes it only when the deck had data.
                viewBinding.tinderStackLayout.completionTaskCallBack = {
                    val repository = IntegralTaskRepository()
                    repository.findTaskByCode(
                        codeM105(),
                        code7()
                    )?.let {
                        // Skips the network call when the task is already completed. Nothing
                        // happens at all when the task lookup returns null.
                        if (!it.isCompleted) {
                            repository.completeGroupTask(it.taskNo, it.id, code7(), code7(), "daily_task")
                                .subscribe(object : ResultObserver<Result<TaskListInfo>>() {
                                    override fun onNext(result: Result<TaskListInfo>) {
                                        if (result.isNewSuccess) {
                                            result.data?.let { task ->
                                                if (task.isCompleted) {
                                                    // The application is notified before the lifecycle
                                                    // check, so task completion is reported even while
                                                    // the screen is closing. Only the dialog needs a
                                                    // live activity.
                                                    NBApplication.instance.notifyTaskCompleted(code7())
                                                    if (isFinishing || isDestroyed) return
                                                    TaskRewardDialog(
                                                        this@TinderStockActivity,
                                                        task.taskName,
                                                        task.integral
                                                    ).show()
                                                }
                                            }
                                        }
                                    }
                                })
                        }
                    }
                }
            }
        }, onError = {
            viewBinding.progressLayout.setVisible()
            viewBinding.progressLayout.showError()
            viewBinding.progressLayout.errorView.setBackgroundColor(
                ColorUtils.getColor(
                    this,
                    com.hyphenate.im.R.color.color_072C83
                )
            )
        }, onComplete = {
            viewBinding.progressLayout.setVisible()
            viewBinding.progressLayout.showEmpty()
        })

        viewModel!!.firstEnterOneKeyFund.observe(this) {
            // The guide is shown while firstEnterOneKeyFund is false and hidden once it is true.
            viewBinding.guideLayout.setVisibleWhen(!it)
        }
    }
}
