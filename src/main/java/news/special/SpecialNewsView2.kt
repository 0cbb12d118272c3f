package news.special

import com.sina.ggt.httpprovider.data.SpecialInfo
import mvp.BaseView

interface SpecialNewsView2 : BaseView {

    /**
     * Receives each special that loaded successfully, with read flags already set.
     */
    fun showSpecial(special: SpecialInfo)

    /**
     * Called when loading or flagging the special fails.
     */
    fun showError()

    /**
     * Ends the loading state of the view; the special screen starts its refresh from here.
     */
    fun finishLoading()
}
