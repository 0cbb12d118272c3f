package card

import android.content.Context
import android.view.Gravity
import app.dialog5.MessageDialog

/**
 * Explains the peep card on a player's record page: one card opens that player's hold and deal
 * records, and sharing the activity earns cards. Only the confirm button, which closes it.
 */
class PeepCardInfoDialog(context: Context) : MessageDialog(context) {

    init {
        setTitleText("偷窥卡说明")
        setContentText("使用一张偷窥卡，可查看该用户的持仓和成交记录。\n分享活动可获得偷窥卡。")
        setGravity(Gravity.LEFT)
        clearLeftText()
        setRightText("知道了")
    }
}
