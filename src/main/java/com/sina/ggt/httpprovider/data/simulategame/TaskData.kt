package com.sina.ggt.httpprovider.data.simulategame

/**
 * Description：Task item实体
 */
data class TaskData(
    val imagePath: Int = 0,
    val text: String = "",
    val buttonText: String = ""
)
