/*
 * Shows a dialog for one welfare file, with a cover picked by file type, the gift name, a view
 * button and a not-now button. newInstance packs the welfare data and an orientation flag into the
 * arguments. onCreateView reads them, inflates the layout and sizes the window, and onViewCreated
 * then fills the views and wires the buttons. Both buttons close the dialog and report through an
 * optional listener set with setListener, and the view button also opens the welfare item.
 */
package com.soltetec.newstar.liveroom.livemain.dialog

import android.annotation.SuppressLint
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.viewbinding.ViewBinding
import com.soltetec.newstar.base.dialog.BaseDialogFragment
import com.soltetec.newstar.liveroom.R
import com.soltetec.newstar.liveroom.databinding.DialogLiveReceiveWelfareBinding
import com.sina.ggt.httpprovider.data.live.WelfareInfo
import app.util.DensityUtils
import app.ext.setPaddingBottom
import app.ext.setPaddingTop
import app.live.RouterNavigator

/**
 * 福利领取弹框
 */
class LiveReceiveWelfareDialogFragment : BaseDialogFragment() {

    /**
     * Stored as the plain ViewBinding type, so each use in onViewCreated casts it to
     * DialogLiveReceiveWelfareBinding.
     */
    private var binding: ViewBinding? = null
    /**
     * Set in onCreateView and falls back to an empty WelfareInfo when the argument is absent, so
     * it is non-null before onViewCreated runs.
     */
    private var welfareInfo: WelfareInfo? = null
    /**
     * Chooses both the window size in onCreateView and the content padding in onViewCreated.
     */
    private var isLandscape: Boolean = false

    companion object {
        fun newInstance(
            welfareInfo: WelfareInfo,
            source: String,
            isLand: Boolean
        ): LiveReceiveWelfareDialogFragment {
            // Data goes into the arguments Bundle rather than constructor fields, because the
            // framework restores arguments when it recreates the fragment.
            return LiveReceiveWelfareDialogFragment().apply {
                val bundle = Bundle()
                bundle.putString("source", source)
                bundle.putParcelable(
                    "welfareInfo",
                    welfareInfo
                )
                bundle.putBoolean("isLand", isLand)
                arguments = bundle
            }
        }
    }

    fun setListener(listener: WelfareActionListener) {
        this.listener = listener
    }

    /**
     * Held only in this field and never put into the arguments, so callbacks happen only when the
     * caller has set it.
     */
    private var listener: WelfareActionListener? = null

    interface WelfareActionListener {
        fun onConfirm()
        fun onCancel()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // If the flag is missing the result is false, which selects the portrait layout.
        isLandscape = arguments?.getBoolean("isLand") == true
        binding = DialogLiveReceiveWelfareBinding.inflate(inflater, container, false)
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE);

        val window = dialog?.window
        window?.decorView?.setPadding(0, 0, 0, 0)
        val attributes = window?.attributes

        if (isLandscape) {
            binding?.root?.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_FULLSCREEN)

            // Landscape is 300dp wide and the screen height minus 40dp tall, so with a 1080 px
            // screen and 40dp equal to 120 px the height is 960 px.
            attributes?.width = DensityUtils.dp2px(300)
            attributes?.height = DensityUtils.getScreenHeight(requireContext()) - DensityUtils.dp2px(40)
        } else {
            // Portrait takes 80% of the screen width, truncated by toInt, so a 1080 px screen
            // gives 864 px, and the height follows the content.
            attributes?.width = (DensityUtils.getScreenWidth(requireContext()) * 0.8).toInt()
            attributes?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        attributes?.gravity = Gravity.CENTER
        window?.attributes= attributes
        // A ColorDrawable with no color is transparent, so only the layout's own background shows.
        window?.setBackgroundDrawable(ColorDrawable())
        super.onCreateView(inflater, container, savedInstanceState)
        welfareInfo = arguments?.getParcelable("welfareInfo") ?: WelfareInfo()
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The file type must match one of these lowercase dotted strings exactly, and any other
        // value keeps the cover from the layout.
        super.onViewCreated(view, savedInstanceState)

        //文件封面
        when(welfareInfo?.fileType){
            ".pdf"-> (binding as DialogLiveReceiveWelfareBinding).ivCover.setImageResource(R.mipmap.cover_receive_welfare_pdf)
            ".jpg"-> (binding as DialogLiveReceiveWelfareBinding).ivCover.setImageResource(R.mipmap.cover_receive_welfare_jpg)
            ".png"-> (binding as DialogLiveReceiveWelfareBinding).ivCover.setImageResource(R.mipmap.cover_receive_welfare_png)
            ".jpeg"-> (binding as DialogLiveReceiveWelfareBinding).ivCover.setImageResource(R.mipmap.cover_receive_welfare_jpeg)
        }
        //文件标题
        (binding as DialogLiveReceiveWelfareBinding).tvName.text = welfareInfo?.giftName

        //查看按钮
        (binding as DialogLiveReceiveWelfareBinding).tvLook.setOnClickListener {
            // The dialog closes first, then the listener runs, and then navigation opens the item.
            dismiss()
            listener?.onConfirm()
            welfareInfo?.let {
                RouterNavigator.openWelfare(requireContext(), it)
            }
        }
        //暂不查看按钮
        (binding as DialogLiveReceiveWelfareBinding).tvLazyLook.setOnClickListener {
            // Unlike the view button, the listener runs here before the dialog closes.
            listener?.onCancel()
            dismiss()
        }
        // Landscape uses 22dp top and 14dp bottom padding, and portrait uses 32dp and 24dp.
        if (isLandscape) {
            (binding as DialogLiveReceiveWelfareBinding).clContent.setPaddingBottom(DensityUtils.dp2px(14))
            (binding as DialogLiveReceiveWelfareBinding).clContent.setPaddingTop(DensityUtils.dp2px(22))
        } else {
            (binding as DialogLiveReceiveWelfareBinding).clContent.setPaddingBottom(DensityUtils.dp2px(24))
            (binding as DialogLiveReceiveWelfareBinding).clContent.setPaddingTop(DensityUtils.dp2px(32))

        }
    }
}
