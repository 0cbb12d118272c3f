/*
 * Runs recognition on the ImageBean list passed in the "images" extra. It then shows
 * RecognitionQuoteFragment or RecognitionFailedFragment, depending on whether the view model's
 * stocks list is empty. A true value from retryLoading or cropLoading shows the loading banner,
 * removes the current fragment, and either resubmits the images or requests results from the
 * cropped pieces. A new stocks value hides the banner and inserts a fresh fragment. Leaving after
 * a success needs confirmation, and it also closes ImportsQuoteActivity.
 */
package com.soltetec.newstar.module.select.imports.recognition

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.fragment.app.Fragment
import com.alibaba.sdk.android.feedback.impl.FeedbackAPI
import com.nortevio.silver.R
import com.hyphenate.im.easeui.domain.ImageBean
import com.soltetec.newstar.base.provider.framework.mvvm.BaseMVVMActivity
import com.soltetec.newstar.databinding.ActivityRecognitionQuoteBinding
import com.soltetec.newstar.module.AppInitializer
import com.soltetec.newstar.module.select.imports.ImportsQuoteActivity
import app.dialog5.MessageDialog
import app.util.DrawableFactory
import app.ext.setGone
import app.ext.setVisible
import fragments.FragmentHelper
import app.util2.FragmentUtils
import launcher.ActivityLauncher
import app.activity.ActivityStack

class RecognitionQuoteActivity : BaseMVVMActivity<RecognitionQuoteViewModel, ActivityRecognitionQuoteBinding>() {
    companion object {
        /**
         * The images list and source go into the intent under "images" and "source"; initParams
         * reads the list back as a parcelable ImageBean extra.
         */
        fun launch(context: Context, imageBeans: List<ImageBean>, source: String) {
            context.startActivity(ActivityLauncher.createIntent(context, RecognitionQuoteActivity::class.java, arrayOf("images" to imageBeans, "source" to source)))
        }
    }

    /**
     * Holds the fragment last placed by onResultsChanged, so that a retry or crop pass can remove
     * it; it stays null until the first result arrives.
     */
    private var currentFragment: Fragment? = null

    override fun initViewModel() {
        viewModel!!.images.observe(this) { onImagesChanged(it) }
        viewModel!!.stocks.observe(this) { onResultsChanged(it) }
        viewModel!!.retryLoading.observe(this) { onRetryDone(it) }
        viewModel!!.cropLoading.observe(this) { onRecognitionDone(it) }
    }

    override fun initView() {
        binding.titleBar.setLeftIconAction { v: View -> onBackClick(v) }
        binding.titleBar.setRightTextAction { v: View -> onRightTextClick(v) }
        binding.loadingText.setBackground(DrawableFactory.createCodeAccountDrawable(this, 15, Color.parseColor("#b3000000")))
    }

    private fun onBackClick(v: View?) {
        confirmExit()
    }

    private fun onRightTextClick(v: View?) {
        openFeedback()
    }

    private fun onRecognitionDone(done: Boolean) {
        if (done) {
            binding.loadingText.setVisible()
            // Once the fragment is removed, the container shows only the loading text until stocks
            // changes and onResultsChanged inserts a new fragment.
            viewModel!!.requestFromCuts()
            currentFragment?.let {
                FragmentHelper.removeFragment(supportFragmentManager, it)
            }
        }
    }

    private fun onResultsChanged(results: List<*>?) {
        binding.loadingText.setGone()
        // Null and empty results are treated alike. For example, an empty list shows
        // RecognitionFailedFragment, while a list with two stocks shows RecognitionQuoteFragment.
        currentFragment = if (results.isNullOrEmpty()) {
            RecognitionFailedFragment.newInstance()
        } else {
            RecognitionQuoteFragment.newInstance()
        }
        FragmentUtils.replaceFragment(supportFragmentManager, binding.fragmentContainer.id, currentFragment)
    }

    private fun onImagesChanged(images: List<ImageBean>?) {

    }

    private fun onRetryDone(done: Boolean) {
        if (done) {
            binding.loadingText.setVisible()
            initParams()
            currentFragment?.let {
                FragmentHelper.removeFragment(supportFragmentManager, it)
            }
        }
    }

    override fun initParams() {
        // The intent images are used only while the view model holds none. A fresh launch
        // therefore submits the picked list, while a retry resubmits the view model's images, such
        // as a new pick from RecognitionFailedFragment. A missing extra submits an empty list.
        if (viewModel?.images?.value.isNullOrEmpty()) {
            val images = intent.getParcelableArrayListExtra<ImageBean>("images") ?: emptyList()
            viewModel!!.submitImages(images)
        } else {
            viewModel!!.submitImages(viewModel!!.images.value ?: emptyList())
        }
    }

    override fun initData5() {

    }

    private fun openFeedback() {
        AppInitializer.getInstance().prepareFeedback()
        FeedbackAPI.openFeedbackActivity()
    }

    private fun confirmExit() {
        // Without success data, back finishes at once. With success data, the dialog's right
        // button confirms the exit and its left button only dismisses the dialog.
        if (viewModel!!.hasSuccessData()) {
            val messageDialog = MessageDialog(this)
            messageDialog.setTitleText(getString(R.string.imports_title))
            messageDialog.setContentText(getString(R.string.imports_content))
            messageDialog.setLeftText(getString(R.string.cancel))
            messageDialog.setLeftListener(View.OnClickListener { v: View? -> onDismissClick(messageDialog, v) })
            messageDialog.setRightListener(View.OnClickListener { v: View? -> onConfirmExitClick(v) })
            messageDialog.setRightText(getString(com.hyphenate.im.R.string.confirm))
            messageDialog.show()
        } else {
            finish()
        }
    }

    private fun onDismissClick(dialog: MessageDialog, v: View?) {
        dialog.dismiss()
    }

    private fun onConfirmExitClick(v: View?) {
        finishImportFlow()
    }

    private fun finishImportFlow() {
        val allActivities = ActivityStack.getInstance().activities
        val targets = listOf(ImportsQuoteActivity::class.java.canonicalName ?: "")
        for (target in targets) {
            // Each stack entry is dereferenced with get() and compared by canonical class name.
            // The first ImportsQuoteActivity found is finished before this activity; if none is
            // found, the loop simply moves on.
            val findActivity = allActivities.firstOrNull {
                target == ((it.get() as Activity).javaClass.canonicalName ?: "")
            }?.get()
            findActivity?.finish() ?: continue
        }

        finish()
    }
}
