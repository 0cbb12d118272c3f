package arch

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.soltetec.newstar.base.provider.framework.Resource

/**
 * Observes a resource while the owner is active and calls one of the three callbacks per
 * emission: onLoading for LOADING, onSuccess with the resource for SUCCESS, onError for ERROR.
 * A null emission calls none of them.
 */
fun <T> observeResourceWithLoading(
    liveData: LiveData<Resource<T>>,
    owner: LifecycleOwner,
    onSuccess: (Resource<T>) -> Unit,
    onError: () -> Unit,
    onLoading: () -> Unit
) {
    liveData.observe(owner) { resource ->
        when (resource?.status) {
            Resource.Status.LOADING -> onLoading()
            Resource.Status.SUCCESS -> onSuccess(resource)
            Resource.Status.ERROR -> onError()
            null -> {}
        }
    }
}
