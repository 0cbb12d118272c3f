/*
 * Binds recognized stocks to list rows that show a name, a symbol and a selected or unselected
 * icon. Tapping a row flips the bean's own isSelected flag and reports the row position to
 * onItemClick. A rebind that carries payloads redraws only the icon.
 */
package recognition

import com.nortevio.silver.R
import com.soltetec.newstar.databinding.LayoutRecognitionQuoteItemBinding
import com.sina.ggt.httpprovider.data.imports.StockRecognitionBean
import app.base.mvvm.BaseViewBindingAdapter

/**
 * 图片识别股票列表适配器
 */
class RecognitionQuoteAdapter(val onItemClick: (Int) -> Unit) : BaseViewBindingAdapter<StockRecognitionBean, LayoutRecognitionQuoteItemBinding>() {

    override fun bindItem(viewBinding: LayoutRecognitionQuoteItemBinding, item: StockRecognitionBean, position: Int) {
        // A null Name or Symbol is shown as empty text, so a recycled row never keeps an old
        // value.
        viewBinding.stockName.text = item.Name ?: ""
        viewBinding.marketCode.text = item.Symbol ?: ""
        viewBinding.selectedImage.setImageResource(
            if (item.isSelected) {
                R.mipmap.ic_imports_selected
            } else {
                R.mipmap.ic_imports_unselected
            }
        )
        viewBinding.root.setOnClickListener {
            // Selection is stored on the bean itself, so it survives rebinding. It is flipped
            // before the callback, so onItemClick already sees the new state.
            item.isSelected = !item.isSelected
            onItemClick(position)
        }
    }

    override fun bindItemWithPayloads(
        viewBinding: LayoutRecognitionQuoteItemBinding,
        item: StockRecognitionBean,
        position: Int,
        payloads: MutableList<Any>
    ) {
        super.bindItemWithPayloads(viewBinding, item, position, payloads)
        // Any non-empty payload list counts as a selection-only change, so only the icon is reset
        // and the text views are left as they are.
        if (payloads.isNotEmpty()) {
            viewBinding.selectedImage.setImageResource(
                if (item.isSelected) {
                    R.mipmap.ic_imports_selected
                } else {
                    R.mipmap.ic_imports_unselected
                }
            )
        }
    }
}
