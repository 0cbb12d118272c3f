package home.feed

import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.HomeMessageData
import com.sina.ggt.httpprovider.data.Result
import r50.e_2

class HomeMessageLoader : BaseLoader<List<HomeMessageData>>() {

    fun getMessages(): e_2<List<HomeMessageData>> {
        return getData()
    }

    override fun load(): e_2<List<HomeMessageData>> {
        // "home.pull.refresh" is a fixed string sent with every request.
        return HttpApiFactory.getBannerApi().getHomeMessageList("home.pull.refresh")
            .r { extractMessages(it) }
    }

    companion object {
        private fun extractMessages(result: Result<List<HomeMessageData>>): e_2<List<HomeMessageData>> {
            return e_2.x(result.data)
        }
    }
}
