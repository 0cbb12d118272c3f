/*
 * Shows a dismissible banner for one stock code with a reason text fetched from the network, and
 * pops a dialog with that text when the server's update time is newer than the one stored. Two
 * per-stock timestamps in a key-value store drive it. One is a close time, written when the close
 * icon is tapped, that keeps the banner hidden on later loads. The other is a show time holding
 * the last update time that triggered the dialog. onViewCreated wires the views before loading,
 * because the load callback writes into tvDeliverReason.
 */
package app.quote.detail

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.base.arch.ResultObserver
import app.presenter.HeadlessPresenter
import app.ext.setDebouncedClick
import app.ext.setVisibleWhen
import app.quote.trackCloseTodayFavorable
import app.quote.trackTodayFavorable
import app.rx.AutoDisposeConverters
import app.util.MmkvUtils
import com.nortevio.silver.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.TodayGood
import com.uber.autodispose.ObservableSubscribeProxy
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import plate.TodayGoodDialog
import ui.lifecycle.BaseFragment2

class DeliverNewsFragment(private val activity: FragmentActivity, val stockCode:String) :
    BaseFragment2<HeadlessPresenter<*, *>>() {
    private lateinit var tvDeliverReason: TextView
    private lateinit var ivDeliverClose: ImageView
    private var deliverDialog: TodayGoodDialog? = null
    /**
     * Stays empty until a successful reply with a non-empty detail arrives; showReasonIfPresent
     * treats empty as nothing to show, so taps before then do nothing.
     */
    private var deliverReason: String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.quote_deliver_news_layout,
            container,
            false)
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        loadTodayGood()
    }

    private fun initViews() {
        tvDeliverReason = rootView.findViewById(R.id.tv_deliver_reason)
        ivDeliverClose = rootView.findViewById(R.id.iv_deliver_close)
        val tvDeliverLabel = rootView.findViewById<ImageView>(R.id.tv_deliver_label)
        tvDeliverLabel.setImageResource(R.drawable.icon_today_good)
        tvDeliverLabel.setDebouncedClick {
            showReasonIfPresent()
        }
        // Hides the banner and stores the current time under the stock code; loadTodayGood treats
        // any non-zero value there as closed. A blank stock code stores nothing, so the next load
        // requests again.
        ivDeliverClose.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                rootView.visibility = View.GONE
                if (!TextUtils.isEmpty(stockCode)) {
                    MmkvUtils.putLong2(
                        "mmkv_plate_today_good_close_file_name",
                        stockCode,
                        System.currentTimeMillis()
                    )
                }
                trackCloseTodayFavorable()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        })
        tvDeliverReason.setDebouncedClick {
            showReasonIfPresent()
        }

    }

    private fun showReasonIfPresent() {
        if (deliverReason.isNotEmpty()) {
            trackTodayFavorable()
            showReasonDialog()
        }
    }

    /**
     * 网络请求题材利好
     */
    private fun loadTodayGood() {
        // 请求最后一次设置弹窗的时间
        val lastShowTime = MmkvUtils.getLongOrDefault(
            "mmkv_plate_today_good_show_file_name",
            stockCode, 0L
        )
        // 请求最后一次设置关闭按钮的时间
        val lastCloseTime = MmkvUtils.getLongOrDefault(
            "mmkv_plate_today_good_close_file_name",
        stockCode, 0L)

        // A close time of 0, the default when nothing is stored, means never closed. Any other
        // value hides the banner, rewrites the stamp with the current time and skips the request.
        if (lastCloseTime != 0L) {
            rootView.setVisibleWhen(false)
            if (!TextUtils.isEmpty(stockCode)) {
                MmkvUtils.putLong2(
                    "mmkv_plate_today_good_close_file_name",
                    stockCode,
                    System.currentTimeMillis()
                )
            }
            return
        }
        // The reply is observed on the main thread because the callback touches views, and the
        // subscription is bound to the activity's lifecycle scope.
        HttpApiFactory.getHQNewApi2().plateTodayGood(stockCode)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`<ObservableSubscribeProxy<Result<TodayGood>>>(
                AutoDisposeConverters.bindScope(
                    AndroidLifecycleScopeProvider.from(activity)))
            .subscribe(object : ResultObserver<Result<TodayGood>>() {
                override fun onNext(resource: Result<TodayGood>) {
                    super.onNext(resource)
                    // Both the success flag and a non-empty positiveDetail are required; otherwise
                    // the banner is hidden, so an empty reason is never shown.
                    if (resource.isNewSuccess && !resource.data?.positiveDetail.isNullOrEmpty()) {
                        rootView.setVisibleWhen(true)
                        //内容都是以最后一次服务器返回的内容为准
                        resource.data?.let {
                            deliverReason = it.positiveDetail
                            // Example: a stored show time of 1000 and updateTime 1500 stores 1500
                            // and shows the dialog, and a later load returning 1500 again shows
                            // none. A stored 0 means no dialog was shown before, so the first good
                            // reply pops it.
                            if (lastShowTime == 0L || it.updateTime > lastShowTime) {
                                //服务器返回的比本地存的时间要大说明有更新，弹窗
                                MmkvUtils.putLong2(
                                    "mmkv_plate_today_good_show_file_name",
                                    stockCode, it.updateTime
                                )
                                //更新最后一次弹窗的时间并弹窗
                                showReasonDialog()
                            }
                        }
                        //视图回显原因
                        tvDeliverReason.text = deliverReason
                    } else {
                        rootView.setVisibleWhen(false)
                    }
                }
            })
    }

    /**
     * Creates the dialog once, with the reason held at that moment, and reuses the same instance
     * for every later show.
     */
    private fun showReasonDialog() {
        if (deliverDialog == null) {
            deliverDialog = TodayGoodDialog(activity, deliverReason)
        }
        deliverDialog?.show()
    }
}
