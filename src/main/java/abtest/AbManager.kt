package abtest

import android.content.Context

/**
 * The A/B test module's settings: whether it runs in debug mode (test servers), whether install
 * info is reported, and the app's parameter source. init is called once at start; until then
 * there is no parameter source.
 */
class AbManager private constructor() {

    private var debug = false

    var context: Context? = null
        private set

    var isUploadInstallInfo = false
        private set

    var isEnabled = false
        private set

    var paramGetter: AbParamGetter? = null
        private set

    fun isDebug(): Boolean = debug

    companion object {

        @JvmStatic
        val instance = AbManager()

        @JvmStatic
        fun setDebug(debug: Boolean) {
            instance.debug = debug
        }

        @JvmStatic
        fun init(context: Context, uploadInstallInfo: Boolean, enabled: Boolean, paramGetter: AbParamGetter) {
            instance.context = context.applicationContext
            instance.isUploadInstallInfo = uploadInstallInfo
            instance.isEnabled = enabled
            instance.paramGetter = paramGetter
        }
    }
}
