/*
 * Supplies the iv_change_mode ImageView, looked up through the controller each time it is invoked.
 */
package app.live.widget

import android.widget.ImageView
import com.soltetec.newstar.ralteza.R
import com.soltetec.newstar.ralteza.widget.BigLivingController

class ChangeModeIconLazy(private val controller: BigLivingController) : () -> ImageView {
    override fun invoke() = controller.findViewById<ImageView>(R.id.iv_change_mode)
}
