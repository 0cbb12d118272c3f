/*
 * Keeps a mini-program bid and a QR-code payload in MMKV storage, and refreshes both from the
 * user-active API. refreshBid fetches a BidBean, and BidSubscriber stores its groupId through
 * saveBid, which getBid2 later reads back. getQrCode2 clears the cached QR payload as soon as it
 * is subscribed. QrCodeSubscriber then writes the serialized QrCodeAndUrl on success or clears the
 * payload again on failure, so readers find either the latest successful payload or an empty
 * value. Every member is static through the companion object.
 */
package app.miniprogram

import app.base.arch.ApiResultException
import subscriber.ApiSubscriber
import app.user.UserHelper
import app.util.MmkvUtils
import com.google.gson.Gson
import com.soltetec.newstar.module.NBApplication
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.wechat.BidBean
import com.sina.ggt.httpprovider.data.wechat.QrCodeAndUrl
import rx.Observer
import rx.Subscription

class MiniProgramRepository {

    companion object {

        //获取bid
        @JvmStatic
        fun getBid2(): String {
            // Falls back to the empty default when saveBid has never stored a value under this
            // key.
            return MmkvUtils.getStringOrDefault(
                "com.nortevio.silve",
                "key_mini_program_bid",
                ""
            )
        }

        //获取qrcode2
        @JvmStatic
        fun getQrCode2(newsId: String?): Subscription {
            // The returned Subscription is the caller's only handle for cancelling the request. A
            // null newsId is sent as an empty string, and the two blank arguments are passed as
            // they are.
            return HttpApiFactory.getUserActiveApi().getQrCode(
                UserHelper.getInstance().token,
                NBApplication.getInstance().channelId,
                "android",
                "",
                "",
                newsId ?: ""
            ).doOnSubscribe {
                // doOnSubscribe runs before the request is made, so the old payload is gone before
                // any new one arrives. If the request then fails, the cache stays empty.
                clearQrCodeCache()
            }.subscribe(QrCodeSubscriber())
        }

        //刷新bid
        @JvmStatic
        fun refreshBid() {
            // Nothing is returned and no Subscription is kept. The only effect is the saveBid call
            // that BidSubscriber makes when a response arrives.
            HttpApiFactory.getUserActiveApi().getBid(
                UserHelper.getInstance().token,
                "com.nortevio.silver",
                NBApplication.getInstance().channelId,  "android"
            ).subscribe(BidSubscriber())
        }

        //保存bid
        @JvmStatic
        fun saveBid(groupId: String?) {
            // A null groupId is stored as an empty string, so a response without data overwrites
            // the previous bid.
            MmkvUtils.putString2("com.nortevio.silve", "key_mini_program_bid", groupId ?: "")
        }

        private fun clearQrCodeCache() {
            MmkvUtils.putString2(
                "com.nortevio.silve",
                "key_mini_program_qr_code_and_news",
                ""
            )
        }

        /**
         * Keeps the cache consistent with the last response: a payload is written only on success,
         * and every error or failed result clears it.
         */
        private class QrCodeSubscriber : ApiSubscriber<Result<QrCodeAndUrl>>() {

            override fun onApiError(e: ApiResultException?) {
                // Calls super first so the base subscriber's error handling still runs before the
                // cache is cleared.
                super.onApiError(e)
                clearQrCodeCache()
            }

            override fun onNext(stringResult: Result<QrCodeAndUrl>) {
                // A result that arrives but is not a success is treated like an error, so an older
                // payload cannot survive a failed refresh.
                if (stringResult.isSuccess()) {
                    MmkvUtils.putString2(
                        "com.nortevio.silve",
                        "key_mini_program_qr_code_and_news",
                        Gson().toJson(stringResult.data).toString()
                    )
                } else {
                    clearQrCodeCache()
                }
            }

        }

        /**
         * A plain rx Observer: onCompleted and onError have empty bodies, so a failed request
         * leaves the stored bid as it was.
         */
        private class BidSubscriber : Observer<Result<BidBean>> {

            override fun onCompleted() {

            }

            override fun onError(e: Throwable?) {

            }

            override fun onNext(stringResult: Result<BidBean>?) {
                // A null result, or a result with null data, reaches saveBid as null and is stored
                // as an empty string.
                saveBid(stringResult?.data?.groupId)
            }

        }
    }
}
