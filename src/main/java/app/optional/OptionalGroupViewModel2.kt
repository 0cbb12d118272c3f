/*
 * Holds expand/collapse flags keyed by group name, alongside two Boolean LiveData signals. The
 * ViewModel is scoped to a ViewModelStoreOwner through obtain, so screens that share an owner
 * share this state.
 */
package app.optional

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.base.arch.ViewModelFactory

class OptionalGroupViewModel2 : ViewModel() {
    val loadingLiveData by lazy { MutableLiveData<Boolean>() }

    val refreshLiveData by lazy { MutableLiveData<Boolean>() }

    // 分组名 -> 是否展开
    val groupStates = mutableMapOf<String, Boolean>()

    /**
     * A group name not seen before is recorded as collapsed the first time it is queried, so the
     * map gains an entry for each distinct name asked about.
     */
    fun isGroupExpanded(groupName: String): Boolean {
        if (groupStates[groupName] == null) {
            groupStates[groupName] = false
        }

        return groupStates[groupName]!!
    }

    fun collapseGroup(groupName: String) {
        groupStates[groupName] = false
    }

    fun expandGroups(groupNames: List<String>) {
        groupNames.forEach {
            groupStates[it] = true
        }
    }

    companion object {
        @JvmStatic
        fun obtain(owner: ViewModelStoreOwner): OptionalGroupViewModel2 {
            // ViewModelProvider returns the instance already stored for this owner when there is
            // one.
            return ViewModelProvider(owner, ViewModelFactory())
                .get(OptionalGroupViewModel2::class.java)
        }
    }
}
