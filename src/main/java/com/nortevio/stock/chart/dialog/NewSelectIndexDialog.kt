/*
 * A bottom-anchored dialog lists indicator entries and reports which type the user picked. The
 * companion show builds the fragment, stores the list and the default type in its arguments, and
 * attaches the listener. onViewCreated then reads those arguments, marks the matching entry
 * selected, binds the list and wires up clicks. A tap records the tapped type and dismisses the
 * dialog, and onDismiss hands the current selectedType to the listener, so closing without a tap
 * reports the default type. onStart sizes the window from the list length, which relies on
 * readArguments having run earlier.
 */
package com.nortevio.stock.chart.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.nortevio.stock.chart.R
import com.nortevio.stock.chart.data.IndexBean
import com.nortevio.stock.chart.widget.text.MediumBoldTextView
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import ext.dp2px
import java.io.Serializable
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

@NBSInstrumented
class NewSelectIndexDialog : DialogFragment() {
    private var indicators: MutableList<IndexBean>? = null
    private var selectedType: String? = null
    private class IndexAdapter(layoutResId: Int) :
        BaseQuickAdapter<IndexBean, BaseViewHolder>(layoutResId) {

        /**
         * A null item draws nothing. A selected entry gets the selected state and a 0.9 stroke
         * against 0.1 for the others, and the new-logo icon shows only when isNew is set.
         */
        override fun convert(holder: BaseViewHolder, item: IndexBean?) {
            item?.let {
                holder.setText(R.id.tv_name, it.indicatorsType.title)
                holder.getView<MediumBoldTextView>(R.id.tv_name)?.apply {
                    text = it.indicatorsType.title
                    isSelected = it.isSelect
                    setStrokeWidth(if (it.isSelect) 0.9f else 0.1f)
                }
                holder.getView<ImageView>(R.id.iv_new_logo)?.apply {
                    visibility = if (it.isNew) View.VISIBLE else View.GONE
                }
            }

        }
    }

    private var adapter: IndexAdapter? = null
    private var listener: SelectListener? = null

    private fun setupAdapter() {
        adapter = IndexAdapter(R.layout.item_index_newchart)
        var item: IndexBean? = null
        indicators?.forEach {
            // Selection is recomputed by type equality. If several entries share the chosen type,
            // all are marked and item ends up as the last of them.
            it.isSelect = (it.indicatorsType.type == selectedType)
            if (it.isSelect) item = it
        }
        adapter?.setNewData(indicators)
        requireView().findViewById<RecyclerView>(R.id.recyclerView)?.apply {
            adapter = this@NewSelectIndexDialog.adapter
        }

        item?.let {
            val index = indicators?.indexOf(it) ?: return
            // Index 0 is skipped because the first row is already in view, and -1 means the entry
            // was not found.
            if (index != -1 && index != 0) {
                requireView().findViewById<RecyclerView>(R.id.recyclerView)
                    ?.smoothScrollToPosition(index)
            }
        }

        requireView().findViewById<ImageView>(R.id.iv_close)
            ?.setOnClickListener {
                dismiss()
            }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_select_index, container, false)
    }

    override fun getTheme(): Int {
        return R.style.ChartLoginDialog
    }

    /**
     * The listener hears onDismiss first, then onSelect with whatever type is current at that
     * moment.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onDismiss()
        listener?.onSelect(selectedType)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setGravity(Gravity.BOTTOM)
            // More than three entries gives 325dp and fewer gives 200dp, so four entries get 325dp
            // and three get 200dp.
            val height = dp2px(if (indicators!!.size > 3) 325f else 200f)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height)
        }
        listener?.onShow()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The order matters: setupAdapter reads indicators and selectedType, and setupItemClick
        // needs the adapter that setupAdapter creates.
        readArguments()
        setupAdapter()
        setupItemClick()
    }

    private fun readArguments() {
        indicators =
            arguments?.getSerializable(PARAM_INDICATORS_LIST) as MutableList<IndexBean>

        selectedType =
            arguments?.getString(PARAM_INDICATORS_DEFAULT)
    }

    private fun setupItemClick() {
        adapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                // Every row whose type equals the tapped one is marked selected before the redraw.
                // The dismiss call then reaches onDismiss, which reports this type.
                selectedType = this@NewSelectIndexDialog.adapter!!.data[position].indicatorsType.type
                this@NewSelectIndexDialog.adapter?.data?.forEach {
                    it.isSelect = (it.indicatorsType.type == selectedType)
                }
                this@NewSelectIndexDialog.adapter?.notifyDataSetChanged()
                dismiss()
            }

        })
    }

    /**
     * The listener lives only in this field and not in the arguments, so an instance recreated by
     * the system has none, and every callback is skipped.
     */
    fun setListener(listener: (SelectListener)) {
        this.listener = listener
    }

    companion object {
        fun show(
            fragmentManager: FragmentManager?, onSelectListener: SelectListener,
            indicatorsBean: List<IndexBean>, defaultIndex: String
        ) {
            fragmentManager?.let {
                val dialog =
                    NewSelectIndexDialog()
                dialog.setListener(onSelectListener)
                val bundle = Bundle()
                bundle.putSerializable(PARAM_INDICATORS_LIST, indicatorsBean as Serializable)
                // The default is stored through putSerializable, and readArguments reads it back
                // with getString.
                bundle.putSerializable(PARAM_INDICATORS_DEFAULT, defaultIndex)
                dialog.arguments = bundle
                dialog.show(it, NewSelectIndexDialog::class.java.simpleName)
            }
        }

        private const val PARAM_INDICATORS_LIST = "indicators_list"
        private const val PARAM_INDICATORS_DEFAULT = "indicators_default"
    }

    interface SelectListener {
        fun onSelect(type: String?)
        fun onShow()
        fun onDismiss()
    }
}
