/*
 * A bottom dialog that inflates the stare layout, dims the screen behind it and fixes its height
 * at 254 dp. The companion's showDialog works as a toggle: it looks the fragment up by a fixed
 * tag, dismisses it if it is already added, and otherwise shows it under that same tag.
 */
package com.dalvazo.staremarket.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.dalvazo.staremarket.R
import com.soltetec.newstar.base.provider.framework.BaseBottomDialogFragment
import app.util.DensityUtils

/**
 * 盯盘弹窗
 */
class StareDialogFragment : BaseBottomDialogFragment() {

    companion object {
        fun newInstance(): StareDialogFragment {
            return StareDialogFragment()
        }

        /**
         * 显示或关闭盯盘弹窗
         */
        fun showDialog(fm: FragmentManager) {
            // The same tag is used for lookup and for show, so a second call finds the showing
            // instance and closes it.
            var fragment = fm.findFragmentByTag("StareDialogFragment")
            if (fragment == null) {
                fragment = newInstance()
            }
            val stareFragment = fragment as StareDialogFragment
            if (stareFragment.isAdded) {
                stareFragment.dismiss()
            } else {
                stareFragment.show(fm, "StareDialogFragment")
            }
        }
    }

    override fun shouldDim(): Boolean = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.layout_stare_dialog, container, false)
    }

    override fun getDialogHeight(): Int = DensityUtils.dp2px(254)
}
