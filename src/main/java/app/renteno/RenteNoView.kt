/*
 * Callbacks RenteNoPresenter makes after server replies, on the main thread when the model is
 * RenteNoRepository. Each marquee load ends in either showMarquee or onMarqueeEmpty.
 */
package app.renteno

import mvp.BaseView
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.simulateStock.Bonus
import com.sina.ggt.httpprovider.data.simulateStock.MarqueeData
import com.sina.ggt.httpprovider.data.simulateStock.SimulateGameTime

interface RenteNoView : BaseView {
    fun onApplyStatus(isApplied: Boolean)
    fun showMarquee(data: Result<List<MarqueeData>>)
    fun onMarqueeEmpty()
    fun showGameTime(time: Result<SimulateGameTime>)
    fun showBonus(bonus: Result<MutableList<Bonus>>)
}
