package com.soltetec.newstar.module.quote.optional;

/**
 * EventBus event: the left text of the watch-list title bar (tv_title_left) was tapped
 * (OptionalStockFragment posts it).
 */
public class OptionalTitleLeftClickEvent {
}
