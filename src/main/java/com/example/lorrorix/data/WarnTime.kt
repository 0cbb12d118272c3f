/*
 * Holds a start time and an end time as nullable strings, both null by default.
 */
package com.example.lorrorix.data

class WarnTime(
    var startTime : String? = null,
    var endTime : String? = null,
)
