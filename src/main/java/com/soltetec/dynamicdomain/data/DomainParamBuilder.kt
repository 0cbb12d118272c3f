/*
 * Fluent builder that fills one DomainParamData: the constructor sets the debug flag and app code,
 * each setter writes one field and returns this same builder for chaining, and build hands back
 * that instance.
 */
package com.soltetec.dynamicdomain.data

class DomainParamBuilder(
    isDebugEvn: Boolean?,
    appcode: String?
) {

    private val paramData: DomainParamData = DomainParamData()

    init {
        paramData.isDebugEvn = isDebugEvn
        paramData.appcode = appcode
    }

    /**
     * Returns the live object rather than a copy, so setter calls made after build still change
     * what the caller holds.
     */
    fun build(): DomainParamData {
        return paramData
    }


    fun isForceUseBackupDomain(isForceUseBackupDomain: Boolean): DomainParamBuilder {
        paramData.isForceUseBackupDomain = isForceUseBackupDomain
        return this
    }

    fun mathMainDomain(): DomainParamBuilder {
        paramData.mathMainDomain = true
        return this
    }

    fun setBackupDomain(backupDomain: String): DomainParamBuilder {
        paramData.backupDomain = backupDomain
        return this
    }

    fun setMqttList(mqttMap: Map<String, Int>): DomainParamBuilder {
        paramData.mqttMap = mqttMap
        return this
    }

    /**
     * 结果回调
     */
    fun setOnResult(
        onResult: ((Boolean) -> Unit)? = null
    ): DomainParamBuilder {
        paramData.onResult = onResult
        return this
    }

}
