package com.soltetec.newstar.module.quote.optional;

/**
 * EventBus event: the left icon of the watch-list title bar was tapped (OptionalStockFragment posts
 * it).
 */
public class OptionalLeftIconEvent {
}
