package callback

/**
 * 标签筛选回调
 */
interface FilterCallback {
    /**
     * Any of the five values may be null.
     */
    fun onValues(levelOneTagId: Int?, levelTwoTagId: Int?, stockNo: Int?, grade: Int?, comment: String?)
}
