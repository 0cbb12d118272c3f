package com.lorneza.socketprovider

/**
 * How the quote socket logs a message body: not at all (PROTOBUF_RAW, the raw bytes), as compact
 * JSON, as pretty-printed JSON, or as a placeholder without the body.
 */
enum class LogType {
    PROTOBUF_RAW,
    JSON,
    JSON_FORMATTED,
    NO_BODY
}
