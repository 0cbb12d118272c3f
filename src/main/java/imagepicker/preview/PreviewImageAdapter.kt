/*
 * Binds local image files into a preview list with a numbered selection badge on each. Selection
 * is an ordered list matched by file path and capped by maxSelectCount; an item's badge number is
 * its 1-based place in that list. Tapping the badge toggles selection and reports the list and its
 * size to onItemSelected, while tapping the item reports the selection and the bound position to
 * onItemClick. Deselecting renumbers the remaining items through partial rebinds carrying a
 * "checked" payload.
 */
package imagepicker.preview

import android.graphics.PorterDuff
import androidx.core.content.ContextCompat
import app.base.mvvm.BaseViewBindingAdapter
import app.ext.ColorUtils
import app.ext.setDebouncedClick
import app.util.DrawableFactory
import app.util.ToastUtil
import com.bumptech.glide.Glide
import com.hyphenate.im.R
import com.hyphenate.im.easeui.domain.ImageBean
import com.soltetec.newstar.databinding.LayoutPreviewItemBinding
import java.io.File

class PreviewImageAdapter(
    private val onItemSelected: (selectedItems: List<ImageBean>, position: Int) -> Unit,
    private val onItemClick: (selectedItems: List<ImageBean>, position: Int) -> Unit
) : BaseViewBindingAdapter<ImageBean, LayoutPreviewItemBinding>() {

    /**
     * Insertion order matters because it drives the badge numbers; identity is by path, not object
     * equality.
     */
    private val selectedItems: MutableList<ImageBean> = arrayListOf()

    // 最大选择数
    private var maxSelectCount: Int = 9

    override fun bindItem(viewBinding: LayoutPreviewItemBinding, item: ImageBean, position: Int) {
        Glide.with(viewBinding.root.context).load(File(item.path)).into(viewBinding.ivImage)
        val isSelected = isItemSelected(item)
        updateCheckState(viewBinding, item, isSelected)
        viewBinding.checkedStatus.setOnClickListener {
            toggleSelection(viewBinding, item)
            // The second argument is the selection count after the toggle, not the adapter
            // position.
            onItemSelected(selectedItems, selectedItems.size)
        }

        viewBinding.root.setDebouncedClick {
            // The position is captured when the item is bound, not read at click time.
            getItemClickListener()(getSelectedItems(), position)
        }
    }

    override fun bindItemWithPayloads(
        viewBinding: LayoutPreviewItemBinding,
        item: ImageBean,
        position: Int,
        payloads: MutableList<Any>
    ) {
        super.bindItemWithPayloads(viewBinding, item, position, payloads)
        // After the base payload handling, only the badge text is recomputed from the current
        // selection list.
        updateSelectionNumber(viewBinding, item)
    }

    fun getItemClickListener(): (selectedItems: List<ImageBean>, position: Int) -> Unit = onItemClick

    fun getSelectedItems(): MutableList<ImageBean> = selectedItems

    fun isItemSelected(imageBean: ImageBean): Boolean {
        // Linear scan by path, so each check costs one pass over the selection.
        return this.selectedItems.find { it.path == imageBean.path } != null
    }

    fun updateCheckState(
        binding: LayoutPreviewItemBinding,
        imageBean: ImageBean,
        isSelected: Boolean
    ) {
        // Selected items get a brand drawable and unselected ones the default icon resource.
        val drawable = if (isSelected) DrawableFactory.createBrandDrawable(
            binding.root.context,
            11f
        ) else
            ColorUtils.getDrawable(binding.root.context, com.nortevio.silver.R.mipmap.picture_icon_def)

        binding.tvSelect.background = drawable

        updateSelectionNumber(binding, imageBean)

        // SRC_ATOP applies the overlay color only over the image's own pixels, with a different
        // color for selected and unselected.
        binding.ivImage.setColorFilter(
            ContextCompat.getColor(
                binding.root.context,
                if (isSelected) R.color.transparent_50 else R.color.transparent_20
            ),
            PorterDuff.Mode.SRC_ATOP
        )
    }

    fun setMaxSelectCount(count: Int) {
        // Lowering the cap does not trim an existing selection; it only blocks further additions.
        maxSelectCount = count
    }

    fun replaceSelectedItems(list: List<ImageBean>) {
        selectedItems.clear()
        selectedItems.addAll(list)
        // A full refresh is used because any item's badge number may have changed.
        notifyDataSetChanged()
    }

    fun updateSelectionNumber(binding: LayoutPreviewItemBinding, imageBean: ImageBean) {
        // With selection [a, b, c], c shows "3"; after b is removed it shows "2".
        binding.tvSelect.text = if (isItemSelected(imageBean)) {
            (selectedItems.indexOfFirst { it.path == imageBean.path } + 1).toString()
        } else {
            ""
        }
    }

    fun selectImage(imageBean: ImageBean) {
        // Adds without a duplicate check; toggleSelection checks isItemSelected before calling
        // this.
        selectedItems.add(imageBean)
    }

    fun unSelectImage(imageBean: ImageBean) {
        // Only the first path match is removed, and a path not in the list leaves it unchanged.
        val index = selectedItems.indexOfFirst { it.path == imageBean.path }.takeIf { it >= 0 }
        index?.let {
            selectedItems.removeAt(it)
        }
    }

    fun toggleSelection(binding: LayoutPreviewItemBinding, imageBean: ImageBean) {
        if (isItemSelected(imageBean)) {
            unSelectImage(imageBean)
            updateCheckState(binding, imageBean, false)
            // Every remaining selected item still present in the data is rebound with the
            // "checked" payload so its number shifts; deselecting the first of three makes the
            // others show 1 and 2.
            getSelectedItems().forEach { bean ->
                val index = getData().indexOfFirst { imageBean -> imageBean.path.equals(bean.path) }
                    .takeIf { it >= 0 }
                index?.let {
                    notifyItemChanged(it, "checked")
                }
            }
        } else if (selectedItems.size < maxSelectCount) {
            selectImage(imageBean)
            updateCheckState(binding, imageBean, true)
        } else {
            ToastUtil.showToast("最多只能选$maxSelectCount" + "张")
        }
    }
}
