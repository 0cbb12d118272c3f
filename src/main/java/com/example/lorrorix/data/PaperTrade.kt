/*
 * Holds a nullable display flag, plus image and jump URLs, all mutable.
 */
package com.example.lorrorix.data

class PaperTrade(
    var show : Boolean? = false,
    var imageUrl : String? = null,
    var jumpUrl : String? = null,
)
