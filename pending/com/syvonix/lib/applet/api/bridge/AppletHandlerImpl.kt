/*
 * Supplies a default IAppletHandler that contributes nothing: menu items, user info and gray
 * version configs come back null, and menu-item and close-button clicks are ignored.
 */
package com.syvonix.lib.applet.api.bridge

import android.graphics.Bitmap

import com.syvonix.lib.applet.page.view.moremenu.MoreMenuItem
import com.syvonix.lib.applet.rest.model.GrayAppletVersionConfig
import com.syvonix.lib.applet.sdk.api.IAppletHandler

internal class AppletHandlerImpl : IAppletHandler {

    override fun getRegisteredMoreMenuItems(appId: String): List<MoreMenuItem>? {
        return null
    }

    override fun onRegisteredMoreMenuItemClicked(
        appId: String,
        path: String,
        menuItemId: String,
        extra: String?,
        thumbnail: Bitmap?,
        callback: IAppletHandler.IAppletCallback
    ) {
    }

    override fun getUserInfo(): Map<String, String>? {
        return null
    }

    override fun onNavigationBarCloseButtonClicked(appId: String) {
    }

    override fun shareAppMessage(
        appInfo: String,
        thumbnail: Bitmap?,
        callback: IAppletHandler.IAppletCallback
    ) {
        // Cancelling at once still completes the caller's callback, so a share request is not left
        // waiting for a result that never comes.
        callback.onCancel()
    }

    override fun getGrayAppletVersionConfigs(appId: String): List<GrayAppletVersionConfig>? {
        return null
    }
}
