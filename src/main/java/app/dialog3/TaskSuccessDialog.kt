/*
 * Uses the same task-success layout as the reward dialog but fills it from a TaskListInfo. On
 * creation, it also reports the task as completed through IntegralTaskRepository. Confirming
 * dismisses first and then runs the optional callback.
 */
package app.dialog3

import android.content.Context
import android.os.Bundle
import app.base.arch.ResultObserver
import app.dialog5.MessageDialog
import app.ext.setDebouncedClick
import com.soltetec.newstar.databinding.DialogTaskSuccessBinding
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.integral.TaskListInfo
import newstock.IntegralTaskRepository

class TaskSuccessDialog(context: Context, var taskListInfo: TaskListInfo) :
    MessageDialog(context) {

    var onConfirmAction: (() -> Unit)? = null

    /**
     * Created lazily, so the repository is first built inside onCreate when the completion call is
     * made.
     */
    private val model by lazy { IntegralTaskRepository() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = DialogTaskSuccessBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.day.text = "${taskListInfo.taskName}"
        binding.integral.text = "积分+${taskListInfo.integral}"
        binding.tvSure.setDebouncedClick {
            dismiss()
            onConfirmAction?.invoke()
        }

        // The completion request is sent as soon as the dialog is created, not on confirm, so it
        // goes out even if the user never taps. The dialog text comes only from the passed-in
        // info, not from the reply.
        model.completeTask2(taskListInfo).subscribeWith(object : ResultObserver<Result<TaskListInfo>>() {
            override fun onNext(result: Result<TaskListInfo>) {
            }
        })
    }
}
