package sector

import com.sina.ggt.httpprovider.data.ObtaDor
import ui.BaseView

/**
 * Receives the data of each non-null sector detail result.
 */
interface ObtaDorView : BaseView  {
    fun showObtaDor(detail: ObtaDor)
}
