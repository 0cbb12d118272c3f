/*
 * Shows a title and body text with a close icon. Both setters must be called before show(),
 * because reading an unset lateinit property throws. The text views are filled only after
 * super.show() has built the layout.
 */
package dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.soltetec.newstar.R

class InfoDialog(context: Context) : AlertDialog(context, com.hyphenate.im.R.style.BaseDialog) {

    private lateinit var title: String
    private lateinit var content: String

    private fun bindListeners() {
        // The !! means the layout must contain iv_close; onCreate calls this only after
        // setContentView.
        findViewById<ImageView>(R.id.iv_close)!!.setOnClickListener { view ->
            onCloseClick(view)
        }
    }

    fun setContent(content: String) {
        this.content = content
    }

    fun setTitle(title: String) {
        this.title = title
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.nortevio.silver.R.layout.dialog_stock_relative)
        bindListeners()
        // Touches outside the dialog do not dismiss it, so the close icon is the way out within
        // the dialog.
        setCanceledOnTouchOutside(false)
    }

    override fun show() {
        super.show()
        // Safe calls leave the view untouched if the layout lacks the id.
        findViewById<TextView>(R.id.tv_title)?.apply { text = title }
        findViewById<TextView>(R.id.tv_content)?.apply { text = content }
    }

    private fun onCloseClick(view: View?) {
        dismiss()
    }
}
