/*
 * Holds an array of tab title strings as a mutable event payload.
 */
package com.soltetec.newstar.module.integral.data

class TabTitleEvent(var arrayTitle: Array<String>)
