package chart.rx;

import java.lang.ref.WeakReference;

import io.reactivex.functions.Consumer;

/**
 * An Rx consumer that holds its fragment weakly, so a pending chart request does not keep a
 * closed screen alive; accept() reads the fragment through get(), which is null once it was
 * collected.
 */
public abstract class WeakFragmentConsumer<F, T> extends WeakReference<F> implements Consumer<T> {

    public WeakFragmentConsumer(F fragment) {
        super(fragment);
    }
}
