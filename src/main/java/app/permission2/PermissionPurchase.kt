/*
 * Opens a stock-feature permission for the current user and guides them through the matching
 * popup. Each public entry point first loads the goods record for the category code from the
 * integral center API and handles it on the main thread. It then picks a PermissionPopupDialog
 * mode ("free", "integral_get" or "integral_open") from the goods price and, where needed, the
 * user's point balance. In openPermission, three category codes skip the popup and go straight to
 * an exchange call, followed by a refresh of the saved permission list. Goods and welfare requests
 * are held in two shared Disposable fields, so starting a new flow disposes the previous pending
 * request of the same kind.
 */
package app.permission2

import android.app.Activity
import android.content.Context
import app.base.arch.ResultObserver
import app.dialog7.PermissionPopupDialog
import app.ext.ColorUtils
import app.user.UserHelper
import app.user.permission.StockCategory
import app.user.permission.UserPermissionManager
import app.util.ToastUtil
import app.util2.DisposableUtils
import app.util2.openLoginPage
import com.hyphenate.im.R
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.integral.IntegralGood
import com.sina.ggt.httpprovider.data.integral.UserWelfareInfo
import com.sina.ggt.httpprovider.data.user.UserPermissionBean
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * 权限购买类
 */
class PermissionPurchase(var context: Context) {

    /**
     * These category codes are opened by exchangeForPermission instead of the goods popup;
     * openPermission compares code strings, so membership is decided by code value.
     */
    private val permissionNames = listOf<String>(
        StockCategory.PATTERN_SELECT_STOCK.code,
        StockCategory.SPECIAL_GOLD_STOCK.code,
        StockCategory.NORTH_CAPITAL_STOCK.code
    )

    /**
     * Holds the current goods-info request, shared by openPermission, openPermissionWithWelfare
     * and openPermissionWithPriceCheck; each disposes it before reassigning, so an earlier pending
     * lookup is dropped when a new one starts.
     */
    private var subscription: Disposable? = null
    /**
     * Holds the point-balance request started inside the two price-based flows; it is disposed
     * before each reassignment in the same way as subscription.
     */
    private var welfareSubscription: Disposable? = null
    /**
     * Created on first use and reused for every goods and welfare request; exchangeForPermission
     * asks HttpApiFactory for its own instance instead.
     */
    private val integralApi by lazy {
        HttpApiFactory.getIntegralCenterApi()
    }

    // 开通权限
    fun openPermission(
            userPermissionName: StockCategory,
            listener: OnSuccessListener?,
    ) {
        // A logged-out user is sent to the login page only when the context is an Activity;
        // otherwise the call just returns, and the listener is not called in either case.
        if (!UserHelper.getInstance().isLogin) {
            if (context is Activity) {
                openLoginPage(context as Activity, "zhengu")
            }
            return
        }

        // 这三项权限通过兑换接口开通
        if (permissionNames.contains(userPermissionName.code)) {
            // The exchange path returns before the goods lookup, so these codes never touch
            // subscription or show a popup.
            exchangeForPermission(userPermissionName, listener)
            return
        }

        DisposableUtils.dispose(subscription)
        // Results are observed on the main thread because the observer shows toasts and dialogs.
        subscription = integralApi.goodsInfo(userPermissionName.code)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : ResultObserver<Result<IntegralGood>>() {
                override fun onNext(result: Result<IntegralGood>) {
                    val goods = result.data
                    // A successful response without goods means the item is unavailable; a failed
                    // response goes to the generic request-error toast in the else branch.
                    if (result.isNewSuccess) {
                        if (goods == null) {
                            ToastUtil.showToast("该功能已下架，暂不支持开通")
                            return
                        }
                        val goodsName = goods?.goodsName
                        // Without a price check this path opens the "free" dialog whatever the
                        // goods price is; a missing name is passed as an empty string.
                        PermissionPopupDialog(
                                context,
                                "free",
                                userPermissionName,
                                goodsName ?: ""
                        ).apply {
                            // The listener is handed to the dialog and runs when the dialog
                            // invokes successCallback; a null listener skips the callback.
                            successCallback = { listener?.onSuccess() }
                        }.show()
                    } else {
                        ToastUtil.showToast(ColorUtils.getString(context, R.string.request_error))
                    }
                }

                // Transport errors go to ResultObserver first and are then reported with the same
                // toast as a failed response.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    ToastUtil.showToast(ColorUtils.getString(context, R.string.request_error))
                }
            })
    }

    //开通权限
    fun openPermissionWithWelfare(
            userPermissionName: StockCategory,
            listener: OnSuccessListener?,
    ) {
        // Unlike openPermission there is no login check and no exchange shortcut, so every
        // category, including the three exchange codes, goes through the goods lookup.
        DisposableUtils.dispose(subscription)
        subscription = integralApi.goodsInfo(userPermissionName.code)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : ResultObserver<Result<IntegralGood>>() {

                    override fun onNext(t: Result<IntegralGood>) {
                        val goods = t.data
                        if (t.isNewSuccess) {
                            if (goods == null) {
                                ToastUtil.showToast("该功能已下架，暂不支持开通")
                                return
                            }

                            // A missing price counts as 0, which makes the later balance check
                            // pass for any non-negative balance.
                            val realPrice = goods?.realPrice ?: 0
                            val goodsName = goods?.goodsName

                            // The balance request is nested so it starts only after a goods record
                            // exists, and it reuses realPrice, goodsName and goods captured from
                            // the outer response.
                            DisposableUtils.dispose(welfareSubscription)
                            welfareSubscription = integralApi.getUserWelfareInfo()
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribeWith(object : ResultObserver<Result<UserWelfareInfo>>() {
                                        override fun onNext(result: Result<UserWelfareInfo>) {
                                            val welfareInfo = result.data
                                            if (result.isNewSuccess && welfareInfo != null) {
                                                //是否需要获取积分
                                                val integral = welfareInfo.integral
                                                // Example: balance 300 and price 500 gives 300 <
                                                // 500, so the "integral_get" dialog is shown;
                                                // balance 500 and price 500 gives false, so
                                                // "integral_open" is shown, because equality counts
                                                // as enough points.
                                                val isNeedGet = integral < realPrice
                                                if (isNeedGet) {
                                                    // Both point-based dialog modes receive the current
                                                    // balance and the full goods record, which the
                                                    // "free" mode does not get.
                                                    PermissionPopupDialog(
                                                            context,
                                                            "integral_get",
                                                            userPermissionName,
                                                            goodsName ?: "",
                                                            integral,
                                                            goods
                                                    ).apply {
                                                        successCallback = { listener?.onSuccess() }
                                                    }.show()
                                                } else {
                                                    PermissionPopupDialog(
                                                            context,
                                                            "integral_open",
                                                            userPermissionName,
                                                            goodsName ?: "",
                                                            integral,
                                                            goods
                                                    ).apply {
                                                        successCallback = { listener?.onSuccess() }
                                                    }.show()
                                                }
                                            } else {
                                                // A failed welfare response, or a successful one
                                                // without data, is reported with the same generic
                                                // error toast as a failed goods request.
                                                ToastUtil.showToast(ColorUtils.getString(context, R.string.request_error))
                                            }
                                        }

                                        override fun onError(e: Throwable) {
                                            super.onError(e)
                                            ToastUtil.showToast(ColorUtils.getString(context, R.string.request_error))
                                        }
                                    })
                        } else {
                            ToastUtil.showToast(ColorUtils.getString(context, R.string.request_error))
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        ToastUtil.showToast(ColorUtils.getString(context, R.string.request_error))
                    }
                })
    }

    /**
     * Shared failure toast for the exchange step and the permission-refresh step.
     */
    private fun showOpenFailure() {
        ToastUtil.showToast("权限开通失败")
    }

    /**
     * Second step of the exchange path: reloads the user's full permission list with the stored
     * token and saves it in UserPermissionManager. This request is not kept in a field, so other
     * calls do not dispose it.
     */
    private fun fetchUserPermission(goodsDateStr: String?, listener: OnSuccessListener?) {
        HttpApiFactory.getNewStockApiV2()
            .fetchUserPermission(UserHelper.getInstance().token)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResultObserver<Result<List<UserPermissionBean>>>() {
                override fun onNext(t: Result<List<UserPermissionBean>>) {
                    if (t.isNewSuccess) {
                        // A null date string leaves the toast without a period text; the toast
                        // comes before the save and before the listener call.
                        ToastUtil.showToast("已开通,可免费体验${goodsDateStr ?: ""}~")
                        UserPermissionManager.getInstance().savePermissions(t.data)
                        listener?.onSuccess()
                    } else {
                        showOpenFailure()
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    showOpenFailure()
                }
            })
    }

    /**
     * 兑换权限商品后刷新用户权限
     */
    private fun exchangeForPermission(permission: StockCategory, listener: OnSuccessListener?) {
        // Exchanges the goods whose number is the category code. On success it chains to
        // fetchUserPermission with the goods' date text; any failed response or error stops at
        // showOpenFailure.
        HttpApiFactory.getIntegralCenterApi()
                .fetchExchangeGoods(goodsNo = permission.code)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ResultObserver<Result<IntegralGood>>() {
                    override fun onNext(result: Result<IntegralGood>) {
                        if (result.isNewSuccess) {
                            val goods = result.data
                            // A success without goods data still refreshes the permissions,
                            // passing a null date string.
                            fetchUserPermission(goods?.getGoodsDateStr(), listener)
                        } else {
                            showOpenFailure()
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        showOpenFailure()
                    }
                })
    }

    /**
     * Same two-step flow as openPermissionWithWelfare, but a zero or negative price opens the
     * "free" dialog without asking for the point balance.
     */
    fun openPermissionWithPriceCheck(
           userPermissionName: StockCategory,
           listener: OnSuccessListener?,
    ) {
        DisposableUtils.dispose(subscription)
        subscription = integralApi.goodsInfo(userPermissionName.code)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : ResultObserver<Result<IntegralGood>>() {

                override fun onNext(t: Result<IntegralGood>) {
                    val goods = t.data
                    if (t.isNewSuccess) {
                        if (goods == null) {
                            ToastUtil.showToast("该功能已下架，暂不支持开通")
                            return
                        }

                        val realPrice = goods?.realPrice ?: 0
                        val goodsName = goods?.goodsName

                        // Example: price 0 takes this branch and skips the welfare request,
                        // leaving welfareSubscription untouched; price 1 with balance 0 falls
                        // through to the balance check and shows "integral_get".
                        if (realPrice <= 0) {
                            PermissionPopupDialog(
                                    context,
                                    "free",
                                    userPermissionName,
                                    goodsName ?: ""
                            ).apply {
                                successCallback = { listener?.onSuccess() }
                            }.show()
                        } else {
                            DisposableUtils.dispose(welfareSubscription)

                            // Only priced goods reach this request, so a null price, treated as 0
                            // above, never triggers it here, unlike in openPermissionWithWelfare.
                            welfareSubscription = integralApi.getUserWelfareInfo()
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeWith(object : ResultObserver<Result<UserWelfareInfo>>() {
                                    override fun onNext(result: Result<UserWelfareInfo>) {
                                        val welfareInfo = result.data
                                        if (result.isNewSuccess && welfareInfo != null) {
                                            //是否需要获取积分
                                            val integral = welfareInfo.integral
                                            val isNeedGet = integral < realPrice
                                            if (isNeedGet) {
                                                PermissionPopupDialog(
                                                        context,
                                                        "integral_get",
                                                        userPermissionName,
                                                        goodsName ?: "",
                                                        integral,
                                                        goods
                                                ).apply {
                                                    successCallback = { listener?.onSuccess() }
                                                }.show()
                                            } else {
                                                PermissionPopupDialog(
                                                        context,
                                                        "integral_open",
                                                        userPermissionName,
                                                        goodsName ?: "",
                                                        integral,
                                                        goods
                                                ).apply {
                                                    successCallback = { listener?.onSuccess() }
                                                }.show()
                                            }
                                        } else {
                                            ToastUtil.showToast(ColorUtils.getString(context, R.string.request_error))
                                        }
                                    }

                                    override fun onError(e: Throwable) {
                                        super.onError(e)
                                        ToastUtil.showToast(ColorUtils.getString(context, R.string.request_error))
                                    }
                                })
                        }
                    } else {
                        ToastUtil.showToast(ColorUtils.getString(context, R.string.request_error))
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    ToastUtil.showToast(ColorUtils.getString(context, R.string.request_error))
                }
            })
    }

    /**
     * A Kotlin fun interface, so callers can pass a lambda; every method takes it as nullable and
     * skips the call when it is null.
     */
    fun interface OnSuccessListener {

        fun onSuccess()
    }
}
