/*
 * Callback through which a question-and-answer list reports loading start and end, retry taps and
 * item selection.
 */
package app.askanswer

import com.sina.ggt.httpprovider.data.AskAndAnswerBean

interface AskAnswerCallback {
    /**开始加载*/
    fun onLoadStart()
    /**结束加载*/
    fun onLoadEnd()
    /**点击重试按钮*/
    fun onRetry()
    /**点击列表Item*/
    fun onItemSelected(item: AskAndAnswerBean?, position: Int)
}
