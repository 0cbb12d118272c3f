/*
 * Hosts the fund selector screen and swaps its content between GeneralSelectorFragment and
 * ConditionSelectorFragment. start packs the entry source into the intent, initParams reads it
 * back, and initLazyData hands it to trackHomePageEnter. The fragment is chosen from UserHelper's
 * login state, both in initView and again on onNewIntent, which also resets viewModel.pageIndex to
 * 1. Later, a true value on noDataLiveData forces the general fragment, and a RESULT_OK from any
 * launched activity calls viewModel.refresh.
 */
package com.soltetec.newstar.module.select.fund.main

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import app.user.UserHelper
import com.soltetec.newstar.base.provider.framework.mvvm.BaseMVVMActivity
import com.soltetec.newstar.databinding.ActivityFundSelectorMainBinding
import fund.select.trackHomePageEnter

/**
 * @desc: 【基金精选】
 */
class FundSelectorMainActivity : BaseMVVMActivity<FundMainViewModel, ActivityFundSelectorMainBinding>() {

    companion object Launcher {

        fun start(activity: Context, source: String) {
            Intent(activity, FundSelectorMainActivity::class.java)
                .apply {
                    // A non-Activity context, such as the application context, has no task of its
                    // own, so starting an activity from it needs FLAG_ACTIVITY_NEW_TASK or the
                    // platform throws.
                    if (activity !is Activity) {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    // If an instance already sits in the task, the activities above it are
                    // cleared, so repeated launches return to the selector instead of stacking
                    // copies on top of it.
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    putExtra("source", source)
                    activity.startActivity(this)
                }
        }
    }

    /**
     * 入口来源
     */
    private var source: String? = null

    override fun initParams() {
        super.initParams()
        // Stays null when the activity is opened without start, and that null is what
        // trackHomePageEnter then receives.
        source = intent.getStringExtra("source")
    }

    override fun initLazyData() {
        super.initLazyData()
        // Reads source, so it has to run after initParams has filled it.
        trackHomePageEnter(source)
    }

    override fun initView() {
        binding.titleBar
            .setLeftIconAction {
                finish()
            }
        showDefaultFragment()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // requestCode is not checked, so RESULT_OK from any child activity triggers a refresh, and
        // every other result code is ignored.
        if (resultCode == RESULT_OK) {
            viewModel!!.refresh()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Paging restarts at page 1 because the fragment is chosen again and the login state may
        // have changed since the first launch.
        viewModel!!.pageIndex = 1
        showDefaultFragment()
    }

    private fun showDefaultFragment() {
        // Logged out gives the general fragment. Logged in gives the condition fragment.
        if (!UserHelper.instance.isLogin) {
            showGeneralSelector()
        } else {
            showConditionSelector()
        }
    }

    private fun switchFragment(fragment: Fragment) {
        // The tag is the fragment's class name. The first show of a class puts it in the container
        // under that tag; after that, a fresh instance replaces whatever is in the container.
        if (supportFragmentManager.findFragmentByTag(
                fragment.javaClass.canonicalName
            ) == null
        ) {
            supportFragmentManager.beginTransaction()
                .replace(
                    binding.fragmentContainer.id,
                    fragment, fragment.javaClass.canonicalName
                )
                .commit()
        } else {
            supportFragmentManager.beginTransaction()
                .replace(
                    binding.fragmentContainer.id,
                    fragment
                )
                .commit()
        }
    }

    private fun showGeneralSelector() {
        switchFragment(GeneralSelectorFragment.create())
    }

    private fun showConditionSelector() {
        switchFragment(ConditionSelectorFragment.newInstance())
    }

    override fun initViewModel() {
        // Only true switches fragments. False leaves the current one in place, so a logged-in user
        // with no data falls back to the general view.
        viewModel!!.noDataLiveData.observe(this) {
            if (it) {
                showGeneralSelector()
            }
        }
    }

    override fun initData5() {
    }
}
