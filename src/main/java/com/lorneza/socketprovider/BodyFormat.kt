/*
 * Declares four body formats; the constructor argument is not kept as a property.
 */
package com.lorneza.socketprovider

enum class BodyFormat(value: String) {
    PROTOBUF_RAW(""), JSON_RAW(""), JSON_FORMATTED(""), NO_BODY("")
}
