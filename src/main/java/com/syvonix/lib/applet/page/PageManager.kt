// Written from its callers (the applet host and its tab bar API): the stack of open pages in the host's page
// container; the last opened is the current page.
package com.syvonix.lib.applet.page

import android.view.ViewGroup
import android.widget.FrameLayout

class PageManager(private val container: FrameLayout) {

    private val pages = ArrayList<AppletPage>()

    /**
     * Opens url as a new page on top of the others; its view id follows the last page's.
     */
    fun openPage(url: String): AppletPage {
        val page = AppletPage(container.context, (pages.lastOrNull()?.viewId ?: 0) + 1, url)
        container.addView(page, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        pages.add(page)
        return page
    }

    fun getCurrentPage(): AppletPage? = pages.lastOrNull()

    fun getPage(viewId: Int): AppletPage? = pages.firstOrNull { it.viewId == viewId }
}
