/*
 * Process-wide holder for the context and appId that AppDatabaseHelper reads when it first opens
 * the database.
 */
package com.syvonix.lib.applet.storage

import android.content.Context

/**
 * 保存数据库初始化所需的 context 与 appId
 */
object AppContextHolder {
    lateinit var context: Context
    lateinit var appId: String

    /**
     * Must run before any storage call, because reading either lateinit property earlier throws.
     */
    fun initialize(context: Context, appId: String) {
        this.context = context
        this.appId = appId
    }

    fun clearCaches() {
        SqliteSharedPreferences.clearInstance()
        AppDatabaseHelper.closeInstance()
    }
}
