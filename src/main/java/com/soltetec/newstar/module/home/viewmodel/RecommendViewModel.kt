/*
 * Assembles the home recommendation feed and the column-card settings behind it. fetchHomeNews
 * builds a request from the user's optional stocks and enabled card codes, then pages through the
 * news flow. Page one is cached, and it is read back from that cache when offline. On page one it
 * interleaves placeholder items, posts the list, and passes every item to dispatchItemTypes, which
 * starts a loader that fills that type's own LiveData. homeNewsInfoReq and functionCardList
 * persist between calls as the paging cursor and the collected cards, and resetPaging clears both.
 * The card methods read the local card cache, refresh it from the network, and sync add/remove
 * toggles either with the server or only locally.
 */
package com.soltetec.newstar.module.home.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.cache.ReadStateCache
import app.home.repository.RecommendRepository
import app.optional2.OptionalStocks
import app.router.AppHelper
import app.select.home.SelectHomeRepository
import app.util.MmkvUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.soltetec.newstar.base.provider.framework.Resource
import com.soltetec.newstar.base.provider.framework.mvvm.LifecycleViewModel
import com.soltetec.newstar.module.NBApplication
import com.soltetec.newstar.module.quote.optional.manager.OptionalManager
import com.sina.ggt.httpprovider.data.HomeNewsInfoReq
import com.sina.ggt.httpprovider.data.HotOptionalStock
import com.sina.ggt.httpprovider.data.RecommendInfo
import com.sina.ggt.httpprovider.data.WindGapBean
import com.sina.ggt.httpprovider.data.nordebex.BlacklistData
import com.sina.ggt.httpprovider.data.headline.ShortVideoInfo
import com.sina.ggt.httpprovider.data.headline.SpecialNewData
import com.sina.ggt.httpprovider.data.home.FunctionCard
import com.sina.ggt.httpprovider.data.home.HomeUpdateDataWrapper
import com.sina.ggt.httpprovider.data.home.HotOptionalStockWrap
import com.sina.ggt.httpprovider.data.home.ModifyFunctionCard
import com.sina.ggt.httpprovider.data.home.QuoteNewsContent
import com.sina.ggt.httpprovider.data.home.RecommendData
import com.sina.ggt.httpprovider.data.home.RecommendMultiItem
import com.sina.ggt.httpprovider.data.home.ShapeStockData
import com.sina.ggt.httpprovider.data.select.onekey.northcapital.InstTypeInfo
import com.sina.ggt.httpprovider.data.select.onekey.northcapital.NorthCapitalData
import headline.HeadlineRepository
import network.NetworkUtils
import java.util.LinkedList
import kotlinx.coroutines.launch

/**
 * 类描述：推荐数据ViewModel，把所有数据的请求放在一起
 */
class RecommendViewModel: LifecycleViewModel() {

    /**
     * Set to true only when dispatchItemTypes meets an item whose itemType is 104; nothing here
     * resets it.
     */
    var flagLiveData: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Repositories are created lazily on first use, so a view model that never loads a card type
     * never builds its repository.
     */
    private val cardRepository by lazy { RecommendRepository() }

    private val marketRepository by lazy { SelectHomeRepository() }

    private val specialNewRepository by lazy { HeadlineRepository() }

    val firstPageNewsLiveData = MutableLiveData<ArrayList<RecommendMultiItem>?>()
    val nextPageNewsLiveData = MutableLiveData<ArrayList<RecommendMultiItem>?>()
    val columnCardLiveData = MutableLiveData<List<FunctionCard>?>()
    val modifyCardLiveData = MutableLiveData<ModifyFunctionCard?>()

    var shapeStockLiveData = MutableLiveData<HomeUpdateDataWrapper<ShapeStockData>?>()
    var welmeVanLiveData = MutableLiveData<List<HotOptionalStockWrap>>()
    var shortVideoLiveData = MutableLiveData<List<ShortVideoInfo>?>()

    /**
     * Reused for every fetchHomeNews call; its pageNo and three news-time cursors carry the paging
     * position from one page to the next.
     */
    private val homeNewsInfoReq = HomeNewsInfoReq()

    /**
     * Cards gathered from dispatched items across pages; their codes seed the next request's
     * cardCodeList, and resetPaging empties the list.
     */
    private val functionCardList = arrayListOf<FunctionCard>()

    val specialNewLiveData = MutableLiveData<Resource<List<SpecialNewData>>>()

    /**
     * With the default false the paging state is reset and page one is requested; passing true
     * keeps the cursors and asks for the page after the last one that succeeded.
     */
    fun fetchHomeNews(isRefresh:Boolean = false){
        if(!isRefresh){
            resetPaging()
        }
        viewModelScope.launch {
            // The stock list is rebuilt on every call from the market codes of all optional
            // stocks, so edits to the watch list apply to the next page.
            homeNewsInfoReq.optionStockList = arrayListOf<String>().apply {
                this.addAll(OptionalStocks.getStocksByType(OptionalManager.MarketType.ALL).map { it.marketCode })
            }
            val cardList = cardRepository.getColumnCard()
            // Starts from codes of cards already seen, then appends cached cards with status 0
            // that are not yet present; e.g. seen [A] and cached A(0), B(0), C(1) gives [A, B].
            homeNewsInfoReq.cardCodeList = functionCardList.map { it.cardCode?:"" }.toMutableList()
            cardList.forEach {
                if (it.status == 0 && homeNewsInfoReq.cardCodeList?.contains(it.cardCode) == false){
                    (homeNewsInfoReq.cardCodeList as? MutableList<String>)?.add(it.cardCode!!)
                }
            }
            // The request is made even without a network; when offline its data is then replaced
            // by the cache.
            val homeNewsInfoResult = cardRepository.fetchHomeNewsFlow(homeNewsInfoReq)
            // 无网络时读取首页缓存，有网络时更新缓存
            if (!NetworkUtils.isNetworkConnected(NBApplication.getInstance())) {
                // Only page one is ever cached, so offline requests for later pages get null data
                // and fall into the invalid branch below.
                homeNewsInfoResult.data = readCachedHomeData(homeNewsInfoReq.pageNo)
            } else {
                cacheHomeData(homeNewsInfoResult.data, homeNewsInfoReq.pageNo)
            }
            // A page counts as valid only with a non-empty infoFlowList; otherwise that page's
            // LiveData receives null and pageNo stays the same, so the next call retries the same
            // page.
            val isValid = !homeNewsInfoResult.data?.infoFlowList.isNullOrEmpty()
            if(isValid){
                // Cursors from the response are stored so the next page request continues after
                // these items.
                homeNewsInfoReq.optionStockNewsTime = homeNewsInfoResult.data?.optionStockNewsTime
                homeNewsInfoReq.noOptionStockNewsTime = homeNewsInfoResult.data?.noOptionStockNewsTime
                homeNewsInfoReq.normalStockNewsTime = homeNewsInfoResult.data?.normalStockNewsTime
                val itemList = buildMultiItems(homeNewsInfoReq.pageNo, homeNewsInfoResult.data?.infoFlowList?:emptyList())
                if(homeNewsInfoReq.pageNo == 1){
                    firstPageNewsLiveData.value = itemList
                } else {
                    nextPageNewsLiveData.value = itemList
                }
                // Runs after the list is posted; each dispatched type starts its own asynchronous
                // load.
                dispatchItemTypes(itemList)
                // Advanced only on success, which keeps page one special-casing in buildMultiItems
                // tied to the first successful page.
                homeNewsInfoReq.pageNo += 1
            } else {
                if(homeNewsInfoReq.pageNo == 1) {
                    firstPageNewsLiveData.value = null
                } else {
                    nextPageNewsLiveData.value = null
                }
            }
        }
    }

    val recommendUpdateLiveData = MutableLiveData<HomeUpdateDataWrapper<List<RecommendInfo>>>()

    val recommendInfoLiveData = MutableLiveData<List<RecommendInfo>?>()

    var windGapLiveData = MutableLiveData<List<WindGapBean>>()

    var northCapitalLiveData = MutableLiveData<NorthCapitalData>()

    var instTypeLiveData = MutableLiveData<List<InstTypeInfo>>()

    var blacklistLiveData = MutableLiveData<List<BlacklistData>>()

    /**
     * Reads the locally stored column cards and passes them to the callback from within
     * viewModelScope.
     */
    fun fetchColumnCards(block: (List<FunctionCard>?) -> Unit) {
        viewModelScope.launch {
            val result = cardRepository.getColumnCard()
            block(result)
        }
    }

    /**
     * Math.random returns a value in [0, 1), so this is true about half the time.
     */
    private fun randomFlag(): Boolean {
        val f = Math.random()
        return f > 0.5
    }

    /**
     * Marks read state, parses optional-stock content, and on page one inserts placeholders before
     * the items at indices 0, 3, 7 and 10. For example, 12 items become 16: 100 and one of 115/116
     * before item 0, the other before item 3, 108 before item 7, and 106 before item 10. Shorter
     * pages skip the later placeholders.
     */
    private fun buildMultiItems(pageNo: Int, data: List<RecommendMultiItem>): ArrayList<RecommendMultiItem> {
        // 115、116 两种卡片随机先后插入
        val typeList = LinkedList<Int>()
        // The random flag only decides the order; poll at indices 0 and 3 takes each of 115 and
        // 116 exactly once.
        val flag = randomFlag()
        if (flag) {
            typeList.add(115)
            typeList.add(116)
        } else {
            typeList.add(116)
            typeList.add(115)
        }
        val itemList = arrayListOf<RecommendMultiItem>()
        data.forEachIndexed { index, item ->
            item.news?.isRead = ReadStateCache.isFileRead(item.news?.title ?: "")
            item.optionalStock?.apply {
                // The optional stock's JSON content is parsed into QuoteNewsContent and attached
                // as newsContent, using a new Gson instance for each item.
                val itemType = object : TypeToken<QuoteNewsContent>(){}.type
                val quoteNewsContent: QuoteNewsContent? =
                        Gson().fromJson(item.optionalStock?.content ?: "",itemType)
                this.newsContent = quoteNewsContent
            }
            if (pageNo == 1) {
                when(index) {
                    0 -> {
                        RecommendMultiItem().apply {
                            this.type = 100
                        }.let {
                            itemList.add(it)
                        }
                        RecommendMultiItem().apply {

                            this.type = typeList.poll()
                        }.let {
                            itemList.add(it)
                        }
                    }
                    3 -> {
                        RecommendMultiItem().apply {
                            this.type = typeList.poll()
                        }.let {
                            itemList.add(it)
                        }
                    }
                    7 -> {
                        RecommendMultiItem().apply {
                            this.type = 108
                        }.let {
                            itemList.add(it)
                        }
                    }
                    10 -> {
                        RecommendMultiItem().apply {
                            this.type = 106
                        }.let {
                            itemList.add(it)
                        }
                    }
                }
            }
            // The source item is always appended after any placeholder inserted for its index, so
            // no data item is dropped.
            itemList.add(item)
        }
        return itemList
    }

    /**
     * A null id is sent as 0. A successful response posts its inner data as success, and that data
     * may be null. Any other response, including a null one, posts an error with the response
     * message and an empty list.
     */
    fun loadSpecialNews(id: Long? = null, pageNo: Int = 1) {
        launchInScope {
            val response = specialNewRepository.loadSpecialNews(id?: 0, pageNo, 1)
            if(response?.isNewSuccess == true){
                val result = response.data?.data
                specialNewLiveData.postValue(Resource.success(result))
            }else{
                specialNewLiveData.postValue(Resource.error(response?.message, emptyList()))
            }
        }
    }

    val recommendResourceLiveData = MutableLiveData<Resource<List<RecommendInfo>>>()

    /**
     * Each column entry gets cusImageUrl set to its first app image URL, or an empty string when
     * the list is null or empty, before the whole Resource is posted.
     */
    fun loadYtkdData() {
        launchInScope {
            val result = cardRepository.fetchColumn()
            result.data?.forEach {
                it.cusImageUrl = if (it.appImageUrlList?.isNotEmpty() == true)
                        it.appImageUrlList[0] else ""
            }
            @Suppress("UNCHECKED_CAST")
            recommendResourceLiveData.postValue(result as Resource<List<RecommendInfo>>)
        }
    }

    /**
     * Card显示配置：本地开关
     */
    private fun filterLocalCards(cards: List<FunctionCard>?): List<FunctionCard> {
        // Keeps only cards whose cardCode appears in FunctionCard.localList, in the server's
        // order; null input gives an empty list.
        val result = arrayListOf<FunctionCard>()
        cards?.forEach {
            if (FunctionCard.localList.contains(it.cardCode)) {
                result.add(it)
            }
        }
        return result
    }

    /**
     * 请求网络拿取栏目卡片数据
     */
    fun fetchColumnCardList(isDispatch: Boolean? = false) {
        // Fetches the server card list; on failure it returns without touching the LiveData or the
        // cache.
        viewModelScope.launch {
            val result = cardRepository.fetchColumnCardList()
            // 若获取接口数据失败
            if(!result.isSuccess) return@launch
            val filterCards = filterLocalCards(result.data)
            // For each server card that is also cached with the same cardCode, the cached status
            // overrides the server's, so the user's toggles survive a refresh. Cards that are new
            // on the server keep the server status.
            val oldCards = cardRepository.getColumnCard()
            if(oldCards.isNotEmpty()){
                filterCards.forEach { card ->
                    oldCards.find { it.cardCode == card.cardCode }?.let {
                        card.status = it.status
                    }
                }
            }
            // 刷新列表
            if (isDispatch != true){
                columnCardLiveData.value = filterCards
            }
            // The filtered list is saved whether or not it was posted.
            cardRepository.saveColumnCard(filterCards)
        }
    }

    /**
     * Shows cached cards first, unless the cache is empty or isOnlyLocalCache is true, and then
     * refreshes from the network. A successful refresh posts again, so observers can receive two
     * lists.
     */
    fun fetchColumnCardWithCache(isOnlyLocalCache: Boolean? = false) {
        viewModelScope.launch {
            // 1、读取本地缓存数据
            val cachedData = cardRepository.getColumnCard()
            if (cachedData.isNotEmpty() && isOnlyLocalCache != true) {
                columnCardLiveData.value = cachedData
            }
            // 2、网络请求数据，并更新本地数据
            fetchColumnCardList()
        }
    }

    /**
     * Maps the add flag to the 1/0 value the repository calls take.
     */
    private fun Boolean.toFlagInt() = if (this) 1 else 0

    /**
     * The server is updated first, and the local store changes only when the server succeeds. With
     * a null index no event is posted. On failure the event carries false and the inverted isAdd,
     * letting the UI roll the toggle back.
     */
    fun modifyColumnCardState(cardCode: String, isAdd: Boolean, index: Int? = null) {
        viewModelScope.launch {
            // 网络有感插入、移除逻辑
            val result = cardRepository.modifyColumnCardState(cardCode, isAdd.toFlagInt())
            if (result.isNewSuccess) {
                // 本地无感插入、移除逻辑
                cardRepository.modifyColumnCard(cardCode, isAdd.toFlagInt())
                if (index != null) {
                    modifyCardLiveData.value = ModifyFunctionCard(true, index, cardCode, isAdd)
                }
            } else if (index != null) {
                modifyCardLiveData.value = ModifyFunctionCard(false, index, cardCode, !isAdd)
            }
        }
    }

    /**
     * Changes only the local card store and always reports success when an index is given.
     */
    fun modifyColumnCardStateLocal(cardCode: String, isAdd: Boolean, index: Int? = null) {
        viewModelScope.launch {
            cardRepository.modifyColumnCard(cardCode, isAdd.toFlagInt())
            if (index != null) {
                modifyCardLiveData.value = ModifyFunctionCard(true, index, cardCode, isAdd)
            }
        }
    }

    /**
     * App: 按条目类型分发，拿取不同的数据
     */
    private fun dispatchItemTypes(itemList: ArrayList<RecommendMultiItem>){
        // Each item's non-null cardInfo is collected once; duplicates are detected with contains,
        // so the card class's equals decides what counts as the same card.
        itemList.forEach {
            if(!functionCardList.contains(it.cardInfo)){
                it.cardInfo?.let { cardInfo -> functionCardList.add(cardInfo) }
            }
            // The when has no else, so unlisted item types trigger nothing. Every matching item
            // starts its own request, so a type that appears twice loads twice.
            when(it.itemType){
                100 -> {
                    fetchRecommendUpdates()
                }
                101 -> {
                    fetchHotIndustry()
                }
                102 -> {
                    fetchShapeStocks()
                }
                103 -> {
                    fetchRiskAdvices()
                }
                104 -> {
                    flagLiveData.value = true
                }
                105 -> {
                    fetchNorthWardCapital()
                }
                106 -> {
                    fetchRecommendInfos()
                }
                107 -> {
                    fetchInstitutionalTrends()
                }
                108 -> {
                    fetchShortVideos()
                }
                109 -> {
                    fetchHotOptionalStocks()
                }
                115 -> {
                    loadYtkdData()
                }
                116 -> {
                    loadSpecialNews()
                }
            }
        }
    }

    /**
     * App:推荐更新数据
     */
    private fun fetchRecommendUpdates() {
        // The repository delivers the result through a callback, and it is assigned with setValue,
        // which LiveData only permits on the main thread.
        cardRepository.fetchExpertRecommend {
            @Suppress("UNCHECKED_CAST")
            recommendUpdateLiveData.value = it as HomeUpdateDataWrapper<List<RecommendInfo>>?
        }
    }

    /**
     * App:热门行业
     */
    private fun fetchHotIndustry() {
        // result.data is posted as is, null included.
        viewModelScope.launch {
            val result = cardRepository.fetchHotFocus()
            windGapLiveData.value = result.data
        }
    }

    /**
     * App:形态选股
     */
    private fun fetchShapeStocks() {
        cardRepository.fetchQuantStock {
            // Uses the first two quant stock entries: with [a, b, c] the card gets a and b, with
            // one entry both slots hold the same item, and with none both are null.
            val shapeStockData =  ShapeStockData(
                    it?.data?.take(2)?.firstOrNull(), it?.data?.take(2)?.lastOrNull(), position = 0,
                    patternSource = "main_shg", quoteSource = "main_information_xtxg")
            // The update time is copied from the response, so it is null when the response is.
            val wrapper = HomeUpdateDataWrapper<ShapeStockData>(updateTime = it?.updateTime, data = shapeStockData)
            shapeStockLiveData.value = wrapper
        }
    }

    /**
     * App:风险提示
     */
    private fun fetchRiskAdvices() {
        viewModelScope.launch {
            // The blacklist data is posted as is, null included.
            val result = marketRepository.getBlacklistData()
            blacklistLiveData.value = result.data
        }
    }

    /**
     * App:机构动向
     */
    private fun fetchInstitutionalTrends(){
        viewModelScope.launch {
            val result = marketRepository.getInstTypeInfo()
            // Posts the instType list, or null when the response has no data.
            instTypeLiveData.value = result.data?.instType
        }

    }

    /**
     * App:北向资金
     */
    private fun fetchNorthWardCapital() {
        viewModelScope.launch {
            // The query arguments are fixed, and the response data is posted unchanged.
            val result = marketRepository.getNorthwardCapitalList(0, "netTradeValue", "desc", 1, 3, 0)
            northCapitalLiveData.value = result.data
        }
    }

    /**
     * App:推荐资讯
     */
    private fun fetchRecommendInfos() {
        // Passes the repository's recommend info list straight to observers.
        cardRepository.fetchNewStockRadio {
            recommendInfoLiveData.value = it
        }
    }

    /**
     * App:短视频
     */
    private fun fetchShortVideos() {

        viewModelScope.launch {
            val result = cardRepository.getNewShortVideoList()
            // At most two videos are posted, and postValue also accepts calls from a background
            // thread.
            shortVideoLiveData.postValue(result.data?.take(2))
        }
    }

    /**
     * App:热门自选股
     */
    private fun fetchHotOptionalStocks() {
        // Takes up to six stocks and pairs even-indexed ones with the following odd-indexed ones,
        // giving up to three rows. For example, s0 to s4 become (s0, s1), (s2, s3), (s4, null). A
        // null list or one with fewer than two stocks leaves the LiveData unchanged.
        cardRepository.observeHotStocks {
            val stockList = arrayListOf<HotOptionalStockWrap>()
            val evenIndexStocks = arrayListOf<HotOptionalStock>()
            val oddIndexStocks = arrayListOf<HotOptionalStock>()
            it?.takeIf { it.size > 1 }?.run {
                val numArray = take(6)
                numArray.forEachIndexed { index, hotOptionalStock ->
                    if (index % 2 == 0) {
                        evenIndexStocks.add(hotOptionalStock)
                    } else {
                        oddIndexStocks.add(hotOptionalStock)
                    }
                }
                evenIndexStocks.forEachIndexed { index, hotOptionalStock ->
                    stockList.add(
                        HotOptionalStockWrap(
                            hotOptionalStock,
                            if (oddIndexStocks.size > index) oddIndexStocks[index] else null
                        )
                    )
                }
                welmeVanLiveData.value = stockList.take(3)
            }
        }
    }

    /**
     * Returns the request to page one with no cursors and forgets collected cards, so the next
     * request sends only cached enabled card codes.
     */
    private fun resetPaging(){
        homeNewsInfoReq.apply {
            noOptionStockNewsTime = null
            normalStockNewsTime = null
            optionStockNewsTime = null
            pageNo = 1
        }
        functionCardList.clear()
    }

    /**
     * Only page one has a cache entry in MMKV; parse errors are caught and yield null, which
     * fetchHomeNews treats as an empty page.
     */
    private fun readCachedHomeData(pageNo:Int):RecommendData? {
        return try {
            if(pageNo == 1){
                val cacheData = MmkvUtils.getString3("com.nortevio.silve", "home_data_cache")
                Gson().fromJson<RecommendData>(cacheData, object : TypeToken<RecommendData>() {}.type)
            } else {
                null
            }
        } catch (error: Exception) {
            error.printStackTrace()
            null
        }
    }

    /**
     * Writes only a non-empty page one, so an empty or failed response never overwrites a good
     * cache; any error while saving is swallowed.
     */
    private fun cacheHomeData(data: RecommendData?, pageNo: Int) {
        try {
            if(pageNo == 1 && !data?.infoFlowList.isNullOrEmpty()){
                MmkvUtils.putString2("com.nortevio.silve", "home_data_cache", Gson().toJson(data))
            }
        } catch (throwable: Throwable) {
        }
    }

    /**
     * Removes a card: logged-in users go through the server, and others change only the local
     * store. No index is passed, so no modifyCardLiveData event follows.
     */
    fun modifyFunctionCard(functionType: String) {
        if(AppHelper.isLogin){
            modifyColumnCardState(functionType, false)
        }else{
            modifyColumnCardStateLocal(functionType, false)
        }
    }
}
