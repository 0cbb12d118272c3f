/*
 * Lets any View expose its clicks as an observable through ViewClickObservable.
 */
package rxview

import android.view.View
import io.reactivex.Observable

fun View.clicks(): Observable<Unit> {
    return ViewClickObservable(this)
}
