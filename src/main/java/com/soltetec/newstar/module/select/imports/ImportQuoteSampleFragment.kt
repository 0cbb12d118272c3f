/*
 * Shows the import sample screen: a brand-gradient selector button and one sample quote view for
 * each entry from SampleQuoteView.getSampleQuotes. Tapping the button requests the storage
 * permission. Once it is granted, PictureSelectorActivity opens through an activity-result
 * launcher, and a non-empty selection from the "select_result" extra is handed to
 * RecognitionQuoteActivity. The back icon finishes the whole host activity rather than popping
 * this fragment.
 */
package com.soltetec.newstar.module.select.imports

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import com.hyphenate.im.easeui.domain.ImageBean
import com.soltetec.newstar.base.provider.framework.mvvm.BaseMVVMFragment
import com.soltetec.newstar.base.provider.framework.mvvm.LifecycleViewModel
import com.soltetec.newstar.databinding.FragmentImportQuoteSampleBinding
import com.soltetec.newstar.module.image.PictureSelectorActivity
import com.soltetec.newstar.module.select.imports.recognition.RecognitionQuoteActivity
import com.soltetec.newstar.module.select.imports.widget.SampleQuoteView
import app.util.DrawableFactory
import app.util.DensityUtils
import app.ext.setDebouncedClick
import com.soltetec.newstar.provider.permission.PermissionRequester

/**
 * 爱市图
 */
class ImportQuoteSampleFragment : BaseMVVMFragment<LifecycleViewModel, FragmentImportQuoteSampleBinding>() {

    /**
     * Registered as a property initializer because AndroidX requires registerForActivityResult to
     * be called before the fragment reaches the created state; registering later, for example
     * inside a click handler, throws.
     */
    private val pictureLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onSelectResult(it) }

    private fun onSelectResult(result: ActivityResult) {
        val list = result.data?.getParcelableArrayListExtra<ImageBean>("select_result")
        // A cancelled picker gives null data and an empty pick gives an empty list, so in both
        // cases the user stays here and recognition does not start.
        if (!list.isNullOrEmpty()) {
            RecognitionQuoteActivity.launch(requireActivity(), list, "")
        }
    }

    override fun initViewModel() {
    }

    override fun initView() {
        binding.selectorBtn.setBackground(
            DrawableFactory.createBrandGradient(requireActivity(), 22f)
        )
        binding.selectorBtn.setDebouncedClick { requestStoragePermission() }

        addSampleQuoteViews()

        binding.actionBar.setLeftIconAction { v: View -> onBackClick(v) }
    }

    fun onBackClick(v: View?) {
        requireActivity().finish()
    }

    private fun addSampleQuoteViews() {
        // The same params object is passed to every addView call, so each sample row gets full
        // width, wrapped height and a 14dp gap above it, the first row included.
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.topMargin = DensityUtils.dpToPx(14)
        val sampleQuotes = SampleQuoteView.getSampleQuotes(requireContext())
        for (sampleQuote in sampleQuotes) {
            val sampleQuoteView = SampleQuoteView(requireContext())
            sampleQuoteView.setUp(sampleQuote)
            binding.sampleContainerLayout.addView(sampleQuoteView, params)
        }
    }

    private fun requestStoragePermission() {
        PermissionRequester.with(activity).request("android.permission.WRITE_EXTERNAL_STORAGE")
            .subscribe { v -> onPermissionResult(v) }
    }

    private fun onPermissionResult(granted: Boolean) {
        if (granted) {
            // A denial does nothing, so the user can tap the button again to ask once more.
            pictureLauncher.launch(PictureSelectorActivity.createIntent(requireContext(), 3))
        }
    }
}
