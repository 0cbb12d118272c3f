/*
 * Only PlateType must be given; QryTm defaults to 1 and Lmt to 20.
 */
package com.sina.ggt.httpprovider.data

data class BKCloudRequest(
        val PlateType: Int,
        val QryTm: Int = 1,
        val Lmt: Int = 20
) {
}
