/*
 * Declares the data contract the special news presenter uses to load a special and check read
 * state.
 */
package news.special

import com.sina.ggt.httpprovider.data.SpecialInfo
import io.reactivex.Observable
import app.rx.convert.BaseModel

interface SpecialNewsModel : BaseModel {

    fun fetchSpecial(specialCode: String): Observable<SpecialInfo>

    fun hasRead(newsId: String): Boolean
}
