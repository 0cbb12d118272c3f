/*
 * Callbacks TradePresenter uses to report task completion, trade submission results and holdings,
 * or their errors, to the screen.
 */
package app.ixrevik

import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.integral.TaskListInfo
import com.sina.ggt.httpprovider.data.lorrorix.HolderData
import mvp.BaseView

interface TradeView : BaseView {
    // 任务完成状态
    fun showTaskCompleted(completed: Boolean, data: TaskListInfo? = null)

    // 隐藏交易Loading
    fun hideSubmitLoading()
    fun showSubmitResult(result: Result<*>?)
    fun showSubmitError()

    fun showHolding(result: Result<HolderData>?)
    fun showHoldError()
}
