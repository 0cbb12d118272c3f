/*
 * Shows a local document inside a TbsReaderView, which it adds to ll_container at full size. The
 * path comes from the fragment arguments. openFile asks the reader, via preOpen, whether it can
 * handle the file type returned by DownloadUtils.getFileType. If it can, the file opens in place;
 * otherwise the path goes to QbSdk.openFileReader, and the activity is finished when that reader
 * calls back. onDestroyView stops the reader.
 */
package com.soltetec.newstar.module.message.file

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.base.arch.BaseRxPresenter
import com.nortevio.silver.R
import com.hyphenate.im.easeui.utils.DownloadUtils
import com.soltetec.newstar.base.provider.framework.NBBaseFragment
import com.tencent.smtt.sdk.QbSdk
import com.tencent.smtt.sdk.TbsReaderView

class FileDisplayFragment : NBBaseFragment<BaseRxPresenter<*, *>>() {

    companion object {

        fun newInstance(filePath: String) =
            FileDisplayFragment().apply {
                arguments = Bundle().apply {
                    putString("filePath", filePath)
                }
            }
    }

    /**
     * Created only in openFile, so it stays null until the view exists; onDestroyView uses a safe
     * call for that reason.
     */
    private var readerView: TbsReaderView? = null

    override fun getLayoutResource(): Int = R.layout.fragment_file_display

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without arguments, nothing is opened and the container stays empty.
        if (arguments != null) {
            val filePath = arguments?.getString("filePath")
            openFile(filePath!!)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        readerView?.onStop()
    }

    fun openFile(filePath: String) {
        readerView  = TbsReaderView(context, null)
        requireView().findViewById<LinearLayout>(R.id.ll_container).addView(
            readerView,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )


        val bundle = Bundle()
        bundle.putString("filePath", filePath)
        // filePath and tempPath are both set to the same local path.
        bundle.putString("tempPath", filePath)
        val canOpen = readerView!!.preOpen(DownloadUtils.getFileType(filePath), false)
        if (canOpen) {
            readerView!!.openFile(bundle)
        } else {
            // Without an attached activity, the fallback reader cannot be started, so the method
            // returns and the reader view is left empty.
            if (activity == null) {
                return
            }
            //内置阅读器无法打开时改用QbSdk打开文件，回调后结束页面
            QbSdk.openFileReader(activity, filePath, null) { activity?.finish() }
        }
    }
}
