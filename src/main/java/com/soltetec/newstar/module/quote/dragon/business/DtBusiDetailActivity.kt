/*
 * Hosts a detail screen for one entry identified by a code. The companion start method packs code,
 * category, name, source and tab title into intent extras. initView reads them back, styles the
 * status and title bars, and adds a DtBusiDetailFragment built from code, category and name. A
 * missing or empty code stops both paths: start launches nothing, and initView shows a toast and
 * finishes. Source and tab title are kept in fields so that initLazyData can report them to the
 * tracker.
 */
package com.soltetec.newstar.module.quote.dragon.business

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.hyphenate.im.R
import com.soltetec.newstar.base.provider.framework.mvvm.BaseMVVMActivity
import com.soltetec.newstar.base.provider.framework.mvvm.LifecycleViewModel
import com.soltetec.newstar.databinding.ActivityDtBusiDetailBinding
import com.soltetec.newstar.module.quote.dragon.search.DtSearchActivity
import hp.WinnerSensorsTracker
import launcher.ActivityLauncher
import app.util.StatusBarUtils
import app.util.ToastUtil

class DtBusiDetailActivity :
    BaseMVVMActivity<LifecycleViewModel, ActivityDtBusiDetailBinding>() {
    /**
     * Holds the value read from the intent in initView, or "other" if the extra is absent, and is
     * reported by initLazyData.
     */
    private var source: String = "other"
    private var tabTitle: String = ""

    override fun initViewModel() {

    }

    override fun isStateSaveDisabled(): Boolean {
        return true
    }

    override fun initView() {
        binding.apply {
            val code = intent.getStringExtra("code")
            val category = intent.getStringExtra("category")
            val name = intent.getStringExtra("name")
            source = intent.getStringExtra("source") ?: "other"
            // The "other" fallback applies only when the extra is absent; start defaults tabTitle
            // to an empty string, so screens opened through it track "" instead.
            tabTitle = intent.getStringExtra("tab_title") ?: "other"

            if (code.isNullOrEmpty()) {
                ToastUtil.showToast("数据异常，请稍后重试")
                finish()
                // finish does not stop this method, so the return keeps the fragment from being
                // added; it also lets code be used as non-null below.
                return
            }

            StatusBarUtils.setLightStatusBar(true, this@DtBusiDetailActivity)
            StatusBarUtils.setStatusBarColor(this@DtBusiDetailActivity, R.color.white)
            titleBar.setLeftIconAction {
                finish()
            }
            titleBar.setRightIconAction {
                DtSearchActivity.start(this@DtBusiDetailActivity, "department_winners_list")
            }
            // The fragment receives only code, category and name, while source and tab title stay
            // with the activity for tracking.
            supportFragmentManager.beginTransaction()
                .add(flContainer.id, DtBusiDetailFragment.newInstance(code, category, name))
                .commit()

        }
    }

    override fun initData() {
    }

    override fun initLazyData() {
        WinnerSensorsTracker.trackDepartmentWinnersEnter(
            "department_winners",
            source,
            tabTitle
        )
    }

    companion object {

        fun start(context: Context?, code: String?, category: String?, name: String?, source: String? = "other", tabTitle: String? = "") {
            if (code.isNullOrEmpty()) {
                return
            }
            // A null context launches nothing.
            context?.run {
                val intent = ActivityLauncher.createIntent(this, DtBusiDetailActivity::class.java,
                    arrayOf(
                        "code" to code,
                        "category" to category,
                        "name" to name,
                        "source" to source,
                        "tab_title" to tabTitle))
                // Starting an activity from a non-Activity context, such as the application,
                // requires FLAG_ACTIVITY_NEW_TASK.
                if (this !is Activity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                startActivity(intent)
            }
        }

    }
}
