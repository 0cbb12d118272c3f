// Stand-in for the FinoChat SDK core that the applet SDK uses (a licensed native library no registry
// serves): its license service, which encrypts the applet stores' files with the licensed SM key. Without
// the native library there is no key, so content is kept as given.
package com.syvonix.finochat.sdkcore.client

class FinoChatSDKCoreClient private constructor() {

    private val licenseService = FinoLicenseService()

    fun finoLicenseService(): FinoLicenseService = licenseService

    class FinoLicenseService {

        fun encodeSMContent(content: String, length: Int): String = content

        fun decodeSMContent(content: String, length: Int): String = content
    }

    companion object {
        private val INSTANCE = FinoChatSDKCoreClient()

        @JvmStatic
        fun getInstance(): FinoChatSDKCoreClient = INSTANCE
    }
}
