/*
 * Declares one Retrofit coroutine endpoint that posts the recognition form as the request body and
 * decodes the reply as a list of lists of beans.
 */
package com.sina.ggt.httpprovider

import com.sina.ggt.httpprovider.data.imports.StockRecognitionBean
import com.sina.ggt.httpprovider.data.imports.StockRecognitionParamForm

import retrofit2.http.Body
import retrofit2.http.POST

interface StockRecognitionApi {

    @POST("img_search")
    suspend fun recognitionStock(@Body paramForm: StockRecognitionParamForm):List<List<StockRecognitionBean>>

}
