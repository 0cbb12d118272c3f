/*
 * Shows a popup anchored below a view that lists quote detail entries in two RecyclerViews. The
 * main list mixes divider rows and title/value rows; the secondary ztjy list sits in a section
 * whose visibility follows whether it has entries. Callers push data through updateContentItems
 * and updateZtjyItems, which replace the adapters' data. The popup slides in from the top and back
 * out to the top. It reports visibility changes on the default EventBus as ShowStateEvent, and the
 * showSent flag ensures one open cycle posts at most one visible event.
 */
package com.soltetec.newstar.module.quote.detail.lanrivan

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import app.quote.detail.LanriVanData
import app.ext.ColorUtils
import app.util.DensityUtils
import app.ext.setDebouncedClick
import app.ext.setVisibleWhen
import app.webview.WebViewActivityUtil

import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig

import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.textColor

import razerdp.basepopup.BasePopupWindow

/**
 * @desc 内容弹出框
 */
class LanriVanPopupWindow(context: Context) : BasePopupWindow(context) {

    /**
     * Views and adapters stay null until initView runs from init. The later non-null assertions on
     * them require the layout to contain these ids.
     */
    private var recyclerContent: RecyclerView? = null
    private var recyclerZtjy: RecyclerView? = null
    private var layoutZtjy: LinearLayout? = null
    private var contentAdapter: BaseQuickAdapter<LanriVanData, BaseViewHolder>? = null
    private var ztjyAdapter: BaseQuickAdapter<LanriVanData, BaseViewHolder>? = null
    //弹窗显示状态是否已发送的标志
    @Volatile
    private var showSent = false
    /**
     * Initial lists handed to the adapters in initView. Both are empty at construction, so the
     * popup starts with no rows.
     */
    val contentItems: MutableList<LanriVanData> = ArrayList()
    val ztjyItems: MutableList<LanriVanData> = ArrayList()

    /**
     * Main-looper handler used to clear showSent after a delay.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Runs after the fields above are set, since Kotlin runs property initializers and init blocks
     * in declaration order. initView needs contentItems, ztjyItems and handler to exist already.
     */
    init {
        setContentView(R.layout.dialog_lanrivan_detail)
        initView(contentView)
        // Places the popup below its anchor. Fading is off and the background is transparent, so
        // only the slide animations are visible.
        setPopupGravity(GravityMode.RELATIVE_TO_ANCHOR, Gravity.BOTTOM)
        setPopupFadeEnable(false)
        setBackgroundColor(Color.TRANSPARENT)
        // Posts the visible event only once per cycle. The flag is cleared when the hidden event
        // is posted, and again 150 ms after dismiss.
        setOnPopupWindowShowListener {
            // Example: the first show callback posts true and sets the flag. Any further show
            // callback before dismissal posts nothing.
            if (!showSent) {
                showSent = true
                EventBus.getDefault().post(ShowStateEvent(true))
            }
        }
        onDismissListener = object : OnDismissListener() {
            override fun onDismiss() {
                // Queued on the main looper, so the reset runs on the UI thread whatever thread
                // calls onDismiss.
                handler.postDelayed({ showSent = false }, 150)
            }

            // Runs as the dismiss animation begins, so subscribers learn of the hide before the
            // popup has finished sliding out.
            override fun onDismissAnimationStart() {
                super.onDismissAnimationStart()
                EventBus.getDefault().post(ShowStateEvent(false))
                showSent = false
            }
        }
    }

    private fun initView(view: View) {
        recyclerContent = view.findViewById(R.id.rv_content)
        recyclerZtjy = view.findViewById(R.id.rv_ztjy_content)
        // Both the close arrow and the background view dismiss the popup.
        view.findViewById<View>(R.id.iv_close_arrow).setDebouncedClick {
            dismiss()
        }
        view.findViewById<View>(R.id.v_bg).setDebouncedClick {
            dismiss()
        }
        // Opens a description page in a web view activity, using the popup's context.
        view.findViewById<View>(R.id.cl_desc).setDebouncedClick {
            context.startActivity(WebViewActivityUtil.buildQuotaDescriptionIntent(context))
        }
        layoutZtjy = view.findViewById(R.id.ll_ztjy)
        //盘口
        contentAdapter = object : BaseQuickAdapter<LanriVanData, BaseViewHolder>(R.layout.delegate_lanrivan_content_item) {
            // Rows flagged isLine get view type 0 and the divider layout; all other rows get type
            // 1 and the title/value layout.
            override fun getItemViewType(position: Int): Int {
                return if (mData[position].isLine) {
                    0
                } else {
                    1
                }
            }

            override fun convert(helper: BaseViewHolder, item: LanriVanData) {
                if (helper.itemViewType == 0) {
                    helper.getView<View>(R.id.v_divider).run {
                        (this.layoutParams as RelativeLayout.LayoutParams).run {
                            // Even positions indent the divider on the left, odd positions on the
                            // right. For example, position 3 gets leftMargin 0 and the normal
                            // margin on the right.
                            if (helper.layoutPosition % 2 == 0) {
                                leftMargin = DensityUtils.getMarginNormal()
                                rightMargin = 0
                            } else {
                                leftMargin = 0
                                rightMargin = DensityUtils.getMarginNormal()
                            }
                        }
                        // Reassigning the mutated params makes the view apply the new margins;
                        // editing the object alone does not request a relayout.
                        this.layoutParams = (this.layoutParams as RelativeLayout.LayoutParams)
                    }
                } else {
                    // Rows with an empty title are not filled.
                    if (item.title.isNotEmpty()) {
                        helper.fillItemViews(item)
                    }
                }
            }

            // Overridden because the base adapter inflates a single layout. This picks the divider
            // layout for type 0 and the item layout otherwise, matching getItemViewType.
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
                return if (viewType == 0) {
                    BaseViewHolder(
                        LayoutInflater.from(parent.context).inflate(
                            R.layout.delegate_lanrivan_content_item_line,
                            parent,
                            false
                        )
                    )
                } else {
                    BaseViewHolder(
                        LayoutInflater.from(parent.context).inflate(
                            R.layout.delegate_lanrivan_content_item,
                            parent,
                            false
                        )
                    )
                }
            }

        }
        // Binds the initially empty contentItems; updateContentItems replaces the data later.
        contentAdapter?.setNewData(contentItems)
        recyclerContent!!.run {
            adapter = contentAdapter
        }
        if (ztjyAdapter == null) {
            // The ztjy list has a single view type, so every row goes through fillItemViews.
            ztjyAdapter = object : BaseQuickAdapter<LanriVanData, BaseViewHolder>(R.layout.delegate_lanrivan_content_item) {
                override fun convert(helper: BaseViewHolder, item: LanriVanData) {
                    helper.fillItemViews(item)
                }
            }
        }
        recyclerZtjy!!.run {
            adapter = ztjyAdapter
        }
        // Sets the ztjy section's visibility from the still-empty initial list before any data
        // arrives.
        updateZtjyItems(ztjyItems)
    }

    /**
     * Replaces only the main list's rows; its visibility is left unchanged.
     */
    fun updateContentItems(items: List<LanriVanData>) {
        contentAdapter?.setNewData(items)
    }

    /**
     * Toggles the whole ztjy section, not just its RecyclerView, on whether the new list is
     * non-empty, then swaps in the rows.
     */
    fun updateZtjyItems(items: List<LanriVanData>) {
        layoutZtjy!!.setVisibleWhen(items.isNotEmpty())
        ztjyAdapter?.setNewData(items)
    }

    /**
     * Mirrors margins by position parity. Even positions get the normal margin left of the title
     * and the small margin right of the value; odd positions get the reverse. For example,
     * position 4 gets title left normal and value right small.
     */
    private fun BaseViewHolder.fillItemViews(item: LanriVanData) {
        setText(R.id.tv_lanrivan_title, item.title)
        getView<View>(R.id.tv_lanrivan_title).run {
            (this.layoutParams as LinearLayout.LayoutParams).run {
                leftMargin = if (layoutPosition % 2 == 0) {
                    DensityUtils.getMarginNormal()
                } else DensityUtils.getMarginSmall()
            }
            this.layoutParams = (this.layoutParams as LinearLayout.LayoutParams)
        }

        getView<TextView>(R.id.tv_lanrivan_value).run {
            this.text = item.value
            // Colors the value text from the item's colorRes resource through ColorUtils.
            textColor = ColorUtils.getColor(context, item.colorRes)
            (this.layoutParams as LinearLayout.LayoutParams).run {
                rightMargin = if (layoutPosition % 2 == 0) {
                    DensityUtils.getMarginSmall()
                } else DensityUtils.getMarginNormal()
            }
            this.layoutParams = (this.layoutParams as LinearLayout.LayoutParams)
        }
    }


    /**
     * Slides the content down from the top when shown.
     */
    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withTranslation(TranslationConfig.FROM_TOP)
            .toShow()
    }

    /**
     * Slides the content back up toward the top on dismissal.
     */
    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withTranslation(TranslationConfig.TO_TOP)
            .toShow()
    }

    /**
     * Posted on the default EventBus: visible is true once per show cycle and false when the
     * dismiss animation starts.
     */
    class ShowStateEvent(val visible: Boolean)
}
