package com.soltetec.newstar.module.quote.optional;

import com.soltetec.newstar.module.quote.QuoteSortType;

/**
 * EventBus event: the watch list's price sort changed; the title bar shows the cancel action while
 * the list is sorted.
 */
public class OptionalTitleBarStateEvent {
    public QuoteSortType sortType;

    public OptionalTitleBarStateEvent(QuoteSortType sortType) {
        this.sortType = sortType;
    }
}
