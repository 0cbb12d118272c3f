/*
 * Shows a ranked list of sector plates under a treemap of cloud data, and each comes from its own
 * request. The list starts as six empty placeholder rows from createAdapter and is filled from
 * createDataObservable. Clicking a row opens a plate detail screen, and every row is passed along
 * as a pageable list. loadData starts both loads and replaces any earlier cloud request;
 * renderCloudMap then rebuilds the treemap on the main thread. Taps on the treemap go to
 * mapClickListener, which the owner must set beforehand.
 */
package app.quote.bkrank

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.nortevio.silver.R
import com.lorneza.data.Stock
import com.soltetec.newstar.module.quote.quote.choicelist.brivarex.view.MapLayoutView
import com.soltetec.newstar.module.quote.quote.quotelist.model.PlateComponentType
import com.soltetec.newstar.module.quote.quote.quotelist.rank.plate.QuoteListSlideModel
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.BKCloud
import com.sina.ggt.httpprovider.data.BKCloudRequest
import com.sina.ggt.httpprovider.data.BKCloudResult
import com.sina.ggt.httpprovider.data.BKPlate
import com.sina.ggt.httpprovider.data.BKPlateRequest
import com.sina.ggt.sensorsdata.SensorsDataHelper

import app.quote.openPlateDetail
import app.brivarex.ChartColors
import app.stock.format.StockFormatter
import app.treemap.TreemapNode
import cloud.CloudStockItem

import rx.Observable
import rx.Subscription

import rx.android.schedulers.AndroidSchedulers
import subscriber.ApiSubscriber

import kotlin.math.abs

class PlateMapFragment(title: String, val plateRequest: BKPlateRequest, private val cloudRequest: BKCloudRequest, val source: String) : BaseQuoteListFragment<BKPlate>(title) {
    private lateinit var cloudContainer: LinearLayout
    private lateinit var mapView: MapLayoutView
    /**
     * Must be assigned before the treemap is tapped, because reading an unassigned lateinit
     * property throws.
     */
    lateinit var mapClickListener: () -> Unit
    private var subscription: Subscription? = null
    /**
     * Each row click sets this from the plate type, and it is copied into every slide model built
     * for that click.
     */
    private var trackSource: String = ""

    override fun initViews() {
        super.initViews()
        (adapter as PlateRankAdapter).setClickListener{plate, position ->
            val plateCode = plate.plateCode
            // Rows with a null or empty plate code do nothing when clicked.
            if (!plateCode.isNullOrEmpty()) {
                // 板块类型
                val elementContent = when (plateRequest.plateType) {
                    // Type 1 maps to industry and type 2 to concept. Any other value is treated as
                    // region.
                    1 -> {
                        trackSource = "industry"
                        "click_specific_industry_platetab"
                    }
                    2 -> {
                        trackSource = "concept"
                        "click_specific_concept_platetab"
                    }
                    else -> {
                        trackSource = "region"
                        "click_specific_region_platetab"
                    }
                }

                // rank is 1-based, so the top row reports 1.
                SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
                    .withElementContent(elementContent)
                    .withParam("rank", position+1)
                    .track()
                //点击板块跳转个股列表数据
                val stocks = ArrayList<Parcelable>()
                // Builds one Stock and one slide model per row, in row order, so the detail screen
                // can page across all plates. Every model carries the clicked row's position, not
                // its own.
                val models = ArrayList<QuoteListSlideModel>(adapter.data.size)
                for (p in adapter.data) {
                    val stock = Stock()
                    stock.name = p.plateName
                    stock.symbol = p.plateCode
                    // Every entry gets this same fixed market value, whatever market the plate
                    // itself has.
                    stock.market = "AHZSECTOR"
                    stocks.add(stock)
                    models.add(QuoteListSlideModel(p.plateName, PlateComponentType.BK_PLATE_COMPONENT, p.plateCode,
                        trackSource, source, "platetab_above_cloudchart", position))
                }

                openPlateDetail(context, stocks, plate.market!!,
                    plate.plateName, plate.plateCode, source, models, position)
            }
        }
        // The container is looked up here, so renderCloudMap depends on initViews having run
        // first.
        cloudContainer = contentView.findViewById(R.id.ll_cloud_container)!!
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.delegate_quote_list_bk_plate, container, false)
    }

    /**
     * Six empty rows give the list its shape until the first response replaces them.
     */
    fun placeholderPlates(): List<BKPlate> {
        return listOf(
            BKPlate(), BKPlate(), BKPlate(), BKPlate(), BKPlate(), BKPlate()
        )
    }

    override fun createAdapter(): BaseQuickAdapter<BKPlate, BaseViewHolder> {
        val adapter = PlateRankAdapter()
        adapter.setNewData(placeholderPlates())
        return adapter
    }

    private fun renderCloudMap(clouds: List<BKCloud>) {
        // weights[0] tracks the largest non-negative rate and weights[1] the most negative rate.
        // Both start at 0.
        val weights = DoubleArray(2)
        for (cloud in clouds) {
            val rate = cloud.getFormatRate()
            if (rate >= 0) {
                if (rate > weights[0]) {
                    weights[0] = rate
                }
            } else {
                if (rate < weights[1]) {
                    weights[1] = rate
                }
            }

            // After each cloud, the pair is made symmetric around 0 using the larger magnitude.
            // For rates 3.0 then -5.0, the pair is [3, -3] after 3.0. Then -5.0 lowers weights[1]
            // to -5, and since 3 is not above 5, weights[0] becomes 5, giving [5, -5]. With no
            // clouds, both stay 0.
            if (abs(weights[0]) > abs(weights[1])) {
                weights[1] = -weights[0]
            } else {
                weights[0] = abs(weights[1])
            }
        }

        // Only the first ten clouds get a tile, while shorter lists are used whole.
        val items = if (clouds.size >= 10) clouds.subList(0, 10) else clouds
        val root = TreemapNode()
        for ((k, item) in items.withIndex()) {
            // Tile colours use the range built from all clouds, not just the ten shown.
            val color = ChartColors.valueColor(item.getFormatRate(), weights[0], weights[1])
            var change = StockFormatter.formatNumber(item.getFormatRate(), 2, "%%", true)
            // Only the first tile's text carries the label prefix.
            if (k == 0) {
                change = "涨跌幅: $change"
            }
            val node = TreemapNode(CloudStockItem(
                    item.Proportion.toString(), change, color,
                    item.PlateName, item
            ))
            root.addChild(node)
        }
        root.setWeights(weights)
        // Each render removes the old map and builds a new view, so repeated loads replace the
        // treemap instead of stacking copies.
        cloudContainer.removeAllViews()
        mapView = MapLayoutView(context, root)
        mapView.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        mapView.setOnItemClickListener{ mapClickListener() }
        cloudContainer.addView(mapView)
    }

    override fun createDataObservable(): Observable<List<BKPlate>> {
        val api = HttpApiFactory.getQuoteSectorApi()
        // The plate rows are the data.datas field of the rank response.
        return api.getPlateRank(plateRequest).map{ it.data.datas }
    }

    override fun loadData() {
        super.loadData()
        // Ending the previous cloud request first stops an older response from redrawing the map
        // after a newer load starts. Results are observed on the main thread because
        // renderCloudMap changes views.
        cancelSubscription(subscription)
        subscription = HttpApiFactory.getQuoteSectorApi().getCloudPlateQuoteList(cloudRequest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object: ApiSubscriber<BKCloudResult>() {
                    override fun onNext(result: BKCloudResult) {
                        renderCloudMap(result.datas)
                    }
                })
    }

    override fun onDestroy() {
        // Stops the cloud request so its onNext cannot call renderCloudMap after the fragment is
        // destroyed.
        cancelSubscription(subscription)
        super.onDestroy()
    }
}
