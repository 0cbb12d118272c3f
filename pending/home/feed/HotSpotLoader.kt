package home.feed

import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.search.HotSpotModelItem
import r50.e_2

class HotSpotLoader : BaseLoader<List<HotSpotModelItem>>() {

    fun getHotSpots(): e_2<List<HotSpotModelItem>> {
        return getData()
    }

    override fun load(): e_2<List<HotSpotModelItem>> {
        // Requests up to 20 items for the "hxg_ssfx" slot.
        return HttpApiFactory.getSearchApi().fetchSearchHotSpotDataFind("hxg_ssfx", 20)
            .r { extractHotSpots(it) }
    }

    companion object {
        private fun extractHotSpots(result: Result<List<HotSpotModelItem>>): e_2<List<HotSpotModelItem>> {
            val data = result.data
            // Null data takes its own branch, separate from a present list.
            return if (data != null) e_2.x(data) else e_2.o()
        }
    }
}
