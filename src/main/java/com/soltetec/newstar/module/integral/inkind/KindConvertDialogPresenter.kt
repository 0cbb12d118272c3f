/*
 * Runs the redemption network calls for the convert dialog and reports each outcome through
 * IntegralExchangeView. The two exchange methods differ only in the model call. Both map a result
 * to one of three outcomes: a success toast plus detail, the exchange-records path when the limit
 * is hit, or an error reset. Rights goods need an extra user-permission fetch, whose result goes
 * to the model before the view is told. Everything is added to the base presenter's disposables
 * and subscriptions, which are cleared on ON_DESTROY.
 */
package com.soltetec.newstar.module.integral.inkind

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.integral.GoodsType
import com.sina.ggt.httpprovider.data.integral.IntegralGood
import com.sina.ggt.httpprovider.data.user.UserPermissionBean

import app.base.arch.ApiResultException
import app.base.arch.ResultObserver
import app.base.arch.ResultSubscriber
import app.integral2.IntegralExchangeView
import app.integral.IntegralModel
import app.presenter.BasePresenter
import schedulers.RxSchedulers
import app.util.ToastUtil

class KindConvertDialogPresenter constructor(mView: IntegralExchangeView) : BasePresenter<IntegralModel, IntegralExchangeView>(IntegralModel(), mView),
    LifecycleObserver {

    /**
     * Fires only because the fragment adds this presenter to its lifecycle.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestory() {
        unsubscribeAll()
    }

    fun exchangeGoods(goodsNo: String, goodsType: Int) {
        addDisposable(model.fetchHotConvertList2(goodsNo, goodsType).subscribeWith(object : ResultObserver<Result<IntegralGood>>() {
            override fun onNext(t: Result<IntegralGood>) {
                // Success needs both the flag and non-null data. A success with null data reaches
                // the last branch, where no toast shows but view.onError still runs.
                if (t.isNewSuccess() && t.data != null) {
                    ToastUtil.showToast("兑换成功")
                    // Rights goods are not shown directly; the user's permissions are refreshed
                    // first.
                    if (GoodsType.RIGHTS.type == t.data.goodsType) {
                        loadPermissionsAndShow(t.data)
                    } else {
                        view.showGoodDetail(t.data)
                    }
                } else if (t.isIntegralConvertLimit()) {
                    view.showExchangeRecords()
                } else {
                    // Toasts only on a real failure, falling back to a fixed text when the message
                    // is null.
                    if (!t.isNewSuccess()) {
                        ToastUtil.showToast(t.message ?: "请求失败!")
                    }
                    view.onError()
                }
            }

            override fun onError(e: Throwable) {
                // Transport failures get the base handling, then the button is reset so the user
                // can retry.
                super.onError(e)
                view.onError()
            }
        }))
    }

    /**
     * Same flow as exchangeGoods but on convertGoods2, which the fragment uses for stock-page
     * goods.
     */
    fun exchangeStockGoods(goodsNo: String, goodsType: Int) {
        addDisposable(model.convertGoods2(goodsNo, goodsType).subscribeWith(object : ResultObserver<Result<IntegralGood>>() {
            override fun onNext(t: Result<IntegralGood>) {
                if (t.isNewSuccess() && t.data != null) {
                    ToastUtil.showToast("兑换成功")
                    if (GoodsType.RIGHTS.type == t.data.goodsType) {
                        loadPermissionsAndShow(t.data)
                    } else {
                        view.showGoodDetail(t.data)
                    }
                } else if (t.isIntegralConvertLimit()) {
                    view.showExchangeRecords()
                } else {
                    if (!t.isNewSuccess()) {
                        ToastUtil.showToast(t.message ?: "请求失败!")
                    }
                    view.onError()
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                view.onError()
            }
        }))
    }

    /**
     * Fetches the detail of a rights good. Success goes to showRedeemResult and anything else to
     * hideLoading. onError is not overridden, so stream errors get only the base observer's
     * handling.
     */
    fun loadPermissions(goodsNo: String) {
        addDisposable(model.fetchGoodsInfo(goodsNo).subscribeWith(object : ResultObserver<Result<IntegralGood>>() {

            override fun onNext(t: Result<IntegralGood>) {
                if (t.isNewSuccess() && t.data != null) {
                    view.showRedeemResult(t.data)
                } else {
                    view.hideLoading()
                }
            }
        }))
    }

    private fun loadPermissionsAndShow(good: IntegralGood) {
        // Results are moved to the main thread before touching the view. An API error or a
        // non-success result resets the button through onError.
        addSubscription(model.fetchUserPermissions().observeOn(RxSchedulers.mainThread()).subscribe(object : ResultSubscriber<Result<List<UserPermissionBean>>>() {
            override fun onApiError(e: ApiResultException?) {
                super.onApiError(e)
                view.onError()
            }

            override fun onNext(t: Result<List<UserPermissionBean>>) {
                if (t.isNewSuccess()) {
                    // The model takes the permissions before showGoodDetail, so the view acts
                    // after the model has been updated.
                    model.onPermissionResult(t)
                    view.showGoodDetail(good)
                } else {
                    view.onError()
                }
            }
        }))
    }
}
