/*
 * Supplies the cl_top_title ConstraintLayout, found through the controller's findViewById each
 * time it is invoked.
 */
package app.live.widget

import androidx.constraintlayout.widget.ConstraintLayout
import com.soltetec.newstar.ralteza.R
import com.soltetec.newstar.ralteza.widget.BigLivingController

class TopTitleLayoutLazy(private val controller: BigLivingController) : () -> ConstraintLayout {
    override fun invoke() = controller.findViewById<ConstraintLayout>(R.id.cl_top_title)
}
