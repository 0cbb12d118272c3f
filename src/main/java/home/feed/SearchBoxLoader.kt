/*
 * Loads search-box copy items and holds the one item a caller picks. getSearchBoxes delegates to
 * the inherited getData, and load fetches with fixed arguments. The chosen item is kept separately
 * from the loaded list.
 */
package home.feed

import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.search.SearchBoxModelItem
import rx.Observable

class SearchBoxLoader : BaseLoader<List<SearchBoxModelItem>>() {
    /**
     * Starts as null and changes only through selectSearchBox; loading never sets or clears it.
     */
    var searchBox: SearchBoxModelItem? = null
        private set

    fun getSearchBoxes(): Observable<List<SearchBoxModelItem>> {
        return getData()
    }

    override fun load(): Observable<List<SearchBoxModelItem>> {
        return HttpApiFactory.getSearchApi().fetchSearchCopyWritingData("hxg_searchbox", 20)
            .flatMap { extractSearchBox(it) }
    }

    fun selectSearchBox(item: SearchBoxModelItem) {
        searchBox = item
    }

    companion object {
        private fun extractSearchBox(result: Result<List<SearchBoxModelItem>>): Observable<List<SearchBoxModelItem>> {
            val data = result.data
            // When data is null the stream completes with no item, so subscribers get neither a
            // null list nor an error.
            return if (data != null) Observable.just(data) else Observable.empty()
        }
    }
}
