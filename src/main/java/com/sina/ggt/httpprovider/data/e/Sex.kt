/*
 * Lists the two values, MALE and FEMALE, for a sex field.
 */
package com.sina.ggt.httpprovider.data.e

enum class Sex {
    MALE,
    FEMALE
}
