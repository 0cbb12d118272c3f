/*
 * Pages fragments in a ViewPager like FragmentStatePagerAdapter, but wraps each fragment in a
 * FragmentItem holding the key it was built for, so pages can follow their data when it is
 * reordered. The pager calls startUpdate, then instantiateItem and destroyItem, which queue adds
 * and removes on one shared transaction, then finishUpdate, which commits it at once.
 * fragmentItems and savedStates are indexed by page position. After a data change, getItemPosition
 * rewrites each item's position from its key, and compactItems, run by notifyDataSetChanged, moves
 * items to those new indexes.
 */
package app.headline

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import tabs.TabPagerAdapter

/***
 * Custom viewPager adapter that handles fragments the same way as
 * [androidx.fragment.app.FragmentStatePagerAdapter] but allows to update
 * item's position updating key [T]
 */
abstract class KeyedFragmentStatePagerAdapter<T>(
    private val mFragmentManager: FragmentManager,
    context: Context
) : TabPagerAdapter(context, mFragmentManager) {

    /**
     * Saved state per page position, kept for destroyed pages so a re-created fragment resumes
     * from it; null where nothing was saved.
     */
    private val savedStates = ArrayList<Fragment.SavedState?>()
    /**
     * Null slots are pages that are not instantiated right now.
     */
    private var fragmentItems: ArrayList<FragmentItem<T>?> = ArrayList()
    /**
     * Shared by every add and remove until finishUpdate commits it; null when nothing is pending.
     */
    private var currentTransaction: FragmentTransaction? = null
    var currentPrimaryItem: Fragment? = null
        private set

    /**
     * Set by getItemPosition so compactItems only rebuilds after positions were re-queried.
     */
    private var dataChanged: Boolean = false

    abstract fun getItemKey(position: Int): T?

    abstract fun isSameItem(oldItem: T?, newItem: T?): Boolean

    /**
     * Must return the position now holding this key, or a negative number if the key is gone.
     */
    abstract fun findItemPosition(item: T?): Int

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        val f = (obj as FragmentItem<T>).fragment

        // Pads the list so position is a valid index; destroying page 5 with 3 entries adds nulls
        // at 3, 4 and 5.
        while (savedStates.size <= position) {
            savedStates.add(null)
        }
        savedStates[position] = if (f.isAdded) mFragmentManager.saveFragmentInstanceState(f) else null
        fragmentItems[position] = null

        if (currentTransaction == null) {
            currentTransaction = mFragmentManager.beginTransaction()
        }
        currentTransaction?.remove(f)
    }

    override fun finishUpdate(container: ViewGroup) {
        if (currentTransaction != null) {
            currentTransaction!!.commitNowAllowingStateLoss()
            currentTransaction = null
        }
    }

    override fun getItemPosition(obj: Any): Int {
        dataChanged = true
        val item = obj as FragmentItem<T>
        var res = POSITION_UNCHANGED
        val index = fragmentItems.indexOf(item)
        if (index >= 0) {
            val key = item.key
            // A matching key keeps the page in place. Otherwise the key is looked up: found at 4
            // returns 4, not found returns POSITION_NONE. The item's position is updated so
            // compactItems can move or drop it.
            if (isSameItem(key, getItemKey(index))) {
                res = POSITION_UNCHANGED
            } else {
                // Key has changed
                val oldItem = fragmentItems[index]
                val newPosition = findItemPosition(key)
                res = if (newPosition >= 0) newPosition else POSITION_NONE
                oldItem?.position = res
            }
        }
        return res
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // If we already have this item instantiated, there is nothing
        // to do.  This can happen when we are restoring the entire pager
        // from its saved state, where the fragment manager has already
        // taken care of restoring the fragments we previously had instantiated.
        if (fragmentItems.size > position) {
            val finalItem = fragmentItems[position]
            if (finalItem != null) {
                // A stored item whose position differs shows the list is stale, so it is
                // compacted; a new fragment is still built below for this position.
                if (finalItem.position == position) {
                    return finalItem
                } else {
                    compactItems()
                }
            }
        }

        val fragmentItem = getItem(position)
        if (savedStates.size > position) {
            val st = savedStates[position]
            if (st != null) {
                fragmentItem.setInitialSavedState(st)
            }
        }
        while (fragmentItems.size <= position) {
            fragmentItems.add(null)
        }
        // Pages start hidden from menu and user; setPrimaryItem turns these on for the shown page.
        fragmentItem.setMenuVisibility(false)
        fragmentItem.setUserVisibleHint(false)

        val item = FragmentItem(fragmentItem, getItemKey(position), position)
        fragmentItems[position] = item

        if (currentTransaction == null) {
            currentTransaction = mFragmentManager.beginTransaction()
        }

        // Only queued here; the fragment is attached when finishUpdate commits.
        currentTransaction!!.add(container.id, fragmentItem)

        return item
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return (obj as FragmentItem<T>).fragment.view === view
    }

    fun compactItems() {
        if (!dataChanged) {
            return
        }
        dataChanged = false
        val newItems = ArrayList<FragmentItem<T>?>(fragmentItems.size)
        for (i in 0 until fragmentItems.size) {
            newItems.add(null)
        }
        for (item in fragmentItems) {
            // Items with a negative position are dropped; the rest go to the index held in
            // position, growing the list if needed.
            if (item == null || item.position < 0) {
                continue
            }
            while (newItems.size <= item.position) {
                newItems.add(null)
            }
            newItems[item.position] = item
        }
        fragmentItems = newItems
    }

    override fun notifyDataSetChanged() {
        super.notifyDataSetChanged()
        compactItems()
    }

    override fun restoreState(p: Parcelable?, loader: ClassLoader?) {
        if (p != null) {
            val bundle = p as Bundle?
            bundle!!.classLoader = loader
            val states = bundle.getParcelableArray("states")
            savedStates.clear()
            fragmentItems.clear()
            if (states != null) {
                for (i in states.indices) {
                    savedStates.add(states[i] as? Fragment.SavedState)
                }
            }
            val keys = bundle.keySet()
            for (key in keys) {
                // saveState stored fragments under "f" plus their index, so the suffix gives the
                // slot; the key given to each item is what getItemKey returns now.
                if (key.startsWith("f")) {
                    val index = Integer.parseInt(key.substring(1))
                    val f = mFragmentManager.getFragment(bundle, key)
                    if (f != null) {
                        while (fragmentItems.size <= index) {
                            fragmentItems.add(null)
                        }
                        f.setMenuVisibility(false)
                        val item = FragmentItem(f, getItemKey(index), index)
                        fragmentItems[index] = item
                    }
                }
            }
        }
    }

    override fun saveState(): Parcelable? {
        var state: Bundle? = null
        // A bundle is made only when there is something to store; with no saved states and no
        // added fragments null is returned.
        if (savedStates.size > 0) {
            state = Bundle()
            val fss = arrayOfNulls<Fragment.SavedState>(savedStates.size)
            savedStates.toArray(fss)
            state.putParcelableArray("states", fss)
        }
        for (i in 0 until fragmentItems.size) {
            val fragment = fragmentItems[i]?.fragment
            if (fragment != null && fragment.isAdded) {
                if (state == null) {
                    state = Bundle()
                }
                val key = "f" + i
                mFragmentManager.putFragment(state, key, fragment)
            }
        }
        return state
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
        val fragment = (obj as? FragmentItem<T>)?.fragment
        // Only on a change does the old page lose its menu and visibility hints and the new one
        // gain them; a null fragment just clears the primary.
        if (fragment !== currentPrimaryItem) {
            if (currentPrimaryItem != null) {
                currentPrimaryItem!!.setMenuVisibility(false)
                currentPrimaryItem!!.setUserVisibleHint(false)
            }
            if (fragment != null) {
                fragment.setMenuVisibility(true)
                fragment.setUserVisibleHint(true)
            }
            currentPrimaryItem = fragment
        }
    }

    override fun startUpdate(container: ViewGroup) {
        // instantiateItem adds fragments into the container by its id, so an id is required.
        if (container.id == View.NO_ID) {
            throw IllegalStateException("ViewPager with adapter " + this
                    + " requires a view id")
        }
    }

    /**
     * position is rewritten by getItemPosition and read by compactItems.
     */
    class FragmentItem<D>(val fragment: Fragment, val key: D?, var position: Int)
}
