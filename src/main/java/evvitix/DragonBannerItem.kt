package evvitix

import com.sina.ggt.httpprovider.data.quote.BuyBo
import com.sina.ggt.httpprovider.data.quote.InstitutionList
import com.sina.ggt.httpprovider.data.quote.NaturalList
import com.sina.ggt.httpprovider.data.quote.SaleBo
import com.sina.ggt.httpprovider.data.quote.SgtList

/**
 * One card of the individual stock's dragon-tiger list banner: an ordinary listing (type 0, with
 * the buy and sell departments) or a special one (type 1, with the natural-person, institution
 * and Stock Connect totals). selected marks the card whose details are shown.
 */
class DragonBannerItem {
    /** 0 ordinary, 1 special. */
    var type: Int = 0
    var viewType: Int = 0
    var selected: Boolean = false

    /** Title texts of the card. */
    var day: String? = null
    var content: String? = null

    var abnormalTags: String? = null
    var abnormalType: Int? = 0
    var abnormalTypeDes: String? = null
    var reason: String? = null
    var onNum: Int? = 0
    var tradingDay: Long? = 0
    var tradingStartDate: Long? = 0
    var startTime: Long? = 0
    var endTime: Long? = 0
    var quoteTime: Int? = null

    var netAmount: Double? = 0.0
    var buyAmount: Double? = 0.0
    var saleAmount: Double? = 0.0
    var sellAmount: Double? = 0.0
    var dtAmount: Double? = 0.0
    var periodAmount: Double? = 0.0
    var netForAmount: Double? = 0.0
    var allMake: Double? = 0.0
    var allMakeDr: Double? = 0.0
    var rate: Double? = 0.0
    var rateTrend: Double? = 0.0

    var alineNum: Int? = 0
    var famousNum: Int? = 0
    var institutionsNum: Int? = 0
    var zyjgCount: Int? = 0
    var zmyzCount: Int? = 0
    var yxyzCount: Int? = 0

    var buyBoList: List<BuyBo>? = null
    var saleBoList: List<SaleBo>? = null
    var naturalList: NaturalList? = null
    var institutionList: InstitutionList? = null
    var sgtList: SgtList? = null
}
