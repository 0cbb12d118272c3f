/*
 * Shown when recognition yields no results, this screen offers two recovery paths on
 * RecognitionQuoteViewModel. The retry button opens the picture selector and passes a non-empty
 * pick to setImages, then calls retry. The edit button launches the crop intent built by the view
 * model and passes the returned CutInfo list to setCutCrop. The view model's status drives the
 * progress layout, and tapping its error state calls retry again.
 */
package com.soltetec.newstar.module.select.imports.recognition

import com.yalantis.ucrop.model.CutInfo
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import com.hyphenate.im.easeui.domain.ImageBean
import com.soltetec.newstar.base.provider.framework.Resource
import com.soltetec.newstar.base.provider.framework.mvvm.BaseMVVMFragment
import com.soltetec.newstar.base.support.widget.ProgressContent
import com.soltetec.newstar.databinding.FragmentRecognitionFaildeBinding
import com.soltetec.newstar.module.image.PictureSelectorActivity
import app.util.DrawableFactory

/**
 * 识别失败
 */
class RecognitionFailedFragment : BaseMVVMFragment<RecognitionQuoteViewModel, FragmentRecognitionFaildeBinding>() {

    companion object {
        fun newInstance() = RecognitionFailedFragment()
    }

    /**
     * There are two launchers because the two results carry different extras: picker results are
     * read as ImageBean under "select_result", and crop results are read as CutInfo under the
     * uCrop output list key.
     */
    private val pictureLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onSelectResult(it) }
    private val selectLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onCropResult(it) }

    override fun usesActivityViewModel(): Boolean {
        return true
    }

    override fun initView() {
        binding.retryBtn.setBackground(DrawableFactory.createBrandGradient(requireContext(), 22f))
        binding.editBtn.setBackground(DrawableFactory.createStrokedDrawable(requireContext(), 22f))
        binding.retryBtn.setOnClickListener { onPictureClick(it) }
        binding.editBtn.setOnClickListener { onRecognizeClick(it) }
        binding.progressContent.setProgressItemClickListener(object : ProgressContent.ProgressItemClickListener {
            override fun onErrorClick() {
                viewModel.retry()
            }

            override fun onEmptyClick() {
            }
        })
    }

    private fun onPictureClick(view: View?) {
        pictureLauncher.launch(PictureSelectorActivity.createIntent(requireContext(), 3))
    }

    private fun onRecognizeClick(view: View?) {
        selectLauncher.launch(viewModel.buildCropIntent(requireContext()))
    }

    private fun onSelectResult(result: ActivityResult) {
        val list = result.data?.getParcelableArrayListExtra<ImageBean>("select_result")
        if (!list.isNullOrEmpty()) {
            // setImages runs before retry, so anything retry reads from the view model already
            // reflects the new pick.
            viewModel.setImages(list)
            viewModel.retry()
        }
    }

    private fun onCropResult(result: ActivityResult) {
        val list = result.data?.getParcelableArrayListExtra<CutInfo>("com.yalantis.ucrop.OutputUriList")
        // A cancelled crop returns no data, which leaves the view model untouched.
        if (!list.isNullOrEmpty()) {
            viewModel.setCutCrop(list)
        }
    }

    override fun initViewModel() {
        viewModel.status.observe(this) {
            onStatusChanged(viewModel, it)
        }
    }

    private fun onStatusChanged(viewModel: RecognitionQuoteViewModel, status: Resource.Status?) {
        // The view changes only in two cases: on ERROR, or on any other status while the view
        // model already has success data. Any other update leaves the progress layout as it is.
        if (Resource.Status.ERROR == status) {
            binding.progressContent.showError()
        } else if (viewModel.hasSuccessData()) {
            binding.progressContent.showContent()
        }
    }
}
