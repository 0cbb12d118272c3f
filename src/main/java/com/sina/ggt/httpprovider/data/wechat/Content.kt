/*
 * Value and color text pair, both non-null and empty by default.
 */
package com.sina.ggt.httpprovider.data.wechat

class Content {
    var value: String = ""
    var color: String = ""
}
