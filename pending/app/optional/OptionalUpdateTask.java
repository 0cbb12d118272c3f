/*
 * Bundles a fragment and a TabInfo into a Runnable so the pair can be handed to any executor. When
 * run, it passes both to OptionalFragment.dispatchTabIndex.
 */
package app.optional;

import data.TabInfo;

import com.soltetec.newstar.module.quote.optional.OptionalFragment;

public final class OptionalUpdateTask implements Runnable{

    public final OptionalFragment optionalFragment;
    public TabInfo data;

    public OptionalUpdateTask(OptionalFragment optionalFragment, TabInfo tabInfo) {
        this.optionalFragment = optionalFragment;
        this.data = tabInfo;
    }

    @Override
    public final void run() {
        OptionalFragment.dispatchTabIndex(optionalFragment, data);
    }
}
