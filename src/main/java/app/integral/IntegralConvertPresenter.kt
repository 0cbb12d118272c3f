/*
 * Presenter for the points-redemption screen, running the model's requests and sending outcomes to
 * IntegralConvertView. Each request is subscribed with a ResultObserver and handed to
 * addDisposable, so it ends with the presenter. Redemption separates success, a redemption-limit
 * result and other failures. Loading the goods list reports an empty state when no category has
 * names.
 */
package app.integral

import app.base.arch.BaseRxPresenter
import app.base.arch.ResultObserver
import app.util.ToastUtil
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.integral.IntegralConvert
import com.sina.ggt.httpprovider.data.integral.IntegralGood

class IntegralConvertPresenter(integralConvertView: IntegralConvertView)
    : BaseRxPresenter<IntegralModel, IntegralConvertView>(IntegralModel(), integralConvertView){

    /**
     * Success with null data matches none of the branches and shows nothing.
     */
    fun convertGoods(goodsNo: String, quantity: Int) {
        val disposable = model.convertGoods2(goodsNo, quantity)
                .subscribeWith(object : ResultObserver<Result<IntegralGood>>(){
                    override fun onNext(t: Result<IntegralGood>) {
                        if (t.isNewSuccess() && t.data != null) {
                            view.onConvertSuccess(t.data)
                            ToastUtil.showToast("兑换成功")
                        } else if (t.isIntegralConvertLimit()){
                            view.onConvertLimitReached()
                        } else if (!t.isNewSuccess()) {
                            // A missing server message falls back to a fixed failure toast.
                            ToastUtil.showToast(t.message ?: "请求失败!")
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        view.onError()
                    }
                })

        // Registering with the presenter lets the request be disposed when the presenter is torn
        // down.
        addDisposable(disposable)
    }

    /**
     * A non-success result and a thrown error both end in view.onError().
     */
    fun loadConvertList() {
        val disposable = model.fetchConvertList()
                .subscribeWith(object : ResultObserver<Result<IntegralConvert>>(){
                    override fun onNext(t: Result<IntegralConvert>) {
                        if (t.isNewSuccess()) {
                            val data = t.data
                            if (data == null) view.onDataLoaded()
                            else {
                                // The list counts as empty only when all five goods-name fields
                                // are null or empty, and empty lists are reported through
                                // onDataLoaded instead of being shown.
                                var isEmpty = true
                                if (!data.liveGoodsName.isNullOrEmpty() || !data.stockGoodsName.isNullOrEmpty() ||
                                        !data.labelGoodsName.isNullOrEmpty() || !data.permissionGoodsName.isNullOrEmpty() ||
                                        !data.topGoodsName.isNullOrEmpty()) isEmpty = false
                                if (isEmpty) view.onDataLoaded()
                                else view.showConvertList(data)
                            }
                        } else view.onError()
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        view.onError()
                    }
                })

        addDisposable(disposable)
    }
}
