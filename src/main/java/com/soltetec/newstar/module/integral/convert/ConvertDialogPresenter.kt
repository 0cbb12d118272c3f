/*
 * Runs the redemption requests for the convert dialog: convert() redeems a good and
 * loadGoodDetail() fetches its detail, and both report through IntegralExchangeView. For rights
 * goods, a successful redemption is followed by a fetch of the user's permissions, and the view
 * hears of success only after that list is stored in the model. Each request is registered through
 * addDisposable or addSubscription, so onDestory, bound to the owner's ON_DESTROY, can cancel it.
 */
package com.soltetec.newstar.module.integral.convert

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.base.arch.ApiResultException
import app.base.arch.ResultObserver
import app.base.arch.ResultSubscriber
import app.integral.IntegralExchangeView
import app.integral.IntegralModel
import app.presenter.BasePresenter
import app.util.ToastUtil
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.integral.GoodsType
import com.sina.ggt.httpprovider.data.integral.IntegralGood
import com.sina.ggt.httpprovider.data.user.UserPermissionBean
import com.sina.ggt.sensorsdata.SensorsBaseEvent

class ConvertDialogPresenter(mView: IntegralExchangeView) : BasePresenter<IntegralModel, IntegralExchangeView>(IntegralModel(), mView), LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestory() {
        // Cancels outstanding requests once the observing lifecycle is destroyed.
        unsubscribeAll()
    }

    fun convert(goodsNo: String, goodsType: Int, goodsName: String?) {
        addDisposable(model.convertGoods2(goodsNo, goodsType).subscribeWith(object : ResultObserver<Result<IntegralGood>>() {
            override fun onNext(t: Result<IntegralGood>) {
                // Success needs both isNewSuccess and non-null data. The analytics status is 1 for
                // success and 2 for failure.
                if (t.isNewSuccess() && t.data != null) {
                    trackConvertResult(goodsName ?: "", goodsNo, 1)
                    ToastUtil.showToast("兑换成功")
                    // Rights goods delay onConvertSuccess until permissions reload, so the success
                    // toast appears before the view changes.
                    if (GoodsType.RIGHTS.type == t.data.goodsType) {
                        loadPermissionsThenShow(t.data)
                    } else {
                        view.onConvertSuccess(t.data)
                    }
                } else {
                    trackConvertResult(goodsName ?: "", goodsNo, 2)
                    when {
                        t.isIntegralConvertLimit() -> {
                            view.onConvertLimitReached()
                        }
                        else -> {
                            // A success code with null data shows no toast but still reports an
                            // error; a missing message falls back to a generic text.
                            if (!t.isNewSuccess()) ToastUtil.showToast(t.message ?: "请求失败!")
                            view.onError()
                        }
                    }
                }
            }

            override fun onError(e: Throwable) {
                // Network or parsing failures run the base handler first, then reset the view to
                // its error state and track a failure.
                super.onError(e)
                view.onError()
                trackConvertResult(goodsName ?: "", goodsNo, 2)
            }
        }))
    }

    fun loadGoodDetail(goodsNo: String) {
        addDisposable(model.fetchGoodsInfo(goodsNo).subscribeWith(object : ResultObserver<Result<IntegralGood>>() {
            // Only onNext is overridden, so a request that fails with an error gets no view
            // callback from this code.
            override fun onNext(t: Result<IntegralGood>) {
                if (t.isNewSuccess() && t.data != null) {
                    view.showGoodsDetail(t.data)
                } else {
                    view.showLoadError()
                }
            }
        }))
    }

    /**
     * Exceptions from the analytics call are printed and swallowed, so tracking cannot interrupt
     * the conversion flow.
     */
    fun trackConvertResult(name: String, code: String, status: Int) {
        try {
            SensorsBaseEvent.onEvent("click_think_again_other",
                "name", name, "code", code, "status", status.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 加载权益列表后，再显示dialog
     */
    private fun loadPermissionsThenShow(good: IntegralGood) {
        // Results are moved to the main thread before the view is touched.
        addSubscription(model.fetchUserPermissions().observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object : ResultSubscriber<Result<List<UserPermissionBean>>>() {
                override fun onApiError(e: ApiResultException?) {
                    super.onApiError(e)
                    view.onError()
                }

                override fun onNext(t: Result<List<UserPermissionBean>>) {
                    if (t.isNewSuccess()) {
                        // The permission list is stored in the model before the view is notified.
                        model.onPermissionResult(t)
                        view.onConvertSuccess(good)
                    } else {
                        //权益加载失败，按照兑换失败处理
                        view.onError()
                    }
                }
            }))
    }
}
