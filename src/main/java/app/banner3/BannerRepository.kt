/*
 * Wraps the banner request functions in static entry points: two return the rx Observable from
 * fetchBannerListWithExtras for the caller to subscribe to, and two subscribe themselves and pass
 * the banner list to callbacks. The callback variants unwrap the Result, turn a null data list
 * into an empty one and pass any stream error to the optional fail handler.
 */
package app.banner3

import android.annotation.SuppressLint
import com.sina.ggt.httpprovider.data.BannerData
import com.sina.ggt.httpprovider.data.Result
import java.util.concurrent.TimeUnit
import app.reactive.buildObserver
import rx.Observable

class BannerRepository {
    companion object {
        @JvmStatic
        @SuppressLint("CheckResult")
        fun fetchBannerList(seasonNo: String?, studioNo: String?): Observable<Result<List<BannerData>>> {
            val params = HashMap<String, String>()
            // A null season or studio number is sent as an empty string, and these extras are
            // merged over the shared request parameters.
            params["seasonNo"] = seasonNo ?: ""
            params["studioNo"] = studioNo ?: ""
            return fetchBannerListWithExtras(
                ContentType2.LIVE.value,
                BannerPosition.BANNER_LIVING_VIDEO_GJ.value,
                params
            )
        }

        @SuppressLint("CheckResult")
        fun loadBannerList(
            adType: String,
            position: String = "",
            onSuccess: (List<BannerData>) -> Unit,
            fail: ((Throwable) -> Unit)? = null
        ) {
            // A result that is not isNewSuccess is dropped here, so onSuccess is not called at all
            // in that case, unlike in loadBanners.
            fetchNewBannerList(adType, position)
                .subscribe(
                    buildObserver {
                        setNextHandler {
                            if (it.isNewSuccess) {
                                onSuccess(it.data ?: emptyList())
                            }
                        }
                        setErrorHandler {
                            fail?.invoke(it)
                        }
                    }
                )
        }

        @JvmStatic
        @SuppressLint("CheckResult")
        fun fetchBannersRx(adType: String, position: String): Observable<Result<List<BannerData>>> {
            return fetchBannerListWithExtras(adType, position, HashMap())
        }

        @JvmStatic
        @SuppressLint("CheckResult")
        fun loadBanners(
            adType: String,
            position: String,
            onSuccess: (List<BannerData>) -> Unit,
            fail: ((Throwable) -> Unit)?
        ) {
            var observable = fetchPollBannerList(adType, position)
            // For the KAIPING_QDYXT position, if no result arrives within one second the stream
            // ends with a timeout error, which goes to fail.
            if (BannerPosition.KAIPING_QDYXT.value == position) {
                observable = observable.timeout(1, TimeUnit.SECONDS)
            }
            observable.subscribe(
                buildObserver {
                    setNextHandler {
                        if (it.isNewSuccess) {
                            onSuccess(it.data ?: emptyList())
                        } else {
                            // An unsuccessful result still calls onSuccess, with an empty list, so
                            // the caller gets a reply for it and not silence.
                            onSuccess(emptyList())
                        }
                    }
                    setErrorHandler {
                        fail?.invoke(it)
                    }
                }
            )
        }
    }
}
