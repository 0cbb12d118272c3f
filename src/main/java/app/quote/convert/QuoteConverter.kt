/*
 * Converts Level-2 quote protobuf messages into the app's data objects: deal ticks, entrust price
 * levels with their pending orders, entrust transaction infos and ten-level price books. Each list
 * converter takes a nullable list, skips null elements and returns a new list in input order,
 * which is empty when the input is null. Nested messages are converted by delegation. The entrust
 * transaction converters call convertEntrustPriceLevels, which calls convertUnDealEntrusts. The
 * ten-level converter calls convertPriceLevelTotal and convertPriceLevelItems. At the leaves,
 * convertFormBigFlag maps the size flag. The object holds no state, so calls can come in any
 * order.
 */
package app.quote.convert

import com.lorneza.app.stock.protobuf.quote.Level2OuterClass
import com.lorneza.data.Tick
import com.lorneza.data.e.FormBigFlag
import com.lorneza.data.level2.EntrustPriceLevel
import com.lorneza.data.level2.EntrustTransInfo
import com.lorneza.data.level2.EntrustTransInfoTop1
import com.lorneza.data.level2.PriceLevelTenInfo

object QuoteConverter {
    
    /**
     * 转换逐笔成交数据
     */
    fun convertDealTicks(dealTicks: List<Level2OuterClass.DealTick>?): List<Tick> {
        val result = mutableListOf<Tick>()
        dealTicks?.forEach { dealTick ->
            dealTick?.let {
                val tick = Tick().apply {
                    id = it.id
                    time = it.time
                    // The raw price is divided by 1000 in floating point, so 12345 becomes 12.345,
                    // while id, time and volume are copied unchanged.
                    price = it.price.toDouble() / 1000
                    volume = it.volume
                    // property receives the numeric value of the in/out enum rather than the enum
                    // itself, so callers compare it against integers.
                    property = it.inoutFlag.number
                }
                result.add(tick)
            }
        }
        return result
    }
    
    /**
     * 转换委托价格档位
     */
    fun convertEntrustPriceLevels(entrustPriceLevels: List<Level2OuterClass.EntrustPriceLevel>?): List<EntrustPriceLevel> {
        val result = mutableListOf<EntrustPriceLevel>()
        entrustPriceLevels?.forEach { entrustPriceLevel ->
            entrustPriceLevel?.let {
                val priceLevel = EntrustPriceLevel().apply {
                    price = it.price
                    totalVol = it.totalVol
                    fullFlag = it.fullFlag
                    // Each level's pending orders are converted here, so entrustList is always a
                    // new list, empty when the message carries no orders.
                    entrustList = convertUnDealEntrusts(it.entrustListList)
                }
                result.add(priceLevel)
            }
        }
        return result
    }
    
    /**
     * 转换委托成交信息
     */
    fun convertEntrustTransInfos(entrustTransInfos: List<Level2OuterClass.EntrustTransInfo>?): List<EntrustTransInfo> {
        val result = mutableListOf<EntrustTransInfo>()
        entrustTransInfos?.forEach { entrustTransInfo ->
            entrustTransInfo?.let {
                val info = EntrustTransInfo().apply {
                    time = it.time
                    tradingDay = it.tradingDay
                    fullFlag = it.fullFlag
                    // Both sides go through convertEntrustPriceLevels, which in turn converts
                    // every level's pending orders and their size flags.
                    buyPriceLevels = convertEntrustPriceLevels(it.buyPriceLevelsList)
                    sellPriceLevels = convertEntrustPriceLevels(it.sellPriceLevelsList)
                    // Only this converter copies the best sell and buy prices; the Top1 converter
                    // below leaves them untouched.
                    sellPriceOne = it.sellPriceOne
                    buyPriceOne = it.buyPriceOne
                }
                result.add(info)
            }
        }
        return result
    }
    
    /**
     * 转换委托成交信息 (Top1)
     */
    fun convertEntrustTransInfoTop1s(entrustTransInfos: List<Level2OuterClass.EntrustTransInfo>?): List<EntrustTransInfoTop1> {
        val result = mutableListOf<EntrustTransInfoTop1>()
        entrustTransInfos?.forEach { entrustTransInfo ->
            entrustTransInfo?.let {
                // Builds the Top1 type from the same message type as convertEntrustTransInfos,
                // copying time, trading day, full flag and both sides' levels only.
                val info = EntrustTransInfoTop1().apply {
                    time = it.time
                    tradingDay = it.tradingDay
                    fullFlag = it.fullFlag
                    buyPriceLevels = convertEntrustPriceLevels(it.buyPriceLevelsList)
                    sellPriceLevels = convertEntrustPriceLevels(it.sellPriceLevelsList)
                }
                result.add(info)
            }
        }
        return result
    }
    
    /**
     * 转换十档价格档位信息
     */
    fun convertPriceLevelTenInfos(priceLevelTenInfos: List<Level2OuterClass.PriceLevelTenInfo>?): List<PriceLevelTenInfo> {
        val result = mutableListOf<PriceLevelTenInfo>()
        priceLevelTenInfos?.forEach { priceLevelTenInfo ->
            priceLevelTenInfo?.let {
                val info = PriceLevelTenInfo().apply {
                    time = it.time
                    tradingDay = it.tradingDay
                    // The totals come from message fields spelled buyToalLevel and sellToalLevel;
                    // convertPriceLevelTotal returns a bean even when given null.
                    buyTotalLevel = convertPriceLevelTotal(it.buyToalLevel)
                    // Items are converted by convertPriceLevelItems, whose viewFlag also goes
                    // through convertFormBigFlag.
                    buyPriceLevels = convertPriceLevelItems(it.buyPriceLevelsList)
                    sellTotalLevel = convertPriceLevelTotal(it.sellToalLevel)
                    sellPriceLevels = convertPriceLevelItems(it.sellPriceLevelsList)
                }
                result.add(info)
            }
        }
        return result
    }
    
    /**
     * 转换未成交委托列表
     */
    fun convertUnDealEntrusts(unDealEntrusts: List<Level2OuterClass.UnDealEntrust>?): MutableList<EntrustPriceLevel.EntrustListBean> {
        val result = mutableListOf<EntrustPriceLevel.EntrustListBean>()
        unDealEntrusts?.forEach { unDealEntrust ->
            unDealEntrust?.let {
                val entrust = EntrustPriceLevel.EntrustListBean().apply {
                    cancelVol = it.cancelVol
                    dealVol = it.dealVol
                    formNo = it.formNo
                    formTime = it.formTime
                    leftVol = it.leftVol
                    // The size flag is mapped by its enum number, not by its name.
                    bigFlag = convertFormBigFlag(it.bigFlag)
                }
                result.add(entrust)
            }
        }
        return result
    }
    
    /**
     * 转换大单标志
     */
    fun convertFormBigFlag(bigFlag: Level2OuterClass.FormBigFlag): FormBigFlag {
        // Numbers 1, 2 and 3 map to SMALL, BIG and SUPER_BIG; any other number, such as 0, also
        // gives SMALL, so an unset flag reads as SMALL.
        return when (bigFlag.number) {
            1 -> FormBigFlag.SMALL
            2 -> FormBigFlag.BIG
            3 -> FormBigFlag.SUPER_BIG
            else -> FormBigFlag.SMALL
        }
    }
    
    /**
     * 转换价格档位项
     */
    fun convertPriceLevelItems(priceLevelItems: List<Level2OuterClass.PriceLevelTenItem>?): MutableList<PriceLevelTenInfo.PriceLevelsBean> {
        val result = mutableListOf<PriceLevelTenInfo.PriceLevelsBean>()
        priceLevelItems?.forEach { priceLevelItem ->
            priceLevelItem?.let {
                val item = PriceLevelTenInfo.PriceLevelsBean().apply {
                    formNum = it.formNum
                    leftVol = it.leftVol
                    price = it.price
                    // viewFlag uses the same mapping as pending orders, so unknown numbers show as
                    // SMALL here too.
                    viewFlag = convertFormBigFlag(it.viewFlag)
                }
                result.add(item)
            }
        }
        return result
    }
    
    /**
     * 转换价格档位总计
     */
    fun convertPriceLevelTotal(priceLevelTotal: Level2OuterClass.PriceLevelTotal?): PriceLevelTenInfo.TotalLevelBean {
        // A new bean is returned even for null input, and its fields then keep whatever the bean's
        // constructor sets.
        return PriceLevelTenInfo.TotalLevelBean().apply {
            priceLevelTotal?.let {
                avePrice = it.avePrice
                avgVol = it.avgVol
                levelNum = it.levelNum
                totalVol = it.totalVol
            }
        }
    }
}
