/*
 * Shows a queued permission prompt whose title, text and two buttons depend on type: "free" offers
 * a trial, "integral_open" offers to spend points to unlock, and "integral_get" shows how many
 * points are still missing. The constructor values are read-only state shared by onCreate, show
 * and the tracking helpers. For "free" and "integral_open", the right button calls
 * loadExchangeGoods; on success requestPermission re-fetches the user's permissions, and
 * PermissionObserver saves them, runs successCallback and dismisses. Each failure path goes
 * through showOpenFailure and then dismisses. Analytics events are sent on creation, on each show
 * and on each button click.
 */
package app.dialog7

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.Window
import app.base.arch.ResultObserver
import app.ext.ColorUtils
import app.util.DensityUtils
import app.ext.orZero
import app.ext.setDebouncedClick
import app.user.UserHelper
import app.user.permission.StockCategory
import app.user.permission.UserPermissionManager
import app.miniprogram.MiniProgramRepository
import app.settings2.DeviceIdentity
import app.util.ToastUtil
import com.hyphenate.im.R
import com.soltetec.newstar.databinding.DialogAppNoExtendBinding
import com.soltetec.newstar.module.integral.earn.IntegralEarnActivity
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.integral.IntegralGood
import com.sina.ggt.httpprovider.data.user.UserPermissionBean
import com.sina.ggt.sensorsdata.SensorsDataHelper
import com.sina.ggt.sensorsdata.clickFreeExperience
import com.sina.ggt.sensorsdata.clickFreeLeave
import com.sina.ggt.sensorsdata.clickJfMoreTrack
import com.sina.ggt.sensorsdata.clickJfOpenPermissionTrack
import com.sina.ggt.sensorsdata.clickJfThinkAgainTrack
import com.sina.ggt.sensorsdata.shoeDialogJfTrack
import com.sina.ggt.sensorsdata.showDialogFreeTrack
import dialogqueue.QueuedDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.ViewScopeProvider

class PermissionPopupDialog(
    context: Context,
    val type: String,
    val permissionName: StockCategory,
    val name: String = "",
    val integralScore: Int = 0,
    val goods: IntegralGood? = null
) : QueuedDialog(context) {

    /**
     * Set by the caller; invoked only after PermissionObserver has saved the fetched permissions,
     * and skipped when null.
     */
    var successCallback: (() -> Unit)? = null
    /**
     * Text size for the highlighted numbers; lazy, so it is computed only when appendColoredField
     * builds a span, which only the integral types do.
     */
    val titleTextSize by lazy { DensityUtils.toPx(20) }
    val blueColor by lazy { ColorUtils.getColor(context, R.color.common_blue) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // View binding provides tvTitle, tvContent, tvLeft and tvRight for every branch below.
        val binding = DialogAppNoExtendBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Runs once per creation, while show() tracks again on every show.
        trackShowPopup()

        // Any other type value sets no texts or click handlers here.
        when (type) {
            "free" -> {
                binding.apply {
                    tvTitle.text = "限时免费"
                    tvContent.text = ColorUtils.getString(context, com.nortevio.silver.R.string.app_no_extend_free_hint)

                    tvLeft.setDebouncedClick { view ->
                        trackPopupClick(tvLeft.text.toString())
                        clickFreeLeave(permissionName.code, name)
                        dismiss()
                    }

                    tvLeft.text = "忍痛离开"
                    tvRight.setDebouncedClick {
                        trackPopupClick(tvRight.text.toString())
                        // The clicked view is passed on, so both network requests are disposed
                        // when that view detaches.
                        loadExchangeGoods(it)
                    }
                    tvRight.text = "立即体验"
                }
            }
            "integral_open" -> {
                binding.apply {
                    tvTitle.text = "积分兑换"

                    tvContent.text = SpannableStringBuilder().apply {
                        // The value part is styled by appendColoredField; the following plain
                        // append stays unstyled because the spans are exclusive at both ends.
                        appendColoredField("开通权限需消耗", goods?.realPrice.orZero().toString())
                        this.append("积分，可获得${getTimeLimitText()}的使用权限，赶紧一键开通权限体验吧。")
                    }

                    tvLeft.setDebouncedClick {
                        clickJfThinkAgainTrack(permissionName.code, name, "1")
                        dismiss()
                        trackPopupClick(tvLeft.text.toString())
                    }
                    tvLeft.text = "我再想想"

                    tvRight.setDebouncedClick {
                        loadExchangeGoods(it)
                        trackPopupClick(tvRight.text.toString())
                    }
                    tvRight.text = "一键开通权限"
                }
            }
            "integral_get" -> {
                binding.apply {
                    tvTitle.text = "积分兑换"
                    // Example: realPrice 500 and integralScore 320 give "180".
                    val needScore = (goods?.realPrice.orZero() - integralScore).toString()
                    tvContent.text = SpannableStringBuilder().apply {
                        appendColoredField("您当前的积分为", integralScore.toString())
                        appendColoredField("，还需",needScore)
                        append("积分即可免费获得${getTimeLimitText()}的查看权限。")
                    }

                    tvLeft.setDebouncedClick {
                        trackPopupClick(tvLeft.text.toString())
                        clickJfThinkAgainTrack(permissionName.code, name, "2")
                        dismiss()
                    }

                    tvLeft.text = "我再想想"
                    tvRight.setDebouncedClick {
                        trackPopupClick(tvRight.text.toString())
                        clickJfMoreTrack(permissionName.code, name)
                        // Opens the points-earning screen instead of requesting permission, so
                        // this type never reaches successCallback.
                        IntegralEarnActivity.start(context,"other")
                        dismiss()
                    }
                    tvRight.text = "获取更多积分"
                }
            }
        }

        // With the back key and outside taps both disabled, only the buttons or the request
        // callbacks close the dialog.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    /**
     * Exposure is tracked after super.show(), so the event is sent only once the dialog is
     * actually shown; the last argument separates "integral_open" ("1") from "integral_get" ("2").
     */
    override fun show() {
        super.show()
        when (type) {
            "free" -> {
                showDialogFreeTrack(permissionName.code,name)
            }
            "integral_open" -> {
                shoeDialogJfTrack(permissionName.code,name,"1")
            }
            "integral_get" -> {
                shoeDialogJfTrack(permissionName.code,name,"2")
            }
        }
    }

    /**
     * Fetches the exchange goods for permissionName.code and observes on the main thread. A
     * success passes the fetched goods' date string, not the constructor's goods, to
     * requestPermission as the toast title. A non-success result or an error shows the failure and
     * dismisses.
     */
    private fun loadExchangeGoods(view: View) {
        HttpApiFactory.getIntegralCenterApi().fetchExchangeGoods(goodsNo = permissionName.code)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(ViewScopeProvider.from(view)))
            .subscribe(object : ResultObserver<Result<IntegralGood>>() {
                override fun onNext(result: Result<IntegralGood>) {
                    if (result.isNewSuccess()) {
                        requestPermission(view,result.data?.getGoodsDateStr())
                    } else {
                        showOpenFailure()
                        dismiss()
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    showOpenFailure()
                    dismiss()
                }
            })
    }

    /**
     * Example: on an empty builder, label "ab" and value "320" give "ab 320 ", so start is 3 and
     * the spans cover indices 3 to 6. Both spaces stay unstyled.
     */
    private fun SpannableStringBuilder.appendColoredField(label: String, value: String) {
        append(label)
        append(" ")
        val start = length
        append(value)
        append(" ")
        applyTextSpans(this, start, value.length)
    }

    /**
     * 应用几个文本样式：大小和颜色
     */
    private fun applyTextSpans(spannable: SpannableStringBuilder, start: Int, length: Int) {
        // end is exclusive; SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended later at either edge from
        // taking the size and color.
        val end = start + length
        spannable.setSpan(
            AbsoluteSizeSpan(titleTextSize),
            start,
            end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        spannable.setSpan(
            ForegroundColorSpan(blueColor),
            start,
            end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    /**
     * Chooses the duration wording used inside the integral sentences.
     */
    private fun getTimeLimitText(): String {
        var timeLimitText = ""
        goods?.let {
            // timeLimit 1 uses the goods' date string and 0 gives the "permanent" wording; a null
            // goods or any other value leaves an empty string, so nothing is inserted between the
            // surrounding words.
            when (it.timeLimit) {
                1 -> timeLimitText = it.getGoodsDateStr()
                0 -> {
                    timeLimitText = "永久"
                }
            }
        }
        return timeLimitText
    }

    /**
     * The grant is checked by re-fetching the user's permissions with the current token; title is
     * used only for the success toast.
     */
    private fun requestPermission(view: View, title: String?) {
        val newStockApi = HttpApiFactory.getNewStockApiV2()
        newStockApi.fetchUserPermission(UserHelper.getInstance().token)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(ViewScopeProvider.from(view)))
            .subscribe(PermissionObserver(title,this))
    }

    /**
     * 上报弹窗弹出事件
     */
    private fun trackShowPopup() {
        // pop_type is "2" for free and 1 for both integral types.
        SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
            .withElementContent("show_popup")
            .withParam("code", permissionName.code)
            .withParam("pop_type", if ("free" == type) "2" else 1)
            .withParam("username", UserHelper.getInstance().username)
            .withParam("bid", MiniProgramRepository.getBid2())
            .withParam("new_arrive", DeviceIdentity.getFirstDayFlag(context))
            .track()
    }

    /**
     * 上报权限开通成功的点击事件
     */
    fun trackConfirmClick() {
        // "1" marks success; "integral_get" never reaches the request path, so it sends nothing
        // here.
        if ("free" == type) {
            clickFreeExperience(permissionName.code, name, "1")
        } else if ("integral_open" == type) {
            clickJfOpenPermissionTrack(permissionName.code, name, "1")
        }
    }

    /**
     * 上报权限开通失败的点击事件
     */
    private fun trackCancelClick() {
         // "2" marks failure, the counterpart of "1" in trackConfirmClick.
         if ("free" == type) {
            clickFreeExperience(permissionName.code, name, "2")
        } else if ("integral_open" == type) {
            clickJfOpenPermissionTrack(permissionName.code, name, "2")
        }
    }

    /**
     * 上报点击弹窗事件
     */
    private fun trackPopupClick(title: String) {
        // Mapping: free gives "0", integral_get gives "2", and integral_open falls to else and
        // gives 1.
        val score = when (type) {
            "free" -> "0"
            "integral_get" -> "2"
            else -> 1
        }
        // title is the clicked button's current text, read when the click happens.
        SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
            .withElementContent("click_popup")
            .withParam("code", permissionName.code)
            .withParam("pop_type", if ("free" == type) "2" else 1)
            .withParam("title", title)
            .withParam("score", score)
            .withParam("username", UserHelper.getInstance().username)
            .withParam("bid", MiniProgramRepository.getBid2())
            .withParam("new_arrive", DeviceIdentity.getFirstDayFlag(context))
            .track()
    }

    /**
     * Tracks and toasts but does not dismiss; each caller dismisses right after.
     */
    private fun showOpenFailure() {
        trackCancelClick()
        ToastUtil.showToast("权限开通失败")
    }


    /**
     * Holds the dialog directly. On success the order is toast, track, save permissions, invoke
     * successCallback, dismiss, so the callback sees the saved permissions while the dialog is
     * still showing.
     */
    private class PermissionObserver(private val title: String?,private val dialog: PermissionPopupDialog) : ResultObserver<Result<List<UserPermissionBean>>>(){
        override fun onNext(result: Result<List<UserPermissionBean>>) {
            if(result.isNewSuccess()){
                // A null or empty title falls back to the generic "granted" toast.
                ToastUtil.showToast(if (!TextUtils.isEmpty(title)) "已开通，可免费体验${title}~" else "权限已开通")
                dialog.trackConfirmClick()
                UserPermissionManager.getInstance().savePermissions(result.data)
                dialog.successCallback?.invoke()
                dialog.dismiss()
            }else{
                dialog.showOpenFailure()
                dialog.dismiss()
            }
        }

        /**
         * An error takes the same failure and dismiss path as a non-success result.
         */
        override fun onError(e: Throwable) {
            super.onError(e)
            dialog.showOpenFailure()
            dialog.dismiss()
        }
    }
}
