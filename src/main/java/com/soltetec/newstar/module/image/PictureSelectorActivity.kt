/*
 * Shows the device's images in a four-column grid, lets the user pick up to the limit passed in
 * under "MAX" (default 9), and returns the chosen images to the caller. The view model loads the
 * images and publishes them through LiveData, and initViewModel's observer feeds them into the
 * adapter. Adapter callbacks and preview results all go through updateSelectionUi, which turns the
 * preview and submit buttons on or off by setting isSelected. openPreview saves a copy of the
 * selection before it launches the preview screen. That copy is restored when a result comes back
 * not OK, and an OK result with request code 18 replaces the selection and submits at once.
 */
package com.soltetec.newstar.module.image

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import app.ext.ColorUtils
import app.util.DensityUtils
import app.ext.setDebouncedClick
import app.ext.setVisibleWhen
import launcher.ActivityLauncher
import app.util.DrawableFactory
import app.widget4.GridSpacingItemDecoration
import com.hyphenate.im.easeui.domain.ImageBean
import com.hyphenate.im.easeui.ui.PreviewPictureActivity
import com.soltetec.newstar.base.provider.framework.mvvm.BaseMVVMActivity
import com.soltetec.newstar.databinding.ActivityPictureSelectorBinding
import imagepicker.preview.PreviewImageAdapter
import kotlin.math.max

class PictureSelectorActivity : BaseMVVMActivity<PictureSelectorViewModel, ActivityPictureSelectorBinding>() {

    /**
     * The first callback gets the new selection count and refreshes the bottom bar, and the second
     * gets a list plus the tapped index and opens the preview.
     */
    private val adapter = PreviewImageAdapter({ _, count ->
        updateSelectionUi(count)
    }, { selectImages, select ->
        openPreview(selectImages, select)
    })

    private var maxCount = 9

    /**
     * Copy of the selection taken in openPreview, so a non-OK result can put back the selection as
     * it was before the preview.
     */
    private val selectedImages = mutableListOf<ImageBean>()

    override fun initParams() {
        super.initParams()
        // The limit comes from createIntent and is handed to the adapter, which caps how many
        // items can be selected.
        maxCount = intent.getIntExtra("MAX", maxCount)
        adapter.setMaxSelectCount(maxCount)
    }

    override fun initData5() {
        viewModel!!.loadImages(this)
    }

    override fun initView() {
        setupRecyclerView()

        binding.apply {
            // isSelected serves as the enabled flag here: each click handler checks it and does
            // nothing while no image is chosen.
            previewText.isSelected = false
            previewText.setDebouncedClick {
                if (previewText.isSelected) {
                    // An index of -1 tells openPreview that no image was tapped, so it picks its
                    // own focus position.
                    openPreview(adapter.getSelectedItems(), -1)
                }
            }

            updateSelectionUi(0)

            submitText.isSelected = false
            submitText.setDebouncedClick {
                if (submitText.isSelected) {
                    val intent = Intent()
                    // Hands the selection back under "select_result" and closes this screen.
                    intent.putParcelableArrayListExtra("select_result", adapter.getSelectedItems() as ArrayList<ImageBean>)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }

            back.setDebouncedClick {
                finish()
            }
        }
    }

    private fun setupRecyclerView() {
        binding.recyclerView.apply {
            layoutManager = GridLayoutManager(this@PictureSelectorActivity, 4)
            adapter = this@PictureSelectorActivity.adapter
            addItemDecoration(GridSpacingItemDecoration(4, DensityUtils.dp2px(2)))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // Replaces the selection with the list returned under "key_preview_select_image"
                // and then clicks submit, which only returns and finishes if the new list is
                // non-empty.
                18 -> {
                    intent?.run {
                        val result = getParcelableArrayListExtra<ImageBean>("key_preview_select_image")
                        adapter.replaceSelectedItems((result ?: emptyList()).toList())
                        updateSelectionUi(adapter.getSelectedItems().size)
                        binding.submitText.performClick()
                    }
                }
            }
        } else {
            // Any result that is not OK, whatever its request code, restores the snapshot taken in
            // openPreview.
            adapter.replaceSelectedItems(selectedImages)
            updateSelectionUi(adapter.getSelectedItems().size)
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        // unselect all images
        adapter.replaceSelectedItems(emptyList())
        updateSelectionUi(0)
    }

    fun openPreview(selectImages: List<ImageBean>?, index: Int) {
        var focusIndex = index
        if (index < 0) {
            // no image tapped: focus the first selected image, or the first image
            focusIndex = adapter.getData().indexOfFirst { it.path == selectImages?.firstOrNull()?.path }
            // If no grid item matches the first selected path, or nothing is selected,
            // indexOfFirst gives -1 and this clamps it to 0. A match at grid position 5 gives 5.
            focusIndex = max(focusIndex, 0)
        }
        selectedImages.clear()
        selectedImages.addAll(selectImages ?: emptyList())
        // Passes the full image list, the selection, the focus position and request code 3.
        PreviewPictureActivity.openActivity(this,
                adapter.getData() as ArrayList<ImageBean>, selectImages as ArrayList<ImageBean>?, focusIndex, 3)
    }

    override fun initViewModel() {
        viewModel!!.images.observe(this, Observer {
            adapter.setItems(it)
        })
    }

    /**
     * @param count 已选择的图片数量
     */
    private fun updateSelectionUi(count: Int) {
        // Example: a count of 3 gives both buttons the brand colour, enables them, and shows "3"
        // on a brand badge. A count of 0 greys both buttons, disables them and hides the badge.
        val hasSelectedImage = count > 0
        binding.apply {
            previewText.setTextColor(ColorUtils.getColor(this@PictureSelectorActivity,
                    if (hasSelectedImage) com.nortevio.silver.R.color.common_brand else com.nortevio.silver.R.color.color_BBBBBB))
            previewText.isSelected = hasSelectedImage
            submitText.setTextColor(ColorUtils.getColor(this@PictureSelectorActivity,
                    if (hasSelectedImage) com.nortevio.silver.R.color.common_brand else com.nortevio.silver.R.color.color_BBBBBB))
            submitText.isSelected = hasSelectedImage
            selectedCount.setVisibleWhen(hasSelectedImage)
            selectedCount.background = if (hasSelectedImage) DrawableFactory.createBrandDrawable(this@PictureSelectorActivity, 11f) else null
            selectedCount.text = count.toString()
        }
    }

    companion object {

        /**
         * The limit travels under "MAX", the key initParams reads it back from.
         */
        fun createIntent(context: Context, count: Int): Intent {
            return ActivityLauncher.buildIntent(context, PictureSelectorActivity::class.java, "MAX" to count)
        }
    }
}
