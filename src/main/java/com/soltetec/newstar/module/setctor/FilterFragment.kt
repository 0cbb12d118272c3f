/*
 * A bottom-anchored dialog lists tag strings as checkboxes and keeps a set of the checked ones.
 * The tags come from the keyTags argument, which is required, and the starting selection comes
 * from the optional keyFilterTags argument. Every checkbox toggle changes selectedTags and then
 * posts that same set on the default EventBus as a StringSetHolder, so listeners see each change
 * while the dialog is still open.
 */
package com.soltetec.newstar.module.setctor

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import app.model.names.StringSetHolder
import kotlinx.android.synthetic.main.fragment_sector_filter.*
import org.greenrobot.eventbus.EventBus
import java.util.HashSet

class FilterFragment : DialogFragment() {

    private var tags: Array<String>? = null
    private var adapter: BaseQuickAdapter<String, BaseViewHolder>? = null
    var selectedTags: HashSet<String>? = hashSetOf()


    companion object {

        // These are the argument keys: keyTags holds the array of rows to show, and keyFilterTags
        // holds a Serializable HashSet of the rows that start checked.
        const val keyTags = "key_tags"
        const val keyFilterTags = "key_filter_tags"

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        return inflater.inflate(R.layout.fragment_sector_filter, container, false)

    }


    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()
        if (dialog != null) {
            // The window is pinned to the bottom edge at full screen width, and its height wraps
            // the list.
            dialog!!.window!!.setGravity(Gravity.BOTTOM)
            dialog!!.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tags = arguments!!.getStringArray(keyTags)
        // If no selection was passed, the empty default set is kept. A value passed under
        // keyFilterTags must really be a HashSet, or this cast throws.
        selectedTags = (arguments!!.getSerializable(keyFilterTags) ?: selectedTags) as HashSet<String>
        recyclerView.layoutManager = LinearLayoutManager(activity!!, LinearLayoutManager.VERTICAL, false)
        adapter = object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_sector_filter) {
            override fun convert(helper: BaseViewHolder, item: String?) {
                helper.setText(R.id.tv_tag_name, item)
                // The row's text goes into the checkbox tag so the listener can tell which tag it
                // belongs to, even after the view holder is recycled for another row.
                helper.getView<CheckBox>(R.id.check_box).tag = item
                // The checked state mirrors the set. A listener left over from an earlier binding
                // now reads the new tag, so it adds a tag that is already present or removes one
                // that is absent, and the set does not change.
                helper.getView<CheckBox>(R.id.check_box).isChecked =
                  selectedTags?.contains(item) ?: false

                helper.getView<CheckBox>(R.id.check_box).setOnCheckedChangeListener { buttonView, isChecked ->
                    if (isChecked) {
                        selectedTags!!.add(buttonView.tag as String)
                    } else {
                        selectedTags!!.remove(buttonView.tag)
                    }
                    // The same set instance is posted after every toggle. For example, checking
                    // "A" while the set is {B} posts {A, B}.
                    EventBus.getDefault().post(StringSetHolder(selectedTags))
                }

            }

        }
        recyclerView.adapter = adapter
        // This throws if the keyTags argument was missing.
        adapter!!.setNewData(tags!!.toMutableList())
        iv_close.setOnClickListener {
            // Dismissing while allowing state loss lets the close button work even after the host
            // has saved its state.
            dismissAllowingStateLoss()
        }
    }

    override fun getTheme(): Int {
        return R.style.LoginDialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
