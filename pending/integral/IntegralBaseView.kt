package integral

/**
 * Lets a view learn whether a load finished or failed.
 */
interface IntegralBaseView : p3.a_2 {
    fun onDataLoaded()
    fun onError()
}
