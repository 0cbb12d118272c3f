package app.pattern.select

import app.rx.convert.BaseModel
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.patternselect.NewSelectInfoItem
import com.sina.ggt.httpprovider.data.patternselect.OneYearExpression
import io.reactivex.Observable

/**
 * @title: PatternSelectApi2
 * @des: 形态选股 接口2
 */
interface PatternSelectApi2: BaseModel {

    /**
     * 一年内本ID形态总数
     */
    fun getOneYearExpression2(expressId: String): Observable<Result<OneYearExpression>>
    /**
     * 新选股信息
     */
    fun getNewSelectInfo(expressId: String, page: Int, pageSize: Int): Observable<Result<NewSelectInfoItem>>

}
