/*
 * Shows a dialog with a transparent window background; tapping rl_know dismisses it, and the
 * dialog keeps no other state.
 */
package app.dorvodor

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.widget.RelativeLayout
import com.soltetec.newstar.active.R

class DorvodorCardDialog(context: Context): Dialog(context){

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dorvodor_card_dialog)
        // window!! assumes the dialog already has a window when onCreate runs. The transparent
        // drawable lets the layout's own background show instead of the default frame.
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        findViewById<RelativeLayout>(R.id.rl_know).setOnClickListener {
            dismiss()
        }
    }
}
