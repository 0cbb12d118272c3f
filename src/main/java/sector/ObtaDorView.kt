/*
 * Receives each polled ObtaDor result from ObtaDorPresenter on the main thread.
 */
package sector

import com.sina.ggt.httpprovider.data.ObtaDor
import mvp.BaseView

interface ObtaDorView : BaseView  {
    fun showObtaDor(detail: ObtaDor)
}
