/*
 * Callbacks MessagePresenter uses to show application messages, settings, their empty states and a
 * recommend refresh.
 */
package app.message5

import mvp.BaseView
import com.sina.ggt.httpprovider.data.ApplicationMsgInfo
import com.sina.ggt.httpprovider.data.MessageSettingInfo

interface MessageView : BaseView {

    fun showApplicationMsgs(msgs: List<ApplicationMsgInfo>)
    fun showApplicationMsgsEmpty()
    fun showMessageSettings(settingInfo: MessageSettingInfo)
    fun showSettingsEmpty()

    fun refreshRecommend(pushStatus: Int, position: Int)
}
