/*
 * Callbacks the trade presenter uses to show card counts and join status.
 */
package mvp

import mvp.BaseView

interface ActivityTradeView : BaseView {
    /**
     * 加载卡片数
     */
    fun showRestCardCount(cardCount: Any)

    fun showRestCardCountError()

    /**
     * 加载用户是否参加活动的信息
     */
    fun showJoinStatus(isJoin: Boolean)

}
