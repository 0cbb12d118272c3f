/*
 * Supplies the big_iv_share AppCompatImageView, found through the controller's findViewById each
 * time it is invoked.
 */
package app.live.widget

import androidx.appcompat.widget.AppCompatImageView
import com.soltetec.newstar.ralteza.R
import com.soltetec.newstar.ralteza.widget.BigLivingController

class ShareIconLazy(private val controller: BigLivingController) : () -> AppCompatImageView {
    override fun invoke() = controller.findViewById<AppCompatImageView>(R.id.big_iv_share)
}
