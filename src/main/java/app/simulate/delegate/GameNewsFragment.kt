/*
 * Shows the newest contest report as one card and opens the game forum when the card or its check
 * button is tapped. bindViews, run from onViewCreated, caches the card views and makes this
 * fragment their click listener; refresh must come after it, since the response handlers write to
 * those fields. requestNews asks for one item, and updateNewsView shows its time and title, or
 * hides the container when the list is null or empty; a request error hides it too. Each request
 * disposes the previous one, and onDestroy disposes the last.
 */
package app.simulate.delegate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.base.arch.ResultObserver
import app.common.disposeQuietly
import app.presenter.HeadlessPresenter
import app.renteno.RenteNoRepository
import app.user.UserHelper
import app.util2.DeviceInfo2
import com.nortevio.silver.R
import com.hyphenate.im.R as ImR
import com.soltetec.newstar.module.simulateStock.GameForumActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.NewsData
import com.sina.ggt.sensorsdata.track
import date.DateFormatter
import ui.lifecycle.BaseFragment2

class GameNewsFragment : BaseFragment2<HeadlessPresenter<*, *>>(),
    View.OnClickListener {

    private lateinit var clGameNewsContainer:View
    private lateinit var tvNewsTitle: TextView
    private lateinit var textView: TextView
    private lateinit var clGameNews: ConstraintLayout
    private val apiService: RenteNoRepository by lazy {
        val renteNoApi = HttpApiFactory.getRenteNoApi()
        RenteNoRepository(renteNoApi)
    }
    private var subscription: ResultObserver<*>? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews(view)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.delegate_game_news, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        disposeQuietly(subscription)
    }

    @SensorsDataInstrumented
    override fun onClick(v: View) {
        // The button and the whole card lead to the same action; the tracked title is whatever
        // tvNewsTitle shows at tap time.
        if (v.id == R.id.btn_check || v.id == R.id.cl_game_news) {
            val newsTitle = tvNewsTitle.text.toString()
            track("click_contest_report",
                    "title" to newsTitle
            )
            // Passes 0, whereas the communication list's more link passes 1.
            GameForumActivity.start(context, 0)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    private fun bindViews(view: View) {
            view.findViewById<TextView>(R.id.btn_check).setOnClickListener(this)
            clGameNewsContainer = view.findViewById(R.id.cl_game_news_container)
            tvNewsTitle = view.findViewById(R.id.tv_news_title)
            textView = view.findViewById(ImR.id.tv_time)
            val imageView: ImageView = view.findViewById(R.id.iv_game_news_icon)
            clGameNews = view.findViewById(R.id.cl_game_news)
            clGameNews.setOnClickListener(this)
        }

    /**
     * Asks for the latest game report again (the host page calls this on each refresh).
     */
    fun refresh() {
        requestNews()
    }

        private fun requestNews() {

            val map = mutableMapOf<String, String>()
            map["appCode"] = DeviceInfo2.getPackageName()
            // Sent as the string form of userType.
            map["showPermission"] = UserHelper.getInstance().userType.toString()
            map["columnCodes"] = "cgds.dsbb"
            // Only one item is asked for, and updateNewsView reads just data[0].
            map["limit"] = "1"

            disposeQuietly(subscription)
            subscription = apiService.getNewsList(map).subscribeWith(object : ResultObserver<NewsData>() {
                override fun onNext(newsData: NewsData) {
                    // Exceptions while filling the views are printed and swallowed, so the
                    // container keeps its previous visibility.
                    try {
                        updateNewsView(newsData)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // On a failed request the card is hidden.
                    clGameNewsContainer.visibility = View.GONE
                }
            })
        }

    private fun updateNewsView(newsData: NewsData) {
            if (newsData.data.isNullOrEmpty().not()) {
                // The time and the title both come from the first item; showTime goes straight to
                // DateFormatter.formatTime.
                textView.text = DateFormatter.formatTime(newsData.data[0].showTime)
                tvNewsTitle.text = newsData.data[0].title
                clGameNewsContainer.visibility = View.VISIBLE
            } else
                clGameNewsContainer.visibility = View.GONE

        }

}
