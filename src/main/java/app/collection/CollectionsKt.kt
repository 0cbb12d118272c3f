/*
 * Two collection helpers. One merges a nullable collection with another into an insertion-ordered
 * set. The other copies non-null, non-empty scopes into a LoadMoreAdapter.
 */
package app.collection

import kotlin.reflect.jvm.internal.impl.utils.SmartList as LoadMoreAdapter
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope as SwitchTabEvent

/**
 * Returns the receiver, even if it is null, when the argument is empty. Returns the argument
 * itself when the receiver is null. Otherwise it merges in insertion order and drops duplicates,
 * for example [a, b] plus [b, c] gives {a, b, c}. A LinkedHashSet receiver is mutated in place.
 */
fun <T> Collection<T>?.plus(collection: Collection<T>): Collection<T>? {
    return when {
        collection.isEmpty() -> this
        this == null -> collection
        // a LinkedHashSet receiver is extended in place
        this is LinkedHashSet<T> -> {
            addAll(collection)
            this
        }
        else -> {
            val result = LinkedHashSet(this)
            result.addAll(collection)
            result
        }
    }
}

/**
 * Keeps input order and skips nulls and SwitchTabEvent.Empty.INSTANCE. The Empty check uses
 * identity (!==), not equals.
 */
fun filterValidScopes(scopes: Iterable<SwitchTabEvent?>): LoadMoreAdapter<SwitchTabEvent> {
    val adapter = LoadMoreAdapter<SwitchTabEvent>()
    for (element in scopes) {
        if (element != null && element !== SwitchTabEvent.Empty.INSTANCE) {
            adapter.add(element)
        }
    }
    return adapter
}
