/*
 * Builds fixed sample data for score charts and report screens: 30 random scores, one default
 * Stock, and lists of EmotionTurn, EmotionTurnYear and HighScore rows. The three Result functions
 * each set code 1 and emit the Result through a one-item rx Observable typed as Result<*>. Every
 * call creates new objects, and the functions share no state. getEmotionTurnYearResult wraps
 * getEmotionTurnYears, so both give the same nine rows.
 */
package app.mock

import com.lorneza.data.Stock
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.report.EmotionTurn
import com.sina.ggt.httpprovider.data.report.EmotionTurnYear
import com.sina.ggt.httpprovider.data.report.HighScore
import java.util.Random
import rx.Observable

/**
 * The range 0..29 is inclusive, so the list always holds 30 entries. Each entry is a whole number
 * from 0 to 49 stored as a Float, so no value has a fractional part.
 */
fun randomScores(): MutableList<Float> {
    val list = mutableListOf<Float>()
    for (i in 0..29) {
        list.add(Random().nextInt(50).toFloat())
    }
    return list
}

/**
 * Only name, exchange, market and symbol are set here. Every other field keeps whatever the
 * no-argument Stock constructor gives it.
 */
fun getDefaultStock(): Stock {
    val stock = Stock()
    stock.name = "腾讯控股"
    stock.exchange = "HKEX"
    stock.market = "HKSE"
    stock.symbol = "00700"
    return stock
}

/**
 * 情绪拐点
 */
fun getEmotionTurnResult(): Observable<Result<*>> {
    // The local type is concrete, but the function returns Result<*>, so subscribers must cast
    // data back to List<EmotionTurn> before using it.
    val result: Result<List<EmotionTurn>> = Result()
    result.code = 1
    val list = mutableListOf<EmotionTurn>()
    list.add(EmotionTurn("2018-06-11", "浙江联合", "000760", "1.68", "1。78"))
    list.add(EmotionTurn("2018-06-11", "浙江联合", "000760", "1.68", "1。78"))
    list.add(EmotionTurn("2018-06-11", "白云机场", "000760", "1.68", "1。78"))
    list.add(EmotionTurn("2018-06-11", "白云机场", "000760", "1.68", "1。78"))
    list.add(EmotionTurn("2018-06-11", "浙江联合浙江联合", "000760", "1.68", "1。78"))
    list.add(EmotionTurn("2018-06-11", "浙江联合浙江联合", "000760", "1.68", "1。78"))
    list.add(EmotionTurn("2018-06-11", "白云机场白云机场", "000760", "1.68", "1。78"))
    result.data = list
    // Observable.just emits this single Result and then completes, so subscribers get exactly one
    // onNext and never onError.
    return Observable.just(result)
}

/**
 * Nine rows are built. The first four alternate between the two labels, and the last five repeat
 * the first label.
 */
fun getEmotionTurnYears(): MutableList<EmotionTurnYear> {
    val list = mutableListOf<EmotionTurnYear>()
    list.add(EmotionTurnYear("2018-06-11", "金叉", "1.68", "1。78"))
    list.add(EmotionTurnYear("2018-06-11", "死叉", "1.68", "1。78"))
    list.add(EmotionTurnYear("2018-06-11", "金叉", "1.68", "1。78"))
    list.add(EmotionTurnYear("2018-06-11", "死叉", "1.68", "1。78"))
    list.add(EmotionTurnYear("2018-06-11", "金叉", "1.68", "1。78"))
    list.add(EmotionTurnYear("2018-06-11", "金叉", "1.68", "1。78"))
    list.add(EmotionTurnYear("2018-06-11", "金叉", "1.68", "1。78"))
    list.add(EmotionTurnYear("2018-06-11", "金叉", "1.68", "1。78"))
    list.add(EmotionTurnYear("2018-06-11", "金叉", "1.68", "1。78"))
    return list;
}

fun getEmotionTurnYearResult() : Observable<Result<*>> {
    val result : Result<List<EmotionTurnYear>> = Result()
    result.code = 1
    // getEmotionTurnYears builds a new list on each call, so this Result does not share its data
    // with earlier calls.
    result.data = getEmotionTurnYears()
    return Observable.just(result)
}

/**
 * 最高得分
 */
fun getHighScoreResult(): Observable<Result<*>> {
    // Four rows are built, and each score is passed as a String, not parsed into a number.
    val result: Result<MutableList<HighScore>> = Result()
    result.code = 1
    val list = mutableListOf<HighScore>()
    list.add(HighScore("1.68", "浙江联合", "000760", "2018-06-11", "国信证券"))
    list.add(HighScore("1.78", "白云机场", "000760", "2018-06-11", "中信证券"))
    list.add(HighScore("1.68", "浙江联合浙江联合", "000760", "2018-06-11", "国信证券国信证券"))
    list.add(HighScore("1.68", "白云机场白云机场", "000760", "2018-06-11", "中信证券中信证券"))
    result.data = list
    return Observable.just(result)
}
