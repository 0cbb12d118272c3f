/*
 * Wraps two live-room Q&A calls on the V2 live server API: submitting a question and fetching the
 * question list. Both return the API's Observable with results delivered on the Android main
 * thread, so subscribers can update views directly. Which thread the request itself runs on is
 * left to the API.
 */
package app.live4

import app.liveroom.LiveRoomRepository
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.AskAndAnswerBean
import com.sina.ggt.httpprovider.data.AskAndAnswerRequest
import com.sina.ggt.httpprovider.data.DoQuestionRequest
import com.sina.ggt.httpprovider.data.Result
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

class LiveQaRepository : LiveRoomRepository() {
    fun askQuestion(request: DoQuestionRequest): Observable<Result<Any>> {
        return HttpApiFactory.getNewLiveServerApiV2().doAskQuestion(request)
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getQuestionList(request: AskAndAnswerRequest): Observable<Result<List<AskAndAnswerBean>>> {
        return HttpApiFactory.getNewLiveServerApiV2().getLiveRoomQuestList(request)
            .observeOn(AndroidSchedulers.mainThread())
    }
}
