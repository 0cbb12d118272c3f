/*
 * Shows a permission prompt image for one of two chart features and reports exposure while the
 * user can see it. initPermissionImage picks the image and feature key from the type set by
 * newInstance. onUserVisible starts an exposure and keeps its id, and onUserInvisible ends it with
 * that id and key.
 */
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
import image.glide.loadResourceImage

class QuotationPermissionFragment : BaseQuotationPermissionFragment() {

    /**
     * Empty until the first onUserVisible, and the id returned there is the one passed to the
     * matching end call.
     */
    private var exposureId = ""
    /**
     * Stays empty when type is neither RADAR nor DK.
     */
    private var featureKey = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.chart_quotation_permission, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initPermissionImage(view)
    }

    private fun initPermissionImage(view: View) {
        var permissionImage = view.findViewById<ImageView>(R.id.iv_permission)
        // type picks both the image and the exposure key. Any other value leaves both unchanged.
        if ("RADAR" == type) {
            featureKey = "AI_leida"
            // The RADAR image goes through QuotationPermissionImageTarget, which sizes the view to
            // the drawable's width instead of loading straight into the ImageView.
            Glide.with(requireContext())
                .asDrawable()
                .load(R.drawable.ai_permission)
                .into(QuotationPermissionImageTarget(permissionImage))
        } else if ("DK" == type) {
            featureKey = "duokong_zhibiao"
            permissionImage.loadResourceImage(R.drawable.dk_permission, placeholder = 0)
        }
    }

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
         * Sets type, stock, source and enterSource on a fresh instance. type must be set before
         * the view is created because initPermissionImage reads it.
         */
        fun newInstance(
            mType: String,
            mStock: Stock,
            mSource: String,
            enterSource: String
        ): QuotationPermissionFragment {
            val fragment =
                QuotationPermissionFragment().apply {
                    type = mType
                    stock = mStock
                    source = mSource
                    this.enterSource = enterSource
                }
            return fragment

        }
    }
}
