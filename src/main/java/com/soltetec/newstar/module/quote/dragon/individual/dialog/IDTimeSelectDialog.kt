/*
 * Shows a bottom-anchored, full-width dialog with a horizontal wheel of IndexBean items and
 * reports the chosen item's text when the user confirms. The companion show builds the dialog,
 * attaches the listener and stores the list and default text in its arguments. onViewCreated reads
 * those arguments before building the wheel, because the adapter and the default lookup both read
 * dataList and selectedText. selectedText is shared state: it starts as the passed default, is
 * overwritten whenever the adapter binds an item, and is what the Sure button hands to the
 * listener after dismissing.
 */
package com.soltetec.newstar.module.quote.dragon.individual.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.nortevio.silver.R
import com.soltetec.newstar.databinding.DialogSelectIndividualDragonBinding
import com.soltetec.newstar.module.quote.dragon.home.widget.wheel.RecyclerWheelPicker
import app.index.IndexBean
import util.ScreenUtil
import widget.wheel.TextWheelAdapter
import java.io.Serializable

class IDTimeSelectDialog : DialogFragment(), View.OnClickListener {

    private val binding by lazy { DialogSelectIndividualDragonBinding.inflate(layoutInflater) }
    private var dataList: MutableList<IndexBean>? = null
    /**
     * Holds the default text from the arguments at first, then the text of each item the adapter
     * binds; this is the value sent on confirm.
     */
    private var selectedText: String? = null
    private var listener:OnSelectListener? = null
    private var wheelPicker: RecyclerWheelPicker<IndexBean>? = null

    interface OnSelectListener{
        fun onSelected(value:String?)
    }

    companion object{
        fun show(
            manager: FragmentManager?,
            onSelectListener: OnSelectListener,
            indicatorsBean:List<IndexBean>, defaultIndex:String
        ){
            // With no manager nothing is created or shown, so the listener is never called.
            manager ?: return
            val dialog = IDTimeSelectDialog()
            dialog.setOnSelectListener(onSelectListener)
            val bundle = Bundle().apply {
                // The list is stored through a cast to Serializable, so the list passed in must be
                // serializable at runtime; readArguments casts it back to a MutableList.
                putSerializable("data_list",indicatorsBean as Serializable)
                putSerializable("data_default",defaultIndex)
            }
            dialog.arguments = bundle
            dialog.show(manager,IDTimeSelectDialog::class.java.simpleName)
        }
    }
    // 在列表中找到选中的值的位置
    private fun findSelectedIndex():Int{
        // Returns the first position whose text equals selectedText, or -1 when the list is
        // missing or nothing matches; for example, texts ["1D", "5D"] with selectedText "5D" give
        // 1.
        val data = dataList?:return -1
        data.forEachIndexed { index, indexBean ->
            if (indexBean.text == selectedText) return index
        }
        return -1
    }
    //判断传入的选中字段在列表中是否存在
    private fun containsSelectedText():Boolean{
        // A null list counts as not found; == also lets a null selectedText match an item whose
        // text is null.
        val data = dataList?:return false
        return data.any { it.text == selectedText}
    }



    override fun onClick(v: View?) {
        when(v?.id){
            R.id.tvCancel ->{ dismiss() }
            R.id.tvSure->{
                // The dialog is dismissed first, and the listener then receives selectedText as it
                // stands, which is either the default or the text of the last item bound.
                dismiss()
                listener?.onSelected(selectedText)
            }
        }
    }

     override fun onCreateView( inflater: LayoutInflater, container: ViewGroup?,  savedInstanceState: Bundle?): View? {
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Bottom gravity plus MATCH_PARENT width and WRAP_CONTENT height make the dialog a
        // full-width sheet at the bottom of the screen.
        dialog?.window?.let { window ->
            window.setGravity(Gravity.BOTTOM)
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        readArguments()
        initWheelPicker(view)
    }

    private fun readArguments() {
        // Must run before initWheelPicker, because the adapter callbacks and the default lookup
        // read these fields.
        dataList = arguments?.getSerializable("data_list") as MutableList<IndexBean>
        selectedText = arguments?.getString("data_default")
    }

    private fun initWheelPicker(view: View) {
        // Without an attached context, setup stops here and the wheel gets no click listeners and
        // no adapter.
        if (context == null) return
        wheelPicker = view.findViewById(R.id.wheelDialog)
        binding.apply {
            sure.setOnClickListener(this@IDTimeSelectDialog)
            cancel.setOnClickListener(this@IDTimeSelectDialog)
            // Shows five items at a time, scrolling horizontally, with a 40dp selected band
            // converted to pixels.
            wheel.maxShowSize = 5
            wheel.orientation = RecyclerView.HORIZONTAL
            wheel.selectedAreaHeight = ScreenUtil.dp2px(context, 40f)
        }
        wheelPicker?.adapter = object : TextWheelAdapter<IndexBean>() {
            override fun indexOfItem(item: IndexBean?): Int {
                // indexOf gives -1 for an item that is not in the list; 0 is returned only when
                // the list is null.
                return dataList?.indexOf(item) ?: 0
            }

            override fun getDataCount(): Int {
                return dataList?.size ?: 0
            }

            override fun getItem(position: Int): IndexBean? {
                // get throws for a position outside the list, so positions must stay below
                // getDataCount.
                return dataList?.get(position)
            }

            override fun getItemText(position: Int, item: IndexBean?): String {
                return item?.text ?: ""
            }

            override fun onBindItemView(
                holder: RecyclerView.ViewHolder?,
                position: Int,
                item: IndexBean?
            ) {
                // Each bind replaces selectedText with the bound item's text, or with null for a
                // null item.
                selectedText = item?.text
            }
        }

        // The default is applied only when it is non-empty and present in the list; otherwise the
        // wheel keeps its own starting position.
        if (!selectedText.isNullOrEmpty() && containsSelectedText()){
            val index = findSelectedIndex()
            if (index == -1) {
                return
            } else {
                binding.wheel.defaultValue = dataList?.get(index)
            }
        }
    }

    fun setOnSelectListener(listener: OnSelectListener) {
        this.listener = listener
    }

    override fun getTheme(): Int {
        return com.hyphenate.im.R.style.ChartLoginDialog
    }
}
