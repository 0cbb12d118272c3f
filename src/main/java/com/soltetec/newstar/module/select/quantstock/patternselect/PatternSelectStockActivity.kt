/*
 * Hosts PatternSelectFragment under a collapsing app bar and switches between two toolbars as the
 * bar scrolls. onCreate makes the status bar transparent, wires the back buttons, adds the
 * fragment and installs the offset listener. It then reads the entry source from the intent and
 * sends it with a tracking event. start passes that source under the "pattern_source" key, which
 * is the key readSourceFromIntent reads.
 */
package com.soltetec.newstar.module.select.quantstock.patternselect

import android.content.Context
import android.os.Bundle
import android.view.View
import app.base.arch.BaseMvpPresenter
import app.ext.setGone
import app.ext.setVisible
import app.util.StatusBarUtils
import com.nortevio.silver.R
import com.soltetec.newstar.provider.framework.NBBaseActivity
import com.sina.ggt.sensorsdata.SensorsBaseEvent
import kotlinx.android.synthetic.main.activity_pattern_select_stock.*
import org.jetbrains.anko.startActivity
import kotlin.math.abs

class PatternSelectStockActivity : NBBaseActivity<BaseMvpPresenter<*, *>>(), View.OnClickListener {

    /**
     * Stays empty when the intent has no "pattern_source" extra.
     */
    var source: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pattern_select_stock)
        StatusBarUtils.setTransparent(this)
        initView()
        loadFragment()
        setupAppBarListener()
        readSourceFromIntent()
    }

    /**
     * 从intent中获取来源
     */
    fun readSourceFromIntent() {
        if (intent == null) return
        source = intent.getStringExtra("pattern_source") ?: ""
        SensorsBaseEvent.onEvent("enter_main_shape_xuangu", "source", source)
    }

    /**
     * 监听appBar变化, 展开折叠控制tool栏动画
     */
    fun setupAppBarListener() {
        appbar_layout.addOnOffsetChangedListener { appBarLayout, verticalOffset ->
            val scrollLength = (appBarLayout.height - toolbar.height) / 2
            if (abs(verticalOffset) > scrollLength) {
                StatusBarUtils.setStatusBarDark(true, this)
                toolbar_pattern.setGone()
                toolbar_pattern_white.setVisible()
            } else {
                StatusBarUtils.setStatusBarDark(false, this)
                toolbar_pattern_white.setGone()
                toolbar_pattern.setVisible()
            }
            // With that 200, offset -100 gives toolbar_pattern alpha 0.5, and offset -300 gives
            // toolbar_pattern_white alpha 0.5, so each toolbar fades in or out across the switch
            // point.
            toolbar_pattern.alpha = 1 - abs(verticalOffset).toFloat() / scrollLength
            toolbar_pattern_white.alpha = (abs(verticalOffset) - scrollLength).toFloat() / scrollLength

        }
    }

    fun initView() {
        back_image.setOnClickListener(this)
        back_image_ceiling.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v) {
            // There is one back button for each toolbar state, and both simply finish the
            // activity.
            back_image, back_image_ceiling -> {
                finish()
            }
        }
    }


    fun loadFragment() {
        // The fragment is created through newInstance, so its arguments bundle is empty.
        addFragment(PatternSelectFragment.newInstance())
    }

    companion object {

        fun start(context: Context, source: String) {
            context.startActivity<PatternSelectStockActivity>("pattern_source" to source)
        }

    }

}
