package com.lorneza.data.e

/**
 * Size class of a level-2 order (and of a ten-level price row's view flag).
 */
enum class FormBigFlag {
    SMALL, BIG, SUPER_BIG
}
