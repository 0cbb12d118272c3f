package app.quicklogin

/**
 * Operator one-tap login registration of the app. The sources hold no registration values, so
 * appId and appKey are empty until the build is given them; the operator then refuses the request
 * and the user is sent to the normal login page.
 */
data class AuthConfig(
    val appId: String,
    val appKey: String,
    val channel: String
)

/**
 * What the one-tap login page shows besides the phone number: the agreement line and the pages
 * it links to.
 */
interface ConfigProvider {
    val authConfig: AuthConfig
    fun getAgreementText(): String
    fun getPersonalInfoTitle(): String
    fun getFirstPrivacyPageUrl(): String
    fun getUserAgreementTitle(): String
    fun getSecondPrivacyPageUrl(): String
    fun getDisclaimerTitle(): String
    fun getThirdPrivacyPageUrl(): String
    fun getSupplementaryUrl(): String
    fun getSupplementaryText(): String
}
