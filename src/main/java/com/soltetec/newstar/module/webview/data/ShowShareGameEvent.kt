/*
 * Wraps a mutable ShowShare instance in a single holder object.
 */
package com.soltetec.newstar.module.webview.data

class ShowShareGameEvent(var showShare: ShowShare)
