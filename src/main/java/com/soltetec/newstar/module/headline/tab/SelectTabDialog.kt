/*
 * Shows a full-screen dialog where the user arranges news tabs between two grids: the customized
 * list and the "more" list. The two starting lists arrive as serialized arguments. onViewCreated
 * loads them into two adapters. The text of tv_edit, compared against string resources, doubles as
 * the edit-mode state. Taps move a TabBean from one adapter to the other. persistTabs writes both
 * lists to MMKV as JSON and reports the customized list to the listener. Companion functions show
 * the dialog, load stored lists with fallbacks and a remote-config filter, and merge remote tab
 * data into local items.
 */
package com.soltetec.newstar.module.headline.tab

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.nortevio.silver.R
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.soltetec.newstar.base.dialog.BaseDialogFragment
import app.util2.RemoteConfig
import app.dialog5.MessageDialog
import app.headline.TabDragCallback
import ext.getResString
import app.ext.setDebouncedClick
import kotlinx.android.synthetic.main.dialog_select_tab.*
import app.util.MmkvUtils
import java.io.Serializable

/**
 * @Description 选择新闻tab页面
 */
class SelectTabDialog : BaseDialogFragment() {
    /**
     * Filled only by readArguments; as lateinit, reading either list before onViewCreated throws.
     */
    private lateinit var customizeTabList: List<TabBean>
    private lateinit var moreTabList: List<TabBean>
    /**
     * Each grid's click handler touches the other grid's adapter, so both adapters are created in
     * onViewCreated before any click can arrive.
     */
    private lateinit var moreTabAdapter: MoreTabAdapter
    private lateinit var customizeTabAdapter: CustomizeTabAdapter
    /**
     * Not stored in the arguments; while it is null, every ?. callback below is simply skipped.
     */
    private var onSelectListener: OnSelectListener? = null

    //是否进入编辑模式
    private var edited: Boolean = false

    // 是否修改了“自定义频道”，需要自定义频道保存
    private var changed: Boolean = false
    /**
     * persistTabs appends each customized source plus ";" and nothing resets it. Saving tabs with
     * sources a and b twice gives "a;b;a;b;".
     */
    private var sourceKeys: String = ""
    private val gson: Gson = Gson()


    /**
     * Assigning systemUiVisibility replaces all other UI flags with the light-status-bar flag; it
     * is only applied on API 23 and above.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        dialog?.window?.apply {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
        }
        super.onActivityCreated(savedInstanceState)
    }

    override fun getTheme(): Int {
        return R.style.SelectTabDialog
    }

    /**
     * The window is configured before inflation because requestFeature must run before content is
     * added. It gets match-parent size, zero decor padding, an empty background and a 0.55 dim.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.window?.apply {
            requestFeature(Window.FEATURE_NO_TITLE)
            decorView.setPadding(0, 0, 0, 0)
            val attributes = attributes
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT
            attributes.height = WindowManager.LayoutParams.MATCH_PARENT
            setAttributes(attributes)
            setBackgroundDrawable(ColorDrawable())
            setDimAmount(0.55f)
        }
        return inflater.inflate(R.layout.dialog_select_tab, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // readArguments must run first, because initCustomizeList adds customizeTabList and counts
        // its stable tabs.
        readArguments()
        initCustomizeList()
        initMoreList()
        val textEdit = context?.getResString(R.string.tab_edit)
        val textComplete = context?.getResString(R.string.tab_complete)
        // A confirmation appears only when edit mode is on and something changed; otherwise the
        // dialog closes with unsaved edits dropped.
        iv_close?.setDebouncedClick {
            when {
                edited && changed -> {
                    showExitConfirmDialog()
                }
                else -> {
                    dismiss()
                }
            }
        }

        tv_edit.setOnClickListener {
            // If context is null, textEdit and textComplete are null and neither branch matches,
            // so the tap does nothing.
            if (tv_edit.text.toString() == textEdit) {
                tv_edit.text = textComplete
                tv_hint.text = "长按可拖动排序，点击可移除频道"
                setEditMode(true)
                edited = true
            } else if (tv_edit.text.toString() == textComplete) {
                tv_edit.text = textEdit
                tv_hint.text = "点击进入频道"
                setEditMode(false)
                edited = false
                // Leaving edit mode saves with changeTab true, clearing isEdit on customized tabs.
                // Resetting changed keeps the close button from prompting afterwards.
                persistTabs(true, false)
                changed = false

            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun readArguments() {
        // Unchecked casts: if arguments or either key is missing, the null cast to a non-null type
        // throws.
        customizeTabList = arguments?.getSerializable(CUSTOMIZE_TAB) as MutableList<TabBean>
        moreTabList = arguments?.getSerializable(MORE_TAB) as MutableList<TabBean>
    }

    private fun initCustomizeList() {
        customizeTabAdapter = CustomizeTabAdapter {
            // The adapter's callback marks the customized list as modified, so the close button
            // will ask before discarding.
            changed = true
        }
        recyclerView_customize?.adapter = customizeTabAdapter
        recyclerView_customize?.layoutManager = GridLayoutManager(context, 3, RecyclerView.VERTICAL, false)
        // Outside edit mode a tap selects the tab and closes the dialog. In edit mode a non-stable
        // tab moves to the front of the more grid with isMyChannel 1; stable tabs ignore the tap.
        customizeTabAdapter.setOnItemClickListener { adapter, view, position ->
            val bean = customizeTabAdapter.getItem(position)
            bean?.let {
                if (!it.isEdit) {
                    //如果当前是非是编辑状态,则直接跳转
                    onSelectListener?.onTabSelected(it)
                    dismiss()
                } else if (!it.isStable()) {
                    //如果不是固定tab页
                    changed = true
                    it.isMyChannel = 1
                    moreTabAdapter.addData(0, it)
                    moreTabAdapter.notifyDataSetChanged()
                    customizeTabAdapter.remove(position)
                    customizeTabAdapter.notifyDataSetChanged()
                }
            }
        }
        customizeTabAdapter.addData(customizeTabList)
        // Counts stable tabs; for example, 2 stable tabs among 8 gives fixedCount 2 for the drag
        // callback.
        val fixedCount = customizeTabAdapter.data.count {
            it.isStable()
        }
        // The callback receives the adapter's own data list, so drags reorder the same list that
        // persistTabs later saves.
        val callback = TabDragCallback(fixedCount, customizeTabAdapter.data)
        callback.setOnTabMoveListener(customizeTabAdapter)
        val itemTouchHelper = ItemTouchHelper(callback)
        itemTouchHelper.attachToRecyclerView(recyclerView_customize)
    }

    private fun initMoreList() {
        moreTabAdapter = MoreTabAdapter()
        recyclerView_more?.adapter = moreTabAdapter
        recyclerView_more?.layoutManager = GridLayoutManager(context, 3, RecyclerView.VERTICAL, false)
        // Outside edit mode the tapped tab is moved, saved at once, selected, and the dialog
        // closes. In edit mode it is only moved, and saving waits for "complete" or the exit
        // confirmation.
        moreTabAdapter.setOnItemClickListener { adapter, view, position ->
            val textEdit = context?.getResString(R.string.tab_edit)
            if (textEdit == tv_edit.text.toString()) {
                val bean = moreTabAdapter.getItem(position)
                bean?.let {
                    moveToCustomizeAndSave(it, position)
                    onSelectListener?.onTabSelected(it)
                    dismiss()
                }
            } else {
                val bean = moreTabAdapter.getItem(position)
                bean?.let {
                    changed = true
                    val textComplete = context?.getResString(R.string.tab_complete)
                    // This branch runs when the text is not textEdit, so isEdit becomes true only
                    // when the text equals textComplete.
                    it.isEdit = textComplete == tv_edit.text.toString()
                    moveToCustomize(it, position)
                }
            }

        }
        moreTabAdapter.addData(moreTabList)
    }

    /**
     * Sets the flag on every bean in both grids, then refreshes both grids fully so item views
     * redraw in the new mode.
     */
    private fun setEditMode(edit: Boolean) {
        customizeTabAdapter.data.forEach {
            it.isEdit = edit
        }
        moreTabAdapter.data.forEach {
            it.isEdit = edit
        }
        customizeTabAdapter.notifyDataSetChanged()
        moreTabAdapter.notifyDataSetChanged()
    }

    private fun moveToCustomize(bean: TabBean, position: Int) {
        // isMyChannel is 0 for customized tabs and 1 for more tabs, as set in the customize click
        // handler. The bean is appended at the end of the customized grid.
        bean.isMyChannel = 0
        customizeTabAdapter.addData(bean)
        customizeTabAdapter.notifyDataSetChanged()
        moreTabAdapter.remove(position)
        moreTabAdapter.notifyDataSetChanged()
    }

    private fun moveToCustomizeAndSave(bean: TabBean, position: Int) {
        moveToCustomize(bean, position)
        persistTabs(false, false)
    }

    /**
     * The customized key stores customized plus more tabs concatenated; the more key stores only
     * more tabs. With 5 customized and 3 more, the first JSON holds 8 entries and the second 3.
     * Every caller passes newIsEdit false.
     */
    private fun persistTabs(changeTab: Boolean, newIsEdit: Boolean) {
        val changeList = customizeTabAdapter.data
        // With changeTab false, customized isEdit flags are left as they are; the only such caller
        // runs outside edit mode.
        if (changeTab) {
            changeList.forEach {
                it.isEdit = false
                sourceKeys += it.source + ";"
            }
        }
        val moreChangeList = moreTabAdapter.data
        moreChangeList.forEach { mBean ->
            mBean.isEdit = newIsEdit
            mBean.isSelect = false
        }
        val totalChangeList = mutableListOf<TabBean>()
        totalChangeList.addAll(changeList)
        totalChangeList.addAll(moreChangeList)
        saveTabs(CUSTOMIZE_NEWS_TAB_KEY, totalChangeList)
        saveTabs(MORE_NEWS_TAB_KEY, moreChangeList)
        onSelectListener?.onCustomizeTabsChanged(customizeTabAdapter.data)
    }

    /**
     * Confirm saves and then closes both dialogs; cancel closes both without saving.
     */
    private fun showExitConfirmDialog() {
        val dialog = MessageDialog(requireContext())
        dialog.setLeftText(resources.getString(R.string.cancel))
                .setRightText(resources.getString(com.hyphenate.im.R.string.confirm))
                .setTitleText("提示")
                .setContentText(resources.getString(R.string.kong_kim_edit_no_save))
                .setRightListener {
                    persistTabs(true, false)
                    dialog.dismiss()
                    dismiss()
                }
                .setLeftListener {
                    dialog.dismiss()
                    dismiss()
                }
        dialog.show()
    }

    private fun saveTabs(tabKey: String, tabList: List<TabBean>) {
        // Serializes the list with Gson and stores it under tabKey in the store named by the first
        // argument.
        MmkvUtils.putString2("com.nortevio.silve", tabKey, gson.toJson(tabList))
    }

    fun setOnSelectListener(onSelectListener: OnSelectListener?) {
        this.onSelectListener = onSelectListener
    }

    interface OnSelectListener {
        fun onTabSelected(tab: TabBean)
        fun onCustomizeTabsChanged(tabList: List<TabBean>)
    }

    companion object {
        private const val CUSTOMIZE_NEWS_TAB_KEY = "news_customize_tab_key"
        private const val MORE_NEWS_TAB_KEY = "news_more_tab_key"

        private const val CUSTOMIZE_TAB = "customize_tab"
        private const val MORE_TAB = "more_tab"


        fun show(manager: FragmentManager?, onSelectListener: OnSelectListener, customizeTabList: List<TabBean>, moreTabList: List<TabBean>) {
            // A null manager means nothing is shown; a list that is not Serializable makes the
            // casts throw ClassCastException.
            manager?.let {
                val dialog = SelectTabDialog()
                dialog.setOnSelectListener(onSelectListener)
                val bundle = Bundle()
                bundle.apply {
                    putSerializable(CUSTOMIZE_TAB, customizeTabList as Serializable)
                    putSerializable(MORE_TAB, moreTabList as Serializable)
                }
                dialog.arguments = bundle
                dialog.show(it, SelectTabDialog::class.java.simpleName)
            }
        }

        fun getNewsTabResult(context: Context): NewsTabResult? {
            val newsTabStr = RemoteConfig.getKdNewsTab(context)
            // Malformed remote JSON is logged and yields null rather than throwing.
            val newsTabResult: NewsTabResult? = try {
                Gson().fromJson<NewsTabResult>(newsTabStr, object : TypeToken<NewsTabResult>() {}.type)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            // When the parse gives a non-empty data list, every tab in it is flagged isNew.
            if (!newsTabResult?.data.isNullOrEmpty() && newsTabResult != null) {
                newsTabResult.data?.forEach { it.isNew = true }
            }
            return newsTabResult
        }

        fun getMoreTabs(context: Context): List<TabBean> {
            var contactList: List<TabBean>?
            val contactString: String? = MmkvUtils.getString3("com.nortevio.silve", MORE_NEWS_TAB_KEY)
            contactList = try {
                // The as? cast gives null when the parsed value is not a MutableList, which then
                // falls back to the empty default.
                Gson().fromJson<Any>(contactString, object : TypeToken<List<TabBean>>() {}.type) as? MutableList<TabBean>
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }

            // A missing, unreadable or empty stored list falls back to defaultMoreTabs, which is
            // empty.
            if (contactList == null || contactList.isEmpty()) {
                contactList = defaultMoreTabs()
            }

            // 如果是Vivo手机，则不显示 实时，港股，美股
            val isVivoHideTab = RemoteConfig.isHideHkUsStock(context)
            // When the remote flag is on, tabs whose newsType equals the REAL_TIME, GANG_GU or
            // MEI_GU key are dropped; a fresh list is returned.
            if (isVivoHideTab) {
                val hideHkUsList: MutableList<TabBean> = mutableListOf()
                contactList.forEach {
                    if (HeadlineTab.REAL_TIME.key != it.newsType && HeadlineTab.GANG_GU.key != it.newsType && HeadlineTab.MEI_GU.key != it.newsType) {
                        hideHkUsList.add(it)
                    }
                }
                return hideHkUsList.toMutableList()
            }
            return contactList
        }

        fun defaultMoreTabs(): List<TabBean> {
            return mutableListOf()
        }

        /**
         * Reads the key persistTabs fills with customized tabs followed by more tabs, so a saved
         * result includes both groups.
         */
        fun getCustomizeTabs(context: Context): List<TabBean> {
            var contactList: List<TabBean>?
            val contactString: String? = MmkvUtils.getString3("com.nortevio.silve", CUSTOMIZE_NEWS_TAB_KEY)

            contactList = try {
                Gson().fromJson(contactString, object : TypeToken<List<TabBean>>() {}.type)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }

            if (contactList == null || contactList.isEmpty()) {
                // An empty or unreadable stored list falls back to the category-0 tabs from
                // HeadlineTab.
                contactList = defaultCustomizeTabs()
            }
            val isVivoHideTab = RemoteConfig.isHideHkUsStock(context)
            if (isVivoHideTab) {
                val hideHkUsList: MutableList<TabBean> = mutableListOf()
                contactList.forEach {
                    if (HeadlineTab.REAL_TIME.key != it.newsType && HeadlineTab.GANG_GU.key != it.newsType && HeadlineTab.MEI_GU.key != it.newsType) {
                        hideHkUsList.add(it)
                    }
                }
                return hideHkUsList.toMutableList()
            }
            return contactList
        }

        fun defaultCustomizeTabs(): List<TabBean> {
            return HeadlineTab.getTabsByCategory(0)
        }


        /**
         * 获取当前缓存，并合并[total]的数据
         */
        fun mergeTabList(total: MutableList<TabBean>?, localItem: List<TabBean>, currentTab: TabBean?): List<TabBean> {
            // A null or empty total returns localItem unchanged, with no selection or status
            // updates.
            if (total.isNullOrEmpty()) {
                return localItem
            }
            // 游标和源数据合并
            val newTabBeans = mutableListOf<TabBean>()
            localItem.forEach { newBean ->
                var b = false
                // Every total bean gets its isSelect reset on each outer pass. When several total
                // beans match one local bean, the last match's status, name and source win.
                total.forEach { bean ->
                    bean.isSelect = bean.newsName == currentTab?.newsName
                    if (newBean.isSame(bean)) {
                        // 是同一个游标
                        b = true
                        newBean.isSelect = bean.newsName == currentTab?.newsName
                        bean.isNew = false
                        newBean.newsStatus = bean.newsStatus
                        newBean.newsName = bean.newsName
                        // An empty remote source does not overwrite the local one.
                        if (!TextUtils.isEmpty(bean.source)) {
                            newBean.source = bean.source
                        }
                    }
                }
                // Local tabs with no match in total are dropped, and total tabs with no local
                // match are never added. For example, local [A,B,C] with total [B,A] keeps only A
                // and B.
                if (b) {
                    // 合并后的数据
                    newTabBeans.add(newBean)
                }
            }
            // sortedBy is stable, so tabs with equal newsStatus keep their localItem order.
            return newTabBeans.sortedBy { it.newsStatus }.toMutableList()
        }
    }

}
