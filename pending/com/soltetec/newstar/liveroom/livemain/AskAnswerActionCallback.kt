/*
 * Function object, set as the login-ok callback by AskAnswerLoginCallback, that ignores the
 * activity result and submits the held bean's id with the stored position through the fragment's
 * presenter.
 */
package com.soltetec.newstar.liveroom.livemain

import android.app.Instrumentation
import com.sina.ggt.httpprovider.data.AskAndAnswerBean
import app.live5.LiveRoomPresenter

class AskAnswerActionCallback(
    private val bean: AskAndAnswerBean?,
    private val fragment: LiveRoomMainFragment,
    private val position: Int
) : (Instrumentation.ActivityResult) -> Unit {

    override fun invoke(result: Instrumentation.ActivityResult) {
        submitAskAnswer(result)
    }

    private fun submitAskAnswer(result: Instrumentation.ActivityResult) {
        val id = bean?.id
        // A missing id is passed on as the text "null"
        (fragment.livePresenter as LiveRoomPresenter).submitQuestion(id.toString(), position)
    }
}
