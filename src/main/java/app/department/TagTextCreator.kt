/*
 * Builds one MediumBoldTextView for each marquee Tag, showing that tag's name.
 */
package app.department

import android.content.Context
import android.view.LayoutInflater
import com.soltetec.newstar.base.support.widget.MediumBoldTextView
import com.soltetec.newstar.databinding.OperateStyleItemViewBinding
import com.sina.ggt.httpprovider.data.dragon.Tag
import com.nortevio.marquee.MarqueeFactory

class TagTextCreator(private val context: Context) : MarqueeFactory<MediumBoldTextView, Tag>(context) {
    override fun createView(data: Tag): MediumBoldTextView {
        // A fresh view is inflated on each call without a parent and left unattached, so the
        // caller places the returned root.
        val viewBinding = OperateStyleItemViewBinding.inflate(
            LayoutInflater.from(context),
            null,
            false
        )
        viewBinding.textView.text = data.tagName
        return viewBinding.root
    }
}
