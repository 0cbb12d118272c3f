/*
 * Declares a Retrofit GET that returns a pattern library's introduce items, chosen by libraryCode,
 * as an RxJava 2 Observable of Result.
 */
package com.sina.ggt.httpprovider

import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.patternselect.PatternIntroduceItem
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

interface PatternSelectApi {
    @GET("rjhy-activity-manage/api/v1/libraryDetails/all")
    fun getPatternIntroduce(@Query("libraryCode")libraryCode : String): Observable<Result<List<PatternIntroduceItem>>>
}
