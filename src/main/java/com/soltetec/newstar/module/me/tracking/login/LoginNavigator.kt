package com.soltetec.newstar.module.me.tracking.login

import android.app.Activity
import app.util2.openLoginPage

/**
 * Opens the login page from pages that need a logged-in user; source is the tracking source.
 * Nothing opens without an activity.
 */
class LoginNavigator private constructor() {

    fun login(activity: Activity?, source: String?) {
        activity?.let { openLoginPage(it, source) }
    }

    fun startLogin(activity: Activity?, source: String?) = login(activity, source)

    companion object {
        @get:JvmName("lazyInstance")
        private val instance by lazy { LoginNavigator() }

        @JvmStatic
        fun getInstance(): LoginNavigator = instance
    }
}
