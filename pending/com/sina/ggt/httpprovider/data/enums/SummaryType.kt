package com.sina.ggt.httpprovider.data.enums

enum class SummaryType {
    TEXT,
    IMAGE
}
