/*
 * Message dialog whose height is capped relative to screen width and which keeps its bottom mask
 * visible.
 */
package app.velberia

import android.content.Context
import android.view.View
import app.dialog5.MessageDialog
import app.ext.screenWidth

class FundConditionHeaderView(context: Context) : MessageDialog(context) {
    override fun getMaxHeight(): Int {
        // With a 1080px screen width, integer division gives 1080 * 366 / 667 = 592.
        return context.screenWidth * 366 / 667
    }

    override fun showBottomMask() {
        super.showBottomMask()
        bottomMask.visibility = View.VISIBLE
    }
}
