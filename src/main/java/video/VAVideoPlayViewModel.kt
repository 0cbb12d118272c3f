/*
 * Backs a playback screen by loading main data and a flag from two signed services and by running
 * a one-second percentage counter. Observers read results through LiveData. loadData reports its
 * outcome through loadStatus codes: 0 for data, 2 for success with no data, 3 for failure or
 * error. The timer is built once and reused.
 */
package video

import android.os.CountDownTimer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.signing.ApiSigner
import api.HandicapService
import api.VideoService
import base.BaseViewModel
import base.ViewModelLaunch
import com.nortevio.stock.vachart.util.ValueFormatter
import com.soltetec.vitrualanchor.data.VaMainData

class VAVideoPlayViewModel : BaseViewModel() {

    var timer: CountDownTimer? = null

    private val mutableMainData = MutableLiveData<VaMainData>()
    private val mutableHandicapLabel = MutableLiveData<String>()

    val tongLive = MutableLiveData<Boolean>()

    val handicapLabel: LiveData<String>
        get() = mutableHandicapLabel

    /**
     * Writes only tongLive, never handicapLabel: true only when the response succeeds and
     * data.isTong equals 1, and false for a failed response, null data or a thrown error.
     */
    fun fetchHandicapLabel(code: String?, market: String?) {
        ViewModelLaunch.launch(this, {
            val service = ApiSigner.createService(HandicapService::class.java)
            val result = service.fetchLabel(code, market)
            if (result.isNewSuccess()) {
                tongLive.value = result.data?.isTong == 1
            } else {
                tongLive.value = false
            }
        }, {
            tongLive.value = false
        })
    }

    fun startTimer() {
        if (timer == null) {
            // Runs for 1000 ms with 100 ms ticks. Each tick writes an elapsed percentage, and
            // onFinish writes 99%.
            timer = object : CountDownTimer(1000 * 1, 100) {
                override fun onTick(millisUntilFinished: Long) {
                    // Example: 400 ms left gives (1000 - 400) / 10.0 = 60, formatted with 0
                    // decimal places and shown as a percentage.
                    val result = (1000 - millisUntilFinished) / 10.0
                    val format = ValueFormatter.formatValue(result, 0)
                    mutableHandicapLabel.value = "$format%"
                }

                override fun onFinish() {
                    mutableHandicapLabel.value = "99%"
                }
            }
        }
        // Calling start on an existing timer restarts the countdown from the full second.
        // cancelTimer stops it but keeps the instance for reuse.
        timer?.start()
    }

    fun cancelTimer() {
        timer?.cancel()
    }

    val mainData: LiveData<VaMainData>
        get() = mutableMainData

    fun loadData(code: String?, market: String?) {
        ViewModelLaunch.launch(this, {
            val service = ApiSigner.createService(VideoService::class.java)
            val result = service.loadVideo(code, market)
            if (result.isNewSuccess()) {
                if (result.data == null) {
                    // A success with null data leaves mainData at its previous value.
                    loadStatus().value = 2
                } else {
                    mutableMainData.value = result.data
                    loadStatus().value = 0
                }
            } else {
                loadStatus().value = 3
            }
        }, {
            loadStatus().value = 3
        })
    }
}
