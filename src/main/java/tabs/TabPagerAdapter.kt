/*
 * Serves as a base pager adapter that takes titles and fragments from one of two abstract sets.
 * The set is chosen once in the constructor by the RemoteConfig hide flag. Titles are computed
 * lazily and cached, and getCount reads them. notifyDataSetChanged drops the cache so the next
 * count recomputes it. Tab selection goes to the matching no-op hook for subclasses to override.
 */
package tabs

import android.content.Context
import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.util2.ParcelableUtils
import app.util2.RemoteConfig

abstract class TabPagerAdapter : FragmentPagerAdapter {

    val context: Context
    private var _titles: Array<String>? = null
    /**
     * Fixed for the adapter's lifetime; getItem, resolveTitles and selectTab all branch on it.
     */
    val vivoHideTab: Boolean

    constructor(context: Context, fm: FragmentManager) : super(fm) {
        this.context = context
        vivoHideTab = RemoteConfig.isHideHkUsStock(context)
    }

    override fun getItem(position: Int): Fragment {
        return if (vivoHideTab) {
            createVivoFragment(position)
        } else {
            createFragment(position)
        }
    }

    override fun getCount(): Int {
        return titles.size
    }

    /**
     * Non-null because resolveTitles always fills the cache from a non-null abstract getter.
     */
    val titles: Array<String>
        get() = resolveTitles()!!

    fun clearTitles() {
        _titles = null
    }

    /**
     * Returns the cached titles, or on first use fills the cache from getVivoTitles or
     * getDefaultTitles.
     */
    fun resolveTitles(): Array<String>? {
        val ts = _titles
        if (ts == null) {
            if (vivoHideTab) {
                _titles = getVivoTitles()
            } else {
                _titles = getDefaultTitles()
            }
            return _titles
        } else {
            return ts
        }
    }

    /*
    * 普通设备的fragment
    * */
    abstract fun createFragment(position: Int): Fragment

    /*
    * 机型黑名单的设备的fragment
    * */
    abstract fun createVivoFragment(position: Int): Fragment

    /*
    * 普通设备的title
    * */
    abstract fun getDefaultTitles(): Array<String>

    /*
    * 机型黑名单的设备的title
    * */
    abstract fun getVivoTitles(): Array<String>

    fun selectTab(position: Int) {
        if (vivoHideTab) {
            onVivoTabSelected(position)
        } else onNormalTabSelected(position)
    }

    /*
    * 选中普通设备的fragment
    * */
    open fun onNormalTabSelected(position: Int) {}

    /*
   * 机型黑名单fragment的处理
   * */
    open fun onVivoTabSelected(position: Int) {}

    /**
     * 清空标题缓存后刷新
     */
    override fun notifyDataSetChanged() {
        clearTitles()
        super.notifyDataSetChanged()
    }

    /**
     * Passes the saved state through ParcelableUtils.clearBundleStates before returning it.
     */
    override fun saveState(): Parcelable? {
        return ParcelableUtils.clearBundleStates(super.saveState())
    }
}
