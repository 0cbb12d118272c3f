/*
 * View contract for showing simulated-trading banners and receiving the presenter.
 */
package mvp

import mvp.BaseView
import com.sina.ggt.httpprovider.data.BannerData

interface BannerView : BaseView {
    /**
     * 展示模拟交易Banner
     */
    fun showBanners(data: List<BannerData>?)
    fun attachPresenter(presenter: BannerPresenter)
}
