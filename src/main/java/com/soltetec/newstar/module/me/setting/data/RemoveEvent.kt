/*
 * Carries no data; it is posted on EventBus after a deletion logout.
 */
package com.soltetec.newstar.module.me.setting.data

class RemoveEvent
