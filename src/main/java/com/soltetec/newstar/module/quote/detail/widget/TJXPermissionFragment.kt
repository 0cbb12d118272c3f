package com.soltetec.newstar.module.quote.detail.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.nortevio.silver.R
import com.bumptech.glide.Glide
import com.lorneza.data.Stock
import com.sina.ggt.sensorsdata.featureExposureEnd
import com.sina.ggt.sensorsdata.featureExposureStart

/**
 * 太极线、太极区权限提示
 */
class TJXPermissionFragment : BaseQuotationPermissionFragment() {

    private var exposureId = ""
    private var featureKey = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // "TJX" selects the tai-ji-line layout and key. Any other type falls back to the
        // tai-ji-area ones.
        var layoutId = if ("TJX" == type) R.layout.chart_tjx_layout else R.layout.chart_tjq_layout
        // The key is fixed here when the view is created, from the same type test.
        featureKey =
            if ("TJX" == type) "taijixian" else "taijiqu"

        return LayoutInflater.from(context).inflate(layoutId, null, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initPermissionImage(view)
    }

    private fun initPermissionImage(view: View) {
        val manualImage = view.findViewById<ImageView>(R.id.manual_image)
        // This uses the same type test as onCreateView, so the layout, the image and the exposure
        // key always match.
        val imageId = if ("TJX" == type) R.mipmap.chart_tjx else R.mipmap.chart_tjq
        Glide.with(requireActivity()).asGif().load(imageId).into(manualImage)
    }

    /**
     * exposureId pairs this end event with the start recorded by the latest onUserVisible.
     */
    override fun onUserInvisible() {
        super.onUserInvisible()
        //结束
        featureExposureEnd(exposureId, featureKey)
    }

    override fun onUserVisible() {
        super.onUserVisible()
        //开始
        exposureId = featureExposureStart(featureKey)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * The fields are set directly on the instance, not through fragment arguments.
         */
        fun newInstance(mType: String, mStock: Stock, source: String, enterSource: String): TJXPermissionFragment {
            var fragment = TJXPermissionFragment()
            fragment.apply {
                type = mType
                stock = mStock
                this.source = source
                this.enterSource = enterSource
            }
            return fragment

        }
    }
}
