/*
 * Shows a centred dialog with two 2-column grids of LanrivanItem rows, filled from the public
 * contentItems and ztjyItems lists. Callers must fill these lists before the view is created,
 * because initViews binds them once and decides then whether the ztjy section is visible. In the
 * main grid, an item with an empty title becomes a separator row. In the ztjy grid, every item is
 * drawn as a title/value pair with smaller title text. The lifecycle overrides wrap the superclass
 * calls with NBS session begin/end hooks.
 */
package com.soltetec.newstar.module.quote.detail.lanrivan

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.soltetec.newstar.R
import com.soltetec.newstar.base.provider.framework.BaseCenterDialogFragment
import app.quote.detail.LanriVanData as LanrivanItem

class LanrivanDialog : BaseCenterDialogFragment() {
    private lateinit var recyclerContent: RecyclerView
    private lateinit var ztjyRecycler: RecyclerView
    private lateinit var ztjyLayout: LinearLayout
    private lateinit var adapter: BaseQuickAdapter<LanrivanItem, BaseViewHolder>
    private lateinit var gridLayoutManager: GridLayoutManager
    private lateinit var ztjyAdapter: BaseQuickAdapter<LanrivanItem, BaseViewHolder>

    val contentItems = mutableListOf<LanrivanItem>()
    val ztjyItems = mutableListOf<LanrivanItem>()


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        NBSFragmentSession.fragmentOnCreateViewBegin(javaClass.name, "com.soltetec.newstar.module.quote.detail.lanrivan.LanrivanDialog", container)
        // Clears the window's default background so only the inflated layout is drawn.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val view = inflater.inflate(R.layout.dialog_lanrivan_detail, container, false)
        initViews(view)
        NBSFragmentSession.fragmentOnCreateViewEnd(javaClass.name, "com.soltetec.newstar.module.quote.detail.lanrivan.LanrivanDialog")
        return view
    }

    private fun initViews(view: View) {
        recyclerContent = view.findViewById(R.id.rv_content)
        ztjyRecycler = view.findViewById(R.id.rv_ztjy_content)
        ztjyLayout = view.findViewById(R.id.ll_ztjy)
        adapter = object : BaseQuickAdapter<LanrivanItem, BaseViewHolder>(R.layout.delegate_lanrivan_content_item) {
            override fun convert(helper: BaseViewHolder, item: LanrivanItem) {
                // Separator items skip binding entirely; their line layout has no title or value
                // views to fill.
                if (item.title.isNotEmpty()) {
                    helper.getView<TextView>(R.id.tv_lanrivan_title).text = item.title
                    helper.getView<TextView>(R.id.tv_lanrivan_value).text = item.value
                    // colorRes is a color resource id, resolved through requireContext() when the
                    // row is bound.
                    helper.getView<TextView>(R.id.tv_lanrivan_value).setTextColor(ContextCompat.getColor(requireContext(), item.colorRes))
                }
            }

            // Items without a title are drawn as separator lines (view type 0)
            override fun getItemViewType(position: Int): Int {
                return if (mData[position].title.isEmpty()) 0 else 1
            }

            // Inflation is chosen per view type here, so the layout passed to the constructor is
            // not what decides which row view is created.
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
                val view = if (viewType == 0) {
                    LayoutInflater.from(parent.context)
                            .inflate(R.layout.delegate_lanrivan_content_item_line, parent, false)
                } else {
                    LayoutInflater.from(parent.context)
                            .inflate(R.layout.delegate_lanrivan_content_item, parent, false)
                }
                return BaseViewHolder(view)
            }
        }
        // A no-op listener is installed for item clicks, and child clicks get no listener.
        adapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { _, _, _ -> }
        adapter.onItemChildClickListener = null
        adapter.setNewData(contentItems)
        recyclerContent.adapter = adapter
        gridLayoutManager = GridLayoutManager(view.context, 2)
        recyclerContent.layoutManager = gridLayoutManager
        ztjyRecycler.layoutManager = GridLayoutManager(view.context, 2)
        // The ztjy adapter is built only once per dialog instance and reused if the view is
        // recreated, while the main adapter is rebuilt on every initViews call.
        if (!this::ztjyAdapter.isInitialized) {
            ztjyAdapter = object : BaseQuickAdapter<LanrivanItem, BaseViewHolder>(R.layout.delegate_lanrivan_content_item) {
                override fun convert(helper: BaseViewHolder, item: LanrivanItem) {
                    helper.getView<TextView>(R.id.tv_lanrivan_title).text = item.title
                    helper.getView<TextView>(R.id.tv_lanrivan_value).text = item.value
                    // The float setTextSize uses sp units, so ztjy titles are drawn at 12sp.
                    helper.getView<TextView>(R.id.tv_lanrivan_title).textSize = 12f
                    helper.getView<TextView>(R.id.tv_lanrivan_value).setTextColor(ContextCompat.getColor(requireContext(), item.colorRes))
                }
            }
        }
        ztjyAdapter.setNewData(ztjyItems)
        ztjyRecycler.adapter = ztjyAdapter

        // Evaluated only while the view is being built; items added to ztjyItems later do not
        // toggle the section.
        if (hasZtjyItems()) {
            ztjyLayout.visibility = View.VISIBLE
        } else {
            ztjyLayout.visibility = View.GONE
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Shows nothing when a fragment with this tag is already registered, so repeated taps do
        // not stack duplicate dialogs.
        if (manager.findFragmentByTag(tag) == null) {
            super.show(manager, tag)
        }
    }

    override fun onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(javaClass.name, "com.soltetec.newstar.module.quote.detail.lanrivan.LanrivanDialog")
        super.onStart()
        val window = dialog?.window
        // Set after super.onStart(), which is when the dialog window is shown.
        window?.setWindowAnimations(android.R.style.Animation_Dialog)
        NBSFragmentSession.fragmentStartEnd(javaClass.name, "com.soltetec.newstar.module.quote.detail.lanrivan.LanrivanDialog")
    }

    private fun hasZtjyItems(): Boolean {
        // The ztjy section counts as present only when the list holds at least one item.
        return ztjyItems.size > 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        NBSTraceEngine.startTracingInFragment(javaClass.name)
        super.onCreate(savedInstanceState)
        NBSFragmentSession.fragmentOnCreateEnd(javaClass.name)
    }

    override fun onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(javaClass.name, isVisible)
        super.onPause()
    }

    override fun onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(javaClass.name, "com.soltetec.newstar.module.quote.detail.lanrivan.LanrivanDialog")
        super.onResume()
        NBSFragmentSession.fragmentSessionResumeEnd(javaClass.name, "com.soltetec.newstar.module.quote.detail.lanrivan.LanrivanDialog")
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, javaClass.name)
        super.setUserVisibleHint(isVisibleToUser)
    }
}
