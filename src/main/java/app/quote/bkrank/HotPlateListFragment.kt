/*
 * Shows the hot plates for one rankType as a grid of at most six cells, starting from six empty
 * placeholders. createDataObservable fetches getGMHotPlate(rankType) and keeps the six with the
 * highest profit, and the base class applies that list. Tapping a cell with a plate code opens
 * QuotePlateListActivity with slide models for every cell and the tapped position. It then records
 * a NativeAppClick event whose element depends on the item's exchange.
 */
package app.quote.bkrank

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.soltetec.newstar.module.quote.quote.quotelist.model.PlateComponentType
import com.soltetec.newstar.module.quote.quote.quotelist.rank.plate.QuoteListSlideModel
import com.soltetec.newstar.module.quote.quote.quotelist.rank.plate.QuotePlateListActivity
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.GMHotPlate
import com.sina.ggt.httpprovider.data.GMHotPlateResult
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.sensorsdata.SensorsDataHelper
import app.stock.format.StockFormatter
import org.jetbrains.anko.startActivity
import rx.Observable

class HotPlateListFragment constructor(title: String, private val rankType: Int) :
    BaseQuoteListFragment<GMHotPlate>(title) {

    companion object {
        // Top six plates, highest profit first
        private fun topByProfit(result: Result<GMHotPlateResult>): List<GMHotPlate> {
            // Swapped arguments give descending order, e.g. profits 3, 7, 5 become 7, 5, 3.
            // compareValues ranks null below any value, so null profits go last, and a list of
            // fewer than six items is kept whole.
            return result.data.list
                .sortedWith(Comparator { o1, o2 ->
                    return@Comparator compareValues(o2.profit, o1.profit)
                }).take(6)
        }
    }

    override fun initViews() {
        super.initViews()
        (adapter as GMHotPlateAdapter).clickListener = p@{ it, i ->
            val plateCode = it.plateCode
            // Items with no plate code open nothing and track nothing.
            if (plateCode.isNullOrEmpty()) {
                return@p
            }
            // These defaults cover the non-US case; only a US exchange switches the component type
            // and the event name.
            var plateComponentType = PlateComponentType.GG_PLATE_COMPONENT
            var sensorEvent = "click_specific_topplate_HKtab"

            if (StockFormatter.isHk(it.exchange)) {
                sensorEvent = "click_specific_topplate_HKtab"
            } else if (StockFormatter.isUs(it.exchange)) {
                plateComponentType = PlateComponentType.MG_PLATE_COMPONENT
                sensorEvent = "view_specific_topplate_UStab"
            }

            // One model per adapter row, each carrying the tapped position i.
            val slideModelList = adapter.data
                .mapIndexed { index, rankItem ->
                    QuoteListSlideModel(
                        rankItem.name,
                        plateComponentType,
                        rankItem.plateCode,
                        "",
                        "other",
                        "",
                        i
                    )
                }
            // With a null context the activity is not started, but the event below is still
            // tracked.
            context?.startActivity<QuotePlateListActivity>(
                "quote_list_slide_model" to slideModelList,
                "plate_cur_position" to i
            )

            val sensorsDataBuilder = SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
                .withElementContent(sensorEvent)
                .withParam("rank", i + 1)
            sensorsDataBuilder.track()
        }
    }

    override fun createAdapter(): BaseQuickAdapter<GMHotPlate, BaseViewHolder> {
        val adapter: BaseQuickAdapter<GMHotPlate, BaseViewHolder> = GMHotPlateAdapter()
        adapter.setNewData(createPlaceholders())
        return adapter
    }

    override fun createDataObservable(): Observable<List<GMHotPlate>> {
        return HttpApiFactory.getQuoteListApi().getGMHotPlate(rankType)
            .map {
                topByProfit(it)
            }
    }

    // Empty items shown until the real data arrives
    fun createPlaceholders(): MutableList<GMHotPlate> {
        return mutableListOf(
            GMHotPlate(), GMHotPlate(), GMHotPlate(),
            GMHotPlate(), GMHotPlate(), GMHotPlate()
        )
    }
}
