/*
 * Keeps an application Context in a singleton and stores one domain string in private
 * SharedPreferences under a fixed key.
 */
package app.domain

import android.annotation.SuppressLint
import android.content.Context

@SuppressLint("StaticFieldLeak")
object DomainStore {

    private var appContext: Context? = null

    fun setAppContext(context: Context?) {
        this.appContext = context
    }

    fun getAppContext(): Context? {
        return this.appContext
    }

    /**
     * Returns null when the context is null or nothing has been saved yet.
     */
    @Synchronized
    fun loadDomain(context: Context?): String? {
        val settings = context?.getSharedPreferences("domains_file", Context.MODE_PRIVATE)
        return settings?.getString("domains_key2", null)
    }

    @Synchronized
    fun saveDomain(context: Context?, value: String) {
        val settings =
            context?.getSharedPreferences("domains_file", Context.MODE_PRIVATE) ?: return
        val editor = settings.edit()
        editor.putString("domains_key2", value)
        // apply writes asynchronously, so the value may not be on disk when this returns.
        editor.apply()
    }
}
