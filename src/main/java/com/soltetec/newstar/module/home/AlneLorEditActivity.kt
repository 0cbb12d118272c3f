/*
 * Lets the user choose which entry icons the home page shows. The selection starts from the icons
 * saved locally and is shown in the top grid. The view model's group lists fill one tab per group,
 * and the lower grid shows the chosen tab's icons. Taps on either grid edit the one selected list.
 * Apply sends a copy of it through the view model. Only a successful sync posts the list on
 * EventBus and closes the screen, so a failed sync leaves the screen open with the edits kept.
 */
package com.soltetec.newstar.module.home

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.home2.getAlneLorItems
import app.home2.getIconByType
import com.bumptech.glide.Glide
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.sina.ggt.httpprovider.data.home.AlneLorDataItem
import com.sina.ggt.httpprovider.data.home.AlneLorDataS
import com.soltetec.newstar.databinding.ActivityAlneLorEditBinding
import com.soltetec.newstar.databinding.RecyclerviewItemEditItemAlneLorBinding
import com.soltetec.newstar.module.home.viewmodel.AlneLorEditViewModel
import home2.AlneLorDataHolder
import org.greenrobot.eventbus.EventBus

/**
 * Editing of the home page's entry icons: the top grid holds the user's icons (tap removes one),
 * the tabs below list every icon group (tap adds one, up to MAX_ICONS). Apply sends the selection
 * to the server and, once it is accepted, hands it to the home page and closes.
 */
class AlneLorEditActivity : AppCompatActivity() {

    companion object {
        /** The home page shows 9 icons plus the "all" entry. */
        const val MAX_ICONS = 9

        /**
         * Can be called from any context.
         */
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, AlneLorEditActivity::class.java)
            // An activity cannot be started from a non-activity context without
            // FLAG_ACTIVITY_NEW_TASK, so the flag is added only in that case.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityAlneLorEditBinding
    private lateinit var viewModel: AlneLorEditViewModel

    /**
     * The icons chosen so far, in order; both the sync request and the home page get a copy of
     * this list.
     */
    private val selected = mutableListOf<AlneLorDataItem>()
    private var groups: List<AlneLorDataS> = emptyList()
    /**
     * The tab shown, kept so that a reload of the groups returns to the same tab where it still
     * exists.
     */
    private var currentGroup = 0

    /**
     * The top grid removes the tapped icon, and the lower grid adds it.
     */
    private val selectedAdapter = IconAdapter(true) { item -> removeIcon(item) }
    private val groupAdapter = IconAdapter(false) { item -> addIcon(item) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAlneLorEditBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel = ViewModelProvider(this).get(AlneLorEditViewModel::class.java)

        binding.titleBar.getIvLeft()?.setOnClickListener { finish() }
        binding.myRecyclerView.layoutManager = GridLayoutManager(this, 5)
        binding.myRecyclerView.adapter = selectedAdapter
        binding.editRecyclerview.layoutManager = GridLayoutManager(this, 5)
        binding.editRecyclerview.adapter = groupAdapter
        // Sends a copy, so edits made while the request runs don't change what is being synced.
        binding.clickApply.setOnClickListener { viewModel.iconSync(selected.toList()) }

        // The starting selection is shown before the group lists arrive.
        selected.addAll(getAlneLorItems())
        showSelected()

        // Only a successful result with data shows the tabs; a failure or missing data shows the
        // error state.
        viewModel.alneLorLiveData.observe(this) { resource ->
            val data = resource?.data
            if (resource != null && resource.isSuccess && data != null) {
                binding.progressContent.showContent()
                showGroups(data)
            } else {
                binding.progressContent.showError()
            }
        }
        // A failed sync does nothing here.
        viewModel.iconSyncLiveData.observe(this) { resource ->
            if (resource != null && resource.isSuccess) {
                EventBus.getDefault().post(AlneLorDataHolder(selected.toList()))
                finish()
            }
        }
        binding.progressContent.showProgress()
        viewModel.fetchAllLists()
    }

    private fun showGroups(data: List<AlneLorDataS>) {
        groups = data
        val tabs = ArrayList<CustomTabEntity>()
        data.forEach { group ->
            val title = getIconByType(group.positionType ?: "").ifEmpty { group.positionType ?: "" }
            tabs.add(object : CustomTabEntity {
                override fun getTabTitle(): String = title
                override fun getTabSelectedIcon(): Int = 0
                override fun getTabUnselectedIcon(): Int = 0
            })
        }
        // With no groups, the empty state is shown and no tab listener is set.
        if (tabs.isEmpty()) {
            binding.progressContent.showEmpty()
            return
        }
        binding.tabLayout.setTabData(tabs)
        binding.tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                showGroup(position)
            }

            override fun onTabReselect(position: Int) {
            }
        })
        // Keeps the old tab in range: with currentGroup 3 and only 2 groups, tab 1 is shown.
        // groups is not empty here, so size - 1 is at least 0.
        showGroup(currentGroup.coerceAtMost(groups.size - 1))
    }

    private fun showGroup(position: Int) {
        currentGroup = position
        // An index outside the groups, or a group without icons, shows an empty grid.
        groupAdapter.setItems(groups.getOrNull(position)?.iconList.orEmpty())
    }

    private fun showSelected() {
        selectedAdapter.setItems(selected)
        // The empty hint shows only while nothing is selected.
        binding.empty.visibility = if (selected.isEmpty()) View.VISIBLE else View.GONE
    }

    private fun addIcon(item: AlneLorDataItem) {
        // A tap is ignored without a message when MAX_ICONS icons are already chosen or one with
        // the same id is already in the list.
        if (selected.size >= MAX_ICONS || selected.any { it.id == item.id }) return
        selected.add(item)
        showSelected()
    }

    private fun removeIcon(item: AlneLorDataItem) {
        // The top grid's items are the very objects in selected, so the tapped one is found and
        // removed.
        selected.remove(item)
        showSelected()
    }

    /** Grid of icons; removable ones show the corner mark. */
    private class IconAdapter(
        private val removable: Boolean,
        private val onClick: (AlneLorDataItem) -> Unit
    ) : RecyclerView.Adapter<IconAdapter.Holder>() {

        /**
         * The adapter's own copy of the list, so changes to the caller's list show only after
         * setItems.
         */
        private val items = mutableListOf<AlneLorDataItem>()

        class Holder(val binding: RecyclerviewItemEditItemAlneLorBinding) : RecyclerView.ViewHolder(binding.root)

        /**
         * Replaces the whole list and redraws every cell.
         */
        fun setItems(list: List<AlneLorDataItem>) {
            items.clear()
            items.addAll(list)
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(RecyclerviewItemEditItemAlneLorBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val item = items[position]
            holder.binding.name.text = item.name.orEmpty()
            // The corner mark shows only in the top grid, where a tap removes the icon.
            holder.binding.corner.visibility = if (removable) View.VISIBLE else View.GONE
            // The load is tied to the icon view, so Glide stops it when the view is recycled or
            // detached.
            Glide.with(holder.binding.icon).load(item.iconUrl).into(holder.binding.icon)
            // The listener is set again on every bind, so a recycled cell always reports the item
            // it now shows.
            holder.binding.root.setOnClickListener { onClick(item) }
        }

        override fun getItemCount(): Int = items.size
    }
}
