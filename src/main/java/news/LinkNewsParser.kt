/*
 * Parses JSON text into a LinkNewsModel with Gson, falling back to an empty LinkNewsModel whenever
 * parsing throws.
 */
package news

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.sina.ggt.httpprovider.data.LinkNewsModel

class LinkNewsParser {
    companion object {

        fun parseLinkNews(json: String?): LinkNewsModel {
            return try {
                Gson().fromJson(json, LinkNewsTypeToken().type)
            } catch (e: Exception) {
                LinkNewsModel()
            }
        }

        class LinkNewsTypeToken : TypeToken<LinkNewsModel>()

    }
}
