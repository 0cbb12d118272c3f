/*
 * Callbacks ShipAddressPresenter uses to deliver regions, the latest address and save outcomes.
 */
package integral.address

import com.sina.ggt.httpprovider.data.integral.ConsigneeInfo
import com.sina.ggt.httpprovider.data.integral.RegionWrapper

import mvp.BaseView

interface ShipAddressView: BaseView {
    fun onSaveSuccess()
    fun onSaveError()
    fun showRegions(regionWrapper: RegionWrapper)
    fun showLatestAddress(consignee: ConsigneeInfo)
}
