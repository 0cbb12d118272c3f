/*
 * Hosts `NorthwardCapitalFragment` in a container and wires the title bar's back and info actions.
 * It also reports the "source" extra through `enterBeiShangEvent`. When opened with the
 * "welfareCenter" extra, each `onResume` looks up the task for `codeM106()`/`code7()`; if that
 * task is not completed, a 10-second `CountDownTimer` starts. `onPause` and `onDestroy` cancel the
 * timer, so only an uninterrupted 10-second stay reaches `onFinish`. `onFinish` completes the task
 * on the server, marks it completed in `NBApplication` and shows a reward dialog.
 */
package com.soltetec.newstar.module.select.northwardcapital

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import app.base.arch.ResultObserver
import app.dialog3.TaskRewardDialog
import app.dialog5.MessageDialog
import com.nortevio.appframework.widget.TitleBar
import com.nortevio.silver.R
import com.soltetec.newstar.R as NewStarR
import com.soltetec.newstar.base.provider.framework.mvvm.BaseMVVMActivity
import com.soltetec.newstar.base.provider.framework.mvvm.LifecycleViewModel
import com.soltetec.newstar.databinding.ActivityNorthwardCapitalLayoutBinding
import com.soltetec.newstar.module.NBApplication
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.integral.TaskListInfo
import com.sina.ggt.sensorsdata.enterBeiShangEvent
import integral.signin.code7
import integral.signin.codeM106
import newstock.IntegralTaskRepository
import org.jetbrains.anko.intentFor

class NorthwardCapitalActivity :
    BaseMVVMActivity<LifecycleViewModel, ActivityNorthwardCapitalLayoutBinding>() {

    companion object {

        /**
         * 跳转入口
         */
        fun start(activity: Context, source: String) {
            // The caller's tag travels as the "source" extra, which `initView` reads back.
            val intent = activity.intentFor<NorthwardCapitalActivity>("source" to source)
            // Starting an activity from a non-Activity context requires `FLAG_ACTIVITY_NEW_TASK`.
            if (activity !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            activity.startActivity(intent)
        }
    }

    /**
     * Exposed as a plain public field for Java callers.
     */
    @JvmField
    var source: String? = null
    private var countDownTimer: CountDownTimer? = null

    override fun initView() {
        if (intent != null) {
            source = intent.getStringExtra("source")
            //神策埋点
            enterBeiShangEvent(this.source ?: "")
        }

        binding.apply {
            titleBar.findViewById<TitleBar>(NewStarR.id.titleBar).apply {
                setLeftIconAction {
                    finish()
                }
                setRightIconAction {
                    showExplanationDialog()
                }
            }
        }

        // `replace` puts a new fragment into `fragmentContainer` each time `initView` runs.
        val fragment = NorthwardCapitalFragment.newInstance()
        supportFragmentManager.beginTransaction()
            .replace(
                binding.fragmentContainer.id,
                fragment,
            )
            .commit()
    }

    /**
     * The timer is created once and reused, so every resume restarts the same instance.
     * `CountDownTimer(10000, 1000)` runs 10 s, and its 1 s ticks are ignored.
     */
    fun getCountDownTimer(): CountDownTimer {
        if (countDownTimer == null) {
            countDownTimer = object : CountDownTimer(10000, 1000) {
                override fun onTick(millisUntilFinished: Long) {}
                override fun onFinish() {
                    // The task is looked up again when the timer ends, because it may have been
                    // completed while the timer ran.
                    val mTaskRepository = IntegralTaskRepository()
                    val task = mTaskRepository.findTaskByCode(codeM106(), code7())
                    if (task != null && !task.isCompleted) {
                        mTaskRepository.completeGroupTask(
                            task.taskNo,
                            task.id,
                            task.taskNature,
                            code7(),
                            "daily_task"
                        )
                            .subscribe(object : ResultObserver<Result<TaskListInfo>>() {
                                override fun onNext(result: Result<TaskListInfo>) {
                                    // Local completion is recorded only when the response is
                                    // marked `isNewSuccess` and the returned task reports
                                    // `isCompleted`.
                                    if (result.isNewSuccess) {
                                        val taskData = result.data
                                        if (taskData != null && taskData.isCompleted) {
                                            NBApplication.getInstance().markTaskCompleted(code7())

                                            //停留超过十秒，显示任务完成dialog
                                            if (!this@NorthwardCapitalActivity.isFinishing &&
                                                !this@NorthwardCapitalActivity.isDestroyed
                                            ) {
                                                TaskRewardDialog(
                                                    this@NorthwardCapitalActivity,
                                                    taskData.taskName,
                                                    taskData.integral
                                                ).show()
                                            }
                                        }
                                    }
                                }
                            })
                        cancel()
                    }
                }
            }
        }
        // The branch above assigns `countDownTimer` whenever it is null, so `!!` here never meets
        // null.
        return countDownTimer!!
    }

    fun showExplanationDialog() {
        MessageDialog(this)
            .setTitleText("北向资金说明")
            .clearLeftText()
            .setContentText(getString(R.string.northward_capital_hint))
            .setGravityStart()
            .setRightText("我知道了")
            .show()
    }


    /**
     * A missing extra yields null, which is not equal to the literal, so the result is false.
     */
    fun isWelfareCenter(): Boolean {
        return intent.getStringExtra("welfareCenter") == "welfareCenter"
    }

    override fun initViewModel() {

    }

    override fun initData() {

    }

    override fun onPause() {
        super.onPause()
        // Cancelling on pause discards elapsed time. The next resume calls `start()`, which counts
        // a full 10 s again.
        countDownTimer?.cancel()
    }

    override fun onDestroy() {
        super.onDestroy()
        countDownTimer?.cancel()
    }


    override fun onResume() {
        super.onResume()
        // Timing happens only when the screen was opened with the welfare-center flag and the task
        // is still open.
        if (isWelfareCenter()) {
            val todoTask = IntegralTaskRepository().findTaskByCode(codeM106(), code7())
            //福利中心逻辑跳转过来，开始计时
            todoTask?.run {
                if (isCompleted) return@run
                getCountDownTimer().start()
            }
        }
    }

}
