package app.quote.bkrank

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.soltetec.newstar.module.quote.quote.quotelist.model.PlateComponentType
import com.soltetec.newstar.module.quote.quote.quotelist.rank.plate.QuoteListSlideModel
import com.soltetec.newstar.module.quote.quote.quotelist.rank.plate.QuotePlateListActivity
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.ETFPlate
import com.sina.ggt.sensorsdata.SensorsDataHelper
import org.jetbrains.anko.internals.AnkoInternals
import rx.Observable

/**
 * US ETF plates of the US quote page: six plates with each plate's top gainer. A tap opens the
 * plate's ETF list (MG_ETF_PLATE_COMPONENT, keyed by the plate's category), paging between all
 * plates shown.
 */
class EtfPlateFragment constructor(title: String) : BaseQuoteListFragment<ETFPlate>(title) {

    override fun initViews() {
        super.initViews()
        (adapter as EtfPlateAdapter).clickListener = p@{ plate, position ->
            // Placeholder rows and plates without a category ignore clicks.
            if (plate.category.isEmpty()) {
                return@p
            }
            val slideModelList = adapter.data.map {
                QuoteListSlideModel(
                    it.name,
                    PlateComponentType.MG_ETF_PLATE_COMPONENT,
                    it.category,
                    "",
                    "other",
                    "",
                    position
                )
            }
            context?.let {
                AnkoInternals.internalStartActivity(
                    it, QuotePlateListActivity::class.java, arrayOf(
                        "quote_list_slide_model" to slideModelList,
                        "plate_cur_position" to position
                    )
                )
            }
            SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
                .withElementContent("click_specific_etf_UStab")
                .withParam("rank", position + 1)
                .track()
        }
    }

    override fun createAdapter(): BaseQuickAdapter<ETFPlate, BaseViewHolder> {
        val adapter: BaseQuickAdapter<ETFPlate, BaseViewHolder> = EtfPlateAdapter()
        // Six placeholders fill the two grid rows until the first results arrive.
        adapter.setNewData(MutableList(6) { ETFPlate() })
        return adapter
    }

    override fun createDataObservable(): Observable<List<ETFPlate>> {
        // At most six plates, in server order.
        return HttpApiFactory.getQuoteListApi().getMGETFPlate()
            .map { (it.data ?: emptyList()).take(6) }
    }
}
