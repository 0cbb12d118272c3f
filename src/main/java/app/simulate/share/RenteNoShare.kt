/*
 * Builds and shares an image of a user's stock-game results for userName and mode. Construction
 * starts loading the current user's avatar and, if the user is logged in, a fetch of
 * UserActivityInfo without sharing. show() can first require login and storage permissions and
 * show a loading dialog. It then shares at once from the cached userActivityInfo, or fetches the
 * data and shares when it arrives. The share view is inflated detached, filled from the data plus
 * the avatar bitmap if one is ready, and measured to the screen width. request holds the single
 * pending fetch, and bind() ties it to an activity so that destruction cancels it and dismisses
 * the dialog.
 */
package app.simulate.share

import android.Manifest
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.example.lorrorix.R
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.simulategame.UserActivityInfo
import app.simulate2.SimulateServiceProxy
import app.quicklogin.QuickLoginManager
import app.referer.RefererGlideUrlFactory
import app.util.ScreenUtil
import app.util.DensityUtils
import app.base.arch.ResultObserver
import mvp.ActivityTradeModel
import io.reactivex.disposables.Disposable
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.transition.Transition
import app.dialog5.LoadingDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * 分享
 */
class RenteNoShare(
        val context: Context?,
        private val userName: String,
        private val mode:Int
) {

    /**
     * Set only after a successful fetch; while it is non-null, show() shares without a network
     * call.
     */
    var userActivityInfo: UserActivityInfo? = null
    /**
     * Filled asynchronously by loadHeadImage, so it can still be null when a share view is
     * inflated.
     */
    var avatar: Bitmap? = null
    private var dialog: LoadingDialog? = null
    /**
     * The one pending fetch; each new load disposes the previous one first.
     */
    private var request: Disposable?=null
    /**
     * Read by the fetch callback when a share happens after the data arrives, so show() must store
     * the source before loading.
     */
    private var shareSource: String = "personal_achievement"
    private val permissions = arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE

    )

    /**
     * Loads start at construction with share=false, so userActivityInfo and avatar are ready
     * earlier; dialog is still null here, so the dismiss calls inside are no-ops.
     */
    init {
        //用户头像从登录数据中获取
        SimulateServiceProxy.getCurrentUser()?.headImage?.apply {
            context?.let {
                loadHeadImage(this, DensityUtils.dp2px(68), it)
            }
        }
        loadActivityInfo(context,false)
    }


    /**
     * Show 显示分享图片
     *
     * @param login 分享前是否检查登录
     * @param requestPermissions 分享前是否申请权限
     * @param cancelable 加载数据时是否显示Dialog
     * @param source 用户事件分析，表示分享的业务
     */
    @JvmOverloads
    fun show(login: Boolean = false, requestPermissions: Boolean = false, cancelable: Boolean = false, source: String = "personal_achievement") {
        if(login){
            // When the login flow is started, this call shares nothing, and a later show() call is
            // needed after login.
            if(showLoginIfNeeded(context as Activity)){
                return
            }
        }
        // Stored before any asynchronous step so that onNext in loadActivityInfo shares under this
        // source.
        shareSource = source
        if (cancelable) {
            // The dialog exists only when cancelable is true; every later dismiss goes through
            // dialog?, so with no dialog they do nothing.
            dialog = createDialog()
            dialog?.show()
        }
        if (requestPermissions) {
            // If the proxy returns null, subscribe is skipped and no share follows from this call.
            SimulateServiceProxy.requestPermissions(*permissions)?.subscribe { granted ->
                if (granted) {
                    if (userActivityInfo != null) {
                        dialog?.dismiss()
                        shareActivityInfo(source)
                    } else {
                        // share=true makes onNext share as soon as the data arrives.
                        loadActivityInfo(context, true)
                    }

                } else {
                    dialog?.dismiss()
                    context?.let {
                        SimulateServiceProxy.checkPermissions(it, permissions, true, false, false)
                    }
                }
            }
        } else {
            if (userActivityInfo != null) {
                dialog?.dismiss()
                shareActivityInfo(source)
            } else {
                loadActivityInfo(context, true)
            }
        }

    }


    /**
     * 创建加载进度对话框
     */
    private fun createDialog(): LoadingDialog? {
        return context?.let {
            LoadingDialog(it)
        }
    }

    /**
     * 分享游戏娱乐接口
     */
    private fun shareActivityInfo(source: String) {
        if(mode == 1){
            context?.let {
                // The !! relies on the caller having checked userActivityInfo, as both branches of
                // show() do.
                SimulateServiceProxy.share(it, inflateShareView(context,userActivityInfo!!),source)
            }
        }else{
            context?.let {
                SimulateServiceProxy.share(it, inflateShareView(context,userActivityInfo!!),source)
            }
        }
    }

    /**
     * 调接口获取数据
     */
    private fun loadActivityInfo(ctx: Context?, share: Boolean) {
        // Not logged in means no fetch; the dialog is dismissed so that the one opened by show()
        // does not stay up.
        val currentUser = SimulateServiceProxy.getCurrentUser()
        if(currentUser?.isLogin != true){
            dialog?.dismiss()
            return
        }
        // Only the latest fetch delivers callbacks: for example, a show() made while the init
        // fetch is still pending disposes that fetch, and its own fetch shares.
        request?.dispose()
        request = ActivityTradeModel().getUserActivityInfo(SimulateServiceProxy.getDeviceId()?:"", userName,mode)
                .subscribeWith(object : ResultObserver<Result<UserActivityInfo>>() {

                    override fun onNext(t: Result<UserActivityInfo>) {
                        dialog?.dismiss()
                        // On a failed result nothing is cached or shared, so the next show()
                        // fetches again.
                        if (t.isNewSuccess()) {
                            userActivityInfo = t.data
                            val headImage = t.data.headImage
                            // This reload finishes asynchronously, so the share below uses
                            // whatever avatar is already set.
                            ctx?.let {loadHeadImage(headImage, DensityUtils.dp2px(68), it)  }
                            if (share && ctx != null) {
                                SimulateServiceProxy.share(ctx, inflateShareView(ctx, t.data), shareSource)
                            }
                        }
                    }

                    override fun onError(e: Throwable) {
                        // The cached userActivityInfo is left as it was, and no share happens.
                        super.onError(e)
                        dialog?.dismiss()
                    }
                })

    }


    /**
     * Load head image
     */
    private fun loadHeadImage(headImage: String, size: Int, ctx: Context) {
        // The image is requested at size × size. The bitmap passed to onResourceReady becomes the
        // avatar, and onLoadFailed replaces it with the bundled default logo.
        Glide.with(ctx).asBitmap().load(RefererGlideUrlFactory.createRefererUrl(headImage)).override(size, size)
                .apply(RequestOptions.circleCropTransform())
                .into(object : com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        this@RenteNoShare.avatar = resource
                    }

                    override fun onLoadFailed(drawable: Drawable?) {
                        super.onLoadFailed(drawable)
                        this@RenteNoShare.avatar = BitmapFactory.decodeResource(ctx.resources, R.mipmap.simulate_no_login_logo)
                    }
                })
    }



    /**
     *登录行为检查
     *
     * @param activity activity
     */
    fun showLoginIfNeeded(activity: Activity): Boolean {
        // Returns true when the quick-login flow was started, which tells the caller to stop.
        val currentUser = SimulateServiceProxy.getCurrentUser()
        if (currentUser?.isLogin != true) {
            QuickLoginManager.getLazyInstance().quickLogin(activity, "other")
            return true
        }
        return false
    }

    /**
     * 分享成绩组件，用于分享
     *
     * @param context 上下文对象
     * @return View 视图 View, 分享时用来转化成 Bitmap
     */
    private fun inflateShareView(
            context: Context?,
            userActivityInfo: UserActivityInfo
    ): View {
        // Inflated with no parent, so the view has no size until measureShareView runs; sharing
        // turns it into a bitmap.
        val inflate =
            LayoutInflater.from(context).inflate(R.layout.view_stock_game_share, null, false);

        // A recycled bitmap can't be drawn, so in that case the layout keeps its own image.
        avatar?.takeIf { !it.isRecycled }?.let {
            //更新控件
            inflate.findViewById<ImageView>(R.id.iv_face).setImageBitmap(it)
        }

        inflate.findViewById<TextView>(R.id.tv_name).text = "用户:${userActivityInfo.nickName}"
        inflate.findViewById<TextView>(R.id.tv_percentage).text = userActivityInfo.getDefeat()
        inflate.findViewById<TextView>(R.id.tv_day_yield).text =
                "${userActivityInfo.getDoubleString(userActivityInfo.dayProfitRatio)}%"
        inflate.findViewById<TextView>(R.id.tv_max_yield).text =
                "${userActivityInfo.getDoubleString(userActivityInfo.topProfitRatio)}%"
        inflate.findViewById<TextView>(R.id.tv_rank).text = userActivityInfo.getRankText()
        inflate.findViewById<TextView>(R.id.tv_profit).text = userActivityInfo.getTotalProfit()
        inflate.findViewById<TextView>(R.id.tv_bonus).text =
                userActivityInfo.getDoubleString(userActivityInfo.totalBonus)
        inflate.findViewById<ImageView>(R.id.iv_rank_bg)
                .setImageResource(
                        rankBackgroundRes(
                                userActivityInfo.todayRank,
                                userActivityInfo.dayProfitRatio
                        )
                )
        val size = ScreenUtil.getScreenSize(context)
        measureShareView(inflate, size[0], size[1])
        return inflate

    }

    /**
     * 分享图片背景资源
     */
    private fun rankBackgroundRes(
            todayRank: Long?,
            dayProfitRatio: Double?
    ): Int {
        // Examples: a null or 0 rank gives no0, 1 gives no1, 5 gives no2 and 50 gives no3. Rank
        // 150 with a ratio of 2.5 gives no4, and rank 150 with a null or non-positive ratio gives
        // no5 or no6.
        return when {
            todayRank == null -> {
                R.mipmap.bg_stock_game_no0
            }
            todayRank == 0L -> {
                R.mipmap.bg_stock_game_no0
            }
            todayRank == 1L -> {
                R.mipmap.bg_stock_game_no1
            }
            todayRank in 2..10 -> {
                R.mipmap.bg_stock_game_no2
            }
            todayRank in 11..100 -> {
                R.mipmap.bg_stock_game_no3
            }
            (dayProfitRatio ?: 0.0) > 0 -> {
                R.mipmap.bg_stock_game_no4
            }
            else -> {
                // The pick is random, so the same data can give a different background on each
                // call.
                intArrayOf(
                        R.mipmap.bg_stock_game_no5,
                        R.mipmap.bg_stock_game_no6
                )[(0..1).random()]
            }
        }
    }

    /**
     * 按屏幕宽度测量并布局分享视图
     */
    private fun measureShareView(view: View, width: Int, height: Int) {
        // The first layout gives the view a frame. The measure then fixes the width exactly and
        // caps the height at 10000. The final layout applies the measured size: with a width of
        // 1080 the view is 1080 wide and as tall as its content, at most 10000. The height
        // argument only affects the first layout.
        view.layout(0, 0, width, height)
        view.measure(
                View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.AT_MOST)
        )
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    }



    /** Lifecycle of the activity given to bind(); its destruction drops the pending request. */
    private var boundLifecycle: Lifecycle? = null
    /**
     * On destroy, the observer removes itself first, then cancels the fetch and dismisses the
     * dialog, so no callback reaches the dead screen.
     */
    private val lifecycleObserver = LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_DESTROY) {
            unbind()
            cancelRequest()
            dialog?.dismiss()
        }
    }

    /**
     * Ties the pending request to [activity]: when it is destroyed, the request is cancelled and the
     * loading dialog dismissed, so no callback runs against a dead screen. Binding again moves the
     * tie to the new activity; an activity without a lifecycle leaves the request unbound.
     */
    fun bind(activity: Activity) {
        val lifecycle = (activity as? LifecycleOwner)?.lifecycle ?: return
        // Binding to the same lifecycle again returns early, so the observer is never added twice.
        if (lifecycle === boundLifecycle) return
        unbind()
        // A lifecycle that is already destroyed will send no ON_DESTROY, so the fetch is cancelled
        // at once instead of being observed.
        if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
            cancelRequest()
            return
        }
        boundLifecycle = lifecycle
        lifecycle.addObserver(lifecycleObserver)
    }

    private fun unbind() {
        boundLifecycle?.removeObserver(lifecycleObserver)
        boundLifecycle = null
    }

    /**
     * Cancel request
     *
     */
    fun cancelRequest(){
        // Disposes only a live request; the reference is kept, and a later dispose in
        // loadActivityInfo has no further effect.
        request?.apply {
            if(!isDisposed){
                this.dispose()
            }
        }
    }
}
