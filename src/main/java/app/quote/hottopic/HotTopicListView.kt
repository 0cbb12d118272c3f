/*
 * View contract for a hot topic list screen: it receives the topic list, up/down info, or an error
 * signal.
 */
package app.quote.hottopic

import com.sina.ggt.httpprovider.data.quote.hottopic.HotTopicListInfo
import com.sina.ggt.httpprovider.data.quote.hottopic.HotTopicUpDownInfo
import mvp.BaseView

interface HotTopicListView : BaseView {

    fun showHotTopicList(hotTopicListInfo: HotTopicListInfo)

    fun showHotTopicUpDown(upDownInfo: HotTopicUpDownInfo)

    fun showError()
}
